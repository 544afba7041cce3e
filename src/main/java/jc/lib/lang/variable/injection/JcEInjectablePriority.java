package jc.lib.lang.variable.injection;

/** Priority of a registered injectable; a higher one replaces an instance registered earlier. */
public enum JcEInjectablePriority {
	NONE, //
	LOW, //
	MEDIUM, //
	HIGH, //
	HIGHEST, //
	;

	public boolean isHigherThan(final JcEInjectablePriority pOther) {
		return ordinal() > pOther.ordinal();
	}
}
