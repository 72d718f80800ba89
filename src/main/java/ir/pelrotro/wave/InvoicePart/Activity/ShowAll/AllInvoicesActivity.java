/*
 * Lists buy or sell invoices in a single AllInvoiceFragment hosted in a ViewPager2, chosen by the
 * issellfactor extra, where 1 means sell. The toolbar title shows the invoice type together with a
 * count read from DBAdapter, refreshed in onResume. A new invoice opens AddInvoiceActivity for a
 * result, and the returned factor_id and slctdfctrpost extras are passed to the fragment's
 * updateData. The sort dialog saves the chosen order in Setting and then has the fragment refresh.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity;
import ir.pelrotro.wave.InvoicePart.Fragment.AllInvoiceFragment;
import ir.pelrotro.wave.InvoicePart.obj_adapter.FragmentAdapter;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.Objects;

@Deprecated
public class AllInvoicesActivity extends AppCompatActivity {

    FragmentAdapter adapter;
    public ViewPager2 viewPager;
    /**
     * 1 selects sell invoices and any other value selects buy invoices. It defaults to 0 when the
     * extra is absent.
     */
    int showFactorSell;
    public AllInvoiceFragment factorFragment;
    DBAdapter db;
    public Setting setting;
    ExtendedFloatingActionButton fab_addfactor;
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_invoice);
        fab_addfactor = findViewById(R.id.fab_addfactor);
        toolbar_title = findViewById(R.id.toolbar_title);
        db = new DBAdapter(this);
        setting = new Setting(this);
        // getExtras() returns null when the intent has no extras, so the launching intent must
        // carry at least one extra.
        showFactorSell = getIntent().getExtras().getInt("issellfactor", 0);
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        rfrshFactorsCount();
    }

    @Override
    public void onBackPressed() {
        // Back first moves the pager to the computed last index; only when it is already there
        // does it finish with a fade.
        if (viewPager.getCurrentItem() != viewPager.getChildCount() - 1) {
            viewPager.setCurrentItem(viewPager.getChildCount() - 1);
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.viewpager);

        adapter = new FragmentAdapter(this);
        factorFragment = new AllInvoiceFragment();


        Bundle arguments = new Bundle();
        // The invoice type reaches the fragment through its arguments under the key ISSELLFACTOR.
        arguments.putInt("ISSELLFACTOR", showFactorSell);
        factorFragment.setArguments(arguments);
        adapter.addFragment(factorFragment, showFactorSell == 1 ? "فاکتورهای فروش" : "فاکتورهای خرید");

        rfrshFactorsCount();

        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(5);

        // Opens on the last page; with the single fragment added above, that is page 0.
        if (viewPager.getAdapter() != null) viewPager.setCurrentItem(viewPager.getAdapter().getItemCount() - 1);

        fab_addfactor.setText("فاکتور جدید");
    }

    public void AddFactorClick(View view) {
        Intent intent = new Intent(this, AddInvoiceActivity.class);
        intent.putExtra("issellfactor", showFactorSell);
        intent.putExtra("isnew", true);
        // Request code 172 comes back in onActivityResult and is forwarded to updateData.
        startActivityForResult(intent, 172);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // A result without factor_id is ignored, as is any result that is not RESULT_OK.
            if (!data.hasExtra("factor_id")) return;
            int id = data.getExtras().getInt("factor_id");
            int post = data.getExtras().getInt("slctdfctrpost");
            factorFragment.updateData(requestCode, post, id, this);
        }
    }


    public void rfrshFactorsCount() {
        db.open();
        // The count comes back as a string, so a count of 12 gives a title such as the type label
        // followed by "(12)".
        String c = db.countFactors(showFactorSell);
        db.close();
        toolbar_title.setText((showFactorSell == 1 ? "فاکتورهای فروش" : "فاکتورهای خرید") + "(" + c + ")");
    }

    public void onOrderClick(View view) {
        Objects.requireNonNull(new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("مرتب سازی")
                .content("فاکتورها بر چه اساسی در لیست مرتب شوند؟")
                .items(R.array.orderFactorBy)
                .itemsCallbackSingleChoice(setting.getInvoiceOrder(), (dialog, view1, which, text) -> {
                    setting.setInvoiceOrder(which);
                    factorFragment.rfrsh();
                    return true;
                })
                .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onBack(View view) {
        // Reuses the same page-then-finish logic as the system back button.
        onBackPressed();
    }
}
