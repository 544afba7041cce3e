// STAND-IN, not part of the product: silent audio mixer for tests and tries (see StubMixerProvider).
package stubs.audio;

import java.util.ArrayList;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;

/** Stand-in mixer that only offers {@link StubClip}s. */
public class StubMixer implements Mixer {

	static final Mixer.Info		INFO		= new Mixer.Info("Stub Mixer", "stubs", "Stand-in audio device for tests", "1.0") {};
	static final StubMixer		INSTANCE	= new StubMixer();
	private static final Line.Info	CLIP_INFO	= new Line.Info(Clip.class);

	private final ArrayList<Line> mLines = new ArrayList<>();

	@Override public Mixer.Info getMixerInfo() { return INFO; }
	@Override public Line.Info[] getSourceLineInfo() { return new Line.Info[] { CLIP_INFO }; }
	@Override public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
	@Override public Line.Info[] getSourceLineInfo(final Line.Info pInfo) { return isLineSupported(pInfo) ? getSourceLineInfo() : new Line.Info[0]; }
	@Override public Line.Info[] getTargetLineInfo(final Line.Info pInfo) { return new Line.Info[0]; }
	@Override public boolean isLineSupported(final Line.Info pInfo) { return pInfo != null && pInfo.getLineClass().isAssignableFrom(Clip.class); }

	@Override public Line getLine(final Line.Info pInfo) throws LineUnavailableException {
		if (!isLineSupported(pInfo)) throw new IllegalArgumentException("Line not supported: " + pInfo);
		final StubClip clip = new StubClip(this);
		synchronized (mLines) {
			mLines.add(clip);
		}
		return clip;
	}

	void removeLine(final Line pLine) {
		synchronized (mLines) {
			mLines.remove(pLine);
		}
	}

	@Override public int getMaxLines(final Line.Info pInfo) { return isLineSupported(pInfo) ? AudioSystem.NOT_SPECIFIED : 0; }
	@Override public Line[] getSourceLines() { synchronized (mLines) { return mLines.toArray(new Line[0]); } }
	@Override public Line[] getTargetLines() { return new Line[0]; }
	@Override public void synchronize(final Line[] pLines, final boolean pMaintainSync) { throw new IllegalArgumentException("not supported"); }
	@Override public void unsynchronize(final Line[] pLines) { throw new IllegalArgumentException("not supported"); }
	@Override public boolean isSynchronizationSupported(final Line[] pLines, final boolean pMaintainSync) { return false; }

	// the mixer itself as a line: always open
	@Override public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
	@Override public void open() { /* always open */ }
	@Override public void close() { /* always open */ }
	@Override public boolean isOpen() { return true; }
	@Override public Control[] getControls() { return new Control[0]; }
	@Override public boolean isControlSupported(final Control.Type pControl) { return false; }
	@Override public Control getControl(final Control.Type pControl) { throw new IllegalArgumentException("no controls"); }
	@Override public void addLineListener(final LineListener pListener) { /* no events of its own */ }
	@Override public void removeLineListener(final LineListener pListener) { /* no events of its own */ }
}
