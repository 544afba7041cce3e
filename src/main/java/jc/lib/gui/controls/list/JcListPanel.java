/*
 * Shows the items of an observable list as a vertical stack of item-supplied panels in a scroll
 * pane, and tracks one selected item. A listener on the backing list calls refreshList on each
 * change. componentSelected receives clicks, updates every item's selected flag and notifies the
 * selection listeners. setSelectedIndex and setSelectedItem change the selection from code without
 * notifying them.
 */
package jc.lib.gui.controls.list;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

import jc.lib.container.collection.JcEListItemChange;
import jc.lib.container.collection.JcICollection;
import jc.lib.container.collection.JcICollectionListener;
import jc.lib.container.collection.JcObservableListListenerIf;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.collection.list.observable.JcObservableListWrapper;
import jc.lib.gui.itemselection.interfaces.JcItemSelectionListenerIF;
import jc.lib.gui.listeners.JcUiComponentCreationListener;

public class JcListPanel<T extends JcListDisplayableIf<T>> extends JScrollPane implements JcObservableListListenerIf<T>{
	private static final long	serialVersionUID	= -5379387760708063475L;

	private Box gMainPanel;
	private final ArrayList<JcItemSelectionListenerIF<T>>			mSelectionListeners	= new ArrayList<>();
	private final ArrayList<JcUiComponentCreationListener>			mUiCreationListeners= new ArrayList<>();
	private final JcObservableListWrapper<T> mList;
	private T 	mSelectedItem;
	private int mSelectedIndex;

	public JcListPanel() {
		this(new JcObservableListWrapper<>());
	}

	public JcListPanel(final JcObservableListWrapper<T> pCollection) {
		mList = pCollection;
		// The change type is ignored; refreshList decides what to do from the item alone.
		mList.addListener(new JcICollectionListener<T>() {

			@Override public void iJcCollection_changed(final JcICollection<T> pCollection, final T pItem, final JcEListItemChange pChangeType) {
				refreshList(pItem);
			}
		});
		gMainPanel		= Box.createVerticalBox();
		gMainPanel.setBorder(new LineBorder(Color.CYAN));
		setViewportView(gMainPanel);
		// Scrolls 64 pixels per wheel or arrow step.
		getVerticalScrollBar().setUnitIncrement(64);
	}

	public JcObservableListWrapper<T> getBackingList() {
		return mList;
	}

	/**
	 * A null item rebuilds the whole stack. Otherwise an item still in the list is taken as added
	 * and its panel is appended at the end of the box, and an item no longer in the list has its
	 * panel removed.
	 */
	protected void refreshList(final T pItem) {
		if (pItem == null) {
			/// list value change; recreate list
			gMainPanel.removeAll();
			for (final T t : mList) {
				// Read before getUiPanel so that creation listeners fire only for panels that did
				// not exist before this call.
				final boolean	created	= !t.isUiPanelCreated();
				final JComponent	panel	= t.getUiPanel(this);
				gMainPanel.add(panel);
				if (created)
					for (final JcUiComponentCreationListener l : mUiCreationListeners)
						l.componentCreated(panel);
			}
			doLayout();
		} else {
			/// single item added/removed
			if (mList.getFirstIndexOf(pItem) >= 0) gMainPanel.add(pItem.getUiPanel(this));
			else gMainPanel.remove(pItem.getUiPanel(this));
		}
	}

	public void addListener_Selection(final JcItemSelectionListenerIF<T> pListener){
		mSelectionListeners.add(pListener);
	}

	public void addListener_UiCreation(final JcUiComponentCreationListener pListener){
		mUiCreationListeners.add(pListener);
	}

	@Override @SuppressWarnings("null")
	public void componentSelected(final T pItem, final Component pUiComponent, final MouseEvent pMouseEvent) {
		mSelectedItem = pItem;
		// Selection is matched by component identity, not by pItem: the item whose panel is the
		// clicked component is selected and all others are cleared. With three items and the
		// second panel clicked, mSelectedIndex becomes 1.
		for (int i=0; i<mList.getItemCount();i++) {
			final T t = mList.getItem(i);
			if (pUiComponent == t.getUiPanel(null)) {
				mSelectedIndex	= i;
				t.setSelected(true);
			} else {
				t.setSelected(false);
			}
		}

		// Listeners get a one-element list and the click count, so a double click arrives as 2.
		final ArrayList<T> list = new ArrayList<>();
		list.add(pItem);
		for (final JcItemSelectionListenerIF<T> l : mSelectionListeners)
			l.iJcItemSelectionListener_itemsSelected(this, list, pMouseEvent.getClickCount());
	}

	public void setSelectedItem(final T pTrack) {
		final int index = mList.getFirstIndexOf(pTrack);
		setSelectedIndex(index);
	}

	public T getSelectedItem() {
		return mSelectedItem;
	}

	public void setSelectedIndex(final int pSelectedListIndex) {
		// Deselects the previous item first; -1 clears the selection, and any index outside
		// -1..count-1 throws IndexOutOfBoundsException.
		if (mSelectedItem != null) mSelectedItem.setSelected(false);
		mSelectedIndex = pSelectedListIndex;
		if (pSelectedListIndex == -1) {
			mSelectedItem = null;
		} else if (pSelectedListIndex < -1 || mList.getItemCount() <= pSelectedListIndex) {
			throw new java.lang.IndexOutOfBoundsException();
		} else {
			final T item = mList.getItem(mSelectedIndex);
			if (item != null) {
				mSelectedItem = item;
				mSelectedItem.setSelected(true);
			}
		}
	}

	public int getSelectedIndex() {
		return mSelectedIndex;
	}

	public void ensureIndexIsVisible(final int pListIndex) {
		final T item	= mList.getItem(pListIndex);
		final Component panel	= item.getUiPanel(this);
		scrollRectToVisible(panel.getBounds());
	}

	public JcArrayList<T> getSelectedItems() {
		final JcArrayList<T> ret = new JcArrayList<>();
		// Only one selection is tracked, so the result holds zero or one item.
		if (mSelectedItem != null)
			ret.addItem(mSelectedItem);
		return ret;
	}
}
