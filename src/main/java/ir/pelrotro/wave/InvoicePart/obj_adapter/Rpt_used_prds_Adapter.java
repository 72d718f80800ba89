/*
 * Shows a product usage report in a RecyclerView, one row per entry plus a column-title header and
 * a totals footer. The constructor adds blank placeholders at both ends of the caller's list to
 * make room for these two rows. The footer shows quantity and price totals passed in by the caller
 * rather than computed here. In grouped mode, title, date and fee columns are hidden and rows
 * ignore taps. In ungrouped mode, tapping a factor row loads its invoice from the database and
 * opens it read-only.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.List;

public class Rpt_used_prds_Adapter extends RecyclerView.Adapter<Rpt_used_prds_Adapter.MainVH> {

    DBAdapter db;
    /**
     * This is the caller's list, changed in place. The placeholders added at index 0 and at the
     * end bind as the header and the footer.
     */
    private final List<obj_rpt_prd_usd> mValues;
    private final Context CONtext;
    /**
     * Fixed at construction; it controls both the column visibility set in each holder and whether
     * rows take clicks.
     */
    private final boolean groupd;
    /**
     * These totals arrive as ready strings and the adapter never sums rows itself, so the caller
     * must compute them over the same rows it passes.
     */
    private final String moujudy;
    private final String sumPrice;


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public Rpt_used_prds_Adapter(Context context, List<obj_rpt_prd_usd> items,String moujudy,String sumPrice, boolean groupd) {
        mValues = items;
        items.add(0, new obj_rpt_prd_usd());
        items.add(new obj_rpt_prd_usd());
        CONtext = context;
        this.moujudy = moujudy;
        this.sumPrice = sumPrice;
        this.groupd = groupd;
        db = new DBAdapter(context);
    }


    public boolean isGroupd() {
        return groupd;
    }

    @Override
    public void onBindViewHolder(final MainVH holder, final int position) {
        obj_rpt_prd_usd item = mValues.get(position);
        if (position == 0) {
            holder.rpt_desc.setText("عنوان");
            holder.rpt_row.setText("ردیف");
            holder.rpt_prd.setText("محصول");
            holder.rpt_amount.setText("مقدار");
            holder.rpt_price.setText("مبلغ");
            holder.rpt_fee.setText("\u0641\u06cc");
            holder.rpt_date.setText("تاریخ");
            holder.itemView.setBackgroundColor(Color.parseColor("#FFD2D2D2"));


        } else if (position == getItemCount() - 1) {
            holder.rpt_desc.setText("جمع");
            holder.rpt_date.setText("");
            holder.rpt_row.setText("");
            holder.rpt_prd.setText("");
            holder.rpt_price.setText(Extra.seRaghmBandi(sumPrice));
            holder.rpt_fee.setText("");
            holder.rpt_amount.setText(Extra.seRaghmBandi("" + moujudy));

            holder.itemView.setBackgroundColor(Color.parseColor("#FFD2D2D2"));


        } else {
            // The row number equals the list position, so the first data row is 1 because the
            // header takes 0.
            holder.rpt_row.setText(position + "");
            // A null product shows a fixed placeholder label, and the amount gets no unit suffix.
            holder.rpt_prd.setText(item.prd == null ? "محصول تعریف نشده" : item.prd.name);
            holder.rpt_price.setText(Extra.seRaghmBandi(item.price));
            holder.rpt_fee.setText(Extra.seRaghmBandi(item.fee));
            holder.rpt_amount.setText(Extra.seRaghmBandi(Extra.AsharDasti(item.amount)) + (item.prd == null ? "" : " " + item.prd.vahed));
            // Grouped mode leaves title, date and the inventory marker unset, since those views
            // are GONE.
            if (!isGroupd()){
                holder.rpt_desc.setText(item.getTitle());
                // "*" marks rows not counted in the inventory
                holder.rpt_amount.append(item.cal_in_Inventory==1 ? "" : "*" );
                holder.rpt_date.setText(item.getDate());
                     }
            // In ungrouped mode, rows whose rowType is not buyfactor, rtn_sellfactor or input get
            // the tinted background, and rowType must be non-null there. Grouped rows are all
            // white, and setting a colour on each branch resets recycled holders.
            if (!isGroupd() && !(
                    item.rowType.equals("buyfactor") ||
                            item.rowType.equals("rtn_sellfactor") ||
                            item.rowType.equals("input")
            )) {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFD7CDEC"));

            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rpt_prd_usd, parent, false);
        return new MainVH(view);
    }

    class MainVH extends RecyclerView.ViewHolder {
        TextView rpt_desc;
        TextView rpt_date;
        TextView rpt_prd;
        TextView rpt_amount;
        TextView rpt_price;
        TextView rpt_fee;
        TextView rpt_row;

        MainVH(View itemView) {
            super(itemView);
            rpt_row = itemView.findViewById(R.id.rpt_row);
            rpt_prd = itemView.findViewById(R.id.rpt_prd);
            rpt_amount = itemView.findViewById(R.id.rpt_amount);
            rpt_price = itemView.findViewById(R.id.rpt_price);
            rpt_fee = itemView.findViewById(R.id.rpt_fee);
            rpt_desc = itemView.findViewById(R.id.rpt_desc);
            rpt_date = itemView.findViewById(R.id.rpt_date);
            // groupd is final, so every holder of one adapter gets the same columns and click
            // behaviour.
            if (isGroupd()) {
                rpt_desc.setVisibility(View.GONE);
                rpt_date.setVisibility(View.GONE);
                rpt_fee.setVisibility(View.GONE);
            } else {
                itemView.setOnClickListener(v -> {
                    obj_rpt_prd_usd item = mValues.get(getAdapterPosition());
                    // Only rows where isFactor() holds open an invoice. The invoice is fetched
                    // with getFactorWfactorRowId on the row id, with the database open just for
                    // that call, and shown in view mode.
                    if (item.isFactor()) {
                        db.open();
                        obj_invoice factor = db.getFactorWfactorRowId(item.id);
                        db.close();
                        Intent intent = new Intent(v.getContext(), AddInvoiceActivity.class);
                        intent.putExtra("VIEW MODE", true);
                        intent.putExtra("factororedit", factor);
                        v.getContext().startActivity(intent);
                    }
                });
            }
        }
    }
}
