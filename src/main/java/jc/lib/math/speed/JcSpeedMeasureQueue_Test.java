/*
 * Feeds the queue a random value per round, 30 samples paced by a JcFpsWaiter. Meanwhile a daemon
 * thread prints the one-second sum every 100 ms and trims samples older than the 1000 ms backlog.
 */
package jc.lib.math.speed;

import jc.lib.lang.thread.JcFpsWaiter;
import jc.lib.lang.thread.JcUThread;

class JcSpeedMeasureQueue_Test {
	public static void main(String... args) {

		final JcSpeedMeasureQueue q = new JcSpeedMeasureQueue(1000);

		JcUThread.startDaemonThread("Display", ()-> {
			while(true) {
				final long speed = q.getSum(1000);
				q.cleanupQueue();
				System.out.println("\t\t\t\t\t\tSpeed:	" + speed);
				JcUThread.sleep(100);
			}
		});

		for (int i=0; i<10; i++) {
			final int speed = (int) (Math.random() * 10000);
			System.out.println("Round " + i + ", Speed " + speed);
			final JcFpsWaiter fps = new JcFpsWaiter(100);
			for (int j=0; j<30; j++) {
				fps.startLoop();
				q.addSample(speed);
				fps.waitUntilEndOfCycleTime();
			}
		}
	}
}
