package jc.lib.lang.thread.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class JcEventTest {

	@Test
	void triggerCallsListenersInOrderAndOwnThreadOnADaemon() throws Exception {
		final JcEvent<Long> ev = new JcEvent<>();
		final CopyOnWriteArrayList<String> calls = new CopyOnWriteArrayList<>();
		ev.addListener(l -> calls.add("a" + l));
		ev.addListener((Object o) -> calls.add("b" + o));
		ev.addListener(null);
		ev.trigger(Long.valueOf(1));
		assertEquals(List.of("a1", "b1"), calls);

		final JcEvent<?> wildcard = ev;
		wildcard.addListener(o -> calls.add("w" + Thread.currentThread().isDaemon()));
		final Thread t = ev.triggerInOwnThread(Long.valueOf(2));
		assertNotSame(Thread.currentThread(), t);
		t.join(2000);
		assertEquals(List.of("a1", "b1", "a2", "b2", "wtrue"), calls);
	}
}
