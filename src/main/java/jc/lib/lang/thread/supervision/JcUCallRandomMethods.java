/*
 * Generates CPU load with a recognisable call tree. runTestCalls loops without end, each round
 * calling a random branch of a small method hierarchy that alters a 1 MiB buffer. It stops only
 * when the given predicate, passed the loop counter, returns true. The wrappers build that
 * predicate from a run count or a duration, and runTestCalls_intervals alternates busy and idle
 * phases.
 */
package jc.lib.lang.thread.supervision;

import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.thread.JcUThread;

public class JcUCallRandomMethods {

	private static final int SLEEP_MS = 0;

	public static void runTestCalls () {	runTestCalls(null); }
	
	/** @param pMaxRuns number of runs after which this method stops */
	public static void runTestCalls_runs (long pMaxRuns) 	{
		// The predicate is checked after each call, starting at i = 0, so pMaxRuns = 2 makes four
		// calls (i = 0 to 3).
		runTestCalls( i -> i>pMaxRuns );
	}

	/** @param pMaxMS duration in ms after which this method stops */
	public static void runTestCalls_msec (long pMaxMS) {
		long ts = System.currentTimeMillis();
		// Elapsed time is checked only after each call, so a run can exceed pMaxMS by up to one
		// call.
		runTestCalls( i -> (System.currentTimeMillis()-ts)>pMaxMS );
	}
	
	/**
	 * Values alternate, starting with a busy phase. For example, (1000, 500, 2000) runs 1000 ms,
	 * sleeps 500 ms, then runs 2000 ms. Null or empty input does nothing.
	 */
	public static void runTestCalls_intervals (long ...pRunSleepMS) {
		if (pRunSleepMS==null || pRunSleepMS.length<1) return;
		
		boolean run = true;
		for (long rsMs : pRunSleepMS) {
			if (run) {
				System.out.println("JcUCallRandomMethods.runTestCalls_intervals() RUNNING FOR "+rsMs+" ms...");
				runTestCalls_msec(rsMs);
			} else {
				System.out.println("JcUCallRandomMethods.runTestCalls_intervals() SLEEPING FOR "+rsMs+" ms...");
				JcUThread.sleep(rsMs);
			}
			run = !run;
		}
	}
	
	
	/**
	 * A null predicate is never checked, so the loop then runs forever.
	 */
	public static void runTestCalls (JcULambda.JcLambda_longRbool pLambda) {
		byte[] data = new byte[1024*1024];
		int dataIndex = 0;

		for (int i = 0;;i++) {
			if (Math.random()<0.5) {
				testCall_1(data, dataIndex);
			} else {
				testCall_2(data, dataIndex);
			}
			// The index grows each round; the callees wrap it into the buffer with % pData.length.
			dataIndex++;
			if (pLambda!=null) {
				final boolean ans = pLambda.run(i);
				if (ans) break;
			}
		}
	}

	// methods more to showcase hierarchical multi-call than having any real meaning
	
	private static void testCall_1 (byte[] pData, int pDataIndex) {
		if (Math.random()<0.5) testCall_1_1(pData, pDataIndex);
		else testCall_1_2(pData, pDataIndex);
	}
	private static void testCall_1_1 (byte[] pData, int pDataIndex) {
		if (Math.random()<0.5) testCall_1_1_1(pData, pDataIndex);
		else testCall_1_1_2(pData, pDataIndex);
	}
	private static void testCall_1_1_1 (byte[] pData, int pDataIndex) {
		// Compound assignment on a byte narrows the result implicitly, so values wrap around the
		// byte range instead of failing.
		pData[pDataIndex%pData.length]+=Math.random()*10;
		JcUThread.sleep(SLEEP_MS);
	}
	private static void testCall_1_1_2 (byte[] pData, int pDataIndex) {
		pData[pDataIndex%pData.length]-=Math.random()*10;
		JcUThread.sleep(SLEEP_MS);
	}
	private static void testCall_1_2 (byte[] pData, int pDataIndex) {
		pData[pDataIndex%pData.length]*=3;
		JcUThread.sleep(SLEEP_MS);
	}
	private static void testCall_2 (byte[] pData, int pDataIndex) {
		if (Math.random()<0.5) testCall_2_1(pData, pDataIndex);
		else testCall_2_2(pData, pDataIndex);
	}
	private static void testCall_2_1 (byte[] pData, int pDataIndex) {
		System.out.print("");
		JcUThread.sleep(SLEEP_MS);
	}
	private static void testCall_2_2 (byte[] pData, int pDataIndex) {
		pData[pDataIndex%pData.length]*=-1;
		JcUThread.sleep(SLEEP_MS);
	}


}
