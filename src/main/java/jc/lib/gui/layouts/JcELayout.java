package jc.lib.gui.layouts;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.RootPaneContainer;

/** Layouts that can be put on a container in one call. */
public enum JcELayout {
	JAVA_BORDER, JAVA_BOX_X, JAVA_BOX_Y, Y;

	/** sets the layout on the container (on the content pane for frames and dialogs) */
	public void applyTo(final Container pContainer) {
		final Container target = pContainer instanceof RootPaneContainer ? ((RootPaneContainer) pContainer).getContentPane() : pContainer;
		switch (this) {
			case JAVA_BORDER:
				target.setLayout(new BorderLayout());
				break;
			case JAVA_BOX_X:
				target.setLayout(new BoxLayout(target, BoxLayout.X_AXIS));
				break;
			case JAVA_BOX_Y:
			case Y:
				target.setLayout(new BoxLayout(target, BoxLayout.Y_AXIS));
				break;
		}
	}
}
