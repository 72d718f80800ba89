/*
 * Shows the editable list of measurement units in a RecyclerView, with drag-to-reorder, an edit
 * button that hands the unit and its position to UnitsManageActivity, and a delete button.
 * Reordering only moves items inside mItems. Deletion asks DBAdapter whether any product still
 * uses the unit, confirms in a dialog, and only then deletes the database row and the list item
 * together, so the list and the database stay in step.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.UnitsManageActivity;
import ir.pelrotro.wave.R;

import java.util.List;
import java.util.Objects;

/**
 * The activity passed in must be a UnitsManageActivity, because the edit click casts to it.
 */
public class UnitsAdapter extends RecyclerView.Adapter<UnitsAdapter.MyViewHolder> implements DraggableItemAdapter<UnitsAdapter.MyViewHolder> {
    public List<obj_unit> mItems;
    private final Activity activity;
    DBAdapter db;

    public UnitsAdapter(List<obj_unit> mItems, Activity activity) {
        // Row ids come from each unit's database id, so RecyclerView and the drag library can
        // follow a row as it moves.
        setHasStableIds(true);
        this.mItems = mItems;
        this.activity = activity;
        db = new DBAdapter(activity);
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_units, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        obj_unit item = mItems.get(position);
        // Rows show a one-based number before the name, for example "3-" followed by the name for
        // position 2, so rows must be rebound whenever positions shift.
        holder.unit_name.setText((position + 1) + "-" + item.name);
        holder.unit_edit.setOnClickListener(v -> ((UnitsManageActivity)activity).EditAdd(mItems.get(position), position));
        holder.unit_rmv.setOnClickListener(v -> DeleteUnit(mItems.get(position), position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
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
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removing first and then inserting at toPosition places the item at its final index:
        // moving from 0 to 2 in [a,b,c] gives [b,c,a].
        obj_unit item = mItems.remove(fromPosition);
        mItems.add(toPosition, item);
        // Redraws the rows between the two positions so their number prefixes match their new
        // order.
        if (fromPosition < toPosition) {
            notifyItemRangeChanged(fromPosition, toPosition + 1);
        } else {
            notifyItemRangeChanged(toPosition, fromPosition + 1);
        }
    }

    /**
     * Removes a unit only after two guards pass and the user confirms; post is the unit's index in
     * mItems.
     */
    public void DeleteUnit(final obj_unit unit, final int post) {
        // At least one unit must always remain, so the last one cannot be deleted.
        if (mItems.size() == 1) {
            Toast.makeText(activity, "وجود حداقل یک واحد الزامیست", Toast.LENGTH_SHORT).show();
            return;
        }

        db.open();
        // The product check looks the unit up by name, while the delete below uses its id.
        int cnt = db.CountUnitInProduct(unit.name);
        db.close();
        if (cnt > 0) {
            Toast.makeText(activity, "از این واحد در " + cnt + " محصول به عنوان واحد پیشفرض استفاده شده. ابتدا واحد محصولات را تغییر دهید.", Toast.LENGTH_SHORT).show();
            return;
        }

        Objects.requireNonNull(new MaterialDialog.Builder(activity)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("حذف واحد").titleColor(Color.RED).positiveColor(Color.RED)
                .positiveText("حذف").negativeText("انصراف")
                .content("از حذف واحد \"" + unit.name + "\" اطمینان دارید؟")
                .onPositive((dialog, which) -> {
                    db.open();
                    db.deleteUnits(unit.id);
                    db.close();

                    // The database row is deleted first, then the list item, then the following
                    // rows are redrawn so their number prefixes close the gap.
                    mItems.remove(post);
                    notifyItemRemoved(post);
                    notifyItemRangeChanged(post, getItemCount());
                }).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    static class MyViewHolder extends AbstractDraggableItemViewHolder {
        TextView unit_name;
        ImageView unit_edit, unit_rmv;

        public MyViewHolder(View itemView) {
            super(itemView);
            unit_name = itemView.findViewById(R.id.unit_name);
            unit_edit = itemView.findViewById(R.id.unit_edit);
            unit_rmv = itemView.findViewById(R.id.unit_rmv);
        }
    }
}
