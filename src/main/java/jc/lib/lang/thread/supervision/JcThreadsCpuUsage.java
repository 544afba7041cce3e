package jc.lib.lang.thread.supervision;

import java.util.ArrayList;
import java.util.Map;

/** returns the result of a cpu-time comparison between <br>
 * 	- two ThreadInfo snapshot given by {@link JcThreadsCpuState}
 */
class JcThreadsCpuUsage {
	
	private final Map<Long, Float> mDiffMap;
	/**
	 * The limit defaults to 0, so before setCriticalLimit every non-negative usage counts as
	 * critical.
	 */
	private float mCriticalLimit;
	
	public JcThreadsCpuUsage(Map<Long, Float> pDiffMap) {
		this.mDiffMap = pDiffMap;
	}
	public void setCriticalLimit(float pCriticalLimit) {
		this.mCriticalLimit=pCriticalLimit;
	}

	public boolean hasCriticalThreads() {
		// Builds the full filtered list only to check whether it is empty.
		var threadInfos = getCriticalThreadInfo();
		if (threadInfos.size()>0) return true;
		return false;
	}
	
	public ArrayList<Long> getCriticalThreadIds() {
		var threadInfos = getCriticalThreadInfo();
		var ret = new ArrayList<Long>(threadInfos.size());
		for (var ti : threadInfos) {
			ret.add(ti.getKey());
		}
		return ret;
	}

	/**
	 * @return the ids and cpu usages of the threads whose usage is at or above the critical limit
	 */
	public ArrayList<Map.Entry<Long,Float>> getCriticalThreadInfo() {
		// The returned entries are the map's own entries, not copies.
		var ret = new ArrayList<Map.Entry<Long,Float>>(this.mDiffMap.size());
		for (var es : this.mDiffMap.entrySet()) {
			// NaN never compares as >=, so NaN usages are never critical.
			if (es.getValue().floatValue() >= this.mCriticalLimit) ret.add(es);
		}
		return ret;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Long,Float> e : this.mDiffMap.entrySet()) {
			// Uses the same threshold as getCriticalThreadInfo, so only critical threads are
			// listed.
			if (e.getValue()<this.mCriticalLimit) continue;
			sb.append(e.getKey()+": "+e.getValue()+"\t");
		}
		return sb.toString().trim();
	}
}
