package jc.lib.gui.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.function.Consumer;

import jc.lib.gui.panel.labeled.JcILabeledControl;

/** Helpers that walk through the children of containers. */
public class JcUContainer {

	/** gives all labeled controls inside pContainer the same (largest) label width */
	public static void alignLabeledElements(final Container pContainer, final boolean pRecursive) {
		JcILabeledControl.setAllMinWidth(pContainer, pRecursive);
	}

	/** runs pLambda on every child of pContainer that is of type pClass, optionally also on the children's children */
	public static <T> void iterateOverAllComponents(final Container pContainer, final boolean pRecursive, final Class<T> pClass, final Consumer<T> pLambda) {
		for (final Component c : pContainer.getComponents()) {
			if (pClass.isInstance(c)) pLambda.accept(pClass.cast(c));
			if (pRecursive && c instanceof Container) iterateOverAllComponents((Container) c, pRecursive, pClass, pLambda);
		}
	}

	/** runs pLambda in the EDT once pWindow is shown (right away if it is already visible) */
	public static void runWhenContainerShown(final Window pWindow, final Runnable pLambda) {
		if (pWindow.isVisible()) {
			JcUEDT.runInEDTLater(pLambda);
			return;
		}
		pWindow.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(final ComponentEvent pE) {
				pWindow.removeComponentListener(this);
				JcUEDT.runInEDTLater(pLambda);
			}
		});
	}

}
