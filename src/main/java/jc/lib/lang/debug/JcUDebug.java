package jc.lib.lang.debug;

import java.lang.management.ManagementFactory;

public class JcUDebug {

	/**
	 * Only stored and read through the setters below; nothing in this class acts on it.
	 */
	private static boolean sNextHaltEnabled = false;

	/** Simple parsing of the argument String list for the String "-debug". If present, debug{out|err} infos are enabled.
	 */
	public static void parseMainParamsForDebug(String ... pArgs) {
        for (String arg : pArgs) {
            // Surrounding whitespace is ignored, but the match is case sensitive and exact, so
            // "-Debug" or "--debug" do not enable output. Once enabled, a later argument never
            // disables it.
            if (arg.trim().equals("-debug")) {
                System.out.println("\tDEBUG infos are ON");
                setDebugEnabled( true );
            }
        }
	}

	private static boolean sDebugEnabled = false;

	public static void setDebugEnabled(boolean pDebugEnabled) { sDebugEnabled = pDebugEnabled; }

	public static boolean isEnabled() { return sDebugEnabled; }

	public static void logDebug(String pText) {
		if (isEnabled()) {
			// No line break is added, so several calls can build one line.
			System.out.print(pText);
		}
	}

	public static void logDebugLn(String pText) {
		if (isEnabled()) {
			System.out.println(pText);
		}
	}

	/** Check, if a debugger is attached - in a good way, considering JVM version
	 * @param pEnsureSuspensionBehaviour If true, will return true only if behavior is to halt runtime until debugger is connected
	 * @return True if a debugger is attached
	 */
	public static boolean isDebuggerAttached(boolean pEnsureSuspensionBehaviour) {
		String javaPre5 = "runjdwp:";
		String java5plus = "-agentlib:jdwp=";
		String SUSPEND = "suspend=y";
		// Matches either JDWP option form. With pEnsureSuspensionBehaviour true, "suspend=y" must
		// be in the same argument, so "-agentlib:jdwp=transport=dt_socket,server=y,suspend=n"
		// counts only when the flag is false.
		return ManagementFactory.getRuntimeMXBean().getInputArguments().stream().anyMatch(
					  arg -> (arg.contains(javaPre5) || arg.contains(java5plus))
					  	  	  // check for suspension behavior, if set accordingly
					  	  && ((arg.contains(SUSPEND) || !pEnsureSuspensionBehaviour))
					  );
	}

	/**
	 * Check, if a debugger is attached - in a good way, considering JVM version<br>
	 * @return True if a debugger is attached
	 */
	public static boolean isDebuggerAttached() { return isDebuggerAttached(false); }

	public static void setNextHalt(boolean pEnabled) { sNextHaltEnabled = pEnabled; }

	public static void setNextHaltEnabled() { setNextHalt(true); }

	public static void setNextHaltDisabled() { setNextHalt(false); }

	public static boolean isNextHaltEnabled() { return sNextHaltEnabled; }

}
