/*
 * Tracks the progress of a job from sample amounts. Each addSample adds to a running total and,
 * through the inherited queue, stores a timestamped packet so the recent rate can be summed. The
 * first sample fixes the start time. Elapsed time and, when a maximum is set, the estimated total
 * and remaining durations are derived from it. toString, getFullMessage and the duration string
 * getters format these values using the scales given at construction.
 */
package jc.lib.math.speed;

import jc.lib.lang.date.JcUDuration;
import jc.lib.math.measurement.JcEMeasurementCategory;
import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public class JcSpeedMeasure extends JcSpeedMeasureQueue {

	public static final JcEMeasurementCategory DEFAULT_CONFIG = JcEMeasurementCategory.BI_BYTES;

	/**
	 * -1 marks an unknown total; toString and the estimate methods branch on that value.
	 */
	private long					mMaxData	= -1;
	private long					mDoneData	= 0;
	/**
	 * Stays -1 until the first sample; it is set once by addSample and never reset.
	 */
	private long					mStartMs	= -1;
	/**
	 * Candidate units handed to JcUMeasurement when choosing how to print an amount.
	 */
	private final JcIMeasurementScale[]	mScales;

	public JcSpeedMeasure(long pBackLogMs, JcIMeasurementScale... pScales) {
		super(pBackLogMs);
		this.mScales = pScales;
	}

	public JcSpeedMeasure(long pBackLogMs) {
		this(pBackLogMs, DEFAULT_CONFIG.Scales);
	}

	/** @return -1 if max data is unknown */
	public long getMaxData() {
		return this.mMaxData;
	}

	public void setMaxData(long pMaxData) {
		this.mMaxData = pMaxData;
	}

	public void setMaxData_unknown() {
		this.setMaxData(-1);
	}

	/**
	 * sample data gets added to done data, is stored for some time to measure
	 * current speed
	 *
	 * @param pValue
	 *            the amount of data that got processed
	 */
	@Override
	public void addSample(long pValue) {
		this.mDoneData += pValue;
		// The start is taken at the first sample, not at construction, so idle time before work
		// begins is not counted.
		if (this.mStartMs == -1)
			this.mStartMs = System.currentTimeMillis();
		super.addSample(pValue);
	}

	@Override
	public String toString() {
		if (this.mMaxData == -1) {
			final JcIMeasurementScale unit = JcUMeasurement.getMatchingScale(this.mDoneData, 1, this.mScales);
			return unit.toString_digits(this.mDoneData, 1, unit.getFactor(), true);
		} else {
			final JcIMeasurementScale doneScale = JcUMeasurement.getMatchingScale(this.mDoneData, 1, this.mScales);
			final JcIMeasurementScale totalScale = JcUMeasurement.getMatchingScale(this.mMaxData, 1, this.mScales);
			// One scale is chosen from the two matched ones and used for both numbers, so done and
			// max are printed with the same factor.
			final JcIMeasurementScale minScale = JcUMeasurement.getMatchingScale(new JcIMeasurementScale[] { doneScale, totalScale });
			final String done = minScale.toString_digits(this.mDoneData, 1, minScale.getFactor(), false);
			final String max = minScale.toString_digits(this.mMaxData, 1, minScale.getFactor(), true);
			// For example, 250 done of 1000 gives 250*100/1000 = 25%.
			final int perc = (int) (this.mDoneData * 100 / this.mMaxData);

			return "" + done + "/" + max + " (" + perc + "%)";
		}
	}

	/** @return -1 if no samples were processed */
	public long getTimePassedMs() {
		if (this.mStartMs == -1)
			return -1;
		return System.currentTimeMillis() - this.mStartMs;
	}

	/**
	 * @return -1 if no samples were processed or if max data is unknown
	 *         (speculatively)
	 */
	public long getEstimatedTotalDurationMs() {
		if (this.mMaxData == -1)
			return -1;
		if (this.mStartMs == -1)
			return -1;
		// Scales elapsed time by total/done: 250 of 1000 after 4000 ms gives 1000/250*4000 = 16000
		// ms.
		return (long) ((float) this.mMaxData / this.mDoneData * this.getTimePassedMs());
	}

	/**
	 * @return -1 if duration is unknown (see getEstimatedTotalDurationMs)
	 */
	public long getEstimatedDurationLeftMs() {
		final long estDurMs = this.getEstimatedTotalDurationMs();
		if (estDurMs == -1)
			return -1;
		// This is the estimate minus elapsed time; with the numbers above, 16000 - 4000 = 12000
		// ms.
		return estDurMs - System.currentTimeMillis() + this.mStartMs;
	}

	public String getEstimatedTotalDurationString() {
		final long est = this.getEstimatedTotalDurationMs();
		// Returns null when no estimate exists, and getFullMessage then prints "null".
		if (est == -1)
			return null;
		return JcUDuration.formatDuration(est);
	}

	public String getEstimatedDurationLeftString() {
		final long est = this.getEstimatedDurationLeftMs();
		if (est == -1)
			return null;
		return JcUDuration.formatDuration(est);
	}

	public String getFullMessage() {
		// The sum of samples from the last 1000 ms, which is the amount per second shown after
		// "@".
		final long value = this.getSum(1000);
		final JcIMeasurementScale unit = JcUMeasurement.getMatchingScale(value, 1, this.mScales);
		final String speed = unit.toString_digits(value, 1, unit.getFactor(), true);
		return "" + this.toString() + " @" + speed + "/s, Estimated Duration: " + this.getEstimatedTotalDurationString() + ", ETA: " + this.getEstimatedDurationLeftString();
	}
}
