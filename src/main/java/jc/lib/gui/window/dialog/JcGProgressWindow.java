package jc.lib.gui.window.dialog;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Closeable;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.util.JcUEDT;
import jc.lib.lang.thread.event.JcEvent;

/** Progress window with an optional Stop button. close() (e.g. after a finished job) does not count as a stop. */
public class JcGProgressWindow extends JFrame implements Closeable {
	private static final long serialVersionUID = 3177524813591426861L;

	private static final int MAX = 1000;

	public final JcEvent<JcGProgressWindow> EVENT_STOP_CLICKED = new JcEvent<>();

	private final JProgressBar	gBar	= new JProgressBar(0, MAX);
	private final JLabel		gLabel	= new JLabel(" ");

	public JcGProgressWindow(final String pTitle, final Window pOwner, final boolean pStoppable) {
		this.setTitle(pTitle);
		this.setDefaultCloseOperation(pStoppable ? WindowConstants.DISPOSE_ON_CLOSE : WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setLayout(new BorderLayout());
		this.gLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.add(this.gLabel, BorderLayout.NORTH);
		this.gBar.setStringPainted(true);
		this.add(this.gBar, BorderLayout.CENTER);
		if (pStoppable) {
			this.add(new JcCButton("Stop", event -> this.gBtnStop_Click()), BorderLayout.SOUTH);
			this.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(final WindowEvent pE) {
					JcGProgressWindow.this.gBtnStop_Click(); // the user closed the window
				}
			});
		}
		this.setSize(500, 130);
		this.setLocationRelativeTo(pOwner);
		this.setVisible(true);
	}

	/** may be called from any thread; pProgress0to1 from 0 (nothing) to 1 (done) */
	public void update(final float pProgress0to1, final String pText) {
		JcUEDT.runInEDTLater(() -> {
			this.gBar.setValue((int) (pProgress0to1 * MAX));
			this.gLabel.setText(pText);
		});
	}

	@Override
	public void close() {
		this.dispose();
	}

	protected void gBtnStop_Click() {
		this.EVENT_STOP_CLICKED.trigger(this);
	}

}
