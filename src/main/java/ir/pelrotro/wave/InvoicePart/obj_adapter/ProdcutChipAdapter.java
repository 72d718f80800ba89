/*
 * Supplies the product suggestions for an autocomplete field on the invoice-row screen. Each
 * suggestion shows the product's short code and name, one or two prices, and an avatar on a
 * rotating colour. A Filter searches a fixed copy of the starting products in itemsAll. It then
 * replaces items, which is the list that getCount, getItem and getView read. Tapping a suggestion
 * passes the product to the hosting AddInvoiceRowActivity.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceRowActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the underlying view for each item within the list view.
 */
public class ProdcutChipAdapter extends ArrayAdapter<obj_product> {
    private final int[] colors;
    /**
     * Snapshot of the starting products that the filter always searches, so narrowing the results
     * never loses entries.
     */
    private final List<obj_product> itemsAll;
    /**
     * Chooses which single price is shown when both are not shown: the sell price for sell
     * invoices, otherwise the buy price.
     */
    private final boolean isFactorSell;
    /**
     * Read once from Setting in the constructor; when true, the sell and buy prices are both shown
     * whatever isFactorSell is.
     */
    boolean showBothPrdPrice;
    /**
     * The currently shown products; publishResults replaces it and it may become null.
     */
    private List<obj_product> items;

    public ProdcutChipAdapter(final Context context, final List<obj_product> items, boolean isFactorSell) {
        super(context, R.layout.item_chip, items);
        this.items = items;
        this.itemsAll = new ArrayList<>();
        itemsAll.addAll(items);
        this.isFactorSell = isFactorSell;

        showBothPrdPrice = new Setting(context).getShowBothPrdPrice();
        colors = new int[]{R.color.main_purple, R.color.main_red, R.color.main_blue, R.color.main_orange, R.color.main_green};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        viewHolder h;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_chip, null);
            h = new viewHolder(convertView);
            convertView.setTag(h);
        } else {
            // recycle the already inflated view
            h = (viewHolder) convertView.getTag();
        }

        obj_product product = items.get(position);

        // Prefixes the short code and " _ " only when a non-blank short code exists, so a product
        // with code "12" and name "Tea" shows "12 _ Tea".
        h.name.setText((product.shortcode != null && product.shortcode.trim().length() > 0 ? product.shortcode + " _ " : "") + product.name);

        try {

            // Only the first entry of each price list is shown, with digits converted by
            // Extra.changeEn2FaNumber.
            h.name.append("\n" + Extra.changeEn2FaNumber(
                    showBothPrdPrice ?
                            " فروش: " + Extra.seRaghmBandi(product.sell_price.get(0).price_price) +
                                    " خرید: " + Extra.seRaghmBandi(product.buy_price.get(0).price_price) :
                            (isFactorSell ?
                                    " فروش: " + Extra.seRaghmBandi(product.sell_price.get(0).price_price) :
                                    " خرید: " + Extra.seRaghmBandi(product.buy_price.get(0).price_price))
            ));

        } catch (Exception ex) {
            // Any failure while building the price line, such as an empty or null price list,
            // leaves the name and appends this notice instead.
            h.name.append(" !خطا قیمت کالا را ویرایش کنید.");
            ex.printStackTrace();
        }

        convertView.setOnClickListener(v -> {
            // The click handler requires the adapter to be hosted in AddInvoiceRowActivity, since
            // the view's context is cast to it.
            AddInvoiceRowActivity pActivity = (AddInvoiceRowActivity) v.getContext();
            pActivity.initAfterSlctPrd(items.get(position), null);
        });

        // Colours cycle through the five entries by position, so position 7 uses index 7 % 5 = 2,
        // which is main_blue.
        int bgColor = h.icon.getContext().getResources().getColor(
                colors[
                        ((position % colors.length))
                        ]
        );
        Extra.showPrdAvatar(h.circlebg, h.icon, bgColor, items.get(position));


        return convertView;
    }

    private final Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(final Object resultValue) {
            obj_product p = ((obj_product) resultValue);
            // The text placed into the field when a suggestion is chosen is the name followed
            // directly by the short code.
            return p.name + p.shortcode;
        }

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            // NOTE: this function is *always* called from a background thread, and
            // not the UI thread.
            List<obj_product> suggestions = new ArrayList<>();

            if (constraint != null) {
                // A single space acts as a request for every product.
                if (constraint.equals(" ")) {
                    suggestions.addAll(itemsAll);
                } else {
                    for (obj_product product : itemsAll) {
                        // Matches case-insensitively on a substring of the name or of the short
                        // code. The short code comparison passes both sides through
                        // Extra.FaArNum2EnNum.
                        if (product.name.toLowerCase().contains(constraint.toString().toLowerCase())
                                ||
                                (product.shortcode != null && Extra.FaArNum2EnNum(product.shortcode.toLowerCase()).contains(Extra.FaArNum2EnNum(constraint.toString().toLowerCase())))
                        )
                            suggestions.add(product);
                    }
                }
                FilterResults obj = new FilterResults();
                obj.values = suggestions;
                obj.count = suggestions.size();
                return obj;
            } else {
                // A null constraint returns results with null values, so publishResults sets items
                // to null and getCount then reports zero.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(final CharSequence constraint, final FilterResults results) {
            // Runs on the UI thread and swaps in the new list without copying it.
            items = (List<obj_product>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public int getCount() {
        // Guards against the null list that a null constraint produces.
        return items == null ? 0 : items.size();
    }

    @Override
    public obj_product getItem(int position) {
        return items.get(position);
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Holds the views of a product chip row.
     */
    static class viewHolder {
        TextView name;
        ImageView icon;
        ImageView circlebg;

        /**
         * Adapts the shared chip layout for list use: it clears the content background, hides the
         * delete button and shows the splitter.
         */
        public viewHolder(View v) {
            v.findViewById(R.id.content).setBackgroundColor(v.getResources().getColor(android.R.color.transparent));
            v.findViewById(R.id.delete_button).setVisibility(View.GONE);
            v.findViewById(R.id.spltr).setVisibility(View.VISIBLE);
            name = v.findViewById(R.id.label);
            circlebg = v.findViewById(R.id.circlebg);
            icon = v.findViewById(R.id.icon);
        }
    }
}
