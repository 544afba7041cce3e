/*
 * A panel with a "Filter:" label, a text field and an "X" label that clears the field. Changes to
 * the field's document fire EVENT_FILTER_CHANGED with this panel as the argument, and listeners
 * read getText() to apply the filter.
 */
package jc.lib.gui.controls;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import jc.lib.gui.listeners.JcDocumentListener;
import jc.lib.lang.thread.event.JcEvent;

public class JcCFilterField extends JPanel {
	private static final long				serialVersionUID		= 749010336928609489L;

	public final JcEvent<JcCFilterField>	EVENT_FILTER_CHANGED	= new JcEvent<>();
	protected final JTextField				gTxtFilter				= new JTextField();

	public JcCFilterField() {
		setLayout( new BorderLayout() );
		add( new JLabel( "Filter: " ), BorderLayout.WEST );
		add( gTxtFilter, BorderLayout.CENTER );
		// The listener sits on the document rather than on key input, so the text replacements
		// done by setText and by the X label reach the event as well as typing does.
		gTxtFilter.getDocument().addDocumentListener( new JcDocumentListener( ( e ) -> EVENT_FILTER_CHANGED.trigger( this ) ) );

		final JLabel btn = new JLabel( "X" ); {
			btn.setBorder( new LineBorder( Color.DARK_GRAY ) );
			btn.addMouseListener( new MouseAdapter() {
				@Override
				public void mouseClicked( MouseEvent pE ) {
					// Clearing goes through the same document, so listeners are told that the
					// filter is now empty.
					gTxtFilter.setText( "" );
				}
			} );
		}
		add( btn, BorderLayout.EAST );
	}

	public String getText() {
		return gTxtFilter.getText();
	}

	public void setText( String pText ) {
		gTxtFilter.setText( pText );
	}
}
