/*
 * Maps three list selection modes to the integer codes that JList.setSelectionMode expects, which
 * getModelValue returns.
 */
package jc.lib.gui.itemselection.enums;

/**
 * Mirrors the selection mode values of javax.swing.ListSelectionModel.
 *
 */
public enum JcEListSelectionModel {
	SINGLE(0), SINGLE_INTERVAL(1), MULTIPLE_INTERVAL(2);


	private int mSelModelValue;

	private JcEListSelectionModel(int pSelModelValue) {
		mSelModelValue = pSelModelValue;
	}


	public int getModelValue() {
		return mSelModelValue;
	}
}
