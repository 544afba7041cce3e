package jc.lib.gui.window.dialog.generic;

import javax.swing.JPanel;

import jc.lib.gui.window.dialog.generic.util.controls.JcGenericEditorControlIf;
import jc.lib.lang.thread.event.JcEvent;

/** Panel that hosts the edit controls of an object of type T; its controls report their changes to it. */
public class JcGenericEditorPanel<T> extends JPanel {
	private static final long serialVersionUID = 6468930612993006318L;

	/** fired whenever one of the controls reports a change */
	public final JcEvent<JcGenericEditorControlIf<?>> EVENT_CONTENT_CHANGED = new JcEvent<>();

	/** called by a control after its content changed */
	public void controlContentChanged(final JcGenericEditorControlIf<?> pControl) {
		this.EVENT_CONTENT_CHANGED.trigger(pControl);
	}

}
