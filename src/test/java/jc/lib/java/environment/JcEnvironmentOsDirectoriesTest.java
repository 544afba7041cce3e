package jc.lib.java.environment;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

class JcEnvironmentOsDirectoriesTest {

	@Test void pathListsBecomeFiles() {
		final String[] cp = System.getProperty("java.class.path").split(File.pathSeparator);
		final File[] files = JcEnvironmentOsDirectories.getJavaClasspaths_files();
		assertEquals(cp.length, files.length);
		assertEquals(new File(cp[0]), files[0]);
		assertEquals(System.getProperty("java.library.path").split(File.pathSeparator).length, JcEnvironmentOsDirectories.getJavaLibraryPaths_files().length);
		assertEquals(new File(System.getProperty("java.io.tmpdir")).getAbsoluteFile(), JcEnvironmentOsDirectories.getTempDirectory().getAbsoluteFile());
	}

	@Test void userHomeDirWithoutWindowsHomeVariables() {
		assertDoesNotThrow(JcEnvironmentOsDirectories::getUserHomeDir);
	}
}
