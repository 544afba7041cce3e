/*
 * Wraps a lambda that may throw in a button. Every action event goes to trigger, which hands the
 * lambda a pair of this button and the event, and passes any Exception it throws to
 * JcUExceptionHandler with the TRACE_UI mode fixed in the constructor.
 */
package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;

import jc.lib.collection.tuples.JcPair;
import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;
import jc.lib.lang.lambdas.JcULambda;

/**
 * Button that runs a lambda on each action and passes any exception it throws to the exception handler.
 */
public class JcCButton_Safe extends JcAButton<JcCButton_Safe> {

	private static final long serialVersionUID = 27884888813336717L;

	public final JcULambda.JcLambda_T_Ex<JcPair<JcCButton_Safe, ActionEvent>> Lambda;

	public final JcEExceptionHandling ExceptionHandling;

	public JcCButton_Safe(String pTitle, JcULambda.JcLambda_T_Ex<JcPair<JcCButton_Safe, ActionEvent>> pLambda, String pToolTipText) {
		super(pTitle);
		Lambda = pLambda;
		ExceptionHandling = JcEExceptionHandling.TRACE_UI;
		// A null tooltip leaves the button without one, and the two-argument constructor relies on
		// this.
		if (pToolTipText != null) setToolTipText(pToolTipText);
		addActionListener();
	}

	public JcCButton_Safe(String pTitle, JcULambda.JcLambda_T_Ex<JcPair<JcCButton_Safe, ActionEvent>> pLambda) {
		this(pTitle, pLambda, null);
	}

	protected void addActionListener() {
		super.addActionListener((ActionEvent pE) -> {
			trigger(pE);
		}
		);
	}

	/**
	 * Calls the Lambda
	 */
	public void trigger(ActionEvent pE) {
		try {
			Lambda.run(new JcPair<JcCButton_Safe, ActionEvent>(this, pE));
		} catch (Exception e) {
			// Only Exception is caught, so an Error thrown by the lambda still reaches the caller.
			JcUExceptionHandler.handleException(e, ExceptionHandling);
		}
	}

}
