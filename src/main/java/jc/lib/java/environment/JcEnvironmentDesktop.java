package jc.lib.java.environment;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.net.URI;

/** Desktop helpers: headless check, default browser/app, starting OS commands. */
public class JcEnvironmentDesktop {

	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}

	public static void browseWithDefaultApp(final URI pURI) throws IOException {
		Desktop.getDesktop().browse(pURI);
	}

	/** Starts the command line without waiting for it to end. */
	public static Process startApp_RuntimeExec_noWait(final String pCommandLine) throws IOException {
		return Runtime.getRuntime().exec(pCommandLine);
	}
}
