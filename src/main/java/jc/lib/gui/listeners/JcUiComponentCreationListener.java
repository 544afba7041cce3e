package jc.lib.gui.listeners;

import javax.swing.JComponent;

/** Told when a UI component (e.g. a row panel of JcListPanel) has been created. */
public interface JcUiComponentCreationListener {
	void componentCreated(JComponent pComponent);
}
