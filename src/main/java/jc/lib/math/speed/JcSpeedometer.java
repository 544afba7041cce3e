/*
 * Measures the throughput of a job by comparing a done counter with the milliseconds elapsed since
 * start. The caller updates the counter through setDoneData, incDoneData or increment. Rates,
 * percentages and the status string are computed on demand from these fields. getSpeedSinceLast
 * and its fine variant instead report the rate since their own previous call. start, or the
 * constructor with true, must run before timing is read, since the start time is otherwise 0.
 */
package jc.lib.math.speed;

import jc.lib.lang.string.JcPrintFormatAid;
import jc.lib.lang.thread.JcUThread;

public class JcSpeedometer {

	private long mStartTimeMs = 0;
	private long mTotalData = 0;
	private long mDoneData = 0;
	private long mLastTime = 0;
	private long mLastValue = 0;

	public JcSpeedometer(boolean pStart) {
		if (pStart) {
			this.start();
		}
	}

	public JcSpeedometer() {
		this(false);
	}

	public void start() {
		this.mStartTimeMs = now();
	}

	public long getMaxData() {
		return this.mTotalData;
	}

	public void setMaxData(long pMaxData) {
		this.mTotalData = pMaxData;
	}

	public long getDoneData() {
		return this.mDoneData;
	}

	public void setDoneData(long doneData) {
		this.mDoneData = doneData;
	}

	public void incDoneData(long pAdditionalData) {
		this.mDoneData += pAdditionalData;
	}

	public int getPercentsDone(long pDone) {
		// For example, 250 of 1000 gives 100f*250/1000 = 25; a zero total yields 0 instead of
		// dividing.
		return (int) (this.mTotalData == 0 ? 0 : (100f * pDone / this.mTotalData));
	}

	public int getPercentsDone() {
		return this.getPercentsDone(this.mDoneData);
	}

	public int getSpeedPerSec(long pDone) {
		final long timeDiffMs = this.getTimeDiffMs();
		// Scales the per-ms ratio to seconds: 5000 done after 2500 ms gives 5000*1000/2500 = 2000.
		return (int) (timeDiffMs == 0 ? 0 : (pDone * 1000 / timeDiffMs));
	}

	public int getSpeedPerSec() {
		return this.getSpeedPerSec(this.mDoneData);
	}

	public float getSpeedPerSecFine(long pDone) {
		final long timeDiffMs = this.getTimeDiffMs();
		return timeDiffMs == 0 ? 0 : (1000f * pDone / timeDiffMs);
	}

	public float getSpeedPerSecFine() {
		return this.getSpeedPerSecFine(this.mDoneData);
	}

	/**
	 * Stores the current time on each call, so every call measures the interval since the previous
	 * one.
	 */
	public long getTimeSinceLast() {
		final long now = now();
		final long diff = now - this.mLastTime;
		this.mLastTime = now;
		return diff;
	}

	public int getSpeedSinceLast() {
		return (int) this.getSpeedSinceLastFine();
	}

	public float getSpeedSinceLastFine() {
		// Both the time marker and the value marker advance here, so calling getTimeSinceLast
		// elsewhere between two calls shortens the interval this one sees.
		final long deltaT = this.getTimeSinceLast();
		final long diff = this.mDoneData - this.mLastValue;
		this.mLastValue = this.mDoneData;
		return 1000f * diff / deltaT;
	}

	public int getSpeedPerMs(long pDone) {
		final long timeDiff = this.getTimeDiffMs();
		// Uses integer division, so rates below one unit per ms come out as 0.
		return (int) (timeDiff == 0 ? 0 : (pDone / timeDiff));
	}

	public int getSpeedPerMs() {
		return this.getSpeedPerMs(this.mDoneData);
	}

	public long getTimeDiffMs() {
		return now() - this.mStartTimeMs;
	}

	public long getTimeDiffSec() {
		return this.getTimeDiffMs() / 1000l;
	}

	public String getFullStatus(long pDone) {
		final int speedBpSec = this.getSpeedPerSec(pDone);
		// The rate is formatted as a byte size, so this status reads the counters as bytes.
		final String sSpeed = "@ " + JcPrintFormatAid.byteSizeFormat(speedBpSec) + "/s";
		final String perc = "" + this.getPercentsDone(pDone) + "%";
		final String sStat = "" + JcPrintFormatAid.byteSizeFormat(pDone) + " of " + JcPrintFormatAid.byteSizeFormat(this.mTotalData);
		return "" + perc + " " + sSpeed + " [" + sStat + "]";
	}

	public String getFullStatus() {
		return this.getFullStatus(this.mDoneData);
	}

	public void increment() {
		this.mDoneData += 1;
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	public void reset() {
		this.mDoneData = 0;
		// Restarts the clock along with the counter so later speeds are relative to the new start;
		// the max data and the since-last markers are left unchanged.
		this.start();
	}

	public static void main(String[] args) {
		final JcSpeedometer s = new JcSpeedometer();

		final int from = 0;
		final int to = (int) (Math.random() * 100 * 1024 * 1024);
		final int speed = (int) (Math.random() * 1 * 1024 * 1024);
		System.out.println("Max " + to + " @" + speed);
		int done = 0;
		s.setMaxData(to);
		s.start();

		int timeMs = 0;

		while (done < to) {
			// Adds speed every 500 ms, so the reported rate settles near twice that value per
			// second.
			JcUThread.sleep(500);
			done += speed;
			System.out.println(s.getFullStatus(done));
			System.err.println("actual: " + done + "/" + to + "	" + (100f * done / to));

			System.out.println(" \n" + "Time: " + timeMs);
			System.out.println("	" + JcPrintFormatAid.hourFormat(timeMs, JcPrintFormatAid.JcTimeFormat.COMPACT));
			System.out.println("	" + JcPrintFormatAid.hourFormat(timeMs, JcPrintFormatAid.JcTimeFormat.COMPACT_H));
			System.out.println("	" + JcPrintFormatAid.hourFormat(timeMs, JcPrintFormatAid.JcTimeFormat.DETAIL));
			System.out.println("	" + JcPrintFormatAid.hourFormat(timeMs, JcPrintFormatAid.JcTimeFormat.DETAIL_NO_MS));

			// Only advances the time shown by the hourFormat lines; it is never fed into the
			// speedometer.
			timeMs += 25001;
		}
	}

	public void printTimeMS(String pMessage) {
		System.out.println(pMessage + this.getTimeDiffMs() + " ms");
	}

	public void printTimeMS() {
		this.printTimeMS("Delta MS");
	}

}
