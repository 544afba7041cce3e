package jc.lib.sound;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Needs an audio output device; without hardware the stand-in of stubs/audio must be on the test classpath. */
class JcUAudioTest {

	private static AudioInputStream sine(final int pMillis) {
		final float rate = 8000;
		final int frames = (int) (rate * pMillis / 1000);
		final byte[] b = new byte[frames * 2];
		for (int i = 0; i < frames; i++) {
			final short s = (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000);
			b[2 * i] = (byte) s;
			b[2 * i + 1] = (byte) (s >> 8);
		}
		return new AudioInputStream(new ByteArrayInputStream(b), new AudioFormat(rate, 16, 1, true, false), frames);
	}

	@Test void playsClipsInSequenceUntilTheirEnd(@TempDir final Path pDir) throws Exception {
		final File wav = pDir.resolve("beep.wav").toFile();
		AudioSystem.write(sine(150), AudioFileFormat.Type.WAVE, wav);
		final ByteArrayOutputStream au = new ByteArrayOutputStream();
		AudioSystem.write(sine(100), AudioFileFormat.Type.AU, au);

		final long t0 = System.nanoTime();
		JcUAudio.playClip(sine(200));
		JcUAudio.playClip(wav, wav);
		JcUAudio.playClip(new ByteArrayInputStream(au.toByteArray()));
		final long ms = (System.nanoTime() - t0) / 1_000_000;
		assertTrue(ms >= 200 + 150 + 150 + 100, "blocks for the clips' length: " + ms);
	}

	@Test void listenerWaitsForStop() throws Exception {
		final JcLineListener l = new JcLineListener();
		try (Clip clip = AudioSystem.getClip()) {
			clip.addLineListener(l);
			clip.open(sine(50));
			final Thread t = new Thread(() -> {
				try {
					l.waitUntilDone();
				} catch (final InterruptedException e) {
					return;
				}
			});
			t.start();
			l.update(new LineEvent(clip, LineEvent.Type.START, 0));
			t.join(200);
			assertTrue(t.isAlive(), "START does not end the wait");
			clip.start();
			t.join(2000);
			assertFalse(t.isAlive(), "STOP ends the wait");
		}
	}
}
