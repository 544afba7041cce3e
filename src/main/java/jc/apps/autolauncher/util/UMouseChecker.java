/*
 * Polls the mouse pointer about three times a second on a daemon thread. It runs the given
 * callback once, when the pointer has moved or is no longer reported as being at the screen
 * centre.
 */
package jc.apps.autolauncher.util;

import java.awt.Point;

import jc.lib.gui.output.robot.JcURobot;
import jc.lib.lang.thread.JcUThread;

public class UMouseChecker {

	public static void startMousePosChecker(Runnable pNotifyLambda) {
		// start mouse check loop
		JcUThread.startDaemonThread(UMouseChecker.class, () -> runMousePosChecker(pNotifyLambda));
	}
	
	/**
	 * Static, so every checker shares one last-known position; it is first set when the class
	 * loads.
	 */
	private static Point sOldMousePos = JcURobot.getMousePosition();
	
	private static void runMousePosChecker(Runnable pNotifyLambda) {
		boolean isFirstRun = true;
		boolean mouseMoved;
		JcURobot.JcScreenLocationInfo loc;
		do {
			// The first pass skips the delay, so a pointer that has already moved or left the
			// centre triggers at once.
			if (!isFirstRun)
				JcUThread.sleep(333);
			isFirstRun = false;
			Point newMousePos = JcURobot.getMousePosition();
			mouseMoved = sOldMousePos != null && !newMousePos.equals(sOldMousePos);
			sOldMousePos = newMousePos;
			loc = JcURobot.getMousePositionOnScreen(0.5d);
		}
		while (loc != null && loc.Location.isCenter() && !mouseMoved);
		pNotifyLambda.run();
	}
}
