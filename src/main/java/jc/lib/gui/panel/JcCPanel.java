/*
 * Base panel that turns being detached from its ancestors and being resized into overridable hooks
 * plus public events. Disabling it records each child's enabled state so that re-enabling restores
 * those states instead of enabling everything. It adds helpers that pin minimum, preferred and
 * maximum sizes per axis, and a lazily created settings object keyed by runtime class and tag for
 * subclass load/save hooks. It can also add labeled controls, build titled box or border panels,
 * and host itself in a new frame or dialog.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

import jc.lib.gui.layouts.JcELayout;
import jc.lib.gui.layouts.JcULayout;
import jc.lib.gui.listeners.AncestorAdapter;
import jc.lib.gui.panel.labeled.JcCLabeledControl;
import jc.lib.gui.util.JcUComponent;
import jc.lib.gui.util.JcUContainer;
import jc.lib.gui.window.dialog.JcGSavingDialog;
import jc.lib.gui.window.frame.JcGSavingFrame;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.JcSettings;

public class JcCPanel extends JPanel implements JcIDefaultPanel<JcCPanel> {
	private static final long serialVersionUID = -30838288483513402L;

	/**
	 * Triggered right after jcPanel_Close when the panel leaves its ancestor hierarchy.
	 * EVENT_PANEL_RESIZED likewise follows jcPanel_Resized.
	 */
	public final JcEvent<JcCPanel> EVENT_PANEL_CLOSING = new JcEvent<>();
	public final JcEvent<JcCPanel> EVENT_PANEL_RESIZED = new JcEvent<>();

	/**
	 * Created on first use by getSettings and then reused.
	 */
	private JcSettings mSettings = null;

	{
		// Registered in an instance initializer so every constructor, including the empty one,
		// gets both listeners.
		addAncestorListener(new AncestorAdapter() {

			@Override
			public void ancestorRemoved(AncestorEvent pEvent) {
				// The subclass hook runs before outside listeners are told, so subclass cleanup is
				// done by the time they react.
				jcPanel_Close();
				EVENT_PANEL_CLOSING.trigger(JcCPanel.this);
			}
		});
		addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent pE) {
				jcPanel_Resized();
				EVENT_PANEL_RESIZED.trigger(JcCPanel.this);
			}
		});
	}

	public JcCPanel() {
	}

	/**
	 * Both arguments are optional; a null title adds no border, and a null layout keeps JPanel's
	 * default.
	 */
	public JcCPanel(String pTitle, JcELayout pLayout) {
		this();
		if (pTitle != null) {
			setBorder_title(pTitle);
		}
		if (pLayout != null) {
			pLayout.applyTo(this);
		}
	}

	public JcCPanel(JcELayout pPlayout) {
		this(null, pPlayout);
	}

	/**
	 * shrinks this panel on the x and/or y axis to contain its current components.
	 */
	public void minimze(boolean pMinX, boolean pMinY) {
		// Finds the furthest right and bottom edge of any child. Example: children ending at x=120
		// and x=80 with a right inset of 5 give a width of 125.
		int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		for (Component c : getComponents()) {
			final int x = c.getX() + c.getWidth();
			final int y = c.getY() + c.getHeight();
			if (maxX < x) {
				maxX = x;
			}
			if (maxY < y) {
				maxY = y;
			}
		}
		maxX += getInsets().right;
		maxY += getInsets().bottom;
		// An axis that is not minimized keeps the panel's current width or height.
		if (!pMinX) {
			maxX = getWidth();
		}
		if (!pMinY) {
			maxY = getHeight();
		}
		Dimension d = new Dimension(maxX, maxY);

		// All four sizes are set to the same value so layout managers can neither stretch nor
		// shrink the panel past it.
		this.setMinimumSize(d);
		this.setPreferredSize(d);
		this.setMaximumSize(d);
		this.setSize(d);

	}

	/**
	 * shrinks this panel to contain its current components.
	 */
	public void minimze() {minimze(true, true); }

	/**
	 * Climbs parents until it reaches a Window, or stops at the topmost container when the panel
	 * is not inside a window.
	 */
	protected Component getTopParent() {
		Component ret = this;
		do {
			Container tmp = ret.getParent();
			if (tmp == null) {
				break;
			}
			ret = tmp;
		} while (!(ret instanceof Window));
		return ret;
	}

	/**
	 * Guard against re-entry: if validating the window leads back into validateWindow, the nested
	 * call returns at once.
	 */
	boolean mInvalidating = false;

	protected void validateWindow() {
		if (mInvalidating) {
			return;
		}
		mInvalidating = true;
		Component p = getTopParent();
		p.validate();
		mInvalidating = false;
	}

	protected void jcPanel_Resized() {}

	protected void jcPanel_Close() {}

	/**
	 * Enabled state of each child captured when the panel is disabled; null means no snapshot is
	 * held.
	 */
	private HashMap<Component, Boolean> mEnabledControls = null;

	/**
	 * Sets the enabled state of this Panel. needed because this panel keeps the enables state of all it's children<br>
	 * only if you call setEnabled(...) instead of setEnabledAll
	 * @param pEnabled
	 */
	@Override
	public void setEnabled(boolean pEnabled) {
		super.setEnabled(pEnabled);
		if (!pEnabled) {
			// A snapshot is taken only if none exists, so repeated setEnabled(false) calls keep
			// the states recorded by the first one.
			if (mEnabledControls == null) {
				mEnabledControls = new HashMap<>();
				for (Component c : getComponents()) {
					mEnabledControls.put(c, c.isEnabled());
					c.setEnabled(pEnabled);
					if (c instanceof JLabel) {
						System.out.println("Setting '" + ((JLabel) c).getText() + "' to enabled=" + pEnabled);
					}
				}
			}
		} else { //pEnabled==true
			if (mEnabledControls != null) {//re-enable them
				for (Map.Entry<Component, Boolean> c : mEnabledControls.entrySet()) {
					// Restores each recorded child to its saved state, so a child that was already
					// disabled before the panel was disabled stays disabled.
					c.getKey().setEnabled(c.getValue());
					if (c.getKey() instanceof JLabel) {
						System.out.println("Setting '" + ((JLabel) c.getKey()).getText() + "' to enabled=" + c.getValue());
					}
				}
			}//don't re-enable all components that were disabled setEnabled(false), delete saved status
			// Dropping the snapshot lets the next disable record fresh states.
			mEnabledControls = null;
		}
	}

	/**
	 * Forces every direct child to the same state without touching the snapshot. A snapshot left
	 * by an earlier setEnabled(false) is still restored by the next setEnabled(true).
	 */
	public void setEnabledAll(boolean pEnabled) {
		super.setEnabled(pEnabled);
		for (Component c : getComponents()) {
			c.setEnabled(pEnabled);
		}
	}

	/**
	 * Each single-axis setter reads the current size and replaces only one dimension, keeping the
	 * other.
	 */
	public void setMinimumWidth(int pWidth) {
		final Dimension s = getMinimumSize();
		setMinimumSize(new Dimension(pWidth, s.height));
	}

	public void setMinimumHeight(int pHeight) {
		final Dimension s = getMinimumSize();
		setMinimumSize(new Dimension(s.width, pHeight));
	}

	public void setMinimumSize_max() {
		setMinimumSize(JcULayout.MAX_DIM);
	}

	public void setPreferredWidth(int pWidth) {
		final Dimension s = getPreferredSize();
		setPreferredSize(new Dimension(pWidth, s.height));
	}

	public void setPreferredHeight(int pHeight) {
		final Dimension s = getPreferredSize();
		setPreferredSize(new Dimension(s.width, pHeight));
	}

	/**
	 * Short.MAX_VALUE serves as an effectively unbounded height that layout managers can still add
	 * to without int overflow.
	 */
	public void setPreferredHeight_max() {
		setPreferredHeight(Short.MAX_VALUE);
	}

	public void setPreferredSize_max() {
		setPreferredSize(JcULayout.MAX_DIM);
	}

	public void setMaximumWidth(int pWidth) {
		final Dimension s = getMaximumSize();
		setMaximumSize(new Dimension(pWidth, s.height));
	}

	public void setMaximumHeight(int pHeight) {
		final Dimension s = getMaximumSize();
		setMaximumSize(new Dimension(s.width, pHeight));
	}

	public void setMaximumSize_max() {
		setMaximumSize(JcULayout.MAX_DIM);
	}

	/**
	 * Setting all three sizes pins the width; setHeight does the same for the height.
	 */
	public void setWidth(int pWidth) {
		setMinimumWidth(pWidth);
		setPreferredWidth(pWidth);
		setMaximumWidth(pWidth);
	}

	public void setHeight(int pHeight) {
		setMinimumHeight(pHeight);
		setPreferredHeight(pHeight);
		setMaximumHeight(pHeight);
	}

	public void setLayout(JcELayout pLayout) {
		pLayout.applyTo(this);
	}

	public void setMinimumSize(int pWidth, int pHeight) {
		super.setMinimumSize(new Dimension(pWidth, pHeight));
	}

	public void setPreferredSize(int pWidth, int pHeight) {
		super.setPreferredSize(new Dimension(pWidth, pHeight));
	}

	public void setMaximumSize(int pWidth, int pHeight) {
		super.setMaximumSize(new Dimension(pWidth, pHeight));
	}

	/**
	 * Unlike the single-size setters, this also resizes the panel right away instead of waiting
	 * for a layout pass.
	 */
	public void setAllSizes(int pWidth, int pHeight) {
		setMinimumSize(pWidth, pHeight);
		setPreferredSize(pWidth, pHeight);
		setMaximumSize(pWidth, pHeight);
		setSize(pWidth, pHeight);
	}

	/**
	 * Width left after the border insets. Example: 200 pixels wide with left and right insets of 5
	 * leaves 190.
	 */
	public int getInnerWidth() {
		return getWidth() - getInsets().left - getInsets().right;
	}

	public int getInnerHeight() {
		return getHeight() - getInsets().top - getInsets().bottom;
	}

	public Rectangle getInnerBounds() {
		return new Rectangle(getInsets().left, getInsets().top, getInnerWidth(), getInnerHeight());
	}

	/**
	 * Passed with the runtime class to JcSettings to tell apart instances of the same panel class.
	 */
	private String mSettingsTag = null;

	protected String getSettingsTag() {return mSettingsTag; }

	public void setSettingsTag(String pSettingsTag) {
		mSettingsTag = pSettingsTag;
	}

	/**
	 * Built once. A tag set after the first call does not change the cached settings, so
	 * setSettingsTag must come first.
	 */
	protected JcSettings getSettings() {
		if (mSettings == null) {
			mSettings = new JcSettings(getClass(), getSettingsTag());
		}
		return mSettings;
	}

	/**
	 * Fixed entry points that supply the panel's settings object to the overridable load/save
	 * hooks below.
	 */
	protected final void loadSettings() {
		JcSettings settings = getSettings();
		loadSettings(settings);
	}

	protected final void saveSettings() {
		JcSettings settings = getSettings();
		saveSettings(settings);
	}

	/**
	 * Default hooks do nothing; subclasses override them to read or write their own values.
	 */
	protected void loadSettings(JcSettings pSettings) {}

	protected void saveSettings(JcSettings pSettings) {}

	/**
	 * When pMaxWidth is set, only the control part gets a maximal preferred width, not the label.
	 * The labeled control is added with the panel's current layout.
	 */
	public <TLabel extends Component, TControl extends Component> JcCLabeledControl<TLabel, TControl> addLabeled(
			JcCLabeledControl<TLabel, TControl> pLabeledControl, boolean pMaxWidth) {
		if (pMaxWidth) {
			JcUComponent.setPrefWidth_max(pLabeledControl.getControlComponent());
		}
		add(pLabeledControl);
		return pLabeledControl;
	}

	public <TLabel extends Component, TControl extends Component> JcCLabeledControl<TLabel, TControl> addLabeled(
			TLabel pLabel, TControl pComponent, boolean pMaxWidth) {
		final JcCLabeledControl<TLabel, TControl> ret = new JcCLabeledControl<>(pLabel, pComponent);
		return addLabeled(ret, pMaxWidth);
	}

	/**
	 * Returns the concrete JcCLabelPanel so callers can later change the label text.
	 */
	public <T extends Component> JcCLabelPanel<T> addLabeled(String pLabel, T pComponent, boolean pMaxWidth) {
		final JcCLabelPanel<T> ret = new JcCLabelPanel<>(pLabel, pComponent);
		addLabeled(ret, pMaxWidth);
		return ret;
	}

	/**
	 * Delegates to JcUContainer; the no-argument form also aligns labeled elements in nested
	 * containers.
	 */
	public void alignLabeledElements(boolean pRecursive) {
		JcUContainer.alignLabeledElements(this, pRecursive);
	}

	public void alignLabeledElements() {
		alignLabeledElements(true);
	}

	/**
	 * Static helpers that wrap or decorate a component without adding it to any panel.
	 */
	public static <T extends JComponent> JcCLabelPanel<T> label(String pLabel, T pComponent) {
		return new JcCLabelPanel<>(pLabel, pComponent);
	}

	public static <T extends JComponent> T border(String pTitle, T pComponent) {
		pComponent.setBorder(new TitledBorder(pTitle));
		return pComponent;
	}

	/**
	 * The create* factories differ only in layout. Each adds a titled border when a title is
	 * given.
	 */
	public static JcCPanel createBorderLayout(String pTitle) {
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BORDER);
		if (pTitle != null) {
			ret.setBorder(new TitledBorder(pTitle));
		}
		return ret;
	}

	public static JcCPanel createBorderLayout() {return createBorderLayout(null); }

	public static JcCPanel createBoxX(String pTitle) {
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BOX_X);
		if (pTitle != null) {
			ret.setBorder(new TitledBorder(pTitle));
		}
		return ret;
	}

	public static JcCPanel createBoxX() {return createBoxX(null); }

	public static JcCPanel createBoxY(String pTitle) {
		final JcCPanel ret = new JcCPanel(JcELayout.JAVA_BOX_Y);
		if (pTitle != null) {
			ret.setBorder(new TitledBorder(pTitle));
		}
		return ret;
	}

	public static JcCPanel createBoxY() {return createBoxY(null); }

	/**
	 * @param pExitOnClose
	 * @param pTitle
	 * @param pShow
	 * @return created Frame
	 */
	public JcGSavingFrame showInFrame(boolean pExitOnClose, String pTitle, boolean pShow) {
		// Closing the frame ends the application when pExitOnClose is set, otherwise it only
		// disposes the frame. The panel fills the frame's center area.
		final JcGSavingFrame f = new JcGSavingFrame();
		f.setDefaultCloseOperation(pExitOnClose ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
		if (pTitle != null) {
			f.setTitle(pTitle);
		}
		f.setLayout(new BorderLayout());
		f.add(this, BorderLayout.CENTER);

		if (pShow) {
			f.setVisible(true);
		}
		return f;
	}

	public JcGSavingDialog showInDialog(Window pOwner, String pTitle, boolean pModalDialog, boolean pShow) {
		final JcGSavingDialog f = new JcGSavingDialog(pOwner);
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		if (pTitle != null) {
			f.setTitle(pTitle);
		}
		f.setLayout(new BorderLayout());
		f.add(this, BorderLayout.CENTER);

		// Modality is set before showing because setVisible(true) on a modal dialog blocks until
		// the dialog closes.
		f.setModal(pModalDialog);

		if (pShow) {
			f.setVisible(true);
		}
		return f;
	}

}
