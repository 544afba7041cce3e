package jc.lib.lang.thread;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcThreadSyncObjectTest {

	@Test
	void waitEndsOnNotifyOrTimeout() throws Exception {
		final JcThreadSyncObject sync = new JcThreadSyncObject();
		final long t0 = System.currentTimeMillis();
		assertFalse(sync.waitForNotify(60));
		assertTrue(System.currentTimeMillis() - t0 >= 55);

		final Thread t = JcUThread.start("notifier", true, () -> { JcUThread.sleep(50); sync.notifyAllThreads(); });
		final long t1 = System.currentTimeMillis();
		assertTrue(sync.waitForNotify(5000));
		assertTrue(System.currentTimeMillis() - t1 < 2000);
		t.join();

		Thread.currentThread().interrupt();
		assertFalse(sync.waitForNotify(5000));
		assertFalse(Thread.interrupted());
	}
}
