/*
 * Keeps one stack trace history per thread id in a static map, created on first registration.
 */
package jc.lib.lang.thread.supervision;

import java.util.Map;
import java.util.TreeMap;

public class JcUThreadStacktraceHistory {

	/**
	 * A TreeMap, so printAll lists thread ids in ascending order.
	 */
	private static TreeMap<Long, JcThreadStacktraceHistory> sMap = new TreeMap<>();
	
	public static void register(long pThreadId, StackTraceElement[] pSTE) {
		// computeIfAbsent creates the history on first sight of an id. get returns null for ids
		// never registered.
		JcThreadStacktraceHistory value = sMap.computeIfAbsent(pThreadId, p -> new JcThreadStacktraceHistory());
		value.add(pSTE);
	}

	public static JcThreadStacktraceHistory get(long pThreadId) {
		return sMap.get(pThreadId);
	}
	
	public static void printAll() {
		System.out.println("JcUThreadStacktraceHistory.printAll()");
		for (Map.Entry<Long, JcThreadStacktraceHistory> es : sMap.entrySet()) {
			System.out.println("\t"+es.getKey());
			var v=es.getValue();
			System.out.println("\t"+v);
		}
	}

}
