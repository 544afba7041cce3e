package jc.lib.java.environment;

/** Bitness of the running JVM. */
public enum JcSystemArchitectureType {
	X32("32"), //
	X64("64"), //
	;

	public final String mCode;

	private JcSystemArchitectureType(final String pCode) {
		mCode = pCode;
	}

	public static JcSystemArchitectureType getSystemArchType() {
		final String model = System.getProperty("sun.arch.data.model");
		if ("32".equals(model)) return X32;
		if ("64".equals(model)) return X64;
		final String arch = String.valueOf(System.getProperty("os.arch"));
		return arch.contains("64") ? X64 : X32;
	}

	/** @return "32" or "64" */
	public static String getSystemArchTypeCode() {
		return getSystemArchType().mCode;
	}
}
