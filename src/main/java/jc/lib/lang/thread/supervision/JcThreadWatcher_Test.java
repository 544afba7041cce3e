/*
 * Starts a watcher that samples every 1000 ms with a 10% threshold and prints each batch of
 * critical threads. After a pause it keeps worker threads busy for ten seconds.
 */
package jc.lib.lang.thread.supervision;

import java.util.ArrayList;

import jc.lib.Jc;
import jc.lib.lang.thread.JcUThread;

/** Runs worker threads with random test calls while a {@link JcThreadWatcher} reports critical threads. */
public class JcThreadWatcher_Test {

	public static void main(String... args) {
		final int WORK_DURATION_MS = 1000*10;

		final JcThreadWatcher tw = new JcThreadWatcher(1000, 0.1f);
		tw.EVENT_CRITICAL_THREAD_DETECTED.addListener(l -> System.out.println("Critical threads: "+l));
		
		System.out.println("Watcher set up; Waiting for go...");
		
		// The watcher compares each sample with the one before it, so this pause lets it hold
		// samples before the load begins.
		JcUThread.sleep(3000); // wait for all ready
		System.out.println("GO!");
		
		// The count is random in 0 to 3, and it is set to 4 whenever Jc.getTrue() returns true.
		int amount = (int) (Math.random()*4);
		if (Jc.getTrue()) amount=4;
		if (amount == 1) {
			System.out.println("Running "+amount+" worker thread...");
			JcUCallRandomMethods.runTestCalls_msec(WORK_DURATION_MS);
		} else {
			System.out.println("Spawning "+amount+" worker threads...");
			ArrayList<Thread> threads = new ArrayList<>();
			for (int i=0; i<amount;i++) {
				Thread t =JcUThread.start("WT-"+i, true, ()->JcUCallRandomMethods.runTestCalls_msec(WORK_DURATION_MS));
				threads.add(t);
			}
			// Joining every worker makes "All done." print only after all work ends. With a count
			// of 0, no thread is started.
			for (Thread t : threads) {
				try {
					t.join();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}

		System.out.println("All done.");
	}
	
}
