/*
 * Runs a sales-profit report screen. A bottom sheet collects a date range and either all customers
 * or one picked customer. The startSrch task then queries DBAdapter.findAllProfit, totals the two
 * profit figures and lists the rows in a RecyclerView. The result list and the totals live in
 * shared fields that the adapter and the print HTML builder read later. Share saves the scroll
 * view as an image, print opens a printer-choice dialog, and Excel asks for a file name before
 * launching a create-document request. The search sheet must be built, which onCreate does, before
 * onClick or onCheckedChanged touch its views.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.compose.activity.ShareReportActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_profit_Adapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_profit;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click and checked-change listener, so a single onClick switch handles the date
 * buttons, search, cancel, the quick-range buttons and Excel export by view id.
 */
public class Rpt_ProfitActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    DBAdapter db;
    Setting setting;
    Rpt_profit_Adapter factorAdapter;
    BottomSheetDialog bshdialog;
    /**
     * slctCustomer, cv_period, cv_contact, btn_cansel and btn_srch come from the search sheet and
     * stay null until initBottomSHeetSrch runs; the others come from the activity layout.
     */
    View incnoresult, cv_period, cv_contact, btn_cansel, btn_srch, cardInfo, print, share, export_excel, slctCustomer;
    TextView txt_nosrch, btn_toDate, btn_fromDate;
    RecyclerView rc;
    RadioButton rb_allCstmr, rb_spfCstmr;
    TextView customerName, reportTime, shopName;
    /**
     * Totals of sudWdscnt and sud over the last search's rows; onPreExecute resets them to empty
     * and doInBackground fills them.
     */
    String prftWdscnt, prftNoDscnt;
    public Typeface font;
    /**
     * Set only by the onCustomerRslt callback and null until a customer is picked, which is why
     * the search button checks it.
     */
    obj_customer slctdCustomer = null;
    /**
     * Replaced as a whole by each search; the adapter, the print builder and the visibility checks
     * all read this same list.
     */
    List<obj_rpt_profit> resultTrans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpt__profit);

        db = new DBAdapter(this);
        setting = new Setting(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");

        cardInfo = findViewById(R.id.cardInfo);
        // The report card, share, print and export stay hidden until a search returns at least one
        // row.
        cardInfo.setVisibility(View.GONE);
        share = findViewById(R.id.share);
        share.setVisibility(View.GONE);
        print = findViewById(R.id.print);
        print.setVisibility(View.GONE);
        export_excel = findViewById(R.id.export_excel);
        export_excel.setOnClickListener(this);
        export_excel.setVisibility(View.GONE);
        customerName = findViewById(R.id.customerName);
        reportTime = findViewById(R.id.reportTime);
        shopName = findViewById(R.id.shopName);
        // A blank or whitespace-only shop name shows a prompt to set it in settings instead.
        if (setting.getShopName().trim().equals("")) {
            shopName.setText("نام فروشگاه خود را در بخش تنظیمات وارد کنید");
        } else {
            shopName.setText(setting.getShopName());
        }
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        txt_nosrch.setText("برروی جستجو کلیک و مشخصات گزارشتان را وارد کنید سپس برروی \"بیاب\" بزنید.");
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));
        resultTrans = new ArrayList<>();
        // Building the sheet here also shows it, so the filter sheet opens as soon as the screen
        // starts.
        initBottomSHeetSrch();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_toDate:
                new com.alirezaafkar.sundatepicker.DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view1, calendar, i, i1, i2) -> {
                            // The visible text joins the three picker ints in reverse order, while
                            // the tag below is built from the calendar fields.
                            btn_toDate.setText(i2 + "/" + i1 + "/" + i);
                            // Pads single-digit values with a leading zero, e.g. 5 becomes "05"
                            // and 9 becomes "09", while 10 stays "10", so the tag fits the
                            // yyyy-MM-dd pattern.
                            String m = (calendar.get(Calendar.MONTH) > 9) ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                            String d = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            // startSrch reads this tag, not the visible text, as the range bound.
                            btn_toDate.setTag(calendar.get(Calendar.YEAR) + "-" + m + "-" + d);
                        }).show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_fromDate:
                new com.alirezaafkar.sundatepicker.DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view1, calendar, i, i1, i2) -> {
                            btn_fromDate.setText(i2 + "/" + i1 + "/" + i);
                            String m = (calendar.get(Calendar.MONTH) > 9) ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                            String d = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            btn_fromDate.setTag(calendar.get(Calendar.YEAR) + "-" + m + "-" + d);
                        }).show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_srch:
                // A specific customer needs a picked customer; without this check slctdCustomer.id
                // below would be read from null.
                if (rb_spfCstmr.isChecked() && slctdCustomer == null) {
                    Toast.makeText(this, "یا یک طرف حساب انتخاب نمایید یا تیک \"همه طرف حساب ها\" را بزنید!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // -1 is passed as the customer id when all customers is chosen.
                new startSrch(rb_spfCstmr.isChecked() ? slctdCustomer.id : -1).execute();
                break;
            case R.id.btn_cansel:
                // Hiding the sheet keeps it and its filter values, so a later show brings the same
                // choices back.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.btn_d_thisYear:
                // The Extra helpers fill both date buttons for the chosen range.
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;
            case R.id.export_excel:
                ExportExcel();
                break;
        }
    }

    private void ExportExcel() {
        // When Extra.isExpire reports true, export stops before any dialog opens.
        if (Extra.isExpire(Rpt_ProfitActivity.this, true, Rpt_ProfitActivity.this))
            return;
        MaterialDialog mdb = new MaterialDialog.Builder(this)
                .title("نام فایل")
                .content("نام فایل اکسلی که قرار است ذخیره شود را وارد کنید")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(getResources().getColor(R.color.colorPrimary))
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .inputRange(3, 100)
                .positiveText("ذخیره")
                .negativeText("انصراف")
                .input("نام فایل", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, final CharSequence input) {
                        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("application/vnd.ms-excel");
                        // The typed name gets ".xls" appended as the suggested title; the user
                        // picks the location, and the result arrives in onDirSlct.
                        intent.putExtra(Intent.EXTRA_TITLE, input + ".xls");
                        onDirSlct.launch(intent);
                    }
                }).show();
        mdb.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onShare(View v) {
        tkScr();
    }

    private void tkScr() {
        try {
            Calendar c = Calendar.getInstance();
            // Hour, minute and second are not zero padded, so 14:03:07 gives "14-3-7".
            String s = c.get(Calendar.HOUR_OF_DAY) + "-" + c.get(Calendar.MINUTE) + "-" + c.get(Calendar.SECOND);

            // Slashes in the date are replaced with dashes so that the file name holds no path
            // separators.
            String date = Extra.Milady2Persian(true, true).replaceAll("/", "-");
            date = date + "_" + s;
            // screenShot renders the scroll view to an image and returns its path as a string,
            // which shareImage then sends.
            String bitmap = ExtraMthd.screenShot((ViewGroup) findViewById(R.id.scrollview), "rptpu_" + date);
            ExtraMthd.shareImage(bitmap, Rpt_ProfitActivity.this);
        } catch (IOException e) {
            // An IOException is logged and shown in a snackbar anchored on the share button.
            e.printStackTrace();
            Log.e("khata", e.getMessage());
            Snackbar.make(share, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        finish();
    }

    public void onPrintClik(View view) {
        // Opens the printer-choice dialog for the print path, with no Uri and isExcel false.
        showOptExportDlg(null, false);
    }

    /**
     * The done button hands this dialog to _export, which reads the printer radio buttons from it.
     */
    private void showOptExportDlg(Uri selectedDriver, boolean isExcel) {
        final MaterialDialog mdb = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_rprt_prdusd_export, true)
                .show();

        mdb.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        final View btn_done = mdb.findViewById(R.id.btn_done);
        btn_done.setOnClickListener(view1 -> {
            _export(null, false, mdb);
        });
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; it receives the location picked in the ExportExcel create-document
     * request.
     */
    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    _export(data.getData(), true, null);
                }
            });

    /**
     * On the print path mdb must be the printer-choice dialog, since every radio button is looked
     * up in it.
     */
    public void _export(final Uri selectedDriver, final boolean isExcel, final MaterialDialog mdb) {
        if (!isExcel) {
            runOnUiThread(() -> {
                try {
                    RadioButton rd_pRongta = mdb.findViewById(R.id.rd_pRongta);
                    RadioButton rd_pBixolon = mdb.findViewById(R.id.rd_pBixolon);
                    RadioButton rd_pGprinter = mdb.findViewById(R.id.rd_pGprinter);
                    RadioButton rd_pNormal = mdb.findViewById(R.id.rd_pNormal);
                    RadioButton rd_pWoosim = mdb.findViewById(R.id.rd_pWoosim);

                    // Falls back to the Urovo type when none of the four mobile-printer options is
                    // checked.
                    int printerType = KEYS.PT_Urovo;
                    if (rd_pRongta.isChecked())
                        printerType = KEYS.PT_RONGTA;
                    else if (rd_pBixolon.isChecked())
                        printerType = KEYS.PT_BIXOLON;
                    else if (rd_pGprinter.isChecked())
                        printerType = KEYS.PT_GPRINTER;
                    else if (rd_pWoosim.isChecked())
                        printerType = KEYS.PT_WOOSIM;

                    // Mobile printers get the receipt-style layout (isfishPrint true), while the
                    // normal printer gets the page layout.
                    String html = getHtmlNormalPrint(!rd_pNormal.isChecked());

                    if (rd_pNormal.isChecked())
                        Extra.NormalPrinter(html, this, "گزارش سود فروش", true);
                    else
                        Extra.onMobilePrintClick(printerType, html, Rpt_ProfitActivity.this);
                } catch (Exception e) {
                    // Any failure while building or sending the print is shown in an error dialog
                    // with the exception message.
                    e.printStackTrace();
                    new MaterialDialog.Builder(Rpt_ProfitActivity.this)
                            .title("خطایی رخ داد")
                            .content(e.getMessage())
                            .positiveText("بستن")
                            .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                }
            });
        }
    }

    /**
     * Builds the report table rows as HTML, then fills the profin_temp.html asset template with
     * them and with the settings values.
     */
    private String getHtmlNormalPrint(boolean isfishPrint) throws Exception {
        String finall = "";
        int t = 0;
        int listSize = resultTrans.size();
        // The loop starts at index 1, so entry 0 yields no row; with 4 entries, i=1 and i=2 give
        // rows numbered 1 and 2, and i=3 gives the totals row.
        for (int i = 1; i < listSize; i++) {
            t++;
            obj_rpt_profit fi = resultTrans.get(i);

            // the last row is printed as the totals row
            if (i + 1 == listSize) {
                // The totals row uses the precomputed prftWdscnt and prftNoDscnt rather than that
                // entry's own fields.
                finall += "<tr class=\"rows align=\"center\" \">" +
                        "<td   class=\"rows\" >" + Extra.seRaghmBandi(prftWdscnt) + "</td>" +
                        "<td  class=\"rows\" >" + Extra.seRaghmBandi(prftNoDscnt) + "</td>" +
                        "<td class=\"rows\">جمع</td>" +
                        "<td class=\"rows\"></td>" +
                        "<td class=\"rows\"></td>" +
                        "</tr>";
                continue;
            }

            // Cells run with-discount profit, plain profit, date, the sale invoice label with
            // fnum, then the running counter t; each amount gets the money unit from settings.
            finall += "<tr class=\"rows align=\"center\" \">" +
                    "<td   class=\"rows\" >" + Extra.seRaghmBandi(fi.sudWdscnt + "") + setting.getMoneyUnitText() + "</td>" +
                    "<td  class=\"rows\" >" + Extra.seRaghmBandi(fi.sud + "") + setting.getMoneyUnitText() + "</td>" +
                    "<td id=\"date\" class=\"rows\">" + fi.getDate() + "</td>" +
                    "<td class=\"rows\">فاکتور فروش " + fi.fnum + "</td>" +
                    "<td class=\"rows\">" + t + "</td>" +
                    "</tr>";
        }

        try {
            // Any failure to create the public Pictures directory is ignored, and the HTML is
            // still built.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        } catch (Exception e) {
        }

        // Receipt layout uses a 4px border, 40px font and 40% image; page layout uses 1px, the
        // font size from settings and 15%.
        return Extra.readFromAssets(this, "profin_temp.html")
                .replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath)
                .replace("**shopName**", setting.getShopName())
                .replace("**factorRows**", finall)
                .replace("**factorBothDesc**", "ریزگزارش " + customerName.getText().toString() + " " + reportTime.getText().toString())
                .replace("**BORDERSIZE**", isfishPrint ? "4px" : "1px")
                .replace("**FontSize**", isfishPrint ? "40px" : setting.getPrintSize() + "px")
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", isfishPrint ? "40%" : "15%");
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The customer picker shows only while the specific-customer radio is checked.
        if (compoundButton.getId() == rb_spfCstmr.getId())
            slctCustomer.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void onSrchClick(View view) {
        // Makes sure the sheet exists, then forces it fully expanded.
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * onPreExecute runs on the UI thread (dialog, range bounds), doInBackground queries and
     * totals, and onPostExecute updates the views and dismisses the dialog.
     */
    private class startSrch extends AsyncTask<Boolean, Boolean, Boolean> {
        MaterialDialog mdb;
        int CutomerID;
        String fromDate, toDate;

        public startSrch(int CustomerID) {
            this.CutomerID = CustomerID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Clears the totals so a failed or empty search does not show the previous search's
            // figures.
            prftWdscnt = "";
            prftNoDscnt = "";

            mdb = new MaterialDialog.Builder(Rpt_ProfitActivity.this)
                    .typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content("لطفا صبر کنید...")
                    .progress(true, -1)
                    .show();
            mdb.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            // Clicking cancel through onClick hides the search sheet while the progress dialog is
            // up.
            btn_cansel.performClick();

            // With no picked date, the range falls back to 2000-01-01 through 2123-12-29, which
            // covers every tag the picker's limits allow.
            fromDate = btn_fromDate.getTag() == null ? "2000-01-01"
                    : (String) btn_fromDate.getTag();
            toDate = btn_toDate.getTag() == null ? "2123-12-29"
                    : (String) btn_toDate.getTag();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // `from` holds the parsed end date and `To` the start date, so before() is true
                // when the end precedes the start; this only shows a message.
                Date from = sdf.parse(toDate);
                Date To = sdf.parse(fromDate);
                if (from.before(To)) {
                    Extra.Snack(Rpt_ProfitActivity.this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Boolean... booleans) {
            db.open();
            // The database is opened just for this query and closed right after, on the background
            // thread.
            resultTrans = db.findAllProfit(CutomerID, fromDate, toDate);
            db.close();

            // Builds an expression such as "0+120+80" from every row, for Extra.CalculatorString
            // to turn into the totals.
            String wdscnt = "0", nodscnt = "0";
            for (obj_rpt_profit f : resultTrans) {
                wdscnt += "+" + f.sudWdscnt;
                nodscnt += "+" + f.sud;
            }

            prftWdscnt = Extra.CalculatorString(wdscnt);
            prftNoDscnt = Extra.CalculatorString(nodscnt);


            // The result is unused by onPostExecute, which checks the list size itself.
            return resultTrans.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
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
            // This text is seen only when the list is empty, since incnoresult is hidden
            // otherwise.
            txt_nosrch.setText("نتیجه ای یافت نشد!");

            cardInfo.setVisibility(resultTrans.size() == 0 ? View.GONE : View.VISIBLE);
            // When the specific radio is checked, slctdCustomer is non-null, because the search
            // button refuses to start without it.
            customerName.setText(rb_spfCstmr.isChecked() ? slctdCustomer.showName : "همه مشتریان");
            reportTime.setText("تنظیم گزارش: " + Extra.Milady2Persian(true, true));

            // A new adapter is built on each search with the fresh list and totals.
            factorAdapter = new Rpt_profit_Adapter(Rpt_ProfitActivity.this,
                    resultTrans,
                    prftWdscnt,
                    prftNoDscnt);
            rc.setAdapter(factorAdapter);
            mdb.dismiss();
        }
    }

    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();

                    db.open();
                    // A missing customerID extra is looked up as -1.
                    obj_customer obj = db.getCustomer(data.getIntExtra("customerID", -1));
                    db.close();

                    slctdCustomer = obj;
                    // Extra.initBuyer shows the chosen customer inside the picker view.
                    Extra.initBuyer(slctCustomer, obj);
                }
            });

    private void initBottomSHeetSrch() {
        // The sheet is built only once; later calls just show it, keeping earlier date tags and
        // the chosen customer.
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }

        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_profit_rpt_srch_filtrs);

        slctCustomer = bshdialog.findViewById(R.id.slctCustomer);
        cv_period = bshdialog.findViewById(R.id.cv_period);
        cv_contact = bshdialog.findViewById(R.id.cv_contact);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
        rb_allCstmr = bshdialog.findViewById(R.id.rb_allCstmr);
        rb_spfCstmr = bshdialog.findViewById(R.id.rb_spfCstmr);
        rb_spfCstmr.setOnCheckedChangeListener(this);

        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);

        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);

        // Opens the customer list with the getcustomer flag; the chosen id comes back through
        // onCustomerRslt.
        slctCustomer.setOnClickListener(v -> {
            Intent intent = new Intent(this, AllCustomersActivity.class);
            intent.putExtra("getcustomer", true);
            onCustomerRslt.launch(intent);
        });

        bshdialog.show();
        // The width limit is applied after show.
        Extra.setMaxWidthForBtmSHeet(this, bshdialog);
    }
}
