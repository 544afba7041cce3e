package jc.lib.collection.array;

import java.util.Arrays;

/**
 * A sparse, auto-growing 2D grid indexed (x, y): x is the column, y the row. Unset or out-of-range cells read as null.
 */
public class JcAutoArray2D<T> {
	private Object[][]	mColumns;
	private final int	mInitialSizeY;
	private int			mMaxX	= -1;
	private int			mMaxY	= -1;

	public JcAutoArray2D(final int pInitialSizeX, final int pInitialSizeY) {
		this.mColumns = new Object[Math.max(0, pInitialSizeX)][];
		this.mInitialSizeY = Math.max(1, pInitialSizeY);
	}

	public void set(final int pX, final int pY, final T pItem) {
		if (pX < 0) throw new ArrayIndexOutOfBoundsException(pX);
		if (pY < 0) throw new ArrayIndexOutOfBoundsException(pY);
		if (pX >= this.mColumns.length) this.mColumns = Arrays.copyOf(this.mColumns, Math.max(pX + 1, this.mColumns.length * 2));
		Object[] column = this.mColumns[pX];
		if (column == null) column = this.mColumns[pX] = new Object[Math.max(pY + 1, this.mInitialSizeY)];
		else if (pY >= column.length) column = this.mColumns[pX] = Arrays.copyOf(column, Math.max(pY + 1, column.length * 2));
		column[pY] = pItem;
		if (pX > this.mMaxX) this.mMaxX = pX;
		if (pY > this.mMaxY) this.mMaxY = pY;
	}

	@SuppressWarnings("unchecked")
	public T get(final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX >= this.mColumns.length) return null;
		final Object[] column = this.mColumns[pX];
		if (column == null || pY >= column.length) return null;
		return (T) column[pY];
	}

	/** same as {@link #get(int, int)}: never throws, null for unset or out-of-range cells */
	public T getSafe(final int pX, final int pY) {
		return get(pX, pY);
	}

	/** @return the highest x set, -1 if none */
	public int getMaxX() {
		return this.mMaxX;
	}
	/** @return the highest y set, -1 if none */
	public int getMaxY() {
		return this.mMaxY;
	}
}
