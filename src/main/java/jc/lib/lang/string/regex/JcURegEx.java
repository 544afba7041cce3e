package jc.lib.lang.string.regex;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jc.lib.lang.string.JcUString;

public class JcURegEx {

	public static final String EMAIL_INNER_PATTERN = "[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-\\+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})";
	public static final String EMAIL_PATTERN = "^" + EMAIL_INNER_PATTERN + "$";
	/**
	 * The outer parentheses make the whole address group 1, which is the group extract collects.
	 */
	public static final String EMAIL_GROUPED_PATTERN = "(" + EMAIL_INNER_PATTERN + ")"; //email in group
	public static final String JAVA_REGEX_CASEINSENSITIVE_FLAG = "(?i)"; //Java flag for making a regex case insensitive

	public static String findMatchesInDynamicPattern(String pPattern, String pTestString) {
		JcRegEx_DynamicPattern p = new JcRegEx_DynamicPattern(pPattern);
		return p.match(pTestString);
	}

	public static boolean matches(String pRegEx, String pTestString) {
		return matchesComplex(pRegEx, pTestString);
	}

	/**
	 * Uses find(), so a match anywhere in the text counts; anchor the pattern with ^ and $ to
	 * require a full match. Both null counts as a match, one null as none.
	 */
	public static boolean matchesComplex(String pRegEx, String pTestString) {
		if (pRegEx == null && pTestString != null)
			return false; //one is not null other is null => its not a match
		if (pRegEx != null && pTestString == null)
			return false; //one is not null other is null => its not a match
		if (pRegEx == null && pTestString == null)
			return true; //if both are null => it's a match

		Pattern pattern = Pattern.compile(pRegEx);
		Matcher regexMatcher = pattern.matcher(pTestString);
		return regexMatcher.find();
	}

	public static boolean matchesSimple(String pRegEx, String pTestString) {
		String simpleRegEx = convertSimpleUserRegExToJavaRegEx(pRegEx, true);
		return matchesComplex(simpleRegEx, pTestString);
	}

	@Deprecated //TODO make a converter (or a better matcher) from VBA like expressions to Regex. Format: [] = A list to choose from (similiar to regex), * = zero or more letters, ? = exactly one letter.
	public static boolean matchesVBA(String pRegEx, String pTestString) {
		String simpleRegEx = pRegEx;
		simpleRegEx = simpleRegEx.replace("*", "");
		return matchesComplex(simpleRegEx, pTestString);
	}

	public static String convertSimpleUserRegExToJavaRegEx(String pSimpleUserRegEx) {
		return convertSimpleUserRegExToJavaRegEx(pSimpleUserRegEx, false);
	}

	public static String convertSimpleUserRegExToJavaRegEx(String pSimpleUserRegEx, boolean pCaseInsensitive) {
		// The case-insensitive flag is only prepended when the input does not already contain it.
		// A null input throws here.
		String javaRegEx = pCaseInsensitive && !pSimpleUserRegEx.contains(JAVA_REGEX_CASEINSENSITIVE_FLAG) ? JAVA_REGEX_CASEINSENSITIVE_FLAG : "";
		// Each " OR " group becomes a run of lookaheads, so every word must occur, in any order.
		// Example: "a b OR c" gives "(?=.*a)(?=.*b)|(?=.*c)". Words are inserted unescaped and
		// keep any regex meaning.
		for (String group : pSimpleUserRegEx.trim().split(" OR ")) { //apply the same pattern for MUST HAVE WORD1 OR MUST HAVE WORD2 => result: group1 || group2, t_addMatches:group[must have all]					
			for (String word : group.split("\\s+")) //one or more whitespace chars as separator
				javaRegEx += "(?=.*" + word + ")"; //add the 'must have all words' to the right location.
			javaRegEx += "|"; //separate the groups with 'OR'
		} //now all entries are concatenated with 'OR' (|)
		// A trailing "|" would add an empty alternative that matches any text.
		if (javaRegEx.endsWith("|")) //cut off last '|'
			javaRegEx = javaRegEx.substring(0, javaRegEx.length() - 1);
		return javaRegEx;
	}

	/**
	 * Returns null for an invalid value or pattern. Only group(1) of each find is collected, so
	 * the pattern needs at least one capturing group.
	 */
	public static ArrayList<String> extract(String pValue, String pPattern) {
		if (!JcUString._isValidStr(pValue))
			return null;
		if (!JcUString._isValidStr(pPattern))
			return null;

		Pattern pattern = Pattern.compile(pPattern);
		Matcher matcher = pattern.matcher(pValue);

		final ArrayList<String> ret = new ArrayList<>();
		while (matcher.find())
			ret.add(matcher.group(1));
		return ret;
	}

	/**
	 * Main - for test purpose
	 */

	public static void main(String[] args) {
		test_extractEmailAddresses("Hello \"alex.m.sample@mail.example\" and nick_Xy@webmail.example, and maybe\n\neven take Alex Sample<Alex.MS.Sample@partner.corp.example> as a solution?>");

		if (Math.random() < 1.0)
			return;

		test_email("alex.m.sample@mail.example");
		test_email("alex.m.sample+test@mail.example"); //+ extension
		test_email("nick_Xy@webmail.example");
		test_email("Alexander.MS.Sample@partner.corp.example");
		test_email("a@b.me");
		test_email("a@b.m");
		test_email("4534alex.m.sample@mail.example");
		test_email("loz");
		test_email("loz@");
		test_email("loz@gmail");
		test_email("@gmail");
		test_email("@");
		test_email("@gmail.com");
		test_email("@gmail.com.de");
		test_email("@gmail.com.de.at");
		test_email("x@gmail.com.de.at");
		test_email("4534alex.m.sample@mail.example");

		System.out.println("M1: " + matches("", "Hallo!"));
		System.out.println("M2: " + matches("dsada", ""));

		test_findMatchesInDynamicPattern();
	}

	private static void test_email(String pEmail) {
		System.out.println("VALID:" + isValidEmail(pEmail) + "\t" + pEmail);
	}

	private static void test_findMatchesInDynamicPattern() {
		System.out.println(findMatchesInDynamicPattern("?_?_?_?_*_?.jpg", "21791_00ec6_0715_666_123_251lo.jpg"));
		System.out.println(findMatchesInDynamicPattern("?_?_?_*_?.jpg", "21831_1e31a_0715_021_123_874lo.jpg"));
		System.out.println(findMatchesInDynamicPattern("?_?_*_?.jpg", "21831_1e31a_0715_021_123_874lo.jpg"));
		System.out.println(findMatchesInDynamicPattern("*_?.jpg", "21831_1e31a_0715_021_123_874lo.jpg"));
	}

	@SuppressWarnings("unused")
	private static void test_convertSimpleUserRegExToJavaRegEx() {
		final String userPattern = "manowar power OR machinae sid";
		System.out.println("User: manowar power OR machinae sid");
		final String javaPattern = convertSimpleUserRegExToJavaRegEx("manowar power OR machinae sid", true);
		System.out.println("Java: " + javaPattern);

		test(javaPattern, "Manowar - Power of thy Sword - Triumph of Steel.mp3");
		test(javaPattern, "Machinae Supremacy - Through the Looking Glass - Redeemer.mp3");
		test(javaPattern, "Machinae Supremacy - Sid Icarus - Overworld.mp3");
	}

	private static void test(String pJavaPattern, String pTestString) {
		Pattern pattern = Pattern.compile(pJavaPattern);
		Matcher regexMatcher = pattern.matcher(pTestString);
		boolean foundMatch = regexMatcher.find();
		System.out.println();
		System.out.println("Test: " + pTestString);
		System.out.println("Pattern: " + pJavaPattern);
		System.out.println("Match: " + foundMatch);
		System.out.println("Matches JC: " + matches(pJavaPattern, pTestString));
		System.out.println("Matches JCC: " + matchesComplex(pJavaPattern, pTestString));
	}

	/**
	 * A null address gives false, because the pattern itself is never null.
	 */
	public static boolean isValidEmail(String pEmailAddress) {
		return matchesComplex(EMAIL_PATTERN, pEmailAddress);
	}

	private static void test_extractEmailAddresses(String pString) {
		final ArrayList<String> values = extract(pString, EMAIL_GROUPED_PATTERN);
		System.out.println(values.size() + " items found:");
		for (String string : values)
			System.out.println("\t" + string);

		System.out.println("Done.");
	}
}
