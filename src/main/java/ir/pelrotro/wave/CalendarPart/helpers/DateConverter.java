package ir.pelrotro.wave.CalendarPart.helpers;

import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.compose.util.GregorianToJalaliKt;

/**
 * Converts between the Gregorian (civil) and the Persian calendar with the day-count arithmetic
 * of compose/util/GregorianToJalali.kt.
 */
public final class DateConverter {
    private DateConverter() {
    }

    /**
     * Goes through the PersianDate constructor, so the month is range-checked and the day is
     * clamped to the month.
     */
    public static PersianDate civilToPersian(CivilDate civil) {
        int[] j = GregorianToJalaliKt.gregorianToJalali(civil.getYear(), civil.getMonth(), civil.getDayOfMonth());
        return new PersianDate(j[0], j[1], j[2]);
    }

    public static CivilDate persianToCivil(PersianDate persian) {
        // Fields are read directly, and an unclamped day is passed to the conversion as it is.
        int[] g = GregorianToJalaliKt.jalaliToGregorian(persian.getYear(), persian.getMonth(), persian.getDayOfMonth());
        return new CivilDate(g[0], g[1], g[2]);
    }
}
