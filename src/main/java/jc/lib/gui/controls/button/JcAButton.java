package jc.lib.gui.controls.button;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Base button whose setters can return the concrete button type.
 *
 * @param <T>
 */
public abstract class JcAButton<T> extends JButton {

	private static final long serialVersionUID = -6541699688681611196L;

	public JcAButton() {
		super();
	}

	public JcAButton(String pTitle) {
		super(pTitle);
	}

	public JcAButton(String pTitle, int pHeight) {
		this(pTitle);
		// Width comes from the preferred size of the title set by this(pTitle); with min and max
		// sharing it, the button keeps its text width and only pHeight is fixed.
		int width = getPreferredSize().width;
		setMinimumSize(new Dimension(width, pHeight));
		setMaximumSize(new Dimension(width, pHeight));
	}

	/**
	 * Means to ensure min and max size are fixed.
	 * @param pTitle
	 * @param pWidth
	 * @param pHeight
	 */
	public JcAButton(String pTitle, int pWidth, int pHeight) {
		this(pTitle, pHeight);
		// Replaces the text-based width from the two-argument constructor, so min and max are both
		// exactly pWidth x pHeight.
		setMinimumSize(new Dimension(pWidth, pHeight));
		setMaximumSize(new Dimension(pWidth, pHeight));
	}

	@SuppressWarnings("unchecked")
	public T setToolTipText2(String pText) {
		setToolTipText(pText);
		// Unchecked: only correct when T is the subclass's own type, as in JcCButton.
		T ret = (T) this;
		return ret;
	}

}
