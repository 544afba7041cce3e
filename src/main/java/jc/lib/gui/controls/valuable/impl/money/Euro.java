package jc.lib.gui.controls.valuable.impl.money;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Euro amount; parses "12,34", "12.34", "-3,5" or "7 €" into cents. */
public class Euro extends MoneyValue {
	private static final Pattern PATTERN = Pattern.compile("(-?)(\\d+)(?:[.,](\\d{1,2}))?\\s*(?:€|EUR)?", Pattern.CASE_INSENSITIVE);

	public Euro(final long pCents) {
		super(pCents);
	}

	/** @throws NumberFormatException if the text is no amount */
	public Euro(final String pText) throws NumberFormatException {
		super(parseCents(pText));
	}

	private static long parseCents(final String pText) throws NumberFormatException {
		if (pText == null) throw new NumberFormatException("null is no amount");
		final Matcher m = PATTERN.matcher(pText.trim());
		if (!m.matches()) throw new NumberFormatException("'" + pText + "' is no amount");
		final long whole = Long.parseLong(m.group(2));
		final String frac = m.group(3);
		final long cents = frac == null ? 0 : frac.length() == 1 ? Long.parseLong(frac) * 10 : Long.parseLong(frac);
		try {
			final long ret = Math.addExact(Math.multiplyExact(whole, 100L), cents);
			return m.group(1).isEmpty() ? ret : -ret;
		} catch (final ArithmeticException e) {
			throw new NumberFormatException("'" + pText + "' is too large");
		}
	}

	@Override protected String getCurrencySign() {
		return "€";
	}
}
