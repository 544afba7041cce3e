/*
 * A test frame of 800x600 at 100,100 that closes on Escape and can paint one image stretched over
 * the whole window. Passing true as the first argument shows it at once, and setImage maximizes
 * it. Every time it is shown, a daemon thread calls validate after 300 ms.
 */
package jc.lib.gui.window.frame;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jc.lib.gui.util.JcUWindow;
import jc.lib.lang.thread.JcUThread;

public class JcTestFrame extends JFrame {
	private static final long serialVersionUID = -683380823933322622L;

	private Image mImage;

	public JcTestFrame(boolean... pShow) {
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("JC Test Frame");
		this.setLayout(new BorderLayout());
		this.setBounds(100, 100, 800, 600);

		JcUWindow.activate_CloseOnEscape(this);

		// With no argument or false, the frame stays hidden until setVisible(true) is called.
		if (pShow != null && pShow.length > 0) if (pShow[0]) this.setVisible(true);
	}

	public void setImage(Image pImage) {
		this.mImage = pImage;
		this.repaint();
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		// Runs on each show, not just the first, and validate is called from this daemon thread
		// rather than the event thread.
		if (pVisible) JcUThread.startDaemonThread("Repainter", () -> {
			JcUThread.sleep(300);
			this.validate();
		});
	}

	@Override
	public void paint(Graphics pG) {
		System.out.println("JcTestFrame.paint()");
		super.paint(pG);

		// The image is scaled to the frame's full width and height from 0,0, so it covers the
		// title bar and borders too, with the content pane as image observer.
		if (this.mImage != null) pG.drawImage(this.mImage, 0, 0, this.getWidth(), this.getHeight(), this.getContentPane());

	}
}
