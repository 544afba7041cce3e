package jc.lib.gui.listeners;

import java.awt.Component;

/** Mouse listener helpers. */
public final class JcUMouseListener {
	private JcUMouseListener() {}

	/** adds the listener to the component and returns it */
	public static JcMouseListenerIf appendListenerTo(final Component pComponent, final JcMouseListenerIf pListener) {
		pComponent.addMouseListener(pListener);
		return pListener;
	}
}
