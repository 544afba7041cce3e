package jc.lib.io.files.smallupdater;

import static jc.lib.gui.window.JcGuiTestDriver.edt;
import static jc.lib.gui.window.JcGuiTestDriver.find;
import static jc.lib.gui.window.JcGuiTestDriver.findAll;
import static jc.lib.gui.window.JcGuiTestDriver.optionText;
import static jc.lib.gui.window.JcGuiTestDriver.press;
import static jc.lib.gui.window.JcGuiTestDriver.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import jc.lib.gui.window.JcGuiTestDriver;
import jc.lib.gui.window.dialog.JcGProgressWindow;
import jc.lib.lang.app.JcApp;
import jc.lib.lang.app.JcAppVersion;
import jc.lib.lang.app.JcEAppReleaseState;

/** The update check against a static file server on this machine. */
class JcSmallUpdateCheckerTest {

	static final byte[]				NEW_JAR		= new byte[300_000];
	static HttpServer				sServer;
	static volatile CountDownLatch	sSlow		= new CountDownLatch(0);
	static volatile String			sExitBy;
	@TempDir Path					mDir;

	@SuppressWarnings("removal")
	@BeforeAll static void serve() throws Exception {
		for (int i = 0; i < NEW_JAR.length; i++) NEW_JAR[i] = (byte) i;
		sServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		sServer.createContext("/apps/JcAppVersions.txt", x -> {
			final byte[] b = ("Other App, 9.9.9 BETA, 2030-01-01, Other.jar, 1, 1\n"
					+ "Upd App, 1.3.0 STABLE_RELEASE, 2024-05-01, UpdApp-unique.jar, " + NEW_JAR.length + ", 1\n").getBytes(StandardCharsets.UTF_8);
			x.getResponseHeaders().add("Content-Type", "text/plain");
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		sServer.createContext("/apps/UpdApp-unique.jar", x -> {
			x.getResponseHeaders().add("Content-Type", "application/java-archive");
			x.sendResponseHeaders(200, NEW_JAR.length);
			try (OutputStream os = x.getResponseBody()) {
				os.write(NEW_JAR, 0, 1000);
				os.flush();
				sSlow.await(10, TimeUnit.SECONDS);
				os.write(NEW_JAR, 1000, NEW_JAR.length - 1000);
			} catch (final Exception e) { /* the client went away */ }
		});
		sServer.start();
		System.setProperty("jc.update.baseUrl", "http://localhost:" + sServer.getAddress().getPort() + "/apps/");
		// "exits after 2 s": record the exit of the checker's shutdown thread instead of ending the test JVM
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(final Permission pPerm) { /* all allowed */ }
			@Override public void checkExit(final int pStatus) {
				if (Thread.currentThread().getName().startsWith("App shutdown")) {
					sExitBy = Thread.currentThread().getName();
					throw new SecurityException("test: no exit");
				}
			}
		});
	}

	@AfterAll static void stop() throws Exception {
		sServer.stop(0);
		JcGuiTestDriver.disposeAll();
	}

	static JcApp app(final int pMinor, final LocalDate pDate) {
		return new JcApp("Upd App", new JcAppVersion(1, pMinor, 0, JcEAppReleaseState.STABLE_RELEASE), null, pDate, null, null, null, null, false);
	}

	static Window question() throws InterruptedException {
		return waitForWindow(w -> !findAll(w, JOptionPane.class).isEmpty());
	}

	static boolean blocked() {
		return Preferences.userNodeForPackage(JcSmallUpdateChecker.class).getBoolean("blockUpdateFor_Upd App", false);
	}

	@Test void yesDownloadsAndReplacesTheJar() throws Exception {
		final File jar = mDir.resolve("running.jar").toFile();
		Files.write(jar.toPath(), new byte[] { 1, 2, 3 });
		final Thread t = JcSmallUpdateChecker.checkForUpdate(true, app(2, LocalDate.of(2024, 1, 1)));
		final Window ask = question();
		final String msg = String.valueOf(find(ask, JOptionPane.class).getMessage());
		assertTrue(msg.contains("Upd App v1.3.0 STABLE_RELEASE (2024-05-01)"), msg);
		press(ask, optionText("OptionPane.yesButtonText"));
		// the test JVM runs from classes, not a jar: the checker asks for the jar
		press(question(), optionText("OptionPane.yesButtonText"));
		final JFileChooser fc = find(waitForWindow(w -> !findAll(w, JFileChooser.class).isEmpty()), JFileChooser.class);
		edt(() -> {
			fc.setSelectedFile(jar);
			fc.approveSelection();
		});
		final Window done = question();
		assertEquals("Update complete.\nThe app will now close.\nPlease run it again.", String.valueOf(find(done, JOptionPane.class).getMessage()).trim());
		press(done, optionText("OptionPane.okButtonText"));
		t.join(5000);
		assertArrayEquals(NEW_JAR, Files.readAllBytes(jar.toPath()));
		final long end = System.currentTimeMillis() + 5000;
		while (sExitBy == null && System.currentTimeMillis() < end) Thread.sleep(50);
		assertEquals("App shutdown after 2 seconds.", sExitBy);
	}

	@Test void stopAbortsTheDownload() throws Exception {
		final File jar = mDir.resolve("running.jar").toFile();
		Files.write(jar.toPath(), new byte[] { 1, 2, 3 });
		sSlow = new CountDownLatch(1);
		final Thread t = JcSmallUpdateChecker.checkForUpdate(true, app(2, LocalDate.of(2024, 1, 1)));
		press(question(), optionText("OptionPane.yesButtonText"));
		press(question(), optionText("OptionPane.yesButtonText"));
		final JFileChooser fc = find(waitForWindow(w -> !findAll(w, JFileChooser.class).isEmpty()), JFileChooser.class);
		edt(() -> {
			fc.setSelectedFile(jar);
			fc.approveSelection();
		});
		press(waitForWindow(JcGProgressWindow.class), "Stop");
		sSlow.countDown();
		t.join(10_000);
		assertFalse(t.isAlive());
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(jar.toPath()));
		assertFalse(new File(jar + "_downloading.tmp").exists());
	}

	@Test void noIsRememberedCancelAsksAgainUpToDateIsQuiet() throws Exception {
		final JcApp old = app(2, LocalDate.of(2024, 1, 1));
		Thread t = JcSmallUpdateChecker.checkForUpdate(false, old);
		press(question(), optionText("OptionPane.cancelButtonText"));
		t.join(5000);
		assertFalse(blocked());

		t = JcSmallUpdateChecker.checkForUpdate(false, old); // asked again
		press(question(), optionText("OptionPane.noButtonText"));
		t.join(5000);
		assertTrue(blocked());

		t = JcSmallUpdateChecker.checkForUpdate(false, old); // never asks again for this app
		t.join(5000);
		assertFalse(t.isAlive());
		assertTrue(Window.getWindows().length == 0 || java.util.Arrays.stream(Window.getWindows()).noneMatch(Window::isShowing));

		t = JcSmallUpdateChecker.checkForUpdate(true, app(3, LocalDate.of(2024, 5, 1))); // same version: up to date
		t.join(5000);
		assertFalse(t.isAlive());
		assertTrue(java.util.Arrays.stream(Window.getWindows()).noneMatch(Window::isShowing));
		Preferences.userNodeForPackage(JcSmallUpdateChecker.class).remove("blockUpdateFor_Upd App");
	}

	@Test void unlistedAppReportsAnErrorAndGoesOn() throws Exception {
		final PrintStream err = System.err;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buf, true));
		try {
			final Thread t = JcSmallUpdateChecker.checkForUpdate(true, new JcApp("Unlisted App", new JcAppVersion(1, 0, 0, JcEAppReleaseState.BETA), null, LocalDate.of(2024, 1, 1), null, null, null, null, false));
			t.join(5000);
			assertFalse(t.isAlive());
		} finally {
			System.setErr(err);
		}
		assertTrue(buf.toString().contains("No matching update file found for"), buf.toString());
	}
}
