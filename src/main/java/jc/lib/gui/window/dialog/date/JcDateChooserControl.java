/*
 * A bordered label that shows a selection of days and opens a full-year weekly date chooser when
 * double-clicked. It also binds to one reflected field of an edited object. object2gui reads a
 * Date, a JcDay or a collection of either into mValues, and gui2object writes mValues back in the
 * field's own shape. Every change to the selection goes through updateText, which redraws the
 * label, fires VALUE_CHANGED and tells the parent editor panel.
 */
package jc.lib.gui.window.dialog.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import jc.lib.gui.window.dialog.generic.JcGenericEditorPanel;
import jc.lib.gui.window.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.date.JcDay;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.reflect.JcFieldAccess;
import jc.lib.lang.reflect.JcUField;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.event.JcEvent;

public class JcDateChooserControl<T> extends JLabel implements JcGenericEditorControlIf<T> {

	private static final long serialVersionUID = -557225344073239643L;
	/**
	 * Fired from updateText after each refresh, including the one in the constructor and refreshes
	 * where the content did not change.
	 */
	public final JcEvent<JcDateChooserControl<T>> VALUE_CHANGED = new JcEvent<>();

	/**
	 * The current selection. getValues returns this same list, so a caller who edits it changes
	 * the selection without refreshing the label.
	 */
	private final ArrayList<JcDay> mValues = new ArrayList<>();
	private final JcGenericEditorPanel<?> mParent;
	/**
	 * Suffix shown after the count when more than one day is selected; for example 3 days with "
	 * days" shows "3 days".
	 */
	private final String mStringExt;
	private final boolean mSelectOnlyOne;

	public JcDateChooserControl(JcGenericEditorPanel<?> pParent, String pStringExt, boolean pSelectOnlyOne) {
		mParent = pParent;
		mStringExt = pStringExt;
		mSelectOnlyOne = pSelectOnlyOne;
		setLayout(new BorderLayout());
		setBorder(new LineBorder(Color.GRAY));
		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent pE) {
				// Only clicks with a count above one open the chooser; single clicks do nothing.
				if (pE.getClickCount() > 1) {
					gMouse_DblClicked();
				}
			}

		});
		updateText();
	}

	protected void gMouse_DblClicked() {
		// Sets the JVM-wide default locale before the chooser opens, which affects all later
		// locale-dependent formatting in the process.
		Locale.setDefault(Locale.GERMANY);
		final TreeSet<JcDay> newDates = JcCDateChooserFullYearWeeklyPanel.showDialog(this, JcUDate.getCurrentYear(),
				mValues, mSelectOnlyOne);
		// A null result leaves the current selection and label as they were.
		if (newDates == null) {
			return;
		}
		// The days come from a TreeSet, so they are stored in its sorted order.
		mValues.clear();
		mValues.addAll(newDates);
		updateText();
	}

	public void setValues(Collection<JcDay> pValues) {
		mValues.clear();
		// A null argument just empties the selection.
		if (pValues != null) {
			mValues.addAll(pValues);
		}
		updateText();
	}

	public ArrayList<JcDay> getValues() {
		return mValues;
	}

	private void updateText() {
		// Zero days shows the " [ / ] " placeholder, one day shows that day's own string, and two
		// or more show the count plus the suffix.
		final int size = mValues == null ? 0 : mValues.size();
		if (size < 1) {
			this.setText(" [ / ] ");
		} else if (size == 1) {
			this.setText(mValues.get(0) + "");
		} else {
			this.setText(size + JcUString._toValidString(mStringExt));
		}
		this.VALUE_CHANGED.trigger(this);
		if (mParent != null) {
			mParent.controlContentChanged(this);
		}
	}

	@Override
	public void object2gui(Field pField, T pObject) throws IllegalArgumentException, IllegalAccessException {
		// If the field cannot be opened for access, JcXInaccessibleObject is caught below and the
		// control stays as it was.
		try (JcFieldAccess fa = new JcFieldAccess(pField)) {
			final Class<?> cls = pField.getType();
			// A single Date or JcDay becomes a one-element list, and a null field gives an empty
			// selection.
			if (cls == Date.class) {
				final Date value = (Date) pField.get(pObject);
				final ArrayList<JcDay> l = new ArrayList<>();
				if (value != null) {
					l.add(new JcDay(value));
				}
				setValues(l);
			} else if (cls == JcDay.class) {
				final JcDay value = (JcDay) pField.get(pObject);
				final ArrayList<JcDay> l = new ArrayList<>();
				if (value != null) {
					l.add(value);
				}
				setValues(l);
			} else if (Collection.class.isAssignableFrom(cls)) {
				// The element type comes from the field's first generic parameter; only Date and
				// JcDay are accepted, and any other type throws.
				final Class<?> gt = JcUField.getGenericType(pField, 0);
				if (gt == Date.class) {
					@SuppressWarnings("unchecked")
					final Collection<Date> l = (Collection<Date>) pField.get(pObject);
					final ArrayList<JcDay> s = new ArrayList<>();
					if (l != null) {
						for (final Date d : l) {
							s.add(new JcDay(d));
						}
					}
					this.setValues(s);
				} else if (gt == JcDay.class) {
					@SuppressWarnings("unchecked")
					final Collection<JcDay> l = (Collection<JcDay>) pField.get(pObject);
					// setValues copies the elements into mValues, so the control does not share
					// the field's collection.
					this.setValues(l);
				} else {
					throw new IllegalArgumentException("Invalid/unknown generic type:" + gt);
				}
			} else {
				throw new IllegalArgumentException("Invalid/unknown type:" + cls);
			}
		} catch (JcFieldAccess.JcXInaccessibleObject e) {
		}
	}

	@Override
	public void gui2object(Field pField, T pObject) throws NumberFormatException, IllegalArgumentException, IllegalAccessException, InstantiationException {
		try (JcFieldAccess fa = new JcFieldAccess(pField)) {
			final Class<?> cls = pField.getType();
			if (cls == Date.class) {
				// A single-valued field takes only the first selected day, and an empty selection
				// writes null.
				final Date value = mValues != null && mValues.size() >= 1 ? mValues.get(0).toDate() : null;
				pField.set(pObject, value);
			} else if (cls == JcDay.class) {
				final JcDay value = mValues != null && mValues.size() >= 1 ? mValues.get(0) : null;
				pField.set(pObject, value);
			} else if (Collection.class.isAssignableFrom(cls)) {
				final Class<?> gt = JcUField.getGenericType(pField, 0);
				if (gt == Date.class) {

					@SuppressWarnings("unchecked")
					Collection<Date> coll = (Collection<Date>) pField.get(pObject);
					// A null collection is replaced by a new instance of the field's declared
					// type, which needs a concrete class with a no-arg constructor.
					if (coll == null) {
						coll = (Collection<Date>) cls.newInstance();
						pField.set(pObject, coll);
					}
					// The existing collection is cleared and refilled in place, so anything else
					// holding it sees the new days.
					coll.clear();
					for (final JcDay d : this.getValues()) {
						coll.add(d.toDate());
					}
				} else if (gt == JcDay.class) {
					@SuppressWarnings("unchecked")
					Collection<JcDay> coll = (Collection<JcDay>) pField.get(pObject);
					if (coll == null) {
						coll = (Collection<JcDay>) cls.newInstance();
						pField.set(pObject, coll);
					}
					coll.clear();
					coll.addAll(this.getValues());
				} else {
					throw new IllegalArgumentException("Invalid/unknown generic type:" + gt);
				}
			} else {
				throw new IllegalArgumentException("Invalid/unknown type:" + cls);
			}
		} catch (JcFieldAccess.JcXInaccessibleObject e) {
		}
	}
}
