/*
 * Shows a modal dialog with one button per option and returns the option whose button was clicked,
 * or null if the dialog closes any other way. getOption builds the dialog in try-with-resources.
 * Because the dialog is modal, setVisible blocks until a button handler stores its option in
 * mReturnValue and disposes the window. Captions come from HasCaption when JcUArray._doesImplement
 * reports it for the array, otherwise from a null-tolerant string form. Options with
 * HasDescription get a label beside their button, and all buttons are then sized to the widest
 * one.
 */
package jc.lib.gui.window.dialog;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import jc.lib.gui.controls.button.JcCButton_Safe;
import jc.lib.gui.enums.JcEAxis;
import jc.lib.gui.enums.JcEDimendionSelector;
import jc.lib.gui.panel.JcCDefaultPanel;
import jc.lib.gui.util.JcUComponent;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.util.JcUWindow;
import jc.lib.lang.JcUObject;
import jc.lib.lang.interfaces.tagging.JcITag;
import jc.lib.lang.variable.JcUArray;
import jc.lib.math.enums.JcEExtremumSelector;

/** Dialog for an array of buttons to choose from */
public class JcGOptionSelectionPanel<T> extends JDialog implements AutoCloseable {

	/**
	 * Demo that runs four selections in a row, each blocking until its dialog closes: plain
	 * strings, description-only objects, caption-only objects, and objects with both.
	 */
	public static void main(String[] args) {
		JcUGui.setSystemLookAndFeel();

		// The null entry goes through _toNullInfoString rather than toString, so it still gets a
		// button.
		System.out.println(getOption(null, "choose no cap no desc", "Bier", "Schnaps", "Wein", null, "Nudeln", "SuperLangerText"));

		final class Desc implements JcITag.HasDescription {
			private final String mValue;
			private final String mDescription;

			public Desc(String pValue, String pDescription) {
				this.mValue = pValue;
				this.mDescription = pDescription;
			}

			@Override
			public String toString() {
				return this.mValue;
			}

			@Override
			public String getDescription() {
				return this.mDescription;
			}
		}

		Desc x1 = new Desc("1", "eins");
		Desc x2 = new Desc("2", "zwei");
		// A description starting with <html> is rendered by JLabel as HTML, so the underline
		// shows.
		Desc x3 = new Desc("3", "<html><u>drei</u></html>");
		Desc x4 = new Desc("superLongText", "<html><u>super lange vier</u></html>");
		System.out.println(getOption(null, "choose desc", x1, x2, x3, x4));

		final class Capt implements JcITag.HasCaption {
			private final String mValue;

			public Capt(String pValue) {
				super();
				this.mValue = pValue;
			}

			@Override
			public String getCaption() {
				return this.mValue;
			}

		}

		Capt x11 = new Capt("1");
		Capt x21 = new Capt("2");
		Capt x31 = new Capt("3");
		Capt x41 = new Capt("superLongText");
		System.out.println(getOption(null, "choose capt", x11, x21, x31, x41));

		final class DescCapt implements JcITag.HasDescription, JcITag.HasCaption {
			private final String mValue;
			private final String mDescription;

			public DescCapt(String pValue, String pDescription) {
				this.mValue = pValue;
				this.mDescription = pDescription;
			}

			@Override
			public String toString() {
				// The fixed toString text never appears on a button, which shows that getCaption
				// wins when HasCaption is present.
				return "damn!";
			}

			@Override
			public String getDescription() {
				return this.mDescription;
			}

			@Override
			public String getCaption() {
				return this.mValue;
			}
		}

		DescCapt x12 = new DescCapt("1", "eins");
		DescCapt x22 = new DescCapt("2", "zwei");
		DescCapt x32 = new DescCapt("3", "<html><u>drei</u></html>");
		DescCapt x42 = new DescCapt("superLongText", "<html><u>super lange vier</u></html>");
		System.out.println(getOption(null, "choose capt and desc", x12, x22, x32, x42));


	}

	private static final long serialVersionUID = 2944605114211298568L;

	@SafeVarargs
	public static <T> T getOption(final Component pParent, final String pTitle, final T... pOptions) {

		// try-with-resources makes close run after the modal dialog returns, even if showing it
		// throws.
		try (JcGOptionSelectionPanel<T> p = new JcGOptionSelectionPanel<>(pParent, pTitle, pOptions)) {
			// Blocks here until the dialog is disposed, because the constructor made it modal.
			p.setVisible(true);
			return p.mReturnValue;
		}
	}

	/**
	 * Stays null unless a button handler runs, so Escape or the window close button yields null.
	 */
	private T mReturnValue = null;

	@SafeVarargs
	private JcGOptionSelectionPanel(final Component pParent, final String pTitle, final T... pOptions) {

		super();
		// Modality is what lets getOption read mReturnValue right after setVisible returns.
		this.setModal(true);
		this.setTitle(pTitle);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));

		JcUWindow.activate_CloseOnEscape(this);

		// Both flags are decided once for the whole array, so the casts below assume every element
		// implements the interface when its flag is true.
		final boolean hasCaption = JcUArray._doesImplement(pOptions, JcITag.HasCaption.class);
		final boolean hasDescription = JcUArray._doesImplement(pOptions, JcITag.HasDescription.class);

		for (final T s : pOptions) {

			final String caption = hasCaption ? ((JcITag.HasCaption) s).getCaption() : JcUObject._toNullInfoString(s);

			JcCButton_Safe b = new JcCButton_Safe(caption, e -> {
				// The value is stored before dispose so it is already set when the blocked
				// setVisible call returns.
				this.mReturnValue = s;
				this.dispose();
			});

			Component toAdd;
			if (hasDescription) {
				final JcITag.HasDescription d = (JcITag.HasDescription) s;
				final String description = d.getDescription();
				// The button goes west and its description fills the center, one row per option.
				final JcCDefaultPanel p = new JcCDefaultPanel("");
				p.addWest(b);
				p.addCenter(new JLabel(description));
				toAdd = p;
			} else {
				toAdd = b;
			}
			this.add(toAdd);
			// BoxLayout on the Y axis uses this alignment to center each button, whether it was
			// added alone or inside a description panel.
			b.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		}

		// The recursive search also finds buttons nested in description panels, so every button
		// gets the width of the widest one.
		final ArrayList<JcCButton_Safe> allButtons = JcUComponent.getChildren(this, JcCButton_Safe.class, true);
		JcUComponent.setSizesByMinMax(allButtons, JcEExtremumSelector.MAX, JcEAxis.X, JcEDimendionSelector.ALL);

		// pack runs after sizing so the window fits the widened buttons.
		this.pack();
		this.setLocationRelativeTo(pParent);
	}

	@Override
	public void close() {
		this.dispose();
	}
}
