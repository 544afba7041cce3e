package jc.lib.gui.itemselection.panels;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.gui.itemselection.enums.JcEItemSelectionMode;
import jc.lib.gui.itemselection.windows.JcGItemMultiSelectDialog;
import jc.lib.gui.itemselection.windows.JcGItemSelectionDialog;

class JcCItemSelectionFieldTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	private static JcCItemSelectionField<String> field(final JcEItemSelectionMode pMode) {
		final JcCItemSelectionField<String> f = new JcCItemSelectionField<>(pMode, "Pick");
		f.setAvailableItems(Arrays.asList("a", "b", "c"));
		return f;
	}

	@Test
	void pickOneAndCheckSeveral() throws Exception {
		final JcCItemSelectionField<String> single = field(JcEItemSelectionMode.OBJECT_SINGLE);
		final AtomicInteger changes = new AtomicInteger();
		single.EVENT_SELECTION_CHANGED.addListener(f -> changes.incrementAndGet());
		SwingUtilities.invokeLater(() -> findButton(single, "...").doClick());
		Window w = waitForWindow(JcGItemSelectionDialog.class);
		final JList<?> list = find(w, JList.class);
		edt(() -> list.setSelectedIndex(1));
		press(w, "OK");
		edt(() -> {});
		assertEquals("b", single.getSelectedItem());
		assertEquals("1/3 item: b", find(single, JTextField.class).getText());
		assertEquals(1, changes.get());

		final JcCItemSelectionField<String> multi = field(JcEItemSelectionMode.OBJECT_CHECKED_MULTIPLE);
		multi.setSelectedItem("a");
		SwingUtilities.invokeLater(() -> findButton(multi, "...").doClick());
		final Window checks = waitForWindow(JcGItemMultiSelectDialog.class);
		assertTrue(findAll(checks, JCheckBox.class).get(0).isSelected()); // preselected
		edt(() -> findAll(checks, JCheckBox.class).get(2).setSelected(true));
		press(checks, "OK");
		edt(() -> {});
		assertEquals("[a, c]", multi.getSelectedItems().toString());
		assertEquals("2/3 items: a,c", find(multi, JTextField.class).getText());

		SwingUtilities.invokeLater(() -> findButton(multi, "...").doClick());
		final Window checks2 = waitForWindow(JcGItemMultiSelectDialog.class);
		edt(() -> findAll(checks2, JCheckBox.class).get(1).setSelected(true));
		press(checks2, "Cancel");
		edt(() -> {});
		assertEquals("[a, c]", multi.getSelectedItems().toString());
	}

	@Test
	void selectionDialogRules() throws Exception {
		// single: preselection, double-click means OK
		CompletableFuture<String> one = async(() -> JcGItemSelectionDialog.getItem(new TreeSet<>(Arrays.asList("z", "y", "x")), "t", null, "y"));
		Window w = waitForWindow(JcGItemSelectionDialog.class);
		final JList<?> list = find(w, JList.class);
		assertEquals(1, list.getSelectedIndex());
		edt(() -> {
			list.setSelectedIndex(2);
			final MouseEvent dbl = new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1);
			for (final MouseListener l : list.getMouseListeners()) l.mouseClicked(dbl);
		});
		assertEquals("z", get(one));

		// closing the window means cancel
		one = async(() -> JcGItemSelectionDialog.getItem(Arrays.asList("a"), "t", null, null));
		w = waitForWindow(JcGItemSelectionDialog.class);
		edt(w::dispose);
		assertNull(get(one));

		// multiple
		final CompletableFuture<List<String>> many = async(() -> JcGItemSelectionDialog.getItems(Arrays.asList("a", "b", "c"), "t", null, Arrays.asList("a", "c")));
		w = waitForWindow(JcGItemSelectionDialog.class);
		press(w, "OK");
		assertEquals("[a, c]", get(many).toString());

		// checked: JcArrayList input, cancel gives null
		final CompletableFuture<JcArrayList<String>> checked = async(() -> JcGItemMultiSelectDialog.getItems(null, "t", new JcArrayList<>("p", "q"), null));
		w = waitForWindow(JcGItemMultiSelectDialog.class);
		assertFalse(find(w, JCheckBox.class).isSelected());
		press(w, "Cancel");
		assertNull(get(checked));
	}

	private static void pickFiles(final JcCItemSelectionField<File> pField, final File... pFiles) throws Exception {
		SwingUtilities.invokeLater(() -> findButton(pField, "...").doClick());
		final JFileChooser fc = find(waitForWindow(w -> w instanceof JDialog && !findAll((JDialog) w, JFileChooser.class).isEmpty()), JFileChooser.class);
		edt(() -> {
			if (pFiles.length == 0) fc.cancelSelection();
			else {
				fc.setSelectedFiles(pFiles);
				fc.approveSelection();
			}
		});
		edt(() -> {});
	}

	@Test
	void filesFromTheChooserBecomeTheSelection(@TempDir final Path pDir) throws Exception {
		final File a = Files.createFile(pDir.resolve("a.txt")).toFile();
		final File b = Files.createFile(pDir.resolve("b.txt")).toFile();
		final JcCItemSelectionField<File> many = new JcCItemSelectionField<>(JcEItemSelectionMode.FILE_MULTIPLE_OPEN);
		pickFiles(many, a, b);
		assertEquals(List.of(a, b), many.getSelectedItems());

		final JcCItemSelectionField<File> any = new JcCItemSelectionField<>(JcEItemSelectionMode.FILE_OR_DIR_MULTIPLE_OPEN);
		pickFiles(any, pDir.toFile(), a);
		assertEquals(List.of(pDir.toFile(), a), any.getSelectedItems());

		final JcCItemSelectionField<File> one = new JcCItemSelectionField<>(JcEItemSelectionMode.FILE_SINGLE_OPEN);
		one.setSelectedItem(a);
		pickFiles(one); // cancel keeps the selection
		assertEquals(List.of(a), one.getSelectedItems());
	}
}
