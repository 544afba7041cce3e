/*
 * A vertical list of directory-selection rows, each a JcCFileSelectionPanel in DIRECTORY mode
 * wrapped in an Alias that adds add and remove buttons. Adding appends a new row holding the
 * clicked row's text; removing drops that row and lays out the window again. getLocations gathers
 * the usable texts of the Alias rows in display order, and the first-location and last-location
 * helpers read from it. Settings store the locations as one string joined with ";", and load
 * rebuilds the rows from it.
 */
package jc.lib.gui.panel.io.files;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BoxLayout;

import jc.lib.container.iterable.JcUIterable;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.panel.JcCPanel;
import jc.lib.gui.panel.extension.JcGAddRemoveExtensionPanel;
import jc.lib.gui.panel.fileselection.JcCFileSelectionPanel;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.frame.JcTestFrame;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringBuilder;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

public class JcCFileLocationsSelectionPanel extends JcCPanel implements IJcSaveNLoadable {
	// Own type so the location rows can be told apart from other child components
	private static class Alias extends JcGAddRemoveExtensionPanel<JcCFileSelectionPanel> {
		private static final long serialVersionUID = -5964684949309833686L;

		public Alias(final JcCFileSelectionPanel pMainComponent, final AddRemoveMode... pModes) {
			super(pMainComponent, pModes);
		}
	}

	public static void main(final String... args) {
		JcUApp.init("JcCFileLocationsSelectionPanel_Test", 1);
		JcUGui.setSystemLookAndFeel();
		final JcTestFrame f = new JcTestFrame();
		final JcCFileLocationsSelectionPanel fsp = new JcCFileLocationsSelectionPanel();
		f.add(fsp, BorderLayout.NORTH);
		f.setVisible(true);
		f.add(new JcCButton("GO!", e -> {
			final ArrayList<File> loc = fsp.getLocations();
			JcUIterable.print(loc, "Locations");
		}), BorderLayout.SOUTH);
	}

	private static final long serialVersionUID = 2158164077960061141L;

	public JcCFileLocationsSelectionPanel() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Starts with one empty row so the list is not empty at the start.
		this.addLocationSelection(null);
	}

	private void addLocationSelection(final String pValue) {
		final JcCFileSelectionPanel fsp = new JcCFileSelectionPanel();
		if (pValue != null) {
			fsp.setText(pValue);
		}
		fsp.setMode(JcCFileSelectionPanel.EMode.DIRECTORY);
		final Alias p = new Alias(fsp, JcGAddRemoveExtensionPanel.AddRemoveMode.ADD, JcGAddRemoveExtensionPanel.AddRemoveMode.REMOVE_ASK);
		// The clicked row's text passes through JcUString._toNullStr before seeding the new row,
		// which is always appended at the end, not after the clicked row.
		p.EVENT_ADD_CLICKED.addListener(s -> this.addLocationSelection(JcUString._toNullStr(s.getMainComponent().getText())));
		p.EVENT_REMOVE_CLICKED.addListener(s -> {
			this.remove(s);
			this.reLayout();
		});
		this.add(p);
		this.reLayout();
	}

	private void reLayout() {
		this.validateWindow();
	}

	public ArrayList<File> getLocations() {
		final ArrayList<File> ret = new ArrayList<>();
		System.out.println("Scanning components...");
		// Only Alias children count. Rows whose text _isValidStr rejects add nothing, so list
		// indices need not match row positions.
		for (final Component c : this.getComponents()) {
			System.out.println("\t" + c.getClass().getSimpleName());
			if (!(c instanceof Alias)) {
				System.out.println("\t\tNO Alias!");
				continue;
			}
			final Alias sp = (Alias) c;
			final JcCFileSelectionPanel mc = sp.getMainComponent();
			final String fn = mc.getText();
			System.out.println("\tSTR: " + fn + "\tvalid: " + JcUString._isValidStr(fn));
			if (JcUString._isValidStr(fn)) {
				ret.add(new File(fn));
			}
		}
		return ret;
	}

	public File getFirstLocation() {
		final ArrayList<File> all = getLocations();
		// Null when no row holds usable text.
		if ((all != null) && (all.size() >= 1)) { return all.get(0); }
		return null;
	}

	public File getLastLocation() {
		final ArrayList<File> all = getLocations();
		if ((all != null) && (all.size() >= 1)) { return all.get(all.size() - 1); }
		return null;
	}

	@Override
	public void save(final JcSettings pSettings, final String pComponentName) {
		System.out.println("JcGFileLocationsSelectionPanel.save()");
		// Joins the paths with ';' into one settings string; for example, rows /a and /b are
		// stored as /a;/b.
		final String all = JcUStringBuilder.buildFromIterable(";", this.getLocations(), null, null);
		pSettings.saveString(pComponentName, all);
	}

	@Override
	public void load(final JcSettings pSettings, final String pComponentName, final Object pDefault) {
		System.out.println("JcGFileLocationsSelectionPanel.load()");
		final String all = pSettings.loadString(pComponentName, null);
		// No stored value leaves the current rows untouched.
		if (all == null) { return; }
		// Drops rows whose path does not exist, such as the empty starting row, before the stored
		// rows are appended.
		this.removeAllEmtpy();
		for (final String part : all.split(";")) {
			System.out.println("ADDING FOR " + part);
			this.addLocationSelection(part);
		}
		// The second pass drops stored paths that no longer exist; for example, with "/a;/gone"
		// only the /a row stays. If nothing survives, one empty row is added back.
		this.removeAllEmtpy();
		if (this.getFirstLocation() == null) {
			this.addLocationSelection(null);
		}
	}

	/**
	 * Collects the rows first and removes them afterwards, so the component array being walked is
	 * not changed inside the loop. An empty text counts as missing, since isValidExists is false
	 * for it.
	 */
	private void removeAllEmtpy() {
		final ArrayList<Alias> toRemove = new ArrayList<>();
		for (final Component c : this.getComponents()) {
			if (c instanceof Alias) {
				final Alias c2 = (Alias) c;
				if (!c2.getMainComponent().isValidExists()) {
					toRemove.add(c2);
				}
			}
		}
		System.out.println("JcGFileLocationsSelectionPanel.removeAllEmtpy() got " + toRemove.size() + " invalid panels");
		for (final Alias p : toRemove) {
			this.remove(p);
		}
	}

}
