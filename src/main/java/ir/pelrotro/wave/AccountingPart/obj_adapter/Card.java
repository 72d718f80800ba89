/*
 * Parcelable value object for a bank card's details, with public fields that callers set directly.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, and the
 * format depends on that. CREATOR rebuilds instances through that constructor.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class Card implements Parcelable {
    public String name;
    public String card_number, expire_date, accountnumber,frstSharj;
    public String pass;
    public boolean haveDasteChk;

    /**
     * Lists that display items by toString, such as ArrayAdapter, show the card name.
     */
    @Override
    public String toString() {
        return name;
    }

    public int id;
    public int cvv2;
    public int cardOrder;
    public String shaba;
    public String bankName;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(card_number);
        out.writeString(expire_date);
        out.writeString(accountnumber);
        out.writeString(frstSharj);
        out.writeString(pass);
        out.writeInt(id);
        out.writeInt(cvv2);
        out.writeInt(cardOrder);
        out.writeString(shaba);
        out.writeString(bankName);
        // The boolean is written as a byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        out.writeByte((byte) (haveDasteChk ? 1 : 0));
    }

    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    public Card(String cardName, String card_number) {
        this.card_number = card_number;
        this.name = cardName;
    }
    public Card(){}
    public Card(int ID){
        this.id=ID;
    }
    /**
     * Reads must mirror writeToParcel exactly. Adding, removing or reordering a field on only one
     * side shifts every later value, so ints and strings are read from the wrong slots.
     */
    protected Card(Parcel in){
        name = in.readString();
        card_number = in.readString();
        expire_date = in.readString();
        accountnumber = in.readString();
        frstSharj = in.readString();
        pass = in.readString();
        id = in.readInt();
        cvv2 = in.readInt();
        cardOrder = in.readInt();
        shaba = in.readString();
        bankName = in.readString();
        haveDasteChk = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
