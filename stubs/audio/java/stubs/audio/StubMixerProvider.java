// STAND-IN, not part of the product: a javax.sound.sampled mixer provider for tests and tries on machines without an audio
// device. Put on the classpath for tests only (with META-INF/services/javax.sound.sampled.spi.MixerProvider).
package stubs.audio;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/** Stand-in mixer provider offering one silent mixer whose clips "play" for their real length. */
public class StubMixerProvider extends MixerProvider {

	@Override public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { StubMixer.INFO };
	}

	@Override public Mixer getMixer(final Mixer.Info pInfo) {
		if (pInfo == null || pInfo == StubMixer.INFO) return StubMixer.INSTANCE;
		throw new IllegalArgumentException("Unknown mixer " + pInfo);
	}
}
