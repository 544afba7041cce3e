package jc.lib.gui.output.robot;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jc.lib.gui.input.mouse.JcEMouseButton;

class JcURobotTest {

	private static JFrame				sFrame;
	private static final JButton		sButton		= new JButton("click");
	private static final JTextField		sText		= new JTextField();
	private static final JPanel			sPad		= new JPanel();
	private static final AtomicInteger	sClicks		= new AtomicInteger();
	private static final List<String>	sPadEvents	= new ArrayList<>();

	@BeforeAll
	static void showFrame() throws Exception {
		edt(() -> {
			sFrame = new JFrame("robot");
			sFrame.setUndecorated(true);
			sButton.addActionListener(e -> sClicks.incrementAndGet());
			sPad.setBackground(Color.RED);
			sPad.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(final MouseEvent pE) {
					sPadEvents.add("press " + JcEMouseButton.of(pE) + " " + pE.getX() + "," + pE.getY());
				}

				@Override
				public void mouseReleased(final MouseEvent pE) {
					sPadEvents.add("release " + pE.getX() + "," + pE.getY());
				}
			});
			sFrame.add(sButton, BorderLayout.NORTH);
			sFrame.add(sPad, BorderLayout.CENTER);
			sFrame.add(sText, BorderLayout.SOUTH);
			sFrame.setBounds(100, 100, 400, 300);
			sFrame.setVisible(true);
		});
		Thread.sleep(500);
	}

	@AfterAll
	static void close() throws Exception {
		disposeAll();
	}

	private static Rectangle onScreen(final java.awt.Component pC) {
		return new Rectangle(pC.getLocationOnScreen(), pC.getSize());
	}

	@Test
	void movesClicksAndDragsTheMouse() throws Exception {
		JcURobot.moveMouse(new Point(321, 234));
		JcURobot.actionSleep();
		assertEquals(new Point(321, 234), JcURobot.getMousePosition());

		JcURobot.clickMouse(onScreen(sButton), JcEMouseButton.LEFT_1_MAIN, 30);
		waitFor(() -> sClicks.get() == 1);
		assertEquals(1, sClicks.get());

		final Point p = sPad.getLocationOnScreen();
		JcURobot.dragMouse(new Point(p.x + 10, p.y + 20), new Point(p.x + 60, p.y + 70), 50, null);
		JcURobot.clickMouse(p.x + 5, p.y + 5, JcEMouseButton.RIGHT_3_MENU, 30);
		waitFor(() -> sPadEvents.size() == 4);
		assertEquals(List.of("press LEFT_1_MAIN 10,20", "release 60,70", "press RIGHT_3_MENU 5,5", "release 5,5"), sPadEvents);
	}

	@Test
	void typesKeysAndPastesViaClipboard() throws Exception {
		JcURobot.clickMouse(onScreen(sText), JcEMouseButton.LEFT_1_MAIN, 30);
		waitFor(sText::isFocusOwner);
		edt(() -> sText.setText(""));
		JcURobot.typeString("Hello World 42", 5, 5);
		JcURobot.pressKey(KeyEvent.VK_BACK_SPACE);
		waitFor(() -> "Hello World 4".equals(sText.getText()));
		assertEquals("Hello World 4", sText.getText());

		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("before"), null);
		JcURobot.typeString_clipboardInsertion("+pasted", 100);
		waitFor(() -> sText.getText().endsWith("+pasted"));
		assertEquals("Hello World 4+pasted", sText.getText());
		assertEquals("before", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)); // restored

		try (JcURobot.ClipboardAccess ca = JcURobot.getClipboardAccess()) {
			ca.typeString_clipboardInsertion("!", 100);
		}
		waitFor(() -> sText.getText().endsWith("!"));
		assertEquals("Hello World 4+pasted!", sText.getText());
		assertEquals("before", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void capturesTheScreen() {
		final Rectangle pad = onScreen(sPad);
		final BufferedImage img = JcURobot.captureScreen(pad.x + 5, pad.y + 5, 20, 10);
		assertEquals(20, img.getWidth());
		assertEquals(Color.RED.getRGB(), img.getRGB(10, 5));
		final BufferedImage all = JcURobot.captureScreen();
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, all.getWidth());
		assertEquals(Color.RED.getRGB(), all.getRGB(pad.x + 10, pad.y + 10));
	}

	@Test
	void tellsTheMousesRegionOnScreen() {
		final Rectangle s = JcURobot.getScreenSize();
		final Object[][] cases = { { 2, 2, JcECardinalDirection.NORTH_WEST }, { s.width / 2, 2, JcECardinalDirection.NORTH },
				{ s.width - 3, s.height / 2, JcECardinalDirection.EAST }, { s.width / 2, s.height / 2, JcECardinalDirection.CENTER },
				{ 2, s.height - 3, JcECardinalDirection.SOUTH_WEST } };
		for (final Object[] c : cases) {
			JcURobot.moveMouse((int) c[0], (int) c[1]);
			JcURobot.actionSleep();
			final JcURobot.JcScreenLocationInfo info = JcURobot.getMousePositionOnScreen(0.33);
			assertEquals(c[2], info.Location, () -> "at " + c[0] + "," + c[1]);
			assertNotNull(info.Screen);
		}
		JcURobot.moveMouse(s.width / 2 + 10, s.height / 2 - 10);
		JcURobot.actionSleep();
		assertTrue(JcURobot.isMouseInCenterOfScreen());
		JcURobot.moveMouse(1, 1);
		JcURobot.actionSleep();
		assertFalse(JcURobot.isMouseInCenterOfScreen());
	}

	@Test
	void cardinalDirectionRectanglesSplitTheBounds() {
		final Rectangle b = new Rectangle(0, 0, 900, 600);
		final Rectangle c = JcECardinalDirection.CENTER.getRectangle(b, 0.5);
		assertEquals(new Rectangle(225, 150, 451, 301), c);
		assertEquals(JcECardinalDirection.EAST, JcECardinalDirection.getDirection(new Point(800, 300), b, 0.5));
		assertEquals(JcECardinalDirection.SOUTH_EAST, JcECardinalDirection.getDirection(new Point(800, 500), b, 0.5));
		assertNull(JcECardinalDirection.getDirection(new Point(901, 10), b, 0.5));
		for (final JcECardinalDirection d : JcECardinalDirection.values()) {
			final Rectangle r = d.getRectangle(b, 0.5);
			assertEquals(d, JcECardinalDirection.getDirection(new Point((int) r.getCenterX(), (int) r.getCenterY()), b, 0.5));
		}
		final Rectangle second = new Rectangle(900, 100, 900, 600); // e.g. a screen right of the first
		assertEquals(new Rectangle(1125, 250, 451, 301), JcECardinalDirection.CENTER.getRectangle(second, 0.5));
		assertEquals(JcECardinalDirection.CENTER, JcECardinalDirection.getDirection(new Point(1350, 400), second, 0.5));
		assertTrue(JcECardinalDirection.NORTH.isCardinalDirection() && JcECardinalDirection.NORTH_EAST.isOrdinalDirection() && !JcECardinalDirection.CENTER.isOrdinalDirection());
		assertEquals("", JcECardinalDirection.CENTER.getPathExtension());
		assertTrue(JcECardinalDirection.EAST.getPathExtension().startsWith("EAST"));
	}
}
