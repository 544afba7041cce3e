/*
 * Entry point whose main does nothing; sleep delegates to JcUThread.
 */
package jc.lib.observer;

import jc.lib.lang.thread.JcUThread;

public class TestJcProgress {

	public static void main(String ... args) {}

	private static void sleep(int pMS) { JcUThread.sleep(pMS); }

}
