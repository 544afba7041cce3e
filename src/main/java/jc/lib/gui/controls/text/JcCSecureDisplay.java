/*
 * Shows a stored text as a constantly re-randomised string while the control is hovered or
 * focused, and as a row of asterisks otherwise. The real text lives in mText, and setText and
 * getText read and write only that field, while the visible content goes through super.setText.
 * Focus gain, mouse entry and setVisible(true) each start a daemon worker that redraws every 50
 * ms. Focus loss, mouse exit and setVisible(false) clear mThread, which ends the worker, and mask
 * the text.
 */
package jc.lib.gui.controls.text;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;

/**
 * The letters are scrambled on focus and when hovering the mouse over the control<br>
 */
@SuppressWarnings("nls")
public class JcCSecureDisplay extends JTextField {
	private static final long	serialVersionUID	= -5500663582245556289L;

	/**
	 * Real text, never rendered directly; null makes the masked display empty and the scrambled
	 * display null.
	 */
	private String				mText				= null;
	/**
	 * Identity of the one worker allowed to run; each start overwrites it, so any older loop ends
	 * at its next check.
	 */
	private volatile Thread		mThread;
	/**
	 * Chance per character of showing the real letter instead of a random one: at 0.5 roughly half
	 * the characters are genuine on each redraw, at 1 all are.
	 */
	private float				mLetterProbability	= 0.5f;

	public JcCSecureDisplay() {
		this.setFont(new Font("monospaced", Font.PLAIN, 12));
		this.addFocusListener(new FocusListener() {
			@Override public void focusLost(FocusEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new FocusListener() {...}.focusLost()");
				stopDisplay();
			}
			@Override public void focusGained(FocusEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new FocusListener() {...}.focusGained()");
				startDisplayThread();
			}
		});
		this.addMouseListener(new MouseAdapter() {
			@Override public void mouseExited(MouseEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new MouseAdapter() {...}.mouseExited()");
				stopDisplay();
			}
			@Override public void mouseEntered(MouseEvent pE) {
				System.out.println("JcCSecureDisplay.JcCSecureDisplay().new MouseAdapter() {...}.mouseEntered()");
				startDisplayThread();
			}
		});
	}

	public void setLetterProbability(float pLetterProbability) {mLetterProbability = pLetterProbability;}
	public float getLetterProbability() {return mLetterProbability;}
	/**
	 * Only stores the text; what is shown changes on the next worker tick or the next stopDisplay.
	 */
	@Override public void setText(String pText) {
		System.out.println("JcCSecureDisplay.setText()");
		this.mText = pText;
	}
	@Override public String getText() {return this.mText;}
	@Override public void setVisible(boolean pVisible) {
		System.out.println("JcCSecureDisplay.setVisible()");
		super.setVisible(pVisible);
		if (pVisible) this.startDisplayThread();
		else this.stopDisplay();
	}
	private void startDisplayThread() {
		final Thread t = new Thread(()->this.runDisplay(), "JcCSecureDisplay.runDisplay()");
		t.setDaemon(true);
		this.mThread = t;
		t.start();
	}

	private void runDisplay() {
		// store current thread to compare it in loop.
		// That way we do not need to implement syncs; to stop, the field is just overwritten
		final Thread me = Thread.currentThread();
		// The loop also ends when the component is hidden, so a hidden control stops redrawing
		// even without stopDisplay.
		while (this.isVisible() && me == this.mThread) {
			final String msg = buildString();
			try { super.setText(msg); } catch (final Exception e) {}
			JcUThread.sleep(50);
		}
	}
	private void stopDisplay() {
		final Thread stopThread = this.mThread;
		this.mThread = null;
		if (stopThread != null) stopThread.interrupt();
		// Masks with one asterisk per character, so a 39-character text becomes 39 asterisks.
		final String text = this.mText != null ? JcUString._createString("*", this.mText.length()) : "";
		super.setText(text);
	}

	private String buildString() {
		if (this.mText == null) return null;
		if (this.mText.length() < 1) return "";
		final char[] chars = new char[this.mText.length()];
		for (int i = 0 ; i < chars.length ; i++) {
			final double rnd = Math.random();
			// Determine if we put random letters or keep the letter at the position the same
			chars[i] = rnd <= this.mLetterProbability ? this.mText.charAt(i) : getRandomChar();
		}
		final String ret = new String(chars);
		return ret;
	}

	private static char getRandomChar() {
		// Math.random() * 95 lies in [0,95), so after adding 32 and truncating, the index runs
		// from 32 to 126.
		final int charIndex = (int) (32 + Math.random() * (127 - 32)); // printable ASCII only
		return (char) charIndex;
	}

	public static void main(String[] args) {
		final JFrame f = new JFrame();
		f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		f.setBounds(200, 200, 400, 400);
		final JcCSecureDisplay d = new JcCSecureDisplay();
		// Stored only; the field stays empty until it is first hovered or focused.
		d.setText("Welcome to the 21st century, traveller.");
		f.add(d, BorderLayout.NORTH);
		final JButton btn = new JButton("Test");
		f.add(btn, BorderLayout.SOUTH);
		f.setVisible(true);
		// Focus goes to the button, so scrambling starts only once the user hovers over or focuses
		// the field.
		btn.requestFocus();
		btn.requestFocusInWindow();
	}
}
