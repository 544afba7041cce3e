package jc.lib.lang.thread.supervision;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import jc.lib.lang.thread.JcUThread;

class JcCriticalThreadManagerTest {

	@Test
	void watcherSpotsABusyThreadAndManagerReportsItOnce() throws Exception {
		final AtomicBoolean stop = new AtomicBoolean();
		final Thread busy = JcUThread.start("busy", true, () -> { long x = 0; while (!stop.get()) x += System.nanoTime() % 7; });
		final CopyOnWriteArrayList<ArrayList<Map.Entry<Long, Float>>> detected = new CopyOnWriteArrayList<>();
		final CopyOnWriteArrayList<Long> critical = new CopyOnWriteArrayList<>();
		final JcCriticalThreadManager man = new JcCriticalThreadManager(100, 0.2f, 300, 1000);
		man.EVENT_THREAD_CRITICAL.addListener(id -> critical.add(id));
		final JcThreadWatcher watcher = new JcThreadWatcher(100, 0.2f);
		watcher.EVENT_CRITICAL_THREAD_DETECTED.addListener(l -> detected.add(l));
		try {
			for (int i = 0; i < 40 && critical.isEmpty(); i++) Thread.sleep(50);
			Thread.sleep(300);
		} finally {
			stop.set(true);
			man.stopActiveDetection();
			watcher.stop();
		}
		final Long id = Long.valueOf(busy.getId());
		assertTrue(detected.stream().anyMatch(l -> l.stream().anyMatch(e -> e.getKey().equals(id) && e.getValue().floatValue() >= 0.2f)), detected.toString());
		assertEquals(1, critical.stream().filter(id::equals).count(), critical.toString());
	}

	@Test
	void manualSubmissionsNeedDurationAndResetAfterAbsence() throws Exception {
		final CopyOnWriteArrayList<Long> critical = new CopyOnWriteArrayList<>();
		final long me = Thread.currentThread().getId();
		final JcCriticalThreadManager man = new JcCriticalThreadManager(300, 150);
		man.EVENT_THREAD_CRITICAL.addListener(id -> critical.add(id));
		man.submitCriticalThreadId(me);
		Thread.sleep(200); // absent longer than 150 ms: starts over
		man.submitCriticalThreadId(me);
		for (int i = 0; i < 3; i++) { Thread.sleep(50); man.submitCriticalThreadId(Long.valueOf(me)); }
		assertTrue(critical.isEmpty(), critical.toString()); // critical for ~150 ms only
		for (int i = 0; i < 6; i++) { Thread.sleep(50); man.submitCriticalThreadId(me); }
		Thread.sleep(150);
		assertEquals(List.of(Long.valueOf(me)), critical); // once, though still submitted
		man.submitCriticalThreadId((Long) null);
	}
}
