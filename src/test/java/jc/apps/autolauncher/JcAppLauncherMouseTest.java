package jc.apps.autolauncher;

import static jc.apps.autolauncher.JcAppLauncherTest.config;
import static jc.apps.autolauncher.JcAppLauncherTest.moveMouse;
import static jc.apps.autolauncher.JcAppLauncherTest.waitUntil;
import static jc.lib.gui.window.JcGuiTestDriver.findAll;
import static jc.lib.gui.window.JcGuiTestDriver.press;
import static jc.lib.gui.window.JcGuiTestDriver.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jc.lib.session.JcSettings;

/** Moving the mouse gives up the automatic start. */
class JcAppLauncherMouseTest {

	static String status(final JcAppLauncher pApp) {
		// getText() gives null when the status line changes while it is read
		return String.valueOf(findAll(pApp, JTextField.class).stream().filter(t -> findAll(t.getParent(), JLabel.class).stream().anyMatch(l -> "Status: ".equals(l.getText()))).findFirst().get().getText());
	}

	@Test void afterLoadingCountsDownUntilAborted() throws Exception {
		JcAppLauncherTest.sRepo = Files.createTempDirectory("jcal");
		Files.createDirectories(JcAppLauncherTest.sRepo.resolve("configs"));
		config("Later", "sleep 1", "60000", "SKIP_START");
		new JcSettings(JcAppLauncher.class, null).saveFile("location", JcAppLauncherTest.sRepo.toFile());
		System.setProperty("jc.update.baseUrl", "http://localhost:9/");
		moveMouse(0.5, 0.5);
		JcAppLauncher.main(new String[0]);
		final JcAppLauncher app = (JcAppLauncher) waitForWindow(w -> w instanceof JcAppLauncher);
		waitUntil("sequence waiting", () -> status(app).startsWith("Waiting"));

		moveMouse(0.05, 0.05);
		waitUntil("countdown", () -> status(app).contains("seconds until app shutdown"));
		assertNull(app.getAppPanels().get(0).getProcess(), "the sequence stopped before the row's start");
		press(app, "Abort Shutdown");
		waitUntil("abort", () -> status(app).equals("App edit detected, shutdown aborted."));
		Thread.sleep(1200);
		assertTrue(app.isDisplayable());
		app.dispose();
		new JcSettings(JcAppLauncher.class, null).remove("location");
	}

	@Test void whileLoadingEndsTheProgram() throws Exception {
		moveMouse(0.05, 0.05); // the pointer is away from the centre when the program starts
		final File prefs = Files.createTempDirectory("jcal-prefs").toFile();
		final Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"-Djava.util.prefs.userRoot=" + prefs, "-Djc.update.baseUrl=http://localhost:9/", JcAppLauncher.class.getName())
				.redirectErrorStream(true).start();
		assertTrue(p.waitFor(20, TimeUnit.SECONDS), "the program ends by itself");
		final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.exitValue(), out);
		assertTrue(out.contains("Early exit!"), out);
	}
}
