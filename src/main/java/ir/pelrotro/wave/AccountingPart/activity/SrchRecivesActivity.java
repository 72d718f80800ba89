/*
 * Builds a filter bottom sheet for searching payments and receipts, then shows the results by
 * putting a RecivesFragment, configured through a Bundle of filter values, into frame_container.
 * onCreate builds the sheet's views first, then pre-fills filters from intent extras (record type,
 * category, card, customer). When a customer is passed, the search runs on its own after a short
 * delay. The pickers store their choices in view tags or in slctdCustomer, and startSrch later
 * reads those tags, validates them and builds the fragment arguments. The sheet is created once
 * and reused, so its views and selections persist between openings.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllCustomersActivity;
import ir.pelrotro.wave.InvoicePart.Fragment.RecivesFragment;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

@Deprecated
public class SrchRecivesActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Holds the filter sheet; every filter view field below is looked up inside it, so they all
     * stay null until initBottomSHeetSrch has run.
     */
    BottomSheetDialog bshdialog;
    RadioButton rd_pay, rd_rec, rd_chk, rd_nghd, rd_chk_nghd, rd_all, rb_allCstmr, rb_spfCstmr;
    TextView btn_fromDate, btn_toDate, btn_d_thisMonth, btn_d_thisYear, btn_d_today;
    View btn_srch, btn_cansel, slctCustomer;
    Button btn_chkType, btn_fromCart, btn_cat;
    EditText et_srchword, et_min_price, et_max_price;
    DBAdapter db;
    /**
     * Customer chosen either from the intent or from the customer picker; null means none is
     * chosen, and startSrch refuses to search for a specific customer while it is null.
     */
    obj_customer slctdCustomer = null;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. On success it loads the customer by the returned
     * id, with -1 as the fallback, keeps it in slctdCustomer and fills the slctCustomer view with
     * it.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            db.open();
            obj_customer customer = db.getCustomer(data.getIntExtra("customerID", -1));
            db.close();
            slctdCustomer = customer;
            Extra.initBuyer(slctCustomer, customer);
        }
    });

    /**
     * Receives the multi-select category result: the display names go on the button and the
     * comma-joined ids go in its tag, which startSrch sends as catsID.
     */
    ActivityResultLauncher<Intent> onCatsRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();

            String names = data.getExtras().getString("slctdNames");
            // Long name lists are cut to 17 characters plus ",...", so a 25-character list shows
            // as 21 characters, while a list of exactly 20 characters is shown whole.
            btn_cat.setText(names.length() > 20 ? names.substring(0, 17) + ",..." : names);
            btn_cat.setTag(data.getExtras().getString("slctdIds"));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srch_recives);
        db = new DBAdapter(this);

        // Must run before the lines below, because rd_chk, btn_cat, rb_spfCstmr and the rest are
        // found in the sheet's layout, not in the activity layout.
        initBottomSHeetSrch();

        // getExtras() is used directly, so the starting intent must carry extras. A missing
        // recType gives -1, which checks rd_chk_nghd; 2 checks rd_chk and 1 checks rd_nghd.
        int recType = getIntent().getExtras().getInt("recType", -1);
        rd_chk.setChecked(recType == 2);
        rd_nghd.setChecked(recType == 1);
        rd_chk_nghd.setChecked(recType == -1);

        if (getIntent().hasExtra("catID")) {
            int catId = getIntent().getExtras().getInt("catID");
            db.open();
            Category cat = db.getCat(catId);
            db.close();
            btn_cat.setText(cat.name);
            // The tag holds the int id here; startSrch reads it with toString(), so an id of 7 is
            // sent as "7", in the same form as ids from the picker.
            btn_cat.setTag(cat.id);
        }

        if (getIntent().hasExtra("card_id")) {
            int cardId = getIntent().getExtras().getInt("card_id");
            db.open();
            Card card = db.getCard(cardId);
            db.close();
            btn_fromCart.setText(card.name);
            // An int tag is required, because startSrch casts btn_fromCart's tag to int.
            btn_fromCart.setTag(card.id);
        }

        if (getIntent().hasExtra("customerID")) {
            int customerId = getIntent().getExtras().getInt("customerID");
            db.open();
            slctdCustomer = db.getCustomer(customerId);
            db.close();
            // Checking this radio button fires the listener set in initBottomSHeetSrch, which
            // makes the slctCustomer picker visible.
            rb_spfCstmr.setChecked(true);
            Extra.initBuyer(slctCustomer, slctdCustomer);
            // The 200 ms delay lets the sheet finish showing before the search runs and hides it
            // again through btn_cansel.
            new Handler().postDelayed(() -> btn_srch.performClick(), 200);
        } else {
            rb_allCstmr.setChecked(true);
        }

        Toolbar toolbar = findViewById(R.id.materialup_toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation goes through ViewPump and its interceptors
        // apply to this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fromDate:
                // The picker limits choices to the given min and max dates. The button text is
                // built from the callback's year, month and day, while the tag is built from the
                // Calendar fields.
                DatePicker fromDPD = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view, calendar, year, month, dayOfMonth) -> {


                            btn_fromDate.setText(dayOfMonth + "/" + month + "/" + year);
                            // tag keeps the date as yyyy-MM-dd for the search query
                            String mon = calendar.get(Calendar.MONTH) > 9 ? (calendar.get(Calendar.MONTH)) + "" : "0" + (calendar.get(Calendar.MONTH));
                            // Values below 10 get a leading zero so the tag fits yyyy-MM-dd; for
                            // example, day 5 becomes "05".
                            String day = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);

                            btn_fromDate.setTag(calendar.get(Calendar.YEAR) + "-" + mon + "-" + day);

                        });
                fromDPD.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_cat:
                Intent intent = new Intent(this, AllCategoriesActivity.class);
                intent.putExtra("getMode", KEYS.CAT_MODE_onlyMultiSelect);
                // The category picker's type follows the radio buttons: all types when rd_all is
                // checked, incomes when rd_rec is checked, and costs otherwise.
                intent.putExtra(KEYS.getType, rd_all.isChecked() ? KEYS.CAT_TYPES_ALL : rd_rec.isChecked() ? KEYS.CAT_TYPES_INCOMS : KEYS.CAT_TYPES_COST);
                onCatsRslt.launch(intent);
                break;
            case R.id.btn_toDate:
                DatePicker toDPD = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view, calendar, year, month, dayOfMonth) -> {

                            btn_toDate.setText(dayOfMonth + "/" + month + "/" + year);

                            String mon = calendar.get(Calendar.MONTH) > 9 ? (calendar.get(Calendar.MONTH)) + "" : "0" + (calendar.get(Calendar.MONTH));
                            String day = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);

                            btn_toDate.setTag(calendar.get(Calendar.YEAR) + "-" + mon + "-" + day);
                        });
                toDPD.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_srch:
                startSrch();
                break;
            case R.id.btn_cansel:
                // Hiding the sheet keeps the dialog object, so a later onSrchClick can show it
                // again with the same selections.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.btn_chkType:
                selectChkStatus();
                break;
            case R.id.btn_fromCart:
                selectCard();
                break;
            case R.id.btn_d_thisYear:
                // These shortcuts fill both date buttons; startSrch reads only their tags.
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;
        }
    }

    /**
     * Collects the filter state from the view tags and fields, checks it, and swaps in a new
     * RecivesFragment with those arguments. Any exception while parsing or building ends in the
     * snackbar in the catch block, and the sheet stays open.
     */
    private void startSrch() {
        // Choosing a specific customer without picking one only shows a toast, and no fragment is
        // replaced.
        if (rb_spfCstmr.isChecked() && slctdCustomer == null) {
            Toast.makeText(this, "یا یک طرف حساب انتخاب نمایید یا تیک \"همه اشخاصا\" را بزنید!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dates that were never picked fall back to wide bounds, so an empty range matches all
        // records.
        String fromDate = (btn_fromDate.getTag() == null) ? "0001-01-01" : (String) btn_fromDate.getTag();
        String toDate = (btn_toDate.getTag() == null) ? "3123-11-29" : (String) btn_toDate.getTag();


        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Only a strictly earlier end date is rejected: from 2023-05-10 to 2023-05-01 fails,
            // while equal dates pass as a one-day range.
            Boolean isAfter = sdf.parse(toDate).before(sdf.parse(fromDate));
            if (isAfter) {
                Extra.Snack(this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
                return;
            }


            String ChkStatus = (btn_chkType.getTag() == null) ? null : btn_chkType.getTag().toString();
            int card_id = (btn_fromCart.getTag() == null) ? -1 : (int) btn_fromCart.getTag();


            // Strips the grouping commas that txtWatcherMoneySpliter inserts, so "1,250,000"
            // becomes "1250000"; an empty field turns into null below, meaning no price bound.
            String minprice = et_min_price.getText().toString().trim().replaceAll(",", "");
            String maxprice = et_max_price.getText().toString().trim().replaceAll(",", "");
            minprice = (minprice.length() > 0) ? minprice : null;
            maxprice = (maxprice.length() > 0) ? maxprice : null;


            RecivesFragment recivesFragment = new RecivesFragment();

            Bundle bundle = new Bundle();
            bundle.putStringArray("fromToDate", new String[]{fromDate, toDate});
            // Encodes the direction as -1 for all, 1 when rd_rec is checked, and 0 otherwise.
            bundle.putInt("isDaryafti", rd_all.isChecked() ? -1 : (rd_rec.isChecked() ? 1 : 0));
            bundle.putInt("recType", rd_chk.isChecked() ? 2 : (rd_nghd.isChecked() ? 1 : -1));
            // The customer id is added only for a specific customer; without it the fragment gets
            // no customerID key at all.
            if (rb_spfCstmr.isChecked() && slctdCustomer != null) {
                bundle.putInt("customerID", slctdCustomer.id);
            }
            bundle.putString("srchWords", et_srchword.getText().toString().trim());
            bundle.putString("minPrice", minprice);
            bundle.putString("maxPrice", maxprice);
            bundle.putString("ChkStatus", ChkStatus);
            // The tag is "-1" by default from initBottomSHeetSrch, or the picked ids from
            // onCatsRslt or onCreate.
            bundle.putString("catsID", btn_cat.getTag().toString());
            bundle.putInt("card_id", card_id);

            recivesFragment.setArguments(bundle);

            FragmentManager manager = getSupportFragmentManager();
            // Pops any back-stack entry before replacing, so repeated searches don't pile up
            // result fragments.
            manager.popBackStackImmediate();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.frame_container, recivesFragment);
            transaction.commit();

            // Routes through onClick's btn_cansel case to hide the sheet after a successful
            // search.
            btn_cansel.performClick();
        } catch (Exception e) {
            e.printStackTrace();
            Extra.Snack(this, btn_srch, "خطای تاریخ 8921");
        }
    }

    /**
     * Offers the check statuses from R.array.chk_status plus one extra appended item. The chosen
     * indexes are stored as a comma list in btn_chkType's tag, and startSrch sends that tag as
     * ChkStatus.
     */
    private void selectChkStatus() {
        ArrayList arrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.chk_status)));
        arrayList.add("خرج شده");

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("دسته بندی").items(arrayList)
                .autoDismiss(false)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackMultiChoice(null, (dialog1, which, text) -> {
                    if (which.length > 0) {
                        String txttag = "", txttext = "";
                        for (int i : which) {
                            // For picks {0, 2} this builds ",0,2", and replaceFirst below removes
                            // the leading comma to leave "0,2"; the text list is joined the same
                            // way with ", ".
                            txttag += "," + i;
                            txttext += ", " + arrayList.get(i);
                        }
                        txttag = txttag.replaceFirst(",", "");
                        txttext = txttext.replaceFirst(", ", "");

                        btn_chkType.setTag(txttag);
                        btn_chkType.setText(txttext);
                        dialog1.dismiss();

                    } else {
                        // With autoDismiss off, the dialog stays open until at least one item is
                        // chosen.
                        Extra.Snack(this, dialog1.getView(), "حداقل یک مورد انتخاب کنید");
                    }
                    return true;
                }).positiveText("انتخاب").negativeText("انتخاب همه")
                .onNegative((dialog1, which) -> {
                    // A null tag makes startSrch send a null ChkStatus, which stands for every
                    // status.
                    btn_chkType.setTag(null);
                    btn_chkType.setText("همه دسته ها");
                    dialog1.dismiss();
                }).show();
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Lists the cards from the database after a leading entry with id -1. IDs runs parallel to
     * arrayList, so the picked index maps straight to a card id, and index 0 maps to -1, the same
     * value startSrch uses when no card was picked.
     */
    private void selectCard() {
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> IDs = new ArrayList<>();
        db.open();
        ArrayList<Card> cards = db.getAllCard();
        db.close();
        arrayList.add("همه طریق");
        IDs.add(-1);
        for (Card card : cards) {
            arrayList.add(card.name);
            IDs.add(card.id);
        }

        MaterialDialog builder = new MaterialDialog.Builder(this)
                .title("کارت های بانکی")
                .autoDismiss(false)
                .items(arrayList)
                .itemsGravity(GravityEnum.END)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {

                    // The callback gives -1 when nothing is selected; the dialog then stays open
                    // because autoDismiss is off.
                    if (which == -1) {
                        Snackbar.make(view, "حسابی انتخاب نشده!", Snackbar.LENGTH_SHORT).show();
                    } else {
                        btn_fromCart.setText(text);
                        btn_fromCart.setTag(IDs.get(which));
                        dialog.dismiss();
                    }
                    return true;
                }).positiveText("انتخاب").negativeText("انصراف")
                .onNegative((dialog, which) -> dialog.dismiss()).show();
        Objects.requireNonNull(builder.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Reuses the existing sheet through initBottomSHeetSrch, then forces it fully expanded.
     */
    public void onSrchClick(View clckdView) {
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Builds the sheet on the first call only. Later calls just show the existing dialog, so view
     * lookups and listener wiring happen once and the filter state carries over.
     */
    private void initBottomSHeetSrch() {
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }
        bshdialog = new BottomSheetDialog(SrchRecivesActivity.this);
        bshdialog.setContentView(R.layout.inc_recives_srch_filtrs);

        rb_spfCstmr = bshdialog.findViewById(R.id.rb_spfCstmr);
        rb_allCstmr = bshdialog.findViewById(R.id.rb_allCstmr);
        rd_all = bshdialog.findViewById(R.id.rd_all);
        rd_pay = bshdialog.findViewById(R.id.rd_pay);
        rd_rec = bshdialog.findViewById(R.id.rd_rec);
        rd_chk_nghd = bshdialog.findViewById(R.id.rd_chk_nghd);
        rd_chk = bshdialog.findViewById(R.id.rd_chk);
        rd_nghd = bshdialog.findViewById(R.id.rd_nghd);
        btn_fromCart = bshdialog.findViewById(R.id.btn_fromCart);
        btn_cat = bshdialog.findViewById(R.id.btn_cat);
        btn_d_thisYear = bshdialog.findViewById(R.id.btn_d_thisYear);
        btn_d_thisMonth = bshdialog.findViewById(R.id.btn_d_thisMonth);
        btn_d_today = bshdialog.findViewById(R.id.btn_d_today);

        // Gives the category button a default tag, so startSrch's toString call has a value before
        // any category is picked.
        btn_cat.setTag("-1");

        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
        btn_chkType = bshdialog.findViewById(R.id.btn_chkType);
        et_srchword = bshdialog.findViewById(R.id.et_srchword);
        slctCustomer = bshdialog.findViewById(R.id.slctCustomer);
        et_min_price = bshdialog.findViewById(R.id.et_min_price);
        // Each price field gets its own watcher, which formats the typed amount with the commas
        // that startSrch later removes.
        et_min_price.addTextChangedListener(new txtWatcherMoneySpliter(et_min_price));
        et_max_price = bshdialog.findViewById(R.id.et_max_price);
        et_max_price.addTextChangedListener(new txtWatcherMoneySpliter(et_max_price));
        TextView price_unit = bshdialog.findViewById(R.id.price_unit);
        price_unit.setText(new Setting(this).getMoneyUnitText());


        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);
        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_chkType.setOnClickListener(this);
        btn_fromCart.setOnClickListener(this);
        btn_cat.setOnClickListener(this);
        btn_d_thisYear.setOnClickListener(this);
        btn_d_thisMonth.setOnClickListener(this);
        btn_d_today.setOnClickListener(this);


        // The customer picker is visible only while specific-customer mode is checked.
        rb_spfCstmr.setOnCheckedChangeListener((compoundButton, checked) -> slctCustomer.setVisibility((checked) ? View.VISIBLE : View.GONE));
        slctCustomer.setOnClickListener(view -> {
            Intent intent1 = new Intent(this, AllCustomersActivity.class);
            intent1.putExtra("getcustomer", true);
            onCustomerRslt.launch(intent1);
        });


        bshdialog.show();
        // Called after show(), so the width limit is applied to the dialog once it is on screen.
        Extra.setMaxWidthForBtmSHeet(this, bshdialog);
    }
}
