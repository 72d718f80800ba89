/*
 * Checks the helpers that turn stored Gregorian date strings into Jalali year-month-day arrays and
 * back. The cases cover the Jalali new year, day 30 of a leap year's last month, and stepping a
 * Calendar one Jalali month.
 */
package ir.pelrotro.wave.compose.util

import ir.pelrotro.wave.compose.infrastructure.BaseContract.CalendarType
import java.util.Calendar
import org.junit.Assert.assertArrayEquals
import org.junit.Test

/** The app stores dates as Gregorian "yyyy-M-d" with a zero-based month and shows them as Jalali dates. */
class JalaliDatesTest {
    @Test fun storedDatesTurnIntoJalaliDatesAcrossNewYearAndLeapYear() {
        // With zeroBase the month in the string is zero-based, so "2024-2-20" means March 20,
        // which must come out as 1403/1/1.
        assertArrayEquals(intArrayOf(1403, 1, 1), gregorianToJalali("2024-2-20", zeroBase = true))   // Nowruz
        assertArrayEquals(intArrayOf(1403, 12, 30), gregorianToJalali("2025-2-20", zeroBase = true)) // leap Esfand
        // Without zeroBase the month is one-based, and a leading zero as in "03" is accepted.
        assertArrayEquals(intArrayOf(1404, 1, 1), gregorianToJalali("2025-03-21"))
        // splitFormat sets the separator between the date parts.
        assertArrayEquals(intArrayOf(1403, 10, 11), gregorianToJalali("2024/12/31", splitFormat = "/"))
    }

    @Test fun jalaliDatesTurnBackIntoGregorianDates() {
        // The reverse conversion returns a one-based Gregorian month.
        assertArrayEquals(intArrayOf(2024, 3, 20), jalaliToGregorian("1403/1/1"))
        assertArrayEquals(intArrayOf(2025, 3, 20), jalaliToGregorian("1403/12/30"))
        assertArrayEquals(intArrayOf(2024, 12, 31), jalaliToGregorian(1403, 10, 11))
    }

    // Esfand of a leap year has 30 days: the next month from Bahman 30 is Esfand 30, not 29
    @Test fun nextJalaliMonthFromBahman30OfALeapYearKeepsDay30() {
        for (year in listOf(1399, 1403)) {
            val (gy, gm, gd) = jalaliToGregorian(year, 11, 30)
            // The calendar is cleared so no time fields carry over. The one-based month is lowered
            // by one for Calendar.set, stepped one Jalali month, and read back one-based for the
            // conversion.
            val c = Calendar.getInstance().apply { clear(); set(gy, gm - 1, gd) }.nextMonth(1, CalendarType.Jalali)
            assertArrayEquals("$year", intArrayOf(year, 12, 30),
                gregorianToJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)))
        }
    }
}
