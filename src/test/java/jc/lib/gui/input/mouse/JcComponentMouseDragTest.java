package jc.lib.gui.input.mouse;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class JcComponentMouseDragTest {

	private static void send(final JPanel pC, final int pId, final int pX, final int pY, final int pScreenX, final int pScreenY) {
		pC.dispatchEvent(new MouseEvent(pC, pId, 0, 0, pX, pY, pScreenX, pScreenY, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void dragMovesAndEdgeResizes() {
		final JPanel parent = new JPanel(null);
		final JPanel c = new JPanel();
		parent.add(c);
		c.setBounds(10, 20, 100, 50);
		final AtomicInteger calls = new AtomicInteger();
		new JcComponentMouseDrag(c, true, calls::incrementAndGet);

		send(c, MouseEvent.MOUSE_PRESSED, 50, 25, 500, 500);
		send(c, MouseEvent.MOUSE_DRAGGED, 60, 30, 530, 510);
		assertEquals(new Point(40, 30), c.getLocation());
		send(c, MouseEvent.MOUSE_RELEASED, 60, 30, 530, 510);
		assertEquals(1, calls.get());

		send(c, MouseEvent.MOUSE_PRESSED, 98, 48, 600, 600); // bottom right corner
		send(c, MouseEvent.MOUSE_DRAGGED, 118, 58, 620, 610);
		assertEquals(new Point(40, 30), c.getLocation());
		assertEquals(120, c.getWidth());
		assertEquals(60, c.getHeight());
		send(c, MouseEvent.MOUSE_RELEASED, 118, 58, 620, 610);

		final JPanel fixed = new JPanel();
		fixed.setBounds(0, 0, 100, 50);
		new JcComponentMouseDrag(fixed, false, null);
		send(fixed, MouseEvent.MOUSE_PRESSED, 98, 48, 600, 600); // no resizing: the edge moves it
		send(fixed, MouseEvent.MOUSE_DRAGGED, 98, 48, 610, 600);
		assertEquals(100, fixed.getWidth());
		assertEquals(new Point(10, 0), fixed.getLocation());
	}
}
