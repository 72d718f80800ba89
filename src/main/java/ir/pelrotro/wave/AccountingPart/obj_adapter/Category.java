/*
 * Parcelable node of a category tree, linked to its parent through fatherCatID. Each node carries
 * flags for use in incomes or costs, display icon data and running sums. Fields are public and set
 * by callers. writeToParcel and the Parcel constructor keep one shared field order, and copy makes
 * a field-by-field duplicate.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class Category implements Parcelable {
    /**
     * These are static and non-final, so any code can reassign these shared ids at run time.
     */
    public static int NOCATID=1;
    public static int MotherID = 0;
    public String name, icon_name;
    public String Rec, Pay;
    public String day;
    public int id,forIncoms,forCosts,fatherCatID,catOrder;

    /**
     * Shows the name after a fixed symbol and a space, for lists that render items by toString.
     */
    @Override
    public String toString() {
        return "\uD83D\uDCC1 " + name;
    }

    public long sumBoth, mojudy;
    public int icon_color = 0xff30087c;


    protected Category(Parcel in){
        name = in.readString();
        icon_name = in.readString();
        id = in.readInt();
        icon_color = in.readInt();
        catOrder = in.readInt();
        fatherCatID = in.readInt();
        forIncoms = in.readInt();
        forCosts = in.readInt();
        Rec = in.readString();
        Pay = in.readString();
        sumBoth = in.readLong();
        day = in.readString();
        mojudy = in.readLong();
    }

    public Category() {
    }

    /**
     * Leaves id at 0 and the text and sum fields unset. The parent id is narrowed from long to
     * int, so values outside the int range wrap around.
     */
    public Category(String catName,int forCosts,int forIncoms,long fatherCatId,String icon_name,int iconColor,int order) {
        this.name = catName;
        this.forCosts=forCosts;
        this.forIncoms=forIncoms;
        this.catOrder=order;
        this.icon_color=iconColor;
        this.icon_name=icon_name;
        this.fatherCatID=(int)fatherCatId;

    }
    /**
     * The order must match the Parcel constructor field for field. isExpand is not written, so an
     * unparcelled category always starts with it false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon_name);
        dest.writeInt(id);
        dest.writeInt(icon_color);
        dest.writeInt(catOrder);
        dest.writeInt(fatherCatID);
        dest.writeInt(forIncoms);
        dest.writeInt(forCosts);
        dest.writeString(Rec);
        dest.writeString(Pay);
        dest.writeLong(sumBoth);
        dest.writeString(day);
        dest.writeLong(mojudy);
    }
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Duplicates every parcelled field, and the string fields share references with the original.
     * isExpand is not copied, so the copy starts with it false.
     */
    public Category copy() {
        Category c=new Category();
        c.name=this.name;
        c.icon_name=this.icon_name;
        c.id=this.id;
        c.icon_color=this.icon_color;
        c.fatherCatID=this.fatherCatID;
        c.forIncoms=this.forIncoms;
        c.forCosts=this.forCosts;
        c.Rec=this.Rec;
        c.Pay=this.Pay;
        c.sumBoth=this.sumBoth;
        c.day=this.day;
        c.mojudy=this.mojudy;
        c.catOrder=this.catOrder;

        return c;
    }

    /**
     * Expand state for the tree list only; it is neither parcelled nor copied.
     */
    public boolean isExpand=false;
}
