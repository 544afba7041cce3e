/*
 * Default helpers for anything that offers setLayout and add. They resolve the container that
 * actually holds children: the content pane for a JFrame or JDialog, otherwise the object itself.
 * setBorder and getParentWindow build on that resolution.
 */
package jc.lib.gui.panel;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jc.lib.Jc;

public interface JcIDefaultContainer {
	/**
	 * Unchecked cast that lets default methods return the implementing type for chaining; because
	 * of erasure, a wrong type only fails where the caller uses the result.
	 */
	static <T> T _this(Object pThis) {
		T ret = (T) pThis;
		return ret;
	}
	
	public abstract void setLayout(LayoutManager pLayout);

	public abstract void add(Component pComponent, Object pConstraints);

	public abstract Component add(Component pComponent);
	
	//region helpers
	default Container getContentContainer() {
		// Frames and dialogs are Containers too, so they must be tested before the Container
		// branch, or the window itself would be returned instead of its content pane.
		if (this instanceof JFrame)
			return ((JFrame) this).getContentPane();
		if (this instanceof JDialog)
			return ((JDialog) this).getContentPane();
		if (this instanceof Container)
			return (Container) this;
		if (this instanceof Panel)
			return (Panel) this;
		if (this instanceof JPanel)
			return (JPanel) this;
		if (this instanceof JComponent)
			return (JComponent) this;
		
		return null;
	}
	
	default JComponent getContentJComponent() {
		final Container c = getContentContainer();
		if (c instanceof JComponent)
			return (JComponent) c;
		return null;
	}
	
	default void setBorder (Border pBorder) {
		Jc.run(getContentJComponent(), c-> c.setBorder(pBorder));
	}
	
	default Window getParentWindow() {
		Container ret = getContentContainer();
		// Walks up the parent chain from the content container; for a frame's content pane this
		// climbs through the root pane to the frame itself. Returns null when no ancestor is a
		// Window.
		do {
			if (ret instanceof Window)
				return (Window) ret;
			ret = ret.getParent();
		} while (ret != null);
		
		return null;
	}

	//endregion helpers
}
