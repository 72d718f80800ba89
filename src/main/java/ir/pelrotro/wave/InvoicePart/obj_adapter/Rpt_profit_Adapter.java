/*
 * Shows a profit report as a table of sales invoices, with a header row, one row per invoice and a
 * closing totals row. The constructor adds a blank entry at the front and the end of the given
 * list to reserve the header and totals positions. Binding decides a row's role purely by its
 * position, and the two totals are supplied as ready strings instead of being summed here. Tapping
 * an invoice row loads that invoice from the database and opens it read-only in
 * AddInvoiceActivity.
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

public class Rpt_profit_Adapter extends RecyclerView.Adapter<Rpt_profit_Adapter.MainVH> {

    private final List<obj_rpt_profit> mValues;
    private final Context CONtext;
    private final DBAdapter db;
    /**
     * Total profit after discount, shown as given in the last row.
     */
    private final String prftWdscnt;
    /**
     * Total profit before discount, shown as given in the last row.
     */
    private final String prftNoDscnt;

    public Rpt_profit_Adapter(Context context, List<obj_rpt_profit> items, String prftWdscnt, String prftNoDscnt) {
        mValues = items;
        // Modifies the caller's list: with 3 invoices it grows to 5 entries, with the header at 0,
        // data at 1 to 3 and totals at 4.
        items.add(0, new obj_rpt_profit());
        items.add(new obj_rpt_profit());
        CONtext = context;
        this.prftWdscnt = prftWdscnt;
        this.prftNoDscnt = prftNoDscnt;
        db = new DBAdapter(context);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final MainVH holder, final int position) {
        obj_rpt_profit item = mValues.get(position);
        // The header entry's own fields are never read; only fixed labels are shown.
        if (position == 0) {
            holder.rpt_onlyPft.setText("سود قبل تخفیف");
            holder.rpt_row.setText("ردیف");
            holder.rpt_title.setText("عنوان");
            holder.rpt_pftWdscnt.setText("سود بعد تخفیف");
            holder.rpt_date.setText("تاریخ");

            holder.itemView.setBackgroundColor(Color.parseColor("#FFD2D2D2"));
        } else if (position == getItemCount() - 1) {
            holder.rpt_row.setText("");
            holder.rpt_title.setText("");
            holder.rpt_date.setText("جمع");

            holder.rpt_pftWdscnt.setText(Extra.seRaghmBandi("" + prftWdscnt));
            holder.rpt_onlyPft.setText(Extra.seRaghmBandi("" + prftNoDscnt));


            holder.itemView.setBackgroundColor(Color.parseColor("#FFD2D2D2"));
        } else {
            // The header takes position 0, so the first invoice is numbered 1.
            holder.rpt_row.setText("" + position);
            holder.rpt_title.setText("فاکتور فروش " + item.fnum);

            holder.rpt_onlyPft.setText(Extra.seRaghmBandi("" + item.sud));
            holder.rpt_pftWdscnt.setText(Extra.seRaghmBandi("" + item.sudWdscnt));
            holder.rpt_date.setText(item.getDate());

            // Alternates white and lavender by position, so the first invoice row at position 1 is
            // lavender.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFD7CDEC"));
            }

        }

    }


    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rpt_profit, parent, false);
        return new MainVH(view);
    }


    public class MainVH extends RecyclerView.ViewHolder {
        TextView rpt_row;
        TextView rpt_title;
        TextView rpt_pftWdscnt;
        TextView rpt_onlyPft;
        TextView rpt_date;

        public MainVH(View itemView) {
            super(itemView);
            rpt_row = itemView.findViewById(R.id.rpt_row);
            rpt_title = itemView.findViewById(R.id.rpt_title);
            rpt_pftWdscnt = itemView.findViewById(R.id.rpt_pftWdscnt);
            rpt_onlyPft = itemView.findViewById(R.id.rpt_onlyPft);
            rpt_date = itemView.findViewById(R.id.rpt_date);
            itemView.setOnClickListener(view -> {
                // The header and totals rows hold blank entries with no invoice to open.
                if (getAdapterPosition() == 0 || getAdapterPosition() == getItemCount() - 1)
                    return;
                db.open();
                // Fetches the invoice by the fid of the tapped row while the database is open.
                obj_invoice factor = db.getFactor(mValues.get(getAdapterPosition()).fid);
                db.close();
                Intent intent = new Intent(view.getContext(), AddInvoiceActivity.class);
                // Opens the invoice in view mode, passing the loaded invoice under the
                // "factororedit" key.
                intent.putExtra("VIEW MODE", true);
                intent.putExtra("factororedit", factor);
                view.getContext().startActivity(intent);

            });
        }
    }

}
