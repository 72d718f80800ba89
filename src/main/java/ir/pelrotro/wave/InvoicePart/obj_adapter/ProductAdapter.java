/*
 * Shows product categories as expandable header rows and their products as child rows in a
 * RecyclerView, and narrows both by a search string. mValues keeps the full list and fltrdLst the
 * list being shown. The filter builds a new list on its worker thread, and publishResults swaps it
 * into fltrdLst and asks the activity to refresh its empty-result view and display mode. When a
 * ChangeBasket listener is given, each child row keeps a per-product counter in the "basket"
 * SharedPreferences; when a slctdChanged listener is given, checked products are kept in slctdLst.
 * Tapping a row either returns the product id to the calling activity or opens a delete, edit and
 * report dialog, and the share button opens a preview dialog that can be shared as an image or as
 * text.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddPrdCatActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddProductActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllProductsActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.Rprt_prdUsedActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class ProductAdapter extends AbstractExpandableItemAdapter<ProductAdapter.MyGroupViewHolder, ProductAdapter.MyChildViewHolder> implements Filterable {
    private final Setting setting;
    private final ChangeBasket interfaceChangeBasket;
    private final slctdChanged interfaceSlctdsChanged;

    /**
     * Compared only with KEYS.SHOW_AS_LIST when a child holder is created: that value picks
     * item_product and any other value picks item_product_grid. Changing it affects only holders
     * created afterwards.
     */
    public int ViewType = 0;
    private final LayoutInflater inflater;
    private final Typeface standarNumFont;
    private final String moneyUnit;
    /**
     * Holds color resource ids, not color values, so each use resolves them through getColor.
     * Children take them by index: child 0 gets iconBlue, child 1 iconPurple, child 2 iconBlue
     * again.
     */
    private final int[] colors;
    /**
     * The full, unfiltered categories. fltrdLst points to this same list object until a non-empty
     * query replaces it with filtered copies.
     */
    public List<obj_product_cat> mValues;
    public List<obj_product_cat> fltrdLst;
    /**
     * Fixed at construction. When true, a row tap returns or checks the product; when false, it
     * opens the edit and delete dialog.
     */
    private final boolean isSelectedMode;
    private boolean isMultiSlctMode;
    /**
     * Membership is tested with List.contains and remove, so it follows obj_product equality.
     * toggleSlctdMode replaces it with a new list, so a reference to the old list held elsewhere
     * stops tracking the selections.
     */
    public List<obj_product> slctdLst;
    private final AllProductsActivity prdAct;
    /**
     * Maps each product's basketKEY to its count. A key is absent when the count is zero.
     */
    SharedPreferences shpBasket;

    public ProductAdapter(AllProductsActivity activity, List<obj_product_cat> products, int Viewtype, boolean isSelectedMode, boolean isMultiSlctMode, ChangeBasket interfaceChangeBasket, slctdChanged interfaceSlctdsChanged) {
        mValues = products;
        fltrdLst = products;
        prdAct = activity;
        this.isSelectedMode = isSelectedMode;
        this.isMultiSlctMode = isMultiSlctMode;
        setting = new Setting(activity);
        ViewType = Viewtype;
        shpBasket = activity.getSharedPreferences("basket", Context.MODE_PRIVATE);
        this.interfaceChangeBasket = interfaceChangeBasket;
        this.interfaceSlctdsChanged = interfaceSlctdsChanged;

        inflater = LayoutInflater.from(activity);
        moneyUnit = setting.getMoneyUnitText();
        // Loaded once per adapter and applied to every product name during binding.
        standarNumFont = Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf");
        colors = new int[]{R.color.iconBlue, R.color.iconPurple};
        slctdLst = new ArrayList<>();

    }

    public boolean isSlctdModeEnable() {
        return isMultiSlctMode;
    }

    /**
     * Flips multi-select mode and drops all selections. It then rebinds every row so the
     * checkboxes appear or disappear, and only then reports the new state to the listener.
     */
    public void toggleSlctdMode() {
        isMultiSlctMode = !isMultiSlctMode;
        slctdLst = new ArrayList<>();
        notifyDataSetChanged();
        if (interfaceSlctdsChanged != null)
            interfaceSlctdsChanged.onSlctdModeChange(isMultiSlctMode);
    }

    /**
     * onAdded fires after each increment. onMinused fires after each decrement and also after a
     * product is deleted.
     */
    public interface ChangeBasket {
        void onAdded();

        void onMinused();
    }

    /**
     * onSlctdsChange receives the product whose checkbox changed, after slctdLst has already been
     * updated.
     */
    public interface slctdChanged {
        void onSlctdsChange(obj_product slctdPrd);

        void onSlctdModeChange(boolean isEnable);
    }


    @Override
    public int getGroupCount() {
        // A null filtered list counts as zero groups.
        return fltrdLst == null ? 0 : fltrdLst.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Counts the products of the filtered category, so while a query is active only matching
        // products are counted.
        return fltrdLst.get(groupPosition).products.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Guards an out-of-range position by showing a message dialog and returning NO_ID instead
        // of throwing.
        if (fltrdLst.size() <= groupPosition) {
            new MaterialDialog.Builder(prdAct).
                    content("مشکل غیرمنتظره ای رخ داد لطفا، به پشتیبان موج اطلاع بدید تا با کمک گزارش شما مشکل رو زودتر حل کنن. ممنون🌹").show();
            return RecyclerView.NO_ID;
        }
        return fltrdLst.get(groupPosition).pcat_id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        try {
            // Uses the product id as the stable child id. If the lookup throws, the fallback is
            // the sum of the two positions; for example, group 1 with child 4 gives 5.
            return fltrdLst.get(groupPosition).products.get(childPosition).id;

        } catch (Exception e) {
            return childPosition + groupPosition;
        }
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Both view types are constant. Child layouts are chosen by the ViewType field, not by the
        // viewType argument.
        return 1;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 2;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.itm_hdr_prd, parent, false);
        return new MyGroupViewHolder(v);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (ViewType == KEYS.SHOW_AS_LIST)

            v = inflater.inflate(R.layout.item_product, parent, false);
        else
            v = inflater.inflate(R.layout.item_product_grid, parent, false);
        return new MyChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int group, int viewType) {

        // Returns early with a mismatch text when the position is past the end of the filtered
        // list, leaving the icon and listeners unset.
        if (group >= fltrdLst.size()) {
            holder.itm_txt.setText("خطای ناهماهنگی. صفحه را باز و بسته کنید.");
            return;
        }
        final obj_product_cat category = fltrdLst.get(group);
        // Shows the name followed by the product count in the filtered category; a category
        // "Drinks" with 3 matches shows "Drinks(3)".
        holder.itm_txt.setText(category.pcat_name + "(" + category.products.size() + ")");

        int icon_id;
        Resources resources = prdAct.getResources();
        // Finds the drawable by name at runtime and falls back to "ic_prds" when no icon name is
        // stored. getIdentifier returns 0 when no drawable has that name.
        icon_id = resources.getIdentifier(category.pcat_icon == null ? "ic_prds" : category.pcat_icon, "drawable", prdAct.getPackageName());
        holder.itm_img.setImageResource(icon_id);

        holder.circlebg.setColorFilter(category.pcat_color);
        holder.itemView.setClickable(true);
        // set rotation
        final int expandState = holder.getExpandStateFlags();

        // The indicator is touched only when the library flags the holder as updated. It animates
        // over 200 ms when the expand state has just changed and is set directly otherwise, at -90
        // degrees when expanded and 0 when collapsed.
        if ((expandState & ExpandableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
            final boolean isExpanded;
            final boolean animateIndicator = ((expandState & Expandable.STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0);

            isExpanded = (expandState & Expandable.STATE_FLAG_IS_EXPANDED) != 0;
            if (animateIndicator)
                holder.neshan.animate()
                        .rotation(isExpanded ? -90f : 0f)
                        .setDuration(200)
                        .start();
            else
                holder.neshan.setRotation(isExpanded ? -90f : 0f);
        }

        // long press opens the category editor
        holder.mView.setOnLongClickListener(v -> {
            Intent intent = new Intent(holder.mView.getContext(), AddPrdCatActivity.class);
            intent.putExtra("catID", category.pcat_id);
            holder.mView.getContext().startActivity(intent);
            return true;
        });
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int group, int child, int viewType) {
        // Checks both the group and the child index against the current filtered list before
        // reading the product.
        if (group >= fltrdLst.size() || child >= fltrdLst.get(group).products.size()) {
            holder.productName.setText("خطای ناهماهنگی. صفحه را باز و بسته کنید.");
            return;
        }
        final obj_product product = fltrdLst.get(group).products.get(child);
        // Ties the basket count to the id, the name and the unit together; id 12, name "Tea" and
        // unit "kg" give "prd_12_Tea_kg". Renaming a product or changing its unit reads a
        // different key.
        final String basketKEY = "prd_" + product.id + "_" + product.name + "_" + product.vahed;

        holder.mBoundID = product.id;
        // Prefixes a non-blank shortcode, so shortcode "A1" and name "Tea" show as "A1 _ Tea".
        holder.productName.setText((product.shortcode != null && product.shortcode.trim().length() > 0 ? product.shortcode + " _ " : "") + product.name);
        String SecUnit = "", SecUnitPluse = "";
        if (product.secondaryUnit != null && product.secondaryUnit.length() > 0) {
            // Builds a division expression from total inventory and the units-per-secondary-unit
            // value, for example "12÷6", and lets Extra.CalculatorString evaluate it for the
            // bracketed secondary quantity.
            SecUnit = Extra.CalculatorString(product.SumInventory + "÷"+product.secUnitEquivalentOrgUnit);
            SecUnitPluse = " (" + SecUnit + " " + product.secondaryUnit + ")";
        }
        // Shows the first sell price. If the list is empty or reading it throws, the catch writes
        // the inventory and an error note into the price view, and the inventory view is not set
        // in that bind.
        try {
            holder.productPrice.setText(Extra.seRaghmBandi(product.sell_price.get(0).price_price));
            holder.productInventory.setText(Extra.seRaghmBandi(product.SumInventory) + " " + product.vahed + SecUnitPluse);
        } catch (Exception e) {
            holder.productPrice.setText(Extra.seRaghmBandi(product.SumInventory) + " " + SecUnitPluse + " " + product.vahed + " " + "- خطا لطفا قیمت را مجدد وارد نمایید");
        }

        // The color depends only on the child index, so a row at the same position keeps the same
        // color after rebinding.
        int color = holder.icon.getContext().getResources().getColor(colors[child % colors.length]);
        Extra.showPrdAvatar(holder.circlebg, holder.icon, color, product);
        holder.ll_bskt.setBackgroundTintList(ColorStateList.valueOf(color));
        holder.share.setColorFilter(color);

        // Listeners are reassigned on every bind so that a recycled holder acts on the product it
        // now shows.
        holder.mView.setOnClickListener(v -> initItemClick(product, holder.chk_chk, basketKEY));
        holder.share.setOnClickListener(v -> shareClick(holder, product));
        holder.productName.setTypeface(standarNumFont);


        // Basket controls are wired only when a listener exists; otherwise the holder constructor
        // has already hidden ll_bskt.
        if (interfaceChangeBasket != null) {
            // Tapping the count acts exactly like tapping the plus button.
            holder.countBasket.setOnClickListener(v -> holder.addToBasket.performClick());

            holder.addToBasket.setOnClickListener(view -> {
                // Read, add one, write. apply updates the in-memory preferences at once and writes
                // to disk later, so the getInt just below already sees the new count.
                shpBasket.edit().putInt(basketKEY, shpBasket.getInt(basketKEY, 0) + 1).apply();
                if (interfaceChangeBasket != null)
                    interfaceChangeBasket.onAdded();
                holder.countBasket.setText("" + shpBasket.getInt(basketKEY, 0));
            });

            holder.minusFromBasket.setOnClickListener(view -> {
                // A missing key means a count of zero, so minus does nothing and fires no
                // callback.
                if (!shpBasket.contains(basketKEY))
                    return;
                // At a count of 1 the key is removed rather than set to 0, which keeps the
                // contains check above as the zero test.
                if (shpBasket.getInt(basketKEY, 0) == 1)
                    shpBasket.edit().remove(basketKEY).apply();
                else
                    shpBasket.edit().putInt(basketKEY, shpBasket.getInt(basketKEY, 0) - 1).apply();
                if (interfaceChangeBasket != null)
                    interfaceChangeBasket.onMinused();
                holder.countBasket.setText("" + shpBasket.getInt(basketKEY, 0));
            });

            // Shows the stored count, or 0 when there is no entry.
            holder.countBasket.setText("" + shpBasket.getInt(basketKEY, 0));
        }

        // INVISIBLE rather than GONE keeps the row layout the same in both modes.
        holder.chk_chk.setVisibility(isMultiSlctMode ? View.VISIBLE : View.INVISIBLE);

        if (interfaceSlctdsChanged != null) {
            // Detaching the old listener first stops setChecked on a recycled holder from firing
            // the previous product's listener and adding or removing the wrong product.
            holder.chk_chk.setOnCheckedChangeListener(null);
            holder.chk_chk.setChecked(slctdLst.contains(product));
            holder.chk_chk.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b)
                    slctdLst.add(product);
                else
                    slctdLst.remove(product);
                interfaceSlctdsChanged.onSlctdsChange(product);
            });
        }


    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Any tap on a header may expand or collapse it.
        return true;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lowercased and trimmed, so a query of spaces alone counts as empty
                // and restores the full list.
                String charString = charSequence.toString().toLowerCase().trim();
                List<obj_product_cat> result;
                if (charString.isEmpty()) {
                    // The result is built here on the filter worker thread; fltrdLst is assigned
                    // only in publishResults on the UI thread.
                    result = mValues;
                } else {
                    // Each category is copied with copyRow and the copy's product list is refilled
                    // with matches only. The original categories in mValues keep their own product
                    // lists.
                    List<obj_product_cat> filteredList = new ArrayList<>();
                    for (obj_product_cat cat : mValues) {
                        obj_product_cat new_cat = new obj_product_cat();
                        obj_product_cat.copyRow(cat, new_cat);
                        new_cat.products.clear();
                        for (obj_product product : cat.products) {
                            // A case-insensitive substring match on name, shortcode or barcode;
                            // the query "te" matches a product named "Tea". Null shortcodes and
                            // barcodes are skipped.
                            if (product.name.toLowerCase().contains(charString)
                                    || (product.shortcode != null && product.shortcode.toLowerCase().contains(charString))
                                    || (product.barcode != null && product.barcode.toLowerCase().contains(charString))) {
                                new_cat.products.add(product);
                            }
                        }
                        // Categories with no matching products are left out entirely.
                        if (new_cat.products.size() > 0)
                            filteredList.add(new_cat);
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. The swap must come before notifyDataSetChanged, and the
                // activity callbacks then read the new list.
                fltrdLst = (List<obj_product_cat>) filterResults.values;
                notifyDataSetChanged();
                prdAct.chkNoResultSHow();
                prdAct.rfrshShowMode();
            }
        };
    }


    /**
     * Lets the group binding refer to the ExpandableItemConstants flags through a shorter local
     * name.
     */
    static private interface Expandable extends ExpandableItemConstants {
    }

    static public class MyGroupViewHolder extends AbstractExpandableItemViewHolder {
        public final View mView;
        TextView itm_txt;
        ImageView circlebg;
        ImageView itm_img;
        ImageView neshan;


        public MyGroupViewHolder(View v) {
            super(v);
            mView = v;
            itm_txt = v.findViewById(R.id.itm_txt);
            circlebg = v.findViewById(R.id.circlebg);
            itm_img = v.findViewById(R.id.itm_img);
            neshan = v.findViewById(R.id.neshan);


        }
    }

    /**
     * Non-static because its constructor reads the adapter's interfaceChangeBasket.
     */
    public class MyChildViewHolder extends AbstractExpandableItemViewHolder  {
        public ImageView icon;
        public ImageView circlebg;
        public View mView;
        public TextView productName;
        public TextView productInventory;
        public TextView productPrice;
        public ImageView share;
        public long mBoundID;
        public View ll_bskt;
        public View addToBasket;
        public TextView countBasket;
        public View minusFromBasket;
        CheckBox chk_chk;

        public MyChildViewHolder(View view) {
            super(view);
            mView = view;
            icon = view.findViewById(R.id.icon);
            circlebg = view.findViewById(R.id.circlebg);
            productInventory = view.findViewById(R.id.productInventory);
            productName = view.findViewById(R.id.productName);
            productPrice = view.findViewById(R.id.productPrice);
            share = view.findViewById(R.id.share);
            chk_chk = view.findViewById(R.id.chk_chk);
            addToBasket = view.findViewById(R.id.addToBasket);
            countBasket = view.findViewById(R.id.countBasket);
            minusFromBasket = view.findViewById(R.id.minusFromBasket);
            ll_bskt = view.findViewById(R.id.ll_bskt);

            // Hides the whole basket strip when no basket listener was given.
            if (interfaceChangeBasket == null) {
                ll_bskt.setVisibility(View.GONE);
            }


        }


    }

    /**
     * Opens a preview dialog built from item_product_grid with autoDismiss off, so each button
     * decides when the dialog closes. The image option captures the preview after a 200 ms delay
     * and shares it. The text option shares the name and the price currently shown in the preview.
     * The neutral button lets the user pick another price when there is more than one.
     */
    private void shareClick(final MyChildViewHolder holder,final obj_product prd) {

        MaterialDialog dialogShare = new MaterialDialog.Builder(prdAct)
                .customView(R.layout.item_product_grid, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("اشتراک گذاری").autoDismiss(false)
                .positiveText("تصویری").negativeText("متنی").neutralText(prd.sell_price.size() > 1 ? "انتخاب قیمت" : "بستن")
                .onPositive((m, w) -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            try {
                                // Captures the dialog's custom view under the name "prd_tmp" and
                                // shares the returned file name. On IOException the dialog stays
                                // open and a snackbar is shown instead.
                                String name = ExtraMthd.screenShot((ViewGroup) m.getCustomView(), "prd_tmp");
                                Extra.Snack(prdAct, m.getCustomView(), "تصویر ذخیره شد!");
                                ExtraMthd.shareImage(name, prdAct);

                                m.dismiss();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Snackbar.make(m.getCustomView(), "دسترسی به حافظه مقدور نیست!", Snackbar.LENGTH_SHORT).show();
                            }
                        }, 200)
                )
                .onNegative((m, w) -> {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "حسابداری شخصی موج ");
                    // Takes the price from the preview rather than from prd, so a price picked
                    // through the neutral popup is what gets shared, with its digits passed
                    // through changeEn2FaNumber.
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, holder.productName.getText().toString() + "\n" + Extra.changeEn2FaNumber(((TextView) m.findViewById(R.id.productPrice)).getText().toString()));
                    prdAct.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری محصول"));
                    m.dismiss();
                })
                .onNeutral((m, w) -> {
                    if (prd.sell_price.size() > 1) {
                        // Lists each stored price in a popup anchored to the neutral button;
                        // choosing one rewrites the preview price with digit grouping and the
                        // money unit.
                        PopupMenu popup = new PopupMenu(prdAct, m.getActionButton(w));
                        for (obj_prd_price pp : prd.sell_price) {
                            popup.getMenu().add(pp.price_price);

                        }
                        popup.setOnMenuItemClickListener(item -> {
                            ((TextView) m.findViewById(R.id.productPrice)).setText(Extra.seRaghmBandi(item.getTitle().toString()) + moneyUnit);
                            return true;
                        });
                        popup.show();
                    } else
                        m.dismiss();
                })
                .show();

        // Must run after show(), because the dialog window exists only then; requireNonNull throws
        // if it is missing.
        Objects.requireNonNull(dialogShare.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        // nextInt(50) % 2 gives 0 or 1, a random pick between the two icon colors.
        int color = holder.icon.getContext().getResources().getColor(colors[new Random().nextInt(50) % colors.length]);
        Extra.showPrdAvatar(dialogShare.findViewById(R.id.circlebg), dialogShare.findViewById(R.id.icon), color, prd);
        ((TextView) dialogShare.findViewById(R.id.productName)).setText(holder.productName.getText().toString());
        ((TextView) dialogShare.findViewById(R.id.productPrice)).setText(prd.sell_price.isEmpty() ? "" : Extra.seRaghmBandi(prd.sell_price.get(0).price_price) + moneyUnit);
        // The preview hides the inventory and the share button from the reused grid layout.
        dialogShare.findViewById(R.id.productInventory).setVisibility(View.INVISIBLE);
        dialogShare.findViewById(R.id.share).setVisibility(View.INVISIBLE);

    }

    /**
     * Multi-select mode toggles the row checkbox, whose listener updates slctdLst. Single
     * selection returns prdID with RESULT_OK and closes the activity. Outside selection mode it
     * opens a dialog offering delete, edit, or the product's purchase and sale report.
     */
    private void initItemClick(final obj_product product, CheckBox chk_chk, String KEY) {
        if (isSelectedMode) {
            if (isMultiSlctMode) {
                chk_chk.performClick();
            } else {
                Intent in = new Intent();
                in.putExtra("prdID", product.id);
                prdAct.setResult(Activity.RESULT_OK, in);
                prdAct.finish();
            }
        } else {
            MaterialDialog alrt = new MaterialDialog.Builder(prdAct)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").title("هشدار")
                    .customView(R.layout.alrt_txt_img, false)
                    .positiveText("حذف").negativeText("ویرایش").neutralText("ریز خرید و فروش").positiveColor(prdAct.getResources().getColor(R.color.colorDangerButton))
                    .onPositive((dl, wh) -> Objects.requireNonNull(new MaterialDialog.Builder(prdAct).title("هشدار").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .content("از حذف \"" + product.name + "\" مطمئنید؟\n" +
                                    "نکته: با حذف هر کالا ورودی/ خروجی های ثبت شده مربوط به آن نیز حذف می شوند اما در فاکتورها تغییری ایجاد نمی شود.")
                            .positiveText("بله").neutralText("بیخیال").positiveColor(Color.RED).onPositive((m, w) -> {
                                        // Deletion runs only after a second confirmation. It
                                        // removes the product from the database, drops its basket
                                        // entry, reloads the activity's list and fires onMinused
                                        // so basket totals can refresh.
                                        DBAdapter db = new DBAdapter(prdAct);
                                        db.open();
                                        db.deleteProduct(prdAct, product.id);
                                        db.close();
                                        shpBasket.edit().remove(KEY).apply();
                                        prdAct.rfrsh();
                                        if (interfaceChangeBasket != null)
                                            interfaceChangeBasket.onMinused();
                                    }
                            ).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
                    )
                    .onNegative((m, w) -> {
                        Intent in = new Intent(prdAct, AddProductActivity.class);
                        in.putExtra("prdID", product.id);
                        prdAct.startActivity(in);
                    })
                    .onNeutral((m, w) -> {
                        Intent in = new Intent(prdAct, Rprt_prdUsedActivity.class);
                        in.putExtra("prdID", product.id);
                        prdAct.startActivity(in);
                    })
                    .show();

            Objects.requireNonNull(alrt.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            TextView txt = alrt.findViewById(R.id.alrt_txt1);
            // Adds the description under its own heading only when it is non-empty.
            txt.setText(String.format(" قصد ویرایش و یا حذف \"%s\" را دارید؟%s",
                    product.name,
                    product.desc != null && product.desc.length() > 0 ? "\nتوضیحات:\n" + product.desc : ""));
            ImageView alrt_img = alrt.findViewById(R.id.alrt_img);
            // Loads "prd_<id>.jpg" from the product image folder, for example "prd_7.jpg" for id
            // 7. Disk and memory caching are both off, so a replaced image file is read fresh each
            // time.
            Glide
                    .with(prdAct)
                    .load(Extra.getProductImgAdrs(prdAct) + "prd_" + product.id + ".jpg")
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate())
                    .into(alrt_img);
        }
    }

}
