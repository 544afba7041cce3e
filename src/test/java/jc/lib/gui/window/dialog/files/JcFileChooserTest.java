package jc.lib.gui.window.dialog.files;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JcFileChooserTest {

	@TempDir
	Path mDir;

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	private static JFileChooser chooser() throws InterruptedException {
		return find(waitForWindow(w -> w instanceof JDialog && !findAll((JDialog) w, JFileChooser.class).isEmpty()), JFileChooser.class);
	}

	@Test
	void jarFilterAndRememberedFolder() throws Exception {
		final File jar = Files.createFile(mDir.resolve("App.JAR")).toFile();
		final File txt = Files.createFile(mDir.resolve("notes.txt")).toFile();
		assertTrue(JcFileFilter.JAR.accept(jar));
		assertTrue(JcFileFilter.JAR.accept(mDir.toFile()));
		assertFalse(JcFileFilter.JAR.accept(txt));

		// the update checker's call: start folder + jar filter
		CompletableFuture<File> ans = async(() -> JcFileChooser.getFile(mDir.toFile(), JcFileFilter.JAR));
		JFileChooser fc = chooser();
		assertSame(JcFileFilter.JAR, fc.getFileFilter());
		assertEquals(mDir.toFile().getCanonicalFile(), fc.getCurrentDirectory().getCanonicalFile());
		final JFileChooser fc1 = fc;
		edt(() -> {
			fc1.setSelectedFile(jar);
			fc1.approveSelection();
		});
		assertEquals(jar, get(ans));

		ans = async(() -> JcFileChooser.getFile(jar));
		fc = chooser();
		assertEquals(jar, fc.getSelectedFile()); // a file as start is preselected
		edt(fc::cancelSelection);
		assertNull(get(ans));

		// per-class memory of the last folder
		ans = async(() -> JcFileChooser.getDirectory(JcFileChooserTest.class));
		fc = chooser();
		final JFileChooser fc2 = fc;
		edt(() -> {
			fc2.setSelectedFile(mDir.toFile());
			fc2.approveSelection();
		});
		assertEquals(mDir.toFile(), get(ans));
		ans = async(() -> JcFileChooser.getDirectory(JcFileChooserTest.class));
		fc = chooser();
		assertEquals(JFileChooser.DIRECTORIES_ONLY, fc.getFileSelectionMode());
		assertEquals(mDir.toFile().getCanonicalFile(), fc.getCurrentDirectory().getCanonicalFile()); // starts in the remembered folder
		edt(fc::cancelSelection);
		assertNull(get(ans));

		final CompletableFuture<File[]> many = async(() -> JcFileChooser.getFiles(mDir.toFile()));
		fc = chooser();
		assertTrue(fc.isMultiSelectionEnabled());
		final JFileChooser fc3 = fc;
		edt(() -> {
			fc3.setSelectedFiles(new File[] { jar, txt });
			fc3.approveSelection();
		});
		assertArrayEquals(new File[] { jar, txt }, get(many));
	}
}
