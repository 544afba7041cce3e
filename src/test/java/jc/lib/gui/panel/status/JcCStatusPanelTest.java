package jc.lib.gui.panel.status;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jc.lib.gui.controls.JcGStatusPanel;
import jc.lib.lang.JcUClipboard;

class JcCStatusPanelTest {

	@Test
	void logShowsSymbolAndTextAndErrorsGoToClipboard() throws Exception {
		final JcCStatusPanel p = new JcCStatusPanel();
		final JLabel symbol = find(p.getSymbol(), JLabel.class);
		p.logWorking("loading");
		edt(() -> {});
		edt(() -> {});
		assertEquals("\u27F3", symbol.getText());
		assertEquals(JcEStatusSymbol.WORKING.getColor(), symbol.getForeground());
		assertEquals("loading", p.getStatus().getText());
		assertFalse(p.getStatus().isEditable());

		p.log("still loading"); // keeps the symbol
		p.logOK("done");
		edt(() -> {});
		edt(() -> {});
		assertEquals("\u2714", symbol.getText());
		assertEquals("done", p.getStatus().getText());

		p.logError(new IllegalStateException("disk full"));
		edt(() -> {});
		edt(() -> {});
		assertEquals("\u2718", symbol.getText());
		assertEquals("disk full", p.getStatus().getText());
		assertTrue(symbol.getToolTipText().contains("disk full"), symbol.getToolTipText());
		edt(() -> { for (final MouseListener l : symbol.getMouseListeners()) l.mouseClicked(null); });
		final String copied = JcUClipboard.getContents();
		assertTrue(copied.contains("IllegalStateException") && copied.contains("disk full"), copied);

		// every symbol has a glyph in the font in use
		final Font font = symbol.getFont();
		for (final JcEStatusSymbol s : JcEStatusSymbol.values()) {
			assertEquals(-1, font.canDisplayUpTo(s.getSymbol()), s + " in " + font);
		}
		assertEquals(JcUStatusSymbol.STRING_WARNING, JcEStatusSymbol.WARNING.getSymbol());
	}

	@Test
	void statusPanelAppliesTextDelayed() throws Exception {
		final JcGStatusPanel p = new JcGStatusPanel("State:", "idle");
		assertEquals("State:", p.getLabel());
		assertEquals("idle", p.getText());
		p.updateText("a");
		p.updateText("b");
		final long end = System.currentTimeMillis() + 2000;
		while (!"b".equals(p.getText()) && System.currentTimeMillis() < end) Thread.sleep(20);
		assertEquals("b", p.getText());
	}
}
