/*
 * Lists what to do when an app is already running; resolve matches a stored name against each
 * constant and falls back to SKIP_START when none matches.
 */
package jc.apps.autolauncher.enums;

import jc.lib.lang.string.JcUString;

public enum EAppDuplicationBehavior {
	SKIP_START,
	SOFT_SHUTDOWN,
	KILL,
	START_DUPLICATE;
	
	public static EAppDuplicationBehavior resolve(String pName) {
		for (EAppDuplicationBehavior e : EAppDuplicationBehavior.values())
			if (JcUString._equals(pName, e.name(), false))
				return e;
		return SKIP_START;
	}
}
