/*
 * A titled panel that shows a filterable list of items, with Remove, New and Save buttons that
 * only raise events. The full item set lives in mItems. Any change to it, or to the filter text,
 * reruns filter(), which copies the matching items into mVisibleItems, the list that gLst
 * displays. Double-clicking an entry raises EVENT_Selected. The buttons raise EVENT_Delete,
 * EVENT_New and EVENT_Save, so listeners do the real work, and deleteSelectedItems is a helper for
 * the delete case.
 */
package jc.lib.gui.window.dialog.generic.util;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import jc.lib.collection.filter.JcPriorityFilter;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.collection.list.observable.JcObservableListWrapper;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.controls.JcCFilterField;
import jc.lib.gui.itemselection.panels.JcCList;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.thread.event.JcEvent;

public class JcGenericItemListPanel <T> extends JPanel {
	private static final long serialVersionUID = -6591374235743991551L;

	public final JcEvent<JcGenericItemListPanel<T>> EVENT_Selected 	= new JcEvent<>();
	public final JcEvent<JcGenericItemListPanel<T>> EVENT_Delete 	= new JcEvent<>();
	public final JcEvent<JcGenericItemListPanel<T>> EVENT_New 		= new JcEvent<>();
	public final JcEvent<JcGenericItemListPanel<T>> EVENT_Save = new JcEvent<>();

	private final JcCFilterField gPanFilter = new JcCFilterField();
	private final JcCList<T> gLst;
	private final JcCButton gBtnRemove;
	private final JcCButton gBtnNew;
	private final JcCButton gBtnSave;

	/**
	 * Complete item set; callers change it through getBackingList, and every change re-filters the
	 * view.
	 */
	private final JcObservableListWrapper<T> mItems = new JcObservableListWrapper<>();
	/**
	 * Filtered subset shown by gLst; filter() replaces its contents as a whole.
	 */
	private final JcObservableListWrapper<T> mVisibleItems = new JcObservableListWrapper<>();

	public JcGenericItemListPanel(String pTitle) {
		// Adding to or removing from the backing list rebuilds the visible list automatically.
		this.mItems.EVENT_ITEMS_CHANGED.addListener(event -> this.filter());
		this.setBorder(new TitledBorder(pTitle));
		this.setLayout(new BorderLayout());
		this.gPanFilter.EVENT_FILTER_CHANGED.addListener(event -> this.filter());
		this.add(this.gPanFilter, BorderLayout.NORTH);
		this.gLst = new JcCList<>(this.mVisibleItems);
		this.gLst.EVENT_MOUSE_LEFT_DBLCLICK.addListener(event -> this.EVENT_Selected.trigger(this));
		final JScrollPane sp = new JScrollPane(this.gLst);
		this.add(sp);
		// The buttons do nothing themselves; what removing, creating or saving means is up to the
		// event listeners.
		this.gBtnRemove = new JcCButton("Entfernen", event -> this.EVENT_Delete.trigger(this));
		this.gBtnNew = new JcCButton("Neu", event -> this.EVENT_New.trigger(this));
		this.gBtnSave = new JcCButton("Speichern", event -> this.EVENT_Save.trigger(this));
		final JPanel p = new JPanel();
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(this.gBtnRemove);
		p.add(Box.createHorizontalGlue());
		p.add(this.gBtnNew);
		p.add(Box.createHorizontalGlue());
		p.add(this.gBtnSave);
		this.add(p, BorderLayout.SOUTH);
	}

	public void filter() {
		// A priority filter is built from the current filter text and applied to all items, not to
		// the already visible ones, so widening the text brings back hidden entries.
		final JcPriorityFilter<T> filter = new JcPriorityFilter<>(this.gPanFilter.getText());
		final JcArrayList<T> items = filter.filter(this.mItems);
		this.mVisibleItems.setItems(items);
	}

	// Util ------------------------------------------------------------------------------------------------------------

	public void deleteSelectedItems() {
		// Only the single selected item is handled; nothing happens when none is selected or the
		// user answers anything but YES.
		final T item = this.gLst.getSelectedItem();
		if (item == null) return;
		final JcEDialogResult ans = JcUDialog.showConfirm(this, "Wollen Sie '" + item + "' wirklich löschen?");
		if (ans != JcEDialogResult.YES) return;
		// Removing from mItems fires its change event, so filter() drops the entry from the
		// visible list as well.
		this.mItems.removeItem(item);
	}

	// Util ------------------------------------------------------------------------------------------------------------

	public JcObservableListWrapper<T> getBackingList() {
		// Changes made through this list drive the display, because each change re-filters.
		return this.mItems;
	}

	public void setSelectedItem(T pItem) {
		this.gLst.setSelectedItem(pItem);
	}

	public T getSelectedItem() {
		return this.gLst.getSelectedItem();
	}

	/**
	 * Leaves Save as the only enabled button.
	 */
	public void disableInstanceManagingButtons() {
		this.gBtnNew.setEnabled(false);
		this.gBtnRemove.setEnabled(false);
	}
}
