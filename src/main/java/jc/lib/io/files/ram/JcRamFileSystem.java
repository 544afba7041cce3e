package jc.lib.io.files.ram;

import java.util.LinkedHashMap;
import java.util.Set;

/** In-memory files by name, in the order they were added. */
public class JcRamFileSystem {

	private final LinkedHashMap<String, JcRamFile> mFiles = new LinkedHashMap<>();

	public JcRamFileSystem() {}

	public void addZipFile(final JcRamFile pFile) {
		mFiles.put(pFile.getName(), pFile);
	}

	/** @return the file of that name, or null */
	public JcRamFile getFile(final String pName) {
		return mFiles.get(pName);
	}

	public Set<String> getFileNames() {
		return mFiles.keySet();
	}

}
