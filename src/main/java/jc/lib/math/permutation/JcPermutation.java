package jc.lib.math.permutation;

import java.util.ArrayList;

import jc.lib.collection.array.JcAutoArray;

/** Odometer over the cartesian product of rows of items: one item of each row per combination. */
public class JcPermutation<T> {

	private final ArrayList<ArrayList<T>>	mRows		= new ArrayList<>();
	private int								mRowIndex	= 0;
	private int[]							mIndices	= null;

	public void addItemToRow(final T pItem) {
		while (mRows.size() <= mRowIndex)
			mRows.add(new ArrayList<>());
		mRows.get(mRowIndex).add(pItem);
		mIndices = null;
	}

	public void incrementRowIndex() {
		++mRowIndex;
	}

	private int[] getIndices() {
		if (mIndices == null || mIndices.length != mRows.size()) mIndices = new int[mRows.size()];
		return mIndices;
	}

	/** @return the current combination, one item per row */
	public JcAutoArray<T> getPermutation() {
		final int[] indices = getIndices();
		final JcAutoArray<T> ret = new JcAutoArray<>(mRows.size());
		for (int r = 0; r < mRows.size(); r++) {
			final ArrayList<T> row = mRows.get(r);
			ret.add(row.isEmpty() ? null : row.get(indices[r]));
		}
		return ret;
	}

	/** Moves to the next combination (the first row turns fastest). @return false when all combinations are done */
	public boolean permutate() {
		final int[] indices = getIndices();
		for (int r = 0; r < mRows.size(); r++) {
			if (indices[r] + 1 < mRows.get(r).size()) {
				++indices[r];
				return true;
			}
			indices[r] = 0;
		}
		return false;
	}
}
