/*
 * Decides what happens to a caught Throwable from a set of measures collected by the constructors
 * and addMeasure/removeMeasure. handle tests them in a fixed order: immediate exit, ignore,
 * rethrow, default value, custom return handler. It then builds at most one message by format
 * priority, prints it to standard out and/or err, shows at most one dialog chosen by severity, and
 * may exit last. The setters store dialog, message, exit and return options and return this for
 * chaining; MINOR, MAJOR and FATAL are ready-made instances.
 */
package jc.lib.lang.exception.handling;

import java.awt.Component;
import java.util.HashSet;
import java.util.function.Function;

import jc.lib.container.iterable.JcUIterable;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.stacktrace.JcUStackTrace;

public class JcExceptionHandling<T> {

	/** Only Minor messaging (SYSOUT, warning dialog)*/
	public final static JcExceptionHandling<Object> MINOR = new JcExceptionHandling<Object>(
			JcEExceptionHandlingMeasure.MESSAGE_SIMPLE,
			JcEExceptionHandlingMeasure.SYSOUT,
			JcEExceptionHandlingMeasure.DIALOG_WARNING
			);

	/** Major messaging (SYSERR, error dialog)*/
	public final static JcExceptionHandling<Object> MAJOR =new JcExceptionHandling<Object>(
			JcEExceptionHandlingMeasure.MESSAGE_STACKTRACE_VERBOSE,
			JcEExceptionHandlingMeasure.SYSERR,
			JcEExceptionHandlingMeasure.DIALOG_ERROR
			);

	/** Fatal messaging (exit, stack trace, SYSERR, error dialog)*/
	public final static JcExceptionHandling<Object> FATAL = new JcExceptionHandling<Object>(
			MAJOR, JcEExceptionHandlingMeasure.EXIT_AFTER_MESSAGES
			);

	/**
	 * A set, so adding a measure twice has no effect and insertion order does not matter; handle
	 * applies its own precedence.
	 */
	private final HashSet<JcEExceptionHandlingMeasure> mMeasures = new HashSet<>();
	private T mDefaultReturnValue;
	private Function<Throwable, T> mDefaultReturnHandler;
	private String mMessageDialogTitle;
	private Component mMessageDialogParent;
	private Function<Throwable, String> mCustomMessageFunction;
	/**
	 * Left unset, these stay 0, so runShutdown sleeps 0 ms and exits with status 0.
	 */
	private long mCustomTimeoutMsBeforeExit;
	private int mCustomExitStatusValue;

	public JcExceptionHandling(JcEExceptionHandlingMeasure ... pMeasures) { addMeasure(pMeasures); }

	/** Enhance an existing handler */
	public JcExceptionHandling(JcExceptionHandling<?> pOriginal, JcEExceptionHandlingMeasure ... pMeasures) {
		// A null original gives a handler with only the new measures; FATAL copies MAJOR's three
		// measures and adds EXIT_AFTER_MESSAGES, giving four.
		if (pOriginal != null)
			mMeasures.addAll(pOriginal.mMeasures);
		addMeasure(pMeasures);
	}

	public JcExceptionHandling<T> addMeasure(JcEExceptionHandlingMeasure ... pMeasures) {
		if (pMeasures != null) {
			for (JcEExceptionHandlingMeasure m : pMeasures) {
				mMeasures.add(m);
			}
			return this;
		}
		return this;
	}

	public JcExceptionHandling<T> removeMeasure(JcEExceptionHandlingMeasure ... pMeasures) {
		if (pMeasures != null) {
			for (JcEExceptionHandlingMeasure m : pMeasures)
				mMeasures.remove(m);
			return this;
		}
		return this;
	}

	public boolean containsMeasure(JcEExceptionHandlingMeasure pMeasure) {
		return mMeasures.contains(pMeasure);
	}

	public JcExceptionHandling<T> setMessageDialogTitle(String pTitle) { mMessageDialogTitle = pTitle; return this; }

	public JcExceptionHandling<T> setMessageDialogParent(Component pParent) { mMessageDialogParent = pParent; return this; }

	public JcExceptionHandling<T> setCustomMessageFunction(Function<Throwable, String> pFunction) { mCustomMessageFunction = pFunction; return this; }

	public JcExceptionHandling<T> setCustomTimeoutMsBeforeExit(long pTimeoutMs) { mCustomTimeoutMsBeforeExit = pTimeoutMs; return this; }

	public JcExceptionHandling<T> setCustomExitStatusValue(int pStatusValue) { mCustomExitStatusValue = pStatusValue; return this; }

	public JcExceptionHandling<T> setDefaultReturnValue(T pValue) { mDefaultReturnValue = pValue; return this; }

	public JcExceptionHandling<T> setDefaultReturnHandler(Function<Throwable, T> pHandler) { mDefaultReturnHandler = pHandler; return this; }

	/** Process the Throwable according to the specified handling scheme */
	public T handle(Throwable pThrowable) {
		// A null Throwable returns null before any measure is checked, so not even the exit
		// measures run.
		T _retVal = null; // default, if nothing to do
		if (pThrowable == null)
			return _retVal;

		// Exit immediately, without any reporting. CAUTION: This will cause already existing reports to get lost, if they are not already flushed.
		if (mMeasures.contains(JcEExceptionHandlingMeasure.EXIT_IMMEDIATELY))
			runShutdown();

		// Ignore, after possible using EXIT_IMMEDIATELY
		if (mMeasures.contains(JcEExceptionHandlingMeasure.IGNORE))
			return _retVal;

		// Throw a Runtime exception anyway
		if (mMeasures.contains(JcEExceptionHandlingMeasure.THROW))
			throw new RuntimeException(pThrowable);

		// RETURN_DEFAULT wins over RETURN_CUSTOM and returns before any message is produced, so
		// with both set the handler function is never called.
		if (mMeasures.contains(JcEExceptionHandlingMeasure.RETURN_DEFAULT))
			return mDefaultReturnValue;

		// This also means that this measure uses a CUSTOM return value, if available
		if (mMeasures.contains(JcEExceptionHandlingMeasure.RETURN_CUSTOM)) {
			// If the handler is missing or throws, a warning is printed and control falls through
			// to messaging, so the method ends up returning null.
			try {
				if (mDefaultReturnHandler != null)
					return mDefaultReturnHandler.apply(pThrowable);
				System.err.println("Warning: No default return handler set for "+this+" and "+pThrowable);
			} catch (Exception e) {
				System.err.println("Warning: Execution error inside default return handler "+mDefaultReturnHandler+" for "+this+" and "+pThrowable);
			}
		}

		// Send some kind of message
		boolean sendsMessage = JcUIterable.containsOneOf(mMeasures,
				JcEExceptionHandlingMeasure.SYSOUT, // "Inform to user" measures
				JcEExceptionHandlingMeasure.SYSERR,
				JcEExceptionHandlingMeasure.DIALOG_MESSAGE,
				JcEExceptionHandlingMeasure.DIALOG_WARNING,
				JcEExceptionHandlingMeasure.DIALOG_ERROR
				);
		// Create the error message
		String message = null;
		// Without an output measure, message stays null and nothing below is printed or shown.
		if (sendsMessage) {
			// Guards first-match-wins among formats: custom, verbose stack trace, stack trace,
			// simple text; MAJOR, for example, gets the full verbose trace.
			boolean messageCreated = false;
			// CUSTOM OVERWRITES EVERYTHING!
			if (mMeasures.contains(JcEExceptionHandlingMeasure.MESSAGE_CUSTOM) && mCustomMessageFunction != null) {

				try {
					if (mCustomMessageFunction != null) {
						message = mCustomMessageFunction.apply(pThrowable);
					}
					else { System.err.println("Warning: No custom message function set for "+this+" and "+pThrowable); }
				} catch (Exception e) {
					System.err.println("Warning: Execution error inside custom message function "+mCustomMessageFunction+" for "+this+" and "+pThrowable);
				}
				// Marked as created even when the function throws, so message stays null and the
				// lower-priority formats are not tried.
				messageCreated = true;
			}

			if (!messageCreated && mMeasures.contains(JcEExceptionHandlingMeasure.MESSAGE_STACKTRACE_VERBOSE)) {
				message = JcUStackTrace.getFullMessage(pThrowable, "\t");
				messageCreated = true;
			}

			if (!messageCreated && mMeasures.contains(JcEExceptionHandlingMeasure.MESSAGE_STACKTRACE)) {
				message = JcUStackTrace.getMessage(pThrowable, "\t");
				messageCreated = true;
			}

			if (!messageCreated && mMeasures.contains(JcEExceptionHandlingMeasure.MESSAGE_SIMPLE)) {
				// getLocalizedMessage can be null for a Throwable built without a message; println
				// then prints "null".
				message = pThrowable.getLocalizedMessage();
				messageCreated = true;
			}

			// With an output measure but no format measure, message stays null and is passed on
			// that way.
			if (!messageCreated)
				System.err.println("Warning: No message creation format set for "+this+" for "+pThrowable);
		}

		// Inform to user
		if (mMeasures.contains(JcEExceptionHandlingMeasure.SYSOUT))
			System.out.println(message);
		// SYSOUT and SYSERR are checked independently, so both streams can receive the message.
		if (mMeasures.contains(JcEExceptionHandlingMeasure.SYSERR))
			System.err.println(message);

		// ELSE IF means, only most severe setting/higher nuance will be presented
		String dialogTitle = mMessageDialogTitle != null ? mMessageDialogTitle : "Error:";

		// Only one dialog appears: MINOR shows a warning, MAJOR and FATAL an error, even when
		// lesser dialog measures are also set.
		if (mMeasures.contains(JcEExceptionHandlingMeasure.DIALOG_ERROR))
			JcUDialog.showError(mMessageDialogParent, message, dialogTitle);
		else if (mMeasures.contains(JcEExceptionHandlingMeasure.DIALOG_WARNING))
			JcUDialog.showWarning(mMessageDialogParent, message, dialogTitle);
		else if (mMeasures.contains(JcEExceptionHandlingMeasure.DIALOG_MESSAGE))
			JcUDialog.showMessage(mMessageDialogParent, message, dialogTitle);

		// At last, exit orderly!
		if (mMeasures.contains(JcEExceptionHandlingMeasure.EXIT_AFTER_MESSAGES))
			runShutdown();

		// Reached only without exit; every path here returns null, since RETURN_DEFAULT and a
		// working custom handler returned earlier.
		return _retVal;
	}

	/** Wait until ms timeout has passed (typically to ensure writes to disk) and shutdown the runtime */
	private void runShutdown() {
		// System.exit does not return normally, so handle does nothing after a shutdown; on the
		// EXIT_IMMEDIATELY path no message is produced at all.
		JcUThread.sleep(mCustomTimeoutMsBeforeExit);
		System.exit(mCustomExitStatusValue);
	}
}
