package jc.lib.gui.enums;

import java.awt.Component;
import java.awt.Dimension;

import jc.lib.gui.util.JcUComponent;
import jc.lib.math.enums.JcEExtremumSelector;

/** Selects which of a component's sizes (min / pref / max or combinations) are meant. */
public enum JcEDimendionSelector {
	NONE, MIN, PREF, MAX, ALL, MIN_PREF, PREF_MAX;

	/** the selected size of the component; for combined selectors the extremum (per pExtremum) of the sizes involved */
	public Dimension of(final Component pComponent, final JcEExtremumSelector pExtremum) {
		switch (this) {
			case NONE:
				return new Dimension(0, 0);
			case MIN:
				return pComponent.getMinimumSize();
			case PREF:
				return pComponent.getPreferredSize();
			case MAX:
				return pComponent.getMaximumSize();
			case ALL:
				return JcUComponent.getExtremumDimension(pExtremum, pComponent.getMinimumSize(), pComponent.getPreferredSize(), pComponent.getMaximumSize());
			case MIN_PREF:
				return JcUComponent.getExtremumDimension(pExtremum, pComponent.getMinimumSize(), pComponent.getPreferredSize());
			case PREF_MAX:
				return JcUComponent.getExtremumDimension(pExtremum, pComponent.getPreferredSize(), pComponent.getMaximumSize());
			default:
				throw new IllegalStateException("Unknown selector " + this);
		}
	}
}
