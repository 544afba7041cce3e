package jc.lib.gui.controls.combobox;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JComboBox;

import jc.lib.lang.variable.JcUArray;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

/**
 * Combo box with typed access to its items and selection, and save/load support for JcSettings.
 */
public class JcCComboBox<T> extends JComboBox<T> implements IJcSaveNLoadable {

	private static final long serialVersionUID = 8679158066296075833L;

	@SuppressWarnings("unchecked")
	public JcCComboBox(T... pItems) {
		// Items from a generic varargs array.
		super(pItems);
	}

	public JcCComboBox() {
		super();
	}

	@Override
	public T getSelectedItem() {
		// Unchecked cast; the result is a T only if the model holds T items.
		@SuppressWarnings("unchecked")
		T ret = (T)(super.getSelectedItem());
		return ret;
	}

	@Override
	public T[] getSelectedObjects() {
		Object[] selectedValues = super.getSelectedObjects();
		@SuppressWarnings("unchecked")
		T[] ret = (T[]) JcUArray._toGenericArray_skipUnsafe(selectedValues);
		return ret;
	}

	/**
	 * For compliance with standard methods, but discouraged, use the T specified version by setSelectedItem2 instead
	 * Sets the selected item in the combo box display area to the object in the argument.
	 * If anObject is in the list, the display area shows anObject selected.
	 * If anObject is not in the list and the combo box is uneditable, it will not change the current selection.
	 * For editable combo boxes, the selection will change to anObject.
	 * If this constitutes a change in the selected item then ItemListeners added to the combo box will be notified with one or two ItemEvents. If there is a current selected item, an ItemEvent will be fired and the state change will be ItemEvent.DESELECTED. If anObject is in the list and is not currently selected then an ItemEvent will be fired and the state change will be ItemEvent.SELECTED.
	 * Note that even if the current selection is equal to the argument, one or two ItemEvents may be fired depending on the current state of the selection.
	 */
	@Override
	@Deprecated
	public void setSelectedItem(Object pAnObject) {
		super.setSelectedItem(pAnObject);
	}

	/**
	 * Typed version of setSelectedItem
	 */
	public void setSelectedItem2(T pAnObject) {
		super.setSelectedItem(pAnObject);
	}

	/**
	 * Replaces all items with the given ones.
	 * @param pItems
	 */
	@SuppressWarnings("unchecked")
	public void setItems(T... pItems) {
		// Cleared first, so null or empty input leaves the box empty.
		removeAllItems();
		if (pItems == null || pItems.length < 1) return;
		for (T t : pItems) {
			addItem(t);
		}
	}

	public void setItems(Iterable<? extends T> pItems) {
		removeAllItems();
		if (pItems == null) return;
		for (T t : pItems) {
			addItem(t);
		}
	}

	/**
	 * Returns all items of this combo box
	 */
	public ArrayList<T> getItems() {
		// The count is read once; the list is sized to match.
		final int count = getItemCount();
		ArrayList<T> ret = new ArrayList<T>(count);
		for (int i = 0; i < count; i++) ret.add(getItemAt(i));
		return ret;
	}

	@Override
	public void save(final JcSettings pSettings, final String pComponentName) {
		try {
			T value = getSelectedItem();
			// A selection that is not Serializable throws ClassCastException, which this catch
			// does not handle; null passes.
			pSettings.saveSerializable(pComponentName, (Serializable)value);
		} catch (IOException e) {
			// On an IOException the selection is not saved and only the trace is printed.
			e.printStackTrace();
		}
	}

	/**
	 * NOTE SELECTING ITEMS ONLY WORKS AFTER ITEMS WERE BOUND TO THIS COMBO BOX
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void load(final JcSettings pSettings, final String pComponentName, Object pDefault) {
		try {
			// pDefault is not used. On any failure the trace is printed and the selection stays.
			// For an uneditable box a value not in the list leaves the selection unchanged.
			T selValue = (T) pSettings.loadSerializable(pComponentName);
			setSelectedItem2(selValue);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
