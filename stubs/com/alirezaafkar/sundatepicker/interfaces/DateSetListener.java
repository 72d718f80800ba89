// Stand-in for com.alirezaafkar:sundatepicker (not served by Maven Central): receives the picked
// Jalali date and the same day as a Gregorian Calendar.
package com.alirezaafkar.sundatepicker.interfaces;

import java.util.Calendar;

public interface DateSetListener {
    void onDateSet(int id, Calendar calendar, int day, int month, int year);
}
