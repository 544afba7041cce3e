/*
 * Exercises stack trace history under load. It starts three named daemon threads: one runs random
 * test calls, one sleeps three seconds, and one prints the history at growing intervals. It then
 * waits half a second and dumps each live thread's name, unique string and stack frames.
 */
package jc.lib.lang.thread.supervision;

import java.util.Map;

import jc.lib.lang.thread.JcUThread;

class JcUThreadStacktraceHistory_Test {

	//> MAIN <
	public static void main(String... args) {
		System.out.println("TestJcUThreadStacktraceHistory.main() Starting...");
		JcUThread.startDaemonThread("Test runner", ()-> runTestRunnerThread());
		JcUThread.startDaemonThread("Test runner 2", ()-> {JcUThread.sleep(3_000);});
		JcUThread.startDaemonThread("Test analyzer", ()-> runTestAnalyzerThread());
		
		JcUThread.sleep(500);
		
		for (int i = 0; i < 10_000; i++) {
			final Map<Thread, StackTraceElement[]> sts = Thread.getAllStackTraces();
			for (Map.Entry<Thread, StackTraceElement[]> es : sts.entrySet()) {
				System.out.println("\t\t\t\tName:" + es.getKey().getName() + " STE:" + es.getValue().length);
				System.out.println("\t\t\t\tUnique Name:" + JcUThread.getUniqueString(es.getKey(), es.getValue()));
				for (StackTraceElement ste : es.getValue()) {
					System.out.println("\t\t\t\t\tSTE:" + ste);
				}
			}
			// Exits the process during the first pass, so the dump runs only once.
			System.exit(0);
		}
		JcUThreadStacktraceHistory.printAll();
		
		System.out.println("TestJcUThreadStacktraceHistory.main() Done.");
	}

	private static void runTestRunnerThread() {
		JcUCallRandomMethods.runTestCalls(null);
	}

	private static void runTestAnalyzerThread() {
		int sleepMs = 100;
		for (;;) {
   			JcUThread.sleep(sleepMs);
   			// Doubling the delay spaces the history printouts at 100, 200, 400 ms and so on.
   			sleepMs*=2;
			
			JcUThreadStacktraceHistory.printAll();
		}
	}
}
