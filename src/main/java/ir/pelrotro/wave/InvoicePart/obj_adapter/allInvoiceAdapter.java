package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity;
import ir.pelrotro.wave.InvoicePart.Fragment.AllInvoiceFragment;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.databinding.ItemFactorBinding;

/**
 * A list of invoices: number, customer, date and what is left to pay. Inside the invoice list
 * fragment a tap opens the invoice and a long tap checks it (for group actions); with a listener
 * instead (as the invoice picker uses it) taps are handed to the listener.
 */
public class allInvoiceAdapter extends RecyclerView.Adapter<allInvoiceAdapter.FactorVH> {

    /** Taps on a row, for lists outside the invoice list fragment. */
    public interface OnFactorListener {
        void onLongClick(obj_invoice factor, int post);

        void onClick(obj_invoice factor, int post);
    }

    private final Context context;
    private final List<obj_invoice> items;
    private final int isSellFactor;
    private final Fragment fragment;
    private final OnFactorListener listener;
    /**
     * Matched with contains and remove, so check state follows equals on obj_invoice.
     */
    private final List<obj_invoice> checked = new ArrayList<>();
    private final DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    public allInvoiceAdapter(Context context, List<obj_invoice> items, int isSellFactor, Fragment fragment, OnFactorListener listener) {
        this.context = context;
        this.items = items;
        this.isSellFactor = isSellFactor;
        this.fragment = fragment;
        this.listener = listener;
    }

    /** The invoices checked with a long tap. */
    public List<obj_invoice> getChkdItems() {
        // Drops checks on invoices no longer in the list, then returns a new list of the checks
        // that remain.
        List<obj_invoice> still = new ArrayList<>();
        for (obj_invoice f : checked) if (items.contains(f)) still.add(f);
        checked.retainAll(still);
        return still;
    }

    @NonNull
    @Override
    public FactorVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FactorVH(ItemFactorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FactorVH h, int position) {
        obj_invoice f = items.get(position);
        String name = f.customer != null && f.customer.showName != null ? f.customer.showName
                : (f.customername == null ? "بدون طرف حساب" : f.customername);
        h.b.customerName.setText(name);
        // The first character of the trimmed name, or a question mark when the name is blank.
        h.b.frstChar.setText(name.trim().isEmpty() ? "؟" : name.trim().substring(0, 1));
        h.b.factorNumber.setText(Extra.changeEn2FaNumber(f.getTypeAsString(false) + " " + f.factor_number));
        h.b.date.setText(Extra.changeEn2FaNumber(Extra.Milady2Persian(f.date) + " " + (f.time == null ? "" : f.time)));
        h.b.mande.setText(remainText(f));
        // The listener is cleared first, so setting the state of a recycled holder does not fire
        // toggle for the old row.
        h.b.chkChk.setOnCheckedChangeListener(null);
        h.b.chkChk.setChecked(checked.contains(f));
        // Checkboxes appear only inside the fragment, and only once at least one invoice is
        // checked.
        h.b.chkChk.setVisibility(fragment != null && !checked.isEmpty() ? View.VISIBLE : View.GONE);
        // Reads the current adapter position at tap time, because the bound position goes stale
        // after inserts or removals.
        h.b.chkChk.setOnCheckedChangeListener((b, isChecked) -> toggle(h.getBindingAdapterPosition(), isChecked));
        h.b.getRoot().setBackgroundColor(checked.contains(f) ? Color.parseColor("#FFE8E2F4") : Color.TRANSPARENT);
    }

    /** "remaining: x" from the invoice rows, costs and what was received or paid for it. */
    private String remainText(obj_invoice f) {
        // Every bind reads the invoice's rows and received sum from the database.
        DBAdapter db = new DBAdapter(context);
        db.open();
        double total = 0;
        for (obj_invoice_row r : db.getAllFactorRows(f.id)) total += r.getTotal(true);
        long received = db.sumRecives_a_Factor(f.id);
        db.close();
        // For example, rows 1500, transport 200, tax 90, discount 50 and received 1000 give
        // 1500+(200)+(90)-(50)-1000 = 740. The parentheses keep a negative cost from forming "+-".
        String expr = df.format(total) + "+(" + f.transportCost + ")+(" + f.Maliat + ")-(" + f.discount + ")-" + received;
        return "مانده: " + Extra.changeEn2FaNumber(Extra.seRaghmBandi(Extra.CalculatorString(expr)));
    }

    private void toggle(int position, boolean check) {
        // NO_POSITION (-1) from a detached holder is ignored.
        if (position < 0 || position >= items.size()) return;
        obj_invoice f = items.get(position);
        if (check && !checked.contains(f)) checked.add(f);
        else if (!check) checked.remove(f);
        // Every row is rebound, because each checkbox's visibility depends on whether any invoice
        // is checked.
        notifyDataSetChanged();
        if (fragment instanceof AllInvoiceFragment) ((AllInvoiceFragment) fragment).toggleChkdInvoiceItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FactorVH extends RecyclerView.ViewHolder {
        final ItemFactorBinding b;

        FactorVH(ItemFactorBinding b) {
            super(b.getRoot());
            this.b = b;
            b.getRoot().setOnClickListener(v -> {
                int p = getBindingAdapterPosition();
                if (p < 0 || p >= items.size()) return;
                obj_invoice f = items.get(p);
                // A listener takes every tap. Otherwise, while anything is checked a tap toggles
                // the check, and only with nothing checked does it open the invoice.
                if (listener != null) {
                    listener.onClick(f, p);
                } else if (!checked.isEmpty()) {
                    toggle(p, !checked.contains(f));
                } else if (fragment != null) {
                    Intent intent = new Intent(context, AddInvoiceActivity.class);
                    intent.putExtra("factororeditid", f.id);
                    intent.putExtra("issellfactor", isSellFactor);
                    intent.putExtra("slctdfctrpost", p);
                    // The result goes to the activity under KEY_BACK_FROM_FACTOR, and
                    // "slctdfctrpost" tells it which row was opened.
                    fragment.requireActivity().startActivityForResult(intent, AllInvoiceFragment.KEY_BACK_FROM_FACTOR);
                }
            });
            b.getRoot().setOnLongClickListener(v -> {
                int p = getBindingAdapterPosition();
                if (p < 0 || p >= items.size()) return false;
                if (listener != null) {
                    listener.onLongClick(items.get(p), p);
                    return true;
                }
                // Without a listener a long tap toggles the check, which puts later taps into
                // checking mode.
                toggle(p, !checked.contains(items.get(p)));
                return true;
            });
        }
    }
}
