/*
 * Lays out components in a table whose column widths and row heights come from float scalings.
 * Zero or negative values give fixed sizes, and positive values share the leftover space.
 * Components are queued with their constraints in the order they are added.
 * checkInitComponentArray then places them row by row into free cells, and registers single-span
 * ones with their line so that line minimum sizes follow those components. checkRecalcLayout
 * computes line sizes and gives each constraint the summed size of its spanned lines whenever
 * either dirty flag is set. layoutContainer then sets component bounds from the constraints'
 * rectangles.
 */
package jc.lib.gui.layouts.table4;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashSet;

import jc.lib.java.lang.exceptions.implementation.JcXImplementationError;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedException;

public class JcTableLayout4 implements LayoutManager2 {

	/**
	 * Constraints in the order their components were added; cells are filled from this list in
	 * that order.
	 */
	private final ArrayList<JcTL4Constr> mConstraints = new ArrayList<>();

	private final VirtualLineV4[]	mColumns;
	private final VirtualLineV4[]	mRows;
	private final int				mCellSpacing;

	/**
	 * Both flags start true, so the first size query or layout builds the cell array and the line
	 * sizes.
	 */
	private boolean mIsComponentsChanged	= true;
	private boolean mIsSizeChanged			= true;
	private int		mNeededWidth			= 0;
	private int		mNeededHeight			= 0;
	/**
	 * Row-major [row][column] grid; a spanning constraint appears in every cell it covers.
	 */
	private JcTL4Constr[][] mComponentArray = null;

	/**
	 * Each entry becomes one line: {-40, 1, 2} gives a fixed 40-pixel column and two columns that
	 * share the rest 1:2. pCellSpacing is put before, between and after the lines.
	 */
	public JcTableLayout4(final float[] pColumns, final float[] pRows, final int pCellSpacing) {
		mColumns = VirtualLineV4.createLines(pColumns, VirtualLineV4.JcELayoutDirection.X);
		mRows = VirtualLineV4.createLines(pRows, VirtualLineV4.JcELayoutDirection.Y);
		mCellSpacing = pCellSpacing;
	}

	/**
	 * Not yet implemented
	 * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
	 */
	@Override
	public void addLayoutComponent(final String pName, final Component pComp) {
		throw new JcXNotImplementedException("addLayoutComponent(final String pName, final Component pComp)");
	}

	@Override
	public void addLayoutComponent(final Component pComponent, final Object pConstraints) {
		// A null constraint falls back to a default JcTL4Constr; any other type is rejected.
		if (pConstraints != null && !(pConstraints instanceof JcTL4Constr)) {
			throw new IllegalArgumentException("Constraint is not of type " + JcTL4Constr.class);
		}
		final JcTL4Constr tempContraints = pConstraints != null ? (JcTL4Constr) pConstraints : new JcTL4Constr();
		// The stored constraint is a new one built from the given template plus the component,
		// which lets removeLayoutComponent find it through getComponent().
		final JcTL4Constr constraints = new JcTL4Constr(tempContraints, pComponent);
		mConstraints.add(constraints);

		mIsComponentsChanged = true;
	}

	@Override
	public void removeLayoutComponent(final Component pComp) {
		// Matches by identity and removes only the first constraint found for this component.
		JcTL4Constr constraint = null;
		for (final JcTL4Constr c : mConstraints) {
			if (pComp == c.getComponent()) {
				constraint = c;
				break;
			}
		}
		if (constraint != null) {
			final boolean res = mConstraints.remove(constraint);
			if (res) {
				mIsComponentsChanged = true;
			}
		}
	}

	@Override
	public Dimension minimumLayoutSize(final Container pParent) {
		// Minimum, preferred and maximum sizes are all the same computed need.
		return calcLayoutSize(pParent);
	}

	@Override
	public Dimension preferredLayoutSize(final Container pParent) {
		return calcLayoutSize(pParent);
	}

	@Override
	public Dimension maximumLayoutSize(final Container pParent) {
		return calcLayoutSize(pParent);
	}

	private Dimension calcLayoutSize(final Container pParent) {
		// Setting the flag makes checkRecalcLayout run on every size query, so the answer reflects
		// the parent's current size and insets.
		mIsSizeChanged = true;
		checkRecalcLayout(pParent);
		return new Dimension(mNeededWidth, mNeededHeight);
	}

	@Override
	public float getLayoutAlignmentX(final Container pTarget) {
		return .5f;
	}

	@Override
	public float getLayoutAlignmentY(final Container pTarget) {
		return .5f;
	}

	@Override
	public void invalidateLayout(final Container pTarget) {
		// Only sizes are marked dirty; the component array is rebuilt only after an add or a
		// remove.
		mIsSizeChanged = true;
	}

	@Override
	public void layoutContainer(final Container pParent) {
		checkRecalcLayout(pParent);

		final Insets insets = pParent.getInsets();

		// A spanning constraint is reached from each cell it covers; this set makes its bounds be
		// set once, at its top-left cell.
		final HashSet<JcTL4Constr> done = new HashSet<>();

		// Rows start below the top inset plus one spacing; each row then advances by its height
		// plus the spacing.
		int drawY = 0 + insets.top + mCellSpacing;

		for (int y = 0; y < mRows.length; y++) {
			final int rowHeight = mRows[y].getCalculatedSize();

			int drawX = 0 + insets.left + mCellSpacing;
			for (int x = 0; x < mColumns.length; x++) {
				final int colWidth = mColumns[x].getCalculatedSize();

				final JcTL4Constr constr = mComponentArray[y][x];
				if (constr == null) {
					continue;
				}
				final Component comp = constr.getComponent();
				if (comp == null) {
					continue;
				}
				final Rectangle rect = constr.getRectangle();
				if (rect != null && !done.contains(constr)) {
					// The rectangle is placed relative to the cell's origin.
					comp.setBounds(drawX + rect.x, drawY + rect.y, rect.width, rect.height);
					done.add(constr);
				}
				drawX += colWidth + mCellSpacing;
			}
			drawY += rowHeight + mCellSpacing;
		}
	}

	private void checkInitComponentArray(final Container pParent) {
		if (!mIsComponentsChanged) {
			return;
		}

		// mListIndex is pre-incremented, so the first constraint taken is index 0.
		int usedCellCounter = 0, mListIndex = -1;
		for (final JcTL4Constr constr : mConstraints) {
			// The spans must cover the grid cell for cell: a 2x3 grid needs spans that add up to 6
			// cells. A mismatch throws before any placement.
			usedCellCounter += constr.getColSpan() * constr.getRowSpan();
		}
		if (usedCellCounter != mRows.length * mColumns.length) {
			throw new JcXImplementationError("Grid size of '" + pParent.getName() + "' is " + mRows.length * mColumns.length + " but " + usedCellCounter + " cells are used!");
		}

		mComponentArray = new JcTL4Constr[mRows.length][mColumns.length];

		for (int y = 0; y < mRows.length; y++) {
			for (int x = 0; x < mColumns.length; x++) {
				// Cells already claimed by an earlier spanning constraint are skipped, so the next
				// constraint goes to the next free cell in row-major order.
				if (mComponentArray[y][x] == null) {
					final JcTL4Constr c = getConstraintAt(++mListIndex);

					for (int yi = 0; yi < c.getRowSpan(); yi++) {
						for (int xi = 0; xi < c.getColSpan(); xi++) {
							mComponentArray[y + yi][x + xi] = c;
						}
					}

					// Only single-column constraints feed their column's minimum width;
					// constraints that span columns raise no line's minimum.
					if (c.getColSpan() == 1) {
						mColumns[x].addWholeConstraint(c);
					}
					if (c.getRowSpan() == 1) {
						mRows[y].addWholeConstraint(c);
					}
				}
			}
		}

		mIsComponentsChanged = false;
	}

	private void checkRecalcLayout(final Container pParent) {
		if (!mIsComponentsChanged && !mIsSizeChanged) {
			return;
		}
		checkInitComponentArray(pParent);

		final Insets insets = pParent.getInsets();
		final int innerWidth = pParent.getWidth() - insets.left - insets.right;
		final int innerHeight = pParent.getHeight() - insets.top - insets.bottom;

		// calculate the needed size of the cell lines to be displayed;
		mNeededWidth = insets.left + calcLineSizes(innerWidth, mColumns, mCellSpacing) + insets.right;
		mNeededHeight = insets.top + calcLineSizes(innerHeight, mRows, mCellSpacing) + insets.bottom;

		// Each constraint is sized once, from the lines it spans, starting at its top-left cell.
		final HashSet<JcTL4Constr> done = new HashSet<>();
		for (int y = 0; y < mRows.length; y++) {
			for (int x = 0; x < mColumns.length; x++) {
				final JcTL4Constr constraint = mComponentArray[y][x];
				if (constraint == null || done.contains(constraint)) {
					continue;
				}

				final int colSpanSize = getLineSpanSize(x, constraint.getColSpan(), mColumns);
				final int rowSpanSize = getLineSpanSize(y, constraint.getRowSpan(), mRows);

				constraint.setParentRectangle(colSpanSize, rowSpanSize);
				done.add(constraint);
			}
		}
		mIsSizeChanged = false;
	}

	/**
	 * Subtracts the fixed sizes, the relative lines' minimum sizes and one spacing per line plus
	 * one more from the inner space. The remainder is then split among the relative lines by
	 * scaling. With 400 inner space, spacing 5, lines {-50, 1, 2} and minimum sizes of 0, the
	 * remainder is 400-50-20 = 330.
	 */
	private static int calcLineSizes(final int pInnerSpace, final VirtualLineV4[] pLines, final int pCellSpacing) {
		int spaceLeft = pInnerSpace;

		float relativeNeeds = 0;

		for (final VirtualLineV4 l : pLines) {
			if (l.isAbsolute()) {
				spaceLeft -= l.getAbsoluteSize();
			} else {
				spaceLeft -= l.getMinSize();
				relativeNeeds += l.getScaling();
			}
			spaceLeft -= pCellSpacing;
		}
		spaceLeft -= pCellSpacing;

		for (final VirtualLineV4 l : pLines) {
			if (l.isRelative()) {
				// The 330 from the example splits into 110 and 220; setCalculatedSize adds each
				// line's minimum size to these.
				l.setCalculatedSize((int) (spaceLeft * l.getScaling() / relativeNeeds));
			}
		}

		// Returns the space taken by fixed sizes, minimum sizes and spacing: 70 in the example.
		return pInnerSpace - spaceLeft;
	}

	private static int getLineSpanSize(final int pIndex, final int pLineSpan, final VirtualLineV4[] pLines) {
		int ret = 0;
		for (int i = pIndex; i < pIndex + pLineSpan; i++) {
			if (i < 0 || pLines.length <= pIndex) {
				continue;
			}
			final int realSize = pLines[i].getCalculatedSize();
			ret += realSize;
		}
		return ret;
	}

	/**
	 * Returns null when the list has no entry at that index.
	 */
	private JcTL4Constr getConstraintAt(final int pIndex) {
		if (pIndex >= mConstraints.size()) {
			return null;
		}
		return mConstraints.get(pIndex);
	}

}
