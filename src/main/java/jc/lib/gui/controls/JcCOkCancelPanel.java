/*
 * Shows Cancel and OK buttons aligned to the right. Each click passes this panel and
 * JcEDialogResult.OK or CANCEL to the lambda given at construction, which decides what happens
 * next, such as closing a dialog. The setters change the buttons' labels and enabled state.
 */
package jc.lib.gui.controls;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.lang.lambdas.JcULambda;

public class JcCOkCancelPanel extends JPanel {
	private static final long															serialVersionUID	= 5869962622118787967L;
	/**
	 * Field initializers run before the constructor body, so both buttons exist when the
	 * constructor lays them out. Their lambdas use mLambda only on click, after it has been
	 * assigned.
	 */
	private final JcCButton																gBtnOK				= new JcCButton( "OK", e -> btnOk_Click() );
	private final JcCButton																gBtnCancel			= new JcCButton( "Cancel", e -> btnCancel_Click() );

	private final JcULambda.JcLambda_TU<JcCOkCancelPanel, JcEDialogResult>	mLambda;

	public JcCOkCancelPanel(JcULambda.JcLambda_TU<JcCOkCancelPanel, JcEDialogResult> pLambda){
		mLambda = pLambda;
		setLayout(new BorderLayout());
		final JPanel main = new JPanel(); {
			main.setLayout(new BoxLayout(main, BoxLayout.X_AXIS));
			// The leading glue takes up the free space and pushes both buttons to the right edge,
			// with a 10-pixel strut between Cancel and OK.
			main.add(Box.createHorizontalGlue());
			main.add(gBtnCancel);
			main.add(Box.createHorizontalStrut(10));
			main.add(gBtnOK);
		}
		add(main);
	}
	protected void btnOk_Click() {
		System.out.println("JcCOkCancelPanel.btnOk_Click()");
		// A null pLambda given to the constructor only fails here, at the first click.
		mLambda.run(this, JcEDialogResult.OK);
	}

	protected void btnCancel_Click() {
		System.out.println("JcCOkCancelPanel.btnCancel_Click()");
		mLambda.run(this, JcEDialogResult.CANCEL);
	}
	public void setOkText(String pText) { gBtnOK.setText(pText); }
	public void setCancelText(String pText) { gBtnCancel.setText(pText); }
	public void setOkEnabled(boolean pEnabled) { gBtnOK.setEnabled(pEnabled); }
	public void setCancelEnabled(boolean pEnabled) { gBtnCancel.setEnabled(pEnabled); }
}
