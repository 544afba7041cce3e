package jc.lib.io.encoding;

import java.util.ArrayList;
import java.util.Base64;
import java.util.function.Function;

import jc.lib.lang.JcUClipboard;
import jc.lib.lang.string.JcUString;

/**
 * Encodes bytes to standard Base64 text with '=' padding, using the usual 64-character alphabet.
 * main decodes Base64 text taken from the clipboard with the JDK decoder and prints it. The test
 * helpers run a list of string functions on sample strings and compare each function's output with
 * the first function's output.
 */
public class JcUBase64 {
	// Mapping table from 6-bit nibbles to Base64 characters.
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	public static String encode( byte[] pBuffer ) {
		if (pBuffer == null)
			return null;
		final int size = pBuffer.length;

		////////////////////////////////////////////////////////////////////////////////////////////////////
		// every block of 3 input bytes is turned into 4 characters of 6 bits each
		final char[] ar						= new char[((size + 2) / 3) * 4];
		int a = 0;
		int i = 0;
		while (i < size) { // iterate over blocks of 3 bytes
			byte b0		= pBuffer[i++];// input 1
			// Missing bytes in the last group are treated as zero, and the characters they produce
			// are replaced with '=' after the loop.
			byte b1		= (i < size) ? pBuffer[i++] : (byte) 0; // input 2
			byte b2		= (i < size) ? pBuffer[i++] : (byte) 0; // input 3
			int mask	= 0b00111111;// 0x3F
			// b0 is sign-extended by the shift, but the mask keeps only the low 6 bits. b1 and b2
			// are masked with 0xFF before their right shifts so that sign bits do not leak into
			// the result.
			ar[a++] = ALPHABET[(b0 >> 2) & mask];
			ar[a++] = ALPHABET[((b0 << 4) | ((b1 & 0xFF) >> 4)) & mask];
			ar[a++] = ALPHABET[((b1 << 2) | ((b2 & 0xFF) >> 6)) & mask];
			ar[a++] = ALPHABET[b2 & mask];
		}
		// replace the characters produced by the zero padding with '='
		switch (size % 3) {
		case 1:
			ar[--a] = '=';
		case 2:
			ar[--a] = '=';
		default:
		}
		return new String(ar);
	}

	public static void main(String[] args) {
		final String content2	= JcUClipboard.getContents();
		final String content	= JcUString._toLine(content2);

		final byte[] result = java.util.Base64.getDecoder().decode(content);
		// The decoded bytes are turned into text with the platform default charset.
		final String resultString = new String(result);
		System.out.println("IN: "+content);
		System.out.println("==============================================================");
		System.out.println("==============================================================");
		System.out.println("==============================================================");
		System.out.println(resultString);
		System.exit(0);

		final ArrayList<Function<String, String>> functions = new ArrayList<Function<String, String>>();
		functions.add(s -> JcUBase64.encode(s.getBytes()));
		functions.add(s -> new String(Base64.getEncoder().encode(s.getBytes())));

		final ArrayList<String> testStrings = new ArrayList<String>();
		testStrings.add("Hello World!");
		testStrings.add("");
		testStrings.add("dfedbt7iefefe9er89zne0frehf7e9f");
		testStrings.add("Newer version available:\r\n" + "Current version: JC System Overwatch v1.3.7 RC (2023-06-11)\r\n" + "Newer version: JC System Overwatch v1.2.5 RC (2023-03-15)\r\n" + "No newer app version available.\r\n");

		testFunctionsOn(functions, testStrings);
	}

	private static void testFunctionsOn( ArrayList<Function<String, String>> pFunctions, ArrayList<String> pTestStrings ) {
		for (final String ts : pTestStrings) {
			testFunctionsOn(pFunctions, ts);
		}
	}

	/**
	 * The first function is the reference. Any later function whose result differs stops the run
	 * with an IllegalStateException naming both functions.
	 */
	private static void testFunctionsOn( ArrayList<Function<String, String>> pFunctions, String pTestString ) {
		if (pFunctions == null || pFunctions.size() < 1)
			return;
		final Function<String, String> function1 = pFunctions.get(0);
		final String result1 = function1.apply(pTestString);
		for (int i = 1; i < pFunctions.size(); i++) {
			final Function<String, String> function2 = pFunctions.get(i);
			final String result2 = function2.apply(pTestString);
			if (!JcUString._equals(result1, result2))
				throw new IllegalStateException("Results are different:" + "\n\t" + result1 + "\n\t" + result2 + "\nCausing functions:\n\t" + pFunctions.get(0) + "\n\t" + function2);
			System.out.println("OK" + ":\n\t" + result1 + "\n\t" + result2);
		}
	}
}
