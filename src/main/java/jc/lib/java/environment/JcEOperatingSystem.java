package jc.lib.java.environment;

import java.util.Locale;

/** Operating system families, detected from the {@code os.name} property. */
public enum JcEOperatingSystem {
	Windows(null), //
	Unix(null), //
	Mac_OS_X_Server(null), //
	Solaris(Unix), //
	;

	private final JcEOperatingSystem mFamily;

	private JcEOperatingSystem(final JcEOperatingSystem pFamily) {
		mFamily = pFamily;
	}

	/** @return true if this OS is pOS or belongs to its family (Solaris is a Unix) */
	public boolean is(final JcEOperatingSystem pOS) {
		return this == pOS || mFamily != null && mFamily == pOS;
	}

	/** @return the OS for an os.name value; Linux, BSD and other unknown systems count as Unix */
	public static JcEOperatingSystem of(final String pOsName) {
		final String n = String.valueOf(pOsName).toLowerCase(Locale.ROOT);
		if (n.contains("win")) return Windows;
		if (n.contains("mac") || n.contains("darwin")) return Mac_OS_X_Server;
		if (n.contains("sunos") || n.contains("solaris")) return Solaris;
		return Unix;
	}

	public static JcEOperatingSystem getSystemOS() {
		return of(System.getProperty("os.name"));
	}
}
