package jc.lib.lang.variable.validity;

/**
 * Selects the check for JcUValidityEnforcer.ensureValid. Each ensureX shortcut passes exactly one
 * rule.
 */
public enum JcEValidityRule {
	NOT_NULL,	// not null
	NOT_EMPTY,	// for arrays and matching Collections
	ONE_VALID,	// if one elem is valid in Arrays, if one valid in Collections
	ALL_VALID;	// if all elems are valid in Arrays, if all valid in Collections


}
