package jc.lib.container.coderewriter;

import java.util.ArrayList;

import jc.lib.lang.JcUClipboard;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringBuilder;

public class JcWrapperRewriter {
	/**
	 * Each of these four constants is compared against a trimmed line, so it must hold no leading
	 * or trailing whitespace.
	 */
	public static final String TODO 		 	= "// TODO Auto-generated method stub";
	public static final String RET_NULL  		= "return null;";
	public static final String RET_ZERO 		= "return 0;";
	public static final String RET_FALSE 		= "return false;";
	/**
	 * The leading tabs and spaces are kept in output, since generated lines are never trimmed.
	 */
	public static final String PREFIX 			= "\t\t\treturn     mList.";

	public static void main(String[] args) throws Exception {
		final var lines = JcUString._toLines(JcUClipboard.getContents());
		
		final ArrayList<String> out = new ArrayList<>();
		
		for (int i = 0; i < lines.length; i++) {
			final var line = lines[i].trim();
			if (line.equals(TODO) || line.equals(RET_NULL) || line.equals(RET_ZERO) || line.equals(RET_FALSE)) {
			} else out.add(line);			
			
			
			// This runs for dropped lines too; none of them ends in ") {", so they produce
			// nothing.
			final var additionalLine = getAdditionalLine(line);
			if (additionalLine != null) out.add(additionalLine);
		}
		
		 
		for (int i = 0; i < 10; i++) System.out.println();
		for (String o : out) if(o.trim().length() > 0) System.out.println(o);
		System.out.println("// Done.");
	}
	
	private static boolean isMethodline(String pLine) {
		// Only the line ending matters, so a trimmed "if (x) {" is also treated as a method
		// header.
		if (!pLine.endsWith(") {")) return false;
		
		return true;
	}
	
	private static String getAdditionalLine(String pLine) {
		if (!isMethodline(pLine)) return null;
		
		final int bracket1pos = pLine.indexOf("(");
		if (bracket1pos < 0) return null;
		
		final int bracket2pos = pLine.indexOf(")", bracket1pos);
		if (bracket2pos < 0) return null;
		
		// The search goes backwards from the opening bracket, so the name runs from the last space
		// before "(" up to "(". For "public T getItem(final int pIndex) {" that gives "getItem".
		final int spacePos = pLine.lastIndexOf(" ", bracket1pos);
		if (spacePos < 0) return null;
		
		final String methodName = pLine.substring(spacePos+1, bracket1pos);
		
		final String methodParams = pLine.substring(bracket1pos+1, bracket2pos);
		// Each parameter is split on spaces and its last token is kept. "final int pIndex" yields
		// "pIndex", giving "return     mList.getItem(pIndex);". With no parameters the one element
		// is the empty string.
		final String[] args = methodParams.split(", ");
		final String[] varNames = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			final var splits = args[i].split(" ");
			varNames[i] = splits[splits.length-1];
		}		
		
		final String ret = new StringBuilder().append(PREFIX).append(methodName).append("(").append(JcUStringBuilder.buildFromArray(",   ", varNames)).append(");").toString(); 
		return ret;
	}
}
