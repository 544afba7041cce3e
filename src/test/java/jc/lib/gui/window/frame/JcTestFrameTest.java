package jc.lib.gui.window.frame;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.util.JcUFrame;

class JcTestFrameTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void testFrameShowsOnRequestAndClosesOnEscape() throws Exception {
		final AtomicReference<JcTestFrame> f = new AtomicReference<>();
		edt(() -> f.set(new JcTestFrame()));
		assertFalse(f.get().isVisible());
		edt(() -> f.set(new JcTestFrame(true)));
		final JcTestFrame tf = f.get();
		assertTrue(tf.isVisible());
		assertEquals(new Rectangle(100, 100, 800, 600), tf.getBounds());
		assertEquals("JC Test Frame", tf.getTitle());
		assertTrue(tf.getContentPane().getLayout() instanceof BorderLayout);
		final JComponent root = (JComponent) tf.getComponents()[0];
		edt(() -> root.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(new ActionEvent(root, 0, "esc")));
		assertFalse(tf.isDisplayable());
	}

	@Test
	void defaultFrameIsShownAtOnce() throws Exception {
		final AtomicReference<JcDefaultFrame> f = new AtomicReference<>();
		edt(() -> f.set(new JcUFrame.JcGDefaultFrame("demo"))); // as JcCTableLayoutPanel.main makes it
		final JcDefaultFrame df = f.get();
		assertTrue(df.isVisible());
		assertEquals("demo", df.getTitle());
		assertEquals(new Rectangle(200, 200, 400, 400), df.getBounds());
		assertEquals(WindowConstants.DISPOSE_ON_CLOSE, df.getDefaultCloseOperation());
		assertTrue(df.getContentPane().getLayout() instanceof BorderLayout);
	}
}
