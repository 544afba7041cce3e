package jc.lib.gui.window.frame;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.window.dialog.JcGSavingDialog;

class JcGSavingFrameTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	private static JcGSavingFrame frame(final String pName) throws Exception {
		final AtomicReference<JcGSavingFrame> f = new AtomicReference<>();
		edt(() -> f.set(new JcGSavingFrame(pName)));
		return f.get();
	}

	@Test
	void frameRemembersItsBoundsAcrossRuns() throws Exception {
		final String name = "savingFrameTest" + System.nanoTime();
		final JcGSavingFrame f1 = frame(name);
		assertFalse(f1.isVisible());
		assertEquals(new Rectangle(0, 0, 400, 400), f1.getBounds()); // nothing saved yet: defaults
		edt(() -> {
			f1.setVisible(true);
			f1.setBounds(120, 80, 500, 300);
		});
		Thread.sleep(200);
		final Rectangle saved = f1.getBounds();
		edt(f1::dispose);

		final JcGSavingFrame f2 = frame(name);
		assertEquals(saved, f2.getBounds());
		edt(() -> f2.setVisible(true));
		assertEquals(java.awt.Frame.NORMAL, f2.getExtendedState());
		edt(f2::dispose);

		assertEquals(new Rectangle(0, 0, 400, 400), frame(name + "other").getBounds());
	}

	@Test
	void dialogRemembersItsBounds() throws Exception {
		final String name = "savingDialogTest" + System.nanoTime();
		final AtomicReference<JcGSavingDialog> d = new AtomicReference<>();
		edt(() -> d.set(new JcGSavingDialog(null, name, null)));
		assertTrue(d.get().isModal());
		assertEquals(new Rectangle(200, 200, 400, 400), d.get().getBounds());
		edt(() -> {
			d.get().setBounds(50, 60, 320, 240);
			d.get().dispose();
		});
		edt(() -> d.set(new JcGSavingDialog(null, name, null)));
		assertEquals(new Rectangle(50, 60, 320, 240), d.get().getBounds());
	}
}
