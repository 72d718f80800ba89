package ir.pelrotro.wave.AccountingPart.obj_adapter;

/**
 * One installment of a loan (a row of tb_installment). paystatus is 1 once paid; a paid
 * installment with calculateAstrans 1 also counts as an expense of card, in category.
 */
public class obj_installment {
    public static final int STATUS_NOTPAYED = 0;
    public static final int STATUS_PAYED = 1;

    public long id;
    public int number;
    public String payDate;
    public String maturityDate;
    public String amount;
    /**
     * A new installment starts unpaid.
     */
    public int paystatus = STATUS_NOTPAYED;
    public String desc;
    public long loanID;
    /**
     * Starts at 0, so an installment counts as an expense only once this is set to 1 and it is
     * paid.
     */
    public int calculateAstrans = 0;
    public Card card;
    public Category category;

    public obj_installment() {
    }
}
