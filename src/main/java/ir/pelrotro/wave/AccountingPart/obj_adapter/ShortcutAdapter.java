/*
 * Offers a fixed list of shortcut keys. Each row is filled by constructing a ShortcutObject from
 * the key and the row's views. A tap returns the key as "sh_type" to the calling Activity and
 * finishes it, except for "spsfcCustomer", which first opens AllCustomersActivity to pick a
 * customer.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllCustomersActivity;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.MyViewHolder> {

    private final Activity mContext;
    int purple, purpleAlpha;
    private final List<String> shortcuts;

    public ShortcutAdapter(Activity c) {
        mContext = c;
        purple = c.getResources().getColor(R.color.main_purple);
        purpleAlpha = c.getResources().getColor(R.color.main_purple_alpha);
        // The order of the adds is the display order; numeric and named keys are mixed, and each
        // is handed unchanged to ShortcutObject and returned as the result.
        shortcuts = new ArrayList<>();

        shortcuts.add("1");
        shortcuts.add("14");
        shortcuts.add("2");
        shortcuts.add("3");
        shortcuts.add("11");
        shortcuts.add("buyFactors");
        shortcuts.add("AddCustomer");
        shortcuts.add("12");
        shortcuts.add("4");
        shortcuts.add("spsfcCustomer");
        shortcuts.add("CustomersOnMap");
        shortcuts.add("AddPrdocut");
        shortcuts.add("13");
        shortcuts.add("AddNote");
        shortcuts.add("Allnotes");
        shortcuts.add("5");
        shortcuts.add("6");
        shortcuts.add("8");
        shortcuts.add("Budgets");
        shortcuts.add("9");
        shortcuts.add("10");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_shortcut, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The new instance is not kept, so any effect it has on the passed views happens in its
        // constructor.
        new ShortcutObject(shortcuts.get(position), holder.view, holder.icon, null, holder.txt, false, false, false);
        holder.view.setOnClickListener(view -> {

            // The key comes from the position captured at bind time.
            String res = shortcuts.get(position);

            if (res.equals("spsfcCustomer")) {
                // This key keeps the current Activity open and asks for a customer with the
                // getcustomer flag set; the answer comes back to mContext under request code 2235.
                Intent i = new Intent(mContext, AllCustomersActivity.class);
                i.putExtra("getcustomer", true);
                mContext.startActivityForResult(i, 2235);
            } else {
                // Every other key ends the screen, with the key as its result.
                Intent i = new Intent();
                i.putExtra("sh_type", res);
                mContext.setResult(Activity.RESULT_OK, i);
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return shortcuts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView icon;
        TextView txt;

        public MyViewHolder(View v) {
            super(v);
            view = v;
            icon = (ImageView) v.findViewById(R.id.img);
            txt = (TextView) v.findViewById(R.id.txt);
        }
    }

}
