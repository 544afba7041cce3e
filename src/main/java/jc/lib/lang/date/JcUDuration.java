/*
 * Turns durations into text in three styles: fixed h:mm:ss or h:mm strings from a millisecond
 * count, a unit-by-unit string whose units are picked by tri-states or by a unit list, and
 * toStringRev, which takes its units from a JcTimeUnitConfig. The unit-list overload converts its
 * list to tri-states and ends in the nine-state formatter, which peels units off a running
 * remainder from years down to nanoseconds. toStringRev does the same by subtracting from a copied
 * Duration. A main method prints sample output for one large duration.
 */
package jc.lib.lang.date;

import java.time.Duration;
import java.util.Date;

import jc.lib.lang.JcETriState;
import jc.lib.lang.variable.JcUArray;

public class JcUDuration {

    /**
     * The Date's epoch milliseconds become the duration's length, so a Date is read as time
     * elapsed since the epoch; null gives null.
     */
    public static Duration ofDate(final Date pDate) {
        if (pDate == null)
            return null;
        return Duration.ofMillis(pDate.getTime());
    }

    /**
     * Integer division truncates toward zero, so 3_725_999 ms gives 3725 s and prints 1:02:05.
     * Hours never roll into days, so 90_000 s prints 25:00:00, and -500 ms truncates to 0 s and
     * prints without a sign.
     */
    public static String formatDuration(final long pMilliseconds) {
        final long secondsIn = pMilliseconds / 1000;
        final long absSeconds = Math.abs(secondsIn);
        final Long hours = absSeconds / 3_600l;
        final Long minutes = (absSeconds % 3_600l) / 60l;
        final Long seconds = (absSeconds % 60l);

        final String positive = String.format(
                "%d:%02d:%02d",
                hours,
                minutes,
                seconds);

        final String ret = (secondsIn < 0 ? "-" : "") + positive;
        return ret;
    }

    public static String formatDuration(final Duration pDuration) {
        // Only whole seconds pass through, and Duration.getSeconds floors for negatives, so a
        // duration of minus half a second prints -0:00:01.
        return formatDuration(pDuration.getSeconds() * 1000);
    }

    /**
     * Same truncation and sign rule as formatDuration(long), with the seconds dropped, so
     * 3_725_999 ms prints 1:02.
     */
    public static String formatDurationHoursMinutes(final long pMilliseconds) {
        final long secondsIn  = pMilliseconds / 1000;
        final long absSeconds = Math.abs(secondsIn);
        final Long hours      = absSeconds / 3_600l;
        final Long minutes    = (absSeconds % 3_600l) / 60l;

        final String positive = String.format(
                "%d:%02d",
                hours,
                minutes);

        final String ret = (secondsIn < 0 ? "-" : "") + positive;
        return ret;
    }

    /**
     * Prints every unit set to TRUE.
     * Units set to DEFAULT that lie between the first and the last TRUE unit are printed as well.
     */
    public static String formatDuration(final Duration pDuration,
            JcETriState pYears,
            JcETriState pMonths,
            JcETriState pDays,
            JcETriState pHours,
            JcETriState pMinutes,
            JcETriState pSeconds,
            JcETriState pMillis,
            JcETriState pMicros,
            JcETriState pNanos) {
        if (pDuration == null)
            return null;

        // Index 0 is years and 8 is nanoseconds; the unit blocks below read fixed indices in this
        // order.
        final JcETriState[] states = { pYears, pMonths, pDays, pHours, pMinutes, pSeconds, pMillis, pMicros, pNanos };
        int indexFromBottom = -1;
        int indexFromTop    = -1;
        for (int i = 0; i < states.length; i++) {
            if (states[i] == JcETriState.TRUE) {
                indexFromBottom = i;
                break;
            }
        }
        // Without any TRUE entry the result is empty, even when DEFAULT entries exist.
        if (indexFromBottom == -1)
            return ""; // no unit set suitable.
        for (int i = states.length - 1; i >= 0; i--) {
            if (states[i] == JcETriState.TRUE) {
                indexFromTop = i;
                break;
            }
        }
        // DEFAULT entries inside the span of TRUE entries switch on and the others stay off; with
        // hours and seconds TRUE and minutes DEFAULT, minutes are printed too.
        for (int i = indexFromBottom; i <= indexFromTop; i++) {
            if (states[i] == JcETriState.DEFAULT) {
                states[i] = JcETriState.TRUE;
            }
        }

        final long secondsIn  = pDuration.getSeconds();
        // unitsLeft is the seconds not yet assigned to a printed unit. Each enabled block takes
        // the whole units that fit and keeps the remainder, so units that are off pass their
        // seconds down: 3725 s with only minutes and seconds on gives 62m 05s.
        long           unitsLeft = Math.abs(secondsIn); // TODO clear up (ms and ns)
        final StringBuilder sb = new StringBuilder();

        // ----------------------------------------------------------------------------------------------------------------------------------------------
        if (states[0] == JcETriState.TRUE) {
            // A year is fixed at 365 days and a month below at 30 days, so years and months are
            // fixed approximations that do not follow the calendar.
            final long  fac   = 31_536_000L;
            final Long amount = unitsLeft / fac; // no table should be responsible of handling years. use internal datetimestuffs. years and months are not constant!
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            sb.append(String.format("%d", amount) + "y ");
        }
        if (states[1] == JcETriState.TRUE) {
            final long  fac   = 2_592_000L;
            final Long amount = unitsLeft / fac;
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            sb.append(String.format("%02d", amount) + "m ");
        }
        if (states[2] == JcETriState.TRUE) {
            final long  fac   = 86_400L;
            final Long amount = unitsLeft / fac;
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            sb.append(String.format("%02d", amount) + "d ");
        }
        if (states[3] == JcETriState.TRUE) {
            final long  fac   = 3_600L;
            final Long amount = unitsLeft / fac;
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            sb.append(String.format("%02d", amount) + "h ");
        }
        if (states[4] == JcETriState.TRUE) {
            final long  fac   = 60L;
            final Long amount = unitsLeft / fac;
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            // %02d pads to at least two digits but prints wider values in full, as in 62m.
            sb.append(String.format("%02d", amount) + "m ");
        }
        if (states[5] == JcETriState.TRUE) {
            final long  fac   = 1L;
            final Long amount = unitsLeft / fac;
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            sb.append(String.format("%02d", amount) + "s ");
        }

        //- -------------------------------------------------------------  sub-seconds -----------------------------------------------------
        final long nanosIn = pDuration.getNano();
        // The remaining seconds become nanoseconds and the nano part is added, so seconds left
        // over by disabled larger units flow into the sub-second units: 2.5 s with only
        // milliseconds on gives 2500ms. The product stays in long range only while fewer than
        // about 9.2 billion seconds remain.
        unitsLeft = unitsLeft * 1000 * 1000 * 1000 + Math.abs(nanosIn);
        if (states[6] == JcETriState.TRUE) {
            final long  fac   = 1_000_000L;
            final Long amount = unitsLeft / fac;
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            // %03d pads sub-second amounts to three digits, so 5 ms prints 005ms.
            sb.append(String.format("%03d", amount) + "ms ");
        }
        if (states[7] == JcETriState.TRUE) {
            final long  fac   = 1_000L;
            final Long amount = unitsLeft / fac;
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            sb.append(String.format("%03d", amount) + "us ");
        }
        if (states[8] == JcETriState.TRUE) {
            final long  fac   = 1L;
            final Long amount = unitsLeft / fac;
            unitsLeft = unitsLeft - (amount * fac); // prefix 0s?
            sb.append(String.format("%03d", amount) + "ns ");
        }

        String ret = sb.toString();
        // The sign comes from getSeconds alone, so only the leading minus marks a negative
        // duration; all amounts are printed as magnitudes.
        if (secondsIn < 0)
            ret = "-" + ret;
        return ret;
    }

    /**
     * Each unit's state comes from JcETriState.of applied to whether that unit is listed, and the
     * nine-state overload then does the formatting.
     */
    public static String formatDuration(final Duration pDuration, final JcETimeUnit... pTimeUnits) {
        final JcETriState years         = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.YEAR));
        final JcETriState months        = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.MONTH));
        final JcETriState days          = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.DAY));
        final JcETriState hours         = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.HOUR));
        final JcETriState minutes       = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.MINUTE));
        final JcETriState seconds       = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.SECOND));
        final JcETriState millis        = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.MILLISECOND));
        final JcETriState micros        = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.MICROSECOND));
        final JcETriState nanos         = JcETriState.of(JcUArray._contains(pTimeUnits, JcETimeUnit.NANOSECOND));

        return formatDuration(pDuration, years, months, days, hours, minutes, seconds, millis, micros, nanos);
    }


    public static void main(String[] args) {
        // About 4.24 billion seconds, which the year block turns into 134 years, with the
        // remainder passed to smaller units.
        final long startVal = 4_235_363_438_978_603_456L;
        final Duration d = Duration.ofNanos(startVal);
        System.out.println("Start Val:\t" + startVal);
        System.out.println("All Yes:\t" + JcUDuration.formatDuration(d, JcETriState.TRUE, JcETriState.TRUE, JcETriState.TRUE, JcETriState.TRUE, JcETriState.TRUE, JcETriState.TRUE, JcETriState.TRUE, JcETriState.TRUE, JcETriState.TRUE));
        // With every state FALSE this line prints an empty result.
        System.out.println("All No:\t" + JcUDuration.formatDuration(d, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE));
        System.out.println("Years No:\t" + JcUDuration.formatDuration(d, JcETriState.TRUE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE));
        System.out.println("Nanos:\t"    + JcUDuration.formatDuration(d, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.TRUE));
        System.out.println("hh:mm:\t"    + JcUDuration.formatDuration(d, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.TRUE, JcETriState.TRUE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE));
        System.out.println("mm:ss:\t"    + JcUDuration.formatDuration(d, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.TRUE, JcETriState.TRUE, JcETriState.FALSE, JcETriState.FALSE, JcETriState.FALSE));
        // Seconds are TRUE and the sub-second units DEFAULT, so toStringRev prints the seconds and
        // then only the non-zero fraction units.
        System.out.println("\n\nrev-1\t"    + JcUDuration.toStringRev(d, new JcTimeUnitConfig(
                /*years*/JcETriState.FALSE,
                /*months*/JcETriState.FALSE,
                /*days*/JcETriState.FALSE,
                /*hours*/JcETriState.FALSE,
                /*minutes*/JcETriState.FALSE,
                /*seconds*/JcETriState.TRUE,
                /*millis*/JcETriState.DEFAULT,
                /*micros*/JcETriState.DEFAULT,
                /*nanos*/JcETriState.DEFAULT
                )));
    }

//------------------------------------------------------------------------------------------------------------------

    public static String toStringRev(final Duration pDuration, JcTimeUnitConfig pConfig) {
        // Null gives the text [null], unlike the other formatters, which return null.
        if (pDuration==null) return "[null]";
        String ret = "";
        // Working copy that each printed unit is subtracted from, so later, smaller units see only
        // the remainder.
        Duration local = Duration.from(pDuration);

        // full unit
        for (final JcTimeUnitConfig.UnitConfig uc : pConfig.getValuesY2N()) {
            if (uc.mState==JcETriState.FALSE) continue;
            // This pass covers seconds and larger; the second pass handles the fraction units from
            // the nano part.
            if (uc.mUnit.isLesserThan(JcETimeUnit.SECOND)) continue;
            final long restUnits = local.getSeconds();
            final long div       = uc.mUnit.getRelativeDivisorTo(JcETimeUnit.SECOND);
            final long amount    = restUnits / div;
            // TRUE units print even when the amount is zero; DEFAULT units print only when their
            // amount is non-zero.
            if (amount==0l&&uc.mState!=JcETriState.TRUE) continue;
            // The width comes from the unit's getDigits; a value of zero or less prints unpadded.
            final String frm     = uc.mUnit.getDigits() > 0 ? ("%0" + uc.mUnit.getDigits() + "d") : "%d";
            ret += String.format(frm, amount) + uc.mUnit.getUnit() + " ";
            // If the subtraction throws, the error goes to standard error and local keeps its
            // value, so later units still count the unsubtracted seconds.
            try {
                local = local.minusSeconds(amount * div);
            } catch (Exception e) {
                System.err.println("JcDuration.toStringRev() ERROR: " + e);
            }
        }

        // fraction unit
        for (final JcTimeUnitConfig.UnitConfig uc : pConfig.getValuesY2N()) {
            if (uc.mState==JcETriState.FALSE) continue;
            if (!uc.mUnit.isLesserThan(JcETimeUnit.SECOND)) continue;
            // getNano is the part below one second, 0 to 999_999_999, so fraction units never see
            // whole seconds left over from the first pass.
            final long restUnits = local.getNano();
            final long div       = uc.mUnit.getRelativeDivisorTo(JcETimeUnit.NANOSECOND);
            final long amount    = restUnits / div;
            if (amount==0l&&uc.mState!=JcETriState.TRUE) continue;
            final String frm     = uc.mUnit.getDigits() > 0 ? ("%0" + uc.mUnit.getDigits() + "d") : "%d";
            ret += String.format(frm, amount) + uc.mUnit.getUnit() + " ";
            // Subtracting in the unit's ChronoUnit leaves only the smaller part for the next
            // fraction unit.
            local = local.minus(amount, uc.mUnit.getJavaChronoUnit());
        }

        return ret;
    }

}
