/*
 * Shows a report of invoice and payment/receipt rows in a RecyclerView, with a running balance and
 * a totals row. The constructor adds a blank placeholder at each end of the caller's list:
 * position 0 binds as column titles, the last position as the totals footer, and positions between
 * as data rows. Data rows get their balance from calcMande and the footer gets its totals from
 * calcSumALL. Both helpers, and the strike-through in onBindViewHolder, apply the same type/status
 * exclusion test. Tapping a row loads its invoice or receipt through a DBAdapter opened and closed
 * around each lookup, then opens the matching activity.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

@Deprecated
public class Rpt_spc_customer_Adapter extends RecyclerView.Adapter<Rpt_spc_customer_Adapter.MainVH> {

    /**
     * This is the caller's own list, not a copy, and the constructor changes it in place. Index 0
     * is the header placeholder, the last index is the footer placeholder, and data rows sit
     * between them.
     */
    private final List<obj_rpt_customer_factor_rcv> mValues;
    private final Context CONtext;
    private final DecimalFormat formatter;
    private final boolean is_dtl_Invoice;
    private final DBAdapter db;
    /**
     * The cheque calculation mode is read from Setting once, at construction. It picks the branch
     * of the exclusion test used by the sums and the strike-through, so a later settings change
     * needs a new adapter.
     */
    private final int chkCtype;


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public Rpt_spc_customer_Adapter(Context context, List<obj_rpt_customer_factor_rcv> items, boolean is_dtl_Invoice) {
        this.is_dtl_Invoice = is_dtl_Invoice;
        mValues = items;
        items.add(0, new obj_rpt_customer_factor_rcv());
        items.add(new obj_rpt_customer_factor_rcv());
        CONtext = context;
        // English symbols keep the digit and separator characters fixed whatever the device locale
        // is, before Extra.seRaghmBandi formats the text.
        formatter = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        db = new DBAdapter(context);
        chkCtype = new Setting(context).getChequesCalculateType();
    }


    /**
     * Returns the running balance through index post inclusive, starting at 1 to skip the header.
     * Example: rows with bedehi/bestandan 100/0, then an excluded row, then 0/30 give 100 at post
     * 1, 100 at post 2 and 70 at post 3. Each bound data row rescans from row 1.
     */
    public static long calcMande(List<obj_rpt_customer_factor_rcv> mValues,  int post,  int chkCtype) {
        long sum = 0;
        for (int i = 1; i <= post; i++) {
            obj_rpt_customer_factor_rcv selectedval = mValues.get(i);

            // A row is left out when its type is 2 and, in CHQMOD_ALL mode, its status is 3 or 4;
            // in the other mode, when its status is anything but 2 or 5. calcSumALL and
            // onBindViewHolder repeat this exact test, so all three must change together.
            if (
                    /*if factor is returned*/
                    selectedval.type == 2 &&
                            (/*programCalculation Type 1*/ chkCtype == KEYS.CHQMOD_ALL ?
                                    (selectedval.status == 3 || selectedval.status == 4)
                                    /*programCalculation Type 2*/
                                    : (selectedval.status != 2 && selectedval.status != 5))){

                // skipped: not counted in the balance
            } else {
                sum += (selectedval.getBedehi()) - (selectedval.getBestandan());
            }
        }

        Log.d("s", "");
        return sum;
    }

    public static long[] calcSumALL(List<obj_rpt_customer_factor_rcv> mValues, boolean cntHdrFtr,  int chkCtype) {
        long mandehkar;
        long bestankar;
        long bedehkar;
        // With cntHdrFtr true the range is 1..size-2, which skips the header and footer; for
        // example, size 5 sums indices 1 to 3. With false the whole list 0..size-1 is summed, and
        // an empty list gives three zeros.
        int lastInp = mValues.size() - (cntHdrFtr ? 2 : 1);
        bestankar = bedehkar = mandehkar = 0;

        for (int inp = cntHdrFtr ? 1 : 0; inp <= lastInp; inp++) {
            obj_rpt_customer_factor_rcv selectedval = mValues.get(inp);
            if (
                    /*if factor is returned*/
                    selectedval.type == 2 &&
                            (/*programCalculation Type 1*/ chkCtype == KEYS.CHQMOD_ALL ?
                                    (selectedval.status == 3 || selectedval.status == 4)
                                    /*programCalculation Type 2*/
                                    : (selectedval.status != 2 && selectedval.status != 5))){
                // skipped: not counted in the sums
            } else {

                mandehkar += (selectedval.getBedehi()) - (selectedval.getBestandan());

                bestankar += (selectedval.getBestandan());
                bedehkar += selectedval.getBedehi();

            }
        }

        // The order is balance, bestandan total, then bedehi total; the footer binding reads
        // indices 2, 1 and 0 to match.
        return new long[]{mandehkar, bestankar, bedehkar};
    }

    @Override
    public void onBindViewHolder(final MainVH holder, final int position0) {
        final int position = position0;
        // Header and footer are placeholders built with the no-argument constructor, so only the
        // data-row branch reads item fields.
        obj_rpt_customer_factor_rcv item = mValues.get(position);
        if (position == 0) {
            holder.rpt_desc.setText("عنوان");
            holder.rpt_unitPrice.setText("\u0641\u06cc");
            holder.rpt_bedehkar.setText("بدهکار");
            holder.rpt_bestankar.setText("بستانکار");
            holder.rpt_mande.setText("مانده");
            holder.rpt_date.setText("تاریخ");
            holder.itemView.setBackgroundColor(Color.parseColor("#FFD2D2D2"));
            // INVISIBLE hides the description icon but keeps its space. Data rows set it back to
            // VISIBLE because holders are recycled between positions.
            holder.img_desc.setVisibility(View.INVISIBLE);

        } else if (position == getItemCount() - 1) {
            holder.rpt_desc.setText("جمع");
            holder.rpt_date.setText("");
            holder.rpt_unitPrice.setText("");
            // Totals are recomputed over all data rows each time the footer is bound.
            long[] sumALL = calcSumALL(mValues, true, chkCtype);
            holder.rpt_bedehkar.setText(Extra.seRaghmBandi(formatter.format(sumALL[2])));
            holder.rpt_bestankar.setText(Extra.seRaghmBandi(formatter.format(sumALL[1])));
            holder.rpt_mande.setText(Extra.seRaghmBandi(formatter.format(sumALL[0])));

            holder.itemView.setBackgroundColor(Color.parseColor("#FFD2D2D2"));
            holder.img_desc.setVisibility(View.INVISIBLE);

        } else {
            // rowType must be non-null here. A perBalance suffix, a factor suffix or anything else
            // picks one of three backgrounds, and setting a colour on every branch resets recycled
            // holders.
            if (item.rowType.endsWith("perBalance")) {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffbb33"));
            } else if (item.rowType.endsWith("factor")) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFD7CDEC"));
            }
            holder.rpt_desc.setText(item.getTitle());
            holder.rpt_bedehkar.setText(Extra.seRaghmBandi(formatter.format(item.getBedehi()), false));
            holder.rpt_bestankar.setText(Extra.seRaghmBandi(formatter.format(item.getBestandan()), false));
            // This column shows the running total through this row, not a value for the row alone.
            holder.rpt_mande.setText(Extra.seRaghmBandi(formatter.format(calcMande(mValues, position, chkCtype)), false));

            // The first two characters of the date are dropped, so every data row needs a date
            // string at least two characters long.
            holder.rpt_date.setText(item.getDate().substring(2));
            holder.img_desc.setVisibility(View.VISIBLE);
            // Alpha 0 hides the icon without removing it, so it still receives taps; showMD then
            // does nothing for a blank description.
            holder.img_desc.setAlpha(item.desc != null && item.desc.trim().length() > 0 ? 1f : 0);

            //مناسب برای فاکتور مشتری ها که قیمت محاسبه شود

            holder.rpt_unitPrice.setText(is_dtl_Invoice
                    && item.rowType.endsWith("factor") ? Extra.seRaghmBandi(formatter.format(item.unitPrice)) : "-");


            // Rows passing the shared exclusion test get strike-through on both amount columns,
            // and calcMande and calcSumALL leave them out of the balance and the totals.
            if (
                    /*if factor is returned*/
                    item.type == 2 &&
                            /*programCalculation Type 1*/ (this.chkCtype == KEYS.CHQMOD_ALL ?
                                    (item.status == 3 || item.status == 4)
                                    /*programCalculation Type 2*/
                                    : (item.status != 2 && item.status != 5))) {
                // setPaintFlags replaces all paint flags with the strike flag alone.
                holder.rpt_bedehkar.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.rpt_bestankar.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);


            } else {
                // Clearing the strike flag stops a recycled holder that last showed an excluded
                // row from keeping the line-through.
                holder.rpt_bedehkar.setPaintFlags(holder.rpt_bedehkar.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.rpt_bestankar.setPaintFlags(holder.rpt_bedehkar.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }
    }








    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rpt_spc_suctomer, parent, false);
        return new MainVH(view);
    }

    /**
     * Holds one row's views. Its columns are fixed at construction from is_dtl_Invoice, and its
     * click handlers read the current adapter position at tap time.
     */
    class MainVH extends RecyclerView.ViewHolder {
        TextView rpt_unitPrice;
        TextView rpt_desc;
        TextView rpt_date;
        TextView rpt_bedehkar;
        TextView rpt_bestankar;
        TextView rpt_mande;
        ImageView img_desc;
        View splite_unitPrice;

        MainVH(View itemView) {
            super(itemView);
            splite_unitPrice = itemView.findViewById(R.id.splite_unitPrice);
            rpt_unitPrice = itemView.findViewById(R.id.rpt_unitPrice);
            // The unit price column and its divider appear only in detailed-invoice mode, where
            // onBindViewHolder fills unit price for factor rows and writes "-" for others.
            splite_unitPrice.setVisibility(is_dtl_Invoice ? View.VISIBLE : View.GONE);
            rpt_unitPrice.setVisibility(is_dtl_Invoice ? View.VISIBLE : View.GONE);
            img_desc = itemView.findViewById(R.id.img_desc);
            rpt_mande = itemView.findViewById(R.id.rpt_mande);
            rpt_bestankar = itemView.findViewById(R.id.rpt_bestankar);
            rpt_bedehkar = itemView.findViewById(R.id.rpt_bedehkar);
            rpt_desc = itemView.findViewById(R.id.rpt_desc);
            rpt_date = itemView.findViewById(R.id.rpt_date);
            img_desc.setOnClickListener(this::showMD);
            itemView.setOnClickListener(v -> {
                // A null rowType matches neither branch below, so the tap does nothing.
                String rowType = mValues.get(getAdapterPosition()).rowType;
                if (rowType != null && rowType.endsWith("factor")) {
                    // The database is opened only for this one lookup and closed before the
                    // invoice screen starts in view mode with the loaded invoice as an extra.
                    db.open();
                    obj_invoice factor = db.getFactor(mValues.get(getAdapterPosition()).id);
                    db.close();
                    Intent intent = new Intent(v.getContext(), AddInvoiceActivity.class);
                    intent.putExtra("VIEW MODE", true);
                    intent.putExtra("factororedit", factor);
                    v.getContext().startActivity(intent);
                } else if (rowType != null && (rowType.endsWith("pay") || rowType.endsWith("rec"))) {
                    Setting setting = new Setting(v.getContext());
                    String ID = "showalrtmoeenrctchng";
                    // While the stored flag for this key is true, a notice dialog appears first
                    // and either button continues to the detail screen. Only the positive button
                    // clears the flag, so only that choice stops the notice from showing again.
                    if (setting.getIsFrst(ID, false)) {
                        new MaterialDialog
                                .Builder(v.getContext())
                                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                                .title("نکته")
                                .negativeText("باشه")
                                .positiveText("دیگر نشان نده")
                                .content("در صورت ویرایش دریافتی/پرداختی،" +
                                        " برای مشاهده تغییرات در گزارش معین" +
                                        " ، باید مجددا گزارشگیری نمایید.")
                                .onNegative((dialog, which) -> {
                                    showRcvDtl(v);
                                })
                                .onPositive((dialog, which) -> {
                                    showRcvDtl(v);
                                    setting.setIsFrst(ID, false);
                                })
                                .show().getWindow().getDecorView().
                                setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                    } else showRcvDtl(v);

                }
            });
        }

        /**
         * Looks up the receipt or payment by the row's id and opens AddReciveActivity with it; the
         * connection closes after startActivity returns.
         */
        private void showRcvDtl(View v) {
            db.open();
            Intent intent = new Intent(v.getContext(), AddReciveActivity.class);
            intent.putExtra("objrcv", db.getRecive(mValues.get(getAdapterPosition()).id));
            v.getContext().startActivity(intent);
            db.close();
        }

        /**
         * Shows the row's description in a dialog titled with the row title; a null or blank
         * description shows nothing.
         */
        private void showMD(View view) {
            obj_rpt_customer_factor_rcv item = mValues.get(getAdapterPosition());
            if (item.desc == null || item.desc.trim().length() <= 0) {
            } else
                new MaterialDialog.Builder(view.getContext())
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title(item.getTitle())
                        .negativeText("بستن")
                        .content(item.desc)
                        .show().getWindow().getDecorView().
                        setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }
}
