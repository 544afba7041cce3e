/*
 * Shows a title label, a single-line text field and a "GO!" button in one horizontal row, and
 * fires EVENT_URL_SELECTED with this panel when the button is pressed. Listeners then read the
 * value through getText. setText also tints the field red when the text passes
 * JcUString._isValidStr but JcUFile.exists reports no such file. save and load persist and restore
 * the field's text through JcSettings, acting on the text field rather than on the panel.
 */
package jc.lib.gui.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.lang.JcUFile;
import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.IJcLoadable;
import jc.lib.session.IJcSaveable;
import jc.lib.session.JcSettings;

public class JcCUrlSelectionPanel extends JPanel implements IJcLoadable, IJcSaveable {
	private static final long serialVersionUID = -1758345220766712781L;
	public final JcEvent<JcCUrlSelectionPanel> EVENT_URL_SELECTED = new JcEvent<>();
	private final JTextField gTxtMain;
	private final JLabel gLabTitle;
	/**
	 * Captured lazily on the first setText call, before any tint is applied, so the field's
	 * original colour is what a later existing path restores.
	 */
	private Color mDefaultBackGround = null;

	public JcCUrlSelectionPanel(final String pTitle) {
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.gLabTitle = new JLabel(pTitle);
		this.gLabTitle.setPreferredSize(new java.awt.Dimension(100, 14));
		this.add(this.gLabTitle);
		this.gTxtMain = new JTextField();
		this.gTxtMain.setName("gTxtMain");
		this.gLabTitle.setLabelFor(this.gTxtMain);
		this.add(this.gTxtMain);
		this.gTxtMain.setColumns(10);
		
		final JButton gBtnGo = new JButton("GO!");
		gBtnGo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent arg0) {
				gBtnGo_Click();
			}
		});
		gBtnGo.setMargin(new java.awt.Insets(2, 4, 2, 4));
		gBtnGo.setIconTextGap(1);
		this.add(gBtnGo);

	}

	public JcCUrlSelectionPanel() {
		this("URL: ");
	}

	public void setTitle(final String pTitle) {
		this.gLabTitle.setText(pTitle);
	}

	/**
	 * Giving the label the same minimum, preferred and maximum size keeps BoxLayout from
	 * stretching or shrinking it, so stacked panels given the same width line up their fields.
	 */
	public void setTitleWidth(final int pWidth) {
		final Dimension d = new Dimension(pWidth, 14);
		this.gLabTitle.setMinimumSize(d);
		this.gLabTitle.setPreferredSize(d);
		this.gLabTitle.setMaximumSize(d);
	}

	public String getText() {
		return this.gTxtMain.getText();
	}

	public void setText(final String pFileName) {
		if (this.mDefaultBackGround == null)
			this.mDefaultBackGround = this.gTxtMain.getBackground();
		this.gTxtMain.setText(pFileName);
		
		// Text failing this check leaves the background as it was.
		if (JcUString._isValidStr(pFileName))
			this.gTxtMain.setBackground(JcUFile.exists(pFileName) ? this.mDefaultBackGround : Color.RED);
	}

	protected void gBtnGo_Click() {
		this.EVENT_URL_SELECTED.trigger(this);
	}

	@Override
	public void save(final JcSettings pSettings, final String pComponentName) {
		pSettings.save(this.gTxtMain, pComponentName);
	}

	@Override
	public void load(final JcSettings pSettings, final String pComponentName, final Object pDefault) {
		// The default is turned into a string before being passed on, so any object can serve as
		// the default value.
		pSettings.load(this.gTxtMain, pComponentName, JcUObject._toString(pDefault));
	}

}
