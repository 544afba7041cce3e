/*
 * A modal dialog that stores its own position and size in JcSettings. load reads the keys tag-X,
 * tag-Y, tag-W and tag-H, defaulting to 200, 200, 400 and 400, and dispose writes them back once
 * through the listener. Every constructor ends in thisCTOR. It picks the listener, which is the
 * dialog itself unless another IJcSaveNLoadable is given. It then creates settings keyed by that
 * listener's class and loads bounds for both the dialog and the listener.
 */
package jc.lib.gui.window.dialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import jc.lib.gui.panel.JcIDefaultPanel;
import jc.lib.gui.util.JcUWindow;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

@SuppressWarnings({ "static-method", "deprecation" })
public class JcGSavingDialog extends JDialog implements IJcSaveNLoadable, JcIDefaultPanel<JcGSavingDialog> {

	private static final long serialVersionUID = 5033546106787647180L;

	protected JcSettings mSettings = null;
	private IJcSaveNLoadable mListener = null;

	public JcGSavingDialog() {
		super();
		setName(getClass().getName());
		thisCTOR(this);
	}

	public JcGSavingDialog(String pName) {
		super();
		this.setName(pName);
		thisCTOR(this);
	}

	// Uses pParent as the listener and sets no name of its own, unlike the name-taking
	// constructors.
	public JcGSavingDialog(IJcSaveNLoadable pParent) {
		super();
		thisCTOR(pParent);
	}

	public JcGSavingDialog(Window pOwner) {
		super(pOwner);
		thisCTOR(this);
	}

	public JcGSavingDialog(Window pOwner, String pRegistryName, IJcSaveNLoadable pNotifyParent) {
		super(pOwner);
		this.setName(pRegistryName);
		// A null notify parent falls back to the dialog itself as listener.
		thisCTOR(pNotifyParent == null ? this : pNotifyParent);
	}

	private boolean mInited = false;

	private void thisCTOR(IJcSaveNLoadable pParent) {
		this.setModal(true);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JcUWindow.activate_CloseOnEscape(this);

		// Must come before the load calls, because it creates mSettings and load returns early on
		// null settings.
		setSaveNLoadListener(pParent);
		this.load(this.mSettings, JcSettings.getComponentTag(this), null);
		// When the listener is the dialog itself, this reads the same keys again, so the bounds
		// are simply set once more to the same values.
		this.mListener.load(this.mSettings, JcSettings.getComponentTag(this), null);
	}

	// Replaces the settings with ones keyed by the listener's class, and loads the dialog's bounds
	// only on the first call.
	public void setSaveNLoadListener(IJcSaveNLoadable pListener) {
		this.mSettings = new JcSettings(pListener.getClass());
		this.mListener = pListener;

		if (this.mInited == false) {
			this.load(this.mSettings, JcSettings.getComponentTag(this), null);
			this.mInited = true;
		}

	}

	// Same swap as setSaveNLoadListener, but it never loads bounds.
	public void setListener(IJcSaveNLoadable pListener) {
		this.mSettings = new JcSettings(pListener.getClass());
		this.mListener = pListener;
	}

	public JcSettings getSettings() {
		return this.mSettings;
	}

	@Override
	public void setVisible(boolean pVisible) {
		// Any Throwable raised while showing or hiding is caught here, and only a line on standard
		// error reports it.
		try {
			super.setVisible(pVisible);
		} catch (Throwable e) {
			System.err.println("...");
		}
	}

	// Guards dispose, so the bounds are saved only on the first call even if Escape and the close
	// button both dispose.
	protected boolean mIsAlreadyDisposed = false;

	@Override
	public void dispose() {
		if (this.mIsAlreadyDisposed) return;
		this.mIsAlreadyDisposed = true;

		if (this.mListener != null) {
			// Saving goes through the listener, so a separate listener decides what is written
			// under this dialog's tag.
			this.mListener.save(this.mSettings, JcSettings.getComponentTag(this));
		}
		super.dispose();
	}

	@Deprecated
	protected void activate_CloseOnEscape() {
		// A JDialog's first child is its JRootPane, which is a JComponent, so the cast holds and
		// the key binding covers the whole focused window.
		final JComponent c = (JComponent) this.getComponents()[0];
		c.registerKeyboardAction(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The close operation is read when Escape is pressed, not when the action is
				// registered.
				switch (JcGSavingDialog.this.getDefaultCloseOperation()) {
					case DISPOSE_ON_CLOSE:
						JcGSavingDialog.this.dispose();
						break;
					case DO_NOTHING_ON_CLOSE:
						//do nothing
						break;
					case HIDE_ON_CLOSE:
						JcGSavingDialog.this.setVisible(false);
						break;
					default:
						// Close operations other than the three handled ones, such as
						// EXIT_ON_CLOSE, throw.
						throw new JcXNotImplementedCaseException(JcGSavingDialog.this.getDefaultCloseOperation());
				}
			}
		}, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);

	}

	@Deprecated
	protected void activate_CloseOnEscape(int pDefualtCloseOperation) {
		this.setDefaultCloseOperation(pDefualtCloseOperation);
		activate_CloseOnEscape();
	}

	@Override
	public void save(JcSettings pSettings, String pComponentName) {
		// With no settings, saving does nothing, and load below does the same.
		if (pSettings == null) return;
		final String s = pComponentName;
		pSettings.saveInt(s + "-X", this.getX());
		pSettings.saveInt(s + "-Y", this.getY());
		pSettings.saveInt(s + "-W", this.getWidth());
		pSettings.saveInt(s + "-H", this.getHeight());
	}

	@Override
	public void load(JcSettings pSettings, String pComponentName, Object pDefault) {
		if (pSettings == null) return;
		final String s = pComponentName;
		// Missing keys fall back to a 400x400 window at (200, 200).
		final int x = pSettings.loadInt(s + "-X", 200);
		final int y = pSettings.loadInt(s + "-Y", 200);
		final int w = pSettings.loadInt(s + "-W", 400);
		final int h = pSettings.loadInt(s + "-H", 400);

		this.setBounds(x, y, w, h);
	}

}
