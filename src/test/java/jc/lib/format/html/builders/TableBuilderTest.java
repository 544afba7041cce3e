package jc.lib.format.html.builders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import jc.lib.format.html.elements.TableCell;
import jc.lib.format.html.elements.TableRow;

class TableBuilderTest {

	@Test
	void nonSquareTableKeepsRowsAndColumnsAndSpansEqualNeighbours() { // TableBuilder.main's path: 3 rows x 4 columns
		final TableBuilder tb = new TableBuilder();
		tb.addRow(new TableRow());
		for (final String s : new String[] { "1", "2", "3", "4" }) tb.addCell(new TableCell(s));
		tb.addRow(new TableRow());
		for (final String s : new String[] { "1", "1", "3", "3" }) tb.addCell(new TableCell(s));
		tb.addRow();
		tb.addCell(new TableCell("X"));
		tb.addCell(new TableCell("Y"));
		tb.addCell(null);
		tb.addCell(null);
		assertEquals("4", tb.getContent(1, 4));
		assertNull(tb.getCell(3, 3));

		tb.spanRows();
		assertEquals("\t<tr>\n" + "\t\t<td>1</td>\n\t\t<td>2</td>\n\t\t<td>3</td>\n\t\t<td>4</td>\n" + "\t</tr>\n" //
				+ "\t<tr>\n" + "\t\t<td colspan='2'>1</td>\n\t\t<td colspan='2'>3</td>\n" + "\t</tr>\n" //
				+ "\t<tr>\n" + "\t\t<td>X</td>\n\t\t<td>Y</td>\n" + "\t</tr>\n", tb.toString());
		assertNull(tb.getCell(2, 2)); // swallowed by the span
	}

	@Test
	void indicesStartAtOne() {
		final TableBuilder tb = new TableBuilder();
		assertThrows(IllegalArgumentException.class, () -> tb.setCell(0, 1, new TableCell("a")));
		assertThrows(IllegalArgumentException.class, () -> tb.setCell(1, 0, new TableCell("a")));
		assertThrows(IllegalArgumentException.class, () -> tb.setRow(0, new TableRow()));
	}
}
