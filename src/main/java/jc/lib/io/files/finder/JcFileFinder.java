/*
 * Collects the entries under a root directory and can search the collected files for a text. An
 * instance walks level by level: _find lists one directory, queues its subdirectories in mToDo and
 * adds matching entries to mFiles, and findFiles calls _find for each queued directory. Both lists
 * belong to the instance and are never cleared, so repeated searches on one finder add up. The
 * static findFiles(File) and check do a separate depth-first walk that needs no instance.
 */
package jc.lib.io.files.finder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.lang.JcUFileIO;
import jc.lib.math.speed.JcSpeedometer;

public class JcFileFinder {

	public static void main(String[] args) {
		final JcSpeedometer s = new JcSpeedometer( true );
		findInDir( new File("D:\\apps-jc"), false );
		System.out.println( "Time: " + s.getTimeDiffMs());
	}


	public static JcArrayList<File> findInDir(final File pDir,final boolean pFilesOnly) {
		return findInDir( pDir.getAbsolutePath(), pFilesOnly);
	}
	public static JcArrayList<File> findInDir(final String pDirectory, final boolean pFilesOnly) {
		return findInDir( pDirectory, pFilesOnly, null );
	}
	/**
	 * Builds a new finder for each call, so results never mix with an earlier search; a non-null
	 * listener hears after every directory listed.
	 */
	public static JcArrayList<File> findInDir(final String pDirectory, final boolean pFilesOnly, final JcFileFinderListenerIf pListener){
		final JcFileFinder ff = new JcFileFinder( pListener );
		final JcArrayList<File> files = ff.findFiles( pDirectory, pFilesOnly );
		return files;
	}

	/**
	 *
	 * @param pDir
	 * @param pContainsFilter
	 * @param pCaseSensitive
	 * @return - Files that contain the filter
	 */
	public static JcArrayList<File> findContentInDir(final File pDir, final String pContainsFilter, final boolean pCaseSensitive) throws IOException{
		final JcFileFinder ff = new JcFileFinder();
		final JcArrayList<File> files = ff.findContent( pDir, pContainsFilter, pCaseSensitive );
		return files;
	}

	private final JcArrayList<File>	mToDo	= new JcArrayList<>();
	/**
	 * findFiles returns this list itself, so a later search on the same instance also grows lists
	 * handed out before.
	 */
	private final JcArrayList<File>	mFiles	= new JcArrayList<>();
	private final JcFileFinderListenerIf mListener;

	public JcFileFinder() {
		this( null );
	}
	public JcFileFinder(final JcFileFinderListenerIf pListener) {
		this.mListener = pListener;
	}

	public JcArrayList<File> findFiles(final File pDirectory, final boolean pFilesOnly) {
		if (pDirectory==null) return null;
		_find(pDirectory, pFilesOnly);
		// The root is listed first, then each queued directory in turn; _find appends further
		// subdirectories to mToDo while this loop walks it.
		for (final File f : this.mToDo){
			if (f.isDirectory())
				_find(f, pFilesOnly);
		}
		return this.mFiles;
	}
	public JcArrayList<File> findFiles(final String pPath, final boolean pFilesOnly){
		if (pPath==null) return null;
		return findFiles( new File( pPath ), pFilesOnly);
	}


	private void _find(final File pDirectory, final boolean pFilesOnly){
		final File[] files = pDirectory.listFiles();
		// listFiles gives null when the path is not a directory or cannot be read, so such a
		// directory adds nothing.
		if (files==null) return;
		for (final File f : files){
			if (f==null) continue;
			if (f.isDirectory()){
				this.mToDo.addItem( f );
			}
			// With pFilesOnly false a directory is both queued and kept; with true only regular
			// files are kept, e.g. a folder holding a.txt and sub/ adds a.txt to mFiles and sub to
			// mToDo.
			if (!pFilesOnly || f.isFile()){
				this.mFiles.addItem(f);
			}
		}
		// The listener gets the whole list built so far, not only this directory's entries.
		if (this.mListener != null)
			this.mListener.searchResultsUpdated( this.mFiles );
	}

	/**
	 *
	 * @param pDirectory
	 * @param pContainsFilter
	 * @param pCaseSensitive
	 * @return - Files that contain the filter
	 * @throws IOException
	 */
	public JcArrayList<File> findContent(final File pDirectory, final String pContainsFilter, final boolean pCaseSensitive) throws IOException{
		// In case-insensitive mode both the filter and each file's content are lowercased; a null
		// filter throws NullPointerException here in that mode.
		final String text = pCaseSensitive ? pContainsFilter : pContainsFilter.toLowerCase();
		final JcArrayList<File> files = findFiles( pDirectory, true );
		final JcArrayList<File> results = new JcArrayList<>();

		for (final File f : files) {
			// Files of 1024*1024*2 = 2,097,152 bytes or more are skipped and so never match.
			if (f.length() < 1024 * 1024 * 2){
				final String content = JcUFileIO.readString( f );
				if ((pCaseSensitive ? content : content.toLowerCase()).contains( text )){
					results.addItem( f );
				}
			}
		}

		return results;
	}



	public static interface JcFileFinderListenerIf {
		public void searchResultsUpdated(final JcArrayList<File> pFiles);
	}



	public static ArrayList<File> findFiles(final File pDirectory) {
		final ArrayList<File> ret = new ArrayList<>();
		check( ret,  pDirectory );
		return ret;
	}
	/**
	 * Each subdirectory is recursed fully before the loop moves on, and only non-directory entries
	 * are stored.
	 */
	private static void check(final ArrayList<File> pRet, final File pDirectory) {
		final File[] files = pDirectory.listFiles();
		if (files == null) return; // unreadable directory
		for (final File file : files) {
			if (file.isDirectory()) {
				check ( pRet, file );
			}else {
				pRet.add( file );
			}
		}
	}
}
