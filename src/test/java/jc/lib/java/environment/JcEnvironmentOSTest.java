package jc.lib.java.environment;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class JcEnvironmentOSTest {

	@Test void listsRunningProcessesOnUnix() {
		assumeTrue(JcEnvironmentOS.isUnix());
		final List<JcOSProcess> list = JcEnvironmentOS.listRunningProcesses();
		final long me = ProcessHandle.current().pid();
		final JcOSProcess self = list.stream().filter(p -> p.mPid == me).findFirst().orElse(null);
		assertNotNull(self, "own process in " + list.size() + " processes");
		assertEquals("java", self.mName);
		assertTrue(self.mCommand.contains("java"), self.mCommand);
	}

	@Test void osFamiliesAndExplorerCommands() throws IOException {
		assertEquals(JcEOperatingSystem.Unix, JcEOperatingSystem.of("Linux"));
		assertEquals(JcEOperatingSystem.Windows, JcEOperatingSystem.of("Windows 10"));
		assertEquals(JcEOperatingSystem.Mac_OS_X_Server, JcEOperatingSystem.of("Mac OS X"));
		assertTrue(JcEOperatingSystem.of("SunOS").is(JcEOperatingSystem.Unix));
		assertFalse(JcEOperatingSystem.of("Mac OS X").is(JcEOperatingSystem.Unix));
		assertEquals("xdg-open %file%", JcEnvironmentOS.getOsFileExplorerCommand(JcEOperatingSystem.Unix));
		assertEquals("explorer.exe /select,%file%", JcEnvironmentOS.getOsFileExplorerCommand(JcEOperatingSystem.Windows));
		assertEquals("open -R %file%", JcEnvironmentOS.getOsFileExplorerCommand(JcEOperatingSystem.Mac_OS_X_Server));
	}

	/** Runs only against the stand-in stubs/shutdown first on the PATH, never the real command. */
	@Test void shutDownRunsTheShutdownCommand() throws Exception {
		File cmd = null;
		for (final String dir : System.getenv("PATH").split(File.pathSeparator)) {
			final File f = new File(dir, "shutdown");
			if (f.canExecute()) {
				cmd = f;
				break;
			}
		}
		assumeTrue(cmd != null && Files.readString(cmd.toPath()).contains("Stand-in"), "stubs/shutdown must come first on the PATH");
		final String logName = System.getenv("JC_SHUTDOWN_LOG");
		final File log = logName != null ? new File(logName) : new File(cmd.getParentFile(), "shutdown.log");
		final long before = log.exists() ? log.length() : 0;
		JcEnvironmentOS.shutDown();
		for (int i = 0; i < 100 && (!log.exists() || log.length() == before); i++)
			Thread.sleep(50);
		final String text = Files.readString(log.toPath());
		assertTrue(text.substring((int) before).contains("shutdown -s"), text);
	}
}
