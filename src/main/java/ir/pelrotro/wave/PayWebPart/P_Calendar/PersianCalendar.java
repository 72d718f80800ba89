package ir.pelrotro.wave.PayWebPart.P_Calendar;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A GregorianCalendar that also gives its day in the Persian (solar hijri) calendar, computed
 * with PersianCalendarUtils from the Julian day number of the Gregorian date. The Persian month
 * is one-based (1 = Farvardin).
 */
public class PersianCalendar extends GregorianCalendar {

    public PersianCalendar() {
        // Current time in the default zone, whose calendar day julianDay() reads.
        super();
    }

    public PersianCalendar(long millis) {
        super();
        setTimeInMillis(millis);
    }

    /** Julian day number of this calendar's Gregorian date (in its time zone). */
    private long julianDay() {
        // This is the integer Gregorian-to-JDN formula. a is 1 for January and February, which
        // count as months 10 and 11 of the previous March-based year. E.g. 2000-01-01 gives
        // 2451545.
        int y = get(YEAR), m = get(MONTH) + 1, d = get(DAY_OF_MONTH);
        int a = (14 - m) / 12;
        long yy = y + 4800 - a, mm = m + 12L * a - 3;
        return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
    }

    private long packed() {
        return PersianCalendarUtils.julianToPersian(julianDay());
    }

    public int getPersianYear() {
        return (int) (packed() >> 16);
    }

    public int getPersianMonth() {
        return (int) ((packed() >> 8) & 0xff) + 1;
    }

    public int getPersianDay() {
        return (int) (packed() & 0xff);
    }

    /** "yyyy/MM/dd" of the Persian date. */
    public String getPersianShortDate() {
        // Each getter repacks from scratch, so this computes the Persian date three times.
        return String.format(Locale.ENGLISH, "%04d/%02d/%02d", getPersianYear(), getPersianMonth(), getPersianDay());
    }
}
