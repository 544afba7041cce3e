/*
 * Runs an action on a background daemon thread a fixed interval after the latest trigger, so a
 * burst of triggers yields one run. trigger moves a shared deadline to now plus the interval and
 * wakes the worker through a pending flag and a notify on mLockObject. The worker then sleeps
 * until that deadline, re-reading it so later triggers push it back, and runs the action. stop
 * sets a flag that the worker checks after each wake.
 */
package jc.lib.lang.thread;

public class JcDelayedActor2 {
	private final Object mLockObject = new Object();
	private final long mWaitIntervalMs;
	private final Runnable mLambda;
	private volatile long mWakeupTimeMs;
	private volatile boolean mStopRequested = false;
	private boolean mResumePending; // guarded by mLockObject: a resume that comes before the wait must not get lost

	public JcDelayedActor2(final long pWaitIntervalMs, final Runnable pAction) {
		if (pAction == null) { throw new IllegalArgumentException("Action must not be null!"); }
		this.mWaitIntervalMs = pWaitIntervalMs;
		this.mLambda = pAction;
		this.mWakeupTimeMs = Long.MAX_VALUE;
		JcUThread.startDaemonThread(this.getClass(), () -> this.runLoop());
	}

	public void trigger() {
		this.setNextWakeupMarker();
		this.threadResume();
	}

	public void stop() {
		this.mStopRequested = true;
		this.threadResume();
	}

	/**
	 * A stop that arrives during the delay still lets that run happen; the loop ends at the next
	 * check, because the stop is kept pending.
	 */
	private void runLoop() {
		for (;;) {
			this.threadWait();
			if (this.mStopRequested) return;
			this.sleepUntilNextMarker();
			this.mLambda.run();
		}
	}

	private void setNextWakeupMarker() {
		this.setWakeupMarker(System.currentTimeMillis() + this.mWaitIntervalMs);
	}

	private void setWakeupMarker(final long pWakeupTimeMs) {
		this.mWakeupTimeMs = pWakeupTimeMs;
	}

	private void sleepUntilNextMarker() {
		for (;;) {
			// The deadline is read fresh on every pass. With an interval of 1000, a trigger at 0
			// and another at 600 move it from 1000 to 1600, so the sleep that ends at 1000 loops
			// and sleeps 600 more.
			final long waitTimeMs = this.mWakeupTimeMs - System.currentTimeMillis();
			if (waitTimeMs < 0L) { synchronized (this.mLockObject) { this.mResumePending = this.mStopRequested; } return; } // triggers up to now are served by this run, a stop stays pending
			JcUThread.sleep(waitTimeMs);
		}
	}

	private void threadWait() {
		try {
			synchronized (this.mLockObject) {
				if (!this.mResumePending) this.mLockObject.wait();
				this.mResumePending = false;
			}
		} catch (final InterruptedException e) {}
	}

	private void threadResume() {
		synchronized (this.mLockObject) {
			this.mResumePending = true;
			this.mLockObject.notify();
		}
	}

	private static long sStartMs = System.currentTimeMillis();

	public static void main(final String[] args) {
		// With 1000 ms, the first trigger runs the action near 1000 ms. Triggers near 1200 and
		// 1800 ms push the next run to about 2800 ms, but main returns near 2100 ms and the daemon
		// worker ends with the JVM.
		final JcDelayedActor2 a = new JcDelayedActor2(1_000L, () -> msg("ACT!"));
		a.trigger();
		msg("X");
		JcUThread.sleep(300);
		msg("X");
		JcUThread.sleep(300);
		msg("X");
		JcUThread.sleep(300);
		msg("X");
		JcUThread.sleep(300);
		a.trigger();
		msg("X");
		JcUThread.sleep(300);
		msg("X");

		JcUThread.sleep(300);
		a.trigger();
		msg("T!!!");
		JcUThread.sleep(300);
	}

	private static void msg(final String pString) {
		final long diff = System.currentTimeMillis() - sStartMs;
		System.out.println(diff + "\t" + pString);
	}
}
