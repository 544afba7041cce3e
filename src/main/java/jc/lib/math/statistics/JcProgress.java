/*
 * Tracks progress of a task between Min and Max, with the start time taken at construction or by
 * resetStartTime. Fraction done, speed and estimated time left are all derived on demand from
 * Current, Min, Max and the elapsed time; nothing is cached. The fields are public and set
 * directly or through the setters, and every getter reads their current values.
 */
package jc.lib.math.statistics;

import java.time.Duration;

import jc.lib.lang.JcETriState;
import jc.lib.lang.JcUObject;
import jc.lib.lang.date.JcETimeUnit;
import jc.lib.lang.date.JcUDuration;

public class JcProgress<TParent, TItem> {
	/**
	 * Not used by the code here.
	 */
	public static final double INVALID = Double.NaN;

	public final TParent	Parent;

	public TItem			Item;
	public double			Min, Current, Max;
	public String			Message;
	public long				StartTimeMS;
	public Throwable		Exception	= null;
	public boolean			Stopped		= false;

	public JcProgress(TParent pParent, TItem pItem, double pMin, double pCurrent, double pMax, String pMessage) {
		Parent = pParent;
		this.Item = pItem;
		this.Min = pMin;
		this.Current = pCurrent;
		this.Max = pMax;
		this.Message = pMessage;
		this.StartTimeMS = System.currentTimeMillis();
	}

	public TItem getItem() { return this.Item; }

	public void setItem(TItem pItem) { this.Item = pItem; }

	public double getMin() { return this.Min; }

	public void setMin(double pMin) { this.Min = pMin; }

	public double getCurrent() { return this.Current; }

	public void setCurrent(double pCurrent) { this.Current = pCurrent; }

	public double getMax() { return this.Max; }

	public void setMax(double pMax) { this.Max = pMax; }

	public String getMessage() { return this.Message; }

	public void setMessage(String pMessage) { this.Message = pMessage; }

	public void setStartTimeMS(long pStartTimeMS) { this.StartTimeMS = pStartTimeMS; }

	public long getStartTimeMS() { return this.StartTimeMS; }

	public void resetStartTime() { setStartTimeMS(System.currentTimeMillis()); }

	public Throwable getException() { return this.Exception; }

	public void setException(Throwable pException) { this.Exception = pException; }

	public boolean isStopped() { return this.Stopped; }

	public void setStopped(boolean pStopped) { this.Stopped = pStopped; }

	public float getProgress() {
		// Guards the division below; an empty range reports 0 rather than NaN or infinity.
		if (this.Min == this.Max) return 0f;
		final double range = this.Max - this.Min;
		// Example: Min 10, Max 20, Current 15 gives 5 / 10 = 0.5; values outside the range give
		// results below 0 or above 1.
		return (float) ((this.Current - this.Min) / range);
	}

	/**
	 * Scales to percent and truncates, so 0.509 becomes "50".
	 */
	public String getProgressS() { return (int) (100 * getProgress()) + ""; }

	public long getTimeNeededSoFar(JcETimeUnit pTimeUnit) {
		final long now = System.currentTimeMillis();
		final long diffMs = now - getStartTimeMS();
		// Converts the elapsed milliseconds into the requested unit.
		final long timeFactorDiff = pTimeUnit.of(diffMs);
		return timeFactorDiff;
	}

	public long getTimeNeededSoFar_ms() { return getTimeNeededSoFar(JcETimeUnit.MILLISECOND); }

	public long getTimeNeededSoFar_sec() { return getTimeNeededSoFar(JcETimeUnit.SECOND); }

	public double getSpeed(JcETimeUnit pTimeUnit) {
		final long timeNeeded = getTimeNeededSoFar(pTimeUnit);
		// Returns 0 instead of dividing by zero when no time has elapsed in the requested unit.
		if (timeNeeded == 0) return 0;
		final double dataDiff = this.Current - this.Min;
		return dataDiff / timeNeeded;
	}

	public double getSpeed_ms() { return getSpeed(JcETimeUnit.MILLISECOND); }

	public double getSpeed_sec() { return getSpeed(JcETimeUnit.SECOND); }

	public long getEstimatedTimeLeft(JcETimeUnit pTimeUnit) {
		final double dataDone = this.Current - this.Min;
		// Returns -1 when nothing has been done yet, since no rate can be derived.
		if (dataDone == 0) return -1;
		final long timeNeeded = getTimeNeededSoFar(pTimeUnit);
		final double dataLeft = this.Max - this.Current;
		// Assumes a constant rate: Min 0, Max 100, Current 25 after 10 sec gives 10 / 25 * 75 = 30
		// sec left.
		final long timeLeft = (long) (timeNeeded / dataDone * dataLeft);
		return timeLeft;
	}

	public long getEstimatedTimeLeft_ms() { return getEstimatedTimeLeft(JcETimeUnit.MILLISECOND); }

	public long getEstimatedTimeLeft_sec() { return getEstimatedTimeLeft(JcETimeUnit.SECOND); }

	public String getEstimatedTimeLeft_formatted() {
		final long msLeft = getEstimatedTimeLeft_ms();
		final Duration dur = Duration.ofMillis(msLeft);
		// Builds a Duration from the millisecond estimate, so the -1 case also reaches the
		// formatter.
		final String ret = JcUDuration.formatDuration(dur, JcETriState.DEFAULT, JcETriState.DEFAULT, JcETriState.DEFAULT, JcETriState.DEFAULT, JcETriState.TRUE, JcETriState.TRUE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE);
		return ret;
	}

	@Override
	public String toString() {
		// A set Message takes precedence over the item text.
		if (this.Message != null) return this.Message;
		return JcUObject._toString(this.Item, "[null]") + " ";
	}

}
