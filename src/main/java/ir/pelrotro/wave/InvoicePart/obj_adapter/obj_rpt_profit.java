package ir.pelrotro.wave.InvoicePart.obj_adapter;

import ir.pelrotro.wave.Other.Extra;

/**
 * Profit of one sell invoice: sud is the sum of (unit price - average buy price) times amount,
 * sudWdscnt the same after the row discounts and the invoice's general discount.
 */
public class obj_rpt_profit {
    /** The invoice's id. */
    public int fid;
    public String fnum;
    public String date;
    public int customerId;
    public String customerName;
    public long sud;
    public long sudWdscnt;

    public obj_rpt_profit() {
    }

    public String getDate() {
        // A missing or blank date gives ""; a date that cannot be read comes back as stored.
        if (date == null || date.trim().length() == 0) return "";
        return Extra.Milady2Persian(date);
    }
}
