/*
 * A log window that appends text on the event dispatch thread, keeps a bounded tail of lines and
 * selects the newest message. With pStoppable, a Stop button raises EVENT_STOP_CLICKED. Disposing
 * the window raises the same event, so listeners also learn when it closes. close() lets the
 * window be used in try-with-resources, as main does.
 */
package jc.lib.gui.window.frame;

import java.awt.BorderLayout;
import java.io.Closeable;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.util.JcUEDT;
import jc.lib.gui.util.JcUGui;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;
import lombok.SneakyThrows;

public class JcGLogWindow extends JFrame implements Closeable {
	private static final long serialVersionUID = -6733859751558633781L;
	public final JcEvent<JcGLogWindow> EVENT_STOP_CLICKED = new JcEvent<>();

	private final JTextArea gTxt;
	private final JScrollPane gScroll;
	/**
	 * Line limit passed to the trimming step in log; 100 unless setKeepLines changes it.
	 */
	private int mKeepLines = 100;

	public JcGLogWindow(String pTitle, boolean pStoppable) {
		this.setTitle(pTitle);
		this.setSize(800, 600);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(null);
		this.setLayout(new BorderLayout());
		this.gTxt = new JTextArea();
		this.gScroll = new JScrollPane(this.gTxt);
		this.add(this.gScroll);
		if (pStoppable) {
			this.add(new JcCButton("Stop", event -> this.gBtnStop_Click()), BorderLayout.SOUTH);
		}
		this.setVisible(true);
	}

	@Override
	public void close() {
		this.dispose();
	}

	@Override
	public void dispose() {
		// The stop event fires before the frame is disposed, so close(), the close button and the
		// Stop button all notify the same listeners; in main, leaving the try block therefore runs
		// System.exit(0).
		this.EVENT_STOP_CLICKED.trigger(this);
		super.dispose();
	}

	public int getKeepLines() {
		return this.mKeepLines;
	}

	public void setKeepLines(int pKeepLines) {
		this.mKeepLines = pKeepLines;
	}

	public void log(String pMessage) {
		JcUEDT.runInEDTLater(() -> {
			// The text area is read and written only inside the deferred task, and line endings
			// are normalised to \n before trimming.
			String text = this.gTxt.getText() + pMessage;
			text = JcUString._toNLineBreak(text);
			// _lastIndexOf is given mKeepLines + 1 newlines; the text up to and including the
			// returned position is cut, and -1 leaves it whole.
			final int pos = JcUString._lastIndexOf(text, "\n", this.mKeepLines + 1);
			if (pos > -1) text = text.substring(pos + 1);
			this.gTxt.setText(text);
			// Selects the tail of roughly the message length; Math.max keeps the start at zero or
			// above when the message is longer than the remaining text.
			this.gTxt.setSelectionStart(Math.max(text.length() - pMessage.length(), 0));
			this.gTxt.setSelectionEnd(text.length());
		});
	}

	public void logLine(String pMessage) {
		// The \r\n ending is converted to \n by the normalisation in log.
		this.log(pMessage + "\r\n");
	}

	protected void gBtnStop_Click() {
		this.EVENT_STOP_CLICKED.trigger(this);
	}

	@SneakyThrows
	public static void main(String[] args) {
		JcUGui.setSystemLookAndFeel();

		try (JcGLogWindow w = new JcGLogWindow("X", true)) {
			w.setKeepLines(50);
			w.EVENT_STOP_CLICKED.addListener(sender -> System.exit(0));
			for (int c = 0; c < 100; c++) {
				JcUThread.sleep(50);
				w.logLine("line " + c);
				System.out.println(c);
			}
		}
	}
}
