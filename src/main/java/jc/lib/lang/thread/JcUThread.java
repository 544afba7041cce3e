/*
 * Static helpers around java.lang.Thread: starting named, daemon or exception-handling threads,
 * sleeping without checked exceptions, finding calling stack frames, formatting stack traces and
 * listing live threads and groups. Sleeps report an interruption through their return value
 * instead of throwing. sleepManaged records the sleeping thread in a shared queue so that
 * interruptManagedSleeps can interrupt the threads registered there. The location helpers index
 * Thread.getStackTrace() with fixed offsets, so each overload's offset accounts for the frames its
 * own calls add.
 */
package jc.lib.lang.thread;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.thread.stacktrace.JcUStackTrace;

public abstract class JcUThread {

	/**
	 * NEVER INSTANTIATED
	 */
	private JcUThread() {}


	public static void main(final String[] args) {
		final Thread[] threads = getAllThreadsInCurrentJvm();
		System.out.println("All Threads #1:");
		for (final Thread thread : threads) {
			if (thread != null) {
				System.out.println("\t" + thread);
			}
		}

		final Thread[] threads2 = getAllThreadsInCurrentJvm2();
		System.out.println("All Threads #2:");
		for (final Thread thread : threads2) {
			if (thread != null) {
				System.out.println("\t" + thread);
			}
		}
	}

	/**
	 * Holds the threads currently inside sleepManaged; it is concurrent because registration,
	 * removal and the snapshot in interruptManagedSleeps run on different threads.
	 */
	private static ConcurrentLinkedQueue<Thread> _sleepingThread = new ConcurrentLinkedQueue<>();
	/**
	 * @return OPTIONAL: InterruptedException
	 */
	public static Throwable sleep(final int pMS) {
		return sleep((long)pMS);
	}
	/**
	 * @return OPTIONAL: InterruptedException
	 */
	public static Throwable sleep(final long pMS) {
		try {
			// Zero or negative durations return at once, which lets sleepTil pass a deadline
			// already in the past.
			if (pMS > 0L) {
				Thread.sleep(pMS);
			}
			return null;
		} catch (final Throwable e) {
			return e;
		}
	}

	public static Throwable sleepTil(final long pMS) {
		final long diff = pMS - System.currentTimeMillis();
		return sleep(diff);
	}

	public static boolean sleepManaged(final long pMs) {
		final Thread t = Thread.currentThread();
		try {
			// Registering before and removing after the sleep limits interruptManagedSleeps to
			// threads that were sleeping here when it took its snapshot.
			_sleepingThread.add(t);
			final Throwable ex = sleep(pMs);
			_sleepingThread.remove(t);
			return ex instanceof InterruptedException;
		} catch (final Exception e) {
			e.printStackTrace();
			return true;
		}
	}
	public static void interruptManagedSleeps() {
		final LinkedList<Thread> tmp = new LinkedList<>(_sleepingThread);
		for (final Thread t : tmp) {
			try {
				t.interrupt();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * @return true if the wait was interrupted
	 */
	public static boolean wait(final Object pO) {
		try {
			// The caller must hold pO's monitor, otherwise Object.wait throws
			// IllegalMonitorStateException, which is not caught here.
			pO.wait();
			return false;
		} catch (final InterruptedException e) {
			return true;
		}
	}

	public static Thread start(final Runnable pRunnable, final String pName) {
		return start(pName, pRunnable);
	}
	public static Thread start(final Object pInObj, final Runnable pRunnable) {
		return start(pInObj.getClass().getSimpleName(), pRunnable);
	}

	public static Thread start_guiEx(final String pName, final JcULambda.JcLambda_Ex pRunnable, final JcEExceptionHandling pExceptionHandling) {
		// Not a daemon thread, so it keeps the JVM alive until pRunnable, run through
		// JcUExceptionHandler.runSafe with pExceptionHandling, returns.
		final Thread t = new Thread(()->JcUExceptionHandler.runSafe(pRunnable, pExceptionHandling), pName);
		t.start();
		return t;
	}

	public static void shutDown(final int pWaitTimeMs) {
		// Returns at once; the exit with status 0 happens on a separate non-daemon thread after
		// the optional delay.
		start(new Runnable() {
			@Override
			public void run() {
				if (pWaitTimeMs > 0) {
					sleep(pWaitTimeMs);
				}
				System.exit(0);
			}
		}, "JcThread.shutDown()");
	}

	public static void printHere(final int offset, final PrintStream pPS) {
		pPS.println(getHere(offset));
	}
	public static void printHere(final int offset) {
		printHere(offset, System.out);
	}
	public static void printHere(final PrintStream pPS) {
		printHere(3, pPS);
	}
	/**
	 * Trace: this calls printHere(3), then printHere(3, out), then getHere(3), which reads index
	 * 5. Frames 0 to 4 are getStackTrace, getHere and the three printHere frames, so index 5 is
	 * the caller of printHere().
	 */
	public static void printHere() {
		printHere(3);
	}

	public static void printHere(final String pString) {
		System.out.print(pString);
		printHere(3);
	}
	public static void printHereNL() {
		System.out.println();
		printHere(3);
	}
	public static void printHereFullTrace() {
		final StackTraceElement[] st = Thread.currentThread().getStackTrace();
		final String s = getStacktraceAsString(st, "\t");
		System.out.println(s);
	}
	public static StackTraceElement getHere(final int offset) {
		// Index 0 is Thread.getStackTrace and index 1 is this method, so 2 is its direct caller
		// and offset moves further out; an offset deeper than the stack throws
		// ArrayIndexOutOfBoundsException.
		return Thread.currentThread().getStackTrace()[2+offset];
	}
	public static StackTraceElement getHere() {
		return getHere(1);
	}
	public static StackTraceElement getCallingLocation(final int pOffset) {
		return getHere(pOffset);
	}
	public static StackTraceElement getCallingLocation() {
		// Offset 3 lands one frame beyond the caller of getCallingLocation(), on the method that
		// called that caller.
		return getCallingLocation(3);
	}
	public static Class<?> getCallingClass(final int pOffset) {
		try {
			final StackTraceElement st = getHere(pOffset);
			final String className = st.getClassName();
			// A class name that cannot be loaded yields null rather than an exception.
			final Class<?> clazz = Class.forName(className);
			return clazz;
		} catch (final ClassNotFoundException e) {
			return null;
		}
	}
	public static Class<?> getCallingClass() {
		return getCallingClass(3);
	}

	public static void registerUncaughtExceptionHandler() {
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(final Thread pT, final Throwable pE) {
				// Errors are fatal here: after the report the JVM exits with status 1, so the
				// lines below run only for other throwables, whose thread then ends while the JVM
				// continues.
				if (pE instanceof Error) {
					System.err.println("\n - - - - - - SYSTEM EXCEPTION - - - - - - ");
					System.err.println("Thread:\t" + pT);
					pE.printStackTrace();
					System.exit(1);
				}
				System.err.println("\nJcThreads.registerUncaughtExceptionHandler().new UncaughtExceptionHandler() {...}.uncaughtException()");
				pE.printStackTrace();
			}
		});
	}

	public static String getStacktraceAsString(final StackTraceElement[] pStackTrace, final String pIndentPrefix) {
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement ste : pStackTrace) {
			sb.append(pIndentPrefix+"as "+ste + "\n");
		}
		return sb.toString();
	}

	private static String getStacktraceAsString(final Throwable pException, final String pPrefix) {
		final StringBuilder sb = new StringBuilder();

		sb.append(pException + "\n");

		final StackTraceElement[] st = pException.getStackTrace();

		for (final StackTraceElement ste : st) {
			sb.append(pPrefix+ste + "\n");
		}

		final Throwable cause = pException.getCause();
		if (cause != null) {
			sb.append(pPrefix+"Caused by:");
			// Each nested cause doubles the prefix: one tab, then two, then four. "Caused by:" has
			// no line break, so the cause's toString continues on that line.
			final String subcause = getStacktraceAsString(cause, pPrefix+pPrefix);
			sb.append(subcause);
		}
		return sb.toString();
	}
	public static String getStacktraceAsString(final Throwable pException) {
		return getStacktraceAsString(pException, "\t");
	}

	public static Thread start(final String pThreadName, final boolean pDaemon, final Runnable pLambda) {
		// A null name keeps Thread's default name; setDaemon must come before start, since it is
		// rejected on a started thread.
		final Thread t = new Thread(()-> pLambda.run());
		if (pThreadName != null) t.setName(pThreadName);
		if (pDaemon) t.setDaemon(true);
		t.start();
		return t;
	}

	public static Thread start(final String pThreadName, final Runnable pLambda) {
		return start(pThreadName, false, pLambda);
	}

	public static Thread start(final Runnable pLambda) {
		return start(null, pLambda);
	}

	public static Thread startSafe(final String pThreadName, final boolean pDaemon, final JcULambda.JcLambda_Ex pExceptionLambda) {
		// Only Exception subclasses go to handleException_FullGui; Errors still reach the thread's
		// uncaught-exception handler.
		final Thread t = new Thread(() -> { try { pExceptionLambda.run(); } catch (final Exception e) { JcUExceptionHandler.handleException_FullGui(e); }});
		if (pThreadName != null) t.setName(pThreadName);
		if (pDaemon) t.setDaemon(true);
		t.start();
		return t;
	}

	public static Thread startSafe(final String pThreadName, final JcULambda.JcLambda_Ex pExceptionLambda) {
		return startSafe(pThreadName, false, pExceptionLambda);
	}

	public static Thread startSafe(final JcULambda.JcLambda_Ex pExceptionLambda) {
		return startSafe(null, pExceptionLambda);
	}

	public static Thread createDaemonThread(final Runnable pLambda) {
		// Construct debug name
		final StackTraceElement st = JcUStackTrace.getLastCallIntoClass(JcUThread.class);
		final String name = "Daemon Thread created at " + st.toString();
		final Thread t = new Thread(pLambda, name);
		t.setDaemon(true);
		return t;
	}

	public static Thread startDaemonThread(final String pThreadName, final Runnable pLambda) {
		final Thread t = new Thread(pLambda, pThreadName);
		t.setDaemon(true);
		// Priority 2 lies between MIN_PRIORITY (1) and NORM_PRIORITY (5), so these threads yield
		// to normal work where the scheduler honours priorities.
		t.setPriority(2);
		t.start();
		return t;
	}

	public static Thread startDaemonThread(final Class<?> pClassForName, final Runnable pLambda) {
		return startDaemonThread(pClassForName.getSimpleName(), pLambda);
	}

	public static Thread startDaemonThread(final Object pInstanceForName, final Runnable pLambda) {
		return startDaemonThread(pInstanceForName.getClass().getSimpleName(), pLambda);
	}

	public static Thread[] getAllThreadsInCurrentJvm2() {
		// Built from a getAllStackTraces snapshot, so unlike getAllThreadsInCurrentJvm the array
		// has no null slots.
		final Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
		final ArrayList<Thread> ret = new ArrayList<>(threadSet);
		return ret.toArray(new Thread[0]); // an empty array is enough, toArray allocates the right size
	}

	public static Thread[] getAllThreadsInCurrentJvm() {
		// Starting at the root group includes threads outside the caller's own group; the result
		// may end in null slots.
		final ThreadGroup rootGroup = getRootThreadGroup();
		final Thread[] threads = getThreadsInGroup(rootGroup, true);
		return threads;
	}

	public static ThreadGroup getRootThreadGroup(final ThreadGroup pCurrentThreadGroup) {
		ThreadGroup rootGroup = pCurrentThreadGroup;
		for (;;) {
			final ThreadGroup parent = rootGroup.getParent();
			if (parent == null) return rootGroup;
			rootGroup = parent;
		}
	}

	public static ThreadGroup getRootThreadGroup(final Thread pCurrentThread) {
		return getRootThreadGroup(pCurrentThread.getThreadGroup());
	}

	public static ThreadGroup getRootThreadGroup() {
		return getRootThreadGroup(Thread.currentThread());
	}

	public static Thread[] getThreadsInGroup(final ThreadGroup pThreadGroup, final boolean pRecursive) {
		// grow the array until enumerate no longer fills it completely
		Thread[] threads = new Thread[pThreadGroup.activeCount() + 10];
		// The 10 extra slots cover threads started after activeCount. A return equal to the length
		// may mean truncation, so 5 active threads give 15 slots, and a full 15 grows to 32;
		// unused slots stay null.
		while (pThreadGroup.enumerate(threads, pRecursive) == threads.length) {
			threads = new Thread[(threads.length+1) *2];
		}
		return threads;
	}

	public static Thread[] getThreadsInGroup(final boolean pRecursive) {
		return JcUThread.getThreadsInGroup(Thread.currentThread().getThreadGroup(), pRecursive);
	}

	public static ThreadGroup[] getThreadGroupsInGroup(final ThreadGroup pThreadGroup, final boolean pRecursive) {
		// grow the array until enumerate no longer fills it completely
		ThreadGroup[] threadGroups = new ThreadGroup[pThreadGroup.activeCount()];
		// This array starts without slack, sized by the thread count from activeCount. An empty
		// array returns 0, equal to its length, so it grows to 2 and the loop retries.
		while (pThreadGroup.enumerate(threadGroups, pRecursive) == threadGroups.length) {
			threadGroups = new ThreadGroup[(threadGroups.length + 1) * 2];
		}
		return threadGroups;
	}

	public static ThreadGroup[] getThreadGroupsInGroup(final boolean pRecursive) {
		return JcUThread.getThreadGroupsInGroup(Thread.currentThread().getThreadGroup(), pRecursive);
	}

	private static Class<?> _getCallingClass(final Thread pThread, final int pCorrection) {
		if (pThread == null) return null;
		final StackTraceElement[] stes = pThread.getStackTrace();
		// When called through _getCallingClass() on the current thread, frames 0 to 3 are
		// getStackTrace, this method, that overload and its caller, so frame 4 is the caller's
		// caller. For another thread the index counts on that thread's own stack.
		final StackTraceElement ste = stes[4+pCorrection];
		try {
			final Class<?> ret = Class.forName(ste.getClassName());
			return ret;
		} catch (final ClassNotFoundException e) {
			return null;
		}
	}
	public static Class<?> _getCallingClass(final Thread pThread) {
		return _getCallingClass(pThread, 0);
	}
	public static Class<?> _getCallingClass() {
		return _getCallingClass(Thread.currentThread(), 0);
	}

	public static String getUniqueString(final Thread pThread, final StackTraceElement[] pSTEs) {
		final String tn = pThread == null ? null : pThread.getName();
		if (pSTEs == null || pSTEs.length < 1) return tn;
		final StackTraceElement lastSTE = pSTEs[pSTEs.length-1];
		// The outermost frame is used unless it is Thread.run; then the frame inside it, the
		// thread's entry code, is used, e.g. "worker:MyTask.run(MyTask.java:12)". A one-frame
		// stack keeps index 0 through Math.max, and a null thread gives "null" as the name part.
		if (!lastSTE.getClassName().equals("java.lang.Thread") || !lastSTE.getMethodName().equals("run")) return tn+":"+lastSTE;
		final int secondLastIndex = Math.max(pSTEs.length-2, 0);
		final StackTraceElement secondLastSTE = pSTEs[secondLastIndex];
		return tn + ":" + secondLastSTE;
	}
	public static String getUniqueString(final long pThreadId) {
		final Map.Entry<Thread, StackTraceElement[]> es = getStackTraceOf(pThreadId);
		// Null when no live thread in the getAllStackTraces snapshot has this id.
		if (es == null) return null;
		return getUniqueString(es.getKey(), es.getValue());
	}
	public static Map.Entry<Thread, StackTraceElement[]> getStackTraceOf(final long pThreadId) {
		final Map<Thread, StackTraceElement[]> all = Thread.getAllStackTraces();
		for (final Map.Entry<Thread, StackTraceElement[]> es : all.entrySet()) {
			if (es.getKey().getId() != pThreadId) continue;
			return es;
		}
		return null;
	}
}
