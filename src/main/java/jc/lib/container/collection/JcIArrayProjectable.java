package jc.lib.container.collection;

/**
 * Copies the contents into a new array, of Object or of the sample's component type.
 */
public interface JcIArrayProjectable<T> {
	Object[] toArray();
	@SuppressWarnings("unchecked") T[] toArray(final T... pSampleArray);
	T[] toArray(final Class<T> pSampleClass);
}
