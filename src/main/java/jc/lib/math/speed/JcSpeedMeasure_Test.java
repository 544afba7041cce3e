/*
 * Simulates a job of 1000 units. Each random amount from 0 to 19 is added as a sample ten times,
 * once every 100 ms. A daemon thread prints the status, the sum over the last 500 ms and both
 * duration estimates every 300 ms.
 */
package jc.lib.math.speed;

import jc.lib.lang.thread.JcUThread;

final class JcSpeedMeasure_Test {
	private JcSpeedMeasure_Test() { }

	public static void main(String... args) {
		final JcSpeedMeasure sm = new JcSpeedMeasure(5000);
		sm.setMaxData(1000);

		JcUThread.startDaemonThread("display", ()-> {
			while (true) {
				System.out.println("\t\t\t\t\t\tStatus:	" + sm + "	" + "@" + sm.getSum(500) + "/s" + "	Dur:" + sm.getEstimatedTotalDurationString() + "	Left:" + sm.getEstimatedDurationLeftString());
				JcUThread.sleep(300);
			}
		});

		final int max = 1000;
		int done = 0;
		while (done < max) {
			final int speed = (int) (Math.random() * 20);
			for (int i=0; i<10; i++) {
				done += speed;
				sm.addSample(speed);
				System.out.println("Speed " + speed + ", done " + done);
				JcUThread.sleep(100);
			}
		}
	}
}
