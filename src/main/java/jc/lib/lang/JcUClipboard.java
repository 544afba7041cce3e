package jc.lib.lang;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

/** Reads and writes the system clipboard as text. */
public final class JcUClipboard {

	private JcUClipboard() {}

	private static Clipboard getClipboard() {
		return Toolkit.getDefaultToolkit().getSystemClipboard();
	}

	/** @return the clipboard text, or null if it holds no text or cannot be read */
	public static String getContents() {
		try {
			final Clipboard cb = getClipboard();
			if (!cb.isDataFlavorAvailable(DataFlavor.stringFlavor)) return null;
			return (String) cb.getData(DataFlavor.stringFlavor);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void setContents(final String pText) {
		final StringSelection sel = new StringSelection(pText);
		getClipboard().setContents(sel, sel);
	}
}
