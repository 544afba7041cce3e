/*
 * Collects HTML table rows and cells on a 1-based grid and renders them with JcHtmlBuilder. addRow
 * moves the row cursor mY forward and resets the column cursor mX, and addCell fills the next
 * column of the current row. A cell added before any row therefore targets row 0 and throws.
 * spanRows merges runs of equal content in each row into one cell with a colspan and nulls the
 * cells it absorbs; toString then skips null cells.
 */
package jc.lib.format.html.builders;

import jc.lib.collection.array.JcAutoArray;
import jc.lib.collection.array.JcAutoArray2D;
import jc.lib.format.html.JcHtmlBuilder;
import jc.lib.format.html.elements.TableCell;
import jc.lib.format.html.elements.TableRow;
import jc.lib.lang.JcUObject;

public class TableBuilder {

	/**
	 * Demo in which row two holds the runs 1,1 and 3,3 to merge, and row three ends in two empty
	 * slots that have no cell object to carry a colspan.
	 */
	public static void main(String[] args) {
		final TableBuilder tb = new TableBuilder();
		tb.addRow(new TableRow());
		tb.addCell(new TableCell("1"));
		tb.addCell(new TableCell("2"));
		tb.addCell(new TableCell("3"));
		tb.addCell(new TableCell("4"));
		tb.addRow(new TableRow());
		tb.addCell(new TableCell("1"));
		tb.addCell(new TableCell("1"));
		tb.addCell(new TableCell("3"));
		tb.addCell(new TableCell("3"));
		tb.addRow(new TableRow());
		tb.addCell(new TableCell("X"));
		tb.addCell(new TableCell("Y"));
		tb.addCell(null);
		tb.addCell(null);
		System.out.println("BEFORE:");
		System.out.println(tb);
		
		tb.spanRows();

		System.out.println("SPANNED:");
		System.out.println(tb);
	}
	
	private final JcAutoArray<TableRow> mRows = new JcAutoArray<TableRow>(20);
	/**
	 * Cells are stored as (x, y) while the public methods take (y, x), so setCell and getCell swap
	 * the order.
	 */
	private final JcAutoArray2D<TableCell> mCells = new JcAutoArray2D<TableCell>(20, 20);
	/**
	 * Row cursor that stays 0 until the first addRow, and setCell rejects row 0.
	 */
	private int mY = 0;
	private int mX = 0;


	/**
	 * Index 0 is rejected, so rows and columns start at 1, matching the loops in spanRows and
	 * toString.
	 */
	public void setRow(final int pY, final TableRow pRow) {
		if (pY < 1) throw new IllegalArgumentException("Y must be > 0!");
		mRows.set(pY, pRow);
	}
	
	public void setCell(final int pY, final int pX, final TableCell pCell) {
		if (pY < 1) throw new IllegalArgumentException("Y must be > 0!");
		if (pX < 1) throw new IllegalArgumentException("X must be > 0!");
		mCells.set(pX, pY, pCell);
	}
	
	public void addRow(final TableRow pRow) {
		mY++;
		mX = 0;
		setRow(mY, pRow);
	}
	public void addRow() {
		addRow(new TableRow());
	}
	public TableRow getRow(final int pY) {
		return mRows.get(pY);
	}
	
	public void addCell(final TableCell pCell) {
		mX++;
		setCell(mY, mX, pCell);
	}
	public void addCell() {
		addCell(new TableCell());
	}
	public TableCell getCell(final int pY, final int pX) {
		return mCells.get(pX, pY);
	}
	/**
	 * Returns null for an empty slot, so spanRows compares empty slots by null content.
	 */
	public String getContent(final int pY, final int pX) {
		final TableCell cell = getCell(pY, pX);
		if (cell == null) return null;
		return cell.getContent();
	}
	
	
	/** Merges horizontally adjacent cells with equal content into one cell with a colspan. */
	public void spanRows() {
		final int maxY = mCells.getMaxY();
		final int maxX = mCells.getMaxX();
		for (int y = 1; y <= maxY; ++y) {
			for (int x = 1; x <= maxX; ++x) {
				final String el = getContent(y, x);
				// The starting cell counts itself, so a lone cell gives 1 and a merge needs at
				// least 2.
				final int counter = testFollowing(el, y, x, 0, 1, maxY, maxX);
				if (counter >= 2) {
					final TableCell cell = getCell(y, x);
					// An empty slot cannot hold a colspan, so a run of empty slots stays as it is.
					if (cell != null) {
						cell.setColSpan(counter);
						// Nulling the absorbed cells makes toString emit nothing for them; for
						// example, counter 3 at x=2 nulls x=3 and x=4, and the skip below resumes
						// the scan at x=5.
						for (int innerX = x+1; innerX < x+counter; ++innerX) setCell(y, innerX, null);
						x+=counter-1;
					}
				}
			}
		}
	}
	/**
	 * Walks from (pY,pX) in steps of (pDeltaY,pDeltaX) up to the bounds and counts consecutive
	 * cells whose content equals pValue; spanRows passes (0,1), which moves along the row.
	 */
	private int testFollowing(final String pValue, final int pY, final int pX, final int pDeltaY, final int pDeltaX, final int pMaxY, final int pMaxX) {
		int counter = 0;
		for (int x = pX, y = pY; (y<=pMaxY)&&(x<=pMaxX); y+=pDeltaY, x+=pDeltaX) {
			final String value = getContent(y, x);
			if (!JcUObject._equals(pValue, value)) return counter;
			++counter;
		}
		return counter;
	}


	@Override
	public String toString() {
		final JcHtmlBuilder html = new JcHtmlBuilder(false);
		
		final int maxY = mCells.getMaxY();
		final int maxX = mCells.getMaxX();
		for (int y = 1; y <= maxY; ++y) {
			final TableRow row = getRow(y);
			// A row with no TableRow object still gets a row start, with empty options.
			html.addTableRowStart(row==null?"":row.getOptions());
			for (int x = 1; x <= maxX; ++x) {
				final TableCell cell = getCell(y,x);
				if (cell != null)
					html.addTableCell(cell.getContent(), cell.getOptions());
			}
			html.addTableRowEnd();
		}
		
		return html.toString();
	}

}
