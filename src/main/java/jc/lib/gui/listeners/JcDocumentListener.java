package jc.lib.gui.listeners;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jc.lib.lang.lambdas.JcULambda;

/** DocumentListener that runs one lambda on every insert, remove and change. */
public class JcDocumentListener implements DocumentListener {
	private final JcULambda.JcLambda_T<DocumentEvent> mLambda;

	public JcDocumentListener(final JcULambda.JcLambda_T<DocumentEvent> pLambda) {
		mLambda = pLambda;
	}

	@Override public void insertUpdate(final DocumentEvent pE) {
		mLambda.run(pE);
	}
	@Override public void removeUpdate(final DocumentEvent pE) {
		mLambda.run(pE);
	}
	@Override public void changedUpdate(final DocumentEvent pE) {
		mLambda.run(pE);
	}
}
