/*
 * Arranges components in rows like a table whose rows may hold different numbers of cells, keeping
 * each column at one shared width. Cells are appended to the current row with addTab. addLineBreak
 * or addLine commits that row to a vertical box panel and starts a new one, so a row only appears
 * after it has been closed. Each cell is recorded by column in a 2D array and watched for resizes.
 * When one cell resizes, component_changedSize widens every cell in that column to the widest one.
 * The result is shown through getPanel.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jc.lib.collection.array.JcAutoArray2D;
import jc.lib.collection.map.JcHashMap;
import jc.lib.gui.layouts.JcELayout;
import jc.lib.gui.util.JcUFrame;
import jc.lib.gui.util.JcUWindow;

/**
 * Similar to GridLayout, but can have lines of different length +- padding sizes<br>
 * it's a Vertical Box so you can easily add lines of components
 */
public class JcCTableLayoutPanel {
	private final JPanel gPanel = new JPanel();

	{
		gPanel.setBackground(Color.BLACK);
		gPanel.setForeground(Color.GREEN);
		JcELayout.Y.applyTo(gPanel);
		gPanel.setLayout(new BoxLayout(gPanel, BoxLayout.Y_AXIS));
		// Opens the first row. This call moves the row index from 0 to 1, so stored rows start at
		// index 1.
		addLineBreak();
	}

	public JPanel getPanel() {
		return gPanel;
	}

	private final ComponentAdapter mComponentAdapter = new ComponentAdapter() {

		@Override
		public void componentResized(ComponentEvent pE) {
			component_changedSize(pE);
		}
	};
	/**
	 * Cells stored by column (x) and row (y); a cell that holds several components is stored as
	 * their wrapping panel.
	 */
	private final JcAutoArray2D<Component> mComponents = new JcAutoArray2D<>(10, 2);
	/**
	 * Maps each cell to its column so a resize event can find the column to adjust.
	 */
	private final JcHashMap<Component, Integer> mComponent2Index = new JcHashMap<>();
	private JPanel mLine;

	/**
	 * Column for the next cell; mInsertY is the current row.
	 */
	private int mInsertX;
	private int mInsertY;

	/**
	 * Returns null for no components. A single component becomes a cell as it is; several are
	 * wrapped in one horizontal box panel that fills a single cell.
	 */
	public Component addTab(Component... pComponents) {
		if (pComponents == null || pComponents.length < 1) {
			return null; // trivial
		}
		if (pComponents.length == 1) { // no Box
			Component c = pComponents[0];
			mComponents.set(mInsertX, mInsertY, c);
			registerComponent(c, mInsertX);
			mInsertX++;
			return c;
		} else {
			// create box
			final JPanel p = createPanel();
			for (Component c : pComponents) {
				p.add(c);
			}
			mComponents.set(mInsertX, mInsertY, p);
			registerComponent(p, mInsertX);
			mInsertX++;
			return p;
		}
	}

	public Component addTab(String pTitle, Component... pComponents) {
		if (pTitle == null) {
			return addTab(pComponents);
		}
		// The title becomes a JLabel in front of the components. With no components, only the
		// label remains and it becomes a cell by itself.
		final Component[] newArr = new Component[pComponents.length + 1];
		newArr[0] = new JLabel(pTitle);
		System.arraycopy(pComponents, 0, newArr, 1, pComponents.length);
		return addTab(newArr);
	}

	private static JPanel createPanel() {
		final JPanel p = new JPanel();
		p.setAlignmentX(Component.LEFT_ALIGNMENT);
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		return p;
	}

	private boolean mTrackChanges = true;

	/**
	 * Adds the row being built to the table and starts an empty one at column 0 of the next row.
	 * Returns the row just committed, or null on the first call.
	 */
	public JPanel addLineBreak() {
		final JPanel oldLine = mLine;
		if (mLine != null) {
			gPanel.add(mLine);
		}
		mLine = new JPanel();
		mLine.setLayout(new BoxLayout(mLine, BoxLayout.X_AXIS));
		mLine.setAlignmentX(Component.LEFT_ALIGNMENT);
		mInsertY++;
		mInsertX = 0;

		return oldLine;
	}

	/**
	 * @param pComponents
	 * @return line finished (added)
	 */
	public JPanel addLine(Component... pComponents) {
		for (final Component c : pComponents) {
			addTab(c);
		}
		return addLineBreak();
	}

	/**
	 * The column is stored before the listener is attached, so a resize event always finds its
	 * cell in the map.
	 */
	private void registerComponent(Component pComponent, int pInsertX) {
		mComponent2Index.put(pComponent, Integer.valueOf(pInsertX));
		pComponent.addComponentListener(mComponentAdapter);
		mLine.add(pComponent);
	}

	protected void component_changedSize(ComponentEvent pE) {
		if (!mTrackChanges) {
			return;
		}
		Component comp = pE.getComponent();
		// Widest cell in this column across all rows. Example: cell widths 20, 45 and 30 in column
		// 1 give 45 for all three.
		final int xIndex = mComponent2Index.get(comp).intValue();
		int maxWidth = comp.getWidth();
		for (int y = 0; y <= mComponents.getMaxY(); y++) {
			final Component c = mComponents.getSafe(xIndex, y);
			if (c != null) {
				if (maxWidth < c.getWidth()) {
					maxWidth = c.getWidth();
				}
			}
		}
		// Tracking is switched off while the column is resized and switched back on in finally,
		// even if a resize throws.
		try {
			mTrackChanges = false;
			for (int y = 0; y <= mComponents.getMaxY(); y++) {
				final Component c = mComponents.getSafe(xIndex, y);
				if (c != null) {
					// Only the width changes; each cell keeps its own heights.
					c.setMinimumSize(new Dimension(maxWidth, c.getMinimumSize().height));
					c.setPreferredSize(new Dimension(maxWidth, c.getPreferredSize().height));
					c.setMaximumSize(new Dimension(maxWidth, c.getMaximumSize().height));
					c.setSize(maxWidth, c.getSize().height);
				}
			}
			gPanel.validate();
		} finally {
			mTrackChanges = true;
		}
	}

	/**
	 * Demo with three rows. The last row has a single cell that boxes three labels.
	 */
	public static void main(String[] args) {
		final JcUFrame.JcGDefaultFrame f = new JcUFrame.JcGDefaultFrame("JcCTableLayoutPanel");
		JcUWindow.registerCloseOnEscape(f);
		f.setLayout(new BorderLayout());
		final JcCTableLayoutPanel p = new JcCTableLayoutPanel();

		p.addTab(new JLabel("hey"));
		p.addTab(new JLabel("fdgfsdgss"));
		p.addTab(new JLabel("536z5vg5eggz4"));
		p.addLineBreak();
		p.addTab(new JLabel("tr534f5t"));
		p.addTab(new JLabel("jo"));
		p.addTab(new JLabel("gf4nc83rn934c4983cn4"));
		p.addLineBreak();
		p.addTab(new JLabel("eins"), new JLabel("zwei"), new JLabel("drei"));
		p.addLineBreak();

		f.add(p.getPanel());
		f.setVisible(true);
	}
}
