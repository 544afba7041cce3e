package jc.lib.io.textencoded;

import java.util.HashSet;

import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcStringBuilder;
import jc.lib.lang.variable.JcUArray;
import jc.lib.math.JcUMath_Distribution;

/**
 * Assembles random sentences from templates, attributes and nouns.
 */
public class JcUInsultGenerator {

	private JcUInsultGenerator() {}

	public static final String TAG_ATTRIBUTE = "%%attribute%%";
	public static final String TAG_NOUN = "%%noun%%";
	public static final String TAG_ALL_IN = "%%all_in%%";
	public static final String[] ALL_TAGS = { TAG_ATTRIBUTE, TAG_NOUN, TAG_ALL_IN };

	public static final String[] GOODBYE = {
			"Yeah go fuck off, " + TAG_ALL_IN + "!",
			"Fuck off, " + TAG_ALL_IN + "!",
			"Please don't ever come back here again, " + TAG_ALL_IN + ".",
			"I hope to see you never again, " + TAG_ALL_IN + ".",
			"Go die someplace sad, you " + TAG_ALL_IN + ".",
			"Go back to eating yellow snow, you " + TAG_ALL_IN + ".",
			"Go find some business elsewhere, you " + TAG_ALL_IN + ".",
			"Go die a painful death, " + TAG_ALL_IN + ".",
	};

	public static final String[] INSULTS = {
			"Eat shit, " + TAG_ALL_IN + "!",
			"Please do us all a favor, shoot yourself in the head, " + TAG_ALL_IN + "!",
			"You " + TAG_ALL_IN + ".",
			"I hope you die a slow and painful death, " + TAG_ALL_IN + ".",
			"If I was such a " + TAG_ALL_IN + " like you, I'd kill myself.",
			"I wonder how someone can be as stupid as you and still consider yourself a human being, you " + TAG_ALL_IN + ".",
			"I hope to never see you again, you " + TAG_ALL_IN + ".",
			"You " + TAG_ALL_IN + ", go take your " + TAG_ATTRIBUTE + " " + TAG_ALL_IN + " shit somewhere else.",
	};

	public static final String[][] SENTENCES = { GOODBYE, INSULTS };

	// backslashes separate word parts; they are removed in the output

	public static final String[] ATTRIBUTES = {
			"bloody",
			"cheap",
			"cock\\suck\\ing",
			"dirty",
			"filthy",
			"fuck\\ing",
			"ghetto",
			"gimpy",
			"impotent",
			"mother\\fuck\\ing",
			"putrid",
			"stupid",
			"retarded",
			"worn",
	};
	public static final String[] NOUNS = {
			"ass",
			"ass fucker",
			"asshole",
			"bastard",
			"bigot",
			"bitch",
			"camel fuck\\er",
			"crack nigger",
			"crack whore",
			"cretin",
			"cock\\suck\\er",
			"cock",
			"cunt",
			"dork",
			"goat fuck\\er",
			"harlot",
			"hobo",
			"idiot",
			"ignoramus",
			"imbecile",
			"joke of nature",
			"moron",
			"mother\\fucker",
			"piece of shit",
			"pussy",
			"simpleton",
			"strumpet",
			"skank",
			"slut",
			"tramp",
			"whore",
			"wretch",
	};

	/**
	 * Word parts that may be repeated within one sentence.
	 */
	public static final String[] ALWAYS_ALLOWED_SYLLABLES = {
			"er",
			"ing",
	};


	// ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ## //

	public static String[] split(final String pString) {
		// Splits on either a backslash or a space, so "a\\b c" yields "a", "b" and "c". The parts
		// are then checked for repeats.
		return pString.split("(\\\\| )");
	}

	public static String toClean(final String pString) {
		return pString.replace("\\", "");
	}

	private static String getRandomFrom(final String[] pArray) {
		// Math.random() is in [0, 1), so the index stays within 0 to length - 1. An empty array
		// throws.
		return pArray[(int) (Math.random() * pArray.length)];
	}

	private static String getCleanRandom(final String[] pArray) {
		return toClean(getRandomFrom(pArray));
	}

	/** Avoids repeating words! */
	public static String getFull(final String[] pArray) {
		// The used-word set is local, so repeats are avoided within one sentence only.
		final HashSet<String> usedWordsLC = new HashSet<>();

		String ret = getRandomFrom(pArray);
		// TAG_ALL_IN must be expanded first because it produces the attribute and noun tags filled
		// by the next two passes. Each pass fills one tag and is reapplied until nothing changes.
		ret = JcUObject._reapplyUntilNoChange(ret, i -> replaceAllIn(i));
		ret = JcUObject._reapplyUntilNoChange(ret, i -> replaceOne(i, TAG_ATTRIBUTE, ATTRIBUTES, usedWordsLC));
		ret = JcUObject._reapplyUntilNoChange(ret, i -> replaceOne(i, TAG_NOUN, NOUNS, usedWordsLC));
		return ret.replace(" +", " ");
	}

	private static String replaceAllIn(final String pString) {
		final JcStringBuilder sb = new JcStringBuilder(" ");
		final int cycles = (int) JcUMath_Distribution.randomSqrtBased(7);
		// The loop bounds are inclusive, so there is always at least one group with at least one
		// tag.
		for (int i = 0; i <= cycles; ++i) {
			final int attributeOrNoun = (int) JcUMath_Distribution.randomSqrtBased(5);
			final String placeHolder = attributeOrNoun == 0 ? TAG_ATTRIBUTE : TAG_NOUN;
			final int words = (int) JcUMath_Distribution.randomSqrtBased(7);
			for (int k = 0; k <= words; ++k) {
				sb.appendItem(placeHolder);
			}
		}
		// Guarantees the expansion ends with a noun, even when the last group drew attributes.
		if (!sb.toString().endsWith(TAG_NOUN)) {
			sb.appendItem(TAG_NOUN);
		}
		return pString.replace(TAG_ALL_IN, sb.toString());
	}

	private static String replaceOne(final String pString, final String pFindOnce, final String[] pWordlist, final HashSet<String> pUsedWordsLC) {
		int counter = 0;
		do {
			final String infix = getRandomFrom(pWordlist);
			if (canUseWord_register(infix, pUsedWordsLC)) {
				// replaceFirst treats the tag as a regex; the percent signs in the tags are not
				// special characters.
				return pString.replaceFirst(pFindOnce, toClean(infix));
			}
		} while (++counter <= 100);
		final String infix = getRandomFrom(pWordlist);
		return pString.replaceFirst(pFindOnce, toClean(infix));
	}

	/** checks each part to be used and registers the parts if the word can be used */
	private static boolean canUseWord_register(final String pWord, final HashSet<String> pUsedWordsLC) {
		final String[] lowerWordParts = split(pWord.toLowerCase());
		// All parts are checked before any are registered, so a rejected word leaves the set
		// untouched. The always-allowed parts are skipped in the check only.
		for (final String lwp : lowerWordParts) {
			if (JcUArray._contains(ALWAYS_ALLOWED_SYLLABLES, lwp)) continue;
			if (pUsedWordsLC.contains(lwp)) return false;
		}
		for (final String lwp : lowerWordParts) {
			pUsedWordsLC.add(lwp);
		}
		return true;
	}


	// ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ## //

	public static String getInsult() {
		return getFull(INSULTS);
	}

	public static String getGoodbye() {
		return getFull(GOODBYE);
	}


	// ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ##   ## //

	public static void main(final String[] pArgs) {
		System.out.println("Attributes:");
		for (int i = 0; i < 10; ++i) {
			System.out.println("\t" + getCleanRandom(ATTRIBUTES));
		}
		System.out.println("Nouns:");
		for (int i = 0; i < 10; ++i) {
			System.out.println("\t" + getCleanRandom(NOUNS));
		}
		System.out.println("20 goodbyes:");
		for (int i = 0; i < 20; ++i) {
			System.out.println("\t" + (i + 1) + "\t" + getGoodbye());
		}
		System.out.println("20 insults:");
		for (int i = 0; i < 20; ++i) {
			System.out.println("\t" + (i + 1) + "\t" + getInsult());
		}
		{
			for (int i = 0; i < 10; ++i) {
				System.out.println();
			}
			System.out.println("Benchmarking app, lasts ~1 minute...");
			for (int i = 0; i < 1_000_000; ++i) {
				getFull(GOODBYE);
				getFull(INSULTS);
			}
			System.out.println("Benchmark complete.");
		}
		System.out.println("All done.");
	}

}
