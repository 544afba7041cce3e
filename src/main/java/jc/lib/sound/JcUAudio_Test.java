/*
 * Placeholder entry point that only prints its own name.
 */
package jc.lib.sound;

public final class JcUAudio_Test {
	private JcUAudio_Test () {}

	public static void main (String... args) {
		System.out.println ("JcUAudio_Test.main()");
	}

}
