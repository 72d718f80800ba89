/*
 * Converts between Persian calendar dates and Julian Day Numbers with 2820-year cycle arithmetic.
 * julianToPersian first finds the year, then calls persianToJulian for the first day of that year
 * and of the found month, and counts the remaining days from them.
 */
package ir.pelrotro.wave.Other.persiandatepicker.util;

@Deprecated
public class PersianCalendarUtils {

    public static long persianToJulian(long persianYear, int persianMonth, int persianDate) {
        long persianEpoch = 1948320;
        long epbase = persianYear - 474;
        long epyear = 474 + ceil(epbase, 2820.0);
        // The first six months have 31 days and the rest have 30, so month index 6 adds 186 days
        // and month 7 adds 216; for 475, 0, 1 the sum is 1 + 0 + 115 + 173010 + 0 + 1948320 =
        // 2121446.
        return persianDate + ((persianMonth < 7) ? ((persianMonth) * 31) : (((persianMonth) * 30) + 6)) + (long) Math.floor(((epyear * 682) - 110) / 2816.0) + (epyear - 1) * 365 + (long) Math.floor(epbase / 2820.0) * 1029983 + persianEpoch;
    }

    public static boolean isPersianLeapYear(int persianYear) {
        return ((((ceil(persianYear - 474, 2820.0) + 474) + 38) * 682) % 2816) < 682;
    }

    // result is packed as (year << 16) | (month << 8) | day
    public static long julianToPersian(long julianDate) {
        {
            double doublePersianYear = julianDate - persianToJulian(475, 0, 1);
            long cycle;
            long persianYear, persianMonth, persianDate;
            cycle = (long) Math.floor((doublePersianYear / 1029983));
            long ycycle = ceil(doublePersianYear, 1029983);
            long aux1;
            long yday, amonth;
            if (ycycle == 1029982)
                aux1 = 2820;
            else {
                aux1 = (long) Math.floor((ycycle * 2816.0 + 1031337) / 1028522);
            }
            persianYear = (cycle * 2820) + 474 + aux1;
            yday = (julianDate + 1) - persianToJulian(persianYear, 0, 1);
            if (yday > 186.0)
                amonth = (long) Math.ceil((yday - 6) / 30.0);
            else
                amonth = (long) Math.ceil((yday) / 31.0);
            amonth -= 1;
            persianMonth = amonth;
            persianDate = (int) (julianDate - (persianToJulian(persianYear, (int) amonth, 1) - 1));
            return persianDate | (persianMonth << 8) | (persianYear << 16);
        }
    }

    public static long ceil(double x, double y) {
        // Returns the floored remainder, so a negative x still lands inside the cycle: ceil(-1,
        // 2820) is 2819.
        return (long) (x - (y * Math.floor(x / y)));

    }
}
