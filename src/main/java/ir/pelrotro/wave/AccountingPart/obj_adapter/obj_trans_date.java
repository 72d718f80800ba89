package ir.pelrotro.wave.AccountingPart.obj_adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of one day in the all-transactions list. miladyDate is the day in stored form
 * ("yyyy-MM-dd", zero-based month); sumThisDay is that day's net amount as shown (grouped with
 * separators, negative when expenses are larger).
 */
public class obj_trans_date {
    public String miladyDate;
    /**
     * Starts at "0" so a day with no summed events still shows a value.
     */
    public String sumThisDay = "0";
    /**
     * Starts empty, not null, so events can be added without a check.
     */
    public List<obj_allEventTrans> thisDayTrans = new ArrayList<>();

    public obj_trans_date() {
    }

    public obj_trans_date(String miladyDate) {
        this.miladyDate = miladyDate;
    }
}
