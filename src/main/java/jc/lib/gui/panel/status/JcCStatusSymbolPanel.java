/*
 * Shows a status as a coloured glyph in a centred label whose font scales with the panel width.
 * Exception statuses also keep the formatted exception text, show it as an HTML tooltip, and copy
 * it to the clipboard when the panel is clicked. Updates to the label, colour and tooltip are
 * queued on the Swing event thread.
 */
package jc.lib.gui.panel.status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jc.lib.gui.panel.JcCPanel;
import jc.lib.io.textencoded.html.JcUHtml;
import jc.lib.lang.JcUClipboard;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

public class JcCStatusSymbolPanel extends JcCPanel {
	private static final long serialVersionUID = 3648589724766119106L;

	private final JLabel gLabel = new JLabel("TEST");

	private String mErrorText;

	public JcCStatusSymbolPanel() {
		setStatus( JcEStatusSymbol.NONE );

		EVENT_PANEL_RESIZED.addListener(e -> resized());
		// Both the panel and the label get the click listener, because clicks on the label do not
		// reach the panel.
		addMouseListener(new MouseAdapter() { @Override public void mouseClicked(MouseEvent pE) { clicked(); }});
		gLabel.addMouseListener(new MouseAdapter() { @Override public void mouseClicked(MouseEvent pE) { clicked(); }});

		add(gLabel, BorderLayout.CENTER);
	}

	protected void clicked ( ) {
		JcUClipboard.setContents(mErrorText);
	}

	/**
	 * The != test compares references, so the update is skipped only when the same String instance
	 * is already shown, such as when an enum symbol is repeated.
	 */
	public void setStatusText  ( final String pText  ) { if (pText  != gLabel.getText()      ) SwingUtilities.invokeLater(() -> gLabel.setText      (pText ));}
	public void setStatusColor ( final Color  pColor ) {
		if (pColor != null) {
			if (gLabel.getForeground() != pColor) {
				SwingUtilities.invokeLater(() -> gLabel.setForeground(pColor));
			}
		}
	}
	public void setStatus ( final String pText, final Color pColor ) {
		setStatusColor(pColor);
		setStatusText (pText );
	}

	/**
	 * The status must not be null.
	 */
	public void setStatus ( final JcEStatusSymbol pStatus ) {
		setStatus(pStatus.getSymbol(), pStatus.getColor());
	}
	@Override public void setToolTipText ( final String pText ) {if(pText!=super.getToolTipText()) SwingUtilities.invokeLater(() -> {super.setToolTipText(pText);gLabel.setToolTipText(pText);});}

	public void setStatus_exception ( final Throwable pThrowable, final JcEStatusSymbol pStatus ) {
		final String text = JcUExceptionHandler.formatException(pThrowable);

		mErrorText = text;
		// The HTML wrapper lets the tooltip show several lines, with the copy hint above the
		// converted text.
		final String html = new StringBuilder()
				.append("<html>")
				.append("<i>Click Label to copy</i><br><br>")
				.append(JcUHtml.javaToHtml(text))
				.append("</html>")
				.toString();

		setToolTipText(html);

		setStatus(pStatus);
	}
	public void setStatusWarning( final Throwable pThrowable ) { setStatus_exception(pThrowable, JcEStatusSymbol.WARNING); }
	public void setStatusError  ( final Throwable pThrowable ) { setStatus_exception(pThrowable, JcEStatusSymbol.FAIL   ); }

	private void resized() {
		// The font size is half the panel width, so a panel 40 pixels wide gets a 20-point glyph.
		final Font font = gLabel.getFont().deriveFont(getWidth() / 2.0f);
		gLabel.setFont( font );
	}

}
