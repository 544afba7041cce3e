package jc.lib.gui.controls.list;

import javax.swing.JComponent;

import jc.lib.container.collection.JcObservableListListenerIf;

/** A list item that builds (once, lazily) its own row panel for {@link JcListPanel}. */
public interface JcListDisplayableIf<T extends JcListDisplayableIf<T>> {
	boolean isUiPanelCreated();

	/** the row panel, created on the first call and the same object afterwards; clicks on it are reported to pListener (may be null once created) */
	JComponent getUiPanel(JcObservableListListenerIf<T> pListener);

	void setSelected(boolean pSelected);
}
