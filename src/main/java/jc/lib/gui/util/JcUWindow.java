/*
 * Static Swing and AWT helpers for top-level windows. Key bindings are put on the container's
 * first child with WHEN_IN_FOCUSED_WINDOW; for a JFrame or JDialog that child is the JRootPane.
 * Escape can carry out the JFrame or JDialog default close operation, read at key-press time.
 * Other helpers place windows on the screen the window sits on, and build modal JcGResultDialog
 * wrappers (createDialog, createConfirm, showDialog all end in createDialog_). The only shared
 * mutable state is the static _debugMode flag read by debugBorder.
 */
package jc.lib.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.border.LineBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jc.lib.collection.tuples.JcPair;
import jc.lib.gui.controls.button.JcCButton;
import jc.lib.gui.enums.JcEDefaultCloseOperation;
import jc.lib.gui.enums.JcEMessageType;
import jc.lib.gui.font.JcUFont;
import jc.lib.gui.input.mouse.JcComponentMouseDrag;
import jc.lib.gui.output.robot.JcECardinalDirection;
import jc.lib.gui.window.dialog.JcGResultDialog;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.math.coordinates.JcURectangle;

/**
 * Holds only static members, so every helper works on the window or component passed in and keeps
 * no per-window state.
 */
public class JcUWindow {

	/**
	 * Will close the given Container according to its configured 'JFrame.DefaultCloseOperation' operation
	 */
	public static JcULambda.JcLambda_T<JcPair<Container, Integer>> CLOSE_OPERATION  = new JcULambda.JcLambda_T<JcPair<Container, Integer>>() {
		@Override
		public void run(JcPair<Container, Integer> pItem) {
			Container cont = pItem.First;
			// Throws IllegalArgumentException unless the container is a JFrame or JDialog.
			final int op = JcUWindow.getDefaultCloseOperation(cont);
			switch (op) {
			//@formatter:off
			case JFrame.DO_NOTHING_ON_CLOSE	:break;
			case JFrame.HIDE_ON_CLOSE		: cont.setVisible(false);break;
			case JFrame.DISPOSE_ON_CLOSE	: JcUWindow.dispose(cont); break;
			// Ends the whole JVM with status 0, not just this window.
			case JFrame.EXIT_ON_CLOSE		: System.exit(0); break;
			// Any other value, such as a custom constant, raises JcXNotImplementedCaseException
			// from inside the key handler.
			default							: throw new JcXNotImplementedCaseException(op);
				//@formatter:on
			}
		}
	};

	/**
	 * Binds the bare key, with no modifiers, to the first child component, so it fires whenever
	 * the window has focus, whatever child owns it. The cast fails with ClassCastException if that
	 * child is not a JComponent, and the index fails if the container has no children. The lambda
	 * gets the pair (pContainer, pKeyCode).
	 */
	public static void registerKeyboardAction(final Container pContainer, final int pKeyCode, final JcULambda.JcLambda_T<JcPair<Container, Integer>> pLambda) {
		final JComponent c = (JComponent) pContainer.getComponents()[0];
		final KeyStroke s = KeyStroke.getKeyStroke(pKeyCode, 0);
		c.registerKeyboardAction(pEvent -> pLambda.run(new JcPair<>(pContainer, pKeyCode)), s, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void registerKeyboardAction(final Container pContainer, final java.awt.event.KeyEvent pKeyCode, final JcULambda.JcLambda_T<JcPair<Container, Integer>> pLambda) {
		// Only the event's key code is used; its modifiers are dropped.
		registerKeyboardAction(pContainer, pKeyCode.getKeyCode(), pLambda);
	}

	public static void registerCloseOnEscape(final Container pContainer) {
		// The close operation is looked up on each press, so a later setDefaultCloseOperation also
		// changes what Escape does.
		registerKeyboardAction(pContainer, KeyEvent.VK_ESCAPE, CLOSE_OPERATION);
	}

	/**
	 * Same switch as CLOSE_OPERATION, but inlined in an anonymous listener bound through the
	 * "ESCAPE" key-name string.
	 */
	public static void activate_CloseOnEscape(final Container pCont) {
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent pEvent) {
				final int op = JcUWindow.getDefaultCloseOperation(pCont);
				switch (op) {
				//@formatter:off
				case JFrame.DO_NOTHING_ON_CLOSE	:break;
				case JFrame.HIDE_ON_CLOSE		: pCont.setVisible(false);break;
				case JFrame.DISPOSE_ON_CLOSE	: JcUWindow.dispose(pCont); break;
				case JFrame.EXIT_ON_CLOSE		: System.exit(0); break;
				default							: throw new JcXNotImplementedCaseException(op);
					//@formatter:on
				}
			}
		}, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void activate_CloseOnEscape(final Container pCont, final int pDefualtCloseOperation) {
		// Setting the operation before binding keeps both steps together; the binding itself reads
		// the operation only when Escape is pressed.
		JcUWindow.setDefaultCloseOperation(pCont, pDefualtCloseOperation);
		activate_CloseOnEscape(pCont);
	}

	public static void activate_CloseOnEscape(final Container pCont, final JcEDefaultCloseOperation pDefualtCloseOperation) {
		// getWindowConstant supplies the int constant that JFrame and JDialog expect.
		JcUWindow.setDefaultCloseOperation(pCont, pDefualtCloseOperation.getWindowConstant());
		activate_CloseOnEscape(pCont);
	}

	public static int getDefaultCloseOperation(final Container pCont) {
		// Only JFrame and JDialog are handled; a plain Window or JWindow falls through to the
		// exception.
		if (pCont instanceof JFrame)
			return ((JFrame) pCont).getDefaultCloseOperation();
		else if (pCont instanceof JDialog)
			return ((JDialog) pCont).getDefaultCloseOperation();
		throw new IllegalArgumentException(pCont + " does not have a default close operation!");
	}

	public static void setDefaultCloseOperation(final Container pCont, final int pDefualtCloseOperation) {
		if (pCont instanceof JFrame)
			((JFrame) pCont).setDefaultCloseOperation(pDefualtCloseOperation);
		else if (pCont instanceof JDialog)
			((JDialog) pCont).setDefaultCloseOperation(pDefualtCloseOperation);
		else
			throw new IllegalArgumentException(pCont + " does not have a default close operation!");
	}

	public static void dispose(final Container pCont) {
		// Same type rule as getDefaultCloseOperation; other containers throw instead of being
		// hidden.
		if (pCont instanceof JFrame)
			((JFrame) pCont).dispose();
		else if (pCont instanceof JDialog)
			((JDialog) pCont).dispose();
		else
			throw new IllegalArgumentException(pCont + " cannot be disposed!");
	}

	/** sets the given minimum size and the largest possible preferred size */
	public static void setPrefMaxSize(final java.awt.Component pComp, final int pMinWidth, final int pMinHeight) {
		pComp.setMinimumSize(new Dimension(pMinWidth, pMinHeight));
		// Short.MAX_VALUE is 32767 per side, so a layout honouring preferred size gives the
		// component all the room it can.
		pComp.setPreferredSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
	}

	@Deprecated
	public static Dimension getTextDimension(final Font pFont, final String pString) {
		return JcUFont.getTextDimension(pFont, pString);
	}

	/**
	 * Off by default and shared by every caller; debugBorder reads it only at call time, so
	 * borders requested before setDebugMode(true) are not added later.
	 */
	private static boolean _debugMode = false;

	public static void debugBorder(final JComponent pComponent, final Color pColor) {
		if (_debugMode)
			pComponent.setBorder(new LineBorder(pColor));
	}

	public static void setDebugMode(final boolean pB) {
		_debugMode = pB;

	}

	public static void drawString(final Graphics pG, final String pName, int pX, int pY) {
		// each line is centered horizontally within the text block starting at pX; pY is the baseline of the first line
		final String[] lines = pName.split("\n");
		int y = pY;
		final Dimension dim = JcUFont.getTextDimension(pG.getFont(), pName);
		// The block height is split evenly across lines. For example, a 300x60 block with three
		// lines gives lineHeight 20; a 100-wide line at pX 10 is drawn at x = 10 + (300 - 100) / 2
		// = 110.
		final int lineHeight = dim.height / lines.length;
		for (final String l : lines) {
			final int x = pX + (dim.width - JcUFont.getTextWidth(pG.getFont(), l)) / 2;
			pG.drawString(l, x, y);
			y += lineHeight;
		}

	}

	/**
	 * registers the Escape-Key to trigger the given ActionListener despite any other ActionEvent in this JFrame
	 * e.g. addKeyCatch_Escape(this, myActionListener);
	 */
	public static void addKeyCatch_Escape(final Container pCont, final ActionListener pActionListener) {
		// No modifiers; the listener runs even when a focused child handles other actions, because
		// the binding is WHEN_IN_FOCUSED_WINDOW.
		addKeyCatch(pCont, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), pActionListener);
	}

	/** pKeyName is parsed by KeyStroke.getKeyStroke(String) */
	public static void addKeyCatch(final Container pCont, final String pKeyName, final ActionListener pActionListener) {
		// The key name uses KeyStroke syntax, for example "ESCAPE" or "control C".
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(pActionListener, KeyStroke.getKeyStroke(pKeyName), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Same first-child rule as registerKeyboardAction; the key code is bound without modifiers.
	 */
	public static void addKeyCatch(final Container pCont, final int pKeyCode, final ActionListener pActionListener) {
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(pActionListener, KeyStroke.getKeyStroke(pKeyCode, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public static void addKeyCatch(final Container pCont, final KeyStroke pKeyStroke, final ActionListener pActionListener) {
		final JComponent c = (JComponent) pCont.getComponents()[0];
		c.registerKeyboardAction(pActionListener, pKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * e.g. addKeyCatch(this, KeyEvent.VK_C, KeyEvent.CTRL_MASK, myActionListener);
	 * use any of:
	 * KeyEvent.VK_C, KeyEvent.VK_ESCAPE, ...
	 * with:
	 * KeyEvent.CTRL_MASK, KeyEvent.SHIFT_MASK, InputEvent.META_MASK, InputEvent.ALT_MASK
	 *
	 */
	public static void addKeyCatch(final Container pCont, final int pKeyEvent, final int pInputEvent, final ActionListener pActionListener) {
		// pInputEvent is a modifier mask; it can be OR-combined, such as CTRL_MASK | SHIFT_MASK.
		addKeyCatch(pCont, KeyStroke.getKeyStroke(pKeyEvent, pInputEvent), pActionListener);
	}

	/**
	 * ancestorRemoved also fires when the component or an ancestor is made invisible, so pRunnable
	 * can run several times, for example each time the enclosing window is hidden.
	 */
	public static void addDisposeListener(final JComponent pConfigPanel, final Runnable pRunnable) {
		pConfigPanel.addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorRemoved(final AncestorEvent pEvent) {
				//TODO check if this is enough
				pRunnable.run();
			}

			@Override
			public void ancestorMoved(final AncestorEvent pEvent) {
			}

			@Override
			public void ancestorAdded(final AncestorEvent pEvent) {
			}

		});
	}

	public static Dimension getScreenDim() {
		// On systems with several displays the default toolkit reports the primary display only.
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	public static Rectangle getScreenRect() {
		return new Rectangle(getScreenDim());
	}

	public static void placeInScreenMid(final Container pCont, final int pWidth, final int pHeight) {
		final int left = (getScreenDim().width - pWidth) / 2;
		// Despite its name this holds the top y. A 1920x1080 screen and an 800x600 window give
		// (560, 240).
		final int height = (getScreenDim().height - pHeight) / 2;
		pCont.setBounds(left, height, pWidth, pHeight);
	}

	public static void placeInCenter(final Window pWindow, final Component pParent) {
		// Determine the new location of the window
		final int parentCenterX = pParent.getX() + pParent.getWidth() / 2;
		final int parentCenterY = pParent.getY() + pParent.getHeight() / 2;
		// Parent at (100,100) sized 800x600 has its centre at (500,400); a 200x100 window goes to
		// (400,350).
		final int x = parentCenterX - pWindow.getWidth() / 2;
		final int y = parentCenterY - pWindow.getHeight() / 2;
		pWindow.setLocation(x, y);
	}

	/** places the given window in the center of the given dimension */
	public static void placeInCenter(final Window pWindow, final Dimension pCenterInDimension) {
		// Centres relative to origin (0,0); a 1000x800 area and a 400x200 window give (300,300).
		final int w2 = (pCenterInDimension.width - pWindow.getWidth()) / 2;
		final int h2 = (pCenterInDimension.height - pWindow.getHeight()) / 2;
		pWindow.setLocation(w2, h2);
	}

	public static void centerOnScreen(final Window pWindow, final int pWidth, final int pHeight) {
		final Dimension sd = getScreenDim();
		final int x = (sd.width - pWidth) / 2;
		final int y = (sd.height - pHeight) / 2;
		// setBounds both moves and resizes, so the window ends up exactly pWidth by pHeight.
		pWindow.setBounds(x, y, pWidth, pHeight);
	}

	public static void centerOnScreen(final Window pWindow) {
		// Uses the current size, so call after pack or setSize or the centre is off.
		centerOnScreen(pWindow, pWindow.getWidth(), pWindow.getHeight());
	}

	public static void setMouseCursor_working(final RootPaneContainer pWindow) {
		// The glass pane covers the whole root pane, so its cursor shows over every child.
		final Component gp = pWindow.getGlassPane();
		gp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		gp.setVisible(true);
	}

	public static void setMouseCursor_normal(final RootPaneContainer pWindow) {
		final Component gp = pWindow.getGlassPane();
		gp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// The glass pane is left visible; only its cursor goes back to the default.
		gp.setVisible(true);
	}

	/**
	 * Walks up parents recursively. A null start, or a chain with no Window, ends at
	 * JOptionPane.getRootFrame(), which throws HeadlessException without a display.
	 */
	public static Window getWindowForComponent(final Component parentComponent) throws HeadlessException {
		if (parentComponent == null)
			return JOptionPane.getRootFrame();
		if (parentComponent instanceof Window)
			return (Window) parentComponent;
		return getWindowForComponent(parentComponent.getParent());
	}

	public static void main(final String[] args) {
		final JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.setBounds(100, 100, 800, 600);
		// Demo: the two buttons switch the wait cursor on and off.
		f.add(new JcCButton("go", e -> setMouseCursor_working(f)));
		f.add(new JcCButton("stop", e -> setMouseCursor_normal(f)), BorderLayout.EAST);
		f.getContentPane().setPreferredSize(new Dimension(800, 300));
		// The content pane goes into an option-pane message first. The frame is then wrapped by
		// the second call, which reads its content pane again.
		showDialog(null, f.getContentPane(), "aaa", JcEMessageType.PLAIN_MESSAGE, null);

		showDialog(null, f, "lol", JcEDefaultCloseOperation.DISPOSE);
	}

	public static JcComponentMouseDrag addComponentMouseDrag(final Component pComponent, final boolean pEnableResize, final Runnable pCallbackLambda) {
		return new JcComponentMouseDrag(pComponent, pEnableResize, pCallbackLambda);
	}

	@Deprecated
	public static void showDialog(final Component pParent, final Object pMessage, final String pTitle, final JcEMessageType pMessageType, final Icon pIcon) {
		// getCode converts the enum to the JOptionPane message-type int.
		JOptionPane.showMessageDialog(pParent, pMessage, pTitle, pMessageType.getCode(), pIcon);
	}

	public static void showDialog(final Component pParent, final Component pMessage, final String pTitle) throws HeadlessException {
		showDialog(pParent, pMessage, pTitle, JcEDefaultCloseOperation.DISPOSE);
	}

	public static void showDialog(final Component pParent, final Component pMessage, final String pTitle, final JcEDefaultCloseOperation pEscapeOp, final JcEvent<?>... pOnEvents) throws HeadlessException {
		final JcGResultDialog dialog = createDialog(pParent, pMessage, pTitle, pEscapeOp, pOnEvents);
		// The dialog is modal, so setVisible blocks until it is hidden; dispose then frees it
		// before returning.
		dialog.setVisible(true);
		dialog.dispose();
	}

	public static JcGResultDialog createDialog(final Component pParent, final Component pMessage, final String pTitle) throws HeadlessException {
		return createDialog(pParent, pMessage, pTitle, JcEDefaultCloseOperation.DISPOSE);
	}

	public static JcGResultDialog createDialog(final Component pParent, final Component pMessage, final String pTitle, final JcEDefaultCloseOperation pEscapeOp, final JcEvent<?>... pOnEvents)
			throws HeadlessException {
		// No OK/Cancel panel; createConfirm is the same call with the panel shown.
		return createDialog_(pParent, pMessage, pTitle, false, pEscapeOp, pOnEvents);
	}

	public static JcGResultDialog createConfirm(final Component pParent, final Component pMessage, final String pTitle, final JcEDefaultCloseOperation pEscapeOp, final JcEvent<?>... pOnEvents) throws HeadlessException {
		return createDialog_(pParent, pMessage, pTitle, true, pEscapeOp, pOnEvents);
	}

	public static JcGResultDialog createDialog_(final Component pParent, final Component pMessage, final String pTitle, final boolean pHasOkCancel, final JcEDefaultCloseOperation pEscapeOp,
			final JcEvent<?>... pOnEvents) throws HeadlessException {
		// Resolves the owner window; with a null parent the dialog is owned by the shared
		// option-pane root frame.
		final Window window = getWindowForComponent(pParent);
		final JcGResultDialog dialog = new JcGResultDialog(window, pTitle, true);
		// Escape applies pEscapeOp to the dialog, not the dialog's own default close operation.
		addKeyCatch_Escape(dialog, pEvent -> pEscapeOp.applyTo(dialog));
		for (final JcEvent<?> e : pOnEvents)
			e.addListener(s -> pEscapeOp.applyTo(dialog));

		// For a frame or dialog only its content pane is embedded. Adding it here moves it out of
		// its old window, because an AWT component has one parent.
		final java.awt.Component message =
				pMessage instanceof RootPaneContainer
				? ((RootPaneContainer) pMessage).getContentPane()
						: pMessage;
		final Container contentPane = dialog.getContentPane2();
		// Replaces whatever layout the area from getContentPane2 had, so the message fills its
		// centre.
		contentPane.setLayout(new BorderLayout());
		contentPane.add(message, BorderLayout.CENTER);

		dialog.setButtonPanelVisible(pHasOkCancel);
		dialog.setResizable(false);
		// Packing first means setLocationRelativeTo centres the final size; a null parent centres
		// it on screen.
		dialog.pack();
		dialog.setLocationRelativeTo(pParent);
		// Modal must be set before setVisible for showDialog's call to block.
		dialog.setModal(true);
		return dialog;
	}

	public static void passMouseWheelEventsToParent(final Component pComponent, final Component pParent) {
		// Re-creates the event with the parent as source. The position is fixed at (1,1) and
		// popupTrigger is false; scroll type, amount and rotation are copied.
		pComponent.addMouseWheelListener(pE -> pParent.dispatchEvent(new MouseWheelEvent(pParent, pE.getID(), pE.getWhen(), pE.getModifiers(), 1, 1, pE.getClickCount(), false, pE.getScrollType(), pE.getScrollAmount(), pE
				.getWheelRotation())));
	}

	public static void setIcon(final Class<?> pRepoClass, final String pRelativeResourceString, final JFrame pTargetWindow) {
		// Try-with-resources closes the stream on every path.
		try (final InputStream res = pRepoClass.getResourceAsStream(pRelativeResourceString)) {
			// A missing resource only prints a warning; ImageIO.read(null) then throws
			// IllegalArgumentException, which the catch below prints.
			if (res == null) {
				System.err.println("Warning: resource '" + pRelativeResourceString + "' not found!");
				JcUThread.printHere(System.err);
			}

			final BufferedImage icon = ImageIO.read(res);
			// ImageIO.read returns null when no reader recognises the data.
			if (icon == null) {
				System.err.println("Warning: resource '" + pRelativeResourceString + "' present but not a valid image!");
				JcUThread.printHere(System.err);
			}

			pTargetWindow.setIconImage(icon);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Iterative form of getWindowForComponent, but it falls back to pDefault instead of the
	 * option-pane root frame.
	 */
	public static Window getParentWindow(final Component pComponent, final Window pDefault) {
		for (Component currentComponent = pComponent; currentComponent != null; currentComponent = currentComponent.getParent()) {
			if (currentComponent instanceof Window)
				return (Window) currentComponent;
		}
		return pDefault;
	}

	public static Window getParentWindow(final Component pComponent) {
		// Returns null when the component has no Window ancestor.
		return getParentWindow(pComponent, null);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////

	/** pWindow is the window which should be set, pBorderLayoutDirection a BorderLayout direction (BorderLayout.CENTER etc.) which will be put on the current screen and the correction values will be added as-is! */
	public static Rectangle setOnHalfOnCurrentScreen(final Window pWindow, final String pBorderLayoutDirection, final int pCorrectX, final int pCorrectY, final int pCorrectWidth, final int pCorrectHeight) {
		// Device bounds are in virtual-desktop coordinates, so a second screen's rectangle may
		// start at x 1920 or at a negative value.
		final Rectangle sr = getCurrentScreenOfWindow(pWindow).getDefaultConfiguration().getBounds();
		final Rectangle newPos = JcURectangle.getPositionOnHalfOf(sr, pBorderLayoutDirection);
		// Corrections are added unchanged. A half rectangle (0,0,960,1080) with corrections
		// (0,0,-10,-40) gives (0,0,950,1040).
		final Rectangle r = new Rectangle(newPos.x + pCorrectX, newPos.y + pCorrectY, newPos.width + pCorrectWidth, newPos.height + pCorrectHeight);
		pWindow.setBounds(r);
		return r;
	}

	/** pWindow is the window which should be set, pBorderLayoutDirection a BorderLayout direction (BorderLayout.CENTER etc.). 0 will be added as correction values  */
	public static Rectangle setOnHalfOnCurrentScreen(final Window pWindow, final String pBorderLayoutDirection) {
		return setOnHalfOnCurrentScreen(pWindow, pBorderLayoutDirection, 0, 0, 0, 0);
	}

	/** pWindow is the window which should be set. 0 will be added as correction values  */
	public static Rectangle setOnLeftHalfOnCurrentScreen(final Window pWindow) {
		return setOnHalfOnCurrentScreen(pWindow, BorderLayout.WEST);
	}

	/** pWindow is the window which should be set. 0 will be added as correction values  */
	public static Rectangle setOnRightHalfOnCurrentScreen(final Window pWindow) {
		return setOnHalfOnCurrentScreen(pWindow, BorderLayout.EAST);
	}

	/**
	 * Picks the first screen whose bounds contain the window's top-left corner.
	 */
	public static GraphicsDevice getCurrentScreenOfWindow(final Window pWindow) {
		for (final GraphicsDevice gd : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices())
			if (gd.getDefaultConfiguration().getBounds().contains(pWindow.getLocation()))
				return gd;
		// Used when that corner lies on no screen, for example when the window was dragged partly
		// off the desktop.
		return pWindow.getGraphicsConfiguration().getDevice();
	}

	public static void positionOnCurrentScreen(final Window pWindow, final JcECardinalDirection pCardinalDirection, final double pRelativeRange, final boolean pResizeToFit) {
		final GraphicsDevice screen = getCurrentScreenOfWindow(pWindow);
		final GraphicsConfiguration config = screen.getDefaultConfiguration();
		final Rectangle bounds = config.getBounds();

		// With resize the window takes the whole computed rectangle; without it, only its location
		// changes.
		if (pResizeToFit) {
			// resize in addition
			final Rectangle nr = pCardinalDirection.getRectangle(bounds, pRelativeRange);
			pWindow.setBounds(nr);
		} else {
			// adjust position to be in new bounds
			final Rectangle nb = pCardinalDirection.getRectangle(bounds, pRelativeRange);
			// Aligns the window's matching edge or centre inside the computed rectangle and keeps
			// the window's current size.
			final Point loc = positionOnCurrentScreen_(pWindow, pCardinalDirection, nb);
			pWindow.setLocation(loc);
		}
	}

	private static Point positionOnCurrentScreen_(final Window pWindow, final JcECardinalDirection pCardinalDirection, final Rectangle pNewBounds) {
		// For example, EAST with bounds x 960, y 0, 960x1080 and a 400x300 window gives (1920 -
		// 400, 540 - 150) = (1520, 390).
		switch (pCardinalDirection) {
		//@formatter:off			
		case CENTER			: return NP(pNewBounds.getCenterX() - pWindow.getWidth()/2,  pNewBounds.getCenterY()-pWindow.getHeight()/2);
		case EAST 			: return NP(pNewBounds.getMaxX()    - pWindow.getWidth(),    pNewBounds.getCenterY()-pWindow.getHeight()/2);
		case NORTH_EAST		: return NP(pNewBounds.getMaxX()    - pWindow.getWidth(),    pNewBounds.getMinY());
		case NORTH 			: return NP(pNewBounds.getCenterX() - pWindow.getWidth()/2,  pNewBounds.getMinY());
		case NORTH_WEST 	: return NP(pNewBounds.getMinX(),                            pNewBounds.getMinY());
		case WEST 			: return NP(pNewBounds.getMinX(),                            pNewBounds.getCenterY()-pWindow.getHeight()/2);
		case SOUTH_WEST 	: return NP(pNewBounds.getMinX(),                            pNewBounds.getMaxY()   -pWindow.getHeight());
		case SOUTH 			: return NP(pNewBounds.getCenterX() - pWindow.getWidth()/2,  pNewBounds.getMaxY()   -pWindow.getHeight());
		case SOUTH_EAST 	: return NP(pNewBounds.getMaxX()    - pWindow.getWidth(),    pNewBounds.getMaxY()   -pWindow.getHeight());
		default:
			throw new JcXNotImplementedCaseException(pCardinalDirection);
			//@formatter:on			
		}
	}

	private static Point NP(final double pD, final double pD2) {
		// The casts truncate toward zero, so fractional centres such as 539.5 become 539.
		return new Point((int) pD, (int) pD2);
	}
}
