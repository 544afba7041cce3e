/*
 * Shows a read-only text summary of a selection next to a "..." button that opens a chooser for
 * the mode given at construction. Callers fill the available items with setItem, setItems or
 * setAvailableItems, and set the current choice with the setSelected methods. The button handler
 * gBtn_click passes both lists to the dialog for the mode and stores any non-null result through
 * those same setters. Each selection setter rebuilds the summary text and fires
 * EVENT_SELECTION_CHANGED. The item setters only replace the available list and may sort it.
 */
package jc.lib.gui.itemselection.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.itemselection.enums.JcEItemSelectionMode;
import jc.lib.gui.itemselection.windows.JcGItemMultiSelectDialog;
import jc.lib.gui.itemselection.windows.JcGItemSelectionDialog;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.dialog.date.JcCDateChooserFullYearWeeklyPanel;
import jc.lib.gui.window.dialog.files.JcEFileSelectionMode;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.date.JcDay;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.thread.event.JcEvent;

/**
 * This class shows a text field with information about currently selected
 * items, and a button which allows to change the selection.
 * 
 */
public class JcCItemSelectionField<T> extends JPanel {
	private static final long			serialVersionUID	= -3909195092214266710L;
	/**
	 * Is triggered whenever the selection of this field changes.
	 */
	public final JcEvent<JcCItemSelectionField<T>>	EVENT_SELECTION_CHANGED		= new JcEvent<>();

	private final JTextField			gText;
	/**
	 * Choices offered to the object selection dialogs; the file and date modes do not read it.
	 */
	private final ArrayList<T>			mItems				= new ArrayList<>();
	private final ArrayList<T>			mSelectedItems		= new ArrayList<>();
	private final JcEItemSelectionMode	mMode;
	private final String				mTitle;
	/**
	 * Suffixes placed after the "selected/total" count in the summary text, chosen by refreshText.
	 */
	private String						mStringExtensionSingular	= " item";
	private String						mStringExtensionPlural		= " items";
	private boolean						mSortingEnabled;
	/**
	 * Orders items descending by case-insensitive toString, so "apple", "Cherry", "banana" sort to
	 * "Cherry", "banana", "apple".
	 */
	private Comparator<? super T> mSortingComparator = new Comparator<T>() {
		@Override
		public int compare(final T pO1, final T pO2) {
			return pO2.toString().compareToIgnoreCase(pO1.toString());
		}
	};


	/**
	 * Creates a new instance of this class with the given properties.
	 * 
	 * @param pMode
	 */
	public JcCItemSelectionField(final JcEItemSelectionMode pMode) {
		this(pMode, null);
	}


	/**
	 * Creates a new instance of this class with the given properties.
	 * 
	 * @param pMode
	 * @param pTitle
	 */
	public JcCItemSelectionField(final JcEItemSelectionMode pMode, final String pTitle) {
		this.mMode = pMode;
		this.mTitle = pTitle;
		this.setLayout(new BorderLayout());
		if (this.mTitle != null) {
			this.add(new JLabel(this.mTitle), BorderLayout.WEST);
		}
		// With no constraint, BorderLayout puts the text field in CENTER, so it takes the width
		// left over by the optional title and the button.
		this.add(this.gText = new JTextField());
		this.gText.setEditable(false);
		{
			final JcCButton btn = new JcCButton("...", e -> this.gBtn_click());
			// The button is fixed at 30 pixels wide and takes the text field's preferred height so
			// the two line up.
			final Dimension d = new Dimension(30, this.gText.getPreferredSize().height);
			btn.setPreferredSize(d);
			btn.setMaximumSize(d);
			this.add(btn, BorderLayout.EAST);
		}
	}


	private void refreshText() {
		// The plural suffix is used only above one selected item, so 2 of 5 gives "2/5 items: "
		// while 0 or 1 of 5 gives "0/5 item: " or "1/5 item: ".
		String text = this.mSelectedItems.size() + "/" + this.mItems.size() + (this.mSelectedItems.size() > 1 ? this.mStringExtensionPlural : this.mStringExtensionSingular) + ": ";
		if (this.mSelectedItems.size() > 0) {
			final JcStringBuilder sb = new JcStringBuilder(",");
			// At most the first 10 selected items are listed after the count.
			for (int i = 0; i < Math.min(10, this.mSelectedItems.size()); i++) {
				final T t = this.mSelectedItems.get(i);
				sb.appendItem(t != null ? t.toString() : null);
			}
			text += sb.toString();
		}
		this.gText.setText(text);
		// Collapsing the selection to 0 clears any highlighted range.
		this.gText.setSelectionStart(0);
		this.gText.setSelectionEnd(0);
	}


	public void setItem(final T pItem) {
		this.mItems.clear();
		this.mItems.add(pItem);
		this.checkSort();
	}


	public void setItems(final Collection<T> pItems) {
		this.mItems.clear();
		if (pItems != null) {
			this.mItems.addAll(pItems);
			this.checkSort();
		}
	}


	private void checkSort() {
		// Sorting happens only inside setItem and setItems, so enabling it or changing the
		// comparator afterwards does not reorder items already stored.
		if (!this.mSortingEnabled) return;
		if (this.mSortingComparator == null) return;
		this.mItems.sort(this.mSortingComparator);
	}


	public void setSelectedItem(final T pItem) {
		this.mSelectedItems.clear();
		this.mSelectedItems.add(pItem);
		this.refreshText();
		this.EVENT_SELECTION_CHANGED.trigger(this);
	}


	public void setSelectedItems(final Collection<T> pItems) {
		this.mSelectedItems.clear();
		if (pItems != null) {
			this.mSelectedItems.addAll(pItems);
		}
		this.refreshText();
		this.EVENT_SELECTION_CHANGED.trigger(this);
	}


	@SuppressWarnings("unchecked")
	public void setSelectedItems(final T... pItems) {
		this.mSelectedItems.clear();
		for (final T t : pItems) {
			this.mSelectedItems.add(t);
		}
		// Unlike the collection overload, this one notifies listeners before the summary text is
		// refreshed.
		this.EVENT_SELECTION_CHANGED.trigger(this);
		this.refreshText();
	}


	public ArrayList<T> getSelectedItems() {
		// Returns the internal list itself, so changes made through it skip refreshText and
		// EVENT_SELECTION_CHANGED.
		return this.mSelectedItems;
	}


	public T getSelectedItem() {
		if (this.mSelectedItems == null || this.mSelectedItems.size() < 1) return null;
		final T t = this.mSelectedItems.get(0);
		return t;
	}


	public void setSorting(final boolean pEnabled) {
		this.mSortingEnabled = pEnabled;
	}


	public void setSortingComparator(final Comparator<? super T> pSortingComparator) {
		this.mSortingComparator = pSortingComparator;
	}


	public void setStringExtension(final String pSingular, final String pPlural) {
		this.mStringExtensionSingular = pSingular;
		this.mStringExtensionPlural = pPlural;
	}


	@SuppressWarnings("unchecked")
	protected void gBtn_click() {
		try {
			// Each branch opens a dialog seeded with the current selection. A null result means
			// nothing is stored, and the existing selection and event state stay unchanged.
			switch (this.mMode) {
				case OBJECT_SINGLE: {
					final T selItem = JcUIterable._getFirst(this.mSelectedItems);
					final T item = JcGItemSelectionDialog.getItem(this.mItems, this.mTitle, JcUGui.getWindowForComponent(this), selItem);
					if (item != null) {
						this.setSelectedItem(item);
					}
					break;
				}
				case OBJECT_MULTIPLE: {
					final List<T> items = JcGItemSelectionDialog.getItems(this.mItems, this.mTitle, JcUGui.getWindowForComponent(this), this.mSelectedItems);
					if (items != null) {
						this.setSelectedItems(items);
					}
					break;
				}
				case OBJECT_CHECKED_MULTIPLE: {
					final JcArrayList<T> items = JcGItemMultiSelectDialog.getItems(JcUGui.getWindowForComponent(this), this.mTitle, this.mItems, this.mSelectedItems);
					if (items != null) {
						this.setSelectedItems(items.asList());
					}
					break;
				}
				case DATE_SINGLE:
				case DATE_MULTIPLE: {
					// The date modes only work when T is JcDay, because the selection is cast to a
					// JcDay collection and the result is taken as a TreeSet of T.
					final TreeSet<T> newDates = (TreeSet<T>) JcCDateChooserFullYearWeeklyPanel.showDialog(this, JcUDate.getCurrentYear(), (Collection<JcDay>) this.mSelectedItems, false);
					if (newDates != null) {
						this.setSelectedItems(newDates);
					}
					break;
				}
				case DIRECTORY_OPEN:
				case DIRECTORY_SAVE: {
					// The file and directory modes cast the first selected item to File, so they
					// need T to be File. With an empty selection the chooser starts from null.
					final File dir = this.mSelectedItems.size() > 0 ? (File) this.mSelectedItems.get(0) : null;
					final T file = (T) JcFileChooser.getDirectory(dir);
					if (file != null) {
						this.setSelectedItem(file);
					}
					break;
				}
				case FILE_SINGLE_OPEN:
				case FILE_SINGLE_SAVE: {
					final File dir = this.mSelectedItems.size() > 0 ? (File) this.mSelectedItems.get(0) : null;
					final T file = (T) JcFileChooser.getFile(dir);
					if (file != null) {
						this.setSelectedItem(file);
					}
					break;
				}
				case FILE_MULTIPLE_OPEN: {
					final File dir = this.mSelectedItems.size() > 0 ? (File) this.mSelectedItems.get(0) : null;
					final T[] files = (T[]) JcFileChooser.getFiles(dir);
					if (files != null) {
						this.setSelectedItems(files);
					}
					break;
				}
				case FILE_OR_DIR_MULTIPLE_OPEN: {
					final File dir = this.mSelectedItems.size() > 0 ? (File) this.mSelectedItems.get(0) : null;
					final T[] files = (T[]) JcFileChooser.get(dir, JcEFileSelectionMode.OPEN_FILES_AND_DIRECTORIES, true);
					if (files != null) {
						this.setSelectedItems(files);
					}
					break;
				}
				default:
					throw new JcXNotImplementedCaseException(this.mMode);
			}
		}
		catch (final Exception e) {
			// Any exception, including a failed cast or an unhandled mode, is shown as an error
			// dialog instead of escaping the click handler.
			JcUDialog.showError(e);
		}
		// The text is refreshed again even when the dialog was cancelled or failed.
		this.refreshText();
	}


	@SuppressWarnings("unchecked")
	/**
	 * Sets the items to be shown in selection dialogs.
	 * @param pItems
	 */
	public void setAvailableItems(final Iterable<T> pItems) {
		// Replaces the available items without sorting and without changing the selection or the
		// summary text.
		this.mItems.clear();
		JcUIterable._addAll(pItems, this.mItems);
	}
}
