/*
 * Pairs a label component with a control in one panel. The label sits at the west edge of a
 * BorderLayout, so it keeps its preferred width, while the control fills the remaining centre
 * space. Enabling or disabling the panel passes the state on to both parts. A main method runs
 * manual layout experiments that print the label's sizes.
 */
package jc.lib.gui.panel.labeled;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jc.lib.gui.layouts.JcXLayout2;
import jc.lib.gui.util.JcUComponent;
import jc.lib.lang.thread.JcUThread;

public class JcCLabeledControl<TLabel extends Component, TControl extends Component> extends JPanel implements JcILabeledControl<TLabel, TControl>  {
	private static final long	serialVersionUID	= -4037503503079206585L;
	/**
	 * Kept so the interface's default methods, such as label width alignment, can reach the label;
	 * it is fixed after construction.
	 */
	private final TLabel		gLabel;
	private final TControl		gControl;
	
	
	/**
	 * Both children are added once here and cannot be swapped later, since both fields are final.
	 */
	public JcCLabeledControl(TLabel pLabel, TControl pComponent) {
		setLayout(new BorderLayout());
		
		gLabel = pLabel;
		add(gLabel, BorderLayout.WEST);
		
		gControl = pComponent;
		add(gControl, BorderLayout.CENTER);
	}
	
	
	/* ////////////////////////////////////////
	 * ////////////////////////////////////////
	 * ////////////////////////////////////////
	 * Labeled Control Interface implementation
	 */
	public TLabel getLabelComponent() {
		return gLabel;
	}
	public TControl getControlComponent() {
		return gControl;
	}
	
	
	/**
	 * Also pushes the state to both children, because disabling a JPanel alone does not grey out
	 * the components it contains.
	 */
	@Override public void setEnabled(boolean pEnabled) {
		super.setEnabled(pEnabled);
		if (gLabel   != null) gLabel.  setEnabled(pEnabled);
		if (gControl != null) gControl.setEnabled(pEnabled);
	}
	
	
	
	
	
	
	/* //////////////////////////////////////////////////////////
	 * //////////////////////////////////////////////////////////
	 * //////////////////////////////////////////////////////////
	 * Test area
	 */

	public static void main(String[] args) {
		// Only the panel-based test runs; testOnFreeJFrame is not called from here.
		testOnLabelPanel();
	}
	
	/**
	 * Puts a bare label and a text field straight into a frame's BorderLayout. It then changes the
	 * label text and forces a minimum width, printing the label's sizes after each step and after
	 * one-second pauses, before and after the frame is shown.
	 */
	static void testOnFreeJFrame() {
		final JFrame f = new JFrame("Yeah!");
		f.setSize(400, 100);
		f.setLayout(new BorderLayout());
		final JLabel l = new JLabel("Kleiner");
		f.add(l, BorderLayout.WEST);
		final JTextField txt = new JTextField("I cam the culprit");
		JcUComponent.setPrefWidth(txt, Short.MAX_VALUE);
		f.add(txt, BorderLayout.CENTER);

		System.out.println(Integer.MAX_VALUE);
		
		System.out.println("\nStart Size:");
		JcUComponent.printSizes(l, 0);
		
		System.out.println("\nMore Size:");
		l.setText("a bit more");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);
		JcUComponent.printSizes(l, 0);
		
		f.setVisible(true);
		JcUThread.sleep(1000);
		JcUComponent.printSizes(l, 0);
	
		System.out.println("\nMax Size:");
		l.setText("Much more blablablablabla");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);
		
		System.out.println("\nLess Size:");
		l.setText("Little");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);
		
			System.out.println("\nArtificial more:");
			// A 300-pixel minimum with the short text "Li" checks whether the layout honours the
			// minimum over the much smaller preferred size.
			JcUComponent.setMinWidth(l, 300);
			l.setText("Li");
			JcUComponent.printSizes(l, 0);
			JcUThread.sleep(1000);
			
			
			JcUThread.sleep(1000);
			JcUThread.sleep(1000);
			JcUThread.sleep(1000);
			JcUComponent.printSizes(l, 0);
		
		f.dispose();
	}
	
	/**
	 * Repeats the same sequence with the label inside a JcCLabeledControl. It also revalidates the
	 * label and panel after the minimum width is set, and prints the panel's layout manager.
	 */
	static void testOnLabelPanel() {
		final JFrame f = new JFrame("Yeah!");
		f.setSize(400, 100);
		f.setLayout(new BoxLayout(f.getContentPane(), BoxLayout.Y_AXIS));
		f.setLayout(new JcXLayout2());
		
		final JTextField txt = new JTextField();
		// A preferred width of Short.MAX_VALUE asks the layout for as much horizontal room as it
		// will give, at a height of 20.
		txt.setPreferredSize(new Dimension(Short.MAX_VALUE, 20));
		
		final JcCLabeledControl<JLabel, JTextField> pan = new JcCLabeledControl<> (new JLabel("Fuck"), txt);
		final JLabel l = pan.getLabelComponent();
		f.add(pan, BorderLayout.WEST);

		System.out.println("\nStart Size:");
		JcUComponent.printSizes(l, 0);
		
		System.out.println("\nMore Size:");
		l.setText("a bit more");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);
		JcUComponent.printSizes(l, 0);
		
		f.setVisible(true);
		JcUThread.sleep(1000);
		JcUComponent.printSizes(l, 0);
	
		System.out.println("\nMax Size:");
		l.setText("Much more blablablablabla");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);
		
		System.out.println("\nLess Size:");
		l.setText("Little");
		JcUComponent.printSizes(l, 0);
		JcUThread.sleep(1000);
		
			System.out.println("\nArtificial more:");
			JcUComponent.setMinWidth(l, 300);
			l.setText("Li");
			// Revalidating the label and then the panel marks both invalid, so the next layout
			// pass picks up the new minimum width.
			l.revalidate();
			pan.revalidate();
			
			JcUComponent.printSizes(l, 0);
			
			System.out.println("Layout manager: " + pan.getLayout());
			
			JcUThread.sleep(1000);
			
			JcUComponent.printSizes(l, 0);
		
		f.dispose();
	}
}
