package jc.lib.container.queue.counting;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class JcCountingQueueTest {

	@Test
	void oldQueuesCountItemsAndWeights() throws InterruptedException {
		final JcCountingQueue<String> q = new JcCountingQueue<>(10);
		assertThrows(IllegalStateException.class, () -> q.add("x"));
		q.setValueEvaluator(p -> p.length());
		q.add("abc");
		q.add(2, "de");
		assertFalse(q.isEmpty());
		assertEquals(5, q.getCapacity(true));
		assertEquals("abc", q.take());
		assertEquals("de", q.take());
		assertTrue(q.isEmpty());
		q.signalEnd();
		assertNull(q.take());
		assertThrows(JcCountingQueue.CannotAddPacketAfterEndSignalledException.class, () -> q.add(1, "late"));

		final JcCountingQueue2<String> q2 = new JcCountingQueue2<>(10);
		q2.add(6, "a");
		q2.add(3, "b");
		assertEquals(9, q2.getCapacity());
		assertEquals("a", q2.take());
		assertEquals(3, q2.getCapacity());

		final JcCountingQueue4<String> q4 = new JcCountingQueue4<>(10);
		q4.add(10, "full");
		assertTrue(q4.isFull());
		assertEquals("full", q4.take());
		assertTrue(q4.isEmpty());
	}

	/** starts a taker on the empty queue, signals the end once it waits, and returns what it took */
	private static Object takeAtEnd(final JcCountingQueueIf<String> pQ) {
		return assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			final Object[] got = { "-" };
			final Thread t = new Thread(() -> {
				try {
					got[0] = pQ.take();
				} catch (final InterruptedException e) {
					// ends the thread
				}
			});
			t.setDaemon(true);
			t.start();
			while (t.getState() != Thread.State.WAITING) Thread.sleep(10);
			pQ.signalEnd();
			t.join(2000);
			return got[0];
		});
	}

	@Test
	void waitingTakerGetsNullAtEndAndInterruptedCallsThrowInterruptedException() {
		assertNull(takeAtEnd(new JcCountingQueue<>(10)));
		assertNull(takeAtEnd(new JcCountingQueue2<>(10)));
		assertNull(takeAtEnd(new JcCountingQueue4<>(10)));
		for (final JcCountingQueueIf<String> q : List.of(new JcCountingQueue<String>(10), new JcCountingQueue2<String>(10))) {
			Thread.currentThread().interrupt();
			assertThrows(InterruptedException.class, () -> q.add(1, "a"));
			Thread.currentThread().interrupt();
			assertThrows(InterruptedException.class, () -> q.take());
		}
	}
}
