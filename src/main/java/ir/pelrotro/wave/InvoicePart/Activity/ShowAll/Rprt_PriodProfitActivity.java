/*
 * Builds a profit and account-balance report from the local database, either over all customers or
 * for one customer, optionally limited to a date period. The filter bottom sheet collects the
 * period and the customer, and the search button passes them to calculateSellBuyThread. That
 * method runs calculateSellBuy off the main thread and hands the six totals to an onInitiFinished
 * callback, which switches to the UI thread to fill the text views, the bar chart and, for a
 * single customer, the pie chart. The chosen dates are kept as yyyy-MM-dd strings in the tags of
 * the two date buttons, and the chosen customer is kept in slctdCustomer. A screenshot of the
 * report can be shared after a storage-permission check on the API levels that need it.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Rprt_PriodProfitActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use this same value.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 454646;
    BarChart mChart;
    Typeface font;
    DBAdapter db;
    TextView firstCash, title_sumAll, tv_sumAll, tv_totalbuyFactors, tv_totalSellFactors, tv_totalRecives, tv_totalpays,totalFactorKharidvpardakhti,totalFactorForushvrecive;
    DecimalFormat df;
    Setting setting;
    //btm sheet
    BottomSheetDialog bshdialog;
    /**
     * These views belong to the bottom sheet and stay null until initBottomSHeetSrch builds it.
     */
    View slctCustomer, cv_period, cv_contact, btn_srch, btn_cansel;
    PieChart Piechart;
    /**
     * The text of each button shows the picked date. The tag holds the yyyy-MM-dd string the query
     * uses, and it stays null until a date is picked.
     */
    TextView btn_fromDate, btn_toDate;
    RadioButton rb_allCstmr, rb_spfCstmr;
    /**
     * Set in onCreate from the intent extra or by onCustomerRslt. It stays null while no customer
     * has been chosen.
     */
    obj_customer slctdCustomer = null;

    /**
     * Registered as a field initializer, which is before the activity starts, as the Activity
     * Result API requires. On RESULT_OK the customer is loaded by its customerID extra and becomes
     * the selection. A cancelled result leaves the previous selection as it is.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            db.open();
            obj_customer c = db.getCustomer(data.getIntExtra("customerID", -1));
            db.close();
            slctdCustomer = c;
            Extra.initBuyer(slctCustomer, c);
        }
    });

    //barChart
    String[] Labales = new String[]{"","فاکتور فروش","دریافتی ها"," ","فاکتور خرید","پرداختی ها"};
    /**
     * Maps a bar's x position to a label by indexing Labales directly. The constructor argument is
     * not stored. Indices 1, 2, 4 and 5 match the bar positions in setDataBarChart, and the blank
     * entries at 0 and 3 fall where no bar is drawn.
     */
    class LabelValueFormatter implements IAxisValueFormatter {
        public LabelValueFormatter(String[] labels) {
        }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // An x value outside 0..5, such as 6, throws and is caught, and the raw float is
            // printed instead ("6.0").
            try {
                return Labales[(int) value];
            } catch (Exception e) {
                e.printStackTrace();
                return value + "";
            }
        }
    }

    /**
     * Null dates make the other overload compute totals over all time.
     */
    public static Long[] calculateSellBuy(Context c, int customerID) {
        return calculateSellBuy(c, customerID, null, null);
    }

    /**
     * Opens its own DBAdapter, so it does not touch the activity's db field and can run on a
     * worker thread. It returns {balance, receipts, payments, sell invoices, buy invoices,
     * firstCash}, where balance = (payments + sells) - (receipts + buys + firstCash). For example,
     * payments 100, sells 500, receipts 300, buys 200 and firstCash 50 give 600 - 550 = 50.
     */
    public static Long[] calculateSellBuy(Context c, int customerID, String fromDate, String toDate) {
        DBAdapter db = new DBAdapter(c);
        db.open();

        // cheque status condition depends on the cheque calculation setting
        String qry;
        Setting setting=new Setting(c);
        // The cheque-status filter comes from the setting: with CHQMOD_ALL every status except 3
        // and 4 counts, and otherwise only status 2 or 5 counts.
        if (setting.getChequesCalculateType() == KEYS.CHQMOD_ALL) {
            qry= "  rcv_status != 4 AND rcv_status != 3";
        }else qry= "  (rcv_status = 2 OR rcv_status=5)";

        // The customer filter is added only when customerID is not -1. Without both dates,
        // rcv_type 2 rows must pass the cheque filter and rcv_type 1 rows always pass. With both
        // dates, type 1 rows are limited by rcv_added_date, and other rows by the cheque filter
        // and rcv_rec_check_date. If only one date is given, the query covers all time. SQL
        // BETWEEN includes both end dates.
        String whereClause = (customerID == -1 ? "" : "  AND rcv_customer_id=" + customerID) +
                (fromDate == null || toDate == null ? "  AND CASE WHEN rcv_type==2 THEN " + qry + " ELSE rcv_type==1 END" :
                        " AND (CASE WHEN rcv_type==1 THEN rcv_added_date BETWEEN '" + fromDate + "' AND '" + toDate + "' ELSE" + qry + " AND  rcv_rec_check_date BETWEEN '" + fromDate + "' AND '" + toDate + "' END) ");
        // The same clause serves receipts (rcv_is_recive=1) and payments (rcv_is_recive=0). It
        // starts with AND, so it must follow this first condition.
        long totalRecivs = db.sumRecives(" rcv_is_recive=1  " + whereClause);
        long totalPays = db.sumRecives(" rcv_is_recive=0  " + whereClause);
        // Type argument 0 feeds totalFactor_b and 1 feeds totalFactor_s. The same customer and
        // dates are passed on, so both totals match the receipt filter's scope.
        long totalFactor_b = db.sumFindsFactor("", 0, customerID, false, -1, fromDate, toDate);
        long totalFactor_s = db.sumFindsFactor("", 1, customerID, false, -1, fromDate, toDate);
        long firstCash = 0;
        // firstCash is read only for one customer. In the all-customers case, or when frst_cash is
        // not numeric, it stays 0 and has no effect on the balance.
        if (customerID != -1) try {
            firstCash = Long.parseLong(db.getCustomer(customerID).frst_cash);
        } catch (NumberFormatException ignored) {
        }
        db.close();
        // The order of this array is read by position in calculateSellBuyThread, so any change
        // here must be matched there.
        return new Long[]{(totalPays + totalFactor_s) - (totalRecivs + totalFactor_b + firstCash), totalRecivs, totalPays, totalFactor_s, totalFactor_b, firstCash};
    }

    /**
     * Observable.range(0, 1) emits a single item. Because of observeOn, the filter runs on an
     * RxJava computation thread, and it is used only to do the work; its return value is
     * discarded. The listener is called on that worker thread, so callers must switch to the UI
     * thread themselves. If c is null, the listener is never called. The array is passed in
     * reverse order, with index 5 (firstCash) first and index 0 (balance) last.
     */
    public static void calculateSellBuyThread(String fromDate, String toDate, int customerID, onInitiFinished listener, Context c) {
        Observable.range(0, 1).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.computation())
                .filter(integer -> {
                    if (c == null) return false;

                    Long[] ss = calculateSellBuy(c, customerID, fromDate, toDate);

                    listener.onDone(ss[5], ss[4], ss[3], ss[2], ss[1], ss[0]);
                    return true;
                }).subscribe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_customer_activity);

        db = new DBAdapter(this);
        setting = new Setting(this);
        // English symbols keep the formatted digits and separators the same on every device
        // locale.
        df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        //get font
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        mChart = findViewById(R.id.barchart);
        Piechart = findViewById(R.id.Piechart);


        tv_totalbuyFactors = findViewById(R.id.totalbuyFactors);
        tv_totalSellFactors = findViewById(R.id.totalSellFactors);
        tv_totalRecives = findViewById(R.id.totalRecives);
        tv_totalpays = findViewById(R.id.totalpays);
        totalFactorKharidvpardakhti = findViewById(R.id.totalFactorKharidvpardakhti);
        totalFactorForushvrecive = findViewById(R.id.totalFactorForushvrecive);

        tv_sumAll = findViewById(R.id.sumAll);
        title_sumAll = findViewById(R.id.title_sumAll);
        firstCash = findViewById(R.id.firstCash);

        // Must run before the intent check below, because rb_allCstmr and slctCustomer are created
        // inside the bottom sheet. It also shows the sheet as soon as the activity opens.
        initBottomSHeetSrch();

        int customerID = -1;
        // A missing extra or -1 selects the all-customers radio. Any other id preloads that
        // customer into slctdCustomer and the picker row.
        if (getIntent().hasExtra("customerID")) customerID = getIntent().getExtras().getInt("customerID", -1);
        if (customerID == -1) rb_allCstmr.setChecked(true);
        else {
            //set customer
            db.open();
            slctdCustomer = db.getCustomer(customerID);
            db.close();
            Extra.initBuyer(slctCustomer, slctdCustomer);
        }

    }

    /**
     * Handles clicks from the bottom-sheet views that initBottomSHeetSrch registers.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fromDate:
                // The visible text uses the picker's own year/month/day. The tag is built from the
                // Calendar fields, with month and day padded to two digits: 3 becomes "03", 9
                // becomes "09" and 10 stays "10".
                new DatePicker.Builder().minDate(1380, 01, 01).maxDate(1500, 12, 29).showYearFirst(true).closeYearAutomatically(true).build((id, calendar, day, month, year) -> {
                    btn_fromDate.setText(year + "/" + month + "/" + day);
                    String mnth = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                    String dy = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                    btn_fromDate.setTag(calendar.get(Calendar.YEAR) + "-" + mnth + "-" + dy);
                }).show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_toDate:
                // Same as the from-date picker, but it writes the end of the period into
                // btn_toDate.
                new DatePicker.Builder().minDate(1380, 01, 01).maxDate(1500, 12, 29).showYearFirst(true).closeYearAutomatically(true).build((id, calendar, day, month, year) -> {
                    btn_toDate.setText(year + "/" + month + "/" + day);
                    String mnth = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                    String dy = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                    btn_toDate.setTag(calendar.get(Calendar.YEAR) + "-" + mnth + "-" + dy);
                }).show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_srch:
                // A single-customer search needs a chosen customer. The title and the file name
                // later read slctdCustomer.showName.
                if (rb_spfCstmr.isChecked() && slctdCustomer == null) {
                    Toast.makeText(this, "یا یک طرف حساب انتخاب نمایید یا تیک \"همه طرف حساب ها\" را بزنید!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The progress dialog cannot be cancelled. It is dismissed either when the dates
                // are rejected or at the end of the UI callback.
                MaterialDialog mhs = new MaterialDialog.Builder(this)
                        .typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                        .cancelable(false).canceledOnTouchOutside(false).content("لطفا صبر کنید...").progress(true, -1).show();
                Objects.requireNonNull(mhs.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                // Hides the bottom sheet before the query runs. The progress dialog is already
                // showing and cannot be cancelled, and it is dismissed in the result callback.
                btn_cansel.performClick();

                //period
                String fromDate = btn_fromDate.getTag() == null ? null : (String) btn_fromDate.getTag();
                // A missing tag gives a null date. If either date is null, calculateSellBuy covers
                // all time.
                String toDate = btn_toDate.getTag() == null ? null : (String) btn_toDate.getTag();

                //check that the end date is not before the start date
                try {
                    // If either date is null, parse throws, the exception is caught, and the
                    // search goes on. It stops only when both dates exist and the end date is
                    // earlier than the start date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    if (sdf.parse(toDate).before(sdf.parse(fromDate))) {
                        Extra.Snack(this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
                        mhs.dismiss();
                        return;
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }

                //customer_ID
                int customerID = -1;
                // -1 means all customers. It is used unless the specific radio is checked and a
                // customer has been chosen.
                if (rb_spfCstmr.isChecked() && slctdCustomer != null) customerID = slctdCustomer.id;

                //find information
                calculateSellBuyThread(fromDate, toDate, customerID, (firstCash, totalFactor_b, totalFactor_s, totalPay, totalRecive, sumAll) -> runOnUiThread(() -> {
                    ((TextView) findViewById(R.id.title)).setText(!rb_spfCstmr.isChecked() ? "سود دوره ای" : "گزارش عملکرد " + slctdCustomer.showName);
                    findViewById(R.id.title).setSelected(true);
                    tv_totalbuyFactors.setText(Extra.seRaghmBandi(df.format(totalFactor_b)));
                    tv_totalSellFactors.setText(Extra.seRaghmBandi(df.format(totalFactor_s)));
                    tv_totalRecives.setText(Extra.seRaghmBandi(df.format(totalRecive)));
                    tv_totalpays.setText(Extra.seRaghmBandi(df.format(totalPay)));
                    if(slctdCustomer!=null) this.firstCash.setText(Extra.seRaghmBandi(df.format(firstCash)));

                    findViewById(R.id.card_firstCash).setVisibility(!rb_spfCstmr.isChecked() ? View.GONE : View.VISIBLE);
                    // The differences are buy invoices minus payments and sell invoices minus
                    // receipts. For example, buys 200 and payments 150 show 50.
                    totalFactorKharidvpardakhti.setText(Extra.seRaghmBandi(df.format(totalFactor_b-totalPay)));
                    totalFactorForushvrecive.setText(Extra.seRaghmBandi(df.format(totalFactor_s-totalRecive)));

                    title_sumAll.setText(!rb_spfCstmr.isChecked() ? "سود دوره ای: " : (sumAll > 0 ? "بدهکاری طرف حساب به شما:" : "بستانکاری طرف حساب از شما:"));

                    // In all-customers mode, two profit lines are shown instead: receipts minus
                    // payments, and sells minus buys. For example, sells 500 and buys 200 give
                    // 300.
                    if (!rb_spfCstmr.isChecked()) {
                        findViewById(R.id.ll_tafazol).setVisibility(View.GONE);
                        findViewById(R.id.dsc_rpt).setVisibility(View.VISIBLE);
                        Piechart.setVisibility(View.INVISIBLE);
                        tv_sumAll.setText("سود حاصل از دریافتی - پرداختی: " + Extra.seRaghmBandi(df.format(totalRecive - totalPay)) +
                                "\nسود حاصل از فروش - خرید: " + Extra.seRaghmBandi(df.format(totalFactor_s - totalFactor_b)));
                    } else {
                        findViewById(R.id.ll_tafazol).setVisibility(View.VISIBLE);
                        findViewById(R.id.dsc_rpt).setVisibility(View.GONE);
                        Piechart.setVisibility(View.VISIBLE);
                        tv_sumAll.setText(Extra.seRaghmBandi(df.format(Math.abs(sumAll))));
                        //init chart
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            initpChart(totalFactor_b, totalFactor_s, totalPay, totalRecive);
                        }, 500);
                    }


                    //init chart
                    initmChart();
                    setDataBarChart(totalFactor_b, totalFactor_s, totalPay, totalRecive);

                    mhs.dismiss();
                }), this);


                break;

            case R.id.btn_cansel:
                // Hides the sheet. The search case also uses this through performClick.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate,btn_toDate);
                break;

            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate,btn_toDate);
                break;

            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate,btn_toDate);
                break;

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Parameters arrive in the order calculateSellBuyThread passes them: array index 5 down to 0.
     */
    public interface onInitiFinished {
        void onDone(long firstCash, long totalFactor_b, long totalFactor_s, long totalPay, long totalRecive, long sumAll);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The customer picker row is visible only while the specific-customer radio is checked.
        // Unchecking it does not clear slctdCustomer.
        if (buttonView.getId() == rb_spfCstmr.getId()) slctCustomer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a slice only for a positive difference. For example, buys 200 and payments 250 give
     * -50, and that slice is dropped. If neither slice is positive, the chart is set to GONE and
     * nothing is drawn.
     */
    private void initpChart(long totalFactor_b, long totalFactor_s, long totalPay, long totalRecive) {

        List<PieEntry> Features = new ArrayList<>();

        long Featuers71 = totalFactor_b - totalPay;
        if (Featuers71 > 0) Features.add(new PieEntry(Featuers71, "فاکتورخرید-پرداخت"));

        long Featuers72 = totalFactor_s - totalRecive;
        if (Featuers72 > 0) Features.add(new PieEntry(Featuers72, "فاکتورفروش-دریافت"));

        if (Features.size() == 0) {
            Piechart.setVisibility(View.GONE);
            return;
        }
        Piechart.setVisibility(View.VISIBLE);

        PieDataSet set = new PieDataSet(Features, "");
        // Colors are cycled by entry index, and there are at most two entries. So the first slice
        // gets iconBlue and the second gets iconPurple.
        set.setColors(getResources().getColor(R.color.iconBlue),getResources().getColor(R.color.iconPurple),getResources().getColor(R.color.iconBlue), getResources().getColor(R.color.iconPurple));
        set.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));
        // Slice values are hidden. Only the entry labels and the legend identify the slices.
        set.setDrawValues(false);

        PieData data = new PieData(set);
        Piechart.setData(data);
        Piechart.setCenterTextTypeface(font);
        Piechart.setEntryLabelTypeface(font);
        Piechart.setNoDataTextTypeface(font);
        Description description = new Description();
        description.setText("");
        Piechart.setDescription(description);

        Legend legend = Piechart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTypeface(font);
        legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

        Piechart.animateXY(700, 700);
        Piechart.setEntryLabelTextSize(10);
        Piechart.setEntryLabelColor(Color.BLACK);
        Piechart.invalidate();

    }


    /**
     * The left axis is pinned to 0, and the right axis labels are made transparent. Granularity 1
     * keeps x labels on whole numbers, so LabelValueFormatter is asked only for indices such as 1,
     * 2, 4 and 5.
     */
    private void initmChart() {
        mChart.setPinchZoom(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawValueAboveBar(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(font);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setTextColor(Color.TRANSPARENT);

        mChart.getXAxis().setDrawAxisLine(true);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setGranularity(1);
        mChart.getXAxis().setGranularityEnabled(true);
        mChart.getXAxis().setTypeface(font);
        mChart.getXAxis().setValueFormatter(new LabelValueFormatter(Labales));

        mChart.getLegend().setEnabled(false);
    }

    /**
     * Places sells and receipts at x 1 and 2, and buys and payments at x 4 and 5, so x 3 stays
     * empty as a gap between the groups. On later searches the existing data set is refilled, so
     * the colors and text settings from the first call remain in use.
     */
    private void setDataBarChart(long fBuy, long fSel, long pay, long rec) {
        List<BarEntry> yVals1 = new ArrayList<>();

        yVals1.add(new BarEntry(1, fSel));
        yVals1.add(new BarEntry(2, rec));
        yVals1.add(new BarEntry(4, fBuy));
        yVals1.add(new BarEntry(5, pay));

        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            BarDataSet dataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet dataSet;

            dataSet = new BarDataSet(yVals1, "");
            dataSet.setDrawIcons(false);
            // Colors follow entry order: the sell and receipt bars are iconBlue, and the buy and
            // payment bars are main_red.
            dataSet.setColors(getResources().getColor(R.color.iconBlue), getResources().getColor(R.color.iconBlue), getResources().getColor(R.color.main_red), getResources().getColor(R.color.main_red));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10);
            data.setValueTypeface(font);
            data.setBarWidth(.9f);
            mChart.setData(data);
        }
        mChart.animateXY(1000, 1000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump interceptors apply to the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View v) {

        onBackPressed();
    }

    /**
     * API 23 through 32 (M to S_V2) goes through the storage-permission check. Other levels take
     * the screenshot directly. onRequestPermissionsResult calls this again with null after a
     * grant.
     */
    public void onShare(View v) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            insertDummyContactWrapper();
        } else {
            tkScr();
        }
    }

    /**
     * Shows a rationale dialog or requests WRITE_EXTERNAL_STORAGE when it is not granted. tkScr
     * runs at the end in every branch, before any permission result arrives.
     */
    private void insertDummyContactWrapper() {

        int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {


            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Objects.requireNonNull(new MaterialDialog.Builder(this)
                        .title("نکته")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .content("برای اشتراک گذاری گزارش نیاز به ذخیره سازی ابتدایی هست.")
                        .positiveText("باشه")
                        .onPositive((dialog, which) -> requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS)).show()
                        .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
        tkScr();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant re-enters onShare, which checks the permission again and shares. A denial or an
        // empty result only shows a snackbar.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onShare(null);
            } else {
                // Permission Denied
                Snackbar.make(mChart, "از تنظیمات دستگاه خود، اجازه دسترسی به حافظه را به برنامه بدهید.", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The time part is not zero-padded, so 9:05:03 becomes "9-5-3". The slashes in the Persian
     * date are replaced by dashes.
     */
    private void tkScr() {
        try {

            //file name
            Calendar cc = Calendar.getInstance();
            String time = cc.get(Calendar.HOUR_OF_DAY) + "-" + cc.get(Calendar.MINUTE) + "-" + cc.get(Calendar.SECOND);
            String currentDateandTime = Extra.Milady2Persian(true, true).replaceAll("/", "-") + "_" + time;

            // ic_back is hidden while the scroll view is captured and shown again afterwards.
            findViewById(R.id.ic_back).setVisibility(View.INVISIBLE);
            // With all customers or no chosen customer, the name is the fixed title without a
            // timestamp. Otherwise it is showName, "_" and the date-time string.
            ExtraMthd.shareImage(ExtraMthd.screenShot((NestedScrollView) findViewById(R.id.scrollview), (!rb_spfCstmr.isChecked() || slctdCustomer == null ? "سود دوره ای" : slctdCustomer.showName + "_" + currentDateandTime)), this);
            findViewById(R.id.ic_back).setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("khata", e.getMessage());
            Snackbar.make(mChart, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * initBottomSHeetSrch either builds and shows the sheet or only shows the existing one. Then
     * it is expanded fully.
     */
    public void onSrchClick(View view) {
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The sheet is created once. Later calls only show it again, so its views, listeners and
     * picked dates persist between searches.
     */
    private void initBottomSHeetSrch() {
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
        // Only the specific-customer radio gets a change listener. That listener toggles the
        // customer picker row in onCheckedChanged.
        rb_spfCstmr.setOnCheckedChangeListener(this);
        btn_fromDate.setOnClickListener(this);

        btn_toDate.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);

        bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);

        // Opens the customer list in selection mode. onCustomerRslt receives the chosen
        // customerID.
        slctCustomer.setOnClickListener(v -> {
            Intent intent = new Intent(this, AllCustomersActivity.class);
            intent.putExtra("getcustomer", true);
            onCustomerRslt.launch(intent);
        });

        bshdialog.show();
        // Called after show().
        Extra.setMaxWidthForBtmSHeet(this,bshdialog);
    }

}
