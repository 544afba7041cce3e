package jc.lib.collection.array;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * An int-indexed array that grows on set; unset or out-of-range indices read as null (get) or as the default (getSafe).
 */
public class JcAutoArray<T> {
	private Object[]	mArray;
	private int			mMaxIndex				= -1;
	private T			mDefaultSafeReturnValue	= null;

	public JcAutoArray(final int pInitialSize) {
		this.mArray = new Object[Math.max(0, pInitialSize)];
	}

	public void set(final int pIndex, final T pItem) {
		if (pIndex < 0) throw new ArrayIndexOutOfBoundsException(pIndex);
		if (pIndex >= this.mArray.length) this.mArray = Arrays.copyOf(this.mArray, Math.max(pIndex + 1, this.mArray.length * 2));
		this.mArray[pIndex] = pItem;
		if (pIndex > this.mMaxIndex) this.mMaxIndex = pIndex;
	}

	/** appends at getMaxIndex()+1 */
	public void add(final T pItem) {
		set(this.mMaxIndex + 1, pItem);
	}

	@SuppressWarnings("unchecked")
	public T get(final int pIndex) {
		if (pIndex < 0 || pIndex >= this.mArray.length) return null;
		return (T) this.mArray[pIndex];
	}

	/** @return the item or, if it is unset or out of range, the default set by {@link #setDefaultSafeReturnValue(Object)} */
	public T getSafe(final int pIndex) {
		final T ret = get(pIndex);
		return ret == null ? this.mDefaultSafeReturnValue : ret;
	}

	public void setDefaultSafeReturnValue(final T pDefaultSafeReturnValue) {
		this.mDefaultSafeReturnValue = pDefaultSafeReturnValue;
	}

	/** @return the highest index set, -1 if none */
	public int getMaxIndex() {
		return this.mMaxIndex;
	}

	/** @return the items 0..getMaxIndex() in an array of component type pClass */
	@SuppressWarnings("unchecked")
	public <U> U[] toArray(final Class<U> pClass) {
		final U[] ret = (U[]) Array.newInstance(pClass, this.mMaxIndex + 1);
		System.arraycopy(this.mArray, 0, ret, 0, this.mMaxIndex + 1);
		return ret;
	}

	@Override
	public boolean equals(final Object pObj) {
		if (this == pObj) return true;
		if (!(pObj instanceof JcAutoArray)) return false;
		final JcAutoArray<?> other = (JcAutoArray<?>) pObj;
		return Arrays.equals(this.mArray, 0, this.mMaxIndex + 1, other.mArray, 0, other.mMaxIndex + 1);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(Arrays.copyOf(this.mArray, this.mMaxIndex + 1));
	}

	@Override
	public String toString() {
		return Arrays.toString(Arrays.copyOf(this.mArray, this.mMaxIndex + 1));
	}
}
