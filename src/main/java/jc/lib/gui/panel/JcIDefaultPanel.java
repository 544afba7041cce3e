/*
 * Fluent builder methods for panels. Each layout, border or add helper works through the
 * setLayout, add and setBorder of JcIDefaultContainer and returns the receiver cast to T, so calls
 * can be chained. The box, glue and strut helpers return the component they create and add it to
 * this panel only when asked. addTab and addTab_border wrap components in a new JcCDefaultPanel,
 * add that wrapper here and return it.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import jc.lib.gui.layouts.JcELayout;

public interface JcIDefaultPanel<T> extends JcIDefaultContainer {

	default T setLayout_border() {
		this.setLayout(new BorderLayout());
		return JcIDefaultContainer._this(this);
	}

	default T setLayout_xbox() {
		// BoxLayout must be given the same container it lays out. For a JFrame, setLayout is
		// forwarded to the content pane, so passing the frame itself would make BoxLayout reject
		// it at layout time.
		this.setLayout(new BoxLayout(getContentContainer(), BoxLayout.X_AXIS));
		return JcIDefaultContainer._this(this);
	}

	default T setLayout_ybox() {
		this.setLayout(new BoxLayout(getContentContainer(), BoxLayout.Y_AXIS));
		return JcIDefaultContainer._this(this);
	}

	default T setLayout_grid() {
		this.setLayout(new GridBagLayout());
		return JcIDefaultContainer._this(this);
	}
	
	default T setLayout_null() {
		this.setLayout(null);
		return JcIDefaultContainer._this(this);
	}

	default T setLayout_flow() {
		this.setLayout(new FlowLayout());
		return JcIDefaultContainer._this(this);
	}

	default T setBorder_title(String pTitle) {
		this.setBorder(new TitledBorder(pTitle));
		return JcIDefaultContainer._this(this);
	}

	default T setBorder_line(Color pColor) {
		this.setBorder(new LineBorder(pColor));
		return JcIDefaultContainer._this(this);
	}

	default T setBorder_empty(int pSize) {
		this.setBorder(new EmptyBorder(pSize, pSize, pSize, pSize));
		return JcIDefaultContainer._this(this);
	}

	default T setBorder_empty() {
		// Six pixels on every side.
		return this.setBorder_empty(6);
	}

	default T add_(Component pComponent) {
		this.add(pComponent);
		return JcIDefaultContainer._this(this);
	}

	default T addEast(Component pComponent) {
		this.add(pComponent, BorderLayout.EAST);
		return JcIDefaultContainer._this(this);
	}

	default T addNorth(Component pComponent) {
		this.add(pComponent, BorderLayout.NORTH);
		return JcIDefaultContainer._this(this);
	}

	default T addWest(Component pComponent) {
		this.add(pComponent, BorderLayout.WEST);
		return JcIDefaultContainer._this(this);
	}

	default T addSouth(Component pComponent) {
		this.add(pComponent, BorderLayout.SOUTH);
		return JcIDefaultContainer._this(this);
	}

	default T addCenter(Component pComponent) {
		this.add(pComponent, BorderLayout.CENTER);
		return JcIDefaultContainer._this(this);
	}

	//boxes
	
	default Box chb(boolean pAdd) {
		// The box is added only when pAdd is true; the no-argument form just returns a detached
		// box for the caller to fill and place. The glue and strut helpers below follow the same
		// rule.
		final Box c = Box.createHorizontalBox();
		if (pAdd) this.add(c);
		return c;
	}
	
	default Box chb() {
		return chb (false);
	}
	
	
	default Box cvb(boolean pAdd) {
		final Box c = Box.createVerticalBox();
		if (pAdd) this.add(c);
		return c;
	}
	
	default Box cvb() {
		return cvb (false);
	}
	
	//glue
	
	default Component chg(boolean pAdd) {
		final Component c = Box.createHorizontalGlue();
		if (pAdd) this.add(c);
		return c;
	}
	
	default Component chg() {
		return chg (false);
	}
	
	

	default Component cvg(boolean pAdd) {
		final Component c = Box.createVerticalGlue();
		if (pAdd) this.add(c);
		return c;
	}
	
	default Component cvg() {
		return cvg (false);
	}
	
	//struts
	
	default Component chs(int pSize, boolean pAdd) {
		final Component c = Box.createHorizontalStrut(pSize);
		if (pAdd) this.add(c);
		return c;
	}
	
	default Component chs(int pSize) {
		return chs (pSize, false);
	}
	

	default Component cvs(int pSize, boolean pAdd) {
		final Component c = Box.createVerticalStrut(pSize);
		if (pAdd) this.add(c);
		return c;
	}
	
	default Component cvs(int pSize) {
		return cvs (pSize, false);
	}
	
	
	
	
	
	/**
	 * A null region argument leaves that region empty, and a null title means no border. The
	 * wrapper always uses border layout, whatever this panel's layout is, and is added here with
	 * plain add.
	 */
	default Component addTab_border(String pTitle, Component pNorth, Component pWest, Component pCenter, Component pEast, Component pSouth) {
		final JcCDefaultPanel p = new JcCDefaultPanel();

		if (pTitle != null)
			p.setBorder(new TitledBorder(pTitle));

		JcELayout.JAVA_BORDER.applyTo(p);

		if (pNorth != null)
			p.addNorth(pNorth);
		if (pWest != null)
			p.addWest(pWest);
		if (pCenter != null)
			p.addCenter(pCenter);
		if (pEast != null)
			p.addEast(pEast);
		if (pSouth != null)
			p.addSouth(pSouth);

		add(p);
		return p;
	}

	default Component addTab(String pTitle, JcELayout pLayout, Component... pComponents) {
		// a single untitled component is added directly instead of being wrapped
		if (pComponents == null || pComponents.length == 1 && pTitle == null) {
			final Component comp = pComponents == null ? null : pComponents[0];
			add(comp);
			return comp;
		}

		final JcCDefaultPanel p = new JcCDefaultPanel();

		// A null layout leaves the wrapper's own default layout in place.
		if (pLayout != null)
			pLayout.applyTo(p);

		if (pTitle != null)
			p.setBorder(new TitledBorder(pTitle));

		for (final Component c : pComponents)
			p.add(c);
		add(p);
		return p;
	}

}
