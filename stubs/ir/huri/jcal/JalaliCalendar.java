// Stand-in for ir.huri:JalaliCalendar (served only by JitPack, not by Maven Central): a Jalali
// (Persian solar hijri) date with conversion to and from the Gregorian calendar.
package ir.huri.jcal;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class JalaliCalendar {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Indexed by getDayOfWeek(): 1 is Saturday, 7 is Friday. */
    private static final String[] DAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    private int year;
    private int month;
    private int day;

    /** Today's date. */
    public JalaliCalendar() {
        this(new GregorianCalendar());
    }

    public JalaliCalendar(int year, int month, int day) {
        set(year, month, day);
    }

    public JalaliCalendar(GregorianCalendar gc) {
        fromGregorian(gc);
    }

    public void set(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** Month of the year, 1 (Farvardin) to 12 (Esfand). */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public JalaliCalendar fromGregorian(GregorianCalendar gc) {
        int[] j = gregorianToJalali(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1, gc.get(Calendar.DAY_OF_MONTH));
        set(j[0], j[1], j[2]);
        return this;
    }

    /** The same day in the Gregorian calendar, at midnight in the default time zone. */
    public GregorianCalendar toGregorian() {
        int[] g = jalaliToGregorian(year, month, day);
        return new GregorianCalendar(g[0], g[1] - 1, g[2]);
    }

    /** Day of the week, 1 for Saturday up to 7 for Friday. */
    public int getDayOfWeek() {
        int dow = toGregorian().get(Calendar.DAY_OF_WEEK); // Sunday = 1 ... Saturday = 7
        return dow == Calendar.SATURDAY ? 1 : dow + 1;
    }

    public String getDayOfWeekString() {
        return DAY_NAMES[getDayOfWeek() - 1];
    }

    public String getMonthString() {
        return MONTH_NAMES[month - 1];
    }

    public boolean isLeap() {
        return isLeap(year);
    }

    public static boolean isLeap(int year) {
        return monthLength(year, 12) == 30;
    }

    /** Days in this date's month. */
    public int getMonthLength() {
        return monthLength(year, month);
    }

    public static int monthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        // Esfand ends the day before 1 Farvardin of the next year
        long first = new JalaliCalendar(year, 12, 1).toGregorian().getTimeInMillis();
        long next = new JalaliCalendar(year + 1, 1, 1).toGregorian().getTimeInMillis();
        return (int) Math.round((next - first) / 86_400_000d);
    }

    public JalaliCalendar getTomorrow() {
        return plusDays(1);
    }

    public JalaliCalendar getYesterday() {
        return plusDays(-1);
    }

    public JalaliCalendar plusDays(int days) {
        GregorianCalendar gc = toGregorian();
        gc.add(Calendar.DAY_OF_MONTH, days);
        return new JalaliCalendar(gc);
    }

    /** Number of days from 1 Farvardin to this date, 1 for the first day of the year. */
    public int getDayOfYear() {
        return month <= 6 ? (month - 1) * 31 + day : 186 + (month - 7) * 30 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JalaliCalendar)) return false;
        JalaliCalendar other = (JalaliCalendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    /** Day count arithmetic of the 33-year cycle; returns {year, month, day}. */
    static int[] gregorianToJalali(int gy, int gm, int gd) {
        int[] gDaysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666L + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gDaysBeforeMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    /** Inverse of gregorianToJalali; returns {year, month (1-12), day}. */
    static int[] jalaliToGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668L + 365L * jy + (jy / 33) * 8L + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm + 1, (int) gd};
    }
}
