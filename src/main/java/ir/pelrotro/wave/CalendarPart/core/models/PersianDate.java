package ir.pelrotro.wave.CalendarPart.core.models;

import java.util.Locale;

import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.compose.util.GregorianToJalaliKt;
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.exceptions.DayOutOfRangeException;
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.exceptions.MonthOutOfRangeException;

/**
 * A date in the Persian (Jalali, solar hijri) calendar. Months 1-6 have 31 days, 7-11 have 30 and
 * Esfand (12) has 29, or 30 in a leap year. A year of -1 stands for "every year", as yearly events
 * use it.
 */
public class PersianDate implements Cloneable {
    private int year;
    private int month;
    private int dayOfMonth;

    /** Today, by the device clock. */
    public PersianDate() {
        PersianDate today = DateConverter.civilToPersian(new CivilDate());
        this.year = today.year;
        this.month = today.month;
        this.dayOfMonth = today.dayOfMonth;
    }

    /**
     * The year is stored first and the month is checked before the day, because setDayOfMonth
     * clamps against the month length of that year and month.
     */
    public PersianDate(int year, int month, int day) {
        this.year = year;
        setMonth(month);
        setDayOfMonth(day);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        if (month < 1 || month > 12)
            throw new MonthOutOfRangeException("month " + month + " is out of range!");
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * Sets the day. A day past the end of the month (for example 31 in Mehr) is moved to the
     * month's last day.
     */
    public void setDayOfMonth(int day) {
        if (day < 1 || day > 31)
            throw new DayOutOfRangeException("day " + day + " is out of range!");
        // A year of -1 skips the clamp, so a yearly date keeps any day up to 31, such as 30
        // Esfand.
        if (year != -1) day = Math.min(day, getMonthLength(year, month));
        this.dayOfMonth = day;
    }

    /**
     * A year is leap when Esfand has 30 days, that is when the next Nowruz comes 366 days after
     * this one. Worked out with the same conversion DateConverter uses, so the two always agree.
     */
    public static boolean isLeapYear(int year) {
        // Two conversions per call, one for each Nowruz; getMonthLength pays this only for Esfand.
        int[] a = GregorianToJalaliKt.jalaliToGregorian(year, 1, 1);
        int[] b = GregorianToJalaliKt.jalaliToGregorian(year + 1, 1, 1);
        return daysFromCivil(b[0], b[1], b[2]) - daysFromCivil(a[0], a[1], a[2]) == 366;
    }

    /** Days since 1970-01-01 of a Gregorian date (one-based month). */
    static long daysFromCivil(int y, int m, int d) {
        // Counts years from March, so January and February become months 10 and 11 of the year
        // before and the leap day falls last.
        y -= m <= 2 ? 1 : 0;
        // Rounds toward negative infinity, so years before 0 land in the right 400-year era.
        long era = (y >= 0 ? y : y - 399) / 400;
        long yoe = y - era * 400;
        long doy = (153L * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // Each 400-year era has 146097 days, and 719468 moves day 0 to 1970-01-01. For example,
        // 1970-01-01 gives era 4, yoe 369, doy 306 and doe 135080, and 584388 + 135080 - 719468 =
        // 0.
        return era * 146097 + doe - 719468;
    }

    public boolean isLeapYear() {
        return isLeapYear(year);
    }

    public static int getMonthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return isLeapYear(year) ? 30 : 29;
    }

    /** 1 for Saturday (shanbe) through 7 for Friday (jome). */
    public int getDayOfWeek() {
        return DateConverter.persianToCivil(this).getDayOfWeek();
    }

    /** "yyyy/m/d" without padding. */
    public String getString() {
        return year + "/" + month + "/" + dayOfMonth;
    }

    /** Zero-padded "yyyy{separator}mm{separator}dd". */
    public String getString(String separator) {
        return String.format(Locale.ENGLISH, "%04d%s%02d%s%02d", year, separator, month, separator, dayOfMonth);
    }

    /**
     * Moves the month by amount, forward when up is set, carrying into the year. With checkDay a
     * day past the end of the new month is moved to its last day. Returns this date.
     */
    public PersianDate rollMonthWithChecks(int amount, boolean up, boolean checkDay) {
        // Counts months from year 0. For example, 1402/11 rolled up by 3 gives total 16837, so m
        // is 1, the year is 1403 and the month is 2.
        int total = year * 12 + (month - 1) + (up ? amount : -amount);
        int m = total % 12;
        // Java's % keeps the sign of the dividend. A total of -1 gives -1, and the correction
        // makes it month 12 of year -1.
        if (m < 0) m += 12;
        // total - m is a multiple of 12, so this division is exact even for negative totals.
        year = (total - m) / 12;
        month = m + 1;
        // Without checkDay the day can exceed the new month, for example 31 in Mehr.
        if (checkDay) dayOfMonth = Math.min(dayOfMonth, getMonthLength(year, month));
        return this;
    }

    /** Moves the month by amount (forward when up is set), keeping the day inside the new month. */
    public PersianDate rollMonth(int amount, boolean up) {
        return rollMonthWithChecks(amount, up, true);
    }

    /** Moves the day by amount (forward when up is set), across months and years. */
    public PersianDate rollDay(int amount, boolean up) {
        // Goes through java.util.Calendar, so crossing a month or year boundary follows Gregorian
        // day counting.
        java.util.Calendar c = DateConverter.persianToCivil(this).toCalendar();
        c.add(java.util.Calendar.DATE, up ? amount : -amount);
        PersianDate d = DateConverter.civilToPersian(new CivilDate(c));
        year = d.year;
        month = d.month;
        dayOfMonth = d.dayOfMonth;
        return this;
    }

    /** Moves the year by amount (forward when up is set), keeping the day inside the month. */
    public PersianDate rollYear(int amount, boolean up) {
        year += up ? amount : -amount;
        // Only Esfand's length depends on the year, so only 30 Esfand can change, becoming 29.
        dayOfMonth = Math.min(dayOfMonth, getMonthLength(year, month));
        return this;
    }

    /** Sets year, month and day at once (the day is kept inside the month). */
    public PersianDate setDate(int year, int month, int day) {
        this.year = year;
        setMonth(month);
        setDayOfMonth(day);
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }

    @Override
    public PersianDate clone() {
        // Builds with day 1 and copies the day afterwards. This way an unclamped day, after a roll
        // without checkDay, is copied unchanged and the copy equals the original.
        PersianDate d = new PersianDate(year, month, 1);
        d.dayOfMonth = dayOfMonth;
        return d;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PersianDate)) return false;
        PersianDate d = (PersianDate) o;
        return d.year == year && d.month == month && d.dayOfMonth == dayOfMonth;
    }

    @Override
    public int hashCode() {
        // Equal dates give equal codes. Month and day stay below 100, so valid dates within a year
        // never collide.
        return (year * 100 + month) * 100 + dayOfMonth;
    }
}
