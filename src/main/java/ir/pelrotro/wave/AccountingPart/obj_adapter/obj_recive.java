package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;

/**
 * A receipt or payment, cash or cheque (a row of tb_revice). recType is 1 for cash and 2 for a
 * cheque; isDaryafti is 1 for money received and 0 for money paid. ststus is the cheque status
 * (the index in the status list, 5 meaning spent) and -1 for cash. FactorRef is the invoice the
 * record belongs to, or -1. Dates are kept as the tables keep them ("yyyy-MM-dd", zero-based
 * month).
 */
public class obj_recive implements Parcelable {
    public static final int TYPE_NAGHD = 1;
    public static final int TYPE_CHEQUE = 2;
    public static final int STATUS_KHARJ_SHODE = 5;

    public int id;
    public int recType = TYPE_NAGHD;
    public int FactorRef = -1;
    public int ststus = 0;
    public int isDaryafti = 1;
    public String CheckNo = "";
    public String AddedDate;
    public String AddedTime = "00:00";
    public String RecCheckDate;
    public String RecCheckTime = "00:00";
    public String Comment = "";
    /**
     * Starts as a customer built with id -1 rather than null, so a new record always has a
     * customer object until one is assigned.
     */
    public obj_customer customer = new obj_customer(-1);
    public Card card;
    public Category category;
    /**
     * Private behind getAmount and setAmount; kept as text, "0" for a new record.
     */
    private String amount = "0";

    public obj_recive() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one must be
     * added at the same place in the other, or every later value lands in the wrong field.
     */
    protected obj_recive(Parcel in) {
        id = in.readInt();
        recType = in.readInt();
        FactorRef = in.readInt();
        ststus = in.readInt();
        isDaryafti = in.readInt();
        CheckNo = in.readString();
        AddedDate = in.readString();
        AddedTime = in.readString();
        RecCheckDate = in.readString();
        RecCheckTime = in.readString();
        Comment = in.readString();
        customer = in.readParcelable(obj_customer.class.getClassLoader());
        card = in.readParcelable(Card.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        amount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(recType);
        dest.writeInt(FactorRef);
        dest.writeInt(ststus);
        dest.writeInt(isDaryafti);
        dest.writeString(CheckNo);
        dest.writeString(AddedDate);
        dest.writeString(AddedTime);
        dest.writeString(RecCheckDate);
        dest.writeString(RecCheckTime);
        dest.writeString(Comment);
        dest.writeParcelable(customer, flags);
        dest.writeParcelable(card, flags);
        dest.writeParcelable(category, flags);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android looks up this static field by name to rebuild the object.
     */
    public static final Creator<obj_recive> CREATOR = new Creator<obj_recive>() {
        @Override
        public obj_recive createFromParcel(Parcel in) {
            return new obj_recive(in);
        }

        @Override
        public obj_recive[] newArray(int size) {
            return new obj_recive[size];
        }
    };
}
