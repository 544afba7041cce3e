package jc.lib.container.collection;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * Lets an item's UI component report a click back to its list.
 */
public interface JcObservableListListenerIf<T> {
	void componentSelected(T pItem, Component pUiComponent, MouseEvent pMouseEvent);
}
