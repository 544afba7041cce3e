/*
 * Each constant pairs a java.util.Date pattern, a java.time pattern and a locale. Its getters
 * build a fresh SimpleDateFormat or DateTimeFormatter on every call, and the format and parse
 * methods run one of those with null and empty input mapped to null. The static fields hold
 * ready-built SimpleDateFormat instances for fixed patterns, and each of those single instances is
 * shared by every caller that reads it.
 */
package jc.lib.lang.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.Locale;

/**
 * Enum containing many useful DateFormats.
 * The getters return a new formatter instance (SimpleDateFormat or DateTimeFormatter).
 * Note that using the getters may be less efficient and will induce a new instance on each function call.
 * If you want to improve performance then add a static private final field and assign to the getter return value and add a public access function if needed.
 */
public enum JcEDateFormats {

    // Some official formats:
    RFC822_MIME("EEE, dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH),

    /**
     * The semicolon closes the constant list; a new constant goes above it with both patterns and
     * a locale, as the constructor needs all three.
     */
    ;

    Object x  = DateTimeFormatter.RFC_1123_DATE_TIME;
    Object x2 = Locale.ENGLISH;

    public static final  String           FORMAT_DEFAULT                      = "yyyy-MM-dd HH:mm:ss";

    public static final SimpleDateFormat SCIENTIFIC_DATE                   = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat SCIENTIFIC                        = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat SCIENTIFIC_LONG                   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    public static final SimpleDateFormat SCIENTIFIC_FILE                   = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    public static final SimpleDateFormat JSON_FORMAT                       = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // TODO make locale aware
    public static final SimpleDateFormat JSON_FORMAT2                      = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Same object as SCIENTIFIC, not a copy, so any setting changed on one, such as its time zone,
     * shows on the other.
     */
    public static final SimpleDateFormat JSON_MATERIAL_FORMAT              = SCIENTIFIC;
    public static final SimpleDateFormat JSON_MATERIAL_SHORT_FORMAT        = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat GERMAN_DATE_FORMAT                = new SimpleDateFormat("dd.MM.yyyy");
    public static final SimpleDateFormat GERMAN_DATETIME_FORMAT            = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    public static final SimpleDateFormat GERMAN_DATETIMESEC_FORMAT         = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    public static final SimpleDateFormat GERMAN_DAYDATETIMESEC_FORMAT      = new SimpleDateFormat("EEE dd.MM.yyyy HH:mm:ss");
    /**
     * Braces and quoted letters are literal and a doubled quote prints one quote, so output has
     * the shape {d 'yyyy-MM-dd'}.
     */
    public static final SimpleDateFormat SQL_DATE_FORMAT                   = new SimpleDateFormat("{'d' ''yyyy-MM-dd''}");
    public static final SimpleDateFormat EXCEL_IMPORT_DATE_FORMAT_EN       = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    public static final SimpleDateFormat EXCEL_IMPORT_DATE_FORMAT_DE       = new SimpleDateFormat("dd-MMM-yyyy", Locale.GERMAN);
    public static final SimpleDateFormat CSV_EXCEL_EXPORT_FORMAT           = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public static final SimpleDateFormat BMW_FORMAT                        = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    public static final SimpleDateFormat DEFAULT_FORMAT                    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Seconds are the quoted literal 00, so formatting drops the real seconds.
     */
    public static final SimpleDateFormat iCal_Format                       = new SimpleDateFormat("yyyyMMdd'T'HHmm'00'");
    public static final SimpleDateFormat US_LONG                           = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    public static final SimpleDateFormat SAME_DAY_COMPARISON               = new SimpleDateFormat("yyyyMMdd"); // e.g. checking if events are on the same day.
    /**
     * Within quoted text a doubled quote yields one quote, so these three produce the escape forms
     * {d '...'}, {t '...'} and {ts '...'} with the date or time in place of the dots.
     */
    public static final SimpleDateFormat JPQL_DATE                         = new SimpleDateFormat("'{d '''yyyy-MM-dd'''}'");
    public static final SimpleDateFormat JPQL_TIME                         = new SimpleDateFormat("'{t '''HH:mm:ss.SSS'''}'");
    public static final SimpleDateFormat JPQL_TIMESTAMP                    = new SimpleDateFormat("'{ts '''yyyy-MM-dd HH:mm:ss.SSS'''}'");
    public static final SimpleDateFormat JPQL_DATE_SIMPLE                  = new SimpleDateFormat("yyyy-MM-dd");


    // Custom formats:
    public final String mJavaUtilDateFormat;
    public final String mJavaTimeFormat;
    public final Locale mLocale        ;

    private JcEDateFormats(final String pJavaUtilDateFormat, final String pJavaTimeFormat, final Locale pLocale) {
        this.mJavaUtilDateFormat = pJavaUtilDateFormat;
        this.mJavaTimeFormat     = pJavaTimeFormat;
        this.mLocale             = pLocale;
    }

    /**
     * Returns a new instance per call, so a caller can configure or keep it without affecting
     * other callers.
     */
    public SimpleDateFormat getFormatter_simpleDate() { return new SimpleDateFormat(mJavaUtilDateFormat, mLocale); }
    /**
     * ofPattern throws IllegalArgumentException if mJavaTimeFormat is not a valid java.time
     * pattern, so a bad pattern shows up on the first call, not when the enum loads.
     */
    public DateTimeFormatter getFormatter_dateTime() { return DateTimeFormatter.ofPattern(mJavaTimeFormat, this.mLocale); }

    /**
     * Formats using SimpleDateFormat
     */
    public String format(final Date pDate) {
        if (pDate == null) return null;
        final SimpleDateFormat sdf = getFormatter_simpleDate();
        final String ret            = sdf.format(pDate);
        return ret;
    }
    /**
     * Formats using DateTimeFormatter
     */
    public String format(final LocalDateTime pDate) {
        if (pDate == null) return null;
        final DateTimeFormatter dtf = getFormatter_dateTime();
        final String ret            = dtf.format(pDate);
        return ret;
    }

    /**
     * Null or empty text returns null; otherwise SimpleDateFormat.parse reads a date from the
     * start of the text and throws ParseException when none can be read, and text after the parsed
     * part may be left unread.
     */
    public Date parseToJavaUtilDate(final String pText) throws ParseException{
        if (pText == null          ) return null;
        if (pText.length() < 1) return null;

        final SimpleDateFormat sdf = getFormatter_simpleDate();
        final Date ret = sdf.parse(pText);
        return ret;
    }

    /**
     * Catches only ParseException, so a null result means null, empty or unparseable text, and
     * callers cannot tell these apart.
     */
    public Date parseToJavaUtilDate_safe(String pText) {
        try {
            return parseToJavaUtilDate(pText);
        } catch (final ParseException e) {
            return null;
        }
    }

    /**
     * Unlike the java.util variant this throws the unchecked DateTimeParseException when the text
     * does not match the whole pattern, and returns a TemporalAccessor that callers convert, for
     * example with LocalDateTime.from.
     */
    public TemporalAccessor parseToJavaTime(final String pText) {
        if (pText == null       ) return null;
        if (pText.length() < 1) return null;

        final DateTimeFormatter sdf = getFormatter_dateTime();
        final TemporalAccessor ret = sdf.parse(pText);
        return ret;
    }

}
