package jc.lib.gui.panel;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.layouts.JcELayout;
import jc.lib.gui.layouts.lm2.JcLayoutHelper;
import jc.lib.gui.window.frame.JcGSavingFrame;

class JcCPanelTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void panelInFrameResizesClosesAndRemembersEnabledChildren() throws Exception {
		final JcCPanel p = new JcCPanel("Status", JcELayout.JAVA_BORDER);
		assertEquals("Status", ((TitledBorder) p.getBorder()).getTitle());
		final JLabel north = new JLabel("n");
		final JButton center = new JButton("c");
		center.setEnabled(false);
		assertSame(p, p.addNorth(north).addCenter(center));
		assertSame(north, ((BorderLayout) p.getLayout()).getLayoutComponent(BorderLayout.NORTH));

		p.setEnabled(false);
		assertFalse(north.isEnabled());
		p.setEnabled(true);
		assertTrue(north.isEnabled());
		assertFalse(center.isEnabled()); // was disabled before
		p.setEnabledAll(true);
		assertTrue(center.isEnabled());

		final AtomicInteger resized = new AtomicInteger(), closing = new AtomicInteger();
		p.EVENT_PANEL_RESIZED.addListener(x -> resized.incrementAndGet());
		p.EVENT_PANEL_CLOSING.addListener(x -> closing.incrementAndGet());
		final JcGSavingFrame[] f = new JcGSavingFrame[1];
		edt(() -> {
			f[0] = p.showInFrame(false, "panel", false);
			f[0].setBounds(10, 10, 300, 200);
			f[0].setVisible(true);
		});
		assertEquals(JFrame.DISPOSE_ON_CLOSE, f[0].getDefaultCloseOperation());
		waitForWindow(w -> w == f[0]);
		edt(() -> {});
		assertTrue(resized.get() > 0);
		assertTrue(p.getInnerWidth() < p.getWidth());
		edt(() -> f[0].getContentPane().remove(p));
		edt(() -> {});
		assertEquals(1, closing.get());
	}

	@Test
	void layoutsSizesAndShortcuts() {
		assertTrue(JcCPanel.createBoxX("x").getLayout() instanceof BoxLayout);
		assertEquals(BoxLayout.Y_AXIS, ((BoxLayout) JcCPanel.createBoxY().getLayout()).getAxis());
		assertTrue(JcCPanel.createBorderLayout().getLayout() instanceof BorderLayout);
		final JFrame f = new JFrame();
		JcLayoutHelper.setLayout(f, JcELayout.JAVA_BOX_X);
		assertEquals(BoxLayout.X_AXIS, ((BoxLayout) f.getContentPane().getLayout()).getAxis());
		f.dispose();

		final JcCPanel p = new JcCPanel(JcELayout.Y);
		p.setAllSizes(120, 30);
		assertEquals(new Dimension(120, 30), p.getMaximumSize());
		p.setWidth(50);
		assertEquals(50, p.getMinimumSize().width);
		assertEquals(50, p.getPreferredSize().width);
		p.setMaximumSize_max();
		assertEquals(Short.MAX_VALUE, p.getMaximumSize().height);
		final Component glue = p.cvg(true);
		p.chs(7, true);
		assertEquals(2, p.getComponentCount());
		assertSame(glue, p.getComponent(0));
		assertEquals(7, p.getComponent(1).getPreferredSize().width);
		p.setBorder_empty();
		assertEquals(new Dimension(62, 12), JcLayoutHelper.addContainerInsets(p, 50, 0));
		assertTrue(p.getBorder() instanceof EmptyBorder);
		assertNull(p.getParentWindow());

		// wrapped tabs (titled, several components, bordered) are added too
		assertSame(p, p.addTab("Tab", JcELayout.JAVA_BOX_X, new JLabel("a"), new JLabel("b")).getParent());
		assertSame(p, p.addTab_border(null, null, null, new JLabel("c"), null, null).getParent());
		for (final boolean modal : new boolean[] { false, true })
			assertEquals(modal, new JcCPanel().showInDialog(null, "d", modal, false).isModal());
	}

	@Test
	void buttonsPanelPutsGapsAndGlue() {
		final JButton a = new JButton("a"), b = new JButton("b"), c = new JButton("c");
		final JcCButtonsPanel p = new JcCButtonsPanel("Actions", 9, a, b, null, c);
		assertEquals("Actions", ((TitledBorder) p.getBorder()).getTitle());
		// a, strut, b, strut, glue, c
		assertEquals(6, p.getComponentCount());
		assertEquals(9, p.getComponent(1).getPreferredSize().width);
		assertEquals(Short.MAX_VALUE, p.getComponent(4).getMaximumSize().width);
		p.setEnabled_all(false, c);
		assertFalse(a.isEnabled());
		assertTrue(c.isEnabled());
	}
}
