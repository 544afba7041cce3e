package jc.lib.lang.thread.event;

import java.util.concurrent.CopyOnWriteArrayList;

import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.thread.JcUThread;

/** Typed event with a thread-safe listener list; listeners get the payload of each trigger. */
public class JcEvent<T> {

	private final CopyOnWriteArrayList<JcULambda.JcLambda_T<? super T>> mListeners = new CopyOnWriteArrayList<>();

	public JcEvent() {}

	/** null is ignored */
	public void addListener(final JcULambda.JcLambda_T<? super T> pListener) {
		if (pListener != null) mListeners.add(pListener);
	}

	/** calls every listener with pPayload, on the current thread, in the order they were added */
	public void trigger(final T pPayload) {
		for (final JcULambda.JcLambda_T<? super T> l : mListeners) {
			l.run(pPayload);
		}
	}

	/** like {@link #trigger(Object)}, but on a new daemon thread */
	public Thread triggerInOwnThread(final T pPayload) {
		return JcUThread.start("JcEvent.triggerInOwnThread()", true, () -> trigger(pPayload));
	}
}
