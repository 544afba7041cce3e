/*
 * Recursively collects the entries of a directory tree, steered by two kinds of predicate: a
 * filter that matches keeps an entry out of the result, and an ignore predicate that matches a
 * directory stops the walk from entering it. runSearchInDir lists a directory, stores unfiltered
 * entries in mDetectedFiles, reports counts to the registered progress listeners and then recurses
 * into each subdirectory, ending the whole walk once a listener asks to stop. The static factories
 * preset common predicates, and getFoundFiles returns what the runs collected.
 */
package jc.lib.io.files.finder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Predicate;

import jc.lib.container.collection.list.array.fast.JcFastArrayList;
import jc.lib.lang.JcUFile;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.lang.variable.JcUArray;
import jc.lib.math.speed.JcSpeedometer;
import jc.lib.observer.JcIObservable;
import jc.lib.observer.JcIProgressListener;

public class JcFileFinder2 implements JcIObservable<JcIProgressListener<?>> {


	public static final Predicate<File>	FILTER_HIDDEN		= p -> (JcUFile.isHidden( p ) || p.getName().startsWith( "." ));
	public static final Predicate<File>	FILTER_TEMPORARY	= p -> (p.getName().startsWith( "$" ));
	public static final Predicate<File>	FILTER_DIRECTORIES	= p -> (p.isDirectory());
	public static final Predicate<File>	FILTER_SVN			= p -> (p.isDirectory()) && p.getName().equals( ".svn" );
	public static final Predicate<File>	FILTER_GIT			= p -> (p.isDirectory()) && p.getName().equals( ".git" );


	/**
	 * Hidden and temporary entries are both left out and not entered; directories dropped by
	 * FILTER_DIRECTORIES are still descended into.
	 */
	public static JcFileFinder2 createFinderForActiveFiles(final boolean pIncludeDirectories){
		final JcFileFinder2 ret = new JcFileFinder2();
		ret.addIgnoreAndFilter( FILTER_HIDDEN );
		ret.addIgnoreAndFilter( FILTER_TEMPORARY );
		if (!pIncludeDirectories) ret.addFilter( FILTER_DIRECTORIES );
		return ret;
	}

	/**
	 * The predicate is meant for addFilter, where true means drop: non-files and files whose name
	 * ends with one of the extensions give false and are kept. With ".jar", a.jar is kept and
	 * a.txt dropped; endsWith is case-sensitive, so A.JAR is dropped too.
	 */
	public static Predicate<File> createFilter_onlyAcceptFileExtensions(final String... pOnlyIncludeFileExtensions){
		return new Predicate<File>() {

			@Override
			public boolean test(final File p) {
				if (!p.isFile()) return false;
				for ( final String ext : pOnlyIncludeFileExtensions )
					if (p.getName().endsWith( ext ))
						return false;
				return true;
			}
		};
	}

	public static File[] find(final File pInDir, final boolean pIncludeDirectories, final boolean pIgnoreHiddenAndTemporary, final JcIProgressListener<?> oListener, final String... oOnlyIncludeFileExtensions) {
		final JcFileFinder2 ret = new JcFileFinder2();
		if (!pIncludeDirectories) ret.addFilter( FILTER_DIRECTORIES );
		if (pIgnoreHiddenAndTemporary){
			ret.addIgnoreAndFilter( FILTER_HIDDEN );
			ret.addIgnoreAndFilter( FILTER_TEMPORARY );
		}

		// Without the extension filter, every file that passes the other filters is kept.
		if (JcUArray._hasValidEntry( oOnlyIncludeFileExtensions ))
			ret.addFilter( createFilter_onlyAcceptFileExtensions( oOnlyIncludeFileExtensions ) );

		ret.addListener( oListener );

		ret.runSearchInDir( pInDir );
		return ret.getFoundFiles();
	}

	public static void main(final String[] args) throws IllegalArgumentException, IllegalAccessException {
		final File dir = new File( "D:\\" );
		testFilters( dir );

		final JcSpeedometer s = new JcSpeedometer( true );
		final File[] files = find(
				dir
				, false // pIncludeDirectories
				, true // pIgnoreHiddenAndTemporary
				, (t, d, a, m, e) -> {System.out.println( t + "\t" + d + "\t" + a + "\t" + m + "\t" + e );return false;}
				, ".jar", ".jpg", ".jpeg" // oOnlyIncludeFileExtensions
				);
		System.out.println( "Time: " + s.getTimeDiffMs() );
		System.out.println( "Files: " + files.length );
		for ( final File f : files ) System.out.println( "\t" + f );
	}

	private static void testFilters(final File pDir) throws IllegalArgumentException, IllegalAccessException {
		System.out.println( "Hidden: " + pDir.isHidden() );
		System.out.println( "FN: " + pDir.getName() );
		System.out.println( "isDot: " + pDir.getName().startsWith( "." ) );
		System.out.println( "Roots:" );
		for ( final File r : File.listRoots() ) {
			System.out.println( "\t" + r + "\thidden: " + r.isHidden() + "\treally? " + JcUFile.isHidden( r ) );
		}

		// Only static fields declared with the raw type Predicate pass the check below, so each
		// FILTER_ constant is tested against pDir; get(null) works because the fields are static.
		final HashSet<Field> fields = JcUClass.getStaticFields( JcFileFinder2.class );
		for ( final Field f : fields ) {
			if (f.getType() != Predicate.class) continue;
			final Predicate<File> pred = (Predicate<File>) f.get( null );
			System.out.println( "\t" + f.getName() + " => " + pred.test( pDir ) );
		}
	}


	private final JcFastArrayList<File>					mDetectedFiles		= new JcFastArrayList<>( 2000, File.class );
	private final ArrayList<JcIProgressListener<?>>		mListeners			= new ArrayList<>();
	private final ArrayList<Predicate<File>>			mIgnorePredicate	= new ArrayList<>();
	private final ArrayList<Predicate<File>>			mFilterPredicate	= new ArrayList<>();
	/**
	 * Counts every listed entry, filtered or not, across all directories visited.
	 */
	private long										mFilesScanned		= 0;


	@Override
	public ArrayList<JcIProgressListener<?>> getListeners() {
		return this.mListeners;
	}

	public void addIgnore(final Predicate<File> pPredicate) {
		this.mIgnorePredicate.add( pPredicate );
	}

	public void addFilter(final Predicate<File> pPredicate) {
		this.mFilterPredicate.add( pPredicate );
	}

	public void addIgnoreAndFilter(final Predicate<File> pPredicate) {
		addIgnore( pPredicate );
		addFilter( pPredicate );
	}

	/**
	 * Returns false only when a listener asked to stop; that value is passed up through every
	 * recursion level, so the remaining siblings are never visited.
	 */
	public boolean runSearchInDir(final File pFile) {
		if (!pFile.isDirectory()) return true; // stop here, nothing to do
		// Ignore predicates also apply to the starting directory, so a hidden root yields nothing
		// under createFinderForActiveFiles.
		if (canIgnore( pFile )) return true; // stop here, directory is to be ignored

		final File[] files = pFile.listFiles();
		if (files == null) return true; // unreadable directory, skip it
		// A directory's own entries are stored before any of its subdirectories are walked; a
		// directory kept out of the result is still entered unless an ignore predicate matches it.
		for ( final File file : files )
			if (!canFilter( file ))
				this.mDetectedFiles.addItem( file );

		this.mFilesScanned += files.length;
		// Listeners hear once per listed directory, with the number of entries kept so far and the
		// number scanned.
		final boolean keepGoing = notifyListeners( e -> e.update_frequent( mDetectedFiles.getItemCount(), mFilesScanned ) );
		if (!keepGoing) return false;

		for ( final File file : files )
			if (file.isDirectory()) {
				final boolean keepGoing2 = runSearchInDir( file );
				if (!keepGoing2) return false;
			}
		return true;
	}

	/**
	 * @param pFile
	 * @return true if we should stop going deeper into that directory
	 */
	private boolean canIgnore(final File pFile) {
		for ( final Predicate<File> filter : this.mIgnorePredicate )
			if (filter.test( pFile ))
				return true;
		return false;
	}

	private boolean canFilter(final File pFile) {
		for ( final Predicate<File> filter : this.mFilterPredicate )
			if (filter.test( pFile ))
				return true;
		return false;
	}

	public File[] getFoundFiles() {
		return this.mDetectedFiles.toArray();
	}



}
