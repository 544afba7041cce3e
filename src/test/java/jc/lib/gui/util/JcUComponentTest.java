package jc.lib.gui.util;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.enums.JcEAxis;
import jc.lib.gui.enums.JcEDimendionSelector;
import jc.lib.gui.enums.JcEOrientation;
import jc.lib.gui.enums.JcEParentComponentAccessMethod;
import jc.lib.gui.panel.fileselection.JcCFileSelectionPanel;
import jc.lib.math.enums.JcEExtremumSelector;

class JcUComponentTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void setsAndEqualisesSizes() {
		final JButton b = new JButton("status");
		JcUComponent.setAllSizes(b, 120, 30); // as the app sizes its status symbol
		final Dimension d = new Dimension(120, 30);
		assertEquals(d, b.getSize());
		assertEquals(d, b.getMinimumSize());
		assertEquals(d, b.getPreferredSize());
		assertEquals(d, b.getMaximumSize());

		final JButton small = new JButton("a"), wide = new JButton("a much wider caption");
		final int h = small.getPreferredSize().height;
		final int w = wide.getPreferredSize().width;
		JcUComponent.setSizesByMinMax(List.of(small, wide), JcEExtremumSelector.MAX, JcEAxis.X, JcEDimendionSelector.ALL);
		for (final JButton x : List.of(small, wide)) {
			assertEquals(w, x.getPreferredSize().width);
			assertEquals(w, x.getMinimumSize().width);
			assertEquals(w, x.getMaximumSize().width);
		}
		assertEquals(h, small.getPreferredSize().height); // the other axis stays

		JcUComponent.setWidth(small, 77, JcEDimendionSelector.MIN_PREF);
		assertEquals(77, small.getMinimumSize().width);
		assertEquals(77, small.getPreferredSize().width);
		assertEquals(w, small.getMaximumSize().width);
		JcUComponent.setWidth(small, JcUComponent.NO_CHANGE, JcEDimendionSelector.ALL);
		assertEquals(77, small.getPreferredSize().width);

		final JButton to = new JButton("b");
		JcUComponent.transferSizesTo(new Component[] { small, wide }, to, JcEOrientation.HORIZONTAL, JcEExtremumSelector.MIN);
		assertEquals(77, to.getMinimumSize().width);
		assertEquals(77, to.getPreferredSize().width);
		assertEquals(w, to.getMaximumSize().width);
	}

	@Test
	void findsParentsAndChildren() {
		final JFrame d = new JFrame();
		final JPanel outer = new JPanel(), inner = new JPanel();
		final JButton b1 = new JButton("1"), b2 = new JButton("2");
		outer.add(b1);
		outer.add(inner);
		inner.add(b2);
		d.add(outer);
		assertEquals(List.of(b1), JcUComponent.getChildren(outer, JButton.class, false));
		assertEquals(List.of(b1, b2), JcUComponent.getChildren(outer, JButton.class, true));
		assertSame(d, JcUComponent.getParentFrame(b2));
		assertSame(d, JcUComponent.getParentWindow(b2));
		assertNull(JcUComponent.getParentDialog(b2));
		assertEquals("JButton (2)", JcUComponent.getName(b2));
	}

	@Test
	void runsCodeWhenTheWindowIsShown() throws Exception {
		final JFrame f = new JFrame();
		final JPanel p = new JPanel();
		f.add(p);
		final CountDownLatch ran = new CountDownLatch(1);
		JcUComponent.runWhenComponentShown(p, JcEParentComponentAccessMethod.IMMEDIATELY, ran::countDown);
		Thread.sleep(200);
		assertEquals(1, ran.getCount(), "not before the window shows");
		edt(() -> f.setVisible(true));
		assertTrue(ran.await(5, TimeUnit.SECONDS));

		final CountDownLatch ranAgain = new CountDownLatch(1);
		JcUContainer.runWhenContainerShown(f, ranAgain::countDown); // already visible: at once
		assertTrue(ranAgain.await(5, TimeUnit.SECONDS));

		assertThrows(IllegalStateException.class, () -> JcUComponent.runWhenComponentShown(new JPanel(), JcEParentComponentAccessMethod.IMMEDIATELY, () -> {}));
	}

	@Test
	void alignsLabelWidthsOfLabeledControls() {
		final JPanel form = new JPanel();
		form.setLayout(new BoxLayout(form, BoxLayout.Y_AXIS));
		final JcCFileSelectionPanel a = new JcCFileSelectionPanel(), b = new JcCFileSelectionPanel();
		a.setTitle("In:");
		b.setTitle("Output folder:");
		final JPanel nested = new JPanel();
		nested.add(b);
		form.add(a);
		form.add(nested);
		final int wide = b.getPreferredLabelWidth();
		assertTrue(wide > a.getPreferredLabelWidth());

		JcUContainer.alignLabeledElements(form, false); // b is nested: not reached
		assertTrue(a.getLabelComponent().getMinimumSize().width < wide);
		JcUContainer.alignLabeledElements(form, true);
		assertEquals(wide, a.getLabelComponent().getMinimumSize().width);
		assertEquals(wide, b.getLabelComponent().getMinimumSize().width);
	}
}
