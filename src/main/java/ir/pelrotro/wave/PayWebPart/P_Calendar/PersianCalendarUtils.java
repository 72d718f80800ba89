/*
 * Converts Persian dates to Julian Day Numbers and back, with zero-based months and one-based
 * days. Callers unpack the julianToPersian result as day = r & 0xFF, month = (r >> 8) & 0xFF and
 * year = r >> 16.
 */
package ir.pelrotro.wave.PayWebPart.P_Calendar;

public class PersianCalendarUtils {

    public static long persianToJulian(long persianYear, int persianMonth, int persianDate) {
        long persianEpoch = 1948320;
        long epbase = persianYear - 474;
        long epyear = 474 + ceil(epbase, 2820.0);
        return persianDate + ((persianMonth < 7) ? ((persianMonth) * 31) : (((persianMonth) * 30) + 6)) + (long) Math.floor(((epyear * 682) - 110) / 2816.0) + (epyear - 1) * 365 + (long) Math.floor(epbase / 2820.0) * 1029983 + persianEpoch;
    }

    public static boolean isPersianLeapYear(int persianYear) {
        return ((((ceil(persianYear - 474, 2820.0) + 474) + 38) * 682) % 2816) < 682;
    }

    // result is packed as (year << 16) | (month << 8) | day
    public static long julianToPersian(long julianDate) {
        {
            // Counts days since the first day of Persian year 475, which is Julian Day 2121446;
            // for that day, cycle and ycycle are 0, aux1 is 1 and the year is 475.
            double doublePersianYear = julianDate - persianToJulian(475, 0, 1);
            long cycle;
            long persianYear, persianMonth, persianDate;
            cycle = (long) Math.floor((doublePersianYear / 1029983));
            long ycycle = ceil(doublePersianYear, 1029983);
            long aux1;
            long month, yday, amonth;
            // On the cycle's last day the formula would give 2821, so the year is pinned to 2820.
            if (ycycle == 1029982)
                aux1 = 2820;
            else {
                aux1 = (long) Math.floor((ycycle * 2816.0 + 1031337) / 1028522);
            }
            persianYear = (cycle * 2820) + 474 + aux1;
            yday = (julianDate + 1) - persianToJulian(persianYear, 0, 1);
            // yday is one-based: day 186 gives month 5, and day 187 gives ceil(181/30) - 1 = 6.
            if (yday > 186.0)
                amonth = (long) Math.ceil(((double) (yday - 6) / 30.0));
            else
                amonth = (long) Math.ceil(((double) (yday) / 31.0));
            amonth -= 1;
            month = amonth;
            persianMonth = month;
            persianDate = (int) (julianDate - (persianToJulian(persianYear, (int) amonth, 1)) + 1);
            return persianDate | (persianMonth << 8) | (persianYear << 16);
        }
    }

    public static long ceil(double x, double y) {
        return (long) (x - (y * Math.floor(x / y)));

    }
}
