package jc.lib.gui.listeners;

import java.awt.event.MouseListener;

/** Mouse listener as taken by {@link JcUMouseListener#appendListenerTo(java.awt.Component, JcMouseListenerIf)}. */
public interface JcMouseListenerIf extends MouseListener {}
