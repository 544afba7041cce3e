package jc.lib.lang.date;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date helpers: current year, HTML/HTTP formats, parsing with all known formats. */
public final class JcUDate {

	/** Formats tried by {@link #tryParseAll(String, Date)}, longest first. */
	private static final SimpleDateFormat[] PARSE_FORMATS = { //
			JcEDateFormats.SCIENTIFIC_LONG, JcEDateFormats.JSON_FORMAT, JcEDateFormats.JSON_FORMAT2, JcEDateFormats.SCIENTIFIC, JcEDateFormats.SCIENTIFIC_FILE, JcEDateFormats.SCIENTIFIC_DATE, //
			JcEDateFormats.GERMAN_DAYDATETIMESEC_FORMAT, JcEDateFormats.GERMAN_DATETIMESEC_FORMAT, JcEDateFormats.GERMAN_DATETIME_FORMAT, JcEDateFormats.GERMAN_DATE_FORMAT, //
			JcEDateFormats.US_LONG, JcEDateFormats.EXCEL_IMPORT_DATE_FORMAT_EN, JcEDateFormats.EXCEL_IMPORT_DATE_FORMAT_DE, JcEDateFormats.CSV_EXCEL_EXPORT_FORMAT, //
			JcEDateFormats.iCal_Format, JcEDateFormats.RFC822_MIME.getFormatter_simpleDate(), //
	};

	private JcUDate() {}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** yyyy-MM-dd, as used by HTML date inputs */
	public static DateFormat createDateLocalFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	/** yyyy-MM-dd'T'HH:mm, as used by HTML datetime-local inputs */
	public static DateFormat createDateTimeLocalFormat() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
	}

	/** RFC 1123 date as used in HTTP headers, in GMT */
	public static DateFormat createHttpFormat() {
		final SimpleDateFormat ret = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		ret.setTimeZone(TimeZone.getTimeZone("GMT"));
		return ret;
	}

	/** Tries each known format on the whole text; returns pDefault if none matches. */
	public static Date tryParseAll(final String pText, final Date pDefault) {
		if (pText == null) return pDefault;
		final String text = pText.trim();
		if (text.isEmpty()) return pDefault;
		for (final SimpleDateFormat f : PARSE_FORMATS) {
			final SimpleDateFormat sdf = (SimpleDateFormat) f.clone();
			sdf.setLenient(false);
			final ParsePosition pos = new ParsePosition(0);
			final Date d = sdf.parse(text, pos);
			if (d != null && pos.getIndex() == text.length()) return d;
		}
		return pDefault;
	}
}
