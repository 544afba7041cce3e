/*
 * Two-state start/stop button whose modes are the start tag followed by the stop tag; each click
 * works on the mode that was showing before the click advanced it. If a start or stop Consumer is
 * set for that mode, it runs with this button; otherwise the click becomes a START or STOP event
 * for the listener Consumer.
 */
package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;
import java.util.Objects;
import java.util.function.Consumer;

import jc.lib.lang.interfaces.tagging.JcITag;

public class JcCStartStopToggleButton extends JcCToggleButton<JcITag.HasCaption> {

	private static final long serialVersionUID = 5497713285700830728L;


	public enum StartStopEvent {
		START, STOP
	}

	public static final String START_CAPTION = "Start";
	public static final String STOP_CAPTION = "Stop";

	public static final JcITag.HasCaption START_TAG = () -> {return START_CAPTION;};
	public static final JcITag.HasCaption STOP_TAG = () -> {return STOP_CAPTION;};

	private final Consumer<StartStopEvent> mListener;
	private final JcITag.HasCaption mStartTag;
	private final JcITag.HasCaption mStopTag;

	private Consumer<JcCStartStopToggleButton> mStartLambda;
	private Consumer<JcCStartStopToggleButton> mStopLambda;

	public JcCStartStopToggleButton(Consumer<StartStopEvent> pListener, JcITag.HasCaption pStartTag, JcITag.HasCaption pStopTag) {
		// The parent's lambda is null because trigger is overridden here and the parent's listener
		// dispatches to this override; index 0 is the start tag.
		super(null, pStartTag, pStopTag);
		mListener = pListener;
		mStartTag = pStartTag;
		mStopTag = pStopTag;
	}

	public JcCStartStopToggleButton(Consumer<StartStopEvent> pListener, String pStartTag, String pStopTag) {
		this(pListener, () -> {return pStartTag;}, () -> {return pStopTag;});
	}

	public JcCStartStopToggleButton(Consumer<StartStopEvent> pListener, String pStartTag) {
		this(pListener, () -> {return pStartTag;}, () -> {return STOP_CAPTION;});
	}

	public JcCStartStopToggleButton(Consumer<StartStopEvent> pListener) {
		this(pListener, START_TAG, STOP_TAG);
	}

	public JcCStartStopToggleButton(String pStartTag, String pStopTag, Consumer<JcCStartStopToggleButton> pStartLambda, Consumer<JcCStartStopToggleButton> pStopLambda) {
		this(null, () -> {return pStartTag;}, () -> {return pStopTag;});
		mStartLambda = pStartLambda;
		mStopLambda = pStopLambda;
	}

	/**
	 * @param pStartLambda
	 * @param pStopLambda
	 */
	public JcCStartStopToggleButton(Consumer<JcCStartStopToggleButton> pStartLambda, Consumer<JcCStartStopToggleButton> pStopLambda) {
		this(START_CAPTION, STOP_CAPTION, pStartLambda, pStopLambda);
	}

	/**
	 * Runs the start/stop lambda for the current mode, or else gives the event to the Consumer
	 */
	@Override
	public void trigger(ActionEvent pE) {
		JcITag.HasCaption mode = getMode();
		// The mode advances before any callback runs, so the button already shows the other
		// caption inside the callback and stays advanced if the callback throws; clicking at Start
		// runs the start side while the text reads Stop.
		incrementMode();
		// If one object is passed as both tags, every click matches the start branch first.
		if (mStartLambda != null && Objects.equals(mode, mStartTag)) {
			mStartLambda.accept(this);
			return;
		}
		if (mStopLambda != null && Objects.equals(mode, mStopTag)) {
			mStopLambda.accept(this);
			return;
		}
		final StartStopEvent event;
		if (Objects.equals(mode, mStartTag)) {
			event = StartStopEvent.START;
		} else if (Objects.equals(mode, mStopTag)) {
			event = StartStopEvent.STOP;
		} else throw new IllegalStateException("Somehow a wrong String was introduced in chain of events!");
		// If only one side's Consumer was set and no listener was given, a click on the other side
		// does nothing here.
		if (mListener != null) mListener.accept(event);
	}

	public void reset() {
		setModeIndex(0);
	}
}
