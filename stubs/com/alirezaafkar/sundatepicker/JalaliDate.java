// Stand-in for com.alirezaafkar:sundatepicker (not served by Maven Central): Jalali/Gregorian
// day arithmetic used by the picker.
package com.alirezaafkar.sundatepicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class JalaliDate {
    private JalaliDate() {
    }

    /** {year, month (1-12), day} of a Gregorian date. */
    static int[] fromGregorian(int gy, int gm, int gd) {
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
        if (days < 186) return new int[]{(int) jy, 1 + (int) (days / 31), 1 + (int) (days % 31)};
        return new int[]{(int) jy, 7 + (int) ((days - 186) / 30), 1 + (int) ((days - 186) % 30)};
    }

    /** {year, month (1-12), day} of a Jalali date in the Gregorian calendar. */
    static int[] toGregorian(int jy, int jm, int jd) {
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

    static GregorianCalendar toCalendar(int jy, int jm, int jd) {
        int[] g = toGregorian(jy, jm, jd);
        return new GregorianCalendar(g[0], g[1] - 1, g[2]);
    }

    static int[] today() {
        Calendar c = Calendar.getInstance();
        return fromGregorian(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    static int monthLength(int jy, int jm) {
        if (jm <= 6) return 31;
        if (jm <= 11) return 30;
        long first = toCalendar(jy, 12, 1).getTimeInMillis();
        long next = toCalendar(jy + 1, 1, 1).getTimeInMillis();
        return (int) Math.round((next - first) / 86_400_000d);
    }
}
