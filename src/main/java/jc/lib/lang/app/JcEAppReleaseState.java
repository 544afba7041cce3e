package jc.lib.lang.app;

import jc.lib.lang.string.JcUString;

/** Release states of an app version, declared in order of maturity. */
public enum JcEAppReleaseState {
	TEST, //
	ALPHA, //
	BETA, //
	RELEASE_CANDIDATE, //
	STABLE_RELEASE, //
	;

	/** @return the state whose name matches pName (case-insensitive), or null */
	public static JcEAppReleaseState resolve(final String pName) {
		for (final JcEAppReleaseState s : values())
			if (JcUString._equals(pName, s.name(), false)) return s;
		return null;
	}
}
