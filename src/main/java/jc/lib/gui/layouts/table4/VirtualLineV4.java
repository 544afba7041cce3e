/*
 * Holds one column or row of the table layout: its scaling, its direction, the constraints whose
 * components lie wholly inside it, and its calculated size. A scaling of zero or less means a
 * fixed size of the negated value; a positive scaling is a relative weight. The minimum size is
 * the largest minimum width or height, chosen by direction, among the registered components.
 */
package jc.lib.gui.layouts.table4;

import java.util.ArrayList;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;

public class VirtualLineV4 {

	public enum JcELayoutDirection {
		X, Y;
	}

	private final ArrayList<JcTL4Constr> mConstraints = new ArrayList<>();

	private final float mScaling;
	private final JcELayoutDirection mDirection;
	private int mCalculatedSize;

	public static VirtualLineV4[] createLines(final float[] pScalings, final JcELayoutDirection pDirection) {
		final VirtualLineV4[] ret = new VirtualLineV4[pScalings.length];
		for (int i = 0; i < pScalings.length; i++) {
			ret[i] = new VirtualLineV4(pScalings[i], pDirection);
		}
		return ret;
	}

	public VirtualLineV4(final float pScaling, final JcELayoutDirection pDirection) {
		mScaling = pScaling;
		mDirection = pDirection;
		// A fixed line gets its size at construction, before any constraints are registered.
		if (isAbsolute()) {
			setCalculatedSize(getAbsoluteSize());
		}
	}

	/**
	 * @return the scaling of the line
	 */
	public float getScaling() {
		return mScaling;
	}

	/**
	 * @param pCalculatedBase - the minimum size of the line's components will be added
	 */
	public void setCalculatedSize(final int pCalculatedBase) {
		// The minimum size is added to every base passed in.
		mCalculatedSize = pCalculatedBase + getMinSize();
	}

	/**
	 * @return the final calculated size of the line
	 */
	public int getCalculatedSize() {
		return mCalculatedSize;
	}

	public boolean isAbsolute() {
		if (mScaling <= 0) {
			return true;
		}
		return false;
	}

	public boolean isRelative() {
		return !isAbsolute();
	}

	/**
	 * A scaling of -30 gives 30, and 0 gives 0.
	 */
	public int getAbsoluteSize() {
		return (int) -mScaling;
	}
	public void addWholeConstraint(final JcTL4Constr pConstr) {
		mConstraints.add(pConstr);
	}

	public int getMinSize() {
		int ret = 0;
		for (final JcTL4Constr c : mConstraints) {
			switch (mDirection) {
			case X:
				ret = Math.max(ret, c.getComponent().getMinimumSize().width);
				break;
			case Y:
				ret = Math.max(ret, c.getComponent().getMinimumSize().height);
				break;
			default:
				throw new JcXNotImplementedCaseException(mDirection);
			}
		}
		return ret;
	}

}
