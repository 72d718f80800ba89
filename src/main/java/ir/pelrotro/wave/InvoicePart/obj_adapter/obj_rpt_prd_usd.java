package ir.pelrotro.wave.InvoicePart.obj_adapter;

import ir.pelrotro.wave.Other.Extra;

/**
 * One line of the products-used report: an invoice row or an entry/exit of stock. rowType is
 * "sellfactor", "buyfactor", "rtn_sellfactor", "rtn_buyfactor", "input" or "output"; id is the
 * invoice row id for invoice lines and the entry id otherwise. amount is signed so that a sum over
 * the lines gives the change of stock; price is amount times fee. In grouped mode one line stands
 * for one product and date, title and id are not set.
 */
public class obj_rpt_prd_usd {
    public int id;
    public obj_product prd;
    public String rowType = "";
    public String amount = "0";
    public String price = "0";
    public String fee = "0";
    public int cal_in_Inventory = 1;
    public String date;
    public String factorNumber;
    public String customerName;
    /** The invoice's isInvoice column: 1 pro-forma, 2 cancelled. */
    public int isInvoice;
    /** Id of the invoice's visitor, as text; null for entries and invoices without a visitor. */
    public String visitor;

    public obj_rpt_prd_usd() {
    }

    /**
     * True for every invoice line, returned or not; false for "input" and "output".
     */
    public boolean isFactor() {
        return rowType != null && rowType.endsWith("factor");
    }

    public String getTitle() {
        if (rowType == null) return "";
        switch (rowType) {
            case "input":
                return "ورود";
            case "output":
                return "خروج";
        }
        // "rtn_sellfactor" with isInvoice 1 and number 7 gives "مرجوعی پیش ف.فروش 7". With
        // isInvoice 2, " فسخی" goes after the type instead.
        String pre = isInvoice == 1 ? "پیش " : "";
        String post = isInvoice == 2 ? " فسخی" : "";
        String t = (rowType.startsWith("rtn_") ? "مرجوعی " : "") + pre
                + (rowType.contains("sell") ? "ف.فروش" : "ف.خرید") + post;
        return t + " " + (factorNumber == null ? "" : factorNumber)
                + (customerName == null ? "" : " - " + customerName);
    }

    /**
     * Grouped lines have no date and get "".
     */
    public String getDate() {
        if (date == null || date.trim().length() == 0) return "";
        return Extra.Milady2Persian(date);
    }
}
