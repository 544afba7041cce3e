/*
 * Builds a list of source-to-sink file pairs for copying one directory into another: each file
 * JcFileFinder2 returns for the source is mapped through JcUFile.toRelativeFile onto the sink
 * directory, and pairs whose meta information already matches can be left out.
 */
package jc.lib.lang;

import java.io.File;
import java.util.ArrayList;

import jc.lib.collection.tuples.JcPair;
import jc.lib.io.files.finder.JcFileFinder2;

public class JcFileCopyList {

	public static ArrayList<JcPair<File, File>> createList(final File pSourceDir, final File pSinkDir, final boolean pExcludeIdenticalFiles){
		// Both directories must exist and be directories, otherwise IllegalArgumentException is
		// thrown before any search.
		if (!(pSourceDir.exists()) || !pSourceDir.isDirectory())
			throw new IllegalArgumentException("Given source dir [" + pSourceDir + "] is invalid!");
		if (!(pSinkDir.exists()) || !pSinkDir.isDirectory())
			throw new IllegalArgumentException("Given sink dir [" + pSinkDir + "] is invalid!");

		final File[] files = JcFileFinder2.find(pSourceDir, false, false, null);

		final ArrayList<JcPair<File, File>> pairs = new ArrayList<>(files.length);
		File sinkFile;
		boolean add;
		for (final File sourceFile : files) {
			sinkFile = JcUFile.toRelativeFile(sourceFile, pSourceDir, pSinkDir);

			add = true;
			if (pExcludeIdenticalFiles && JcUFile.areFileMetainfosEqual(sourceFile, sinkFile)) add = false; //exclude the file

			if (add)
				pairs.add(new JcPair<>(sourceFile, sinkFile));
		}

		return pairs;
	}

}
