/*
 * Lists the receipts or payments recorded against one invoice and opens AddReciveActivity to add
 * more. When it gets an invoice ref, onCreate reads from the database whether the invoice is a
 * sale. It builds a comment and a cleaned-up amount from the extras, and for a non-zero amount it
 * opens the add screen at once with a prefilled record. onResume reloads the list through rfrsh
 * each time the screen comes back, so new entries appear. isSell_factor picks receipt or payment
 * wording in the title and in the empty-state text.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.ReciveAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InvoiceRecivesActivity extends AppCompatActivity {

    public static final String CUSTOMER = "CustomerRef";
    public static final String FACTOR_DATE = "FactoDate";
    public static final String KEY_FACTOR_REF = "FactoRef";
    public static final String PRICE_TAG = "PRICE";
    public static final String FACTOR_NO = "FactoNo";

    /**
     * FactoRef stays -1 when no invoice ref is passed, so AddRecive builds no prefilled
     * record.
     */
    public int FactoRef = -1, isSell_factor = 0;
    String Price, Comnt;
    DBAdapter db;

    obj_customer customer;
    RecyclerView rc;
    List<obj_recive> products;
    View incnoresult;
    TextView txt_nosrch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_recives);

        db = new DBAdapter(this);
        products = new ArrayList<>();

        rc = findViewById(R.id.rcm);
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);

        rc.setLayoutManager(new LinearLayoutManager(this));

        // A ref of -1 in the extras is handled like no ref: the screen only lists entries, and the
        // sell flag stays 0.
        if (getIntent().hasExtra(KEY_FACTOR_REF) && getIntent().getExtras().getInt(KEY_FACTOR_REF) != -1) {

            FactoRef = getIntent().getExtras().getInt(KEY_FACTOR_REF);

            db.open();
            isSell_factor = db.getFactor(FactoRef).isSell_factor;
            db.close();

            customer = (obj_customer) getIntent().getExtras().get(CUSTOMER);

            Comnt = getIntent().getExtras().getString(FACTOR_NO) + " _ " + customer.showName;

            Price = getIntent().getExtras().getString(PRICE_TAG);
            // A negative amount becomes "0", which turns off the automatic add below.
            if (Price.contains("-")) Price = "0";

            ((TextView) findViewById(R.id.toolbar_title)).setText("مدیریت " + ((isSell_factor == 1) ? " دریافتی ها" : " پرداختی ها"));

            // Decimals are cut off, not rounded. "1500.75" becomes "1500", and "0.75" becomes "0",
            // which also skips the automatic add.
            if (Price.contains(".")) Price = Price.substring(0, Price.indexOf("."));

            if (!Price.trim().equals("0")) {
                AddRecive(null);
            }


        }

    }

    /**
     * Opens AddReciveActivity for a new entry. With an invoice ref it passes a record filled with
     * type 1, the customer, amount, comment, invoice ref, sell flag and today's date. Without a
     * ref, the objrcv extra is null.
     */
    public void AddRecive(View view) {

        obj_recive recive = null;
        if (FactoRef != -1) {
            recive = new obj_recive();
            recive.recType = 1;
            recive.customer = customer;
            recive.setAmount(Price);
            recive.Comment = Comnt;
            recive.FactorRef = FactoRef;
            recive.isDaryafti = isSell_factor;

            Calendar now = Calendar.getInstance();

            // Calendar.MONTH is zero-based
            String month = "", day = "";
            // Month and day are padded to two digits so the date reads year-MM-dd. For example,
            // month index 2 becomes "03" and day 5 becomes "05".
            if (now.get(Calendar.MONTH) + 1 > 9) month = (now.get(Calendar.MONTH) + 1) + "";
            else month = "0" + (now.get(Calendar.MONTH) + 1);
            if (now.get(Calendar.DAY_OF_MONTH) > 9) day += now.get(Calendar.DAY_OF_MONTH);
            else day += "0" + now.get(Calendar.DAY_OF_MONTH);
            recive.AddedDate = now.get(Calendar.YEAR) + "-" + month + "-" + day;
        }

        Intent intent = new Intent(InvoiceRecivesActivity.this, AddReciveActivity.class);
        intent.putExtra(KEY_FACTOR_REF, FactoRef);
        intent.putExtra("isnew", true);
        intent.putExtra("objrcv", recive);
        startActivity(intent);

        // Clearing Price means only the first call carries the invoice amount. Later calls fill in
        // an empty amount instead.
        Price = "";

    }

    /**
     * Reloads the invoice's entries, replaces the adapter and then updates the empty-state view.
     * db is created again if it is missing.
     */
    public void rfrsh() {
        if (db == null) db = new DBAdapter(this);

        db.open();
        products = db.findRecives("", FactoRef, -1, -1);
        db.close();
        ReciveAdapter adp = new ReciveAdapter(this, products);

        rc.setAdapter(adp);

        chkNoResultSHow();
    }

    public void chkNoResultSHow() {
        int H = (products.size() > 0) ? View.GONE : View.VISIBLE;

        // The empty-state view is animated only when its target visibility differs from the
        // current one, so repeated refreshes don't replay the fade.
        if (H != incnoresult.getVisibility()) {

            if (H == View.VISIBLE) {
                incnoresult.setVisibility(View.VISIBLE);
                ViewAnimator.animate(incnoresult).alpha(0f, 1f).duration(200).start();
            } else {
                // Visibility changes to GONE only after the fade-out ends, so the view stays in
                // place while it fades.
                ViewAnimator.animate(incnoresult).alpha(1f, 0f).duration(200).onStop(() -> incnoresult.setVisibility(View.GONE)).start();
            }

        }

        txt_nosrch.setText("به نظر میاد هنوز " + ((isSell_factor == 1) ? "دریافتی" : "پرداختی") + " ثبت نکردید.");
    }

    @Override
    protected void onResume() {
        super.onResume();
        rfrsh();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
