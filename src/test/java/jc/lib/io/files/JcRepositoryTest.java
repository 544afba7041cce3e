package jc.lib.io.files;

import static jc.lib.gui.window.JcGuiTestDriver.async;
import static jc.lib.gui.window.JcGuiTestDriver.edt;
import static jc.lib.gui.window.JcGuiTestDriver.find;
import static jc.lib.gui.window.JcGuiTestDriver.get;
import static jc.lib.gui.window.JcGuiTestDriver.optionText;
import static jc.lib.gui.window.JcGuiTestDriver.press;
import static jc.lib.gui.window.JcGuiTestDriver.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.gui.window.JcGuiTestDriver;

class JcRepositoryTest {

	static class AppA {}
	static class AppB {}

	@TempDir Path mDir;

	@AfterEach void tearDown() throws Exception {
		JcGuiTestDriver.disposeAll();
	}

	private static Window chooserWindow() throws InterruptedException {
		return waitForWindow(w -> !JcGuiTestDriver.findAll(w, JFileChooser.class).isEmpty());
	}

	@Test void asksOnceThenRemembers() throws Exception {
		final File folder = mDir.toFile();
		final CompletableFuture<File> first = async(() -> new JcRepository(AppA.class).getLocationDir());
		final Window msg = waitForWindow(w -> !JcGuiTestDriver.findAll(w, JOptionPane.class).isEmpty());
		assertTrue(String.valueOf(find(msg, JOptionPane.class).getMessage()).contains("configs"));
		press(msg, optionText("OptionPane.okButtonText"));

		final JFileChooser fc = find(chooserWindow(), JFileChooser.class);
		edt(() -> {
			fc.setSelectedFile(folder);
			fc.approveSelection();
		});
		assertEquals(folder.getAbsoluteFile(), get(first).getAbsoluteFile());

		// a new instance (next start of the app) gets it from the settings, with no dialog
		final File again = get(async(() -> new JcRepository(AppA.class).getLocationDir()));
		assertEquals(folder.getAbsoluteFile(), again.getAbsoluteFile());
	}

	@Test void cancelGivesNull() throws Exception {
		final CompletableFuture<File> f = async(() -> new JcRepository(AppB.class).getLocationDir());
		press(waitForWindow(w -> !JcGuiTestDriver.findAll(w, JOptionPane.class).isEmpty()), optionText("OptionPane.okButtonText"));
		final JFileChooser fc = find(chooserWindow(), JFileChooser.class);
		edt(fc::cancelSelection);
		assertNull(get(f));
	}

}
