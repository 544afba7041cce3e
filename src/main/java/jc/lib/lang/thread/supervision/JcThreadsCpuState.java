package jc.lib.lang.thread.supervision;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.HashMap;
import java.util.Map;

import jc.lib.lang.JcUObject;

/**
 * Holds and compares cpu time information about all java threads within this VM.
 */
class JcThreadsCpuState {

	public static boolean DEBUG = false;

	private final long mTakenAtMs;
	/**
	 * Maps thread id to total cpu time in nanoseconds at snapshot time. The value is -1 where
	 * getThreadCpuTime cannot measure it.
	 */
	private final Map<Long, Long> mThreadId2CpuUptime = new HashMap<Long, Long>();
	private final long mCurrentUptime;

	public JcThreadsCpuState() {
		this.mTakenAtMs = System.currentTimeMillis();
		final RuntimeMXBean b = ManagementFactory.getRuntimeMXBean();
		mCurrentUptime = b.getUptime(); // Returns the uptime of the Java virtual machine in milliseconds.

		final ThreadMXBean threadMxBean = ManagementFactory.getThreadMXBean();
		// dumpAllThreads(false, false) skips monitor and synchronizer data, since only the ids are
		// used.
		for (ThreadInfo info : threadMxBean.dumpAllThreads(false, false)) {
			this.mThreadId2CpuUptime.put(info.getThreadId(), threadMxBean.getThreadCpuTime(info.getThreadId())); // Returns the total CPU time for the thread with the specified ID. The returned value is the number of nanoseconds.
		}
	}

	/**
	 * @param pPrvious
	 * @return summary of cpu-information contained within 'this- vs pPrevious value'
	 */
	public JcThreadsCpuUsage compareTo(JcThreadsCpuState pPrvious) {
		// Only threads present in both snapshots get a value. Threads started or ended between
		// them are absent.
		final Map<Long, Float> threadCPUUsage = new HashMap<Long, Float>();

		if (DEBUG) System.out.println(	"JcThreadsCpuState.compareTo("+JcUObject.getIdentity(this)+"-"+JcUObject.getIdentity(pPrvious)+") "
										+"or ("+this.mTakenAtMs+" vs "+pPrvious.mTakenAtMs+" = "+(this.mTakenAtMs-pPrvious.mTakenAtMs)+") ");
		
		long elapsedTime;
			// Elapsed wall time in ms, taken from JVM uptime rather than mTakenAtMs.
			elapsedTime = this.mCurrentUptime  - pPrvious.mCurrentUptime;
			
		long nrCPUs = 1;

		for (Long threadId : this.mThreadId2CpuUptime.keySet()) {
			final Long prviousUpdatime = pPrvious.mThreadId2CpuUptime.get(threadId);
			if (prviousUpdatime == null) continue;
			final Long currentUptime = this.mThreadId2CpuUptime.get(threadId);
			if (currentUptime == null) continue;
			final long elapsedUptime = currentUptime - prviousUpdatime;
			// Nanoseconds of cpu time divided by elapsed nanoseconds gives a fraction of one cpu.
			// Example: 50,000,000 ns over 100 ms gives 0.5. With zero elapsed time, float division
			// yields Infinity or NaN.
			float cpuUsage = elapsedUptime / (elapsedTime * 1_000_000.0F * 1.0F);
			if (DEBUG && elapsedUptime != 0)
				System.out.println("\t"+threadId+"\t".concat(""+elapsedUptime)+"\t\told: "+prviousUpdatime+"\tnow: "+currentUptime+"\t=> "+cpuUsage);
			threadCPUUsage.put(threadId, cpuUsage);
		}
		return new JcThreadsCpuUsage(threadCPUUsage);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("JcThreadsCpuState\tID\tUptimeNS\tCurrentUptime="+mCurrentUptime);
		for (Map.Entry<Long,Long> e : this.mThreadId2CpuUptime.entrySet()) {
			// This also drops the -1 that marks cpu time as unavailable.
			if (e.getValue()<1) continue; // at least 1 full ns
			sb.append("\n\t\t\t"+e.getKey()+"\t"+e.getValue());
		}
	return sb.toString();
	}
}
