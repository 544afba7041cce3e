package jc.lib.gui.window.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;

import jc.lib.gui.controls.JcCOkCancelPanel;

/** Dialog with a content area and a hideable OK/Cancel bar; remembers which of them was pressed. */
public class JcGResultDialog extends JDialog {
	private static final long serialVersionUID = -3524018851374640935L;

	private final JPanel			gContent	= new JPanel();
	private final JcCOkCancelPanel	gButtons	= new JcCOkCancelPanel((panel, result) -> this.gButtons_Click(result));
	private JcEDialogResult			mResult		= null;

	public JcGResultDialog(final Window pOwner, final String pTitle, final boolean pModal) {
		super(pOwner, pTitle, pModal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setLayout(new BorderLayout());
		this.add(this.gContent, BorderLayout.CENTER);
		this.add(this.gButtons, BorderLayout.SOUTH);
	}

	/** the area for the dialog's own content (above the button bar) */
	public Container getContentPane2() {
		return this.gContent;
	}

	public void setButtonPanelVisible(final boolean pVisible) {
		this.gButtons.setVisible(pVisible);
	}

	/** OK or CANCEL as pressed; null if the dialog was closed otherwise */
	public JcEDialogResult getResult() {
		return this.mResult;
	}

	protected void gButtons_Click(final JcEDialogResult pResult) {
		this.mResult = pResult;
		this.dispose();
	}

}
