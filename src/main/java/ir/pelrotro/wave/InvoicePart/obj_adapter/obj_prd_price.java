package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One price of a product (a row of tb_prd_price). price_type is "SELL" or "BUY"; price_level
 * orders several prices of the same type, the first being the default one.
 */
public class obj_prd_price implements Parcelable {
    public static final String TYPE_SELL = "SELL";
    public static final String TYPE_BUY = "BUY";

    /**
     * Both ids stay -1 until set; the five-argument constructor sets the product but leaves
     * price_id at -1.
     */
    public int price_id = -1;
    public int price_prd_id = -1;
    public int price_level = 1;
    public String price_price = "0";
    public String price_def_discount = "0";
    public String price_type = TYPE_SELL;

    public obj_prd_price() {
    }

    public obj_prd_price(int price_prd_id, int price_level, String price_price, String price_def_discount, String price_type) {
        this.price_prd_id = price_prd_id;
        this.price_level = price_level;
        this.price_price = price_price;
        this.price_def_discount = price_def_discount;
        this.price_type = price_type;
    }

    @Override
    public String toString() {
        // Lists that show prices by toString show the bare price text, without grouping or type.
        return price_price;
    }

    /**
     * Read in the order writeToParcel writes; obj_product reads lists of these through CREATOR
     * with createTypedArrayList.
     */
    protected obj_prd_price(Parcel in) {
        price_id = in.readInt();
        price_prd_id = in.readInt();
        price_level = in.readInt();
        price_price = in.readString();
        price_def_discount = in.readString();
        price_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(price_id);
        dest.writeInt(price_prd_id);
        dest.writeInt(price_level);
        dest.writeString(price_price);
        dest.writeString(price_def_discount);
        dest.writeString(price_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<obj_prd_price> CREATOR = new Creator<obj_prd_price>() {
        @Override
        public obj_prd_price createFromParcel(Parcel in) {
            return new obj_prd_price(in);
        }

        @Override
        public obj_prd_price[] newArray(int size) {
            return new obj_prd_price[size];
        }
    };
}
