/*
 * Keeps a list of timestamped sample values in arrival order and reports how much was added within
 * a recent window. addSample appends a packet stamped with the current time. getSum and getAverage
 * scan the whole list and skip packets older than now minus the span. Packets are dropped only
 * when cleanupQueue runs, so a caller that adds continuously must call it periodically, as the
 * test display loop does, or the list keeps growing.
 */
package jc.lib.math.speed;

import jc.lib.container.queue.JcLinkedListNode;
import jc.lib.container.queue.simple.JcSimpleLinkedList;

public class JcSpeedMeasureQueue {
	public static class TimeDataPacket {
		public final long TimeStampMs;
		public final long Value;

		public TimeDataPacket(long pTimeStampMs, long pValue) {
			this.TimeStampMs = pTimeStampMs;
			this.Value = pValue;
		}

		@Override
		public String toString() {
			return "" + this.Value + "@" + this.TimeStampMs + " (" + (System.currentTimeMillis() - this.TimeStampMs) + "ms old)";
		}
	}

	public static class Result {
		public long Samples	= 0;
		public long Value	= 0;
		public long SpanMS	= 0;

		public long getSpeed() {
			// Gives the value per millisecond over the span, e.g. 5000 over 1000 ms gives 5; a
			// zero span returns the raw Value.
			return this.SpanMS == 0 ? this.Value : this.Value / this.SpanMS;
		}

		@Override
		public String toString() {
			return "" + this.getSpeed() + " (" + this.Value + "/" + this.Samples + " over " + this.SpanMS + "ms)";
		}
	}

	private static class MyLinkedList extends JcSimpleLinkedList<TimeDataPacket> {
		private static final long serialVersionUID = -486458293074985126L;

		public MyLinkedList () {
			super();
		}

		/**
		 * Packets are appended in arrival order, so the oldest sit at the head. It walks from the
		 * first node until it finds one not older than the cutoff, makes that node the new head,
		 * and lowers the count by the number skipped.
		 */
		void unlinkBefore(long pTimeStampMs) {
			JcLinkedListNode<TimeDataPacket> node = this.mFirstNode;
			int counter = 0;
			while (node != null && node.item != null &&  node.item.TimeStampMs < pTimeStampMs) {
				node = node.next;
				counter ++;
			}

			this.mFirstNode = node;
			this.mItemCount -= counter;
		}
	}

	private final MyLinkedList	mPackets		= new MyLinkedList();
	/**
	 * Reused for every getAverage call, so a returned Result is overwritten by the next call.
	 */
	private final Result	mDefaultResult	= new Result();
	private long			mBackLogMs;

	public JcSpeedMeasureQueue(long pBackLogMs) {
		this.mBackLogMs = pBackLogMs;
	}

	public void setBackLogMs(long pBackLogMs) {
		this.mBackLogMs = pBackLogMs;
	}

	public long getBackLogMs() {
		return this.mBackLogMs;
	}

	public void addSample(long pValue) {
		final long nowMs = System.currentTimeMillis();
		this.mPackets.addItem(new TimeDataPacket(nowMs, pValue));
	}

	/** clean up queue to discard samples that are older than specified timestamp */
	public void cleanupQueue(long pOldestMs) {
		this.mPackets.unlinkBefore(pOldestMs);
	}

	/** removes potentially all samples older than the backlog time and is therefore free for cleaning up periodically outside of regular measurements to save memory */
	public void cleanupQueue() {
		// Drops everything older than the backlog window; with a 1000 ms backlog, only packets
		// from the last second remain.
		this.cleanupQueue(System.currentTimeMillis() - this.mBackLogMs);
	}

	/** @return the shared result holding sum and count of the samples within the given span */
	public Result getAverage(long pSpanMs) {
		final long nowMs = System.currentTimeMillis();
		final long oldesValidMs = nowMs - pSpanMs;

		long acc = 0;
		long samples = 0;
		for (final TimeDataPacket p : this.mPackets) {
			// A packet stamped exactly at now minus span still counts.
			if (p.TimeStampMs < oldesValidMs)	continue;
			acc += p.Value;
			samples ++;
			if (nowMs < p.TimeStampMs) {
				// sample timestamp lies in the future
			}
		}
		this.mDefaultResult.Samples = samples;
		this.mDefaultResult.Value = acc;
		this.mDefaultResult.SpanMS = pSpanMs;
		return this.mDefaultResult;
	}

	public long getSum(long pSpanMs) {
		final long nowMs = System.currentTimeMillis();
		final long oldesValidMs = nowMs - pSpanMs;
		long acc = 0;
		for (final TimeDataPacket p : this.mPackets) {
			if (p.TimeStampMs < oldesValidMs)	continue;
			acc += p.Value;
			if (nowMs < p.TimeStampMs) {
				// sample timestamp lies in the future
			}
		}
		return acc;
	}

	public void removeAllItems() {
		this.mPackets.removeAllItems();
		this.mDefaultResult.Samples = 0;
		this.mDefaultResult.Value = 0;
	}
}
