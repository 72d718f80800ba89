package ir.pelrotro.wave.AccountingPart.obj_adapter;

/**
 * One repayment of a personal loan (a row of tb_ploan_installment); ploanID is the loan it
 * belongs to.
 */
public class obj_pinstallment {
    public long id;
    public String payDate;
    public String amount;
    public String desc;
    public long ploanID;
    /**
     * -1 until a paying card is set; catID likewise starts with no category.
     */
    public int payedCard_id = -1;
    public int calculateAstrans = 0;
    public int catID = Category.NOCATID;

    public obj_pinstallment() {
    }
}
