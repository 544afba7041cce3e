package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;

import jc.lib.collection.tuples.JcPair;
import jc.lib.lang.lambdas.JcULambda;

/**
 * Way to implement a button without having to subclass it: the given lambda is run on each action.
 */
public class JcCButton extends JcAButton<JcCButton> {

	private static final long serialVersionUID = 6932689675301586955L;
	/**
	 * Gets the button itself paired with the event, so one lambda can serve several buttons.
	 */
	private final JcULambda.JcLambda_T<JcPair<JcCButton, ActionEvent>> mLambda;

	public JcCButton(String pTitle, JcULambda.JcLambda_T<JcPair<JcCButton, ActionEvent>> pLambda) {
		super(pTitle);
		mLambda = pLambda;
		// Called from the constructor, so an override runs before subclass fields are set.
		addActionListener();
	}

	protected void addActionListener() {
		super.addActionListener((ActionEvent pE) -> mLambda.run(new JcPair<JcCButton, ActionEvent>(this, pE)));
	}

}
