/*
 * A Swing panel that prints one line to standard output for each sizing, location, bounds and
 * painting call it receives, then passes the call to JPanel unchanged. Its output shows which of
 * these calls a container or layout makes, and in what order. The main method builds a JcTestFrame
 * and adds one panel to it, so the log starts with the constructor line.
 */
package jc.lib.gui.layouts.tests;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

import jc.lib.gui.window.frame.JcTestFrame;

public class JcTestPanel extends JPanel {

	private static final long serialVersionUID = 2049314952474935695L;

	public static void main(String... args) {
		final JcTestFrame f = new JcTestFrame(true);
		f.add(new JcTestPanel());
	}

	public JcTestPanel() {
		super();
		// Printed first, so every later line in the log belongs to a panel that already exists.
		System.out.println("JcTestPanel");
	}

	@Override
	public void setSize(Dimension pD) {
		// Both setSize overloads print the same text, so the log cannot tell them apart.
		System.out.println("JcTestPanel.setSize()");
		super.setSize(pD);
	}

	@Override
	public void setSize(int pWidth, int pHeight) {
		System.out.println("JcTestPanel.setSize()");
		super.setSize(pWidth, pHeight);
	}

	@Override
	public void setMinimumSize(Dimension pMinimumSize) {
		System.out.println("JcTestPanel.setMinimumSize()");
		super.setMinimumSize(pMinimumSize);
	}

	@Override
	public void setPreferredSize(Dimension pPreferredSize) {
		System.out.println("JcTestPanel.setPreferredSize()");
		super.setPreferredSize(pPreferredSize);
	}

	@Override
	public void setMaximumSize(Dimension pMaximumSize) {
		System.out.println("JcTestPanel.setMaximumSize()");
		super.setMaximumSize(pMaximumSize);
	}

	@Override
	public void setBounds(int pX, int pY, int pWidth, int pHeight) {
		// Prints all four values. In AWT, setSize and setLocation pass through to setBounds, so
		// one call to either of those can also log a setBounds line.
		System.out.println("JcTestPanel.setBounds() " + pX + " " + pY + " " + pWidth + " " + pHeight);
		super.setBounds(pX, pY, pWidth, pHeight);
	}

	@Override
	public void paint(Graphics pG) {
		// Swing's JComponent.paint calls paintComponent, paintBorder and paintChildren in that
		// order, so their lines follow this one within a single repaint.
		System.out.println("JcTestPanel.paint()");
		super.paint(pG);
	}

	@Override
	public void paintAll(Graphics pG) {
		System.out.println("JcTestPanel.paintAll()");
		super.paintAll(pG);
	}

	@Override
	protected void paintBorder(Graphics pG) {
		System.out.println("JcTestPanel.paintBorder()");
		super.paintBorder(pG);
	}

	@Override
	protected void paintChildren(Graphics pG) {
		System.out.println("JcTestPanel.paintChildren()");
		super.paintChildren(pG);
	}

	@Override
	protected void paintComponent(Graphics pG) {
		System.out.println("JcTestPanel.paintComponent()");
		super.paintComponent(pG);
	}

	@Override
	public void paintComponents(Graphics pG) {
		System.out.println("JcTestPanel.paintComponents()");
		super.paintComponents(pG);
	}

	@Override
	public void paintImmediately(int pX, int pY, int pW, int pH) {
		// This overload and the Rectangle overload print the same text, so the log does not show
		// which one ran.
		System.out.println("JcTestPanel.paintImmediately()");
		super.paintImmediately(pX, pY, pW, pH);
	}

	@Override
	public void paintImmediately(Rectangle pR) {
		System.out.println("JcTestPanel.paintImmediately()");
		super.paintImmediately(pR);
	}

	@Override
	public void setLocation(int pX, int pY) {
		// Only this setLocation overload prints its coordinates; the Point overload prints just
		// its name.
		System.out.println("JcTestPanel.setLocation() " + pX + " " + pY);
		super.setLocation(pX, pY);
	}

	@Override
	public void setLocation(Point pP) {
		System.out.println("JcTestPanel.setLocation()");
		super.setLocation(pP);
	}
}
