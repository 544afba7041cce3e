/*
 * Plays sampled audio through javax.sound Clips one track at a time: every overload turns its
 * input into an AudioInputStream and funnels into the single-stream playClip, which blocks until
 * playback ends, then pauses for WAIT_TIME_BETWEEN_TRACKS_MS before the next track. The async
 * variants hand the same blocking chain to JcUThread.startDaemonThread and return at once.
 */
package jc.lib.sound;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import jc.lib.lang.thread.JcUThread;

public final class JcUAudio {
	private JcUAudio () {}

	/**
	 * This is read at every pause, so changing it affects later tracks, including ones already
	 * queued asynchronously; the pause also follows the last track.
	 */
	public static int WAIT_TIME_BETWEEN_TRACKS_MS = 10;

	public static void playClip (AudioInputStream pAIS) throws LineUnavailableException, IOException, InterruptedException {
		try (Clip clip = AudioSystem.getClip()) { // We'll be waiting until it's done playing, and then use try-with-resources to dispose of the clip automatically
			// Create a listener that tells us when playback ends
			JcLineListener listener = new JcLineListener();
			// The listener is registered before start, so even a very short clip cannot finish
			// before it is attached.
			clip.addLineListener(listener);

			// Start the show
			clip.open(pAIS);
			clip.start();

			// Wait for our listener to declare the clip finished
			listener.waitUntilDone();
		}
	}

	public static void playClip (AudioInputStream... pAISs) throws LineUnavailableException, IOException, InterruptedException {
		// A null array does nothing, and an empty one loops zero times.
		if (pAISs == null) return;
		for (final AudioInputStream ais : pAISs) {
			playClip (ais);
			JcUThread.sleep (WAIT_TIME_BETWEEN_TRACKS_MS);
		}
	}

	public static void playClip (InputStream... pIS) throws IOException, UnsupportedAudioFileException, LineUnavailableException, InterruptedException {
		if (pIS == null) return;
		for (final InputStream is : pIS) {
			// Each converted stream is closed after its track and pause, before the next input is
			// converted; an unsupported format throws and skips the remaining inputs.
			try (AudioInputStream audioInputStream = AudioSystem.getAudioInputStream (is)) { // conversion to AudioInputStream
				playClip (audioInputStream);
				JcUThread.sleep (WAIT_TIME_BETWEEN_TRACKS_MS);
			}
		}
	}

	public static void playClip (File... pFiles) throws IOException, UnsupportedAudioFileException, LineUnavailableException, InterruptedException {
		if (pFiles == null) return;
		for (final File file : pFiles) {
			try (AudioInputStream audioInputStream = AudioSystem.getAudioInputStream (file)) { // conversion to AudioInputStream
				playClip (audioInputStream);
				JcUThread.sleep (WAIT_TIME_BETWEEN_TRACKS_MS);
			}
		}
	}

	public static void playClipAsync (AudioInputStream... pAISs) {
		JcUThread.startDaemonThread (JcUAudio.class, () -> {
			try {
				playClip (pAISs);
			} catch (final Exception e) {
				e.printStackTrace ();
			}
		});
	}

	public static void playClipAsync (InputStream... pISs) {
		JcUThread.startDaemonThread (JcUAudio.class, () -> {
			try {
				playClip (pISs);
			} catch (final Exception e) {
				e.printStackTrace ();
			}
		});
	}

	public static void playClipAsync (File... pFiles) {
		JcUThread.startDaemonThread (JcUAudio.class, () -> {
			try {
				playClip (pFiles);
			} catch (final Exception e) {
				e.printStackTrace ();
			}
		});
	}

}
