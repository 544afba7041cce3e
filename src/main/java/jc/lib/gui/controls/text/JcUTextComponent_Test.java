/*
 * Opens a test frame with a text field holding 123.456, whose digits step with the mouse wheel at
 * the caret.
 */
package jc.lib.gui.controls.text;

import javax.swing.JTextField;

import jc.lib.gui.window.frame.JcTestFrame;

@SuppressWarnings({ "nls"})
public class JcUTextComponent_Test {
	private JcUTextComponent_Test() {}

	public static void main(String... args) {
		JcTestFrame tf = new JcTestFrame(true);
		JTextField f = new JTextField("123.456");
		JcUTextComponent.registerMouseScrollValueAdjustment(f);
		tf.add(f);
		tf.repaint();
		tf.invalidate();
		tf.validate();
	}
}
