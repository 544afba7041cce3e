package jc.lib.lang;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

/** Path helpers. */
public final class JcUPath {

	private JcUPath() {}

	/** Opens the file read-only as a channel. */
	public static FileChannel openFile_read(final Path pFile) throws IOException {
		return FileChannel.open(pFile, StandardOpenOption.READ);
	}
}
