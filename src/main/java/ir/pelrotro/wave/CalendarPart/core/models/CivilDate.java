package ir.pelrotro.wave.CalendarPart.core.models;

import java.util.Calendar;
import java.util.Locale;

import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.exceptions.DayOutOfRangeException;
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.exceptions.MonthOutOfRangeException;

/**
 * A Gregorian date with a one-based month (1 = January). A year of -1 stands for "every year",
 * as yearly events use it.
 */
public class CivilDate implements Cloneable {
    /**
     * Index 0 is unused so a one-based month indexes directly. February holds 28, and
     * getMonthLength adds the leap day.
     */
    private static final int[] DAYS_IN_MONTH = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private int year;
    private int month;
    private int dayOfMonth;

    /** Today, by the device clock. */
    public CivilDate() {
        this(Calendar.getInstance());
    }

    public CivilDate(Calendar calendar) {
        this.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, this class from 1.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Year is taken as is, -1 included. Month must be 1..12 and day 1..31, otherwise the setters
     * throw. The day is not checked against the month's length.
     */
    public CivilDate(int year, int month, int day) {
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

    public void setDayOfMonth(int day) {
        if (day < 1 || day > 31)
            throw new DayOutOfRangeException("day " + day + " is out of range!");
        this.dayOfMonth = day;
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not. A year of -1 is not leap,
        // since -1 % 4 is -1.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public boolean isLeapYear() {
        return isLeapYear(year);
    }

    public static int getMonthLength(int year, int month) {
        // month must be 1..12; outside that range the array index fails, or for 0 it gives 0.
        return month == 2 && isLeapYear(year) ? 29 : DAYS_IN_MONTH[month];
    }

    /** 1 for Saturday through 7 for Friday, the order of the Persian week. */
    public int getDayOfWeek() {
        // Calendar counts Sunday 1 to Saturday 7. Taking % 7 and adding 1 moves Saturday (7) to 1,
        // Sunday (1) to 2 and Friday (6) to 7.
        return (toCalendar().get(Calendar.DAY_OF_WEEK) % 7) + 1;
    }

    /** A Calendar at the start of this day. */
    public Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so the result is exactly midnight and equal dates
        // give equal Calendars.
        c.clear();
        c.set(year, month - 1, dayOfMonth);
        return c;
    }

    /**
     * The date as zero-padded year, month and day joined by separator. With zeroBasedMonth the
     * month is written as Calendar.MONTH counts it (0 = January), the form the tables store.
     */
    public String getString(boolean zeroBasedMonth, String separator) {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale. For example, 5 January
        // 2024 with true and "-" gives "2024-00-05".
        return String.format(Locale.ENGLISH, "%04d%s%02d%s%02d", year, separator,
                zeroBasedMonth ? month - 1 : month, separator, dayOfMonth);
    }

    /** "yyyy/m/d" without padding. */
    public String getString() {
        return year + "/" + month + "/" + dayOfMonth;
    }

    @Override
    public String toString() {
        return getString();
    }

    @Override
    public CivilDate clone() {
        // Goes through the constructor, so the month and day checks run again.
        return new CivilDate(year, month, dayOfMonth);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CivilDate)) return false;
        CivilDate d = (CivilDate) o;
        return d.year == year && d.month == month && d.dayOfMonth == dayOfMonth;
    }

    @Override
    public int hashCode() {
        // 9 March 2024 gives 20240309; equal dates give equal codes, matching equals.
        return (year * 100 + month) * 100 + dayOfMonth;
    }
}
