package jc.lib.lang.string;

import java.util.function.Function;

import jc.lib.lang.lambdas.JcULambda;

/**
 * Static join helpers. Each method defines its own result for null and empty input.
 */
public class JcUStringBuilder {
	public static final String INDICATE_NULL = "[ LIST = null ]";
	public static final String INDICATE_EMPTY = "[ LIST is empty ]";

	private JcUStringBuilder() {}


	/**
	 * An Iterable has no size, so emptiness is detected by looping over it.
	 */
	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final JcULambda.JcLambda_TrU<Tin, String> pToStringLambda, final String pReturnForNull, final String pReturnForEmpty) {
		if (pItems == null) {
			return pReturnForNull;
		}
		boolean empty = true;
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final Tin i : pItems) {
			final String title = pToStringLambda.run(i);
			// + "" turns a null title into "null".
			sb.appendItem(title + "");
			empty = false;
		}
		if (empty) {
			return pReturnForEmpty;
		}
		return sb.toString();
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final JcULambda.JcLambda_TrU<Tin, String> pToStringLambda) {
		// null input gives null; empty input gives "".
		return buildFromIterable(pSeparator, pItems, pToStringLambda, null, "");
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems, final String pReturnForNull, final String pReturnForEmpty) {
		final JcULambda.JcLambda_TrU<Tin, String> pResolver = new JcULambda.JcDefaultResolver<>();
		return buildFromIterable(pSeparator, pItems, pResolver, pReturnForNull, pReturnForEmpty);
	}

	public static <Tin> String buildFromIterable(final String pSeparator, final Iterable<Tin> pItems) {
		return buildFromIterable(pSeparator, pItems, null, "");
	}

	/**
	 * Unlike buildFromArray(String, int...), empty input is not short-circuited; it goes through
	 * JcStringBuilder.
	 */
	public static String buildFromIntArray(final String pSeparator, final int[] pItems) {
		if (pItems == null) {
			return null;
		}

		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final int item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. If *pItems* is empty, "" will be returned. */
	public static String buildFromArray(final String pSeparator, final byte... pItems) {
		if (pItems == null) {
			return null;
		}
		if (pItems.length < 1) {
			return "";
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final byte item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. If *pItems* is empty, "" will be returned. */
	public static String buildFromArray(final String pSeparator, final short... pItems) {
		if (pItems == null) {
			return null;
		}
		if (pItems.length < 1) {
			return "";
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final short item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. If *pItems* is empty, "" will be returned. */
	public static String buildFromArray(final String pSeparator, final int... pItems) {
		if (pItems == null) {
			return null;
		}
		if (pItems.length < 1) {
			return "";
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final int item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. If *pItems* is empty, "" will be returned. */
	public static String buildFromArray(final String pSeparator, final long... pItems) {
		if (pItems == null) {
			return null;
		}
		if (pItems.length < 1) {
			return "";
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final long item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. If *pItems* is empty, "" will be returned. */
	public static String buildFromArray(final String pSeparator, final float... pItems) {
		if (pItems == null) {
			return null;
		}
		if (pItems.length < 1) {
			return "";
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final float item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. If *pItems* is empty, "" will be returned. */
	public static String buildFromArray(final String pSeparator, final double... pItems) {
		if (pItems == null) {
			return null;
		}
		if (pItems.length < 1) {
			return "";
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final double item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. If *pItems* is empty, "" will be returned. */
	public static String buildFromArray(final String pSeparator, final char... pItems) {
		if (pItems == null) {
			return null;
		}
		if (pItems.length < 1) {
			return "";
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final char item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. If *pItems* is empty, "" will be returned. */
	public static String buildFromArray(final String pSeparator, final boolean... pItems) {
		if (pItems == null) {
			return null;
		}
		if (pItems.length < 1) {
			return "";
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final boolean item : pItems) {
			sb.appendItem(item + "");
		}
		return sb.toString();
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. */
	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final Object... pItems) {
		// Empty input is not special-cased here, only null.
		return buildFromArray(pSeparator, new JcULambda.JcDefaultResolver<>(), pItems);
	}

	/** @return all values joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. */
	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final String... pItems) {
		// The cast is needed: without it the call would resolve to this String... overload again
		// and recurse forever.
		return buildFromArray(pSeparator, (Object[])pItems);
	}

	/** @return all values, converted by *pToStringLambda*, joined by *pSeparator*.<br>
	 *         If *pItems* is null, *null* will be returned. */
	@SafeVarargs
	public static String buildFromArray(final String pSeparator, final JcULambda.JcLambda_TrU<Object, String> pToStringLambda, final Object... pItems) {
		if (pItems == null) {
			return null;
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final Object i : pItems) {
			final String title = pToStringLambda.run(i);
			// A null title is passed on as is, unlike buildFromIterable, which turns it into
			// "null".
			sb.appendItem(title);
		}
		return sb.toString();
	}
	@SafeVarargs
	public static <T> String buildFromArrayGen(final String pSeparator, final Function<T, String> pToStringLambda, final T... pItems) {
		if (pItems == null) {
			return null;
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final T i : pItems) {
			final String title = pToStringLambda.apply(i);
			sb.appendItem(title);
		}
		return sb.toString();
	}
	public static <T> String buildFromArrayGen2(final String pSeparator, final JcULambda.JcLambda_TrU<T, String> pToStringLambda, final Iterable<T> pItems) {
		if (pItems == null) {
			return null;
		}
		final JcStringBuilder sb = new JcStringBuilder(pSeparator);
		for (final T i : pItems) {
			final String title = pToStringLambda.run(i);
			sb.appendItem(title);
		}
		return sb.toString();
	}

	/** returns the last *pChars* characters of *pSB* */
	public static String getLimitedString(final StringBuilder pSB, final int pChars) {
		if (pSB == null) {
			return null;
		}
		final int sbLen = pSB.length();
		// pChars larger than the length is clamped; zero or negative gives "".
		final int max = Math.min(pChars, sbLen);
		if (max < 1) {
			return "";
		}
		final char[] ret = new char[max];
		try {
			// Copies the tail. Example: length 10 and pChars 4 copy indices 6..9.
			pSB.getChars(sbLen - max, sbLen, ret, 0);
		}catch(final Exception e) {
			e.printStackTrace();
			System.out.println("ssss");
		}
		return new String(ret);
	}


	public static boolean startsWith(final StringBuilder pSB, final String pPrefix) {
		// True only if the first occurrence is at 0. An empty prefix is found at 0, so it returns
		// true.
		if (pSB.indexOf(pPrefix)==0) return true;
		return false;
	}
	public static boolean endsWith(final StringBuilder pSB, final String pSuffix) {
		// The length check comes first, so a longer suffix returns false. Example: "abcab" with
		// "ab": lastIndexOf 3 == 5 - 2.
		if ((pSB.length() >= pSuffix.length()) && ( pSB.lastIndexOf(pSuffix) == (pSB.length() - pSuffix.length()) ) ) return true;
		return false;
	}

}
