package jc.lib.gui.panel;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JcCTableLayoutPanelTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void columnsGetTheWidthOfTheirWidestCell() throws Exception {
		final JcCTableLayoutPanel p = new JcCTableLayoutPanel();
		final JLabel hey = new JLabel("hey"), long1 = new JLabel("fdgfsdgss"), tr = new JLabel("tr534f5t"), jo = new JLabel("jo");
		p.addTab(hey);
		p.addTab(long1);
		p.addTab(new JLabel("536z5vg5eggz4"));
		p.addLineBreak();
		p.addTab(tr);
		p.addTab(jo);
		final JLabel last = new JLabel("gf4nc83rn934c4983cn4");
		p.addTab(last);
		p.addLineBreak();
		final Component box = p.addTab("Title", new JLabel("eins"), new JLabel("zwei"));
		assertTrue(box instanceof JPanel);
		assertEquals(3, ((JPanel) box).getComponentCount());
		final JPanel done = p.addLine(new JLabel("x")); // ends the third line (box, x)
		assertNotNull(done);
		assertEquals(3, p.getPanel().getComponentCount());

		final JFrame[] f = new JFrame[1];
		edt(() -> {
			f[0] = new JFrame("t");
			f[0].add(p.getPanel());
			f[0].setBounds(0, 0, 500, 300);
			f[0].setVisible(true);
		});
		waitForWindow(w -> w == f[0]);
		for (int i = 0; i < 5; i++) edt(() -> {});
		final int col0 = Math.max(Math.max(hey.getWidth(), tr.getWidth()), box.getWidth());
		assertEquals(col0, hey.getWidth());
		assertEquals(col0, tr.getWidth());
		assertEquals(col0, box.getWidth());
		assertEquals(Math.max(long1.getPreferredSize().width, jo.getWidth()), jo.getWidth());
		assertEquals(long1.getWidth(), jo.getWidth());
		assertEquals(jo.getX() + jo.getWidth(), last.getX()); // third column starts at the same x
	}
}
