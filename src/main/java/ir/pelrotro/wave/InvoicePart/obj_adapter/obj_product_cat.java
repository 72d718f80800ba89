package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A product group (a row of tb_product_cat). products is filled only by screens that list the
 * products grouped under their category; it is not stored.
 */
public class obj_product_cat implements Parcelable {
    /** Products that belong to no group carry this id. */
    public static final int NO_CAT_ID = -1;

    public int pcat_id = NO_CAT_ID;
    public String pcat_name;
    public String pcat_icon = "ic_prds";
    public int pcat_color = -11125120;
    public List<obj_product> products = new ArrayList<>();

    public obj_product_cat() {
    }

    public obj_product_cat(int pcat_id, String pcat_name) {
        this.pcat_id = pcat_id;
        this.pcat_name = pcat_name;
    }

    /** Copies from's fields into to; to gets its own copy of the product list. */
    public static void copyRow(obj_product_cat from, obj_product_cat to) {
        to.pcat_id = from.pcat_id;
        to.pcat_name = from.pcat_name;
        to.pcat_icon = from.pcat_icon;
        to.pcat_color = from.pcat_color;
        // A new list holding the same product objects: adding or removing products in to leaves
        // from's list alone, but changing a product changes it in both.
        to.products = new ArrayList<>(from.products);
    }

    @Override
    public String toString() {
        return pcat_name;
    }

    protected obj_product_cat(Parcel in) {
        pcat_id = in.readInt();
        pcat_name = in.readString();
        pcat_icon = in.readString();
        pcat_color = in.readInt();
        // Products are nested in the parcel with all their prices, so the parcel grows with the
        // group. A list written as null comes back null.
        products = in.createTypedArrayList(obj_product.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pcat_id);
        dest.writeString(pcat_name);
        dest.writeString(pcat_icon);
        dest.writeInt(pcat_color);
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<obj_product_cat> CREATOR = new Creator<obj_product_cat>() {
        @Override
        public obj_product_cat createFromParcel(Parcel in) {
            return new obj_product_cat(in);
        }

        @Override
        public obj_product_cat[] newArray(int size) {
            return new obj_product_cat[size];
        }
    };
}
