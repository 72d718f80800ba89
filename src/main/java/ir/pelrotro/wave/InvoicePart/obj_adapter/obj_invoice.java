package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sell or buy invoice (a row of tb_factor) for the older screens. Amounts are kept as text, as in
 * the table, with "0" for none. isPreInvoice holds the isInvoice column: 0 for a normal invoice, 1
 * for a pro-forma and 2 for a cancelled one. pay_status is one of TASVIYESHODE, BEDEHKAR and
 * BESTANKAR.
 */
public class obj_invoice implements Parcelable {
    public static final int TASVIYESHODE = 0;
    public static final int BEDEHKAR = 1;
    public static final int BESTANKAR = 2;
    /** Used only as a list filter for pro-forma invoices; no stored pay_status has this value. */
    public static final int ISINVOICE = -85;

    public int id;
    /**
     * A new invoice starts with a customer of id -1 rather than null, so an unsaved invoice can be
     * read without a null check. A parcel brings back null if null was written.
     */
    public obj_customer customer = new obj_customer(-1);
    /** Customer name kept by very old versions that had no customer table. */
    public String customername;
    public String date = "";
    public String time = "00:00";
    public String desc = "";
    public String transportCost = "0";
    public String Maliat = "0";
    public String discount = "0";
    public String bedehkar = "0";
    public int pay_status = TASVIYESHODE;
    public int pay_type = -1;
    /**
     * getTypeAsString treats any value other than 1 or 2 as a normal invoice.
     */
    public int isPreInvoice = 0;
    /**
     * Any value other than 1 is named a buy invoice by getTypeAsString.
     */
    public int isSell_factor = 1;
    public String factor_number;
    public int visitor_id = 0;
    /** Visitor's shown name and phone, filled for printing only. */
    public String v_showName, v_tel;

    public obj_invoice() {
    }

    /**
     * With containType the pro-forma or cancelled prefix is put before the sell/buy name;
     * otherwise a pro-forma or cancelled invoice is named by that state alone.
     */
    public String getTypeAsString(boolean containType) {
        // isSell_factor 1 with isPreInvoice 1 gives "پیش فاکتور فروش" with containType and "پیش
        // فاکتور" without.
        String sellBuy = isSell_factor == 1 ? "فاکتور فروش" : "فاکتور خرید";
        if (containType) {
            String t = isPreInvoice == 1 ? "پیش " : isPreInvoice == 2 ? "فسخ شده " : "";
            return t + sellBuy;
        }
        if (isPreInvoice == 1) return "پیش فاکتور";
        if (isPreInvoice == 2) return "فسخ شده";
        return sellBuy;
    }

    @Override
    public String toString() {
        // The type name followed by the number, e.g. "فاکتور فروش 125".
        return getTypeAsString(true) + " " + factor_number;
    }

    protected obj_invoice(Parcel in) {
        id = in.readInt();
        // The nested customer is read with obj_customer's class loader, so it must be written with
        // writeParcelable at the matching place in writeToParcel.
        customer = in.readParcelable(obj_customer.class.getClassLoader());
        customername = in.readString();
        date = in.readString();
        time = in.readString();
        desc = in.readString();
        transportCost = in.readString();
        Maliat = in.readString();
        discount = in.readString();
        bedehkar = in.readString();
        pay_status = in.readInt();
        pay_type = in.readInt();
        isPreInvoice = in.readInt();
        isSell_factor = in.readInt();
        factor_number = in.readString();
        visitor_id = in.readInt();
        v_showName = in.readString();
        v_tel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // The customer's own fields are written inside this parcel, so changing obj_customer's
        // parcel layout changes this one too.
        dest.writeParcelable(customer, flags);
        dest.writeString(customername);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(desc);
        dest.writeString(transportCost);
        dest.writeString(Maliat);
        dest.writeString(discount);
        dest.writeString(bedehkar);
        dest.writeInt(pay_status);
        dest.writeInt(pay_type);
        dest.writeInt(isPreInvoice);
        dest.writeInt(isSell_factor);
        dest.writeString(factor_number);
        dest.writeInt(visitor_id);
        dest.writeString(v_showName);
        dest.writeString(v_tel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<obj_invoice> CREATOR = new Creator<obj_invoice>() {
        @Override
        public obj_invoice createFromParcel(Parcel in) {
            return new obj_invoice(in);
        }

        @Override
        public obj_invoice[] newArray(int size) {
            return new obj_invoice[size];
        }
    };
}
