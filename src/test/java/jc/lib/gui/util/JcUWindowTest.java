package jc.lib.gui.util;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.enums.JcEDefaultCloseOperation;
import jc.lib.gui.output.robot.JcECardinalDirection;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcGResultDialog;

class JcUWindowTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	private static void escape(final JComponent pRoot) throws Exception {
		edt(() -> pRoot.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(new ActionEvent(pRoot, 0, "esc")));
	}

	@Test
	void resultDialogWrapsComponentAndReportsOkCancel() throws Exception {
		final JPanel content = new JPanel();
		content.setPreferredSize(new Dimension(200, 100));
		final AtomicReference<JcGResultDialog> dlg = new AtomicReference<>();
		edt(() -> dlg.set(JcUWindow.createConfirm(null, content, "Sure", JcEDefaultCloseOperation.DISPOSE)));
		final JcGResultDialog d = dlg.get();
		assertTrue(d.isModal());
		assertSame(d.getContentPane2(), content.getParent());
		CompletableFuture<Boolean> shown = async(() -> {
			d.setVisible(true); // modal: returns when closed
			return true;
		});
		waitForWindow(JcGResultDialog.class);
		press(d, "OK");
		assertTrue(get(shown));
		assertEquals(JcEDialogResult.OK, d.getResult());
		assertFalse(d.isDisplayable());

		// plain dialog: no button bar, Escape disposes
		edt(() -> dlg.set(JcUWindow.createDialog(null, new JLabel("hi"), "Info")));
		final JcGResultDialog d2 = dlg.get();
		assertFalse(findButton(d2, "OK").isShowing());
		shown = async(() -> {
			d2.setVisible(true);
			return true;
		});
		waitForWindow(w -> w == d2);
		escape((JComponent) d2.getComponents()[0]);
		assertTrue(get(shown));
		assertNull(d2.getResult());
		assertFalse(d2.isDisplayable());
	}

	@Test
	void escapeFollowsTheDefaultCloseOperation() throws Exception {
		final JFrame f = new JFrame();
		f.add(new JButton("x"));
		f.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		JcUWindow.registerCloseOnEscape(f);
		edt(() -> f.setVisible(true));
		escape((JComponent) f.getComponents()[0]);
		assertFalse(f.isVisible());
		assertTrue(f.isDisplayable());

		JcUWindow.activate_CloseOnEscape(f, WindowConstants.DISPOSE_ON_CLOSE);
		edt(() -> f.setVisible(true));
		escape((JComponent) f.getComponents()[0]);
		assertFalse(f.isDisplayable());
	}

	@Test
	void placesWindowsOnScreenRegions() throws Exception {
		final Dimension sd = JcUWindow.getScreenDim();
		final JFrame f = new JFrame();
		f.setUndecorated(true);
		f.setSize(100, 60);
		JcUWindow.centerOnScreen(f);
		assertEquals(new Rectangle((sd.width - 100) / 2, (sd.height - 60) / 2, 100, 60), f.getBounds());

		final Rectangle left = JcUWindow.setOnLeftHalfOnCurrentScreen(f);
		assertEquals(left, f.getBounds());
		assertEquals(0, left.x);
		assertEquals(sd.width / 2, left.width, 1);
		assertEquals(sd.height, left.height, 1);

		f.setSize(100, 60);
		edt(() -> f.setVisible(true));
		JcUWindow.positionOnCurrentScreen(f, JcECardinalDirection.SOUTH_EAST, 0.33, false);
		assertEquals(sd.width - 100, f.getX(), 2);
		assertEquals(sd.height - 60, f.getY(), 2);
		JcUWindow.positionOnCurrentScreen(f, JcECardinalDirection.CENTER, 0.33, true);
		assertEquals(JcECardinalDirection.getCenterRectangle(new Rectangle(sd), 0.33), f.getBounds());

		final JPanel inner = new JPanel();
		f.add(inner);
		assertSame(f, JcUWindow.getWindowForComponent(inner));
		assertSame(f, JcUWindow.getParentWindow(inner));
		assertNull(JcUWindow.getParentWindow(new JPanel()));
	}

	@Test
	void drawsMultiLineTextCentredInItsBlock() {
		final BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		final java.awt.Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		JcUWindow.drawString(g, "WWWWWWWW\ni", 10, 30);
		g.dispose();
		// ink bands from top to bottom: [minX, maxX] per text line
		final java.util.List<int[]> bands = new java.util.ArrayList<>();
		boolean inBand = false;
		for (int y = 0; y < 100; y++) {
			int minX = Integer.MAX_VALUE, maxX = -1;
			for (int x = 0; x < 200; x++) {
				if ((img.getRGB(x, y) & 0xffffff) == 0) continue;
				minX = Math.min(minX, x);
				maxX = Math.max(maxX, x);
			}
			if (maxX < 0) {
				inBand = false;
				continue;
			}
			if (!inBand) bands.add(new int[] { minX, maxX, y });
			final int[] b = bands.get(bands.size() - 1);
			b[0] = Math.min(b[0], minX);
			b[1] = Math.max(b[1], maxX);
			inBand = true;
		}
		assertTrue(bands.size() >= 2, "two lines drawn");
		final int[] l1 = bands.get(0), l2 = bands.get(bands.size() - 1);
		assertTrue(l1[2] < 30 && l2[2] > 30, "first baseline at y=30, second below");
		assertEquals(10, l1[0], 3); // the wide line starts at x
		assertEquals((l1[0] + l1[1]) / 2.0, (l2[0] + l2[1]) / 2.0, 3); // the short line is centred under it
	}
}
