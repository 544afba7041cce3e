package jc.lib.lang.variable.wrapper;

/** Mutable double holder, e.g. for lambdas. */
public class JcWrapper_double {

	private double mValue;

	public double getValue() {
		return mValue;
	}
	public void setValue(final double pValue) {
		mValue = pValue;
	}
}
