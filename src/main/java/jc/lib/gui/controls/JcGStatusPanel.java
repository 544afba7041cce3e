/*
 * A titled, read-only one-line text display. updateText stores the text and triggers a
 * JcDelayedActor2; when the actor runs, it posts a setText to the Swing event thread. The text
 * shown is whatever is stored when that posted task runs, not the value passed with each call.
 */
package jc.lib.gui.controls;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jc.lib.gui.layouts.JcELayout;
import jc.lib.gui.layouts.lm2.JcLayoutHelper;
import jc.lib.lang.thread.JcDelayedActor2;

public class JcGStatusPanel extends JPanel {

	private static final long			serialVersionUID	= -2327899924618249931L;
	/**
	 * Built with 100L and set to call the private updateText() when it runs.
	 */
	private final JcDelayedActor2		mDelayedActor		= new JcDelayedActor2( 100L, () -> updateText() );
	private JLabel						gLab;
	private JTextField					gTxt;
	private String						mTextToDisplay;

	public JcGStatusPanel(String pTitle, String pText) {
		JcLayoutHelper.setLayout( this, JcELayout.JAVA_BORDER );
		add( gLab = new JLabel( pTitle ), BorderLayout.WEST );
		add( gTxt = new JTextField( pText ), BorderLayout.CENTER );
		// The text field is for display only, so users cannot edit the status.
		gTxt.setEditable( false );
	}

	public JcGStatusPanel(String pTitle) {
		this( pTitle, null );
	}

	public JcGStatusPanel() {
		this( null, null );
	}

	public String getLabel() {
		return gLab.getText();
	}

	public void setLabel( String pLabel ) {
		gLab.setText( pLabel );
	}

	public String getText() {
		return gTxt.getText();
	}

	@Deprecated
	public void setText( String pText ) {
		// Sets the field directly on the calling thread, without the delayed actor that updateText
		// uses.
		gTxt.setText( pText );
	}

	// Stores the text and lets the delayed actor apply it on the EDT
	public void updateText( String pText ) {
		// Later calls overwrite this before it is read, so a burst of updates can show only the
		// last value.
		mTextToDisplay = pText;
		mDelayedActor.trigger();
	}

	private void updateText() {
		// mTextToDisplay is read when the posted task runs on the event dispatch thread, not when
		// it is scheduled.
		SwingUtilities.invokeLater( () -> gTxt.setText( mTextToDisplay ) );
	}

}
