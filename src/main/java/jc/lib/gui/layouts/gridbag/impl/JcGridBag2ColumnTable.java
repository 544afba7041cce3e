package jc.lib.gui.layouts.gridbag.impl;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * Helper class for GridBagLayout.<br>
 * <b>Use defaults() to apply default settings.</b>
 */
public class JcGridBag2ColumnTable {
	/**
	 * Row cursor lives in the three constraints' gridy. GridBagLayout copies the constraints on
	 * add, so bumping gridy later does not move rows already added.
	 */
	private final Container			mContainer;
	private final GridBagConstraints	mLeft;
	private final GridBagConstraints	mRight;
	private final GridBagConstraints	mFull;

	/**
	 * Replaces the container's layout. Column 0 keeps its preferred width; column 1 and full-width
	 * rows take all extra horizontal space.
	 */
	public JcGridBag2ColumnTable(final Container pContainer) {
		this.mContainer = pContainer;
		mContainer.setLayout(new GridBagLayout());
		mLeft = new GridBagConstraints();
		mLeft.anchor = GridBagConstraints.WEST;
		mLeft.gridx = 0;
		mLeft.gridy = 0;
		mRight = new GridBagConstraints();
		mRight.anchor = GridBagConstraints.WEST;
		mRight.gridx = 1;
		mRight.gridy = 0;
		mRight.fill = GridBagConstraints.HORIZONTAL;
		mRight.weightx = 1;
		mFull = new GridBagConstraints();
		mFull.anchor = GridBagConstraints.WEST;
		mFull.gridx = 0;
		mFull.gridy = 0;
		mFull.fill = GridBagConstraints.HORIZONTAL;
		mFull.weightx = 1;
		// A full row spans both columns.
		mFull.gridwidth = 2;
	}

	/**
	 *
	 * @param pWidth
	 * @return returns this
	 */
	public JcGridBag2ColumnTable borders(final int pWidth) {
		// Puts an empty border of pWidth on all four sides. For a JFrame it goes on the content
		// pane, which must be a JComponent.
		Container c = mContainer;
		do {
			if (mContainer instanceof JComponent) {
				final JComponent jc = (JComponent) mContainer;
				jc.setBorder(new EmptyBorder(pWidth, pWidth, pWidth, pWidth));
			} else if (mContainer instanceof JFrame) {
				final JFrame f = (JFrame) mContainer;
				final Container cp = f.getContentPane();
				if (cp instanceof JComponent) {
					final JComponent jc = (JComponent) cp;
					jc.setBorder(new EmptyBorder(pWidth, pWidth, pWidth, pWidth));
				}
			}
			c = c.getParent();
		} while (c != null);
		return this;
	}

	/**
	 *
	 * @return returns this
	 */
	public JcGridBag2ColumnTable bordersDefault() {
		return borders(6);
	}

	/**
	 *
	 * @param pWidth
	 * @return returns this
	 */
	public JcGridBag2ColumnTable insets_defX(final int pWidth) {
		// Only the left cell's right inset is set, which makes the gap between label and field.
		// For example, 10 gives a 10 px gap.
		mLeft.insets = new Insets(0, 0, 0, pWidth);
		return this;
	}

	/**
	 *
	 * @param pAll
	 * @return returns this
	 */
	public JcGridBag2ColumnTable insets(final int pAll) {
		mLeft.insets = new Insets(pAll, pAll, pAll, pAll);
		mRight.insets = new Insets(pAll, pAll, pAll, pAll);
		mFull.insets = new Insets(pAll, pAll, pAll, pAll);
		return this;
	}

	/**
	 *
	 * @param pTop
	 * @param pLeft
	 * @param pBottom
	 * @param pRight
	 * @return returns this
	 */
	public JcGridBag2ColumnTable insets(final int pTop, final int pLeft, final int pBottom, final int pRight) {
		mLeft.insets = new Insets(pTop, pLeft, pBottom, pRight);
		mRight.insets = new Insets(pTop, pLeft, pBottom, pRight);
		mFull.insets = new Insets(pTop, pLeft, pBottom, pRight);
		return this;
	}

	/** You usually don't call ths */
	public GridBagConstraints getLeft() { return mLeft; }

	/** You usually don't call ths */
	public GridBagConstraints getRight() { return mRight; }

	/** You usually don't call ths */
	public GridBagConstraints getFull() { return mFull; }

	/**
	 * Either side may be null and its cell stays empty. The row is consumed even when both are
	 * null.
	 */
	public JcGridBag2ColumnTable addLine(final JComponent pLeft, final JComponent pRight) {
		if (pLeft != null) {
			mContainer.add(pLeft, mLeft);
		}
		if (pRight != null) {
			mContainer.add(pRight, mRight);
		}
		// All three constraints advance together, so left, right and full rows never overlap.
		nextLine();
		return this;
	}

	/**
	 * pLeft or pRight can be null; a null side is left empty
	 */
	public JcGridBag2ColumnTable addLine(final String pLeft, final JComponent pRight) {
		// An empty string still adds a JLabel occupying the left cell; only null leaves it empty.
		return addLine(pLeft == null ? null : new JLabel(pLeft), pRight);
	}

	/**
	 * pLeft or pRight can be null; the right components are put into a horizontal box
	 */
	public JcGridBag2ColumnTable addLine(final String pLeft, final JComponent... pRight) {
		// A box is added even when pRight is null or empty, so the right cell is always occupied.
		final Box b = Box.createHorizontalBox();
		if (pRight != null) {
			for (final JComponent r : pRight) {
				b.add(r);
			}
		}
		return addLine(pLeft == null ? null : new JLabel(pLeft), b);
	}

	private void nextLine() {
		++mLeft.gridy;
		++mRight.gridy;
		++mFull.gridy;
	}

	/**
	 *
	 * @param pRight
	 * @return returns this
	 */
	public JcGridBag2ColumnTable addRight(final JComponent pRight) {
		// The cast picks the String overload; a bare null would be ambiguous with
		// addLine(JComponent, JComponent).
		return addLine((String) null, pRight);
	}

	/**
	 *
	 * @param pFull
	 * @return returns this
	 */
	public JcGridBag2ColumnTable addFull(final JComponent pFull) {
		// Takes one row; a null component still advances the row.
		if (pFull != null) {
			mContainer.add(pFull, mFull);
		}
		nextLine();
		return this;
	}

	/**
	 *
	 * @return returns this
	 */
	public JcGridBag2ColumnTable defaults() {
		// Overwrites all insets, including any from insets_defX or insets, so call this before
		// those.
		bordersDefault();
		mLeft.insets = new Insets(2, 0, 2, 8);
		mRight.insets = new Insets(2, 0, 2, 0);
		mFull.insets = new Insets(2, 0, 2, 0);
		return this;
	}

}
