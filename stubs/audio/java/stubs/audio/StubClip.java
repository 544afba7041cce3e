// STAND-IN, not part of the product: silent Clip for tests and tries (see StubMixerProvider).
package stubs.audio;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

/** Stand-in clip: accepts the audio data and "plays" it silently for its length, sending OPEN, START, STOP and CLOSE events. */
public class StubClip implements Clip {

	private final StubMixer									mMixer;
	private final CopyOnWriteArrayList<LineListener>		mListeners	= new CopyOnWriteArrayList<>();
	private AudioFormat										mFormat;
	private byte[]											mData;
	private int												mFrameLength;
	private volatile int									mFramePosition;
	private volatile boolean								mOpen;
	private volatile Thread									mPlayer;

	StubClip(final StubMixer pMixer) {
		mMixer = pMixer;
	}

	private void send(final LineEvent.Type pType) {
		final LineEvent e = new LineEvent(this, pType, mFramePosition);
		for (final LineListener l : mListeners)
			l.update(e);
	}

	@Override public void open(final AudioFormat pFormat, final byte[] pData, final int pOffset, final int pBufferSize) throws LineUnavailableException {
		if (mOpen) throw new IllegalStateException("Clip is already open");
		mFormat = pFormat;
		mData = new byte[pBufferSize];
		System.arraycopy(pData, pOffset, mData, 0, pBufferSize);
		final int frameSize = pFormat.getFrameSize() > 0 ? pFormat.getFrameSize() : 1;
		mFrameLength = pBufferSize / frameSize;
		mFramePosition = 0;
		mOpen = true;
		send(LineEvent.Type.OPEN);
	}

	@Override public void open(final AudioInputStream pStream) throws LineUnavailableException, IOException {
		final byte[] data = pStream.readAllBytes();
		open(pStream.getFormat(), data, 0, data.length);
	}

	@Override public void open() throws LineUnavailableException {
		throw new IllegalArgumentException("A clip must be opened with audio data");
	}

	@Override public void close() {
		if (!mOpen) return;
		stop();
		mOpen = false;
		mMixer.removeLine(this);
		send(LineEvent.Type.CLOSE);
	}

	@Override public synchronized void start() {
		if (!mOpen || mPlayer != null) return;
		final long micros = getMicrosecondLength() - getMicrosecondPosition();
		final Thread t = new Thread(() -> {
			try {
				Thread.sleep(Math.max(0, micros / 1000), (int) (Math.max(0, micros) % 1000) * 1000);
				mFramePosition = mFrameLength;
			} catch (final InterruptedException e) {
				return; // stopped early: stop() sends the event
			}
			synchronized (StubClip.this) {
				if (mPlayer != Thread.currentThread()) return;
				mPlayer = null;
			}
			send(LineEvent.Type.STOP);
		}, "StubClip player");
		t.setDaemon(true);
		mPlayer = t;
		send(LineEvent.Type.START);
		t.start();
	}

	@Override public void stop() {
		final Thread t;
		synchronized (this) {
			t = mPlayer;
			if (t == null) return;
			mPlayer = null;
		}
		t.interrupt();
		send(LineEvent.Type.STOP);
	}

	@Override public void drain() {
		final Thread t = mPlayer;
		if (t != null) try {
			t.join();
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	@Override public void flush() { /* nothing buffered */ }
	@Override public boolean isRunning() { return mPlayer != null; }
	@Override public boolean isActive() { return mPlayer != null; }
	@Override public AudioFormat getFormat() { return mFormat; }
	@Override public int getBufferSize() { return mData == null ? 0 : mData.length; }
	@Override public int available() { return 0; }
	@Override public int getFramePosition() { return mFramePosition; }
	@Override public long getLongFramePosition() { return mFramePosition; }
	@Override public long getMicrosecondPosition() { return framesToMicros(mFramePosition); }
	@Override public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
	@Override public int getFrameLength() { return mFrameLength; }
	@Override public long getMicrosecondLength() { return framesToMicros(mFrameLength); }
	@Override public void setFramePosition(final int pFrames) { mFramePosition = Math.max(0, Math.min(mFrameLength, pFrames)); }
	@Override public void setMicrosecondPosition(final long pMicros) { setFramePosition((int) (pMicros * frameRate() / 1_000_000L)); }
	@Override public void setLoopPoints(final int pStart, final int pEnd) { /* loops are not played */ }
	@Override public void loop(final int pCount) { start(); }

	private float frameRate() {
		return mFormat == null || mFormat.getFrameRate() <= 0 ? 1 : mFormat.getFrameRate();
	}
	private long framesToMicros(final long pFrames) {
		return (long) (pFrames * 1_000_000d / frameRate());
	}

	@Override public Line.Info getLineInfo() { return new DataLine.Info(Clip.class, mFormat); }
	@Override public boolean isOpen() { return mOpen; }
	@Override public Control[] getControls() { return new Control[0]; }
	@Override public boolean isControlSupported(final Control.Type pControl) { return false; }
	@Override public Control getControl(final Control.Type pControl) { throw new IllegalArgumentException("no controls"); }
	@Override public void addLineListener(final LineListener pListener) { mListeners.add(pListener); }
	@Override public void removeLineListener(final LineListener pListener) { mListeners.remove(pListener); }
}
