package ir.pelrotro.wave.CalendarPart.core.models;

import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;

/**
 * An occasion of the calendar, dated in the Persian or in the Gregorian calendar. A date whose
 * year is -1 recurs every year on the same month and day.
 */
public class CalendarEvent {
    private final PersianDate persianDate;
    private final CivilDate civilDate;
    private final String title;
    private final boolean holiday;

    /**
     * Each constructor sets exactly one of the two dates, so exactly one is non-null.
     */
    public CalendarEvent(PersianDate date, String title, boolean holiday) {
        this.persianDate = date;
        this.civilDate = null;
        this.title = title;
        this.holiday = holiday;
    }

    public CalendarEvent(CivilDate date, String title, boolean holiday) {
        this.persianDate = null;
        this.civilDate = date;
        this.title = title;
        this.holiday = holiday;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHoliday() {
        return holiday;
    }

    /** The event's own date: a PersianDate or a CivilDate. */
    public Object getDate() {
        // Callers tell the two kinds apart with instanceof.
        return persianDate != null ? persianDate : civilDate;
    }

    /** True when the event falls on day. */
    public boolean isToday(PersianDate day) {
        // A Persian event is compared directly, and a year of -1 matches any year.
        if (persianDate != null) {
            return persianDate.getMonth() == day.getMonth()
                    && persianDate.getDayOfMonth() == day.getDayOfMonth()
                    && (persianDate.getYear() == -1 || persianDate.getYear() == day.getYear());
        }
        // A Gregorian event is compared in its own calendar, so day is converted first. Month and
        // day must match, and the year must too unless it is -1.
        CivilDate c = DateConverter.persianToCivil(day);
        return civilDate.getMonth() == c.getMonth()
                && civilDate.getDayOfMonth() == c.getDayOfMonth()
                && (civilDate.getYear() == -1 || civilDate.getYear() == c.getYear());
    }

    @Override
    public String toString() {
        return title;
    }
}
