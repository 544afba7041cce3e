package jc.lib.io.files.nio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.files.nio.JcUFileAccessManager.Access;

class JcUFileAccessManagerTest {

	private static void waitUntil(final java.util.function.BooleanSupplier pCondition) throws InterruptedException {
		final long end = System.currentTimeMillis() + 5000;
		while (!pCondition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(10);
	}

	@Test void accessIsExclusivePerRootAndCancellable(@TempDir final Path pDir) throws Exception {
		final File a = Files.createFile(pDir.resolve("a")).toFile();
		final File b = Files.createFile(pDir.resolve("b")).toFile(); // same root "/"
		final List<String> log = new CopyOnWriteArrayList<>();

		final Thread other;
		try (Access acc = JcUFileAccessManager.getAccess(a)) {
			assertTrue(acc.isValid());
			other = new Thread(() -> {
				try (Access acc2 = JcUFileAccessManager.getAccess(b)) {
					log.add("other " + acc2.isValid());
				} catch (final IOException e) {
					log.add(e.toString());
				}
			});
			other.start();
			waitUntil(() -> JcUFileAccessManager.getNumberOfWaitingThreads() == 1);
			Thread.sleep(100);
			log.add("first done");
		}
		other.join(5000);
		assertEquals(List.of("first done", "other true"), log);

		// a waiting thread can be cancelled: it gets an invalid Access
		final AtomicBoolean valid = new AtomicBoolean(true);
		final Thread waiter;
		try (Access acc = JcUFileAccessManager.getAccess(a)) {
			waiter = new Thread(() -> {
				try (Access acc2 = JcUFileAccessManager.getAccess(b)) {
					valid.set(acc2.isValid());
				} catch (final IOException e) { /* not thrown */ }
			});
			waiter.start();
			waitUntil(() -> JcUFileAccessManager.getNumberOfWaitingThreads() == 1);
			JcUFileAccessManager.cancelAccess(b);
			waiter.join(5000);
		}
		assertFalse(valid.get());
		assertFalse(JcUFileAccessManager.getAccess((Path) null).isValid());
		try (Access acc = JcUFileAccessManager.getAccess(a)) { // the lock was handed back exactly once
			assertTrue(acc.isValid());
		}
	}

}
