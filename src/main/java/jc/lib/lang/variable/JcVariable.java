package jc.lib.lang.variable;

/** A typed variable; implemented by {@link jc.lib.lang.variable.resolver.variables.JcAVariable}. */
public interface JcVariable<T> {

	T getValue();

	/** @return true if a value was given */
	boolean isSet();

	boolean isNull();
}
