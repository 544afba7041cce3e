/*
 * A popup menu with helpers for adding items whose actions are plain listeners, runnables or
 * exception-throwing lambdas, and for showing a menu on a component's popup trigger.
 * addContextMenu serves both as a static helper for any JPopupMenu and as the basis of
 * attachToComponent. Tray icons use a separate listener that positions and shows the menu itself.
 */
package jc.lib.gui.menu;

import java.awt.Component;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jc.lib.lang.exception.handling.JcExceptionHandling;
import jc.lib.lang.lambdas.JcULambda;

public class JcPopupMenu extends JPopupMenu{
	private static final long serialVersionUID = -7595818145927224669L;

	public static void addContextMenu(final Component pComponent, final JPopupMenu pContextNenu) {
		pComponent.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent pE) {
				// Which event is the popup trigger depends on the platform: it can be the press or
				// the release. Both events are therefore checked.
				mouseReleased(pE);
			}
			@Override
			public void mouseReleased(MouseEvent pE) {
				// The menu opens at the mouse position, relative to the component that received
				// the event.
				if (pE.isPopupTrigger()) pContextNenu.show(pE.getComponent(), pE.getX(), pE.getY());
			}
		});
	}

	public JcPopupMenu() {
		super();
	}

	public JcPopupMenu(String pString) {
		super(pString);
	}


	public JMenuItem addMenuItem(JMenuItem pMenuItem, ActionListener pActionListener) {
		// The listener is attached to the item that add returns, which is the item that was passed
		// in.
		JMenuItem ret = super.add(pMenuItem);
		ret.addActionListener(pActionListener);
		return ret;
	}

	public JMenuItem addMenuItem_safe(String pCaption, final JcULambda.JcLambda_Ex pLambda, final JcExceptionHandling<?> pHandling) {
		JMenuItem i = new JMenuItem(pCaption);
		super.add(i);
		// Only Exception subclasses thrown by the lambda reach the handler; Errors still propagate
		// out of the listener.
		i.addActionListener(e -> {
			try { pLambda.run(); }
			catch (Exception e2) { pHandling.handle(e2); }
		});
		return i;
	}

	/**rather use {@link JcPopupMenu#addMenuItem_safe(String, JcULambda.JcLambda_Ex, JcExceptionHandling)} if you can catch the error somehow**/
	public JMenuItem addMenuItem_safe(String pCaption, JcULambda.JcLambda_Ex pLambda) {
		// Uses JcExceptionHandling.MINOR as the handler.
		return addMenuItem_safe(pCaption, pLambda, JcExceptionHandling.MINOR);
	}


	/**
	 * Unlike addMenuItem_safe, exceptions from pCode are not caught here, and the item is not
	 * returned.
	 */
	public void addMenuEntry(String pTag, Runnable pCode) {
		final JMenuItem item = new JMenuItem(pTag);
		item.addActionListener(e -> pCode.run());
		this.add(item);
	}

	public void attachToComponent(Component pComponent) {
		addContextMenu(pComponent, this);
	}

	/**
	 * A TrayIcon is not a Component, so addContextMenu cannot be used; maybeShowPopup places and
	 * shows the menu directly.
	 */
	@Deprecated
	public void attachToTrayicon(final TrayIcon pIcon) {
		pIcon.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(java.awt.event.MouseEvent e) {
				maybeShowPopup(e);
			}
			@Override
			public void mousePressed(java.awt.event.MouseEvent e) {
				maybeShowPopup(e);
			}
		});
	}


	void maybeShowPopup(java.awt.event.MouseEvent e) {
		if (e.isPopupTrigger()) {
			this.setLocation(e.getX(), e.getY());
			// The menu is set as its own invoker because the tray icon cannot act as one.
			this.setInvoker(this);
			this.setVisible(true);
		}
	}
}
