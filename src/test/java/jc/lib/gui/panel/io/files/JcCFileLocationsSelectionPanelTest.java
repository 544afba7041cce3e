package jc.lib.gui.panel.io.files;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.gui.panel.fileselection.JcCFileSelectionPanel;
import jc.lib.gui.window.frame.JcTestFrame;
import jc.lib.session.JcSettings;

class JcCFileLocationsSelectionPanelTest {

	@TempDir
	Path mDir;

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void rowsAreAddedRemovedAndListed() throws Exception {
		final File a = Files.createDirectory(mDir.resolve("a")).toFile();
		final File b = Files.createDirectory(mDir.resolve("b")).toFile();
		final JcCFileLocationsSelectionPanel[] p = new JcCFileLocationsSelectionPanel[1];
		edt(() -> { // as in main()
			final JcTestFrame f = new JcTestFrame();
			p[0] = new JcCFileLocationsSelectionPanel();
			f.add(p[0]);
			f.setVisible(true);
		});
		final JcCFileLocationsSelectionPanel panel = p[0];
		assertEquals(List.of(), panel.getLocations()); // one empty row
		List<JcCFileSelectionPanel> rows = findAll(panel, JcCFileSelectionPanel.class);
		assertEquals(1, rows.size());
		edt(() -> findAll(panel, JcCFileSelectionPanel.class).get(0).setFile(a));

		press(panel, "+"); // the new row starts with the clicked row's folder
		rows = findAll(panel, JcCFileSelectionPanel.class);
		assertEquals(2, rows.size());
		assertEquals(a.getAbsolutePath(), rows.get(1).getText());
		final JcCFileSelectionPanel second = rows.get(1);
		edt(() -> second.setFile(b));
		assertEquals(List.of(a, b), panel.getLocations());
		assertEquals(a, panel.getFirstLocation());
		assertEquals(b, panel.getLastLocation());

		// "-" asks first; only Yes removes the row
		final List<AbstractButton> minus = findAll(panel, AbstractButton.class).stream().filter(x -> "-".equals(x.getText())).toList();
		SwingUtilities.invokeLater(() -> minus.get(0).doClick());
		Window ask = waitForWindow(JDialog.class);
		press(ask, optionText("OptionPane.noButtonText"));
		assertEquals(2, findAll(panel, JcCFileSelectionPanel.class).size());
		SwingUtilities.invokeLater(() -> minus.get(0).doClick());
		ask = waitForWindow(JDialog.class);
		press(ask, optionText("OptionPane.yesButtonText"));
		edt(() -> {});
		assertEquals(List.of(b), panel.getLocations());

		// settings keep the existing folders only
		final JcSettings s = new JcSettings(JcCFileLocationsSelectionPanelTest.class);
		s.saveString("locs", a + ";" + mDir.resolve("gone") + ";" + b);
		final JcCFileLocationsSelectionPanel loaded = new JcCFileLocationsSelectionPanel();
		loaded.load(s, "locs", null);
		assertEquals(List.of(a, b), loaded.getLocations());
		loaded.save(s, "locs2");
		assertEquals(a + ";" + b, s.loadString("locs2", null));

		s.saveString("locs3", mDir.resolve("gone").toString()); // nothing left: one empty row to type into
		final JcCFileLocationsSelectionPanel empty = new JcCFileLocationsSelectionPanel();
		empty.load(s, "locs3", null);
		assertEquals(1, findAll(empty, JcCFileSelectionPanel.class).size());
	}
}
