/*
 * Holds one UnitConfig, a unit paired with a tri-state, for each of nine units from years down to
 * nanoseconds, built either from a list of units to include or from nine explicit states. The two
 * getters hand out the same nine entries in ascending or descending size order, and
 * JcUDuration.toStringRev walks them largest first to decide which units it prints.
 */
package jc.lib.lang.date;

import jc.lib.lang.JcETriState;
import jc.lib.lang.variable.JcUArray;

public class JcTimeUnitConfig {

    /**
     * Hours and larger are DEFAULT, minutes TRUE, seconds and smaller FALSE; the argument order
     * follows the nine-state constructor, years first.
     */
    public static JcTimeUnitConfig OPEN_HOURS_MINUTES = new JcTimeUnitConfig(
            JcETriState.DEFAULT,
            JcETriState.DEFAULT,
            JcETriState.DEFAULT,
            JcETriState.DEFAULT,
            JcETriState.TRUE   ,
            JcETriState.FALSE  ,
            JcETriState.FALSE  ,
            JcETriState.FALSE  ,
            JcETriState.FALSE
    );


    /**
     * Immutable pair of a unit and its state; toStringRev reads TRUE as always print, FALSE as
     * skip, and DEFAULT as print only when the amount is non-zero.
     */
    public static class UnitConfig {
        public final JcETimeUnit mUnit;
        public final JcETriState  mState;
        public UnitConfig(final JcETimeUnit pUnit, final JcETriState pState) {
            this.mUnit = pUnit;
            this.mState = pState;
        }

    }
    /**
     * The state comes from JcETriState.of applied to whether pFind occurs in pIn, so duplicates in
     * pIn change nothing.
     */
    private static UnitConfig resolve(final JcETimeUnit[] pIn, final JcETimeUnit pFind) {
        return new UnitConfig(pFind, JcETriState.of(JcUArray._contains(pIn, pFind)));
    }

    public final UnitConfig years ;
    public final UnitConfig months;
    public final UnitConfig days  ;
    public final UnitConfig hours ;
    public final UnitConfig minutes;
    public final UnitConfig seconds;
    public final UnitConfig millis ;
    public final UnitConfig micros ;
    public final UnitConfig nanos  ;

    /**
     * Each of the nine units is looked up in the same list, so the order of pTimeUnits does not
     * matter.
     */
    public JcTimeUnitConfig(final JcETimeUnit... pTimeUnits) {
        this.years   = resolve(pTimeUnits, JcETimeUnit.YEAR        );
        this.months  = resolve(pTimeUnits, JcETimeUnit.MONTH       );
        this.days    = resolve(pTimeUnits, JcETimeUnit.DAY         );
        this.hours   = resolve(pTimeUnits, JcETimeUnit.HOUR        );
        this.minutes = resolve(pTimeUnits, JcETimeUnit.MINUTE      );
        this.seconds = resolve(pTimeUnits, JcETimeUnit.SECOND      );
        this.millis  = resolve(pTimeUnits, JcETimeUnit.MILLISECOND );
        this.micros  = resolve(pTimeUnits, JcETimeUnit.MICROSECOND );
        this.nanos   = resolve(pTimeUnits, JcETimeUnit.NANOSECOND  );
    }

    public JcTimeUnitConfig(
            final JcETriState pYears  ,
            final JcETriState pMonths ,
            final JcETriState pDays   ,
            final JcETriState pHours  ,
            final JcETriState pMinutes,
            final JcETriState pSeconds,
            final JcETriState pMillis ,
            final JcETriState pMicros ,
            final JcETriState pNanos  ) {

        this.years   = new UnitConfig(JcETimeUnit.YEAR        , pYears  );
        this.months  = new UnitConfig(JcETimeUnit.MONTH       , pMonths );
        this.days    = new UnitConfig(JcETimeUnit.DAY         , pDays   );
        this.hours   = new UnitConfig(JcETimeUnit.HOUR        , pHours  );
        this.minutes = new UnitConfig(JcETimeUnit.MINUTE      , pMinutes);
        this.seconds = new UnitConfig(JcETimeUnit.SECOND      , pSeconds);
        this.millis  = new UnitConfig(JcETimeUnit.MILLISECOND , pMillis );
        this.micros  = new UnitConfig(JcETimeUnit.MICROSECOND , pMicros );
        this.nanos   = new UnitConfig(JcETimeUnit.NANOSECOND  , pNanos  );
    }

    /**
     * Builds a new array on every call, smallest unit first; callers may modify it without
     * affecting the fields.
     */
    public UnitConfig[] getValuesN2Y() { return new JcTimeUnitConfig.UnitConfig[] {
            nanos  ,
            micros ,
            millis ,
            seconds,
            minutes,
            hours  ,
            days   ,
            months ,
            years  ,
    };
    }

    /**
     * Reverses into a new array: entry i goes to size-i-1, so with nine entries nanos moves from 0
     * to 8 and years from 8 to 0.
     */
    public UnitConfig[] getValuesY2N() {
        final UnitConfig[] pArray = getValuesN2Y();
        final int size = pArray.length;
        final UnitConfig[] ret = new UnitConfig[size];
        for(int i = 0; i < size; i++) {
            final UnitConfig t = pArray[i];
            ret[size-i-1] = t;
        }
        return ret;
    }
}
