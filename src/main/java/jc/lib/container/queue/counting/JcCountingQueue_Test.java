/*
 * Runs two checks of a weighted queue with capacity 10. First, one thread adds three randomly
 * weighted strings, signals end, and drains the queue until take returns null. Second, three
 * daemon adders each add four strings at staggered intervals while the main thread takes one per
 * second and a supervisor prints the summed weight every 100 ms. The last adder signals end, and
 * the taker then prints the written and read weight totals.
 */
package jc.lib.container.queue.counting;

import jc.lib.java.console.JcUConsole;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.variable.wrapper.JcWrapper_int;

public class JcCountingQueue_Test {

	private static long startMs;

	/**
	 * The capacity 10 bounds the summed weight, not the item count.
	 */
	private static JcCountingQueueIf<String> createQueue() {
		final JcCountingQueueIf<String> q2 = new JcCountingQueue5<>(10);
		return q2;
	}

	public static void main(String... args) throws InterruptedException {
		JcCountingQueue5.DEBUG = true;
		startMs = System.currentTimeMillis();
		JcCountingQueueIf<String> q = createQueue();
		
		JcUConsole.printOpenSection("Simple Test");
		for (int i = 0; i < 3; i++) {
			// Each weight is 0 to 4, so the sum is at most 8 before the third add, and this
			// single-threaded loop never blocks.
			final int value = (int) (Math.random() * 5d);

System.out.println("Queue value before:\t" + q.getCapacity());

System.out.println("Adding " + value);
			q.add(value, "Value " + value);

System.out.println("Queue value after:\t" + q.getCapacity());
		}
		// The end is signalled before draining, but take returns null only once the list is empty,
		// so all three items are still taken.
		q.signalEnd();

		JcUConsole.printCloseSection();
		while (true) {

System.out.println("Queue value before:\t" + q.getCapacity());

			String v = q.take();
			if (v == null) {
				break;
			}
System.out.println("Took:\t" + v);

System.out.println("Queue value after:\t" + q.getCapacity());

		}

		JcUConsole.printCloseSection();
		
		final JcCountingQueueIf<String> q1 = createQueue();
		JcUThread.startDaemonThread("Supervisor", ()-> {
			while(true) {
System.out.println("\t\t\t\t\t\t\t\t\t\t\t\tQ value: " + q1.getCapacity());
				JcUThread.sleep(100);
			}
		});
		final JcWrapper_int READ = new JcWrapper_int();
		final JcWrapper_int WRITTEN = new JcWrapper_int();
		final int MAX_I = 3;
		for (int i = 1; i <= MAX_I; i++) {
			final int index = i;
			JcUThread.startDaemonThread("Adder " + i, () -> {
				final int MAX_J = 4;
				for (int j = 1; j <= MAX_J; j++) {
					// Adder i sleeps i seconds before each add, so adder 3's fourth add comes
					// last; it is the one that signals end.
					JcUThread.sleep(index * 1000);
					try {
						final int amount = index * 2;
						final String string = "D" + index + " L" + j + " V" + amount;
System.out.println("\t\t\t\t\t\tAdding: " + string + "...");
						q1.add(amount, string);
						WRITTEN.add(amount);
System.out.println("\t\t\t\t\t\tAdding: " + string + " done.");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (index == MAX_I && j == MAX_J) {
System.out.println("SIGNALLING END !!!!!!!!");
						q1.signalEnd();
					}
				}
			});
		}
		System.out.println("Start TAKING");
		while (true) {
			try {
System.out.println("Taker taking...");
				final String val = q1.take();
System.out.println("Taker took: " + val);
				if	(val == null) {
						System.out.println("TAKER IS DONE!");
System.out.println("After " + (System.currentTimeMillis() - startMs) + " ms.");
						break;
					} else {
						// The weight sits after " V" in each string, so READ can be compared with
						// WRITTEN.
						READ.add(Integer.parseInt(JcUString._right(val, " V")));
					}
				JcUThread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		System.out.println("");
		System.out.println("ENDE");
		System.out.println("Written:\t" + WRITTEN);
		System.out.println("Read:\t\t" + READ);

	};
}
