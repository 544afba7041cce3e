package jc.lib.io.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

import jc.lib.io.stream.JcUStream;
import jc.lib.java.environment.JcEnvironmentJRE;
import jc.lib.java.environment.JcEnvironmentOsDirectories;
import jc.lib.java.environment.JcSystemArchitectureType;
import jc.lib.lang.JcUFile;

/** Helper class which can extract resource types from the current JAVA CLASSPATH eg. .dll, .so or any java resources */
public class JcUResourceExtractor {

	/**
	 * Placeholder in library names that is replaced by the system architecture code, so one name
	 * can pick the right native build.
	 */
	public static final String ARCH = "{bits}";

	/**
	 * Extracts all requested files and loads them
	 * @param pResourceClass
	 * @param pTempPathPrefix
	 * @param pFileNames
	 * @throws IOException
	 * @throws NoSuchFieldException
	 * @throws SecurityException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException */
	public static void extractAndLoadLibs( Class<?> pResourceClass, String pTempPathPrefix, String... pFileNames )
			throws IOException, NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
		// Libraries go straight into the system temp directory, and that directory is added to the
		// library path before any of them is loaded.
		final File tempDir = new File(JcEnvironmentOsDirectories.getTempDirectory().getAbsolutePath());
		JcEnvironmentJRE.extendLibraryPath(tempDir.getAbsolutePath());
		JcEnvironmentJRE.addLibraryPath(tempDir.toString());
		tempDir.deleteOnExit();
		final String archCode = JcSystemArchitectureType.getSystemArchTypeCode();

		for ( final String templateName : pFileNames ) {
			final String fileName = templateName.replace(ARCH, archCode);
			final File fileOut = new File(tempDir, fileName);
			try {
				// getResourceAsStream resolves names without a leading "/" relative to
				// pResourceClass's package.
				try ( final InputStream in = pResourceClass.getResourceAsStream(fileName);
					  final OutputStream out = new FileOutputStream(fileOut) ) {
					JcUStream.transfer(in, out);
				} catch (final FileNotFoundException e) {
					// FileOutputStream fails like this when the file is locked. The file already
					// there is then loaded.
					System.out.println("Library file '" + fileOut + "' already exists and is locked!");
				}
				fileOut.deleteOnExit();
				System.load(fileOut.getAbsolutePath());
				System.out.println("Library '" + fileName + "' loaded from '" + fileOut.getAbsolutePath() + "'");
			} catch (final Throwable e) {
				throw new IOException("Failed to load required DLL '" + fileOut + "'", e);
			}
		}
	}

	/** Extracts resources into a directory below the temp directory.
	 *
	 * @param pResourceClass
	 * @param pResourcePrefix
	 * @param pRemovePathFromFront
	 * @param pTempPathPrefix
	 * @param pKeepDirectory - if false the directory will get deleted on exit
	 * @throws IOException
	 * @throws SecurityException
	 * @throws IllegalArgumentException
	 * @throws URISyntaxException */
	public static File extractData( Class<?> pResourceClass, String pResourcePrefix, String pRemovePathFromFront,
			String pTempPathPrefix, boolean pKeepDirectory )
			throws IOException, SecurityException, IllegalArgumentException, URISyntaxException {
		// The prefix is turned into a valid file name with spaces removed. mkdirs also succeeds
		// silently when the directory already exists.
		final File tempDir = new File(JcEnvironmentOsDirectories.getTempDirectory(), JcUFile.toValidFilename(pTempPathPrefix).replace(" ", ""))
				.getAbsoluteFile();
		tempDir.mkdirs();
		if ( !pKeepDirectory ) {
			// deleteOnExit only removes the directory if it is empty by then.
			tempDir.deleteOnExit();
		}
		JcUResourceManager.extractResources(pResourceClass, pResourcePrefix, pRemovePathFromFront, tempDir);
		return tempDir;
	}
}
