package jc.lib.lang.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class JcDelayedActor2Test {

	@Test
	void actsOnceAfterTheQuietDelayOfTheLastTrigger() throws Exception {
		final CopyOnWriteArrayList<Long> acts = new CopyOnWriteArrayList<>();
		final long start = System.currentTimeMillis();
		final JcDelayedActor2 a = new JcDelayedActor2(150, () -> acts.add(Long.valueOf(System.currentTimeMillis() - start)));
		a.trigger(); // right after creation, as the demo does
		Thread.sleep(80);
		a.trigger();
		Thread.sleep(400);
		assertEquals(1, acts.size(), acts.toString());
		assertTrue(acts.get(0).longValue() >= 225, acts.toString());

		a.trigger();
		Thread.sleep(400);
		assertEquals(2, acts.size(), acts.toString());

		a.stop();
		a.trigger();
		Thread.sleep(250);
		assertEquals(2, acts.size(), acts.toString());
		assertThrows(IllegalArgumentException.class, () -> new JcDelayedActor2(1, null));
	}

	@Test
	void stopDuringTheDelayEndsTheWorker() throws Exception {
		final Set<Thread> before = Thread.getAllStackTraces().keySet();
		final JcDelayedActor2 a = new JcDelayedActor2(100, () -> {});
		final Thread t = Thread.getAllStackTraces().keySet().stream().filter(x -> !before.contains(x) && "JcDelayedActor2".equals(x.getName())).findFirst().get();
		a.trigger();
		Thread.sleep(30);
		a.stop();
		t.join(1000);
		assertFalse(t.isAlive());
	}

	@Test
	void fpsWaiterFillsTheCycleTime() {
		final JcFpsWaiter w = new JcFpsWaiter(20); // 50 ms per cycle
		final long start = System.currentTimeMillis();
		w.startLoop();
		for (int i = 0; i < 3; i++) w.startAndWait();
		final long took = System.currentTimeMillis() - start;
		assertTrue(took >= 145 && took < 400, "took " + took);
		final JcFpsWaiter slow = new JcFpsWaiter(10L);
		slow.startLoop();
		JcUThread.sleep(30);
		final long t0 = System.currentTimeMillis();
		slow.waitUntilEndOfCycleTime(); // cycle already over: no wait
		assertTrue(System.currentTimeMillis() - t0 < 10);
	}
}
