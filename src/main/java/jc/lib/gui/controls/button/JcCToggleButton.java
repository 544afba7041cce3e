/*
 * Button that cycles through an array of caption-bearing modes, with its text showing the current
 * mode's caption. Each click passes this button, the event and the current mode to the lambda,
 * then advances to the next mode only if the lambda returned normally. Exceptions from the lambda
 * go to JcUExceptionHandler with TRACE_UI and leave the mode unchanged.
 */
package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;
import java.util.Objects;

import jc.lib.collection.tuples.JcTriple;
import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;
import jc.lib.lang.interfaces.tagging.JcITag;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.variable.JcUArray;

public class JcCToggleButton<TMode extends JcITag.HasCaption> extends JcAButton<JcCToggleButton<TMode>> {

	private static final long serialVersionUID = -7415396605374070711L;

	public static final String DEFAULT_NULL_TEXT = "[ / ]";

	private final JcULambda.JcLambda_T_Ex<JcTriple<JcCToggleButton<TMode>, ActionEvent, TMode>> Lambda;
	private final JcEExceptionHandling ExceptionHandling;

	private String mDefaultNullText = DEFAULT_NULL_TEXT;

	private int mModeIndex;
	private TMode[] mModes;

	@SafeVarargs
	public JcCToggleButton(JcULambda.JcLambda_T_Ex<JcTriple<JcCToggleButton<TMode>, ActionEvent, TMode>> pLambda, String pToolTipText, TMode... pModes) {
		Lambda = pLambda;
		if (pToolTipText != null) setToolTipText(pToolTipText);
		mModes = pModes;
		ExceptionHandling = JcEExceptionHandling.TRACE_UI;
		mModeIndex = 0;
		TMode mode = getMode();
		// With no modes the text stays empty here, since the default null text is only applied by
		// setModeIndex.
		if (mode != null)setText(mode.getCaption());
		// The listener calls trigger virtually, so a subclass overriding trigger replaces the
		// lambda call.
		addActionListener( (e)-> { trigger(e); });
	}

	@SafeVarargs
	public JcCToggleButton(JcULambda.JcLambda_T_Ex<JcTriple<JcCToggleButton<TMode>, ActionEvent, TMode>> pLambda, TMode... pModes) {
		this(pLambda, null, pModes);
	}

	public TMode[] getModes() {
		return mModes;
	}

	public void setModes(TMode[] pModes) {
		// Neither the index nor the text is refreshed, so the caption only updates on the next
		// setModeIndex.
		mModes = pModes;
	}

	public int getModeIndex() {
		return mModeIndex;
	}

	public void setModeIndex(int pModeIndex) {
		mModeIndex = pModeIndex;
		TMode mode = getMode();
		super.setText(mode == null ? mDefaultNullText : mode.getCaption());
	}

	/**
	 * Increments mode
	 */
	public void incrementMode() {
		setModeIndex(++mModeIndex);
	}

	/**
	 * Sets this mode and returns the previously active mode
	 * @param pMode
	 * @return
	 */
	public TMode setMode(TMode pMode) {
		if (mModes == null || mModes.length < 1) return null;
		TMode ret = getMode();
		setModeIndex(JcUArray._indexOf(mModes, pMode));
		return ret;
	}

	/**
	 * Returns null if no modes are available.
	 * @return
	 */
	public TMode getMode() {
		if (mModes == null || mModes.length < 1) return null;
		// The index is never wrapped when stored; adding the length keeps indices from minus the
		// length upward in range, so with two modes index -1 gives modes[1] and index 3 gives
		// modes[1].
		return mModes[(mModeIndex+mModes.length)%mModes.length];
	}

	public boolean isMode(TMode pTestMode) {
		return Objects.equals(pTestMode, getMode());
	}

	public String getDefaultNullText() {
		return mDefaultNullText;
	}

	public void setDefaultNullText(String pDefaultNullText) {
		mDefaultNullText = pDefaultNullText;
	}

	public void trigger(ActionEvent pE) {
		try {
			Lambda.run(new JcTriple<JcCToggleButton<TMode>, ActionEvent, TMode>(this, pE, getMode()));
			incrementMode();
		} catch (Exception e) {
			JcUExceptionHandler.handleException(e, ExceptionHandling);
		}
	}

}
