/*
 * A hand-run test harness whose main method tries several dialog helpers: an option chooser,
 * exception text formatting, a password prompt, and single- and multi-item selection dialogs. Each
 * block runs only when its Jc.getTrue() test passes; the first three use the negated result and
 * the last uses it directly. The first three blocks end by calling System.exit, so whichever of
 * them runs first stops every later block.
 */
package jc.lib.gui.window.dialog;

import java.awt.BorderLayout;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import jc.lib.Jc;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.gui.itemselection.windows.JcGItemMultiSelectDialog;
import jc.lib.gui.itemselection.windows.JcGItemSelectionDialog;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

final class JcUDialog_Test {

	private JcUDialog_Test() {
	}

	public static void main(String[] args) {

		// Prints the option the user picks from "a", "b" and "c", then exits.
		if (!Jc.getTrue()) {
			String ans;

			ans = JcUDialog.getOption(null, "o", new String[] { "a", "b", "c" });
			System.out.println(ans);

			System.exit(0);
		}

		if (!Jc.getTrue()) {
			try {
				// Throws and catches at once so the exception's toString, message, localized
				// message and formatted text can be compared side by side.
				throw new FileNotFoundException("File bier.ex!");
			} catch (final Exception e) {
				System.out.println("\n\nE:\n" + e);
				System.out.println("\n\nE.message:\n" + e.getMessage());
				System.out.println("\n\nE.localizedmessage:\n" + e.getLocalizedMessage());
				System.out.println("\n\nE.formatted:\n" + JcUExceptionHandler.formatException(e));

				e.printStackTrace();
				System.exit(0);
			}

		}

		if (!Jc.getTrue()) {
			final JPanel p = new JPanel();
			p.setLayout(new BorderLayout());

			// A single child in a BorderLayout panel goes to the centre and fills the confirm
			// dialog's message area.
			final JPasswordField pf = new JPasswordField();
			p.add(pf);

			final int okCxl = JOptionPane.showConfirmDialog(null, p, "Enter Password",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

			if (okCxl == JOptionPane.OK_OPTION) {
				// getPassword returns a char array, so it is turned into a String for printing.
				final String password = new String(pf.getPassword());
				System.err.println("You entered: " + password);
			}

			System.exit(0);

		}

		if (Jc.getTrue()) {
			final String[] items = { "Hans", "Peter", "Zenzi", "Jockl" };
			// The same four names are built twice: the multi-select dialog gets the JcArrayList
			// and the single-select dialog gets the ArrayList.
			final JcArrayList<String> q = new JcArrayList<>(items);

			final ArrayList<String> list = new ArrayList<>();
			for (final String s : items) {
				list.add(s);
			}

			System.out.println(JcGItemMultiSelectDialog.getItems(null, "Get a drink!", q, null));
			System.out.println("x: " + JcGItemSelectionDialog.getItem(list, "aha", null, null));
		}

		// Printed only if no earlier block called exit.
		System.out.println("All done.");
	}
}
