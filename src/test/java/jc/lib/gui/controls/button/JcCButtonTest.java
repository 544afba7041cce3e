package jc.lib.gui.controls.button;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.lang.interfaces.tagging.JcITag;

class JcCButtonTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void buttonRunsLambdaOnEachClick() throws Exception {
		final ArrayList<Object> got = new ArrayList<>();
		final JcCButton b = new JcCButton("Go", p -> got.add(p.First));
		edt(b::doClick);
		edt(b::doClick);
		assertEquals(2, got.size());
		assertSame(b, got.get(0));
		assertSame(b, b.setToolTipText2("tip"));
		assertEquals("tip", b.getToolTipText());
	}

	@Test
	void safeButtonHandsExceptionToErrorDialog() throws Exception {
		final JcCButton_Safe b = new JcCButton_Safe("Boom", p -> { throw new IllegalStateException("kaputt-42"); }, "tip");
		assertEquals("tip", b.getToolTipText());
		SwingUtilities.invokeLater(b::doClick);
		final Window w = waitForWindow(JDialog.class);
		final JOptionPane pane = find(((JDialog) w).getContentPane(), JOptionPane.class);
		assertTrue(String.valueOf(pane.getMessage()).contains("kaputt-42"), String.valueOf(pane.getMessage()));
		edt(w::dispose);
	}

	@Test
	void toggleCyclesModes() throws Exception {
		final JcITag.HasCaption a = () -> "A", b = () -> "B", c = () -> "C";
		final ArrayList<String> seen = new ArrayList<>();
		final JcCToggleButton<JcITag.HasCaption> t = new JcCToggleButton<>(p -> seen.add(p.Third.getCaption()), a, b, c);
		assertEquals("A", t.getText());
		for (int i = 0; i < 4; i++) edt(t::doClick);
		assertEquals("[A, B, C, A]", seen.toString());
		assertEquals("B", t.getText());
		assertSame(b, t.setMode(c));
		assertEquals("C", t.getText());
		t.setModes(null);
		t.setModeIndex(0);
		assertEquals(JcCToggleButton.DEFAULT_NULL_TEXT, t.getText());
	}

	@Test
	void startStopToggle() throws Exception {
		final ArrayList<Object> events = new ArrayList<>();
		final JcCStartStopToggleButton ev = new JcCStartStopToggleButton(events::add);
		assertEquals("Start", ev.getText());
		edt(ev::doClick);
		assertEquals("Stop", ev.getText());
		edt(ev::doClick);
		edt(ev::doClick);
		assertEquals("[START, STOP, START]", events.toString());
		ev.reset();
		assertEquals("Start", ev.getText());

		final AtomicReference<String> last = new AtomicReference<>();
		final JcCStartStopToggleButton lam = new JcCStartStopToggleButton("Go", "Halt", s -> last.set("go"), s -> last.set("halt"));
		edt(lam::doClick);
		assertEquals("go", last.get());
		assertEquals("Halt", lam.getText());
		edt(lam::doClick);
		assertEquals("halt", last.get());
	}
}
