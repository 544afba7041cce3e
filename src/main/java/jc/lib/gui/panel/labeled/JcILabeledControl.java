/*
 * Describes a component that exposes a label and a control, and adds defaults for aligning labels.
 * The static helper scans a container for such components, finds the widest preferred label, and
 * sets that width as each found label's minimum.
 */
package jc.lib.gui.panel.labeled;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import jc.lib.gui.util.JcUComponent;
import jc.lib.gui.util.JcUContainer;
import jc.lib.lang.variable.wrapper.JcWrapper_double;

public interface JcILabeledControl<TLabel extends Component, TControl extends Component> {
	TLabel   getLabelComponent();
	TControl getControlComponent();
	
	
	default int getPreferredLabelWidth() {
		return getLabelComponent().getPreferredSize().width;
	}
	
	
	/**
	 * Warns on stderr when the label's parent uses BorderLayout, which may ignore minimum sizes.
	 * It then sets the minimum and revalidates the parent so layout runs again.
	 */
	default void setMinimumLabelWidth(int pWidth) {
		final TLabel labelControl = getLabelComponent();
		
		final Container parent = labelControl.getParent();
		if (parent != null) {
			final LayoutManager layout = parent.getLayout();
			if (layout instanceof BorderLayout)
				System.err.println("Warning: Label '" + JcUComponent.getName(labelControl) + "' may not be shown correctly! Its parent '" + JcUComponent.getName(parent) + "' has a Layout Manager (" + layout.getClass().getSimpleName() + ") that might ignore setMinimSize() directives!");
		}
		JcUComponent.setMinWidth(getLabelComponent(), pWidth);
		if (parent != null) parent.revalidate();
	}
	public static void setAllMinWidth(Container pContainer, boolean pRecursive) {
		// Two passes are needed because the widest label is only known after all labels are
		// measured; for example, preferred widths 40, 65 and 52 give each label a minimum of 65.
		// The wrapper holds the running maximum because a lambda cannot assign a local.
		final JcWrapper_double minWidth = new JcWrapper_double();
		JcUContainer.iterateOverAllComponents(pContainer, pRecursive, JcILabeledControl.class, c -> minWidth.setValue(Math.max(minWidth.getValue(), c.getPreferredLabelWidth())));
		JcUContainer.iterateOverAllComponents(pContainer, pRecursive, JcILabeledControl.class, c -> c.setMinimumLabelWidth((int) minWidth.getValue()));
	}
	
	
}
