package jc.lib.container.queue.counting;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class JcCountingQueue5Test {

	@Test
	void addTakeAndEndSignal() throws InterruptedException {
		final JcCountingQueueIf<String> q = new JcCountingQueue5<>(10);
		q.add(4, "a");
		q.add(3, "b");
		assertEquals(7, q.getCapacity());
		assertEquals(3, q.getRemainingCapacity());
		assertFalse(q.isFull());
		q.signalEnd();
		assertTrue(q.isEndSignalled());
		assertEquals("a", q.take());
		assertEquals("b", q.take());
		assertTrue(q.isEmpty());
		assertNull(q.take());
		assertThrows(NullPointerException.class, () -> q.add(1, null));
		assertThrows(IllegalArgumentException.class, () -> new JcCountingQueue5<String>(0));
	}

	@Test
	void addBlocksWhileWeightIsAtMaximum() throws InterruptedException {
		final JcCountingQueue5<String> q = new JcCountingQueue5<>(5);
		q.add(5, "heavy");
		assertTrue(q.isFull());
		final CountDownLatch added = new CountDownLatch(1);
		final Thread adder = new Thread(() -> {
			try {
				q.add(2, "light");
				added.countDown();
			} catch (final InterruptedException e) {
				// ends the thread
			}
		});
		adder.setDaemon(true);
		adder.start();
		assertFalse(added.await(200, TimeUnit.MILLISECONDS));
		assertEquals("heavy", q.take());
		assertTrue(added.await(2, TimeUnit.SECONDS));
		assertEquals(2, q.getCapacity());
		q.clear();
		assertEquals(0, q.getCapacity());
		assertEquals("JcCountingQueue5[0/5 (0%)]", q.toString());
	}

	/** starts a taker that stores what it took in pGot[0], and returns once it waits */
	private static Thread waitingTaker(final JcCountingQueue5<String> pQ, final String[] pGot) throws InterruptedException {
		final Thread t = new Thread(() -> {
			try {
				pGot[0] = pQ.take();
			} catch (final InterruptedException e) {
				// ends the thread
			}
		});
		t.setDaemon(true);
		t.start();
		while (t.getState() != Thread.State.WAITING) Thread.sleep(10);
		return t;
	}

	@Test
	void weightZeroItemsAndEndSignalReachTakers() throws InterruptedException {
		final JcCountingQueue5<String> q = new JcCountingQueue5<>(5);
		q.add(2, "a");
		q.add(0, "z"); // weight 0 and the last one
		assertEquals("a", q.take());
		assertEquals("z", assertTimeoutPreemptively(Duration.ofSeconds(2), () -> q.take()));
		final String[] got = { "-" };
		Thread t = waitingTaker(q, got);
		q.add(0, "w");
		t.join(2000);
		assertEquals("w", got[0]);
		t = waitingTaker(q, got);
		q.signalEnd();
		t.join(2000);
		assertNull(got[0]);
	}
}
