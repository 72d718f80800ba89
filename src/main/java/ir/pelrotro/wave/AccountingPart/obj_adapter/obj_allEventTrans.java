package ir.pelrotro.wave.AccountingPart.obj_adapter;

/**
 * One money event of any kind as the all-transactions view lists it: a transaction, a receipt or
 * payment, a loan, an installment or a personal loan. type is the view's t_type text, for example
 * "trans+", "rcv2-", "installment-" or "ploan+"; the sign tells income from expense. f_date is the
 * date the event counts on.
 */
public class obj_allEventTrans {
    public int id;
    public String type;
    /**
     * Kept as text; parse it before summing.
     */
    public String price;
    public String time;
    public String start_date;
    public String f_date;
    public String u_desc;
    /**
     * Starts at -1, the value obj_recive uses as the status of cash, until a row sets it.
     */
    public int revice_status = -1;
    public int card_id;
    public String cardName;
    public String bankName;
    public int cat_id;
    public String cat_name;
    public String cat_icon;
    public int cat_color;
    /** Selection flag of the list in multi-select mode; not stored. */
    public boolean chkd = false;

    public obj_allEventTrans() {
    }
}
