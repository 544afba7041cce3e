/*
 * Adds grid-bag support to JcIDefaultPanel. Implementers hold one GridBagConstraints object that
 * addGrid passes with every component, and setLayout_grid_buttons installs GridBagLayout before
 * replacing those constraints.
 */
package jc.lib.gui.panel;

import java.awt.Component;
import java.awt.GridBagConstraints;

import jc.lib.gui.layouts.gridbag.JcUGridBagConstraints;

public interface JcIDefaultPanel_GridBag extends JcIDefaultPanel {

	void setGridBagConstraints(GridBagConstraints pConstraints);

	default JcIDefaultPanel_GridBag setLayout_grid_buttons() {
		setLayout_grid();
		setGridBagConstraints(JcUGridBagConstraints.createButtonPanelLayout());
		return this;
	}
	
	default JcIDefaultPanel_GridBag addGrid(Component pComponent) {
		// When the layout is a GridBagLayout, it copies the constraints on add, so later changes
		// to the shared object affect only components added afterwards.
		add(pComponent, getGridBagConstraints());
		return this;
	}
	
	GridBagConstraints getGridBagConstraints();

}
