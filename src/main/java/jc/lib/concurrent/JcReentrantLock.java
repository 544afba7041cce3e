package jc.lib.concurrent;

import java.util.concurrent.locks.ReentrantLock;

/** ReentrantLock usable with try-with-resources: {@code try (JcLockHolder h = lock.acquire()) {...}}. */
public class JcReentrantLock extends ReentrantLock {

	private static final long serialVersionUID = -3871256386471349187L;

	/** Unlocks the lock on close. */
	public class JcLockHolder implements AutoCloseable {
		@Override public void close() {
			unlock();
		}
	}

	/** Locks and returns a holder whose close() unlocks. */
	public JcLockHolder acquire() {
		lock();
		return new JcLockHolder();
	}
}
