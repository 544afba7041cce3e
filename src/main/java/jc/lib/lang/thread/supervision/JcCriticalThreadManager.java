package jc.lib.lang.thread.supervision;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;

/**
 * The Main intent is to inform users (programs) of critical (cpu time using) threads that 'last longer than user-set criticality-duration').<br>
 * This will 'fail to inform of (critical) threads that exited for a duration shorter than 'threadWatcherInterval - minimalDurationToWarnAbout'.	
 */
public class JcCriticalThreadManager {
	
	public static boolean DEBUG=false;
	
	
	/** Stores the first and most recent calltime of a unique (id) thread */
	private static class CritThreadInfo {
		/**
		 * mFirstMs is the start of the current critical streak, mLastMs the latest submission, and
		 * mCritWarned is set once this streak has been reported.
		 */
		long mFirstMs;
		long mLastMs;
		boolean mCritWarned;
		
		public CritThreadInfo (long pFirstMs, long pLastMs) {
			mFirstMs = pFirstMs;
			mLastMs = pLastMs;
		}
		public void reset(long pNow) {
			mFirstMs = pNow;
			mLastMs = pNow;
			mCritWarned = false;
		}
	}
	/**
	 * Keyed by thread id. Entries are never removed, only reset, so the map grows with every
	 * distinct id ever submitted.
	 */
	private final HashMap<Long, CritThreadInfo> mCriticalThreadInfos = new HashMap<>();


	public final JcEvent<Long> EVENT_THREAD_CRITICAL = new JcEvent<Long>();
	
	/**
	 * Names are never removed, so each unique thread name fires EVENT_THREAD_CRITICAL at most once
	 * for the lifetime of this manager, even across resets.
	 */
	private final HashSet<String> mUniqueThreadNamesWarned = new HashSet<>();
	
	/** Time a thread has been critical before it shall be warned about */
	private final long mThreadCriticality2NotificationMs;
	
	/** Thread criticality doesnt have to be submitted each round but maybe every second - This value should be a bit larger*/
	private final long mMaxAbsenceMs;
	
	/** Thread which triggers this manager and repeatedly queries for critical threads */
	private final JcThreadWatcher mThreadWatcher;
	
	/**
	 * Creates the manager without a threadWatcher; critical threads have to be submitted manually.<br>
	 * Useful if you dont wanna always generate a thread for the watcher.
	 * @param pCritDuration2NotificationMs
	 * @param pMaxAbsenceMs
	 */
	public JcCriticalThreadManager(long pCritDuration2NotificationMs, long pMaxAbsenceMs) {
		mThreadCriticality2NotificationMs = pCritDuration2NotificationMs;
		mMaxAbsenceMs = pMaxAbsenceMs;
		// Without a watcher, stopActiveDetection does nothing and ids come only from the submit
		// methods.
		mThreadWatcher = null;
	}

	public JcCriticalThreadManager (long pSleepMs, float pThreadCriticality, long pThreadCriticality2NotificationMs, long pMaxAbsenceMs) {
		mThreadCriticality2NotificationMs = pThreadCriticality2NotificationMs;
		mMaxAbsenceMs = pMaxAbsenceMs;
		mThreadWatcher = new JcThreadWatcher(pSleepMs, pThreadCriticality);
		// The usage values in the watcher's list are ignored; only the ids are submitted.
		mThreadWatcher.EVENT_CRITICAL_THREAD_DETECTED.addListener(l -> submitCriticalThreads(l));
	}
	
	public void stopActiveDetection() {
		if (mThreadWatcher != null) mThreadWatcher.stop();
	}

	/**
	 * Submit threads 
	 *  - which are currently critical as defined by user 
	 *  - or which are critical but havent been warned about yet
	 * @param pCriticalThreadId
	 */
	public synchronized void submitCriticalThreadId(long pCriticalThreadId) {
		final Long threadId = pCriticalThreadId;
		synchronized (this.mCriticalThreadInfos) {
			final long now = System.currentTimeMillis();
			CritThreadInfo critInfo = this.mCriticalThreadInfos.get(threadId);
			// The first sighting only registers the thread, so it can never be reported on its
			// first submission.
			if (critInfo == null) {
				if (DEBUG) System.out.println("\t\tRegistering Thread #"+threadId);
				this.mCriticalThreadInfos.put(threadId, new CritThreadInfo(now, now));
				return;
			}
			final long releaseMs = now - critInfo.mLastMs;
			// A gap longer than mMaxAbsenceMs starts a new streak. With a max absence of 1000, a
			// last submission at 0 and now at 1500, the streak restarts at 1500 and this call
			// reports nothing.
			if (releaseMs > this.mMaxAbsenceMs) {
				if (DEBUG) System.out.println("\t\tResetting Thread #"+threadId);
				critInfo.reset(now);
				return;
			} else {
				critInfo.mLastMs = now;
			}
			
			// Example: the first submission is at 0 and the threshold is 3000. The first
			// submission after 3000 (strictly greater) reports.
			final long critMs = now - critInfo.mFirstMs;

			if (critMs > this.mThreadCriticality2NotificationMs && !critInfo.mCritWarned) {
				if (DEBUG) System.out.println("\t\tTriggering CRITICAL for Thread #"+threadId);
				critInfo.mCritWarned = true;
				final String uniqueThreadName = JcUThread.getUniqueString(pCriticalThreadId);
				// Streak state alone would report again after every reset. The name set makes it
				// one report per name.
				if (!this.mUniqueThreadNamesWarned.contains(uniqueThreadName)) {
					this.mUniqueThreadNamesWarned.add(uniqueThreadName);
					this.EVENT_THREAD_CRITICAL.triggerInOwnThread(threadId);
				}
			}
		}
	}
	
	/**
	 * Null ids are ignored.
	 */
	public void submitCriticalThreadId(Long pCriticalThreadId) {
		if (pCriticalThreadId!=null) {
			this.submitCriticalThreadId(pCriticalThreadId.longValue());
		}
	}

	public void submitCriticalThreads(ArrayList<Map.Entry<Long,Float>> pCriticalThreads) {
		for (Map.Entry<Long,Float> entry : pCriticalThreads) {
			this.submitCriticalThreadId(entry.getKey());
		}
	}

	public void submitCriticalThreads2(ArrayList<Long> pCriticalThreads) {
		for (Long id : pCriticalThreads) {
			this.submitCriticalThreadId(id);
		}
	}

	
}
