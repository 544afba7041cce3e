package jc.lib.gui.window.dialog.date;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import jc.lib.lang.date.JcDay;

/** A whole year as rows of weeks, one toggle per day. */
public class JcCDateChooserFullYearWeeklyPanel extends JPanel {
	private static final long serialVersionUID = -6204806617000264370L;

	/** shows the modal chooser; returns the selected days, or null if the user cancelled */
	public static TreeSet<JcDay> showDialog(final Component pParent, final int pYear, final Collection<JcDay> pPreselected, final boolean pSelectOnlyOne) {
		final JcCDateChooserFullYearWeeklyPanel panel = new JcCDateChooserFullYearWeeklyPanel(pYear, pPreselected, pSelectOnlyOne);
		final JScrollPane scroll = new JScrollPane(panel);
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		scroll.setPreferredSize(new Dimension(panel.getPreferredSize().width + 30, 500));
		final int ans = JOptionPane.showConfirmDialog(pParent, scroll, String.valueOf(pYear), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (ans != JOptionPane.OK_OPTION) return null;
		return panel.getSelectedDays();
	}

	private static class DayToggle extends JToggleButton {
		private static final long serialVersionUID = 1L;
		final JcDay mDay;

		DayToggle(final String pText, final JcDay pDay) {
			super(pText);
			this.mDay = pDay;
		}
	}

	private final ArrayList<DayToggle>	mToggles	= new ArrayList<>();
	private final boolean				mSelectOnlyOne;
	private final TreeSet<JcDay>		mHiddenDays	= new TreeSet<>();	// preselected days this year's toggles do not show

	public JcCDateChooserFullYearWeeklyPanel(final int pYear, final Collection<JcDay> pPreselected, final boolean pSelectOnlyOne) {
		this.mSelectOnlyOne = pSelectOnlyOne;
		if (pPreselected != null && !pSelectOnlyOne) this.mHiddenDays.addAll(pPreselected);
		final Calendar cal = new GregorianCalendar(pYear, Calendar.JANUARY, 1);
		final int firstDayOfWeek = cal.getFirstDayOfWeek();
		while (cal.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek)
			cal.add(Calendar.DAY_OF_MONTH, -1);

		final ArrayList<Component> cells = new ArrayList<>();
		// header: weekday names
		cells.add(new JLabel(""));
		final String[] dayNames = DateFormatSymbols.getInstance().getShortWeekdays();
		for (int d = 0; d < 7; d++)
			cells.add(new JLabel(dayNames[(firstDayOfWeek - 1 + d) % 7 + 1], SwingConstants.CENTER));

		// one row per week that touches the year
		final DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
		int rows = 1;
		while (cal.get(Calendar.YEAR) <= pYear) {
			cells.add(new JLabel(String.valueOf(cal.get(Calendar.WEEK_OF_YEAR)), SwingConstants.CENTER));
			for (int d = 0; d < 7; d++) {
				if (cal.get(Calendar.YEAR) == pYear) {
					final JcDay day = new JcDay(cal.getTime());
					this.mHiddenDays.remove(day);
					final int dom = cal.get(Calendar.DAY_OF_MONTH);
					final String text = dom == 1 ? dom + "." + (cal.get(Calendar.MONTH) + 1) + "." : String.valueOf(dom);
					final DayToggle t = new DayToggle(text, day);
					t.setToolTipText(df.format(cal.getTime()));
					t.setMargin(new Insets(1, 1, 1, 1));
					t.setSelected(pPreselected != null && pPreselected.contains(day));
					t.addActionListener(e -> this.toggle_Click(t));
					this.mToggles.add(t);
					cells.add(t);
				} else {
					cells.add(new JLabel(""));
				}
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
			++rows;
		}

		this.setLayout(new GridLayout(rows, 8, 2, 2));
		for (final Component c : cells)
			this.add(c);
	}

	private void toggle_Click(final DayToggle pToggle) {
		if (!this.mSelectOnlyOne || !pToggle.isSelected()) return;
		for (final DayToggle t : this.mToggles)
			if (t != pToggle) t.setSelected(false);
	}

	public TreeSet<JcDay> getSelectedDays() {
		final TreeSet<JcDay> ret = new TreeSet<>(this.mHiddenDays);
		for (final DayToggle t : this.mToggles)
			if (t.isSelected()) ret.add(t.mDay);
		return ret;
	}

}
