package jc.lib.gui.window.dialog.generic.util.controls;

import java.lang.reflect.Field;

/** Edit control for one field of an object: copies the field's value into the control and back. */
public interface JcGenericEditorControlIf<T> {

	void object2gui(Field pField, T pObject) throws IllegalArgumentException, IllegalAccessException;

	void gui2object(Field pField, T pObject) throws NumberFormatException, IllegalArgumentException, IllegalAccessException, InstantiationException;

}
