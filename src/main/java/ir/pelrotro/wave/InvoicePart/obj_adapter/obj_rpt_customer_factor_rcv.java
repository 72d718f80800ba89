package ir.pelrotro.wave.InvoicePart.obj_adapter;

import ir.pelrotro.wave.Other.Extra;

/**
 * One line of the customer ledger (moeen) report: an invoice, an invoice row (detailed mode), a
 * receipt or a payment, or the balance carried in from before the range. rowType ends with
 * "factor" for invoices ("sellfactor", "buyfactor", and "rtn_" in front for returned rows), is
 * "rec" or "pay" for receipts and payments, and "perBalance" for the carried balance. For
 * receipts type is the receipt kind (2 = cheque) and status the cheque status; for invoice lines
 * type is 0. price is the amount of the line (negative for returned rows, whose prices are kept
 * negative); the debit and credit sides follow from rowType.
 */
public class obj_rpt_customer_factor_rcv {
    public int id;
    public String rowType;
    public int type;
    public int status = -1;
    public long price;
    /** Unit price after discount, set for invoice rows in detailed mode. */
    public long unitPrice;
    /** Amount and unit of an invoice row in detailed mode. */
    public String amount, unit;
    public String desc;
    /** Stored date, "yyyy-MM-dd" with the tables' zero-based month. */
    public String date;
    public String factorNumber;
    public String customerName;
    public String checkNumber;
    public String prdName;

    public obj_rpt_customer_factor_rcv() {
    }

    /**
     * Matches "sellfactor", "buyfactor" and their "rtn_" forms, which all end in "factor".
     */
    private boolean isFactor() {
        return rowType != null && rowType.endsWith("factor");
    }

    /**
     * Debit: what the customer owes because of this line (a sell invoice or row, a payment to the
     * customer). Returned rows carry negative prices, so they lower it.
     */
    public long getBedehi() {
        if (rowType == null) return 0;
        // The carried balance goes to one side only. A positive price is debit; a negative one is
        // credit as a positive number, so -500 gives debit 0 and credit 500.
        if (rowType.equals("perBalance")) return price > 0 ? price : 0;
        // endsWith also matches "rtn_sellfactor", whose negative price lowers the debit sum.
        if (rowType.endsWith("sellfactor") || rowType.equals("pay")) return price;
        return 0;
    }

    /** Credit: what is owed to the customer because of this line (a buy invoice or row, a receipt). */
    public long getBestandan() {
        if (rowType == null) return 0;
        if (rowType.equals("perBalance")) return price < 0 ? -price : 0;
        // Likewise "rtn_buyfactor" is matched, and its negative price lowers the credit sum.
        if (rowType.endsWith("buyfactor") || rowType.equals("rec")) return price;
        return 0;
    }

    public String getTitle() {
        if (rowType == null) return "";
        // Every title except the carried balance ends with " - name" when a customer name is set.
        String who = customerName == null || customerName.trim().length() == 0 ? "" : " - " + customerName;
        if (rowType.equals("perBalance")) return "مانده از قبل";
        if (isFactor()) {
            String t = rowType.startsWith("rtn_") ? "مرجوعی " : "";
            // Any factor rowType without "sell" is named a buy invoice.
            t += rowType.contains("sell") ? "فاکتور فروش " : "فاکتور خرید ";
            t += factorNumber == null ? "" : factorNumber;
            // In detailed mode the product name follows in parentheses, with the amount and unit
            // when they are set.
            if (prdName != null && prdName.length() > 0)
                t += " (" + prdName + (amount == null ? "" : " " + amount + (unit == null ? "" : " " + unit)) + ")";
            return t + who;
        }
        String t = rowType.equals("rec") ? "دریافت " : "پرداخت ";
        // Receipt kind 2 is a cheque, shown with its number when set; every other kind is named
        // cash.
        t += type == 2 ? "چک" + (checkNumber == null || checkNumber.length() == 0 ? "" : " " + checkNumber) : "نقد";
        if (factorNumber != null && factorNumber.length() > 0) t += " (فاکتور " + factorNumber + ")";
        return t + who;
    }

    /** The line's date in the Persian calendar, "yyyy/mm/dd". */
    public String getDate() {
        if (date == null || date.trim().length() == 0) return "    ";
        return Extra.Milady2Persian(date);
    }
}
