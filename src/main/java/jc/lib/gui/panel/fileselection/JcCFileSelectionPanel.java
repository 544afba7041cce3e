/*
 * A one-line path picker: a caption, a read-only text field and a "..." button that opens a file
 * or directory chooser, depending on the mode. When the user picks a path, it is written into the
 * field. Then every registered listener and EVENT_FILE_SELECTED are notified, in that order.
 * Right-clicking the field or the chooser button opens a popup that can open the path or its
 * parent with the desktop's default application, or clear the field. When existence is required,
 * nonexistent paths turn the field red and getFile returns null for them; the field text is also
 * what settings save and load.
 */
package jc.lib.gui.panel.fileselection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.input.mouse.JcEMouseButton;
import jc.lib.gui.menu.JcPopupMenu;
import jc.lib.gui.panel.labeled.JcILabeledControl;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.gui.window.frame.JcTestFrame;
import jc.lib.io.files.filter.JcUFileFilter;
import jc.lib.java.environment.JcEnvironmentDesktop;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.JcUFile;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

public class JcCFileSelectionPanel extends JPanel implements IJcSaveNLoadable, JcILabeledControl<JLabel, JTextField> {

	public enum EMode {
		FILES, DIRECTORY
	}

	public static void main(String... args) {
		JcUGui.setSystemLookAndFeel();
		JcTestFrame f = new JcTestFrame();
		f.setLayout(new BoxLayout(f.getContentPane(), BoxLayout.Y_AXIS));
		f.add(new JcCFileSelectionPanel().setBrowseButtonVisible(true), BorderLayout.NORTH);
		f.add(new JcCFileSelectionPanel(), BorderLayout.NORTH);
		f.add(new JcCFileSelectionPanel(), BorderLayout.NORTH);
		f.add(new JcCFileSelectionPanel(), BorderLayout.NORTH);
		f.add(new JcCFileSelectionPanel(), BorderLayout.NORTH);
		f.add(new JcCFileSelectionPanel(), BorderLayout.NORTH);
		f.add(new JcCFileSelectionPanel(), BorderLayout.NORTH);
		f.add(new JcCFileSelectionPanel(), BorderLayout.NORTH);
		f.add(new JcCFileSelectionPanel(), BorderLayout.NORTH);
		f.add(Box.createVerticalGlue());
		f.add(Box.createVerticalStrut(20));
		f.add(Box.createVerticalGlue());
		f.setVisible(true);
	}

	public static class JcFileSelectionPanelAdapter implements JcFileSelectionPanelListener {
		@Override
		public void valueChanged() {
		}
	}

	public static interface JcFileSelectionPanelListener {
		void valueChanged();
	}

	private static final long serialVersionUID = -1758345220766712781L;
	/**
	 * Fired with this panel as source after a chooser selection, once the plain listeners have
	 * run; setText and setFile do not fire it.
	 */
	public final JcEvent<JcCFileSelectionPanel> EVENT_FILE_SELECTED = new JcEvent<>();

	private final JLabel gLabTitle = new JLabel("File: ");

	private final JTextField gTxtMain = new JTextField();
	private final JcCButton gBtnSelect = new JcCButton("...", e -> gBtnSelect_Click());
	private final JcCButton gBtnBrowse = new JcCButton("browse", e -> gBtnBrowse_Click());
	/**
	 * Called in registration order by gBtnSelect_Click; duplicates are kept and each registration
	 * is called once.
	 */
	private final LinkedList<JcFileSelectionPanelListener> mListeners = new LinkedList<>();

	/**
	 * When true, setText marks nonexistent paths red and getFile returns null for them.
	 */
	private boolean mFileMustExist;

	/**
	 * Captured from the text field on the first setText call so the colour can be restored after
	 * the field was marked red.
	 */
	private Color mDefaultBackGround = null;

	/**
	 * Used only in FILES mode; the DIRECTORY branch does not pass it to the chooser.
	 */
	private FileFilter mFileFilter = JcUFileFilter.createAnyFileFilter();

	private EMode mMode = EMode.FILES;


	public JcCFileSelectionPanel() {
		this(false);
	}


	/**
	 * Children appear left to right in add order under the X-axis BoxLayout: caption, field,
	 * chooser button, then the browse button, which starts hidden.
	 */
	public JcCFileSelectionPanel(final boolean pFileMustExist) {
		this.mFileMustExist = pFileMustExist;
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.gLabTitle.setLabelFor(this.gTxtMain);
		this.add(this.gLabTitle, BorderLayout.WEST);
		this.gTxtMain.setName("gTxtMain");
		// The user cannot type a path, so the text comes from the chooser, the popup and the
		// setters.
		this.gTxtMain.setEditable(false);
		this.gTxtMain.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent pE) {
				// Right-clicking the field opens the same popup as the browse button.
				if (JcEMouseButton.of(pE) == JcEMouseButton.RIGHT_3_MENU) {
					JcCFileSelectionPanel.this.gBtnBrowse_Click();
				}
			}
		});
		this.add(this.gTxtMain, BorderLayout.CENTER);
		this.gBtnSelect.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent pE) {
				if (JcEMouseButton.of(pE) == JcEMouseButton.RIGHT_3_MENU) {
					JcCFileSelectionPanel.this.gBtnBrowse_Click();
				}
			}
		});
		this.add(this.gBtnSelect, BorderLayout.EAST);
		this.gBtnBrowse.setVisible(false);
		this.add(this.gBtnBrowse, BorderLayout.EAST);
	}

	public JcCFileSelectionPanel setFileFilter(final FileFilter pFilter) {
		this.mFileFilter = pFilter;
		return this;
	}

	public JcCFileSelectionPanel setMode(EMode pMode) {
		mMode = pMode;
		return this;
	}

	@Override
	public void setToolTipText(final String pText) {
		this.gLabTitle.setToolTipText(pText);
		this.gTxtMain.setToolTipText(pText);
		this.gBtnSelect.setToolTipText(pText);
	}

	public JcCFileSelectionPanel setBrowseButtonVisible(final boolean pVisible) {
		this.gBtnBrowse.setVisible(pVisible);
		return this;
	}

	/**
	 * The chooser starts from the current text. A null result returns before the text changes and
	 * before anyone is notified, and a mode without a case throws.
	 */
	public void gBtnSelect_Click() {
		File file = null;
		switch (mMode) {
		case FILES:
			file = JcFileChooser.getFile(getText(), mFileFilter);
			break;
		case DIRECTORY:
			file = JcFileChooser.getDirectory(getText());
			break;
		default:
			throw new JcXNotImplementedCaseException(mMode);
		}
		if (file == null) { return; }
		this.setText(file.toString());
		for (final JcFileSelectionPanelListener l : this.mListeners) {
			l.valueChanged();
		}
		EVENT_FILE_SELECTED.trigger(this);
	}

	public void setTitle(final String pTitle) {
		this.gLabTitle.setText(pTitle);
	}

	public void setTitleWidth(final int pWidth) {
		// Setting minimum, preferred and maximum to the same size pins the caption width under
		// BoxLayout; the height is fixed at 14.
		final Dimension d = new Dimension(pWidth, 14);
		this.gLabTitle.setMinimumSize(d);
		this.gLabTitle.setPreferredSize(d);
		this.gLabTitle.setMaximumSize(d);
	}

	/**
	 * Builds a new popup on each call from the current text. Its actions use the File captured at
	 * that moment, so later text changes do not affect what they open.
	 */
	public final void gBtnBrowse_Click() {
		final File dir = new File(this.gTxtMain.getText());
		final JcPopupMenu m = new JcPopupMenu();
		m.addMenuItem_safe("Open File", () -> {
			JcEnvironmentDesktop.browseWithDefaultApp(dir.toURI());
		});
		m.addMenuItem_safe("Open Parent Directory", () -> {
			JcEnvironmentDesktop.browseWithDefaultApp(dir.getParentFile().toURI());
		});
		m.addSeparator();
		m.addMenuItem_safe("Clear", () -> {
			this.setText(null);
		});
		// Anchors the popup at the centre of whichever button is visible: the browse button when
		// shown, otherwise the chooser button.
		final JcCButton visibleButton = this.gBtnBrowse.isVisible() ? this.gBtnBrowse : this.gBtnSelect;
		m.show(visibleButton, visibleButton.getWidth() / 2, visibleButton.getHeight() / 2);
	}

	public void addListener(final JcFileSelectionPanelListener pListener) {
		this.mListeners.add(pListener);
	}

	public String getText() {
		return this.gTxtMain.getText();
	}

	/**
	 * The colour is updated only when JcUFile.isValidFile accepts the name; for rejected names the
	 * previous background stays. With mFileMustExist true, a valid but nonexistent name turns the
	 * field red, and an existing one restores the captured default.
	 */
	public void setText(final String pFileName) {
		if (this.mDefaultBackGround == null) {
			this.mDefaultBackGround = this.gTxtMain.getBackground();
		}
		this.gTxtMain.setText(pFileName);
		if (JcUFile.isValidFile(pFileName)) {
			this.gTxtMain.setBackground(!JcUFile.exists(pFileName) && this.mFileMustExist ? Color.RED : this.mDefaultBackGround);
		}
	}

	/**
	 * A null file clears the text. Otherwise the absolute path goes through setText, which sets
	 * the colour again when it accepts the name.
	 */
	public void setFile(final File pFile) {
		if ((pFile != null) && !pFile.exists() && this.mFileMustExist) {
			this.gTxtMain.setBackground(Color.RED);
		}
		this.setText(pFile == null ? null : pFile.getAbsolutePath());
	}

	/**
	 * Returns null for text that JcUString._isValidStr rejects and, when existence is required,
	 * for a missing path. Otherwise the File is built from the text as is, with no existence
	 * check.
	 */
	public File getFile() {
		final String text = this.getText();
		if (!JcUString._isValidStr(text)) { return null; }
		final File ret = new File(text);
		if (this.mFileMustExist) {
			if (!ret.exists()) { return null; }
		}
		return ret;
	}

	@Override
	public void load(final JcSettings pJcSettings, final String pControlVariableName, final Object pDefault) {
		// The stored value goes into the text field through the settings object; pDefault must be
		// a String or null, or the cast throws.
		pJcSettings.load(this.gTxtMain, pControlVariableName, (String) pDefault);
	}

	@Override
	public void save(final JcSettings pSettings, final String pControlVariableName) {
		pSettings.save(this.gTxtMain, pControlVariableName);
	}

	/**
	 * Unlike getFile, this always requires the path to exist, whatever mFileMustExist says;
	 * isValidExists, isValidFile and isValidDirectory all build on it.
	 */
	public File getValidFileObj() {
		if (this.getText() == null) { return null; }
		final File f = this.getFile();
		if (f == null) { return null; }
		if (!f.exists()) { return null; }
		return f;
	}


	public boolean isValidExists() {
		final File f = getValidFileObj();
		if (f != null) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * True only for an existing regular file; an existing directory gives false.
	 */
	public boolean isValidFile() {
		final File f = getValidFileObj();
		if (f != null && f.isFile()) {
			return true;
		} else {
			return false;
		}
	}


	public boolean isValidDirectory() {
		final File f = getValidFileObj();
		if (f != null && f.isDirectory()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public JLabel getLabelComponent() {
		return this.gLabTitle;
	}

	@Override
	public JTextField getControlComponent() {
		return this.gTxtMain;
	}


	public void setFileMustExist(boolean pFileMustExist) {
		mFileMustExist = pFileMustExist;
	}


	public boolean getFileMustExist() {
		return mFileMustExist;
	}
}
