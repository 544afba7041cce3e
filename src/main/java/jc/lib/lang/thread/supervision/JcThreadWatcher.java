package jc.lib.lang.thread.supervision;

import java.util.ArrayList;
import java.util.Map;

import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;

/**
 * Useful for critical-thread-supervision usually driven by users which want to debug their application from within their own application without having to use an actual debugger.
 * 
 * To maximize useful info, you should / have to) periodically do thread dumps all within the same second or so if you are looking for in-depth stacktraces.
 * (so the amount of cpu-usage-info (which we take before and after query) is not too much and you dont loose id's)
 */
public class JcThreadWatcher {
	public static boolean DEBUG = false;

	public final JcEvent<ArrayList<Map.Entry<Long,Float>>> EVENT_CRITICAL_THREAD_DETECTED = new JcEvent<>();
	
	private final Thread mWorkingThread;
	
	private long mSleepMs;
	private float mThreadCriticality; // 0-1 cpu usage threshold at or above which a thread counts as critical
	
	private boolean mStopRequested = false;
	
	public JcThreadWatcher(long pSleepMs, float pThreadCriticality) {
		setSleepMs(pSleepMs);
		setThreadCriticality(pThreadCriticality);
		
		// Both setters run before the thread starts, so the loop sees initialized values. Sampling
		// begins at once, on a daemon thread.
		this.mWorkingThread = JcUThread.startDaemonThread(getClass(), ()->runMainLoop());
		
		// INFO Failures during thread-Diff and/or critical-Thread detection should neither throw out of the 'working thread' nor change the value of this flag
	}

	public long getSleepMs() { return this.mSleepMs; }
	public void setSleepMs(long pSleepMs) { mSleepMs = pSleepMs; }

	/**
	 * 0-1 = 0-100%
	 * The cpu usage (per sleep interval) at or above which a thread counts as critical
	 * @return the criticality threshold
	 */
	public float getThreadCriticality() { return this.mThreadCriticality; }
	public void setThreadCriticality(float pThreadCriticality) { mThreadCriticality = pThreadCriticality; }
	
	private void runMainLoop() {
		JcThreadsCpuState lastState = null;
		
		while (!this.mStopRequested) {
			try {
				JcUThread.sleep(getSleepMs());
				final JcThreadsCpuState currentState = new JcThreadsCpuState();
				try {
					// The first round only takes a baseline. The continue still runs the finally
					// block, so reports start from the second interval at the earliest.
					if (lastState==null) continue;
					final JcThreadsCpuUsage diff = currentState.compareTo(lastState);
					diff.setCriticalLimit(this.mThreadCriticality);
					if (diff.hasCriticalThreads()) {
						final ArrayList<Map.Entry<Long, Float>> info = diff.getCriticalThreadInfo();
						if (DEBUG) System.out.println("\t\t\tJcThreadWatcher.runMainLoop() Detected critical threads: "+info);
						this.EVENT_CRITICAL_THREAD_DETECTED.trigger(info);
					}
				} finally {
					// The baseline is replaced even when the comparison or a listener throws, so
					// each diff covers one interval only.
					lastState = currentState;
				}
			} catch (Exception e) {
				System.err.println(e);
			}
		}
	}
	
	public void stop() {
		// The flag ends the loop at its next check. The interrupt is aimed at a pending sleep.
		this.mStopRequested = true;
		if (this.mWorkingThread != null) this.mWorkingThread.interrupt();
	}
}
