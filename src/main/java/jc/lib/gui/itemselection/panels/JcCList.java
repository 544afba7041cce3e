package jc.lib.gui.itemselection.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.DefaultListCellRenderer;
import javax.swing.InputMap;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jc.lib.collection.tuples.JcPair;
import jc.lib.container.collection.JcEListItemChange;
import jc.lib.container.collection.JcICollection;
import jc.lib.container.collection.JcICollectionListener;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.collection.list.observable.JcObservableListWrapper;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.gui.enums.JcEAlignment;
import jc.lib.gui.itemselection.enums.JcEListSelectionModel;
import jc.lib.gui.itemselection.interfaces.JcItemSelectionListenerIF;
import jc.lib.gui.listeners.JcMouseListenerIf;
import jc.lib.gui.listeners.JcUMouseListener;
import jc.lib.gui.util.JcUGui;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.lang.variable.JcUArray;

/**
 * Instances of this class manage lists of objects of type T.<br>
 * The items are kept in an observable backing list and shown in a
 * {@link JList}.
 * 
 */
public class JcCList<T> extends JPanel implements JcICollectionListener<T>, Iterable<T> {
	private static final long								serialVersionUID		= -6441962652920355067L;
	/**
	 * Triggered when the selection of this component changes.<br>
	 */
	public final JcEvent<JcPair<JcCList<T>, ListSelectionEvent>>	EVENT_ITEM_SELECTED	= new JcEvent<>();
	public final JcEvent<JcPair<JcCList<T>, MouseEvent>>	EVENT_MOUSE	= new JcEvent<>();
	/**
	 * Triggered when the left mouse button has been single clicked on this
	 * component.
	 */
	public final JcEvent<JcCList<T>>				EVENT_MOUSE_LEFT_CLICK	= new JcEvent<>();
	/**
	 * Triggered when the left mouse button has been double clicked on this
	 * component.
	 */
	public final JcEvent<JcCList<T>>				EVENT_MOUSE_LEFT_DBLCLICK	= new JcEvent<>();

	private final JList<T>										gList					= new JList<>();
	private final JScrollPane									gScrollPanel			= new JScrollPane();
	private final JcObservableListWrapper<T>								mBackingList;

	public JcCList() {
		this(new JcObservableListWrapper<T>());
	}

	/**
	 * @param pBackingList
	 */
	public JcCList(final JcObservableListWrapper<T> pBackingList) {
		this.mBackingList = pBackingList;
		this.mBackingList.addListener(this);
		this.setLayout(new BorderLayout());
		this.setScrolling(true);

		this.gList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(final ListSelectionEvent pE) {
				JcCList.this.EVENT_ITEM_SELECTED.trigger(new JcPair<>(JcCList.this, pE));
			}
		});
		this.gList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent pE) {
				if (pE.getClickCount() == 1 && pE.getButton() == MouseEvent.BUTTON1) {
					JcCList.this.EVENT_MOUSE_LEFT_CLICK.trigger(JcCList.this);
				}
				if (pE.getClickCount() == 2 && pE.getButton() == MouseEvent.BUTTON1) {
					JcCList.this.EVENT_MOUSE_LEFT_DBLCLICK.trigger(JcCList.this);
				}
			}
		});
	}

	public JcObservableListWrapper<T> getBackingList() {
		return this.mBackingList;
	}

	/**
	 * Make sure that the item under the given index is visible.
	 * @param pListIndex
	 */
	public void ensureIndexIsVisible(final int pListIndex) {
		this.gList.ensureIndexIsVisible(pListIndex);
	}

	/**
	 * Resets the backing list, clearing all entries.<br>
	 * Then adds all elements of the given pList.<br>
	 * As last step sets the selection to whatever was selected before.
	 * 
	 * @param pList
	 */
	public void setListData(final Iterable<? extends T> pList) {
		final T sel = this.getSelectedItem();
		this.mBackingList.setItems(pList);
		this.setSelectedItem(sel);
	}

	public void setListData(T... pItems) {
		final T sel = this.getSelectedItem();
		this.mBackingList.setItems(pItems);
		this.setSelectedItem(sel);
	}

	/**
	 * Enables or disables scrolling in this Panel.
	 * 
	 * @param pEnabled
	 */
	public void setScrolling(final boolean pEnabled) {
		if (pEnabled) {
			this.remove(this.gList);
			this.gScrollPanel.setViewportView(this.gList);
			this.add(this.gScrollPanel);
		} else {
			this.gScrollPanel.setViewportView(null);
			this.remove(this.gScrollPanel);
			this.add(this.gList);
		}
	}

	/**
	 * Enables or disables horizontal and/or vertical scrolling at the panel.
	 * 
	 * @param pHorizontal
	 * @param pVertical
	 */
	public void setScrolling(final boolean pHorizontal, final boolean pVertical) {
		if (this.gScrollPanel == null) return;
		final int H_NEED = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
		final int H_OFF = JScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
		final int V_NEED = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
		final int V_OFF = JScrollPane.VERTICAL_SCROLLBAR_NEVER;

		this.gScrollPanel.setHorizontalScrollBarPolicy(pHorizontal ? JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.gScrollPanel.setVerticalScrollBarPolicy(pVertical ? JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED : JScrollPane.VERTICAL_SCROLLBAR_NEVER);
	}

	/**
	 * @return a copy of the items managed by this object
	 */
	public JcArrayList<T> getAllItems() {
		final JcArrayList<T> ret = new JcArrayList<>(this.mBackingList);
		return ret;
	}

	/**
	 * Queries if a given index is selected
	 * 
	 * @param pIndex the list index
	 * @return true if the index is selected
	 */
	public boolean isSelectedIndex(final int pIndex) {
		return this.gList.isSelectedIndex(pIndex);
	}

	public T getSelectedItem() {
		return this.gList.getSelectedValue();
	}

	public List<T> getSelectedItems() {
		return this.gList.getSelectedValuesList();
	}

	/**
	 * Sets the selection mode of the list.
	 * 
	 * @param pSelectionMode
	 */
	public void setSelectionMode(JcEListSelectionModel pSelectionMode) {
		this.gList.setSelectionMode(pSelectionMode.getModelValue());
	}

	public T[] getSelectedItemsAsArray() {// using this produces an unchecked cast
		List<T> list = getSelectedItems();
		Object[] ret = new Object[list.size()];
		for (int c = 0; c < list.size(); c++) {
			ret[c] = list.get(c);
		}
		return JcUArray._toGenericArray(ret);
	}

	public int getSelectedIndex() {
		return this.gList.getSelectedIndex();
	}

	public void setSelectedIndex(final int pIndex) {
		this.gList.setSelectedIndex(pIndex);
	}

	/**
	 * @param pItem
	 */
	public void setSelectedItem(final T pItem) {
		final int listIndex = this.mBackingList.getFirstIndexOf(pItem);
		this.gList.setSelectedIndices(new int[] { listIndex });
	}

	/**
	 * @param pItems
	 */
	public void setSelectedItems(final Iterable<T> pItems) {
		final HashMap<T, Integer> title2index = new HashMap<>();
		for (int i = 0; i < this.mBackingList.getItemCount(); i++) {
			final T t = this.mBackingList.getItem(i);
			title2index.put(t, i);
		}
		final int count = JcUIterable.getItemCount(pItems);
		int arrayIndex = 0;
		final int[] indices = new int[count];
		for (final T t : pItems) {
			final Integer indexR = title2index.get(t);
			if (indexR == null) continue;
			final int index = indexR;
			indices[arrayIndex++] = index;
		}
		// only the slots filled with found items
		this.gList.setSelectedIndices(Arrays.copyOf(indices, arrayIndex));
	}

	/**
	 * Selects the given items in the list.
	 * 
	 * @param pItems
	 */
	public void setSelectedItems(T... pItems) {
		this.setSelectedItems(JcUIterable.toArrayList(pItems));
	}

	/**
	 * @param pItemTitles
	 */
	public void setSelectedItems_byTitle(final ArrayList<String> pItemTitles) {
		final HashMap<String, Integer> title2index = new HashMap<>();
		for (int i = 0; i < this.mBackingList.getItemCount(); i++) {
			final T t = this.mBackingList.getItem(i);
			final String title = t == null ? null : t.toString();
			title2index.put(title, i);
		}
		final int[] indices = new int[pItemTitles.size()];
		int listIndex = 0;
		for (final String title : pItemTitles) {
			final Integer indexR = title2index.get(title);
			if (indexR == null) continue;
			final int index = indexR;
			indices[listIndex++] = index;
		}
		// only the slots filled with found titles
		this.gList.setSelectedIndices(Arrays.copyOf(indices, listIndex));
	}

	public void setSelectedItems_byTitle(final String... pItemTitles) {
		this.setSelectedItems_byTitle(JcUIterable.toArrayList(pItemTitles));
	}

	/**
	 * Removes all items that are currently selected, if any, from the backing
	 * list.
	 * 
	 * @see JcObservableListWrapper#removeItems(Iterable)
	 */
	public void removeSelectedItems() {
		this.getBackingList().removeItems(this.getSelectedItems());
	}

	/**
	 * Removes all items from the internal backing list.<br>
	 * The internal backing list is an instance of the class
	 * {@link JcObservableListWrapper}
	 */
	public void removeAllItems() {
		this.getBackingList().removeAllItems();
	}

	public void setMinPrefSize(final int pMinWidth, final int pMinHeight, final int pPrefWidth, final int pPrefHeight) {
		this.setMinimumSize(new Dimension(pMinWidth, pMinHeight));
		this.setPreferredSize(new Dimension(pPrefWidth, pPrefHeight));
	}

	/**
	 * Use
	 * {@link jc.lib.gui.itemselection.panels.JcCList#addMouseListenerJc(JcMouseListenerIf)}
	 * instead.
	 * 
	 * @param pListener the listener notified on mouse clicks on the list
	 */
	@Deprecated
	public void addItemSelectionListener(final JcItemSelectionListenerIF<T> pListener) {
		this.gList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent pArg0) {
				pListener.iJcItemSelectionListener_itemsSelected(JcCList.this, JcCList.this.getSelectedItems(), pArg0.getClickCount());
			}

		});
	}

	/**
	 * @see JcCList#gList
	 * @param pL
	 */
	@Override
	public synchronized void addMouseListener(final MouseListener pL) {
		this.gList.addMouseListener(pL);
	}

	/**
	 * @see JcCList#gList
	 * @param pL
	 */
	@Override
	public synchronized void addKeyListener(final KeyListener pL) {
		this.gList.addKeyListener(pL);
	}

	/**
	 * @see jc.lib.gui.listeners.JcMouseListenerIf
	 * @see JcCList#gList
	 * @param pListener
	 */
	public synchronized void addMouseListenerJc(final JcMouseListenerIf pListener) {
		JcUMouseListener.appendListenerTo(this.gList, pListener);
	}

	/**
	 * Transfers the items from the backing list to the displayed list.
	 * @see #refresh()
	 */
	public void refreshListData(){
		this.displayChanges();
	}
	
	/**
	 * Transfers the items from the backing-list to the local list.<br>
	 * Keeps the previously selected index, clamped to the new item count.
	 */
	private void displayChanges() {
		final int index = this.gList.getSelectedIndex();
		final Object[] arr = this.mBackingList.toArray();
		this.gList.setListData((T[]) arr);
		this.gList.setSelectedIndex(Math.min(index, this.mBackingList.getItemCount() - 1));
	}

	@Override
	public void setComponentPopupMenu(final JPopupMenu pPopup) {
		this.gList.setComponentPopupMenu(pPopup);
	}

	/** Refreshes the displayed items whenever the backing list changes. */
	@Override
	public void iJcCollection_changed(final JcICollection<T> pCollection, final T pItem, final JcEListItemChange pChange) {
		this.displayChanges();
	}

	@Override
	public Iterator<T> iterator() {
		return this.getBackingList().iterator();
	}

	public void setCellRenderer(final ListCellRenderer<? super T> pCellRenderer) {
		this.gList.setCellRenderer(pCellRenderer);
	}

	public JList<T> getGList() {
		return this.gList;
	}

	@Override
	public void setToolTipText(final String pText) {
		this.gList.setToolTipText(pText);
	}

	public InputMap getInputMap2() {
		return this.gList.getInputMap();
	}

	public ActionMap getActionMap2() {
		return this.gList.getActionMap();
	}

	public ListCellRenderer<? super T> getCellRenderer() {
		return this.gList.getCellRenderer();
	}

	@Override
	public void setBackground(final Color pColor) {
		System.out.println("GJcList.setBackground() gList=" + this.gList);
		super.setBackground(JcUGui.TRANSPARENT);
		if (this.gScrollPanel != null) this.gScrollPanel.setBackground(JcUGui.TRANSPARENT);

		if (this.gList != null) this.gList.setBackground(pColor);
	}

	public void setAlignmentX(final int pAlignmentCode) {
		this.gList.setAlignmentX(pAlignmentCode);
	}

	public void setItemAlign(final JcEAlignment pAlign) {
		final DefaultListCellRenderer renderer = (DefaultListCellRenderer) this.getCellRenderer();
		renderer.setHorizontalAlignment(pAlign.Code);
	}

	public void setSelectedIndices(final int[] pIndices) {
		this.gList.setSelectedIndices(pIndices);
	}

	/**
	 * Selects all items for which the given lambda returns true.
	 * @param pLambda
	 */
	public void setSelected(final JcULambda.JcLambda_TrBool<T> pLambda) {
		final JcObservableListWrapper<T> items = this.getBackingList();
		final JcArrayList<T> selected = new JcArrayList<>();
		for (int i = 0; i < items.getItemCount(); i++) {
			final T t = items.getItem(i);
			final boolean ok = pLambda.run(t);
			if (ok) {
				selected.addItem(t);
			}
		}
		this.setSelectedItems(selected);
	}
	
	/**
	 * Reads all items from the backing list and displays them.<br>
	 * Keeps the previously selected index, clamped to the new item count.
	 */
	public void refresh(){
		final int index = this.gList.getSelectedIndex();
		final Object[] arr = this.mBackingList.toArray();
		this.gList.setListData((T[]) arr);
		this.gList.setSelectedIndex(Math.min(index, this.mBackingList.getItemCount() - 1));
	};

	public void setModel(final ListModel<T> pModel) {
		this.gList.setModel(pModel);
	}

	public ListModel<T> getModel() {
		return this.gList.getModel();
	}

	public void setSelectionMode(final int pSelectionMode) {
		this.gList.setSelectionMode(pSelectionMode);
	}

	public int locationToIndex(final Point pPoint) {
		return this.gList.locationToIndex(pPoint);
	}

	public Rectangle getCellBounds(final int pIndex, final int pIndex2) {
		return this.gList.getCellBounds(pIndex, pIndex2);
	}

	public void clearSelection() {
		this.gList.clearSelection();
	}
}
