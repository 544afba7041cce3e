/*
 * Static helpers that let the user pick from the sorted set of image formats returned by
 * JcUImageFormats. One helper picks a single format with the first entry preselected, the other
 * picks several with nothing preselected. Each returns the dialog's result unchanged.
 */
package jc.lib.gui.window.dialog.images;

import java.awt.Window;
import java.util.TreeSet;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.gui.itemselection.windows.JcGItemMultiSelectDialog;
import jc.lib.gui.itemselection.windows.JcGItemSelectionDialog;
import jc.lib.io.files.images.JcUImageFormats;

public class JcGImageFormatsDialog {

	public static String getImageFormat(Window pOwner) {
		final TreeSet<String> formats = JcUImageFormats.getFormats();
		// A TreeSet iterates in natural order, so the default is the alphabetically smallest
		// format name.
		final String def = JcUIterable._getFirst(formats);
		final String selected = JcGItemSelectionDialog.getItem(formats, "Select Image Format", pOwner, def);
		return selected;
	}

	public static JcArrayList<String> getImageFormats(Window pOwner) {
		final TreeSet<String> formats = JcUImageFormats.getFormats();
		final JcArrayList<String> selected = JcGItemMultiSelectDialog.getItems(pOwner, "Select Image Format", formats, null);
		return selected;
	}

}
