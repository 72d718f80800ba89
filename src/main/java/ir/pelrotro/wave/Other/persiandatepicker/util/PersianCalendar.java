package ir.pelrotro.wave.Other.persiandatepicker.util;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A GregorianCalendar that also reports its day in the Persian (Jalali) calendar. The Gregorian
 * fields are set as usual (set(year, zeroBasedMonth, day)); the Persian fields are derived from
 * them with PersianCalendarUtils each time they are read.
 */
public class PersianCalendar extends GregorianCalendar {

    public PersianCalendar() {
        // Uses the device's default zone and locale, so the Persian date follows the local
        // calendar day.
        super(TimeZone.getDefault(), Locale.getDefault());
    }

    public PersianCalendar(long millis) {
        this();
        setTimeInMillis(millis);
    }

    /** Packed (year << 16) | (zeroBasedMonth << 8) | day of the Gregorian day this calendar holds. */
    private long persianPacked() {
        // Julian day number of the local calendar day; 1970-01-01 is JDN 2440588.
        GregorianCalendar utcDay = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields, so the value is an exact UTC midnight. floorDiv also
        // keeps dates before 1970 right; e.g. 2024-03-21 is day 19803, so JDN 2460391.
        utcDay.clear();
        utcDay.set(get(YEAR), get(MONTH), get(DAY_OF_MONTH));
        long julianDay = Math.floorDiv(utcDay.getTimeInMillis(), 86400000L) + 2440588L;
        return PersianCalendarUtils.julianToPersian(julianDay);
    }

    public int getPersianYear() {
        // The year sits above bit 16; month and day take 8 bits each below it.
        return (int) (persianPacked() >> 16);
    }

    /** 1-based Persian month (1 = Farvardin). */
    public int getPersianMonth() {
        // The packed month is zero-based, hence the + 1.
        return (int) ((persianPacked() >> 8) & 0xFF) + 1;
    }

    public int getPersianDay() {
        return (int) (persianPacked() & 0xFF);
    }

    /** The Persian date as "yyyy/MM/dd", e.g. "1403/01/15". */
    public String getPersianShortDate() {
        long packed = persianPacked();
        return String.format(Locale.ENGLISH, "%04d/%02d/%02d",
                (int) (packed >> 16), (int) ((packed >> 8) & 0xFF) + 1, (int) (packed & 0xFF));
    }
}
