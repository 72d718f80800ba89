package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of tb_customer (a buyer, seller or visitor) for the older screens. The public fields
 * carry the column names; sum is not stored and only holds the balance label a list has worked
 * out. The field order in writeToParcel and the Parcel constructor must match.
 */
public class obj_customer implements Parcelable {
    public int id;
    public String subscriptCode, name, father, meliCode, adrs1, adrs2, tel1, tel2, fax, mail,
            birthDate, accountnumber, economicnumbers, registrationnumber, showName, jobTitle,
            shopName, loc1, loc2, website, picAdrs;
    /** Opening balance; a debt is kept with a leading "-". */
    public String frst_cash = "0";
    public int isBuyer = 1, isSeller = 1, isVisitor = 0;
    /** Balance label filled by list screens, never stored. */
    public String sum = "";

    /**
     * The empty constructor leaves id at 0 and every text field null except frst_cash and sum.
     */
    public obj_customer() {
    }

    public obj_customer(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The text that searches match against: the shown name, the full name and the phone numbers.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (showName != null) sb.append(showName);
        // Compared with equals, so a name that differs from showName only in case or spacing is
        // added again.
        if (name != null && !name.equals(showName)) sb.append(" ").append(name);
        if (tel1 != null && tel1.length() > 0) sb.append(" ").append(tel1);
        if (tel2 != null && tel2.length() > 0) sb.append(" ").append(tel2);
        return sb.toString();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added on one side
     * must be added at the same place on the other, or every later field is read from the wrong
     * slot.
     */
    protected obj_customer(Parcel in) {
        id = in.readInt();
        subscriptCode = in.readString();
        name = in.readString();
        father = in.readString();
        meliCode = in.readString();
        adrs1 = in.readString();
        adrs2 = in.readString();
        tel1 = in.readString();
        tel2 = in.readString();
        fax = in.readString();
        mail = in.readString();
        birthDate = in.readString();
        accountnumber = in.readString();
        economicnumbers = in.readString();
        registrationnumber = in.readString();
        showName = in.readString();
        jobTitle = in.readString();
        shopName = in.readString();
        loc1 = in.readString();
        loc2 = in.readString();
        website = in.readString();
        picAdrs = in.readString();
        frst_cash = in.readString();
        isBuyer = in.readInt();
        isSeller = in.readInt();
        isVisitor = in.readInt();
        // sum travels in the parcel, so a list's balance label survives being passed to another
        // screen.
        sum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subscriptCode);
        dest.writeString(name);
        dest.writeString(father);
        dest.writeString(meliCode);
        dest.writeString(adrs1);
        dest.writeString(adrs2);
        dest.writeString(tel1);
        dest.writeString(tel2);
        dest.writeString(fax);
        dest.writeString(mail);
        dest.writeString(birthDate);
        dest.writeString(accountnumber);
        dest.writeString(economicnumbers);
        dest.writeString(registrationnumber);
        dest.writeString(showName);
        dest.writeString(jobTitle);
        dest.writeString(shopName);
        dest.writeString(loc1);
        dest.writeString(loc2);
        dest.writeString(website);
        dest.writeString(picAdrs);
        dest.writeString(frst_cash);
        dest.writeInt(isBuyer);
        dest.writeInt(isSeller);
        dest.writeInt(isVisitor);
        dest.writeString(sum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR must stay public, static and under this name, because Parcel looks it up by that
     * name when an obj_customer is nested in another parcel, as obj_invoice does.
     */
    public static final Creator<obj_customer> CREATOR = new Creator<obj_customer>() {
        @Override
        public obj_customer createFromParcel(Parcel in) {
            return new obj_customer(in);
        }

        @Override
        public obj_customer[] newArray(int size) {
            return new obj_customer[size];
        }
    };
}
