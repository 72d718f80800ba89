package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.databinding.ItmFactorRowBinding;

/**
 * The rows of an invoice as the invoice screen (and the invoice settings preview) shows them:
 * number, title, amount with unit, unit price, row discount and total. Rows can be dragged into a
 * new order with a long press; inside the invoice screen a tap offers editing or removing the row.
 * Returned rows are shown in red.
 */
public class invoiceRowsAdapter extends RecyclerView.Adapter<invoiceRowsAdapter.RowVH>
        implements DraggableItemAdapter<invoiceRowsAdapter.RowVH> {

    private final Context context;
    private final List<obj_invoice_row> rows;
    private final DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    private final boolean showCode, showDiscount;

    public invoiceRowsAdapter(Context context, List<obj_invoice_row> rows) {
        this.context = context;
        this.rows = rows;
        Setting setting = new Setting(context);
        this.showCode = setting.isActiveProductCode();
        this.showDiscount = setting.isActiveDiscountVahed();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row object, not its position, so a dragged row keeps its id while it
        // moves.
        return System.identityHashCode(rows.get(position));
    }

    @NonNull
    @Override
    public RowVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowVH(ItmFactorRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowVH h, int position) {
        obj_invoice_row r = rows.get(position);
        ItmFactorRowBinding b = h.b;
        b.radif.setText(Extra.changeEn2FaNumber(String.valueOf(position + 1)));
        b.title.setText(r.title + (r.Is_returned == 1 ? " (مرجوعی)" : ""));
        // Rows that are not returned take metraj's color, so a recycled view does not stay red.
        b.title.setTextColor(r.Is_returned == 1 ? Color.RED : b.metraj.getCurrentTextColor());
        // The code shows only when the setting is on and the code is not blank.
        boolean code = showCode && r.prdShortcode != null && r.prdShortcode.trim().length() > 0;
        b.prdCode.setVisibility(code ? View.VISIBLE : View.GONE);
        b.prdCode.setText(code ? r.prdShortcode : "");
        b.metraj.setText(Extra.changeEn2FaNumber(r.getAmountWUnit(true, "\n", true)));
        b.vahedPrice.setText(Extra.seRaghmBandi(Math.abs(r.vahed_price)));
        // The per-unit discount as a positive amount. For example, a price of 1200 and 900 after
        // discount gives 300, shown as 25%.
        long discount = Math.abs(r.vahed_price - r.vahed_price_w_takhfif);
        boolean hasDiscount = showDiscount && discount != 0;
        b.llDiscount.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
        b.vahedDiscount.setText(Extra.seRaghmBandi(discount));
        // A zero price leaves the percent empty instead of dividing by zero.
        b.vahedDiscountPrcnt.setText(r.vahed_price == 0 ? "" : Extra.changeEn2FaNumber(
                Math.round(100.0 * discount / Math.abs(r.vahed_price)) + "%"));
        b.total.setText(Extra.seRaghmBandi(df.format(r.getTotal(true))));
        String desc = r.getDesc();
        b.llDesc.setVisibility(desc.isEmpty() ? View.GONE : View.VISIBLE);
        b.desc.setText(desc);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull RowVH holder, int position, int x, int y) {
        // Any row can be dragged from anywhere. A null range means the whole list.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull RowVH holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        // toPosition already counts the removal. For example, moving 0 to 2 in [A, B, C] gives [B,
        // C, A].
        obj_invoice_row row = rows.remove(fromPosition);
        rows.add(toPosition, row);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // the row numbers follow the new order
        notifyDataSetChanged();
    }

    class RowVH extends AbstractDraggableItemViewHolder {
        final ItmFactorRowBinding b;

        RowVH(ItmFactorRowBinding b) {
            super(b.getRoot());
            this.b = b;
            b.getRoot().setOnClickListener(v -> {
                int p = getBindingAdapterPosition();
                // Edit and remove are offered only inside AddInvoiceActivity, so the settings
                // preview gets no menu.
                if (p < 0 || p >= rows.size() || !(context instanceof AddInvoiceActivity)) return;
                AddInvoiceActivity activity = (AddInvoiceActivity) context;
                PopupMenu menu = new PopupMenu(context, v);
                menu.getMenu().add(0, 1, 0, "ویرایش ردیف");
                menu.getMenu().add(0, 2, 1, "حذف ردیف");
                menu.setOnMenuItemClickListener(item -> {
                    // p is taken when the row is tapped and used when the item is chosen. Item 1
                    // edits the row, and any other item removes it.
                    if (item.getItemId() == 1) activity.AddInvoiceRow(rows.get(p), p, null);
                    else activity.RemoveRow(p);
                    return true;
                });
                menu.show();
            });
        }
    }
}
