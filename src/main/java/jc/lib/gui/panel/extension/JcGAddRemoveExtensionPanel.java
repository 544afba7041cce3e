/*
 * Places a main component in the centre and a strip of "+" and "-" buttons to its east, one button
 * per requested mode, in the order given. The buttons fire EVENT_ADD_CLICKED or
 * EVENT_REMOVE_CLICKED with this panel, and the _ASK modes first require a YES from a confirmation
 * dialog. Listeners reach the wrapped component through getMainComponent.
 */
package jc.lib.gui.panel.extension;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import jc.lib.gui.controls.button.JcCButton_Safe;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.thread.event.JcEvent;

public class JcGAddRemoveExtensionPanel<T extends Component> extends JPanel {
	private static final long serialVersionUID = 8843020540291782714L;
	public JcEvent<JcGAddRemoveExtensionPanel<T>> EVENT_ADD_CLICKED = new JcEvent<>();
	public JcEvent<JcGAddRemoveExtensionPanel<T>> EVENT_REMOVE_CLICKED = new JcEvent<>();
	private final JPanel gPanRight = new JPanel();
	private final T mMainComponent;

	public static enum AddRemoveMode {
		ADD, REMOVE, ADD_ASK, REMOVE_ASK
	}

	public JcGAddRemoveExtensionPanel(T pMainComponent, AddRemoveMode... pModes) {
		mMainComponent = pMainComponent;
		this.setLayout(new BorderLayout());
		this.add(mMainComponent, BorderLayout.CENTER);
		this.add(gPanRight, BorderLayout.EAST);

		// Modes are not deduplicated, so passing ADD twice gives two "+" buttons, while an empty
		// list leaves the east strip empty.
		for (AddRemoveMode m : pModes)
			switch (m) {
			case ADD:
				addPlus();
				break;
			case ADD_ASK:
				addPlusAsk();
				break;
			case REMOVE:
				addMinus();
				break;
			case REMOVE_ASK:
				addMinusAsk();
				break;
			default:
				throw new JcXNotImplementedCaseException(m);
			}
	}

	private void addMinus() {
		this.gPanRight.add(new JcCButton_Safe("-", e -> {
			EVENT_REMOVE_CLICKED.trigger(this);
		}));
	}

	private void addMinusAsk() {
		this.gPanRight.add(new JcCButton_Safe("-", e -> {
			// Any dialog result other than YES drops the click without firing the event.
			if (JcUDialog.showConfirm(this, "Are you sure?") == JcEDialogResult.YES)
				EVENT_REMOVE_CLICKED.trigger(this);
		}));
	}

	private void addPlus() {
		this.gPanRight.add(new JcCButton_Safe("+", e -> {
			EVENT_ADD_CLICKED.trigger(this);
		}));
	}

	private void addPlusAsk() {
		this.gPanRight.add(new JcCButton_Safe("+", e -> {
			if (JcUDialog.showConfirm(this, "Are you sure?") == JcEDialogResult.YES)
				EVENT_ADD_CLICKED.trigger(this);
		}));
	}

	public T getMainComponent() {
		return mMainComponent;
	}

}
