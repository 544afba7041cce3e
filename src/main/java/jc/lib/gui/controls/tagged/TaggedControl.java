/*
 * Lays out a tag label and a control side by side or stacked in a BoxLayout, depending on the
 * vertical flag fixed at construction. Subclasses supply the text access and the editability; this
 * class handles sizing, colors, enabling, key listeners and the tag text. The size setters write
 * matching sizes to the label, the control and the panel. getPreferredSize and getMinimumSize are
 * computed from the label and the control on every call. main shows four TagValue instances,
 * including one with null text and one with a null tag, and prints the first one's sizes.
 */
package jc.lib.gui.controls.tagged;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyListener;
import java.awt.font.FontRenderContext;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import jc.lib.gui.controls.valuable.IValuableText;
import jc.lib.gui.panel.JcCPanel;
import jc.lib.lang.JcUObject;

public abstract class TaggedControl<T extends Component> extends JcCPanel implements IValuableText{
	private static final long serialVersionUID = -1873078029665387120L;


	protected final T	mControl;
	protected final boolean	mVertical;
	protected final JLabel		labTag;

	@Override
	public abstract void setEditable(final boolean pEditable);

	public TaggedControl(final String pTag, final T pControl, final boolean pVertical) {
		JcUObject._ensureValid(pControl);
		mControl			= pControl;
		mVertical		= pVertical;
		// The tag also becomes the component name.
		setName(pTag);
		final int axis 	= mVertical ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS;
		setLayout(new BoxLayout(this, axis));
		labTag			= new JLabel(pTag);
		labTag.setAlignmentX(Component.CENTER_ALIGNMENT);
		labTag.setHorizontalAlignment(JLabel.LEFT);
		add(labTag);
		add(pControl);

		final Dimension d = new Dimension(10,10);
		setMinimumSize(d);
		mControl.setMinimumSize(d);
	}

	public void setControlWidth(final int pControlWidth) {
		// The height is fixed at 10 pixels for all four sizes; setControlSize allows another
		// height.
		final Dimension d = new Dimension(pControlWidth,10);
		mControl.setMinimumSize(d);
		mControl.setPreferredSize(d);
		mControl.setMaximumSize(d);
		mControl.setSize(d);
	}

	public void setControlSize(final int pControlWidth, final int pControlHeight) {
		final Dimension d = new Dimension(pControlWidth,pControlHeight);
		mControl.setMinimumSize(d);
		mControl.setPreferredSize(d);
		mControl.setMaximumSize(d);
		mControl.setSize(d);
	}

	public void setAutoSize(final int pTextWidth) {
		// Measures with no transform, antialiasing or fractional metrics, and the width is
		// truncated, so a tag measuring 37.8 px gives 37. Null tag text is sized as width 0.
		final FontRenderContext frc = new FontRenderContext(null, false, false);
		final Font f				= labTag.getFont();
		if(f==null) System.err.println("*FSF*111");
		else if (labTag==null) System.err.println("*FSF*222D*F*S");
		else if(labTag.getText()==null) setAllSizes(0, pTextWidth);
		else if(f.getStringBounds(labTag.getText(), frc)==null) System.err.println("*FSF*S444*S");
		else {
			final int tagWidth = (int) f.getStringBounds(labTag.getText(), frc).getWidth();
			setAllSizes(tagWidth,pTextWidth);
		}
	}


	@Override
	public void setForeground(final Color pFg) {
		// mControl is still null while the superclass constructor runs, so color calls made then
		// go to the panel; afterwards colors reach only the control.
		if(mControl==null) super.setForeground(pFg);
		else mControl.setForeground(pFg);
	}

	@Override
	public void setBackground(final Color pBg) {
		if(mControl==null) super.setBackground(pBg);
		else mControl.setBackground(pBg);
	}

	@Override
	public void setAllSizes(final int pTagWidth, final int pTextWidth) {
		int HEIGHT;
		// The height is 20 in both orientations.
		if(mVertical)HEIGHT=20;
		else HEIGHT=20;
		setMinimumSize	(pTagWidth, pTextWidth, HEIGHT);
		setPreferredSize(pTagWidth, pTextWidth, HEIGHT);
		setMaximumSize	(pTagWidth, pTextWidth, HEIGHT);
	}

	public void setMinimumSize(final int pTagWidth, final int pTextWidth, final int pHeight) {
		labTag.setMinimumSize(new Dimension(pTagWidth,pHeight));
		mControl.setMinimumSize(new Dimension(pTextWidth,pHeight));
		// The panel width adds label and control when side by side but takes the wider of the two
		// when stacked: tag 50 and text 100 give 150x20 horizontal and 100x20 vertical.
		if(mVertical) super.setMinimumSize(new Dimension(Math.max(pTagWidth, pTextWidth),pHeight));
		else super.setMinimumSize(new Dimension(pTagWidth + pTextWidth,pHeight));
	}

	public void setPreferredSize(final int pTagWidth, final int pTextWidth, final int pHeight) {
		labTag.setPreferredSize(new Dimension(pTagWidth,pHeight));
		mControl.setPreferredSize(new Dimension(pTextWidth,pHeight));
		if(mVertical) super.setPreferredSize(new Dimension(Math.max(pTagWidth, pTextWidth),pHeight));
		else super.setPreferredSize(new Dimension(pTagWidth + pTextWidth,pHeight));
	}

	public void setMaximumSize(final int pTagWidth, final int pTextWidth, final int pHeight) {
		labTag.setMaximumSize(new Dimension(pTagWidth,pHeight));
		mControl.setMaximumSize(new Dimension(pTextWidth,pHeight));
		// Stacked panels get twice the height as their maximum, e.g. 100x40 for tag 50 and text
		// 100.
		if(mVertical) super.setMaximumSize(new Dimension(Math.max(pTagWidth, pTextWidth),pHeight * 2));
		else super.setMaximumSize(new Dimension(pTagWidth + pTextWidth,pHeight));
	}

	@Override
	public Dimension getPreferredSize() {
		// Computed live from the children, so a size stored on the panel with setPreferredSize is
		// not what this returns. A 40x16 label and a 100x20 control give 140x20 side by side and
		// 100x36 stacked.
		int w = this.labTag.getPreferredSize().width+ mControl.getPreferredSize().width;
		int h = Math.max(this.labTag.getPreferredSize().height, mControl.getPreferredSize().height);
		if(mVertical) {
			w = Math.max(this.labTag.getPreferredSize().width, mControl.getPreferredSize().width);
			h = 											    this.labTag.getPreferredSize().height+ mControl.getPreferredSize().height;
		}
		return new Dimension(	w, h );
	}

	@Override
	public Dimension getMinimumSize() {
		// Follows the same rule as getPreferredSize, using minimum sizes.
		int w 		= this.labTag.getMinimumSize().width	+ mControl.getMinimumSize().width;
		int h 		= Math.max(this.labTag.getMinimumSize().height  , mControl.getMinimumSize().height);
		if(mVertical) {
			w = Math.max(this.labTag.getMinimumSize().width, mControl.getMinimumSize().width);
			h = 											   this.labTag.getMinimumSize().height + mControl.getMinimumSize().height;
		}
		return new Dimension(	w, h );
	}

	@Override
	public void setEnabled(final boolean b) {
		// Only the control is enabled or disabled; the label keeps its state, and isEnabled
		// reports the control's state.
		mControl.setEnabled(b);
	}

	@Override
	public boolean isEnabled() {
		return mControl.isEnabled();
	}



	@Override
	public synchronized void addKeyListener(final KeyListener pKL) {
		// Registered on the panel, the label and the control, so key events from any of them reach
		// the listener.
		super.addKeyListener(pKL);
		labTag.addKeyListener(pKL);
		mControl.addKeyListener(pKL);
	}

	@Override
	public void setTag(final String pNewTag) {
		labTag.setText(pNewTag);
	}

	@Override
	public String getTag() {
		return labTag.getText();
	}

	@Override
	public String getToString() {
		// Tag "peter" with text "hans" gives "peter => hans".
		return getTag()+" => "+getText();
	}

	@Override
	public String toString() {
		return getToString();
	}


	@Override
	public abstract void setText(final String pNewVal);

	@Override
	public abstract String getText();

	public T getControl() {
		return mControl;
	}

	public static void main(final String[] args) {
		final JFrame f = new JFrame("Alter Peter");
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		f.setLayout(new BoxLayout(f.getContentPane(), BoxLayout.Y_AXIS));

		final TagValue a = new TagValue("peter", "hans");

		f.add(a);
		f.add(new TagValue("zenzi"));
		f.add(new TagValue("jockl", (String)null));
		f.add(new TagValue(null, "resal"));


		f.setSize(200, 200);
		f.setVisible(true);

		System.out.println(a.getSize());
		System.out.println(a.getMinimumSize());
		System.out.println(a.getPreferredSize());
		System.out.println(a.getMaximumSize());
	}
}
