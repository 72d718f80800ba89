/*
 * Shows a flat list of categories in which a top-level row (fatherCatID equal to
 * Category.MotherID) can be expanded, which inserts its child rows right after it. Children are
 * read from DBAdapter by parent id, CAT_TYPES and a search word, and the database is opened and
 * closed around each query. The Mode given at construction decides what a row does when tapped:
 * return the picked id to the calling Activity, toggle selection check views, open
 * AddCategoryActivity, or nothing at all in mode 3414. The ids in slctdIds are shared by binding
 * (check view alpha), the two check handlers and countSlcts, which writes the selected count onto
 * the AllCategoriesActivity button. Drag callbacks reorder categoryList in place.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddCategoryActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> implements DraggableItemAdapter<CategoryAdapter.MyViewHolder> {

    /**
     * Search text passed to getChildsCats whenever a group is expanded, by the toggle or by
     * ExpandCollapseAll; the selection checks pass an empty string instead, so they always see
     * every child.
     */
    public String srchWord;
    /**
     * Mode is fixed because the holder constructor reads it once to decide which listeners to
     * attach.
     */
    private final int CAT_TYPES, Mode;
    /**
     * The displayed rows; the list passed in is stored as is and is changed in place by expand,
     * collapse and drag.
     */
    private final List<Category> categoryList;
    private final Context c;
    private final Typeface fontBold, font;
    private final DBAdapter db;
    /**
     * Holds Integer ids, so removals use Integer.valueOf to remove by value rather than by index.
     */
    public List<Integer> slctdIds;
    /**
     * The last toast is kept so that a new group click can cancel it before showing its own.
     */
    private Toast shToast;

    /**
     * The database object is only created here; every later use opens it and closes it around a
     * single query.
     */
    public CategoryAdapter(List<Category> _catList, Context _c, int mode, int _catTypes, String _srchWord) {

        categoryList = _catList;
        Mode = mode;
        CAT_TYPES = _catTypes;
        srchWord = _srchWord;
        c = _c;
        db = new DBAdapter(_c);
        fontBold = Typeface.createFromAsset(_c.getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        font = Typeface.createFromAsset(_c.getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        slctdIds = new ArrayList<>();
    }

    /**
     * Returns the live selection list, so later clicks keep changing what the caller holds.
     */
    public List<Integer> getSlctdCats() {
        return slctdIds;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(c).inflate(R.layout.itm_category, parent, false);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Category cat = categoryList.get(position);

        // The sub-item marker appears only on child rows, and never in mode 3414.
        holder.subic.setVisibility(Mode != 3414 && cat.fatherCatID != Category.MotherID ? View.VISIBLE : View.GONE);
        holder.toggleGroup.setVisibility(cat.fatherCatID == Category.MotherID ? View.VISIBLE : View.GONE);
        holder.circlebgNeshan.setVisibility(cat.fatherCatID == Category.MotherID ? View.VISIBLE : View.GONE);
        holder.title.setText(cat.name);
        holder.title.setTypeface(cat.fatherCatID == Category.MotherID ? fontBold : font);

        // Looks up the drawable by name, using a default name when icon_name is null; a name with
        // no matching drawable gives 0.
        int ic = c.getResources().getIdentifier(cat.icon_name == null ? "cat_ic_3_1248" : cat.icon_name, "drawable", c.getPackageName());
        holder.icon.setImageResource(ic);
        holder.circlebg.setColorFilter(cat.icon_color);
        holder.circlebgNeshan.setColorFilter(cat.icon_color);
        holder.circlebgNeshan.setColorFilter(cat.icon_color);
        // Each bind animates the arrow over 150 ms to -90 degrees when expanded and back to 0 when
        // collapsed.
        holder.toggleGroup.animate().rotation(cat.isExpand ? -90f : 0f).setDuration(150).start();

        // Both flags at 1 give the combined label, only forCosts gives the cost label, only
        // forIncoms gives the income label, and neither gives an empty label; the colour falls to
        // green in every case other than both or costs only.
        holder.type.setText(cat.forCosts == 1 && cat.forIncoms == 1 ? "هزینه و دریافتی" : (cat.forCosts == 1 ? "هزینه " : cat.forIncoms == 1 ? "دریافتی" : ""));
        holder.type.setTextColor(cat.forCosts == 1 && cat.forIncoms == 1 ? c.getResources().getColor(R.color.orangeDark) : (cat.forCosts == 1 ? c.getResources().getColor(R.color.colorDangerButton) : c.getResources().getColor(R.color.greenDarkColor)));

        // mode 5523 shows the selection check boxes
        if (Mode == KEYS.CAT_MODE_onlyMultiSelect) {
            holder.rl_chkThis.setVisibility(View.VISIBLE);
            holder.rl_chkGroup.setVisibility(cat.fatherCatID != Category.MotherID ? View.GONE : View.VISIBLE);
        } else {
            holder.rl_chkThis.setVisibility(View.GONE);
            holder.rl_chkGroup.setVisibility(View.GONE);
        }

        // A selected row shows at alpha 1 and others at 0.4; the group check is opaque only when
        // the parent and all its children are selected, and checking this runs a query for every
        // bound row whose own id is selected.
        holder.rl_chkThis.setAlpha(slctdIds.contains(cat.id) ? 1f : 0.4f);
        boolean isAllChildsSlct = isAllChildsChkd(cat.id);
        holder.rl_chkGroup.setAlpha(!isAllChildsSlct ? 0.4f : 1f);
    }

    /**
     * Returns false at once if the parent is not selected, otherwise true only when every
     * unfiltered child is selected; a selected parent with no children counts as all checked.
     * Example: parent 5 with children 6 and 7 and selection {5, 6} returns false.
     */
    private boolean isAllChildsChkd(int parentCatID) {
        if (!slctdIds.contains(parentCatID))
            return false;
        db.open();
        List<Category> childsCats = db.getChildsCats(parentCatID, CAT_TYPES, "");
        db.close();
        for (Category cc : childsCats)
            if (!slctdIds.contains(cc.id))
                return false;
        return true;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removing and then inserting moves the row: moving from 1 to 3 turns [A, B, C, D] into
        // [A, C, D, B].
        final Category item = categoryList.remove(fromPosition);

        categoryList.add(toPosition, item);

        if (fromPosition < toPosition) {
            notifyItemRangeChanged(fromPosition, toPosition + 1);
        } else {
            notifyItemRangeChanged(toPosition, fromPosition + 1);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    @Override
    public long getItemId(int position) {
        // The category id serves as the item id.
        return categoryList.get(position).id;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    /**
     * With forceExpandAll false, the method collapses when every top-level row is already expanded
     * and expands otherwise; it returns true when the result is expanded. Example: A expanded and
     * B collapsed gives expand, B's children are inserted, and the method returns true.
     */
    public boolean ExpandCollapseAll(boolean forceExpandAll) {
        boolean baseOnCollapsedList;
        if (forceExpandAll)
            baseOnCollapsedList = false;
        else {
            baseOnCollapsedList = true;
            for (Category cat : categoryList)
                if (cat.fatherCatID == Category.MotherID && !cat.isExpand) {
                    baseOnCollapsedList = false;
                    break;
                }
        }

        for (int i = 0; i < categoryList.size(); i++) {
            Category cat = categoryList.get(i);

            // In expand mode, child rows and already expanded parents are left alone. In collapse
            // mode, parents are marked collapsed and child rows are removed, and i-- keeps the
            // index on the row that shifted into place.
            if (cat.fatherCatID != Category.MotherID || baseOnCollapsedList) {
                if (baseOnCollapsedList) {
                    if (cat.fatherCatID == Category.MotherID)
                        cat.isExpand = false;
                    else {
                        categoryList.remove(cat);
                        i--;
                    }
                }
            } else {
                if (!cat.isExpand) {
                    db.open();
                    List<Category> childsCats = db.getChildsCats(cat.id, CAT_TYPES, srchWord);
                    // The inserted children are visited next by the same loop, but as child rows
                    // they fall in the first branch and are left untouched.
                    categoryList.addAll(i + 1, childsCats);
                    db.close();
                    cat.isExpand = true;
                }
            }
        }

        // A full refresh is used because rows were inserted or removed at many places.
        notifyDataSetChanged();
        return !baseOnCollapsedList;
    }

    /**
     * Changes the button only when the context is AllCategoriesActivity; three selected ids give
     * the confirm label followed by " (3)", and zero gives the bare label.
     */
    private void countSlcts() {

        if (c instanceof AllCategoriesActivity) {

            String s;

            if (slctdIds.size() == 0)
                s = "تایید";
            else
                s = "تایید (" + slctdIds.size() + ")";

            ((AllCategoriesActivity) c).okBtn.setText(s);
        }
    }

    /**
     * Listeners are attached once per holder and read getAdapterPosition at click time, so they
     * follow rows that have moved.
     */
    public class MyViewHolder extends AbstractDraggableItemViewHolder {
        public TextView title, type;
        View subic, view;
        ImageView icon, circlebg, toggleGroup, circlebgNeshan;
        View rl_chkThis, rl_chkGroup;


        MyViewHolder(View v) {
            super(v);
            this.view = v;
            subic = v.findViewById(R.id.subic);
            title = (TextView) v.findViewById(R.id.title);
            type = (TextView) v.findViewById(R.id.type);
            circlebg = (ImageView) v.findViewById(R.id.circlebg);
            icon = (ImageView) v.findViewById(R.id.icon);
            toggleGroup = (ImageView) v.findViewById(R.id.toggleGroup);
            circlebgNeshan = (ImageView) v.findViewById(R.id.circlebgNeshan);
            rl_chkThis = v.findViewById(R.id.rl_chkThis);
            rl_chkGroup = v.findViewById(R.id.rl_chkGroup);

            // mode 3414 has no item interaction at all
            if (Mode != 3414) {
                // The Category object itself is sent under "catID", unlike the pick modes below,
                // which send the int id under the same key.
                if (Mode != KEYS.CAT_MODE_onlySELECT_ICON && Mode != KEYS.CAT_MODE_onlyMultiSelect)
                    itemView.setOnLongClickListener(view -> {
                        Intent i = new Intent(c, AddCategoryActivity.class);
                        i.putExtra("catID", categoryList.get(getAdapterPosition()));
                        c.startActivity(i);
                        return false;
                    });

                itemView.setOnClickListener(view -> {
                    Category currentCat = categoryList.get(getAdapterPosition());
                    // modes 1443 and 1442 return the picked category id to the caller
                    if (Mode == KEYS.CAT_MODE_onlySELECT_ICON || Mode == KEYS.CAT_MODE_FULLMANAGEwithSELCT_ICON) {

                        if (c instanceof Activity) {
                            Intent i = new Intent();
                            i.putExtra("catID", currentCat.id);
                            ((Activity) c).setResult(Activity.RESULT_OK, i);
                            ((Activity) c).finish();
                        }
                        return;
                    } else if (Mode == KEYS.CAT_MODE_onlyMultiSelect) {
                        // In multi-select, tapping a row delegates to the group check for parents
                        // and to the single check for children.
                        if (currentCat.fatherCatID == Category.MotherID) {
                            rl_chkGroup.performClick();
                        } else {
                            rl_chkThis.performClick();
                        }
                    } else {
                        Intent i = new Intent(c, AddCategoryActivity.class);
                        i.putExtra("catID", currentCat);
                        c.startActivity(i);
                    }
                });

                // Ignores child rows. Collapsing removes every row whose fatherCatID is this
                // parent and notifies that count starting at pos + 1, which relies on the children
                // sitting directly below the parent. Expanding inserts them there.
                // notifyItemChanged(pos) then rebinds the parent so its arrow turns.
                toggleGroup.setOnClickListener(view -> {

                    int pos = getAdapterPosition();
                    Category parentCat = categoryList.get(pos);

                    if (parentCat.fatherCatID != Category.MotherID)
                        return;

                    if (parentCat.isExpand) {
                        List<Category> childrenList = new ArrayList<>();

                        for (Category ch : categoryList)
                            if (ch.fatherCatID == parentCat.id)
                                childrenList.add(ch);

                        int childrenCount = childrenList.size();

                        categoryList.removeAll(childrenList);
                        parentCat.isExpand = false;
                        notifyItemRangeRemoved(pos + 1, childrenCount);
                    } else {
                        db.open();
                        List<Category> childsCats = db.getChildsCats(parentCat.id, CAT_TYPES, srchWord);
                        categoryList.addAll(pos + 1, childsCats);
                        db.close();
                        parentCat.isExpand = true;
                        notifyItemRangeInserted(pos + 1, childsCats.size());
                    }
                    notifyItemChanged(pos);
                });

                rl_chkGroup.setOnClickListener(view -> {
                    Category currentCat = categoryList.get(getAdapterPosition());
                    if (currentCat.fatherCatID == Category.MotherID) {
                        // The all-selected state is read before any change, so the loop below
                        // either clears the whole group or fills it. Example: parent 5 with
                        // children 6 and 7 and selection {6} is not all selected, so 5 and 7 are
                        // added.
                        boolean isAllCatAndThisSelected = isAllChildsChkd(currentCat.id);

                        //region get all children of this cat
                        db.open();
                        List<Category> childsCats = db.getChildsCats(currentCat.id, CAT_TYPES, "");
                        // The parent is appended so that it toggles together with its children.
                        childsCats.add(currentCat);
                        db.close();
                        //endregion

                        //region if "select + all children" selected, remove all childs.But if "select + all children" unselected, add all children of should selected cat.
                        for (Category chCat : childsCats) {
                            if (slctdIds.contains(chCat.id) && isAllCatAndThisSelected)
                                slctdIds.remove(Integer.valueOf(chCat.id));
                            else if (!slctdIds.contains(chCat.id) && !isAllCatAndThisSelected)
                                slctdIds.add(chCat.id);
                        }
                        //endregion

                        //region show a warn toast to user
                        if (shToast != null) shToast.cancel();
                        shToast = Toast.makeText(view.getContext(), "دسته " + currentCat.name + " و زیردسته های آن " + (isAllCatAndThisSelected ? "از انتخاب خارج شدند." : "انتخاب شدند."), Toast.LENGTH_SHORT);
                        shToast.show();
                        //endregion

                        notifyDataSetChanged();
                        countSlcts();
                    }
                });

                // Toggles only this id; the full refresh also updates any parent's group check
                // that depends on it.
                rl_chkThis.setOnClickListener(view -> {
                    Category currentCat = categoryList.get(getAdapterPosition());

                    if (slctdIds.contains(currentCat.id))
                        slctdIds.remove(Integer.valueOf(currentCat.id));
                    else
                        slctdIds.add(currentCat.id);

                    notifyDataSetChanged();
                    countSlcts();
                });
            }
        }
    }
}
