/*
 * Prints copies of a code template with its boolean type names swapped for each of nine types,
 * including boolean itself, so that repetitive per-type methods can be pasted in.
 */
package jc.lib.util;

public class JcTextGenerator {
	public static void main (String[] args) {
		String text = "public ArrayList<Boolean> toBooleanRArrayList() {\r\n" +
				"\t\treturn JcUArray._toBooleanRArrayList(mValue);\r\n" +
				"\t}";
		generateTypes (text);
	}

	private static void generateTypes (String pText) {
		generateText (pText, "boolean", "boolean", "Boolean", "Boolean");
		generateText (pText, "boolean", "byte", "Boolean", "Byte");
		generateText (pText, "boolean", "short", "Boolean", "Short");
		generateText (pText, "boolean", "int", "Boolean", "Integer");
		generateText (pText, "boolean", "long", "Boolean", "Long");
		generateText (pText, "boolean", "float", "Boolean", "Float");
		generateText (pText, "boolean", "double", "Boolean", "Double");
		generateText (pText, "boolean", "String", "Boolean", "String");
		generateText (pText, "boolean", "Date", "Boolean", "Date");
	}

	private static void generateText (String pText, String pFind1, String pNew1, String pFind2, String pNew2) {
		String text = pText;
		text = text.replace (pFind1, pNew1);
		// The lowercase replace runs first. With the shown template only this capitalized pass
		// changes anything: for example, int/Integer yields ArrayList<Integer>,
		// toIntegerRArrayList and _toIntegerRArrayList.
		text = text.replace (pFind2, pNew2);
		System.out.println (text);

	}
}
