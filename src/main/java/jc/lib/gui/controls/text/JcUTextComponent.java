/*
 * Static helpers for Swing text components. One forwards every document event to a single lambda.
 * The other lets the mouse wheel step a numeric text up or down by a power of ten, chosen from the
 * caret position relative to the decimal point.
 */
package jc.lib.gui.controls.text;

import java.awt.Color;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import jc.lib.lang.lambdas.JcULambda;

public class JcUTextComponent {
	/**
	 * Turns on console tracing of each wheel step's intermediate values.
	 */
	public static boolean DEBUG = false;

	private JcUTextComponent() {}

	public static void addChangeListener(JTextComponent pJTextComponent, JcULambda.JcLambda_T<DocumentEvent> pLambda ) {
		pJTextComponent.getDocument().addDocumentListener(new DocumentListener() {
			@Override public void removeUpdate	(DocumentEvent pDocumentEvent)	{ pLambda.run(pDocumentEvent); }
			@Override public void insertUpdate	(DocumentEvent pDocumentEvent)	{ pLambda.run(pDocumentEvent); }
			@Override public void changedUpdate	(DocumentEvent pDocumentEvent)	{ pLambda.run(pDocumentEvent); }
		});
	}

	public static void registerMouseScrollValueAdjustment(JTextComponent pJTextComponent) {
		pJTextComponent.addMouseWheelListener(new MouseWheelListener() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent pE) {
				if (DEBUG) System.out.println("JcUTextComponent.registerMouseScrollValueAdjustment(...).new MouseWheelListener() {...}.mouseWheelMoved()");
				try {
					String text = pJTextComponent.getText();
					int decPos = text.indexOf('.');
					if (decPos == -1) decPos = text.length(); // no decimal point: treat the end of the text as one
					if (DEBUG) System.out.println("\tdecPos\t\t\t" + decPos);
					int textMarkPos = pJTextComponent.getSelectionStart();
					if (DEBUG) System.out.println("\ttextMarkPos\t\t" + textMarkPos);
					// For "123.456" decPos is 3: a caret at 2 gives 1 and a step of 10, a caret at
					// 3 gives a step of 1, and a caret at 5 gives -2 and a step of 0.01.
					double mouseScrollPos = decPos - textMarkPos;
					if (DEBUG) System.out.println("\tmouseScrollPos\t\t" + mouseScrollPos);
					double mouseScrollFactor = Math.pow(10, mouseScrollPos);
					if (DEBUG) System.out.println("\tmouseScrollFactor\t" + mouseScrollFactor);
					// US symbols keep '.' as the separator, so indexOf and parseDouble still work
					// on the next step; the pattern keeps at most four decimals and drops trailing
					// zeroes.
					DecimalFormat df = new DecimalFormat("#.####", new DecimalFormatSymbols(Locale.US));
					double val = Double.parseDouble(text);
					// Rotation is negative when scrolling up, so scrolling up adds; one notch down
					// on "123.456" with a step of 10 gives 113.456.
					double diff = - (pE.getWheelRotation() * mouseScrollFactor);
					if (DEBUG) System.out.println("\tdiff\t\t\t" + diff);
					val += diff;
					pJTextComponent.setText(df.format(val));
					pJTextComponent.setBackground(Color.WHITE);
					// Puts the caret back where it was, so repeated notches keep stepping the same
					// place.
					pJTextComponent.setSelectionStart(textMarkPos);
				} catch (Exception e) {
					// A red background marks text that could not be parsed; the next successful
					// step resets it to white.
					pJTextComponent.setBackground(Color.RED);
					e.printStackTrace();
				}
			}
		});
	}
}
