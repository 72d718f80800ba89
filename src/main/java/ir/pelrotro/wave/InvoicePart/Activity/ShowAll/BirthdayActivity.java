/*
 * Shows the customers returned by findThisMonthBirthdaysCustomer in a dialog over an otherwise
 * plain activity, using a CustomerAdapter with item clicks disabled. Closing the dialog finishes
 * the activity. When the list is empty, a toast is shown and the activity finishes instead of
 * filling the list.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.CustomerAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.R;

import java.util.List;
import java.util.Objects;

public class BirthdayActivity extends AppCompatActivity {

    DBAdapter db;
    RecyclerView rc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_birthday, false)
                .neutralText("بستن")
                .dismissListener(dialog1 -> {
                    finish();
                })
                .show();
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        db = new DBAdapter(this);
        // The RecyclerView is part of the dialog's custom view, so it is looked up on the dialog
        // rather than on the activity.
        rc = dialog.findViewById(R.id.rc_customers);

        db.open();
        List<obj_customer> lst = db.findThisMonthBirthdaysCustomer();
        db.close();
        // An empty list returns before an adapter is created, so the RecyclerView is never filled.
        if (lst.size() == 0) {
            Toast.makeText(this, "تولد هیچکدام یک از طرف حسابهای شما در این ماه نیست!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        CustomerAdapter adapter = new CustomerAdapter(this, lst, false, false, null);
        // Turns off item clicks so the list can only be viewed.
        adapter.disableClickItms(true);
        rc.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
