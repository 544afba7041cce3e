/*
 * Opens a demo frame with a list panel over twenty generated items, then selects the third item
 * from a background thread after two seconds.
 */
package jc.lib.gui.controls.list;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jc.lib.container.collection.list.observable.JcObservableListWrapper;
import jc.lib.lang.thread.JcUThread;

public class JcListPanel_Test {
	public static void main(String[] args) {
		test2();
	}

	private static void test2() {
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		f.setLayout(new BorderLayout());
		f.setTitle("Test 2");
		JcObservableListWrapper<JcListPanel_TestItem> list = new JcObservableListWrapper<>();
		JcListPanel<JcListPanel_TestItem> pan = new JcListPanel<>(list );
		f.add(pan);
		for (int i=0; i<20;i++) {
			final JcListPanel_TestItem item = new JcListPanel_TestItem("peter "+i);
			// Items are added after the panel is built, so each addItem passes through the list
			// listener and appends its panel.
			list.addItem(item);
		}
		f.setBounds(200, 200, 200, 200);
		f.setVisible(true);
		new Thread(()->{
			JcUThread.sleep(2000);
			pan.setSelectedIndex(2);
		}).start();
	}
}
