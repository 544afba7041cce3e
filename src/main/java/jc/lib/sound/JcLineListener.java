package jc.lib.sound;

import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/** Line listener that lets a thread wait until the line has stopped or closed. */
public class JcLineListener implements LineListener {

	private boolean mDone = false;

	@Override public synchronized void update(final LineEvent pEvent) {
		final LineEvent.Type type = pEvent.getType();
		if (type == LineEvent.Type.STOP || type == LineEvent.Type.CLOSE) {
			mDone = true;
			notifyAll();
		}
	}

	/** Blocks until a STOP or CLOSE event arrived. */
	public synchronized void waitUntilDone() throws InterruptedException {
		while (!mDone)
			wait();
	}
}
