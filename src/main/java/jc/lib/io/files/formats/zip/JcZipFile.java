package jc.lib.io.files.formats.zip;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jc.lib.io.files.ram.JcRamFile;
import jc.lib.io.files.ram.JcRamFileSystem;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.lang.debug.JcUDebug;

public class JcZipFile {
	
	/**
	 * Load a zipfile from disk and create a ram filesystem from it.
	 * @param pFile file to open
	 * @param pOnlyLoadFiles contains a list of files to load. none: all files will be loaded. null is not allowed. optional: a a* will load all files whose name starts with a
	 * @return ram filesystem holding the loaded entries
	 */
	public static JcRamFileSystem loadZipFile(Path pFile, String... pOnlyLoadFiles) throws FileNotFoundException, IOException {
		final JcRamFileSystem ret = new JcRamFileSystem();
		try (final FileChannel channel = FileChannel.open(pFile); final ZipInputStream zipStream = new ZipInputStream(Channels.newInputStream(channel));) {
			while (true) {
				final ZipEntry ze = zipStream.getNextEntry();
				if (ze == null) break; // no more zipEntries

				final String zipFileName = ze.getName();
				// Skipped entries need no reading, because getNextEntry moves past the unread data
				// of the current entry.
				if (!canLoadFile(zipFileName, pOnlyLoadFiles))continue; // user doesnt want to load this file
				
				// getSize() is -1 when the entry header gives no size, and the int cast wraps
				// sizes above Integer.MAX_VALUE.
				final byte[] data = JcUInputStream.readAllBytesFinal(zipStream, (int)ze.getSize());

				final JcRamFile ramFile = new JcRamFile(ze.getName(), data);
				ret.addZipFile(ramFile);
				
				if (JcUDebug.isEnabled())System.out.println("\t"+ze.getName()+"\t"+data.length/1024/1024+"/"+data.length/1024+"/"+data.length+" bytes, real size: "+ze.getSize()+"/"+ze.getCompressedSize());
			}
		}
		return ret;
	}
	
	private static boolean canLoadFile(String pFileName, String... pOnlyLoadFiles) {
		// An empty list loads every entry, directories too, and so does a call with no names. null
		// is rejected.
		if (pOnlyLoadFiles != null && pOnlyLoadFiles.length <= 0) return true;  // note: 0 length: load everything
		if (pOnlyLoadFiles == null) throw new IllegalArgumentException("pOnlyLoadFiles == null!" );
		for (String f : pOnlyLoadFiles) {
			if (f.contains("*")) { // delete the *s and see if it starts with it!!
				if (pFileName.startsWith(f.replace("*", ""))) return true;
			}
			if (f.equals(pFileName)) return true;
		}
		return false;
	}

	public static JcRamFile loadGZipFile(String pFileName) throws FileNotFoundException, IOException {
		try (final FileChannel channel = FileChannel.open(Paths.get(pFileName)); final GZIPInputStream zipStream = new GZIPInputStream(Channels.newInputStream(channel));) {
			final byte[] data = JcUInputStream.readAllBytes(zipStream);
			
			// Only a trailing ".gz" is removed, e.g. "logs/app.txt.gz" gives "logs/app.txt". Any
			// directory part stays in the name.
			final String name = pFileName.endsWith(".gz") ? pFileName.substring(0, pFileName.length()-".gz".length()) : pFileName; 
			final JcRamFile file = new JcRamFile(name, data);
			return file;
		}
	}

	private JcZipFile() {}
}
