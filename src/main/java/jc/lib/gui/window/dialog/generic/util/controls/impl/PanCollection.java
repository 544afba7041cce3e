/*
 * An editor control for a collection-typed field: it offers candidate element instances as a
 * checked multi-selection list and copies the checked set between the field and the GUI. The
 * constructor loads candidates from JcInstanceFactory for the field's generic type at index 0.
 * object2gui checks the elements the field currently holds, and gui2object writes the checked
 * items back, creating the collection when the field is null. Inaccessible-field exceptions are
 * silently ignored in both directions.
 */
package jc.lib.gui.window.dialog.generic.util.controls.impl;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.Collection;

import jc.lib.gui.itemselection.enums.JcEItemSelectionMode;
import jc.lib.gui.itemselection.panels.JcCItemSelectionField;
import jc.lib.gui.window.dialog.generic.JcGenericEditorPanel;
import jc.lib.gui.window.dialog.generic.util.JcInstanceFactory;
import jc.lib.gui.window.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.reflect.JcFieldAccess;
import jc.lib.lang.reflect.JcUField;
import lombok.SneakyThrows;

public class PanCollection <T> extends JcCItemSelectionField<T> implements JcGenericEditorControlIf<T> {
	private static final long serialVersionUID = -8828352418963745551L;

	private final JcGenericEditorPanel<T> mParent;
	private final Field mField;
	private T mObject;

	@SuppressWarnings("unchecked")
	public PanCollection(JcGenericEditorPanel<T> pParent, Field pField) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		super(JcEItemSelectionMode.OBJECT_CHECKED_MULTIPLE);
		this.mParent = pParent;
		this.mField = pField;

		// mObject is not set yet at this point, so candidates are fetched with a null object.
		this.refreshList();
	}

	@SneakyThrows
	@SuppressWarnings("unchecked")
	@Override
	public void object2gui(Field pField, T pObject) throws IllegalArgumentException, IllegalAccessException {
		this.mObject = pObject;
		try (JcFieldAccess fa = new JcFieldAccess(pField)) {
			// The unchecked cast means a field value that is not a Collection fails here with a
			// ClassCastException.
			final Collection<T> coll = (Collection<T>) pField.get(pObject);
			this.setSelectedItems(coll);
		} catch (final JcFieldAccess.JcXInaccessibleObject e) {}
	}

	@SneakyThrows
	@SuppressWarnings("unchecked")
	@Override
	public void gui2object(Field pField, T pObject) throws NumberFormatException, IllegalArgumentException, IllegalAccessException, InstantiationException {
		this.mObject = pObject;
		try (JcFieldAccess fa = new JcFieldAccess(pField)) {
			Collection<T> coll = (Collection<T>) pField.get(pObject);
			// A null field gets a fresh instance of its declared type via the no-arg constructor,
			// so the declared type must be a concrete class; an interface type such as List makes
			// newInstance throw.
			if (coll == null) {
				final Class<?> class2 = pField.getType();
				coll = (Collection<T>) class2.newInstance();
				try (JcFieldAccess fa2 = new JcFieldAccess(pField)) {
					pField.set(pObject, coll);
				} // create collection instance
			}
			// The existing collection is cleared and refilled rather than replaced, so the field
			// keeps the same collection object, holding only the checked items afterwards.
			coll.clear();
			coll.addAll(this.getSelectedItems());
		} catch (final JcFieldAccess.JcXInaccessibleObject e) {}
	}

	// Util ------------------------------------------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	private void refreshList() throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException {
		// The element type is taken from the field's generic type at index 0.
		final Class<T> clas = (Class<T>) JcUField.getGenericType(this.mField, 0);
		final Collection<T> instances = JcInstanceFactory.getInstances(clas, this.mObject);
		this.setItems(instances);
	}
}
