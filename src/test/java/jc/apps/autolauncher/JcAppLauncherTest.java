package jc.apps.autolauncher;

import static jc.lib.gui.window.JcGuiTestDriver.edt;
import static jc.lib.gui.window.JcGuiTestDriver.find;
import static jc.lib.gui.window.JcGuiTestDriver.findAll;
import static jc.lib.gui.window.JcGuiTestDriver.findButton;
import static jc.lib.gui.window.JcGuiTestDriver.optionText;
import static jc.lib.gui.window.JcGuiTestDriver.press;
import static jc.lib.gui.window.JcGuiTestDriver.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import jc.apps.autolauncher.gui.AppPanel;
import jc.lib.gui.panel.status.JcCStatusSymbolPanel;
import jc.lib.gui.panel.status.JcEStatusSymbol;
import jc.lib.session.JcSettings;

/** The real program in this JVM, from its main: one start, its jobs in the order a user meets them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JcAppLauncherTest {

	@TempDir static Path sRepo;
	static JcAppLauncher sApp;
	static final File SHUTDOWN_LOG = new File(System.getenv().getOrDefault("JC_SHUTDOWN_LOG", "stubs/shutdown.log"));

	static void config(final String pName, final String pCall, final String pMs, final String pDup) throws Exception {
		Files.writeString(sRepo.resolve("configs/" + pName + JcAppLauncher.FILE_EXT), "AppName=" + pName + "\nStartCall=" + pCall + "\nStartupMS=" + pMs + "\nDuplicationBehavior=" + pDup + "\n");
	}

	static void waitUntil(final String pWhat, final BooleanSupplier pCondition) throws InterruptedException {
		final long end = System.currentTimeMillis() + 15_000;
		while (!pCondition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + pWhat);
			Thread.sleep(50);
		}
	}

	static String symbol(final AppPanel pPanel) {
		return find(find(pPanel, JcCStatusSymbolPanel.class), JLabel.class).getText();
	}

	static AppPanel panel(final String pName) {
		return sApp.getAppPanels().stream().filter(p -> p.getAppName().equals(pName)).findFirst().orElseThrow();
	}

	static void moveMouse(final double pRelX, final double pRelY) throws Exception {
		final Rectangle b = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
		new Robot().mouseMove((int) (b.width * pRelX), (int) (b.height * pRelY));
	}

	@BeforeAll static void start() throws Exception {
		System.setProperty("jc.update.baseUrl", "http://localhost:9/"); // no update server: the check fails quietly
		Files.createDirectories(sRepo.resolve("configs"));
		config("Skip", "sleep 30", "0", "SKIP_START");
		config("Soft", "sleep 30", "10", "SOFT_SHUTDOWN");
		config("Sleeper", "sleep 30", "20", "KILL");
		config("Dup", "sleep 30", "30", "START_DUPLICATE");
		config("Touch", "touch " + sRepo.resolve("touched"), "100", "SKIP_START"); // the same startup ms as Web
		config("Web", "http://localhost:9/", "100", "SKIP_START");
		config("Shutdown", "SHUTDOWN_OS", "300", "SKIP_START");
		config("Broken", "sleep 1", "soon", "SKIP_START");
		SHUTDOWN_LOG.delete();
		new JcSettings(JcAppLauncher.class, null).remove("location"); // a first start: no folder chosen yet
		moveMouse(0.5, 0.5);
		JcAppLauncher.main(new String[0]);
		sApp = (JcAppLauncher) waitForWindow(w -> w instanceof JcAppLauncher);
	}

	@Test @Order(1) void p1_mainOpensTheWindow() throws Exception {
		assertEquals("JC App Launcher v1.10.15 STABLE_RELEASE (2024-10-07)", sApp.getTitle());
		for (final String b : new String[] { "Stop All", "Test Run", "Save All", "Add App", "Abort Shutdown" })
			assertTrue(findButton(sApp, b).isShowing(), b);
		assertTrue(findAll(sApp, JTextField.class).stream().anyMatch(t -> "CLOSE_APP, CLICK, SHUTDOWN_OS".equals(t.getText())));
	}

	@Test @Order(2) void p2_firstStartAsksForTheRepositoryAndMakesConfigs() throws Exception {
		final var msg = waitForWindow(w -> !findAll(w, JOptionPane.class).isEmpty());
		assertTrue(String.valueOf(find(msg, JOptionPane.class).getMessage()).contains("configs"));
		press(msg, optionText("OptionPane.okButtonText"));
		final JFileChooser fc = find(waitForWindow(w -> !findAll(w, JFileChooser.class).isEmpty()), JFileChooser.class);
		edt(() -> {
			fc.setSelectedFile(sRepo.toFile());
			fc.approveSelection();
		});
		waitUntil("8 rows", () -> sApp.getAppPanels().size() == 8);
		assertEquals(new File(sRepo.toFile(), "configs"), sApp.getConfigsDir());
	}

	@Test @Order(3) void p3_rowsLoadedSortedByStartupMs() throws Exception {
		final List<String> names = new ArrayList<>();
		for (final AppPanel p : sApp.getAppPanels()) names.add(p.getAppName());
		assertEquals(Arrays.asList("Skip", "Soft", "Sleeper", "Dup", "Touch", "Web", "Shutdown", "Broken"), names);
		assertEquals("sleep 30", panel("Sleeper").getAppStartCommand());
		assertEquals(300L, panel("Shutdown").getAppStartMS());
	}

	@Test @Order(4) void p4_sequenceStartsEachRowInTurn() throws Exception {
		waitUntil("sequence end", () -> findButton(sApp, "Test Run").isEnabled() && SHUTDOWN_LOG.exists());
		final Process sleeper = panel("Sleeper").getProcess();
		assertTrue(sleeper != null && sleeper.isAlive());
		assertEquals(JcEStatusSymbol.OK.getSymbol(), symbol(panel("Sleeper")));
		assertTrue(findButton(panel("Sleeper"), "Kill Proc").isEnabled());
		assertTrue(Files.exists(sRepo.resolve("touched")), "the command ran, though Web has the same startup ms");
		assertEquals(JcEStatusSymbol.OK.getSymbol(), symbol(panel("Touch")));
		assertTrue(Files.readString(SHUTDOWN_LOG.toPath()).startsWith("shutdown "));
		assertEquals(JcEStatusSymbol.OK.getSymbol(), symbol(panel("Shutdown")));
		assertEquals(JcEStatusSymbol.FAIL.getSymbol(), symbol(panel("Broken")), "startup ms not a number");
		assertEquals(JcEStatusSymbol.FAIL.getSymbol(), symbol(panel("Web")), "no browser under bare Xvfb");
		assertTrue(new File("X:\\JcAppLauncher_log.txt").length() > 0);
	}

	@Test @Order(5) void p6_testRunKeepsOrEndsEarlierProcessesThenManualControl() throws Exception {
		final String[] rows = { "Skip", "Soft", "Sleeper", "Dup" };
		final Process[] before = new Process[rows.length];
		for (int i = 0; i < rows.length; i++) before[i] = panel(rows[i]).getProcess();
		moveMouse(0.05, 0.05); // the usual way to Test Run: the pointer moves, the countdown starts, Abort Shutdown
		waitUntil("countdown", () -> JcAppLauncherMouseTest.status(sApp).contains("seconds until app shutdown"));
		press(sApp, "Abort Shutdown");
		press(sApp, "Test Run");
		waitUntil("test run", () -> panel("Dup").getProcess() != before[3] && findButton(sApp, "Test Run").isEnabled());
		assertSame(before[0], panel("Skip").getProcess(), "SKIP_START keeps the running process");
		for (int i = 1; i < 3; i++) {
			final Process old = before[i];
			assertNotSame(old, panel(rows[i]).getProcess(), rows[i]);
			waitUntil(rows[i] + " ends the earlier process", () -> !old.isAlive());
		}
		assertTrue(before[3].isAlive(), "START_DUPLICATE leaves the earlier process running");
		before[3].destroyForcibly();

		final Process second = panel("Sleeper").getProcess();
		press(panel("Sleeper"), "Kill Proc");
		waitUntil("killed", () -> panel("Sleeper").getProcess() == null);
		assertFalse(second.isAlive());
		press(panel("Sleeper"), "Start");
		final Process third = panel("Sleeper").getProcess();
		assertTrue(third.isAlive());
		press(panel("Sleeper"), "Shut Down Proc");
		waitUntil("shut down", () -> panel("Sleeper").getProcess() == null);
		assertFalse(third.isAlive());
	}

	@Test @Order(6) void p5_addEditSaveAndReload() throws Exception {
		press(sApp, "Add App");
		final AppPanel added = sApp.getAppPanels().get(8);
		edt(() -> findAll(added, JTextField.class).stream().filter(t -> t.getColumns() == 30).findFirst().get().setText("echo hi"));
		press(panel("Broken"), "Remove App");
		press(sApp, "Save All");
		waitUntil("reload", () -> !sApp.getAppPanels().contains(added) && sApp.getAppPanels().size() == 8 && sApp.getAppPanels().stream().anyMatch(p -> "echo hi".equals(p.getAppStartCommand())));
		Thread.sleep(1000);
		assertTrue(sApp.getAppPanels().stream().allMatch(p -> p.getProcess() == null), "reading the apps again starts none");
		final String[] files = new File(sRepo.toFile(), "configs").list();
		Arrays.sort(files);
		assertEquals(8, files.length);
		assertEquals(Arrays.asList("Dup", "Shutdown", "Skip", "Sleeper", "Soft", "Touch", "Web"), Arrays.stream(files).skip(1).map(f -> f.replace(JcAppLauncher.FILE_EXT, "")).toList());
		assertTrue(files[0].matches("\\d+\\.applauncher\\.config"), "a row without a name gets a random number: " + files[0]);
		for (final AppPanel p : sApp.getAppPanels()) if (p.getProcess() != null) p.getProcess().destroyForcibly();
		for (final Frame f : Frame.getFrames()) f.dispose();
	}
}
