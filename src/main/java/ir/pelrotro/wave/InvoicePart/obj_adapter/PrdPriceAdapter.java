/*
 * Backs an editable list of price rows for one product, where each row has a unit price field and
 * a default discount field. The adapter keeps the caller's list as mData and edits it directly.
 * Text watchers write each edit back into the row's entry as soon as it is typed. Tapping the icon
 * on row 0 appends a new row, up to five. Tapping the icon on any other row deletes that row's
 * database record and removes the row. getItems is meant to be read when saving: it normalises
 * blank fields, drops emptied rows together with their records, and returns the rows that have a
 * price.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.calculatorlibe.CalculatorDialog;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class PrdPriceAdapter extends RecyclerView.Adapter<PrdPriceAdapter.ViewHolder> {

    /**
     * The list passed to the constructor, not a copy, so additions and removals here also change
     * the caller's list.
     */
    private final List<obj_prd_price> mData;
    private final LayoutInflater mInflater;
    /**
     * Opened and closed around each single delete rather than held open.
     */
    private final DBAdapter db;
    Activity act;

    // data is passed into the constructor
    public PrdPriceAdapter(Activity context, List<obj_prd_price> data) {
        this.mInflater = LayoutInflater.from(context);

        this.mData = data;
        db = new DBAdapter(context);
        act = context;
    }

    /**
     * When clearAll is false the new items are appended after the existing rows, and the whole
     * list is redrawn in either case.
     */
    public void addItems(List<obj_prd_price> newItms, boolean clearAll) {
        if (clearAll)
            mData.clear();
        mData.addAll(newItms);
        notifyDataSetChanged();
    }

    public void addItem(obj_prd_price newItm, boolean clearAll) {

        if (clearAll)
            mData.clear();
        mData.add(newItm);
        notifyDataSetChanged();
    }

    /**
     * Builds the list of rows worth saving and cleans mData along the way. For example, with rows
     * [A price "100", B price "" id 7, C price "50"]: A is returned, B's record 7 is deleted and B
     * is removed from mData, then C is returned, giving [A, C]. A blank row with price_id of 0 or
     * less is neither returned nor removed.
     */
    public List<obj_prd_price> getItems() {
        List<obj_prd_price> ls = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {
            obj_prd_price prd_price = mData.get(i);
            // A blank discount becomes "0" on every row visited, including rows that end up
            // dropped.
            if (prd_price.price_def_discount.trim().length() == 0)
                prd_price.price_def_discount = "0";

            // The first row's blank price becomes "0", so row 0 is always returned.
            if (i == 0 && prd_price.price_price.trim().length() == 0)
                prd_price.price_price = "0";

            if (prd_price.price_price.trim().length() > 0) {
                ls.add(prd_price);
            } else {

                // Only rows that already have a stored record are deleted and removed; unsaved
                // blank rows stay in mData.
                if (prd_price.price_id > 0) {
                    //we must delete db recrd first
                    db.open();
                    db.deletePrdPrice(prd_price.price_id);
                    db.close();
                    //and then remove it from our arr
                    mData.remove(prd_price);
                    // Removing the entry shifts the next row into index i, so the index steps back
                    // to keep that row from being skipped.
                    i--;
                }

            }
        }

        return ls;
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.itm_prd_price, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the fields in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        obj_prd_price prdPrice = mData.get(position);


        // Calling setText here also fires the watchers attached in the ViewHolder, which store the
        // comma-stripped text back into the same entry.
        holder.et_vahedprice.setText(Extra.seRaghmBandi(prdPrice.price_price));
        holder.et_def_discount.setText(Extra.seRaghmBandi(prdPrice.price_def_discount));

        // Row 0 carries the add icon and every other row the remove icon; onClick uses the same
        // position split.
        holder.add_rmv_price.setImageResource(position == 0 ? R.drawable.ic_add_white : R.drawable.ic_minus);

        // The hint numbers rows from 1, so position 2 shows "قیمت واحد 3".
        holder.et_vahedprice.setHint("قیمت واحد " + (position + 1));
        holder.add_rmv_price.setSupportBackgroundTintList(ColorStateList.valueOf(holder.itemView.getContext().getResources().getColor(position == 0 ? R.color.iconPurple : R.color.iconBlue)));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        EditText et_vahedprice;
        EditText et_def_discount;
        AppCompatImageView add_rmv_price;
        AppCompatImageView showCalculator;

        ViewHolder(View itemView) {
            super(itemView);
            et_vahedprice = (EditText) itemView.findViewById(R.id.et_vahedprice);
            et_def_discount = (EditText) itemView.findViewById(R.id.et_def_discount);
            add_rmv_price = (AppCompatImageView) itemView.findViewById(R.id.add_rmv_price);
            showCalculator = (AppCompatImageView) itemView.findViewById(R.id.showCalculator);
            add_rmv_price.setOnClickListener(this);

            // Stores the typed price without commas in the model, then shows it reformatted by
            // Extra.seRaghmBandi.
            et_vahedprice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The row is looked up by its current adapter position, so it stays correct
                    // after earlier rows are removed.
                    obj_prd_price prdPrice = mData.get(getAdapterPosition());

                    prdPrice.price_price = s.toString().replaceAll(",", "");
                    String st = Extra.seRaghmBandi(prdPrice.price_price);
                    try {
                        // The watcher detaches itself before setText, because setText would
                        // otherwise call onTextChanged again and loop without end.
                        et_vahedprice.removeTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    et_vahedprice.setText(st);
                    et_vahedprice.addTextChangedListener(this);
                    try {
                        // Moves the cursor to the end, since replacing the text with the
                        // reformatted string would otherwise reset it.
                        et_vahedprice.setSelection(st.length());
                    } catch (Exception e) {
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            et_def_discount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Mirrors the price watcher for the discount field, storing the value without
                    // commas in price_def_discount.
                    obj_prd_price prdPrice = mData.get(getAdapterPosition());

                    prdPrice.price_def_discount = s.toString().replaceAll(",", "");
                    String st = Extra.seRaghmBandi(prdPrice.price_def_discount);
                    try {
                        et_def_discount.removeTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    et_def_discount.setText(st);
                    et_def_discount.addTextChangedListener(this);
                    try {
                        et_def_discount.setSelection(st.length());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Opens the calculator bound to the unit price field of this row only, using the
            // activity given to the constructor.
            showCalculator.setOnClickListener(v -> CalculatorDialog.Companion.easyCalculate(act, et_vahedprice, true));
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();

            // Ignores taps on a row that is being removed or not yet laid out.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            //add item
            if (pos == 0) {

                // Caps the list at five price rows; a tap when five already exist only shows the
                // toast.
                if (mData.size() < 5) {
                    // The new row copies price_prd_id and price_type from row 0, and its price and
                    // discount start blank.
                    mData.add(new obj_prd_price(mData.get(0).price_prd_id
                            , 1, "", "", mData.get(0).price_type));
                    notifyItemInserted(getItemCount() - 1);
                    // Rebinds every row so hints, icons and tints follow the shifted positions.
                    notifyItemRangeChanged(0, getItemCount());
                } else {
                    Toast.makeText(v.getContext(), "بیشتر از 5 قیمت نمی توانید ثبت کنید. اگه فکر می کنید کمه به پشتیبانی بگید.", Toast.LENGTH_SHORT).show();
                }

            } else {//since we cant remove the first item
                //remove item and its db record
                db.open();
                // The stored record is deleted before the row leaves the list, because the row is
                // needed to read its price_id.
                db.deletePrdPrice(mData.get(pos).price_id);
                db.close();

                mData.remove(pos);
                notifyItemRemoved(pos);
                // Rebinds all rows so the hint numbers after the removed row move down by one.
                notifyItemRangeChanged(0, getItemCount());
            }
        }
    }
}
