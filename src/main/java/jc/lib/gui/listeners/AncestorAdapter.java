package jc.lib.gui.listeners;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** Empty AncestorListener to override only what is needed. */
public abstract class AncestorAdapter implements AncestorListener {
	@Override public void ancestorAdded(final AncestorEvent pEvent) {}
	@Override public void ancestorRemoved(final AncestorEvent pEvent) {}
	@Override public void ancestorMoved(final AncestorEvent pEvent) {}
}
