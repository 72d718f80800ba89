/*
 * Feeds customer rows to a spinner or dropdown, reusing the item_customer layout with its action
 * icons hidden. The constructor copies the given items into tempList, which getCount, getItem and
 * both view methods read, while mValues keeps the caller's list for the filter to search. The
 * filter replaces tempList in publishResults and then schedules one more refresh 500 ms later
 * through a Timer.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CustomerAdapter_spinner extends ArrayAdapter<obj_customer> {
    /**
     * Cancelled and recreated on every publish, so only the most recent refresh is left pending.
     */
    Timer timer = new Timer();
    List<obj_customer> tempList;
    private final List<obj_customer> mValues;
    private final int[] colors;

    public CustomerAdapter_spinner(Context context, List<obj_customer> items) {
        // The superclass also receives items, but count, item lookup and views are all overridden
        // to read tempList.
        super(context, R.layout.item_customer, R.id.productName, items);
        tempList = new ArrayList<>();
        tempList.addAll(items);
        mValues = items;
        colors = new int[]{R.color.iconBlue, R.color.iconPurple};

    }

    @Override
    public int getCount() {
        return tempList.size();
    }

    @Override
    public obj_customer getItem(int position) {
        return tempList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_customer, parent, false);
        // A recycled convertView is reused, and init resets every view it touches for the new
        // position.
        init(position, convertView);
        return convertView;
    }

    private void init(int position, View convertView) {
        ImageView imgPdctPic = convertView.findViewById(R.id.circlebg);
        ImageView icon = convertView.findViewById(R.id.icon);
        TextView productName = convertView.findViewById(R.id.productName);
        TextView productPrice = convertView.findViewById(R.id.productPrice);
        // The action strip and the info and call icons are hidden because the spinner only shows
        // name and avatar.
        convertView.findViewById(R.id.ll_acts).setVisibility(View.INVISIBLE);

        convertView.findViewById(R.id.img_info).setVisibility(View.INVISIBLE);
        convertView.findViewById(R.id.img_call).setVisibility(View.INVISIBLE);
        // A position beyond tempList, possible right after a filter shrinks it, shows a fixed
        // error label instead of throwing.
        if (tempList.size() > position) {
            obj_customer customer = tempList.get(position);
            productName.setText(customer.showName);
            // The subtitle shows "اشتراک" followed by the code, or stays empty when the code is
            // empty.
            productPrice.setText(customer.subscriptCode.length() > 0 ? "اشتراک " + customer.subscriptCode : "");
            // Same parity coloring as the list adapter: even positions use iconBlue, odd positions
            // use iconPurple.
            int clr = icon.getContext().getResources().getColor(colors[position % colors.length]);
            Extra.showCustomerAvatar(imgPdctPic, icon, clr, customer, icon.getContext());

        } else {
            productName.setText("خطا در تشخیص1854");
            productPrice.setText("");
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_customer, parent, false);

        init(position, convertView);
        return convertView;
    }

    private final Filter myFilter = new Filter() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected FilterResults performFiltering(CharSequence srchWord) {
            FilterResults results = new FilterResults();
            // Filtering runs off the UI thread into a local list; tempList is replaced only in
            // publishResults.
            ArrayList<obj_customer> filtered = new ArrayList<>();
            // A null search word keeps the whole list.
            if (srchWord == null || mValues == null) {
                filtered.addAll(mValues);
            } else {
                try {
                    int size = mValues.size();
                    for (int i = 0; i < size; i++) {
                        obj_customer customer = mValues.get(i);
                        // Matching is a case-sensitive substring test on each customer's toString
                        // text.
                        if (customer.toString().contains(srchWord)) filtered.add(customer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            tempList = (ArrayList<obj_customer>) results.values;
            notifyDataSetChanged();
            // A Timer cannot be reused after cancel, so a fresh one is created each time. Only the
            // last result within 500 ms triggers a further refresh.
            timer.purge();
            timer.cancel();
            timer = new Timer();
            // debounce: refresh the list once typing has paused
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) getContext()).runOnUiThread(() -> notifyDataSetChanged());
                }
            }, 500);
        }
    };

    @Override
    public Filter getFilter() {
        // The same filter instance is returned on every call.
        return myFilter;
    }
}
