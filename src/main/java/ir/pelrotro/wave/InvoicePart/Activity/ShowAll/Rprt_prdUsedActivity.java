/*
 * Builds a report of products used in invoices, filtered by products, counterparty, visitor, date
 * range and invoice type, and offers it for screenshot sharing, printing and Excel export.
 * onCreate builds the filter bottom sheet first, then applies any intent extras to it, and then
 * fills the visitor spinner. The search button runs the startSrch task, which reads the filters,
 * queries DBAdapter.findAllProductsUsed and totals the rows. It then hands the rows and totals to
 * Rpt_used_prds_Adapter. Sharing and printing read the shared fields resultTrans, moujudy,
 * sumPrice and factorAdapter, so they rely on a search having finished first.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.compose.activity.ShareReportActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_used_prds_Adapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_prd_usd;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the click listener for the date, search, cancel and export buttons, and as the
 * checked-change listener for the radio buttons that show or hide the product panel, the customer
 * panel and the sort options.
 */
public class Rprt_prdUsedActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    BottomSheetDialog bshdialog;
    View incnoresult, print, share, cardInfo, btn_srch, export_excel, btn_cansel, slctPrd, slctCustomer;
    TextView txt_nosrch, customerName, shopName, reportTime, btn_fromDate, btn_toDate;
    RecyclerView rc;
    DBAdapter db;
    Rpt_used_prds_Adapter factorAdapter;
    RadioButton rb_allprd, rb_spfcprd, rb_allCstmr, rb_spfCstmr, rb_grpd, rb_Ngrpd, rb_order_desc, rb_sell_exit, rb_buy_enter,
            rb_order_more_amount,rb_sell_and_buy;
    public Typeface font;
    /**
     * Rows from the last search. It is replaced as a whole in doInBackground and read by the
     * adapter, the screenshot file name and the HTML print builder.
     */
    List<obj_rpt_prd_usd> resultTrans;
    View cv_period, cv_contact, cv_prd;
    RadioGroup rg_sum_order, rg_dtl_order;
    Setting setting;
    CheckBox chk_returned, chk_containProFormaInvoice;
    /**
     * Formatted total amount and total price of the last search. onPreExecute resets them to empty
     * strings and doInBackground fills them.
     */
    String moujudy, sumPrice;
    /**
     * Products picked in the product chooser. It is used only while the specific-products radio
     * button is checked, and null is sent to the query otherwise.
     */
    List<obj_product> slctdPrds = new ArrayList<>();
    /**
     * Customer picked in the customer chooser, or by the customerID extra. It stays null until one
     * is chosen, and the search refuses a specific-customer report while it is null.
     */
    obj_customer slctdCustomer = null;
    private Spinner spn_visitor;
    /**
     * Visitors shown in the spinner, with a pseudo entry of id 0 added at index 0, so spinner
     * positions and list indexes match one to one.
     */
    private ArrayList<obj_customer> visitors;

    /**
     * Receives the chosen products from AllProductsActivity (started in multi-select mode) and
     * shows them on the slctPrd view.
     */
    ActivityResultLauncher<Intent> onPrdRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    slctdPrds = result.getData().getParcelableArrayListExtra("prdoucts");
                    Extra.initPrds(slctPrd, (ArrayList<obj_product>) slctdPrds);
                }
            });

    /**
     * Receives a customer id from AllCustomersActivity, loads that customer from the database (-1
     * when the extra is absent) and shows it on the slctCustomer view.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    db.open();
                    obj_customer customer = db.getCustomer(data.getIntExtra("customerID", -1));
                    db.close();
                    slctdCustomer = customer;
                    Extra.initBuyer(slctCustomer, customer);
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rprt_prd_used);
        db = new DBAdapter(this);
        setting = new Setting(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        cardInfo = findViewById(R.id.cardInfo);
        cardInfo.setVisibility(View.GONE);

        share = findViewById(R.id.share);
        share.setVisibility(View.GONE);

        print = findViewById(R.id.print);
        print.setVisibility(View.GONE);

        export_excel = findViewById(R.id.export_excel);
        export_excel.setOnClickListener(this);
        export_excel.setVisibility(View.GONE);

        customerName = (TextView) findViewById(R.id.customerName);
        reportTime = (TextView) findViewById(R.id.reportTime);
        shopName = (TextView) findViewById(R.id.shopName);

        spn_visitor = findViewById(R.id.spn_visitor);

        // A blank or whitespace-only shop name is replaced by a prompt asking the user to set it
        // in settings.
        if (setting.getShopName().trim().equals(""))
            shopName.setText("نام فروشگاه خود را در بخش تنظیمات وارد کنید");
        else
            shopName.setText(setting.getShopName());

        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        // Placeholder text shown before any search. onPostExecute swaps it for a no-result message
        // after a search.
        txt_nosrch.setText("برروی جستجو کلیک و مشخصات گزارشتان را وارد کنید سپس برروی \"بیاب\" بزنید.");
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));
        resultTrans = new ArrayList<>();
        // The sheet must exist before the intent extras below are applied, because every radio
        // button and date button they touch belongs to the sheet layout.
        initBottomSHeetSrch();

        // Opening with a product id preselects that single product and all counterparties.
        if (getIntent().hasExtra("prdID")) {
            db.open();
            obj_product product = db.getProduct(getIntent().getExtras().getLong("prdID"));
            db.close();
            rb_allCstmr.setChecked(true);
            slctdPrds = new ArrayList<>();
            slctdPrds.add(product);
            Extra.initPrds(slctPrd, (ArrayList<obj_product>) slctdPrds);
        }

        // The quick-range buttons are clicked programmatically so the dates are set through the
        // same onClick path the user would take.
        if (getIntent().hasExtra("thisMonth")) {
            bshdialog.findViewById(R.id.btn_d_thisMonth).performClick();
        } else if (getIntent().hasExtra("thisYear")) {
            bshdialog.findViewById(R.id.btn_d_thisYear).performClick();
        }

        // An issellfactor value of 1 checks the sell radio and 0 checks the buy radio. Any other
        // value sets both to false, which leaves the group without a checked button from this
        // code.
        if (getIntent().hasExtra("issellfactor")) {
            rb_sell_exit.setChecked(getIntent().getIntExtra("issellfactor", -1) == 1);
            rb_buy_enter.setChecked(getIntent().getIntExtra("issellfactor", -1) == 0);
        }

        if (getIntent().hasExtra("customerID")) {
            db.open();
            slctdCustomer = db.getCustomer(getIntent().getIntExtra("customerID", -1));
            db.close();
            rb_spfCstmr.setChecked(true);
            Extra.initBuyer(slctCustomer, slctdCustomer);
        }

        // The click is posted 100 ms later, so it runs after onCreate returns and after
        // initVisitor has filled the spinner that the search reads.
        if (getIntent().hasExtra("startSearch")) {
            btn_srch.postDelayed(() -> btn_srch.performClick(), 100);
        }

        initVisitor();
    }

    /**
     * Reuses the sheet built in onCreate. Because initBottomSHeetSrch only shows an existing
     * sheet, earlier selections stay in place.
     */
    public void onSrchClick(View clckdView) {
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * On later calls this only shows the sheet, so the view lookups and listeners below are set up
     * once per activity.
     */
    private void initBottomSHeetSrch() {
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }
        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_prd_used_rpt_srch_filtrs);
        // Replaces the spn_visitor reference taken from the activity layout with the sheet's
        // spinner, and initVisitor fills that one.
        spn_visitor = bshdialog.findViewById(R.id.spn_visitor);
        slctPrd = bshdialog.findViewById(R.id.slctPrd);
        slctCustomer = bshdialog.findViewById(R.id.slctCustomer);
        cv_period = bshdialog.findViewById(R.id.cv_period);
        cv_contact = bshdialog.findViewById(R.id.cv_contact);
        cv_prd = bshdialog.findViewById(R.id.cv_prd);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
        rb_allprd = (RadioButton) bshdialog.findViewById(R.id.rb_allprd);
        rb_spfcprd = (RadioButton) bshdialog.findViewById(R.id.rb_spfcprd);
        rb_grpd = (RadioButton) bshdialog.findViewById(R.id.rb_grpd);
        rb_Ngrpd = (RadioButton) bshdialog.findViewById(R.id.rb_Ngrpd);
        rb_allCstmr = (RadioButton) bshdialog.findViewById(R.id.rb_allCstmr);
        rb_spfCstmr = (RadioButton) bshdialog.findViewById(R.id.rb_spfCstmr);
        rg_sum_order = (RadioGroup) bshdialog.findViewById(R.id.rg_sum_order);
        rg_dtl_order = (RadioGroup) bshdialog.findViewById(R.id.rg_dtl_order);
        rb_order_desc = (RadioButton) bshdialog.findViewById(R.id.rb_order_desc);
        rb_order_more_amount = (RadioButton) bshdialog.findViewById(R.id.rb_order_more_amount);
        rb_sell_exit = (RadioButton) bshdialog.findViewById(R.id.rb_sell_exit);
        rb_buy_enter = (RadioButton) bshdialog.findViewById(R.id.rb_buy_enter);
        rb_sell_and_buy = (RadioButton) bshdialog.findViewById(R.id.rb_sell_and_buy);
        chk_returned = (CheckBox) bshdialog.findViewById(R.id.chk_returned);
        chk_containProFormaInvoice = (CheckBox) bshdialog.findViewById(R.id.chk_containProFormaInvoice);

        bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);
        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);
        rb_spfcprd.setOnCheckedChangeListener(this);
        rb_grpd.setOnCheckedChangeListener(this);
        rb_spfCstmr.setOnCheckedChangeListener(this);

        // Opens the product list in selection mode, allowing several items. The result arrives in
        // onPrdRslt.
        slctPrd.setOnClickListener(view -> {
            Intent intent = new Intent(Rprt_prdUsedActivity.this, AllProductsActivity.class);
            intent.putExtra("getprd_srvc", true);
            intent.putExtra("multi_slct_mode", true);
            onPrdRslt.launch(intent);
        });

        slctCustomer.setOnClickListener(view -> {
            Intent intent = new Intent(Rprt_prdUsedActivity.this, AllCustomersActivity.class);
            intent.putExtra("getcustomer", true);
            onCustomerRslt.launch(intent);
        });

        bshdialog.show();
        Extra.setMaxWidthForBtmSHeet(this, bshdialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fromDate:
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view, calendar, year, month, day) -> {
                            btn_fromDate.setText(day + "/" + month + "/" + year);
                            // The tag holds a year-month-day string built from the callback's
                            // Calendar fields, padding single digits with a zero (7 becomes "07").
                            // The visible text uses the picked day/month/year instead.
                            // onPreExecute later parses the tag as yyyy-MM-dd.
                            btn_fromDate.setTag(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : ("0" + calendar.get(Calendar.MONTH))) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : ("0" + calendar.get(Calendar.DAY_OF_MONTH))));
                        }).show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_toDate:
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view, calendar, year, month, day) -> {
                            btn_toDate.setText(day + "/" + month + "/" + year);
                            // Same tag format as the from-date, read as the end of the query
                            // range.
                            btn_toDate.setTag(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : ("0" + calendar.get(Calendar.MONTH))) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : ("0" + calendar.get(Calendar.DAY_OF_MONTH))));
                        }).show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;

            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_cansel:
                // Hiding the sheet through its behavior is also how onPreExecute closes it, by
                // clicking this button.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            case R.id.btn_srch:

                // Validation stops the search when a specific product or customer is requested but
                // none has been picked, and shows a toast telling the user to pick one or choose
                // the "all" option.
                if (rb_spfcprd.isChecked() && slctdPrds.size() == 0) {
                    Toast.makeText(this, "یا یک محصول انتخاب نمایید یا تیک \"همه محصولات\" را بزنید!", Toast.LENGTH_SHORT).show();
                    break;
                } else if (rb_spfCstmr.isChecked() && slctdCustomer == null) {
                    Toast.makeText(this, "یا یک طرف حساب انتخاب نمایید یا تیک \"همه طرف حساب ها\" را بزنید!", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The spinner position indexes straight into visitors. The "all" entry (id 0), and
                // any id that is not positive, becomes -1 for the query.
                int visitorID = visitors.get(spn_visitor.getSelectedItemPosition()).id;
                visitorID = visitorID <= 0 ? -1 : visitorID;

                // Passing null for products and -1 for customer tells the query that no product or
                // customer filter applies.
                new startSrch(rb_spfcprd.isChecked() ? slctdPrds : null, rb_spfCstmr.isChecked() ? slctdCustomer.id : -1, visitorID).execute();
                break;

            case R.id.export_excel:

                ExportExcel();
                break;
        }
    }

    /**
     * Only runs when Extra.isExpire returns false. It asks for a file name of 3 to 100 characters
     * and opens the system create-document picker with ".xls" appended, and the chosen location
     * arrives in onDirSlct.
     */
    private void ExportExcel() {
        if (!Extra.isExpire(this, true, this)) {
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .title("نام فایل")
                    .content("نام فایل اکسلی که قرار است ذخیره شود را وارد کنید")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .positiveColor(getResources().getColor(R.color.colorPrimary))
                    .negativeColor(getResources().getColor(R.color.colorPrimary))
                    .inputRange(3, 100)
                    .positiveText("ذخیره").negativeText("انصراف")
                    .input("نام فایل", null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, final CharSequence input) {

                            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("application/vnd.ms-excel");
                            intent.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                            onDirSlct.launch(intent);
                        }
                    }).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    _export(result.getData().getData(), true, null);
                }
            });

    public void onShare(View view) {
        tkScr();
    }

    /**
     * Captures the report scroll view as an image and shares it. The file name is "rptpu_" plus
     * the product part, the date with "/" turned into "-", and hour-minute-second without padding,
     * for example "rptpu_allProduct_<date>_14-5-9". An IOException is logged and shown in a
     * snackbar.
     */
    private void tkScr() {
        try {
            Calendar calendar = Calendar.getInstance();
            String today = calendar.get(Calendar.HOUR_OF_DAY) + "-" + calendar.get(Calendar.MINUTE) + "-"
                    + calendar.get(Calendar.SECOND);

            String daypersian = Extra.Milady2Persian(true, true).replaceAll("/", "-") + "_" + today;

            // The product part is the product name when exactly one product is selected,
            // "multiProduct" for several, and "allProduct" when the all-products option is
            // checked.
            String fileName = "rptpu_" + (rb_spfcprd.isChecked() ? (slctdPrds.size() == 1 ? slctdPrds.get(0).name : "multiProduct") : "allProduct") + "_" + daypersian;

            NestedScrollView sc = (NestedScrollView) findViewById(R.id.scrollview);
            String file_path = ExtraMthd.screenShot(sc, fileName);
            ExtraMthd.shareImage(file_path, this);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("khata", e.getMessage());
            Snackbar.make(share, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        finish();
    }

    public void onPrintClik(View view) {
        showOptExportDlg();
    }

    /**
     * Shows the printer-choice dialog. Its done button calls _export with this dialog, because
     * _export reads the printer radio buttons from it.
     */
    private void showOptExportDlg() {
        final MaterialDialog mdb;
        mdb = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_rprt_prdusd_export, true)
                .show();
        Objects.requireNonNull(mdb.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        mdb.findViewById(R.id.btn_done).setOnClickListener(view -> _export(null, false, mdb));
    }

    /**
     * Reads the printer choice from the dialog passed in. The normal printer gets the narrow HTML
     * layout and goes to Extra.NormalPrinter, and the other choices get the wide layout and go to
     * Extra.onMobilePrintClick. Any exception, including ones thrown while building the HTML, is
     * shown in an error dialog.
     */
    private void _export(Uri exportPath, boolean exportExcel, MaterialDialog mdb) {
        try {
            boolean isHtmlPrint = true;

            RadioButton rd_pRongta, rd_pBixolon, rd_pGprinter, rd_pNormal, rd_pWoosim;
            rd_pRongta = mdb.findViewById(R.id.rd_pRongta);
            rd_pBixolon = mdb.findViewById(R.id.rd_pBixolon);
            rd_pGprinter = mdb.findViewById(R.id.rd_pGprinter);
            rd_pNormal = mdb.findViewById(R.id.rd_pNormal);
            rd_pWoosim = mdb.findViewById(R.id.rd_pWoosim);

            if (rd_pNormal.isChecked())
                isHtmlPrint = false;

            String html = getHtmlNormalPrint(isHtmlPrint);
            if (rd_pNormal.isChecked()) {
                Extra.NormalPrinter(html, this, "ریزگزارش" + customerName.getText().toString() + "_" + reportTime.getText().toString(), false);
            } else {
                // Checked in order Rongta, Bixolon, Gprinter, Woosim; when none of these is
                // checked, the Urovo constant is used.
                int _PRinterRongta = rd_pRongta.isChecked() ? KEYS.PT_RONGTA : rd_pBixolon.isChecked() ? KEYS.PT_BIXOLON : rd_pGprinter.isChecked() ? KEYS.PT_GPRINTER : rd_pWoosim.isChecked()? KEYS.PT_WOOSIM:KEYS.PT_Urovo;
                Extra.onMobilePrintClick(_PRinterRongta, html, this);
            }


        } catch (Exception e) {
            e.printStackTrace();
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .title("خطایی رخ داد").content(e.getMessage()).positiveText("بستن").show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * Fills the prdused_lst_temp.html asset with one table row per result plus a totals row. The
     * cells run from price to row number, which is the reverse of the visible column order. The
     * flag selects the mobile-printer sizing (true) or the normal-printer sizing (false).
     */
    private String getHtmlNormalPrint(boolean whWidthPdfRatio) throws Exception {
        int count = resultTrans.size();
        String colandal = "";

        String htmlrow = "";
        int rdif = 0;
        // rows start at index 1; the last row is replaced by the totals
        for (int i = 1; i < count; i++) {
            // rdif numbers the printed rows from 1. With count 5, indexes 1 to 3 print as rows 1
            // to 3, and index 4 becomes the totals row.
            rdif++;
            obj_rpt_prd_usd model = resultTrans.get(i);
            if (i + 1 == count) {
                // The totals row uses the sums computed in doInBackground and leaves the fee, date
                // and extra cells empty.
                htmlrow += "<tr class=\"rows align=\"center\" \">" +
                        "<td  id=\"priceCol\" class=\"rows\" >" + sumPrice + "</td>" +
                        "<td  id=\"feeCol\" class=\"rows\" ></td>" +
                        "<td  id=\"amountCol\" class=\"rows\" >" + moujudy + "</td>" +
                        "<td id=\"titleCol\" class=\"rows\" >جمع</td>" +
                        "<td id=\"date\" class=\"rows\"></td>" +
                        "<td class=\"rows\"></td>" +
                        "<td class=\"rows\"></td>" +
                        "</tr>";
                break;
            }

            // The amount cell is suffixed with the product unit, and with "*" when the row is not
            // counted in inventory, which matches the rows that doInBackground leaves out of the
            // amount total.
            htmlrow += "<tr class=\"rows align=\"center\" \">" +
                    "<td  id=\"priceCol\" class=\"rows\" >" + Extra.seRaghmBandi(model.price) + "</td>" +
                    "<td  id=\"feeCol\" class=\"rows\" >" + Extra.seRaghmBandi(model.fee) + "</td>" +
                    "<td  id=\"amountCol\" class=\"rows\" >" + Extra.seRaghmBandi(Extra.AsharDasti(model.amount)) + (model.prd == null ? "" : (" " + model.prd.vahed)) + (model.cal_in_Inventory == 1 ? "" : "*") + "</td>" +
                    "<td id=\"titleCol\" class=\"rows\" >" + model.getTitle() + "</td>" +
                    "<td id=\"date\" class=\"rows\">" + model.getDate() + "</td>" +
                    "<td class=\"rows\">" + (model.prd == null ? "محصول تعریف نشده" : model.prd.name) + "</td>" +
                    "<td class=\"rows\">" + rdif + "</td>" +
                    "</tr>";
        }

        try {
            // Creates the public Pictures directory if needed. Any failure is ignored and does not
            // stop the print.
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            path.mkdirs();
        } catch (Exception e) {
        }

        String forshWiz = "";
        // Takes the visitor id from the row at index 1, so at least two result rows are needed
        // here. It is matched against every visitor, and the last match sets the visitor suffix
        // for the report description.
        if (resultTrans.get(1).visitor != null) {
            DBAdapter db = new DBAdapter(this);
            db.open();
            List<obj_customer> visitors = db.findCustomers("", 0, false, false, true);
            db.close();
            for (obj_customer visitor : visitors) {
                if (visitor.id == Integer.parseInt(resultTrans.get(1).visitor))
                    forshWiz = " (ویزیتور:" + visitor.showName + ") ";
            }
        }

        // When the report is grouped, the title, date and fee columns are hidden by replacing
        // their id attributes with display:none. Otherwise the ids are replaced with empty text.
        // The mobile layout (flag true) uses a 4px border, 40px font and a 40% logo, while the
        // normal layout uses a 1px border, the saved print size and a 15% logo.
        return Extra.readFromAssets(this, "prdused_lst_temp.html")
                .replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath)
                .replace("**shopName**", setting.getShopName())
                .replace("**factorRows**", htmlrow)
                .replace("**factorBothDesc**", "ریزگزارش " + customerName.getText().toString() + " " + reportTime.getText().toString() + forshWiz)
                .replaceAll("id=\"titleCol\"", !factorAdapter.isGroupd() ? "" : "style=\"display:none\"")
                .replaceAll("id=\"date\"", !factorAdapter.isGroupd() ? "" : "style=\"display:none\"")
                .replaceAll("id=\"feeCol\"", factorAdapter.isGroupd() ? "style=\"display:none\"" : colandal)
                .replace("**BORDERSIZE**", whWidthPdfRatio ? "4px" : "1px")
                .replace("**FontSize**", !whWidthPdfRatio ? setting.getPrintSize() + "px" : "40px")
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", whWidthPdfRatio ? "40%" : "15%");
    }

    /**
     * Runs one search. onPreExecute reads the dates on the UI thread, doInBackground queries and
     * sums, and onPostExecute rebuilds the list and the header. The product, customer and visitor
     * filters are fixed in the constructor at click time.
     */
    private class startSrch extends AsyncTask<Boolean, Boolean, Boolean> {
        MaterialDialog mdb;
        List<obj_product> prds;
        int CutomerID;
        String fromDate, toDate;
        private int visitor;

        public startSrch(List<obj_product> prds, int CutomerID, int visitor) {
            this.prds = prds;
            this.CutomerID = CutomerID;
            this.visitor = visitor;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            moujudy = "";
            sumPrice = "";
            // Modal progress dialog that cannot be cancelled by back or by touching outside.
            // onPostExecute dismisses it.
            mdb = new MaterialDialog.Builder(Rprt_prdUsedActivity.this)
                    .typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content("لطفا صبر کنید...")
                    .progress(true, -1)
                    .show();
            Objects.requireNonNull(mdb.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

            if (slctdPrds == null && rb_spfcprd.isChecked()) {
                Snackbar.make(rb_spfcprd, "محصولی انتخاب نشده", Snackbar.LENGTH_SHORT).show();
                return;
            }


            // Closes the filter sheet so the results are visible while the task runs.
            btn_cansel.performClick();

            // A missing tag means no date was chosen, so the range falls back to 2000-01-01
            // through 2123-12-29.
            fromDate = btn_fromDate.getTag() == null ? "2000-01-01" : (String) btn_fromDate.getTag();
            toDate = btn_toDate.getTag() == null ? "2123-12-29" : (String) btn_toDate.getTag();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                // fd holds the end date and td the start date. An end before the start only shows
                // a warning, and the search still runs with those dates.
                Date fd = sdf.parse(toDate);
                Date td = sdf.parse(fromDate);
                if (fd.before(td))
                    Extra.Snack(Rprt_prdUsedActivity.this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Boolean... booleans) {
            boolean returned = chk_returned.isChecked();
            boolean containProFormaInv = chk_containProFormaInvoice.isChecked();
            // -1 means both sell and buy invoices, 1 sell only and 0 buy only.
            int isSellfactor = rb_sell_and_buy.isChecked()?-1: (rb_sell_exit.isChecked() ? 1 : 0);
            // The sort radio that applies depends on grouping: grouped reports use the more-amount
            // option, and ungrouped ones use the descending option.
            boolean orderByAmount = (rb_grpd.isChecked() ? rb_order_more_amount : rb_order_desc).isChecked();
            db.open();
            resultTrans = db.findAllProductsUsed(prds, CutomerID, fromDate, toDate, rb_grpd.isChecked(), isSellfactor, orderByAmount, returned, containProFormaInv, visitor);
            db.close();

            // Totals are built as expression strings for Extra.CalculatorString, for example
            // prices 1200 and 300 give "0+1200+300". Amounts are added only for rows with
            // cal_in_Inventory equal to 1. An empty result gives "0" for both.
            String sumA = "0", sumP = "0";
            for (obj_rpt_prd_usd model : resultTrans) {
                sumP += "+" + model.price;
                if (model.cal_in_Inventory == 1)
                    sumA += "+" + model.amount;
            }
            moujudy = Extra.CalculatorString(sumA);
            sumPrice = Extra.CalculatorString(sumP);
            return resultTrans.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean haveRslt) {
            super.onPostExecute(haveRslt);
            // The export, share and print buttons and the info card appear only when there are
            // rows. The no-result placeholder appears only when there are none.
            if (resultTrans.size() > 0) {
                export_excel.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                print.setVisibility(View.VISIBLE);
            } else {
                export_excel.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                print.setVisibility(View.GONE);
            }
            incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);
            txt_nosrch.setText("نتیجه ای یافت نشد!");
            cardInfo.setVisibility(resultTrans.size() == 0 ? View.GONE : View.VISIBLE);
            // The header names the single selected product, "several products" or "all products",
            // followed by the chosen counterparty's display name or "all counterparties".
            customerName.setText((rb_spfcprd.isChecked() ? (slctdPrds.size() == 1 ? slctdPrds.get(0).name : "چند محصول") : "همه محصولات") + " _ " +
                    (rb_spfCstmr.isChecked() ? slctdCustomer.showName : "همه طرف حساب ها"));
            reportTime.setText("تنظیم گزارش: " + Extra.Milady2Persian(true, true));
            // A new adapter is built each search, and getHtmlNormalPrint later asks it whether the
            // report was grouped.
            factorAdapter = new Rpt_used_prds_Adapter(Rprt_prdUsedActivity.this, resultTrans, moujudy, sumPrice, rb_grpd.isChecked());
            rc.setAdapter(factorAdapter);
            mdb.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_grpd:
                rg_sum_order.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                rg_dtl_order.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                break;
            case R.id.rb_spfCstmr:
                slctCustomer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.rb_spfcprd:
                slctPrd.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Fills the sheet's visitor spinner. The list comes from findCustomers with the saved customer
     * ordering, and an "all" entry with id 0 is inserted first. Each label adds the phone number
     * in parentheses when tel1 is not blank.
     */
    private void initVisitor() {
        (bshdialog.findViewById(R.id.ll_visitor)).setVisibility(View.VISIBLE);

        db.open();
        visitors = db.findCustomers("", setting.getOrderCustomer(), false, false, true);
        db.close();
        obj_customer allCustomer = new obj_customer();
        allCustomer.id = 0;
        allCustomer.showName = "همه  ";
        allCustomer.tel1 = null;
        visitors.add(0, allCustomer);

        ArrayList<String> spntitleCustomers = new ArrayList<>();
        for (int i = 0; i < visitors.size(); i++) {
            obj_customer item = visitors.get(i);
            spntitleCustomers.add(item.showName + (item.tel1 != null && item.tel1.trim().length() > 0 ? (" (" + item.tel1 + ")") : ""));
        }
        ArrayAdapter<String> dateSrcAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spntitleCustomers);
        dateSrcAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_visitor.setAdapter(dateSrcAdapter);
    }
}
