/*
 * A frame that stores its bounds and extended state in JcSettings under its component tag. Each
 * constructor ends in thisCTOR, which creates the settings for the listener's class, loads this
 * frame's geometry and then lets the listener load its own state. Bounds are applied at once,
 * while a stored extended state waits for the first setVisible(true). dispose saves the listener
 * first, then the frame, then disposes.
 */
package jc.lib.gui.window.frame;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import jc.lib.gui.panel.JcIDefaultPanel;
import jc.lib.gui.util.JcUWindow;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.thread.JcUThread;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

public class JcGSavingFrame extends JcGFrame implements IJcSaveNLoadable, JcIDefaultPanel<JcGSavingFrame> {
	private static final long serialVersionUID = -4403104333465347692L;

	/**
	 * Sentinel meaning no extended state was loaded, so the first setVisible falls back to NORMAL.
	 */
	private static final int BAD_EXT_STATE = -1; // simple getExtededState will always return !=-1 !!!
	protected JcSettings mSettings = null;
	private IJcSaveNLoadable mListener = null;
	/**
	 * True until the first setVisible(true); the restore logic runs only once.
	 */
	private boolean mFirstShow = true;
	private int mExtendedState = BAD_EXT_STATE;

	public JcGSavingFrame() {
		this.setName(this.getClass().getName());
		this.thisCTOR(this);
	}

	public JcGSavingFrame(String pName) {
		this.setName(pName);
		this.thisCTOR(this);
	}

	/**
	 * pParent becomes the listener: its class selects the settings store, and it loads and saves
	 * together with the frame.
	 */
	public JcGSavingFrame(IJcSaveNLoadable pParent) {
		this.thisCTOR(pParent);
	}

	private void thisCTOR(IJcSaveNLoadable pParent) {
		if (JcUApp.isAppRegistered()) {
			this.setTitle(JcUApp.getDefaultDialogTitle());
		}
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Must come before the load calls: it creates mSettings, and load returns at once on null
		// settings; a null pParent fails here at getClass.
		this.setListener(pParent);
		this.load(this.mSettings, JcSettings.getComponentTag(this), null);
		this.mListener.load(this.mSettings, JcSettings.getComponentTag(this), null);
	}

	public void setListener(IJcSaveNLoadable pListener) {
		// The store is keyed by the listener's class, so listeners of the same class share one
		// store; each call replaces the previous settings.
		this.mSettings = new JcSettings(pListener.getClass());
		this.mListener = pListener;
	}

	public JcSettings getSettings() {
		return this.mSettings;
	}

	// Window -------------------------------------------------------------------------------------

	public void activate_CloseOnEscape() {
		JcUWindow.activate_CloseOnEscape(this);
	}

	public void activate_CloseOnEscape(int pDefualtCloseOperation) {
		JcUWindow.activate_CloseOnEscape(this, pDefualtCloseOperation);
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		if (pVisible && this.mFirstShow) {
			this.mFirstShow = false;
			// With no stored state, the frame is forced to NORMAL and, after a 30 ms pause, grown
			// to 400x400 if it is narrower than 300 or lower than 200; otherwise the saved state,
			// for example maximized, is restored.
			if (this.mExtendedState == JcGSavingFrame.BAD_EXT_STATE) {
				this.setExtendedState(JFrame.NORMAL);
				JcUThread.sleep(30);
				if (this.getWidth() < 300 || this.getHeight() < 200) {
					this.setSize(400, 400);
				}
			} else this.setExtendedState(this.mExtendedState);
		}
	}

	@Override
	public void dispose() {
		if (this.mListener != null) {
			this.mListener.save(this.mSettings, JcSettings.getComponentTag(this));
		}
		this.save(this.mSettings, JcSettings.getComponentTag(this));
		super.dispose();
	}

	protected void setDisposeOnEscape() {
		// For a JFrame the first child is its JRootPane, which is a JComponent, so the cast holds
		// and Escape works anywhere in the focused window.
		final JComponent c = (JComponent) this.getComponents()[0];
		c.registerKeyboardAction(
				event -> this.dispose()
				, KeyStroke.getKeyStroke("ESCAPE")
				, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	// IJcSaveNLoadable -------------------------------------------------------------------------------------
	@Override
	public void save(JcSettings pSettings, String pComponentName) {
		if (pSettings == null) return;
		try {
			final String s = pComponentName;
			// The current state is saved, then the frame is switched to NORMAL for 10 ms so that
			// X, Y, W and H record the restored bounds rather than the maximized ones, and the
			// original state is set back afterwards.
			final int es = this.getExtendedState();
			pSettings.saveInt(s + "-ES", es);
			this.setExtendedState(Frame.NORMAL);
			JcUThread.sleep(10);
			pSettings.saveInt(s + "-X", this.getX());
			pSettings.saveInt(s + "-Y", this.getY());
			pSettings.saveInt(s + "-W", this.getWidth());
			pSettings.saveInt(s + "-H", this.getHeight());
			this.setExtendedState(es);
		} catch (final Exception e) {
			// ignored
		}
	}

	@Override
	public void load(JcSettings pSettings, String pComponentName, Object pDefault) {
		if (pSettings == null) return;
		final String s = pComponentName;
		// Missing keys give 0,0 with a size of 400x400, and the extended state defaults to the
		// sentinel.
		final int x = pSettings.loadInt(s + "-X", 0);
		final int y = pSettings.loadInt(s + "-Y", 0);
		final int w = pSettings.loadInt(s + "-W", 400);
		final int h = pSettings.loadInt(s + "-H", 400);
		this.mExtendedState = pSettings.loadInt(s + "-ES", JcGSavingFrame.BAD_EXT_STATE);
		this.setBounds(x, y, w, h);
	}
}
