/*
 * Pairs a tag label with a single-line text field and offers the field's text as a string, a
 * number or a money value. The numeric getters parse the current text and return a default or a
 * sentinel when parsing fails. getMoneyValue also colors the field to show whether the text
 * parsed. update throttles programmatic writes to one per interval, and load and save persist the
 * field through JcSettings.
 */
package jc.lib.gui.controls.tagged;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import jc.lib.gui.controls.valuable.ITextValidator;
import jc.lib.gui.controls.valuable.IValuableText;
import jc.lib.gui.controls.valuable.impl.money.Euro;
import jc.lib.gui.controls.valuable.impl.money.MoneyValue;
import jc.lib.lang.JcUObject;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

public class TagValue extends TaggedControl<JTextField> implements IJcSaveNLoadable {
	private static final long serialVersionUID = -7479989828946694788L;

	long mUpdateIntervalMS = 300;
	long _nextUpdate = System.currentTimeMillis();

	protected JTextField txtValue = new JTextField("FUCK!");

	public TagValue(final String pTag, final String pValue, final boolean pVertical) {
		super(pTag, new JTextField("SHIT!"), pVertical);
		// Rebinds txtValue to the field the superclass holds as mControl, so every method here
		// acts on the field actually shown rather than the one the initializer created.
		txtValue = getControl();
		txtValue.setText(pValue);
	}

	public TagValue(final String pTag, final String pValue) {
		this(pTag, pValue, false);
	}

	public TagValue(final String pTag, final boolean pVertical) {
		this(pTag, "", pVertical);
	}

	public TagValue(final String pTag) {
		this(pTag, "", false);
	}

	public TagValue(final String pTag, final JcULambda.JcLambda_T<ActionEvent> pListener) {
		this(pTag);
		// A JTextField fires its action event on Enter, so pListener runs when the user confirms
		// the text.
		txtValue.addActionListener(e -> pListener.run(e));
	}

	@Override
	public void setText(final String pNewVal) {
		txtValue.setText(pNewVal);
	}

	@Override
	public String getText() {
		return txtValue.getText();
	}

	public void setValue(final String pNewVal) {
		txtValue.setText(pNewVal);
	}

	public String getValue() {
		return txtValue.getText();
	}

	public synchronized String append(final String pString) {
		final String ret = txtValue.getText() + pString;
		txtValue.setText(ret);
		// Collapses the selection to the end so the caret follows the appended text; "ab" plus "c"
		// gives "abc" with the caret at 3.
		txtValue.setSelectionStart(ret.length());
		txtValue.setSelectionEnd(ret.length());
		return ret;
	}

	public void clear() {
		txtValue.setText(null);
	}

	public int getIntValue() {
		// Integer.MIN_VALUE marks unparsable text, including empty text or text with surrounding
		// spaces.
		return getIntValue(Integer.MIN_VALUE);
	}

	public int getIntValue(final int pDefault) {
		try {
			return Integer.parseInt(txtValue.getText());
		} catch (@SuppressWarnings("unused") final NumberFormatException e) {
			return pDefault;
		}
	}

	public long getLongValue() {
		return getLongValue(Long.MIN_VALUE);
	}

	public long getLongValue(final long pDefault) {
		try {
			return Long.parseLong(txtValue.getText());
		} catch (@SuppressWarnings("unused") final NumberFormatException e) {
			return pDefault;
		}
	}

	public float getFloatValue() {
		return getFloatValue(Float.NEGATIVE_INFINITY);
	}

	public float getFloatValue(final float pDefault) {
		try {
			// Commas become dots first, so "3,5" gives 3.5f; getDoubleValue does not do this and
			// returns its default for "3,5".
			return Float.parseFloat(txtValue.getText().replace(',', '.'));
		} catch (@SuppressWarnings("unused") final NumberFormatException e) {
			return pDefault;
		}
	}

	public double getDoubleValue() {
		return getDoubleValue(Double.NEGATIVE_INFINITY);
	}

	public double getDoubleValue(final double pDefault) {
		try {
			return Double.parseDouble(txtValue.getText());
		} catch (@SuppressWarnings("unused") final NumberFormatException e) {
			return pDefault;
		}
	}

	public MoneyValue getMoneyValue() {
		try {
			// The good color is set before parsing and replaced on a NumberFormatException, so
			// after the call the field shows whether the text parsed.
			txtValue.setBackground(IValuableText.COLOR_GOOD);
			return new Euro(getText());
		} catch (final NumberFormatException e) {
			txtValue.setBackground(IValuableText.COLOR_EXCEPTION);
			throw e;
		}
	}

	public MoneyValue getMoneyValue(final long pDefaultCents) {
		try {
			return getMoneyValue();
		} catch (final NumberFormatException e) {
			// The field keeps the exception color set by getMoneyValue while the default is
			// returned.
			return new Euro(pDefaultCents);
		}
	}

	public void addActionListener(final ActionListener pActionListener) {
		txtValue.addActionListener(pActionListener);
	}

	public void addTextChangedListener(final ActionListener pActionListener) {
		txtValue.addActionListener(pActionListener);
		// Document changes call the listener with a null event, so the listener must not read the
		// event; Enter still delivers a real event through the action listener.
		txtValue.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void removeUpdate(final DocumentEvent pE) {
				pActionListener.actionPerformed(null);
			}

			@Override
			public void insertUpdate(final DocumentEvent pE) {
				pActionListener.actionPerformed(null);
			}

			@Override
			public void changedUpdate(final DocumentEvent pE) {
				pActionListener.actionPerformed(null);
			}

		});
	}

	public void setUpdateTime(final long pNewTimeMS) {
		mUpdateIntervalMS = pNewTimeMS;
	}

	public void update(final String pText) {
		// Writes are dropped, not queued. With the 300 ms default, an update at t=1000 writes and
		// blocks further writes until after 1300, so a call at 1200 is discarded; while hidden,
		// every update is ignored.
		if (isVisible() && _nextUpdate < System.currentTimeMillis()) {
			txtValue.setText(pText);
			_nextUpdate = System.currentTimeMillis() + mUpdateIntervalMS;
		}
	}

	public void setSelectionStart(final int pPosition) {
		txtValue.setSelectionStart(pPosition);
	}

	public void setSelectionEnd(final int pPosition) {
		txtValue.setSelectionEnd(pPosition);
	}

	@Override
	public void setToolTipText(final String text) {
		// Set on the field, the label and the panel, so the tip shows wherever the pointer rests.
		txtValue.setToolTipText(text);
		labTag.setToolTipText(text);
		super.setToolTipText(text);
	}

	@Override
	public void setEditable(final boolean pEditable) {
		txtValue.setEditable(pEditable);
		// A read-only field also leaves focus traversal.
		txtValue.setFocusable(pEditable);
	}

	boolean isEditable() {
		return txtValue.isEditable();
	}

	public void setHorizontalAlignment(final int pAlignment) {
		txtValue.setHorizontalAlignment(pAlignment);
	}

	public void setDocument(final Document pDoc) {
		txtValue.setDocument(pDoc);
	}

	public Document getDocument() {
		return txtValue.getDocument();
	}

	@Override
	public void setValidator(final ITextValidator pValidator) {
		throw new UnsupportedOperationException("This method should not be called, a TagValue does not have validation!");
	}

	public void setTagWidth(final int pTagWidth) {
		final int TAG_HEIGHT = 20;
		// Fixes the whole panel, not only the label, to the given width and a 20-pixel height.
		setMinimumSize(new Dimension(pTagWidth, TAG_HEIGHT));
		setPreferredSize(new Dimension(pTagWidth, TAG_HEIGHT));
		setMaximumSize(new Dimension(pTagWidth, TAG_HEIGHT));
	}

	public int getTagWidth() {
		// TaggedControl.getPreferredSize computes this from the label and field preferred widths,
		// so it does not read back the width stored by setTagWidth.
		return getPreferredSize().width;
	}

	@Override
	public void load(final JcSettings pSettings, final String pComponentName, final Object pDefault) {
		pSettings.load(mControl, pComponentName, JcUObject._toValidString(pDefault));
	}

	@Override
	public void save(final JcSettings pSettings, final String pComponentName) {
		pSettings.save(mControl, pComponentName);
	}
}
