/*
 * Builds a one-line status bar, with a symbol panel on the west and a read-only text field filling
 * the centre. The setStatus methods change only the symbol. log(status, message) queues both the
 * symbol and the text change on the Swing event thread, so it can be called from worker threads.
 * Every setter returns this for chaining.
 */
package jc.lib.gui.panel.status;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jc.lib.gui.panel.JcCPanel;

public class JcCStatusPanel extends JcCPanel {
	private static final long serialVersionUID = 6852310514373214575L;

	private final JcCStatusSymbolPanel gSymbol = new JcCStatusSymbolPanel	();
	private final JTextField gStatus = new JTextField();

	public JcCStatusPanel() {
		setLayout_border();

		// The symbol panel takes the text field's border so that both parts share the same frame.
		gSymbol.setBorder (gStatus.getBorder ());
		addWest(gSymbol);

		gStatus.setEditable(false);
		addCenter(gStatus);
	}

	public JcCStatusSymbolPanel getSymbol ( ) {
		return gSymbol;
	}
	public JTextField getStatus ( ) {
		return gStatus;
	}

	@Override
	public void setToolTipText ( final String pText ) {
		// The tooltip is mirrored onto the text field, because the field covers the centre and
		// hovering it shows only the field's own tooltip.
		super.setToolTipText(pText);
		gStatus.setToolTipText(pText);
	}

	public JcCStatusPanel setStatus ( final JcEStatusSymbol pStatus ) {
		gSymbol.setStatus(pStatus);
		return this;
	}
	public JcCStatusPanel setStatus_none ( ) { return setStatus( JcEStatusSymbol.NONE    ); }
	public JcCStatusPanel setStatus_waiting() { return setStatus( JcEStatusSymbol.WAITING ); }
	public JcCStatusPanel setStatus_working() { return setStatus( JcEStatusSymbol.WORKING ); }
	public JcCStatusPanel setStatus_ok     () { return setStatus( JcEStatusSymbol.OK      ); }
	public JcCStatusPanel setStatus_warning() { return setStatus( JcEStatusSymbol.WARNING ); }
	public JcCStatusPanel setStatus_fail   () { return setStatus( JcEStatusSymbol.FAIL    ); }

	public JcCStatusPanel log( final JcEStatusSymbol pStatus, final String pMessage ) {
		SwingUtilities.invokeLater(() -> {
			// A null status, as passed by log(String), keeps the current symbol and replaces only
			// the text.
			if (pStatus != null) {
				gSymbol.setStatus(pStatus);
			}
			gStatus.setText(pMessage);
		});
		return this;
	}
	public JcCStatusPanel log( final String pMessage ) {
		return log(null, pMessage);
	}
	public JcCStatusPanel logNone   (final String pMessage) { return log(JcEStatusSymbol.NONE   , pMessage); }
	public JcCStatusPanel logWaiting(final String pMessage) { return log(JcEStatusSymbol.WAITING, pMessage); }
	public JcCStatusPanel logWorking(final String pMessage) { return log(JcEStatusSymbol.WORKING, pMessage); }
	public JcCStatusPanel logOK     (final String pMessage) { return log(JcEStatusSymbol.OK     , pMessage); }
	public JcCStatusPanel logWarning(final String pMessage) { return log(JcEStatusSymbol.WARNING, pMessage); }
	public JcCStatusPanel logWarning(final Throwable pThrowable) {
		// This first stores the formatted exception as the symbol's tooltip and clipboard text.
		// log then sets the symbol and shows the short localized message. The throwable must not
		// be null.
		gSymbol.setStatusWarning(pThrowable);
		return log(JcEStatusSymbol.WARNING, pThrowable.getLocalizedMessage());
	}
	public JcCStatusPanel logError  (final String pMessage) { return log(JcEStatusSymbol.FAIL   , pMessage); }
	public JcCStatusPanel logError  (final Throwable pThrowable) {
		gSymbol.setStatusError(pThrowable);
		return log(JcEStatusSymbol.FAIL, pThrowable.getLocalizedMessage());
	}

}
