/*
 * Paces a loop to a fixed cycle length: startLoop records the cycle start, and
 * waitUntilEndOfCycleTime sleeps only for the rest of the cycle; startAndWait does both once per
 * iteration.
 */
package jc.lib.lang.thread;

public class JcFpsWaiter {
	private final int mFPS;
	private final long mMsPerCycle;
	private long mLoopStart;


	public JcFpsWaiter(final int pFPS) {
		this.mFPS = pFPS;
		// Integer division: 60 FPS gives 16 ms.
		this.mMsPerCycle = 1000 / this.mFPS;
	}
	public JcFpsWaiter(final long pMsPerCycle) {
		this.mFPS = (int) (1000/pMsPerCycle);
		this.mMsPerCycle = pMsPerCycle;
	}

	public void startLoop() {
		this.mLoopStart = System.currentTimeMillis();
	}

	public void waitUntilEndOfCycleTime() {
		final long now = System.currentTimeMillis();
		final long passedTime = now - this.mLoopStart;
		final long diff = this.mMsPerCycle - passedTime;
		if (diff > 0L) {
			JcUThread.sleep(diff);
		}
	}

	public void startAndWait() {		
		this.waitUntilEndOfCycleTime();
		this.startLoop();
	}

}
