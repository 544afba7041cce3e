package jc.lib.gui.window.dialog;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.gui.panel.JcCPasswordPanel;

class JcUDialogTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	private static Window dialogTitled(final String pTitle) throws InterruptedException {
		return waitForWindow(w -> w instanceof JDialog && pTitle.equals(((JDialog) w).getTitle()));
	}

	@Test
	void confirmReturnsTheButtonPressed_closingIsCancel() throws Exception {
		final String[][] cases = { { "OptionPane.yesButtonText", "YES" }, { "OptionPane.noButtonText", "NO" }, { "OptionPane.cancelButtonText", "CANCEL" } };
		for (final String[] c : cases) {
			final CompletableFuture<JcEDialogResult> ans = async(() -> JcUDialog.showConfirm(null, "Download?", "Update"));
			press(dialogTitled("Update"), optionText(c[0]));
			assertEquals(JcEDialogResult.valueOf(c[1]), get(ans));
		}
		// the update checker's one-argument form, closed by the window's X
		final CompletableFuture<JcEDialogResult> ans = async(() -> JcUDialog.showConfirm(null, "Select it manually?"));
		final Window w = waitForWindow(JDialog.class);
		edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		final JcEDialogResult res = get(ans);
		assertEquals(JcEDialogResult.CANCEL, res);
		assertFalse(res.isConfirm());
		assertTrue(JcEDialogResult.YES.isConfirm() && JcEDialogResult.OK.isConfirm() && !JcEDialogResult.NO.isConfirm());
	}

	@Test
	void passwordDialogReturnsTypedCharsOrNullOnCancel() throws Exception {
		for (final boolean inline : new boolean[] { true, false }) {
			CompletableFuture<char[]> pw = async(() -> JcUDialog.showInputPassword(null, "Login", "<html><b>Password:</b></html>", inline));
			Window w = dialogTitled("Login");
			assertNotNull(find(w, JcCPasswordPanel.class));
			final JPasswordField field = find(w, JPasswordField.class);
			final JLabel label = findAll(w, JLabel.class).stream().filter(l -> l.getText().contains("Password:")).findFirst().get();
			if (inline) assertEquals(label.getY(), field.getY(), 8); // same line
			else assertTrue(label.getY() + label.getHeight() <= field.getY()); // stacked
			edt(() -> field.setText("geheim"));
			press(w, optionText("OptionPane.okButtonText"));
			assertArrayEquals("geheim".toCharArray(), get(pw));

			pw = async(() -> JcUDialog.showInputPassword(null, "Login", "pw", inline));
			w = dialogTitled("Login");
			press(w, optionText("OptionPane.cancelButtonText"));
			assertNull(get(pw));
		}
	}

	@Test
	void selectionAndOptionDialogsReturnTheChoice() throws Exception {
		final CompletableFuture<String> sel = async(() -> JcUDialog.showSelection(null, "Drink?", "Bar", JcEDialogMessageType.QUESTION, Arrays.asList("Bier", "Wein", "Wasser"), "Wein"));
		Window w = dialogTitled("Bar");
		@SuppressWarnings("unchecked")
		final JComboBox<Object> combo = find(w, JComboBox.class);
		assertEquals("Wein", combo.getSelectedItem());
		edt(() -> combo.setSelectedItem("Wasser"));
		press(w, optionText("OptionPane.okButtonText"));
		assertEquals("Wasser", get(sel));

		CompletableFuture<String> opt = async(() -> JcUDialog.getOption(null, "Pick", "a", "bb", "ccc"));
		w = dialogTitled("Pick");
		assertEquals(findButton(w, "a").getWidth(), findButton(w, "ccc").getWidth()); // equal-width buttons
		// centred, not its corner (Xvfb without a window manager now and then puts a packed window that is moved before showing at 0,0)
		final Point c = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint(), mid = new Point(w.getX() + w.getWidth() / 2, w.getY() + w.getHeight() / 2);
		assertTrue(c.equals(mid) || w.getLocation().equals(new Point()), w.getBounds().toString());
		press(w, "bb");
		assertEquals("bb", get(opt));
		assertFalse(w.isDisplayable());

		final CompletableFuture<String> in = async(() -> JcUDialog.showInput(null, "Name?", "Hans"));
		w = waitForWindow(JDialog.class);
		final JTextField tf = find(w, JTextField.class);
		assertEquals("Hans", tf.getText());
		edt(() -> tf.setText("Peter"));
		press(w, optionText("OptionPane.okButtonText"));
		assertEquals("Peter", get(in));

		final CompletableFuture<Color> col = async(() -> JcUDialog.showColorChooser(null, Color.ORANGE));
		press(dialogTitled("Choose Color"), optionText("ColorChooser.okText"));
		assertEquals(Color.ORANGE, get(col));

		// ImageIO formats through the library's item selection dialogs
		final CompletableFuture<String> fmt = async(() -> JcUDialog.showImageFormatChooser(null));
		w = dialogTitled("Select Image Format");
		@SuppressWarnings("unchecked")
		final JList<String> list = find(w, JList.class);
		assertEquals(Arrays.stream(ImageIO.getWriterFormatNames()).map(String::toLowerCase).sorted().findFirst().get(), list.getSelectedValue()); // preselected: the first
		edt(() -> list.setSelectedValue("png", true));
		press(w, "OK");
		assertEquals("png", get(fmt));

		final CompletableFuture<JcArrayList<String>> fmts = async(() -> JcUDialog.showImageFormatsChooser(null));
		w = dialogTitled("Select Image Format");
		press(w, "png");
		press(w, "jpg");
		press(w, "OK");
		final ArrayList<String> chosen = new ArrayList<>();
		get(fmts).forEach(chosen::add);
		assertEquals(Arrays.asList("jpg", "png"), chosen);

		opt = async(() -> JcUDialog.getOption(null, "Pick", "a", "b"));
		final Window w2 = dialogTitled("Pick");
		edt(() -> w2.dispatchEvent(new WindowEvent(w2, WindowEvent.WINDOW_CLOSING)));
		assertNull(get(opt));
	}

	@Test
	void messagesShowOnce_whenNoRepeat() throws Exception {
		CompletableFuture<Boolean> shown = async(() -> {
			JcUDialog.showError_noRepeat(null, "Disk full", "Err");
			return true;
		});
		final Window w = dialogTitled("Err");
		assertEquals("Disk full", findAll(w, JLabel.class).stream().map(JLabel::getText).filter("Disk full"::equals).findFirst().get());
		press(w, optionText("OptionPane.okButtonText"));
		assertTrue(get(shown));
		// the same text again: no dialog, returns at once
		shown = async(() -> {
			JcUDialog.showError_noRepeat(null, "Disk full", "Err");
			return true;
		});
		assertTrue(get(shown));
	}

	@Test
	void warningsNeedNoRegisteredApp() throws Exception {
		for (final Runnable warn : new Runnable[] { () -> JcUDialog.showWarning(null, "Low disk"), () -> JcUDialog.showWarning(null, new IllegalStateException("Low disk")) }) {
			final CompletableFuture<Boolean> shown = async(() -> {
				warn.run();
				return true;
			});
			final Window w = waitForWindow(JDialog.class);
			assertTrue(findAll(w, JLabel.class).stream().anyMatch(l -> l.getText().endsWith("Low disk")));
			press(w, optionText("OptionPane.okButtonText"));
			assertTrue(get(shown));
		}
	}

	@Test
	void tableMarkupBecomesHtml() {
		final String html = JcUDialog.preformatTextMessage("Result:\n[TABLE]a\tb\nc\td\n[/TABLE]end");
		assertTrue(html.startsWith("<html><body>Result:<br />"), html);
		assertTrue(html.contains("<table border='1'>"), html);
		assertTrue(html.contains("<tr><td>a</td><td>b</td></tr>"), html);
		assertTrue(html.contains("<tr><td>c</td><td>d</td></tr>"), html);
		assertTrue(html.endsWith("</table>end</body></html>"), html);
		assertEquals("x    y", JcUDialog.preformatTextMessage("x\ty")); // no table: only tabs are widened
		assertEquals("[/TABLE] then [TABLE]", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> JcUDialog.preformatTextMessage("[/TABLE] then [TABLE]")));
	}
}
