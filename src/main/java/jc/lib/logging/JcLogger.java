package jc.lib.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Thin static facade over java.util.logging. */
public final class JcLogger {

	public static final String LOGGER_NAME = "jc.lib";

	private JcLogger() {}

	public static Logger getLogger() {
		return Logger.getLogger(LOGGER_NAME);
	}

	public static void logFinest(final String pMessage) {
		getLogger().log(Level.FINEST, pMessage);
	}
}
