package ir.pelrotro.wave.PayWebPart.obj_adapter;

import java.util.Calendar;

import ir.pelrotro.wave.Other.Extra;

/**
 * A plan the user has bought, as the server's get_plan_user entity sends it (Gson target; the
 * field names are the JSON keys). The times are "yyyy-MM-dd HH:mm:ss" with a one-based month.
 */
public class obj_user_Plan {
    public int cp_id;
    public String cp_plan_id;
    public String cp_pkg_name;
    public String cp_start_time;
    public String cp_end_time;
    /**
     * Defaults to 1, so a plan whose JSON has no cp_active counts as active.
     */
    public int cp_active = 1;
    public obj_Plan plan;

    /**
     * The last second of the plan's end day, or null when the end time is missing or malformed.
     */
    public Calendar getExpireDate() {
        return parseDay(cp_end_time, true);
    }

    public Calendar getStartDate() {
        return parseDay(cp_start_time, false);
    }

    /** True while the plan is active and its end day has not passed. */
    public boolean isValidNow() {
        Calendar end = getExpireDate();
        // The end day is inclusive: a plan ending today stays valid until 23:59:59 local time.
        return cp_active != 0 && end != null && end.after(Calendar.getInstance());
    }

    public String getStartPersianDate() {
        return toPersian(getStartDate());
    }

    public String getExpirePersianDate() {
        return toPersian(getExpireDate());
    }

    private static String toPersian(Calendar c) {
        if (c == null) return "-";
        // Calendar months are zero-based; the + 1 passes a one-based month.
        int[] j = Extra.gregorianToJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return j[0] + "/" + j[1] + "/" + j[2];
    }

    static Calendar parseDay(String time, boolean endOfDay) {
        if (time == null) return null;
        try {
            // Only the text before the first space is read, e.g. "2024-05-01 10:20:00" gives 1 May
            // at midnight.
            String[] d = time.trim().split(" ")[0].split("-");
            Calendar c = Calendar.getInstance();
            // clear() drops the current time, so the start is midnight and the end is 23:59:59 of
            // that day, in the default zone.
            c.clear();
            c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
            if (endOfDay) {
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
            }
            return c;
        } catch (Exception e) {
            return null;
        }
    }
}
