/*
 * Shows a dialog listing recent invoices of one kind and hands the tapped invoice to a callback.
 * The query runs first, with the database opened and closed around it, and the adapter's click
 * listener then reports the choice and closes the dialog.
 */
package ir.pelrotro.wave.InvoicePart;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.allInvoiceAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.R;

import java.util.List;
import java.util.Objects;

public class InvoicePicker {
    /**
     * Kept as a field so the click listener, created before the dialog exists, can dismiss it
     * later.
     */
    MaterialDialog mdb;

/**
 * Receives the invoice the user taps.
 */
public interface CallBack {
    void onSelect(obj_invoice factor);
}
    /**
     * The issellfactor value goes to both the query and the adapter. The limit of 100 matches the
     * count named in the dialog text.
     */
    public  void pick(Context c, int issellfactor, CallBack callBack){

        DBAdapter db = new DBAdapter(c);
        db.open();

        List<obj_invoice> objs=db.findFactor("",-1,issellfactor,-1,
                0,100,0);

        db.close();

        mdb = new MaterialDialog.Builder(c)
                .adapter(new allInvoiceAdapter(c, objs, issellfactor,null, new allInvoiceAdapter.OnFactorListener() {
                    @Override
                    public void onLongClick(obj_invoice factor, int post) {

                    }

                    @Override
                    public void onClick(obj_invoice factor, int post) {
                        callBack.onSelect(factor);
                        // The null check covers a click that arrives before the builder's result
                        // is assigned to mdb.
                        if (mdb != null)
                            mdb.dismiss();
                    }
                }), new LinearLayoutManager(c))
                .title("انتخاب فاکتور")
                .negativeText("بستن")
                .content("انتخاب از بین ۱۰۰ فاکتور اخیر")
                .contentColor(R.color.colorPrimaryDark)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").show();

        // The window exists after show(), so the rounded background can be applied here.
        Objects.requireNonNull(mdb.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }


}
