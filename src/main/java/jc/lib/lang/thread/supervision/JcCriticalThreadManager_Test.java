/*
 * Runs the main thread through alternating busy and idle phases while a manager with its own
 * watcher prints an event for each thread it finds critical.
 */
package jc.lib.lang.thread.supervision;

class JcCriticalThreadManager_Test {

	private JcCriticalThreadManager_Test() {}
	
	
	public static void main(String... args) {
		JcThreadWatcher.DEBUG = true;
		JcCriticalThreadManager.DEBUG = true;
		final JcCriticalThreadManager man = new JcCriticalThreadManager(100, 0.2f, 3000, 1000);
		man.EVENT_THREAD_CRITICAL.addListener(id -> System.out.println("CRITICAL THREAD EXPLODED: "+id));
		final long sleepMs = 1000;
		// Arguments alternate run and sleep durations in ms, so the event can fire only for a
		// thread that stays critical for over 3000 ms with no gap between submissions longer than
		// 1000 ms.
		JcUCallRandomMethods.runTestCalls_intervals(1000, 1000, 2000, 1000, 3000, 1000, 4000, 1000);
		System.out.println("All done.");
		
	}

	
	
}
