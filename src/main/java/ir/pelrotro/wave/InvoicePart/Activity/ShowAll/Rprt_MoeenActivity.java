/*
 * Shows a ledger-style report for chosen customers: the user picks customers and a date range in a
 * bottom sheet, then the activity queries DBAdapter for their invoices and receipts, can prepend
 * an opening-balance row, and lists the rows in a RecyclerView. Customers come either from
 * AllCustomersActivity through an activity-result launcher or from a customerID intent extra at
 * creation. Both paths fill slctdCustomers and slctdCustomersName, which startSrch needs. After a
 * search, the shared resultTrans list feeds the adapter, the screenshot share, and the HTML from
 * getHtmlNormalPrint that showOptExportDlg sends to a normal or mobile printer.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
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
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.compose.activity.ShareReportActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_spc_customer_Adapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_customer_factor_rcv;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@Deprecated
public class Rprt_MoeenActivity extends AppCompatActivity implements View.OnClickListener {

    public Typeface font;
    Setting setting;

    /**
     * Created once by initBottomSHeetSrch and reused afterwards; it also owns the filter views
     * assigned below, so those stay null until it exists.
     */
    BottomSheetDialog bshdialog;
    DBAdapter db;

    View cardInfo;

    View cv_show_type;

    View cv_period;
    View btn_srch;
    View btn_cansel;
    TextView btn_fromDate;
    TextView btn_toDate;
    RadioButton rd_dtl_Invoice;
    CheckBox chk_fromBefor;
    TextView customerName;
    TextView reportTime;
    TextView shopName;
    View incnoresult;
    TextView txt_nosrch;
    RecyclerView rc;
    /**
     * Holds the rows of the last search; the adapter, the print HTML and the screenshot all read
     * this same list.
     */
    List<obj_rpt_customer_factor_rcv> resultTrans;
    Rpt_spc_customer_Adapter factorAdapter;

    View slctCustomer;
    /**
     * Stays null until customers are chosen, and startSrch refuses to run while it is null.
     */
    ArrayList<obj_customer> slctdCustomers = null;
    /**
     * Comma-joined display names with a trailing comma, for example "A,B," for two customers; used
     * as the report header and in the screenshot file name.
     */
    String slctdCustomersName = "";

    View export_excel;

    View share;
    View print;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result card and the share, print and export buttons start hidden and are shown by
        // startSrch only when a search returns rows.
        setContentView(R.layout.activity_rprt_moeen);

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
        customerName = findViewById(R.id.customerName);
        customerName.setText("انتخاب طرف حساب ها");
        reportTime = findViewById(R.id.reportTime);
        shopName = findViewById(R.id.shopName);
        // A blank or whitespace-only shop name shows a prompt instead of an empty header.
        if (setting.getShopName().trim().equals(""))
            shopName.setText("نام فروشگاه خود را در بخش تنظیمات وارد کنید");
        else shopName.setText(setting.getShopName());
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        // Instruction text shown before the first search; startSrch later replaces it with the
        // no-result message.
        txt_nosrch.setText("برروی جستجو کلیک و مشخصات گزارشتان را وارد کنید سپس برروی \"بیاب\" بزنید.");
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));
        resultTrans = new ArrayList<>();
        // Builds the filter sheet now, so bshdialog is non-null for the customerID branch below
        // and the sheet opens as soon as the screen appears.
        initBottomSHeetSrch();


        // Preselects one customer from the launching intent, filling the same fields as
        // onCustomerRslt so a search can run without opening the picker.
        if (getIntent().hasExtra("customerID")) {
            int customerID = getIntent().getExtras().getInt("customerID");
            db.open();
            obj_customer customer = db.getCustomer(customerID);
            db.close();
            ArrayList<obj_customer> objCustomers = new ArrayList<>();
            objCustomers.add(customer);
            if (bshdialog != null) {
                Extra.initBuyers(slctCustomer, objCustomers);
                this.slctdCustomers = objCustomers;
                slctdCustomersName = "";
                for (obj_customer customr : objCustomers)
                    slctdCustomersName += customr.showName + ",";
            }
        }
    }

    /**
     * Reopens the existing sheet, or builds it on first use, and forces it fully expanded.
     */
    public void onSrchClick(View view) {
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Builds the sheet lazily and only once; later calls just show it again, so listeners and view
     * references are bound a single time.
     */
    private void initBottomSHeetSrch() {
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }
        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_customer_factors_rpt_srch_filtrs);


        slctCustomer = bshdialog.findViewById(R.id.slctCustomer);
        cv_period = bshdialog.findViewById(R.id.cv_period);
        cv_show_type = bshdialog.findViewById(R.id.cv_show_type);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
        rd_dtl_Invoice = bshdialog.findViewById(R.id.rd_dtl_Invoice);
        chk_fromBefor = bshdialog.findViewById(R.id.chk_fromBefor);

        bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);
        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);

        // Opens the customer list in picking mode; the chosen customers come back through
        // onCustomerRslt.
        slctCustomer.setOnClickListener(v -> {
            Intent intent = new Intent(this, AllCustomersActivity.class);
            intent.putExtra("getcustomers", true);
            onCustomerRslt.launch(intent);
        });

        bshdialog.show();
        // Runs after show() so the width limit applies to the dialog window that is now displayed.
        Extra.setMaxWidthForBtmSHeet(this, bshdialog);
    }

    @Override
    public void onClick(View view) {
        // Handles both the sheet's buttons and the activity's export button, which is why the
        // listener is shared.
        switch (view.getId()) {
            case R.id.btn_fromDate:
                // The picker is limited to the range given by minDate and maxDate. The label shows
                // the date as picked, while the tag stores a zero-padded yyyy-MM-dd string that
                // startSrch passes to the queries.
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((id, sCalendar, mDay, mMonth, mYear) -> {
                            btn_fromDate.setText(mYear + "/" + mMonth + "/" + mDay);
                            // Pads single digits with a leading zero, so 3 becomes "03" while 10
                            // and 11 are kept as they are.
                            String month = sCalendar.get(Calendar.MONTH) > 9 ? sCalendar.get(Calendar.MONTH) + "" : "0" + sCalendar.get(Calendar.MONTH);
                            String day = sCalendar.get(Calendar.DAY_OF_MONTH) > 9 ? sCalendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + sCalendar.get(Calendar.DAY_OF_MONTH);
                            btn_fromDate.setTag(sCalendar.get(Calendar.YEAR) + "-" + month + "-" + day);
                        }).show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_toDate:
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((id, sCalendar, mDay, mMonth, mYear) -> {
                            btn_toDate.setText(mYear + "/" + mMonth + "/" + mDay);
                            String month = sCalendar.get(Calendar.MONTH) > 9 ? sCalendar.get(Calendar.MONTH) + "" : "0" + sCalendar.get(Calendar.MONTH);
                            String day = sCalendar.get(Calendar.DAY_OF_MONTH) > 9 ? sCalendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + sCalendar.get(Calendar.DAY_OF_MONTH);
                            btn_toDate.setTag(sCalendar.get(Calendar.YEAR) + "-" + month + "-" + day);
                        }).show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_cansel:
                // Hiding through the behaviour closes the sheet; startSrch uses the same path by
                // clicking this button.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.btn_srch:
                startSrch();
                break;

            case R.id.export_excel:
                ExportExcel();
                break;
            default:
                break;
        }
    }

    private void ExportExcel() {
        // Stops before asking for a file name whenever Extra.isExpire returns true.
        if (Extra.isExpire(this,true,this))
            return;
        // The name must be 3 to 100 characters long; ".xls" is appended, and the system document
        // picker then lets the user choose where the file goes.
        MaterialDialog mddd = new MaterialDialog.Builder(this)
                .title("نام فایل")
                .content("نام فایل اکسلی که قرار است ذخیره شود را وارد کنید")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(getResources().getColor(R.color.colorPrimary))
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .inputRange(3, 100)
                .positiveText("ذخیره")
                .negativeText("انصراف")
                .input("نام فایل", null, (dialog, input) -> {
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("application/vnd.ms-excel");
                    intent.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                    onDirSlct.launch(intent);
                })
                .show();
        Objects.requireNonNull(mddd.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as AndroidX
     * requires for registerForActivityResult.
     */
    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    // Passes the chosen document Uri with export set to true, which makes the
                    // options dialog hide its printer choices.
                    showOptExportDlg(data.getData(), true);
                }
            });

    private void startSrch() {
        // A search needs at least one chosen customer; without one it only shows a toast.
        if (slctdCustomers == null) {
            Toast.makeText(this, "طرف حساب انتخاب نشده", Toast.LENGTH_SHORT).show();
            return;
        }
        // Closes the filter sheet through the cancel handler before running the query.
        btn_cansel.performClick();

        // A tag is null when no date was set; null bounds are passed to the queries as they are.
        String fromDate = btn_fromDate.getTag() == null ? null : (String) btn_fromDate.getTag();
        String toDate = btn_toDate.getTag() == null ? null : (String) btn_toDate.getTag();

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            // If either date is null, parse throws and the order check is skipped by the catch. An
            // end date before the start date only shows a snackbar and the search still runs.
            Date d1 = sd.parse(toDate);
            Date d2 = sd.parse(fromDate);

            if (d1.before(d2)) {
                Extra.Snack(this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        db.open();
        // The detail radio button chooses between the itemised query and the invoice-level query;
        // the same flag later goes to the adapter and the print columns.
        if (rd_dtl_Invoice.isChecked())
            resultTrans = db.findAllCustomerDtlFactorsWRcvs(slctdCustomers, fromDate, toDate);
        else resultTrans = db.findAllCustomerFactorsWRcvs(slctdCustomers, fromDate, toDate);

        // The opening-balance option prepends one row whose amount is the sum of the customers'
        // frst_cash values minus the first total of all rows up to the day before fromDate.
        if (chk_fromBefor.isChecked()) {
            long fromDateTotalBalance = 0;
            long original_balance = 0;
            try {
                if (fromDate != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, Integer.parseInt(fromDate.split("-")[0]));
                    cal.set(Calendar.MONTH, Integer.parseInt(fromDate.split("-")[1]));
                    cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fromDate.split("-")[2]));
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    // Steps back one day so the earlier balance stops just before the report
                    // starts; for example, a fromDate of 1402-05-10 gives the cutoff 1402-05-09.
                    cal.add(Calendar.DATE, -1);
                    String mont = cal.get(Calendar.MONTH) > 9 ? cal.get(Calendar.MONTH) + "" : "0" + cal.get(Calendar.MONTH);
                    String day = cal.get(Calendar.DAY_OF_MONTH) > 9 ? cal.get(Calendar.DAY_OF_MONTH) + "" : "0" + cal.get(Calendar.DAY_OF_MONTH);
                    String date = cal.get(Calendar.YEAR) + "-" + mont + "-" + day;

                    int chequesCalculateType = new Setting(this).getChequesCalculateType();
                    // This query always uses the invoice-level form with no start date, whatever
                    // the detail option is set to.
                    List<obj_rpt_customer_factor_rcv> result = db.findAllCustomerFactorsWRcvs(slctdCustomers, null, date);
                    fromDateTotalBalance = Rpt_spc_customer_Adapter.calcSumALL(result, false, chequesCalculateType)[0];
                }

                // Builds an expression such as "0+500+300" for two customers and evaluates it with
                // Extra.CalculatorString; if the result will not parse as a long, original_balance
                // stays 0.
                String original_balanceStr = "0";
                for (obj_customer c : slctdCustomers) {
                    int customerID = c.id;
                    original_balanceStr += "+" + db.getCustomer(customerID).frst_cash;
                }
                try {
                    original_balanceStr = Extra.CalculatorString(original_balanceStr);
                    original_balance = Long.parseLong(original_balanceStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                obj_rpt_customer_factor_rcv objRptCustomerFactorRcv = new obj_rpt_customer_factor_rcv();
                // Continuing the example, frst_cash values of 500 and 300 with an earlier total of
                // 200 give an opening row of 600.
                objRptCustomerFactorRcv.price = original_balance - fromDateTotalBalance;
                objRptCustomerFactorRcv.desc = "";
                objRptCustomerFactorRcv.rowType = "perBalance";
                // Inserted at index 0 so the opening balance comes before every queried row.
                resultTrans.add(0, objRptCustomerFactorRcv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The database is closed only after both the main query and the opening-balance queries
        // have run.
        db.close();
        if (resultTrans.size() > 0) {
            export_excel.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            print.setVisibility(View.VISIBLE);
        } else {
            export_excel.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            print.setVisibility(View.GONE);
        }
        // The empty-state view now shows the no-result text instead of the first-time
        // instructions.
        incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);
        txt_nosrch.setText("نتیجه ای یافت نشد!");
        cardInfo.setVisibility(resultTrans.size() == 0 ? View.GONE : View.VISIBLE);
        customerName.setText(slctdCustomersName);
        reportTime.setText("تنظیم گزارش: " + Extra.Milady2Persian(true, true));
        // A new adapter is made on every search so it gets the current list and the detail flag.
        factorAdapter = new Rpt_spc_customer_Adapter(this, resultTrans, rd_dtl_Invoice.isChecked());
        rc.setAdapter(factorAdapter);
        TextView chkCtype = findViewById(R.id.chkCtype);
        // Shows the note matching the current cheque calculation mode, since the totals depend on
        // that setting.
        chkCtype.setText(setting.getChequesCalculateType() == KEYS.CHQMOD_ALL ? "در این گزارش همه چکها به جز مستردی ها و بازگشتی ها محاسبه شده است." : "در این گزارش فقط چکهای پاس شده و خرج شده محاسبه شده است.");
    }

    public void onShare(View view) {
        tkScr();
    }

    /**
     * Captures the scroll view as an image and shares it. The file name joins "rptcf_", the
     * customer names and the date and time; time parts are not padded, so 9:05:07 becomes "9-5-7".
     */
    private void tkScr() {
        try {
            Calendar cal = Calendar.getInstance();
            String time = cal.get(Calendar.HOUR_OF_DAY) + "-" + cal.get(Calendar.MINUTE) + "-" + cal.get(Calendar.SECOND);
            String date = Extra.Milady2Persian(true, true);
            // Slashes are replaced because the Persian date string goes into a file name.
            date = date.replaceAll("/", "-");
            String dateTime = date + "_" + time;


            String imageFile = null;
            imageFile = ExtraMthd.screenShot((NestedScrollView) findViewById(R.id.scrollview), "rptcf_" + slctdCustomersName + "_" + dateTime);
            ExtraMthd.shareImage(imageFile, this);

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("khata", e.getMessage());
            // The snackbar is anchored to the share button and shows the exception message.
            Snackbar.make(share, e.getMessage(), BaseTransientBottomBar.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces any earlier selection with the returned "customers" list and rebuilds the joined
     * name string; the sheet's customer view is refreshed through Extra.initBuyers.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    ArrayList<obj_customer> objCustomers = data.getParcelableArrayListExtra("customers");
                    if (bshdialog != null) {
                        Extra.initBuyers(slctCustomer, objCustomers);
                        this.slctdCustomers = objCustomers;
                        slctdCustomersName = "";
                        for (obj_customer customer : objCustomers)
                            slctdCustomersName += customer.showName + ",";
                    }
                }
            });

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        finish();
    }

    public void onPrintClik(View view) {
        showOptExportDlg(null, false);
    }

    /**
     * The uri parameter is not read inside this method; export only decides whether the printer
     * choices are hidden.
     */
    private void showOptExportDlg(Uri uri, boolean export) {
        MaterialDialog mdb = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_rprt_customerfactor_export, true)
                .show();
        Objects.requireNonNull(mdb.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        if (export)
            mdb.findViewById(R.id.cardPrinters).setVisibility(View.GONE);

        // Builds the HTML when done is pressed, so it reflects the checkboxes at that moment; any
        // failure is shown in an error dialog instead of being thrown.
        mdb.findViewById(R.id.btn_done).setOnClickListener((View v) -> {
            CheckBox chk_shwowdesc = mdb.findViewById(R.id.chk_shwowdesc);
            try {
                RadioButton rd_pRongta = mdb.findViewById(R.id.rd_pRongta);
                int printer = KEYS.PT_RONGTA;
                RadioButton rd_pBixolon = mdb.findViewById(R.id.rd_pBixolon);
                RadioButton rd_pGprinter = mdb.findViewById(R.id.rd_pGprinter);
                RadioButton rd_pNormal = mdb.findViewById(R.id.rd_pNormal);
                RadioButton rd_pWoosim = mdb.findViewById(R.id.rd_pWoosim);

                // Any printer other than the normal one asks for the larger layout: 4px borders,
                // 40px font and a 40% logo.
                String printBUffer = getHtmlNormalPrint(!rd_pNormal.isChecked(), chk_shwowdesc.isChecked());
                if (rd_pNormal.isChecked()) {
                    Extra.NormalPrinter(printBUffer,
                            Rprt_MoeenActivity.this,
                            "گزارش معین_" + customerName.getText().toString() + "_" + reportTime.getText().toString(), false);
                } else {
                    // Checked in order: Rongta, Bixolon, GPrinter, Woosim. If none of these is
                    // checked, Urovo is used.
                    printer = rd_pRongta.isChecked() ? printer : rd_pBixolon.isChecked() ? KEYS.PT_BIXOLON : rd_pGprinter.isChecked() ? KEYS.PT_GPRINTER : rd_pWoosim.isChecked() ? KEYS.PT_WOOSIM : KEYS.PT_Urovo;
                    Extra.onMobilePrintClick(printer, printBUffer, v.getContext());
                }

            } catch (Exception e) {
                e.printStackTrace();
                Objects.requireNonNull(new MaterialDialog.Builder(Rprt_MoeenActivity.this)
                        .title("خطایی رخ داد")
                        .content(e.getMessage())
                        .positiveText("بستن")
                        .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }
        });
    }

    /**
     * Builds the table rows from resultTrans, loads the HTML template from assets and fills its
     * placeholders. The final table row is the totals row rather than a data row.
     */
    private String getHtmlNormalPrint(boolean forNoneRongta, boolean showDesc) throws Exception {
        String unitText = setting.getMoneyUnitText();
        DecimalFormat df3 = new DecimalFormat(KEYS.Decimal_3);
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(new Locale("en"));
        df3.setDecimalFormatSymbols(symbols);
        int size = resultTrans.size();
        int chequesCalculateType = new Setting(this).getChequesCalculateType();
        String tblRows = "";
        int i = 0;
        String col = "style=\"display:none\"";
        String dsc = "";
        // Starts at index 1, and the last index becomes the totals row. For example, with four
        // rows, indexes 1 and 2 print as rows numbered 1 and 2, and index 3 prints the totals.
        for (int a = 1; a < size; a++) {
            i++;
            obj_rpt_customer_factor_rcv rcv = resultTrans.get(a);
            if (a == size - 1) {
                // Uses the first three values of calcSumALL as the remaining-balance, creditor and
                // debtor totals for their columns.
                long[] tots = Rpt_spc_customer_Adapter.calcSumALL(resultTrans, true, chequesCalculateType);
                tblRows += "<tr class=\"rows align=\"center\" \">" +
                        "<th  id=\"descCol\" class=\"rows\" width=\"15%\">" + "</th>" +
                        "<th  id=\"mandeCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(df3.format(tots[0])) + "</th>" +
                        "<th  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(df3.format(tots[1])) + "</th>" +
                        "<th  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(df3.format(tots[2])) + "</th>" +
                        (rd_dtl_Invoice.isChecked() ? "<th id=\"unitPriceCol\" class=\"rows\" width=\"15%\">" + "</th>" : "") +
                        "<th id=\"titleCol\" class=\"rows\" width=\"20%\">جمع</th>" +
                        "<th class=\"rows\">" + "</th>" +
                        "<th class=\"rows\">" + "</th>" +
                        "</tr>";
            } else {
                tblRows += "<tr class=\"rows align=\"center\" \">" +
                        "<td  id=\"descCol\" class=\"rows\" width=\"15%\">" + rcv.desc + "</td>" +
                        "<td  id=\"mandeCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(df3.format(Rpt_spc_customer_Adapter.calcMande(resultTrans, a, chequesCalculateType))) + "</td>" +
                        "<td  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(df3.format(rcv.getBestandan())) + "</td>" +
                        "<td  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(df3.format(rcv.getBedehi())) + "</td>" +
                        (rd_dtl_Invoice.isChecked() ? "<td id=\"unitPriceCol\" class=\"rows\" width=\"15%\">" + rcv.unitPrice + "</td>" : "") +
                        "<td id=\"titleCol\" class=\"rows\" width=\"20%\">" + rcv.getTitle() + "</td>" +
                        "<td class=\"rows\">" + rcv.getDate() + "</td>" +
                        "<td class=\"rows\">" + i + "</td>" +
                        "</tr>";
            }

        }
        try {
            // Creates the public Pictures directory if it is missing; any failure here is ignored
            // and the HTML is still built.
            File targetLocation0 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            targetLocation0.mkdirs();
        } catch (Exception ignored) {
        }

        String htmlContant = Extra.readFromAssets(this, "customerfactors_lst_temp.html");

        // Each **name** placeholder in the template is replaced once with live settings or report
        // text.
        htmlContant = htmlContant.replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath);
        htmlContant = htmlContant.replace("**shopName**", setting.getShopName());
        htmlContant = htmlContant.replace("**factorRows**", tblRows);
        htmlContant = htmlContant.replace("**factorBothDesc**", "ریزگزارش " + customerName.getText().toString() + " " +
                reportTime.getText().toString() +
                "</br>واحد قیمتها به " + unitText + " می باشد.");
        htmlContant = htmlContant.replace("**BORDERSIZE**", forNoneRongta ? "4px" : "1px");
        htmlContant = htmlContant.replace("**FontSize**", forNoneRongta ? "40px" : setting.getPrintSize() + "px");
        htmlContant = htmlContant.replace("**marginSize**", setting.getPrintMargin() + "px");
        htmlContant = htmlContant.replace("**ImgSize**", forNoneRongta ? "40%" : "15%");
        // The first argument is a regex, though these literals contain no special characters. A
        // hidden column gets style="display:none"; a shown one just has its id attribute removed,
        // because dsc is empty.
        htmlContant = htmlContant.replaceAll("id=\"unitPriceCol\"", (!rd_dtl_Invoice.isChecked() ? col : ""));
        htmlContant = htmlContant.replaceAll("id=\"descCol\"", (!showDesc ? col : dsc));

        return htmlContant;
    }
}
