package jc.lib.gui.menu;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.lang.exception.handling.JcEExceptionHandlingMeasure;
import jc.lib.lang.exception.handling.JcExceptionHandling;

class JcPopupMenuTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void itemsRunTheirCodeAndFailuresGoToTheHandling() throws Exception {
		final List<String> ran = new ArrayList<>();
		final AtomicReference<Throwable> caught = new AtomicReference<>();
		final JcExceptionHandling<Object> handling = new JcExceptionHandling<>(JcEExceptionHandlingMeasure.RETURN_CUSTOM).setDefaultReturnHandler(t -> {
			caught.set(t);
			return null;
		});
		final JcPopupMenu m = new JcPopupMenu("ctx");
		m.addMenuItem_safe("ok", () -> ran.add("ok"), handling);
		m.addMenuItem_safe("fail", () -> {
			throw new java.io.IOException("no browser");
		}, handling);
		m.addSeparator();
		m.addMenuEntry("entry", () -> ran.add("entry"));
		m.addMenuItem(new JMenuItem("plain"), e -> ran.add("plain"));

		press(m, "ok");
		press(m, "entry");
		press(m, "plain");
		assertEquals(List.of("ok", "entry", "plain"), ran);
		assertNull(caught.get());
		press(m, "fail");
		assertEquals("no browser", caught.get().getMessage());
		assertEquals(5, m.getComponentCount());
	}

	@Test
	void attachedMenuOpensOnThePopupTrigger() throws Exception {
		final JFrame f = new JFrame();
		final JLabel target = new JLabel("right-click me");
		final JcPopupMenu m = new JcPopupMenu();
		m.addMenuEntry("x", () -> {});
		edt(() -> {
			f.add(target);
			f.setBounds(50, 50, 300, 200);
			f.setVisible(true);
			m.attachToComponent(target);
		});
		waitForWindow(w -> w == f);
		final Robot r = new Robot();
		r.setAutoDelay(50);
		r.mouseMove(target.getLocationOnScreen().x + 10, target.getLocationOnScreen().y + 10);
		for (final int button : new int[] { InputEvent.BUTTON1_DOWN_MASK, InputEvent.BUTTON3_DOWN_MASK }) { // a real click, as the platform sends it
			r.mousePress(button);
			r.mouseRelease(button);
			r.waitForIdle();
			edt(() -> {});
			assertEquals(button == InputEvent.BUTTON3_DOWN_MASK, m.isVisible());
		}
		assertSame(target, m.getInvoker());
		assertEquals(target.getLocationOnScreen().x + 10, m.getLocationOnScreen().x);
	}
}
