/*
 * Static helpers for common dialogs built on JOptionPane, JColorChooser and the library's own
 * dialogs. Message, warning and error helpers all end in showMessageDialog. It echoes the message
 * to standard output, formats String messages with preformatTextMessage, and shows a dialog only
 * when not headless. Error helpers supply a default title and turn a Throwable into text with
 * formRequestOfError. The _noRepeat variants skip any message text already shown once, tracked in
 * a static set. preformatTextMessage turns tab-separated blocks between the table markers into an
 * HTML table, then wraps the whole message in HTML.
 */
package jc.lib.gui.window.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Window;
import java.util.HashSet;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.gui.panel.JcCPasswordPanel;
import jc.lib.gui.window.dialog.images.JcGImageFormatsDialog;
import jc.lib.java.environment.JcEnvironmentDesktop;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.exception.handling.JcUExceptionHandler;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.stacktrace.JcUStackTrace;

public final class JcUDialog {

	// CONFIG
	public static String HTML_TAG = "[HTML]";
	/**
	 * These markers are public and can be changed. preformatTextMessage reads them on every call,
	 * and a table line that starts with HTML_TAG is copied as raw HTML once the tag is stripped.
	 */
	public static String HTML_TAG_TABLE_START = "[TABLE]";
	public static String HTML_TAG_TABLE_END = "[/TABLE]";

	/**
	 * Demo showing a three-level cause chain first through the Throwable path, then as a plain
	 * string with the full stack trace.
	 */
	public static void main(String... args) {
		RuntimeException c1 = new RuntimeException("Oooopsie...");
		RuntimeException c2 = new RuntimeException("Something went wrong...", c1);
		RuntimeException x = new RuntimeException("Now all the shit went wrong...", c2);

		showError(x);

		showError(null, "Scheiße!\n" + JcUStackTrace.getFullMessage(x));

	}

	public static void showMessage(Component pParent, String pRequest, String pTitle) {
		showMessageDialog(pParent, pRequest, pTitle, JcEDialogMessageType.INFORMATION);
	}

	public static void showMessage(Component pParent, String pRequest) {
		showMessage(pParent, pRequest, JcUApp.getDefaultDialogTitle_noEx());
	}

	public static void showWarning(Component pParent, String pRequest, String pTitle) {
		showMessageDialog(pParent, pRequest, pTitle, JcEDialogMessageType.WARNING);
	}

	public static void showWarning(Component pParent, String pRequest) {
		showWarning(pParent, pRequest, JcUApp.getDefaultDialogTitle_noEx());
	}

	public static void showWarning(Component pParent, Throwable pT) {
		showWarning(pParent, "Warning: " + pT, JcUApp.getDefaultDialogTitle_noEx());
	}

	public static void showError(Component pParent, String pRequest, String pTitle) {
		showMessageDialog(pParent, pRequest, pTitle, JcEDialogMessageType.ERROR);
	}

	public static void showError(Component pParent, Throwable pT) {
		// The parent is named in the log line only when a throwable is given, and its stack trace
		// goes to standard error.
		System.err.println("Error" + (pT == null ? "" : " in " + pParent));
		if (pT != null) pT.printStackTrace();
		showError(pParent, formRequestOfError(pT), JcUApp.getDefaultDialogTitle_noEx());
	}

	public static void showError(Component pParent, String pRequest) {
		showError(pParent, pRequest, JcUApp.getDefaultDialogTitle_noEx());
	}

	public static void showError(Throwable pE) {
		showError(JcUApp.getDefaultDialogParent(), pE);
	}

	public static String formRequestOfError(Throwable pT) {
		// A null throwable gives an empty string, so showError then shows an empty message.
		if (pT == null) return "";
		// The localized message comes first, then a blank line, then the formatted exception.
		return pT.getLocalizedMessage() + "\n\n" + JcUExceptionHandler.formatException(pT);
	}

	private static HashSet<String> showError_noRepeat_set = null;

	/**
	 * Returns true the first time a given text is seen and records it; any later equal text
	 * returns false. Nothing in this class removes entries.
	 */
	private static boolean showError_canShow(String pRequest) {
		if (showError_noRepeat_set == null) showError_noRepeat_set = new HashSet<>();
		if (showError_noRepeat_set.contains(pRequest)) return false;
		showError_noRepeat_set.add(pRequest);
		return true;
	}

	public static void showError_noRepeat(Component pParent, String pRequest, String pTitle) {
		if (showError_canShow(pRequest)) showError(pParent, pRequest, pTitle);
	}

	public static void showError_noRepeat(Component pParent, String pRequest) {
		if (showError_canShow(pRequest)) showError(pParent, pRequest);
	}

	public static void showError_noRepeat(Component pParent, Throwable pT) {
		// The formatted text is the key, so two throwables that format to the same text count as a
		// repeat.
		String request = formRequestOfError(pT);
		if (showError_canShow(request)) showError(pParent, request);

	}

	public static void showMessageDialog(Component pParentComponent, Object pMessage, String pTitle, JcEDialogMessageType pMessageType) throws HeadlessException {
		// The empty-string fallback is used only for the console echo; JOptionPane below gets
		// pTitle unchanged.
		final String title = pTitle == null ? "" : pTitle;
		// Every listed type echoes the same line to standard output; a null type throws
		// NullPointerException at the switch.
		switch (pMessageType) {
			case INFORMATION:
			case PLAIN:
			case QUESTION:
				System.out.println(pMessageType + ": " + title + "\n" + pMessage);
				break;
			case WARNING:
			case ERROR:
				System.out.println(pMessageType + ": " + title + "\n" + pMessage);
				break;
		default:
			throw new JcXNotImplementedCaseException(pMessageType);
		}
		// Only String messages are preformatted; other objects, such as components, are passed
		// through as they are.
		Object message = pMessage instanceof String ? preformatTextMessage((String) pMessage) : pMessage;

		// getTypeCode supplies the JOptionPane message-type constant for the icon.
		if (isHeadless() == false) JOptionPane.showMessageDialog(pParentComponent, message, pTitle, pMessageType.getTypeCode());

	}

	public static String showInput(Component pParent, String pRequest, String pDefault) {
		// JOptionPane returns null when the user cancels.
		return JOptionPane.showInputDialog(pParent, pRequest, pDefault);
	}

	public static char[] showInputPassword(Component pParentComponent, String pDialogTitle, String pHtmlLabel, boolean pShowControlsInline) {

		System.out.println(pDialogTitle + ":\t" + pHtmlLabel);
		// The title and label are echoed to standard output before the password dialog opens.
		return JcCPasswordPanel.showDialog(pParentComponent, pDialogTitle, pHtmlLabel, pShowControlsInline);

	}

	public static <T> T showSelection(final Component pParent, final String pRequest, final String pTitle, final JcEDialogMessageType pType,
			final T[] pItems, final T pPreselectedItem) {

		// The result is the selected item cast back to T, or null on cancel.
		return (T) JOptionPane.showInputDialog(pParent, pRequest, pTitle, pType.getTypeCode(), null, pItems, pPreselectedItem);

	}

	@SuppressWarnings("unchecked")
	public static <T> T showSelection(final Component pParent, final String pRequest, final String pTitle, final JcEDialogMessageType pType, Iterable<T> pItems, T pPreselectedItem) {

		// The Iterable is copied into an array and passed to the array overload.
		final T ret = showSelection(pParent, pRequest, pTitle, pType,
				(T[]) JcUIterable.<T> toArray(pItems),
				pPreselectedItem);

		return ret;
	}

	public static JcEDialogResult showConfirm(final Component pParentComponent, final String pString) {
		return JcGConfirmDialog.show(pParentComponent, pString);

	}

	public static JcEDialogResult showConfirm(final Component pParentComponent, final String pString, final String pTitle) {
		return JcGConfirmDialog.show(pParentComponent, pString, pTitle);

	}

	public static boolean isHeadless() {
		return JcEnvironmentDesktop.isHeadless();
	}

	public static Color showColorChooser(Component pParent, String pText, Color pColor) {
		// A null text gives the title "Choose Color"; JColorChooser returns null on cancel.
		String text = pText == null ? "Choose Color" : pText;
		final Color newColor = JColorChooser.showDialog(pParent, text, pColor);
		return newColor;
	}

	public static Color showColorChooser(Component pParent, Color pColor) {
		return showColorChooser(pParent, null, pColor);
	}

	public static String showImageFormatChooser(Window pOwner) {
		return JcGImageFormatsDialog.getImageFormat(pOwner);
	}

	public static JcArrayList<String> showImageFormatsChooser(Window pOwner) {
		return JcGImageFormatsDialog.getImageFormats(pOwner);
	}

	public static <T> T getOption(final Component pParent, final String pTitle, final T... pOptions) {
		return JcGOptionSelectionPanel.getOption(pParent, pTitle, pOptions);
	}

	public static String preformatTextMessage(String pMessage) {
		String ret = pMessage;
		{
			boolean formatToHtml = false;
			// Loops while both markers are present. For a block whose content is the single line
			// "x\ty", the row becomes <tr><td>x</td><td>y</td></tr>.
			while (ret.contains(JcUDialog.HTML_TAG_TABLE_START) && ret.contains(JcUDialog.HTML_TAG_TABLE_END)) {
				final String betw = JcUString._between(ret, JcUDialog.HTML_TAG_TABLE_START, JcUDialog.HTML_TAG_TABLE_END);

				final String[] lines = JcUString._toLines(betw);
				JcStringBuilder sb = new JcStringBuilder("<br />");
				for (final String line : lines) {
					if (line.startsWith(JcUDialog.HTML_TAG)) {
						sb.appendItem(line.substring(JcUDialog.HTML_TAG.length()));
					} else {
						sb.appendItem("<tr><td>" + line.replace("\t", "</td><td>") + "</td></tr>");
					}
				}
				// The exact marked block is rebuilt, so replace swaps every identical occurrence
				// at once.
				final String find = HTML_TAG_TABLE_START + betw + HTML_TAG_TABLE_END;
				final String repl = "<table border=\'1\'>" + sb.toString() + "</table>";

				final String replaced = ret.replace(find, repl);
				// If the rebuilt block is not found, for example when the end marker comes before
				// the start, nothing changes and the loop stops instead of spinning on the same
				// condition.
				if (replaced.equals(ret)) break;
				ret = replaced;
				System.out.println("JcUDialog.preformatTextMessage()=================================================");
				System.out.println(find);
				System.out.println("---------------------------------------------------------------------------------");
				System.out.println(repl);
				System.out.println("=================================================================================");
				formatToHtml = true;
			}

			// Only messages with at least one converted table become HTML. Each "\n" left after
			// _toNLineBreak becomes <br />, because JOptionPane HTML ignores plain newlines.
			if (formatToHtml) {
				ret = JcUString._toNLineBreak(ret);
				ret = ret.replace("\n", "<br />");
				ret = "<html><body>" + ret + "</body></html>";
			}

		}
		// Tabs left outside tables, including in messages with no table, become four spaces.
		return ret.replace("\t", "    ");
	}

	public static int showDescriptiveSelection() {
		return 0;
	}
}
