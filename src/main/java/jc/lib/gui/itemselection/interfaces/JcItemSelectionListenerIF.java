package jc.lib.gui.itemselection.interfaces;

import java.util.List;

/**
 * Interface that can be attached to a
 * {@link jc.lib.gui.itemselection.panels.JcCList}.
 * 
 */
public interface JcItemSelectionListenerIF<T> {
	/**
	 * JcCList passes itself as source, the selection at click time, and the mouse event's click
	 * count.
	 */
	public void iJcItemSelectionListener_itemsSelected(Object pSource, List<T> pItems, int pClickCount);
}
