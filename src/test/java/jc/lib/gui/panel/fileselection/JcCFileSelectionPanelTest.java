package jc.lib.gui.panel.fileselection;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.gui.window.frame.JcTestFrame;

class JcCFileSelectionPanelTest {

	@TempDir
	Path mDir;

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	private static JcCFileSelectionPanel showPanel() throws Exception {
		final JcCFileSelectionPanel[] p = new JcCFileSelectionPanel[1];
		edt(() -> { // as in main()
			final JcTestFrame f = new JcTestFrame();
			p[0] = new JcCFileSelectionPanel();
			f.add(p[0], java.awt.BorderLayout.NORTH);
			f.setVisible(true);
		});
		return p[0];
	}

	private static JFileChooser openChooser(final JcCFileSelectionPanel pPanel) throws Exception {
		SwingUtilities.invokeLater(() -> findButton(pPanel, "...").doClick()); // the chooser is modal
		final Window w = waitForWindow(x -> x instanceof JDialog && !findAll((JDialog) x, JFileChooser.class).isEmpty());
		return find(w, JFileChooser.class);
	}

	private static JPopupMenu showingPopup() {
		for (final Window w : Window.getWindows())
			for (final JPopupMenu m : findAll(w, JPopupMenu.class))
				if (m.isShowing()) return m;
		throw new AssertionError("no popup shown");
	}

	@Test
	void dotsButtonPicksAFileOrFolder() throws Exception {
		final File file = Files.createFile(mDir.resolve("a.txt")).toFile();
		final JcCFileSelectionPanel p = showPanel();
		final AtomicInteger events = new AtomicInteger(), listened = new AtomicInteger();
		p.EVENT_FILE_SELECTED.addListener(s -> events.incrementAndGet());
		p.addListener(() -> listened.incrementAndGet());

		JFileChooser fc = openChooser(p);
		assertEquals(JFileChooser.FILES_ONLY, fc.getFileSelectionMode());
		final JFileChooser fc1 = fc;
		edt(() -> {
			fc1.setSelectedFile(file);
			fc1.approveSelection();
		});
		waitFor(() -> events.get() == 1);
		assertEquals(file.getPath(), p.getText());
		assertEquals(file, p.getFile());
		assertTrue(p.isValidFile() && !p.isValidDirectory());
		assertEquals(1, events.get());
		assertEquals(1, listened.get());

		// folder mode starts next to the current text; cancelling changes nothing
		p.setMode(JcCFileSelectionPanel.EMode.DIRECTORY);
		fc = openChooser(p);
		assertEquals(JFileChooser.DIRECTORIES_ONLY, fc.getFileSelectionMode());
		assertEquals(mDir.toFile().getCanonicalFile(), fc.getCurrentDirectory().getCanonicalFile());
		final JFileChooser fc2 = fc;
		edt(fc2::cancelSelection);
		waitFor(() -> !fc2.isShowing());
		assertEquals(file.getPath(), p.getText());
		assertEquals(1, events.get());

		fc = openChooser(p);
		final JFileChooser fc3 = fc;
		edt(() -> {
			fc3.setSelectedFile(mDir.toFile());
			fc3.approveSelection();
		});
		waitFor(() -> events.get() == 2);
		assertEquals(mDir.toFile().getPath(), p.getText());
		assertTrue(p.isValidDirectory());
		assertEquals(2, events.get());
	}

	@Test
	void missingPathTurnsRedWhenItMustExist() throws Exception {
		final JcCFileSelectionPanel p = new JcCFileSelectionPanel(true);
		final JTextField txt = p.getControlComponent();
		final Color normal = txt.getBackground();
		final String missing = mDir.resolve("nope.txt").toString();
		p.setText(missing);
		assertEquals(Color.RED, txt.getBackground());
		assertNull(p.getFile());
		assertFalse(p.isValidExists());
		p.setText(mDir.toString());
		assertEquals(normal, txt.getBackground());
		assertEquals(mDir.toFile(), p.getFile());

		p.setFileMustExist(false);
		p.setText(missing);
		assertEquals(normal, txt.getBackground());
		assertEquals(new File(missing), p.getFile()); // need not exist
		assertNull(p.getValidFileObj());
	}

	@Test
	void rightClickPopupOffersOpenAndClear() throws Exception {
		final File file = Files.createFile(mDir.resolve("b.txt")).toFile();
		final JcCFileSelectionPanel p = showPanel();
		p.setFile(file);
		final JTextField txt = p.getControlComponent();
		edt(() -> txt.dispatchEvent(new MouseEvent(txt, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON3)));
		final JPopupMenu menu = showingPopup();
		assertTrue(menu.isShowing());
		final String[] captions = findAll(menu, JMenuItem.class).stream().map(JMenuItem::getText).toArray(String[]::new);
		assertArrayEquals(new String[] { "Open File", "Open Parent Directory", "Clear" }, captions);

		// no browser under bare Xvfb: the failure goes to a warning dialog instead of escaping
		SwingUtilities.invokeLater(() -> findButton(menu, "Open File").doClick());
		final Window warn = waitForWindow(w -> w instanceof JDialog && "Error:".equals(((JDialog) w).getTitle()));
		press(warn, optionText("OptionPane.okButtonText"));

		edt(() -> findButton(menu, "Clear").doClick());
		assertEquals("", p.getText());
		assertNull(p.getFile());
	}
}
