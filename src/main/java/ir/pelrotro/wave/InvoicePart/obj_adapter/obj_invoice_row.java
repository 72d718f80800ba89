package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import ir.pelrotro.wave.Other.Extra;

/**
 * One row of an invoice (a row of tb_factor_row). The amount (metraj) is in selectedUnit; the
 * equivalent amount in the product's own unit (prdOrgUnit) is kept in equivalentOrgUnit and is
 * what prices multiply. vahed_price is the unit price and vahed_price_w_takhfif the unit price
 * after the row discount.
 */
public class obj_invoice_row implements Parcelable {
    public int id;
    public int factorID;
    public int productID = -1;
    public String title;
    public String prdShortcode = "";
    /** Unit the amount was entered in (the vahed column). */
    public String selectedUnit;
    /** The product's own unit; not stored, set from the product. */
    public String prdOrgUnit;
    public long vahed_price;
    public long vahed_price_w_takhfif;
    public int Is_returned = 0;
    public int cal_in_Inventory = 0;
    public String desc;
    public String extra;
    /**
     * Amounts may hold Persian digits; getTotal converts them before reading.
     */
    private String amount = "0";
    /**
     * getTotal prices the row from this value alone, so if amount changes without it the row keeps
     * its old total.
     */
    private String equivalentOrgUnit = "0";

    public obj_invoice_row() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEquivalentOrgUnit() {
        return equivalentOrgUnit;
    }

    public void setEquivalentOrgUnit(String equivalentOrgUnit) {
        this.equivalentOrgUnit = equivalentOrgUnit;
    }

    public String getDesc() {
        // desc may be null for rows read from a parcel or a table; callers get "" instead.
        return desc == null ? "" : desc;
    }

    /**
     * Row total: the amount in the product's own unit times the unit price, with or without the
     * row discount. An amount that is not a number counts as zero.
     */
    public double getTotal(boolean withDiscount) {
        try {
            // "۲.۵" becomes "2.5", and with vahed_price 12000 the total is 30000.0. BigDecimal
            // keeps the product exact until it becomes a double.
            BigDecimal eq = new BigDecimal(Extra.FaArNum2EnNum(equivalentOrgUnit).trim());
            return eq.multiply(BigDecimal.valueOf(withDiscount ? vahed_price_w_takhfif : vahed_price)).doubleValue();
        } catch (Exception e) {
            // Null, empty or non-numeric text ends here and gives 0, so a bad row adds nothing to
            // an invoice sum instead of failing.
            return 0;
        }
    }

    /**
     * The amount with its unit. When the row was entered in another unit than the product's own,
     * and showOrgUnit is set, the equivalent in the product's unit follows after separator.
     */
    public String getAmountWUnit(boolean withUnit, String separator, boolean showOrgUnit) {
        // amount "2", selectedUnit "box", prdOrgUnit "piece", equivalentOrgUnit "24", separator "
        // " and both flags set give "2 box (24 piece)".
        String s = amount + (withUnit && selectedUnit != null ? " " + selectedUnit : "");
        // The equivalent is left out when the units match, when either unit is unknown, or when it
        // is the same text as amount.
        if (showOrgUnit && prdOrgUnit != null && selectedUnit != null && !prdOrgUnit.equals(selectedUnit)
                && equivalentOrgUnit != null && !equivalentOrgUnit.equals(amount)) {
            s += separator + "(" + equivalentOrgUnit + (withUnit ? " " + prdOrgUnit : "") + ")";
        }
        return s;
    }

    /**
     * Read in the order writeToParcel writes. prdOrgUnit is not stored in the table but does
     * travel in the parcel.
     */
    protected obj_invoice_row(Parcel in) {
        id = in.readInt();
        factorID = in.readInt();
        productID = in.readInt();
        title = in.readString();
        prdShortcode = in.readString();
        selectedUnit = in.readString();
        prdOrgUnit = in.readString();
        vahed_price = in.readLong();
        vahed_price_w_takhfif = in.readLong();
        Is_returned = in.readInt();
        cal_in_Inventory = in.readInt();
        desc = in.readString();
        extra = in.readString();
        amount = in.readString();
        equivalentOrgUnit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(factorID);
        dest.writeInt(productID);
        dest.writeString(title);
        dest.writeString(prdShortcode);
        dest.writeString(selectedUnit);
        dest.writeString(prdOrgUnit);
        dest.writeLong(vahed_price);
        dest.writeLong(vahed_price_w_takhfif);
        dest.writeInt(Is_returned);
        dest.writeInt(cal_in_Inventory);
        dest.writeString(desc);
        dest.writeString(extra);
        dest.writeString(amount);
        dest.writeString(equivalentOrgUnit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<obj_invoice_row> CREATOR = new Creator<obj_invoice_row>() {
        @Override
        public obj_invoice_row createFromParcel(Parcel in) {
            return new obj_invoice_row(in);
        }

        @Override
        public obj_invoice_row[] newArray(int size) {
            return new obj_invoice_row[size];
        }
    };
}
