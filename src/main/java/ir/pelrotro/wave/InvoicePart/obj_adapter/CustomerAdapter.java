/*
 * Shows customers in a RecyclerView with text and type search, one expandable action row at a
 * time, and three click behaviours: returning the picked customer as the activity result, toggling
 * customers in a multi-select set, or opening the customer's management screen. mValues holds the
 * full list and LstFltrd the subset on screen. Binding, item IDs and every click handler in
 * ViewHolder index into LstFltrd, which the filter's publishResults replaces. The static
 * onscltCustomerClick holds the single-pick and open-details paths so they can run without an
 * adapter instance.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddCustomerActivity;
import ir.pelrotro.wave.InvoicePart.Activity.CustomerManageActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllCustomersActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.Rprt_PriodProfitActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> implements Filterable {

    /**
     * Full list that every filter pass searches; it is the same list object the caller passed to
     * the constructor.
     */
    public List<obj_customer> mValues;
    /**
     * Rows on screen. It starts as the same list as mValues and is replaced by each filter result.
     */
    public List<obj_customer> LstFltrd;
    /**
     * Customers toggled in multi-select mode. Membership is tested with List.contains, so it
     * depends on obj_customer's equals.
     */
    public List<obj_customer> LstSlcted;
    /**
     * Avatar color resources picked by position parity: even rows use iconBlue, odd rows use
     * iconPurple.
     */
    private final int[] colors;
    private final Activity CONtext;
    private final boolean isSlctdMode;
    private final boolean multiSlctMode;
    /**
     * Read only in the ViewHolder constructor, so it affects only holders created after it is set.
     */
    private boolean disableClick;
    private onSlctdCustomersChanged onSlctdCustomersChanged;
    ActivityResultLauncher onDtlCustomerRslt;

    /**
     * Adapter position of the one expanded row, or -1 when no row is expanded.
     */
    private int expandedItem = -1;

    public CustomerAdapter(Activity context, List<obj_customer> items, boolean isSelectedMode, boolean isMultiSlctMode, ActivityResultLauncher onDtlCustomerRslt) {
        mValues = items;
        LstFltrd = items;
        CONtext = context;
        multiSlctMode = isMultiSlctMode;
        this.onDtlCustomerRslt = onDtlCustomerRslt;
        // Multi-select forces selection mode, which hides the more button in onBindViewHolder.
        if (isMultiSlctMode)
            isSlctdMode = true;
        else
            isSlctdMode = isSelectedMode;
        LstSlcted = new ArrayList<>();
        colors = new int[]{R.color.iconBlue, R.color.iconPurple};
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final obj_customer customer = LstFltrd.get(position);
        holder.mBoundID = customer.id;
        // The title is prefixed with the subscription code when present. For example, code 12 and
        // name Ali gives "12: Ali".
        holder.productName.setText((customer.subscriptCode != null && customer.subscriptCode.length() > 0 ? customer.subscriptCode + ": " : "") + customer.showName);
        String txtHelps = (customer.economicnumbers != null && customer.economicnumbers.length() > 0 ? "شماره اقتصادی: " + customer.economicnumbers + " " : "");
        txtHelps += (customer.meliCode != null && customer.meliCode.length() > 0 ? "کد ملی: " + customer.meliCode : "");
        // A line break separates the ID text from the sum only when some ID text came before it.
        txtHelps += (txtHelps.length() == 0 ? "" : "\n") + (customer.sum.length() != 0 ? customer.sum : "");

        holder.productPrice.setText(txtHelps);
        int clr = holder.icon.getContext().getResources().getColor(colors[position % colors.length]);

        Extra.showCustomerAvatar(holder.circlebg, holder.icon, clr, customer, CONtext);

        // In selection mode only the more button is hidden. Call, SMS and place visibility is not
        // updated for that holder.
        if (isSlctdMode)
            holder.img_more.setVisibility(View.GONE);
        else {
            if (customer.tel1.length() != 0 || customer.tel2.length() != 0) {
                holder.img_call.setVisibility(View.VISIBLE);
                holder.img_sms.setVisibility(View.VISIBLE);
            } else {
                holder.img_call.setVisibility(View.GONE);
                holder.img_sms.setVisibility(View.GONE);
            }
            if ((customer.loc1 != null && customer.loc1.trim().length() != 0) || (customer.loc2 != null && customer.loc2.trim().length() != 0))
                holder.img_place.setVisibility(View.VISIBLE);
            else
                holder.img_place.setVisibility(View.GONE);
        }

        // Expansion is recomputed on every bind because holders are recycled. The arrow animates
        // only when its rotation disagrees with the state: 180 means expanded, 0 means collapsed.
        holder.exp_itms.setExpanded(expandedItem == position);
        int tmp = (int) holder.img_more.getRotation();
        if (tmp != (holder.exp_itms.isExpanded() ? 180 : 0))
            holder.img_more.animate().rotation(holder.exp_itms.isExpanded() ? 180 : 0).setDuration(250).start();
        if (multiSlctMode) {
            // The check mark stays VISIBLE and is shown or hidden through alpha, 1 for selected
            // and 0 otherwise.
            holder.img_select.setAlpha(LstSlcted.contains(customer) ? 1.0f : 0.0f);
            holder.img_select.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return LstFltrd == null ? 0 : LstFltrd.size();
    }


    public void disableClickItms(boolean disableClick) {
        this.disableClick = disableClick;
    }

    @Override
    public long getItemId(int position) {
        // Uses the customer's database id rather than the position, read from the filtered list.
        return LstFltrd.get(position).id;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView productName;
        public TextView productPrice;
        public ImageView icon, circlebg;
        public View img_info, img_call, img_sms, img_notes, img_chart, img_place, img_more, img_select;
        public long mBoundID;
        ExpandableLayout exp_itms;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            icon = view.findViewById(R.id.icon);
            circlebg = view.findViewById(R.id.circlebg);
            productName = view.findViewById(R.id.productName);
            productPrice = view.findViewById(R.id.productPrice);
            img_info = view.findViewById(R.id.img_info);
            img_call = view.findViewById(R.id.img_call);
            img_sms = view.findViewById(R.id.img_sms);
            img_more = view.findViewById(R.id.img_more);
            exp_itms = view.findViewById(R.id.exp_itms);
            img_notes = view.findViewById(R.id.img_notes);
            img_chart = view.findViewById(R.id.img_chart);
            img_place = view.findViewById(R.id.img_place);
            img_select = view.findViewById(R.id.img_select);

            // Decided once when the holder is created; later calls to disableClickItms do not
            // affect holders that already exist.
            if (!disableClick)
                mView.setOnClickListener(v -> {
                    if (multiSlctMode) {
                        // The holder's current adapter position is looked up at click time, so it
                        // follows the row after filtering or rebinding.
                        obj_customer cus = LstFltrd.get(getAdapterPosition());
                        if (LstSlcted.contains(cus))
                            LstSlcted.remove(cus);
                        else
                            LstSlcted.add(cus);
                        // Rebinds only this row so its check mark alpha updates, then reports the
                        // new selection count to the listener if one is set.
                        notifyItemChanged(getAdapterPosition());
                        if (onSlctdCustomersChanged != null)
                            onSlctdCustomersChanged.onChangeSlctdUsers(LstSlcted.size());
                    } else
                        onscltCustomerClick(CONtext, isSlctdMode, LstFltrd.get(getAdapterPosition()), onDtlCustomerRslt);

                });

            img_call.setOnClickListener(v -> CustomerManageActivity.CallCustomer(LstFltrd.get(getAdapterPosition()), v));
            img_info.setOnClickListener(v -> {
                Intent in = new Intent(CONtext, AddCustomerActivity.class);
                in.putExtra(KEYS.SndCustomer, LstFltrd.get(getAdapterPosition()));
                // This extra tells AddCustomerActivity to open the sent customer read-only.
                in.putExtra("VIEW MODE", "viewmode_showonly");
                CONtext.startActivity(in);
            });
            img_more.setOnClickListener(v -> {
                // The previous expanded position is saved before this row claims it. If the same
                // row was tapped and is now collapsed, expandedItem returns to -1. Otherwise the
                // old row is rebound so it collapses. Example: row 2 is open and row 5 is tapped:
                // expandedItem becomes 5, row 5 opens, and notifyItemChanged(2) rebinds row 2
                // closed.
                int tmp = expandedItem;
                expandedItem = getAdapterPosition();
                exp_itms.toggle();
                img_more.animate().rotation(exp_itms.isExpanded() ? 180 : 0)
                        .setDuration(250)
                        .start();


                if (expandedItem == tmp) {
                    if (!exp_itms.isExpanded())
                        expandedItem = -1;
                } else
                    notifyItemChanged(tmp);
            });
            img_notes.setOnClickListener(v -> MainComposeActivity.Companion.allNote(v.getContext(), LstFltrd.get(getAdapterPosition()).id));
            img_chart.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), Rprt_PriodProfitActivity.class);
                intent.putExtra("customerID", LstFltrd.get(getAdapterPosition()).id);
                v.getContext().startActivity(intent);

            });

            img_place.setOnClickListener(v -> CustomerManageActivity.showOnMap(LstFltrd.get(getAdapterPosition()), v));
            img_sms.setOnClickListener(v -> CustomerManageActivity.SmsToCustomer(LstFltrd.get(getAdapterPosition()), v));
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productName.getText();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressLint({"NewApi", "DefaultLocale"})
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String Charstring = charSequence.toString().trim();
                FilterResults FR = new FilterResults();
                // An empty or whitespace-only query restores the full list.
                if (Charstring.isEmpty()) {
                    FR.values = mValues;
                    FR.count = mValues.size();
                } else {
                    List<obj_customer> LSTfltr = new ArrayList<>();
                    // The default type string contains all three tags, so without a type prefix a
                    // customer passes if any of isBuyer, isSeller or isVisitor is 1.
                    String filterType = "[cntBuyer][cntSeller][cntVisitor]";
                    // The query is expected as "[cusType]:<tags>[cnt]:<text>" or at least contain
                    // "[cnt]:". For example, "[cusType]:[cntSeller][cnt]:Ali" yields filterType
                    // "[cntSeller]" and search text "ali".
                    if (Charstring.startsWith("[cusType]:")) {
                        int endPose = Charstring.indexOf("[cnt]:");
                        filterType = Charstring.substring(0, endPose).replace("[cusType]:", "").trim();
                    }
                    // Both the search text and each field are lowercased, so matching is a
                    // case-insensitive substring test.
                    Charstring = Charstring.substring(Charstring.indexOf("[cnt]:")).replace("[cnt]:", "").toLowerCase();
                    boolean add;
                    for (obj_customer cus : mValues) {
                        add = false;
                        // A text match on any one of these fields is enough. The type check below
                        // is applied only after a text match.
                        if ((cus.name != null && cus.name.toLowerCase().contains(Charstring)
                                || (cus.showName != null && cus.showName.toLowerCase().contains(Charstring)
                                || (cus.tel1 != null && (cus.tel1.toLowerCase().contains(Charstring)))
                                || (cus.tel2 != null && (cus.tel2.toLowerCase().contains(Charstring)))
                                || (cus.shopName != null && (cus.shopName.toLowerCase().contains(Charstring)))
                                || (cus.meliCode != null && (cus.meliCode.toLowerCase().contains(Charstring)))
                                || (cus.accountnumber != null && (cus.accountnumber.toLowerCase().contains(Charstring)))
                                || (cus.economicnumbers != null && (cus.economicnumbers.toLowerCase().contains(Charstring)))
                                || (cus.registrationnumber != null && (cus.registrationnumber.toLowerCase().contains(Charstring)))
                                || (cus.adrs1 != null && (cus.adrs1.toLowerCase().contains(Charstring)))
                                || (cus.adrs2 != null && (cus.adrs2.toLowerCase().contains(Charstring)))
                                || (cus.subscriptCode != null && cus.subscriptCode.toLowerCase().contains(Charstring)))
                        )) {
                            // A customer is kept when at least one of its role flags is 1 and that
                            // role's tag appears in filterType.
                            if ((filterType.contains("[cntSeller]") && cus.isSeller == 1)
                                    || (filterType.contains("[cntBuyer]") && cus.isBuyer == 1)
                                    || (filterType.contains("[cntVisitor]") && cus.isVisitor == 1)
                            )
                                add = true;

                        }
                        if (add)
                            LSTfltr.add(cus);
                        else
                            Log.d("filter:>", "not added" + cus.showName);
                    }
                    FR.values = LSTfltr;
                    FR.count = LSTfltr.size();
                }
                return FR;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // From here on, positions in binding and clicks refer to the new list.
                LstFltrd = (List<obj_customer>) filterResults.values;
                // Positions change with the new list, so any expanded row index would point at a
                // different customer.
                expandedItem = -1;
                notifyDataSetChanged();
                // Lets the customers screen update its empty-result view after the list changes.
                if (CONtext instanceof AllCustomersActivity)
                    ((AllCustomersActivity) CONtext).chkNoResultSHow();
            }
        };
    }

    public void setOnSlctdCustomersChanged(onSlctdCustomersChanged oscc) {
        onSlctdCustomersChanged = oscc;
    }

    /**
     * Callback that receives the number of selected customers after each toggle in multi-select
     * mode.
     */
    public interface onSlctdCustomersChanged {
        void onChangeSlctdUsers(int count);
    }

    /**
     * A null customer shows a toast and stops. Selection mode sends the customer back to the
     * calling activity. Otherwise the management screen opens.
     */
    public static void onscltCustomerClick(Context cntxt, boolean isSelectedMode, obj_customer customer, ActivityResultLauncher launcher) {
        if (customer == null) {
            Toast.makeText(cntxt, "طرف حساب پیدا نشد! یکبار برنامه را مجدد اجرا کنید.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isSelectedMode) {
            // The result carries the picked customer twice, as "customerID" and as a one-element
            // parcelable list under "customers", matching the multi-select result shape.
            ArrayList<obj_customer> sltdCus = new ArrayList<>();
            sltdCus.add(customer);
            Intent intent = new Intent();
            intent.putExtra("customerID", customer.id);
            intent.putParcelableArrayListExtra("customers", new ArrayList(sltdCus));
            // When the context is not an Activity, no result is set and nothing else happens.
            if (cntxt instanceof Activity) {
                ((Activity) cntxt).setResult(Activity.RESULT_OK, intent);
                ((Activity) cntxt).finish();
            }
        } else {
            Intent intent = new Intent(cntxt, CustomerManageActivity.class);
            intent.putExtra("customerID", customer.id);
            // Launching through the launcher lets the caller receive CustomerManageActivity's
            // result. Without it the screen opens with no result returned.
            if (launcher != null)
                launcher.launch(intent);
            else
                cntxt.startActivity(intent);
        }
    }
}
