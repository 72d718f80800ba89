package ir.pelrotro.wave.AccountingPart.obj_adapter;

/**
 * A personal transaction or a transfer between cards (a row of tb_transaction). trans_type is "+"
 * or "-" for income and expense, and "TO:<card id>" / "FROM:<card id>" for the two halves of a
 * transfer.
 */
public class obj_transaction {
    public int id;
    public int card_id;
    public int cat_id = Category.NOCATID;
    public String price;
    public String desc;
    /**
     * Check for the "TO:" and "FROM:" prefixes before reading a sign; the card id follows the
     * colon.
     */
    public String trans_type;
    public String date;
    public String time;

    public obj_transaction() {
    }
}
