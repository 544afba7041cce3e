package jc.lib.java.console;

/** Prints nested section markers to the console. */
public final class JcUConsole {

	private static int sDepth = 0;

	private JcUConsole() {}

	private static String indent() {
		return "\t".repeat(sDepth);
	}

	public static synchronized void printOpenSection(final String pTitle) {
		System.out.println(indent() + "=== " + pTitle + " ===");
		++sDepth;
	}

	/** Closes the innermost section; an unbalanced close is ignored. */
	public static synchronized void printCloseSection() {
		if (sDepth > 0) --sDepth;
		System.out.println(indent() + "===");
	}
}
