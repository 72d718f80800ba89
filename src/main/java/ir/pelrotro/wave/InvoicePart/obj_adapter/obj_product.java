package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A product or service (a row of tb_product) with its sell and buy prices. p_type is 1 for a
 * product kept in stock and 0 for a service. SumInventory is not stored; it holds the stock a
 * screen has worked out (first inventory plus every entry and exit).
 */
public class obj_product implements Parcelable {
    public int id;
    public String name;
    public String img_adrs;
    public String desc;
    public String vahed;
    /**
     * A new product is in no group until pcat_id is set.
     */
    public int pcat_id = obj_product_cat.NO_CAT_ID;
    public String frst_Inventory = "0";
    public String barcode;
    public int LessInventory;
    public String shortcode;
    public String secondaryUnit;
    public String secUnitEquivalentOrgUnit;
    public int p_type = 1;
    public List<obj_prd_price> sell_price = new ArrayList<>();
    public List<obj_prd_price> buy_price = new ArrayList<>();
    public String SumInventory = "0";

    public obj_product() {
    }

    public obj_product(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        // Search text: the name, then shortcode and barcode only when non-empty, one space apart.
        // Name "Tea" with shortcode "T1" and no barcode gives "Tea T1".
        return name + (shortcode == null || shortcode.length() == 0 ? "" : " " + shortcode)
                + (barcode == null || barcode.length() == 0 ? "" : " " + barcode);
    }

    protected obj_product(Parcel in) {
        id = in.readInt();
        name = in.readString();
        img_adrs = in.readString();
        desc = in.readString();
        vahed = in.readString();
        pcat_id = in.readInt();
        frst_Inventory = in.readString();
        barcode = in.readString();
        LessInventory = in.readInt();
        shortcode = in.readString();
        secondaryUnit = in.readString();
        secUnitEquivalentOrgUnit = in.readString();
        p_type = in.readInt();
        // createTypedArrayList gives null for a list written as null, so after a round trip
        // sell_price or buy_price can be null even though new objects start with empty lists.
        sell_price = in.createTypedArrayList(obj_prd_price.CREATOR);
        buy_price = in.createTypedArrayList(obj_prd_price.CREATOR);
        // SumInventory travels with the product, so the receiving screen keeps the stock the
        // sender worked out.
        SumInventory = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(img_adrs);
        dest.writeString(desc);
        dest.writeString(vahed);
        dest.writeInt(pcat_id);
        dest.writeString(frst_Inventory);
        dest.writeString(barcode);
        dest.writeInt(LessInventory);
        dest.writeString(shortcode);
        dest.writeString(secondaryUnit);
        dest.writeString(secUnitEquivalentOrgUnit);
        dest.writeInt(p_type);
        dest.writeTypedList(sell_price);
        dest.writeTypedList(buy_price);
        dest.writeString(SumInventory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<obj_product> CREATOR = new Creator<obj_product>() {
        @Override
        public obj_product createFromParcel(Parcel in) {
            return new obj_product(in);
        }

        @Override
        public obj_product[] newArray(int size) {
            return new obj_product[size];
        }
    };
}
