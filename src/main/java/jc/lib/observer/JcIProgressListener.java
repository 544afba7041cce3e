package jc.lib.observer;

/** Progress callback; returning false cancels the observed operation. */
@FunctionalInterface
public interface JcIProgressListener<T> {

	/** @return false to cancel the operation */
	boolean update(T pItem, long pDone, long pTotal, String pMessage, Throwable pException);

	/** Frequent counter update (found / scanned items); passes the counts on to {@link #update}. @return false to cancel */
	default boolean update_frequent(final long pFound, final long pScanned) {
		return update(null, pFound, pScanned, null, null);
	}
}
