/*
 * Lets the user filter stored transactions by date range, accounts, categories, income/cost type,
 * description and amount range, then shows the matches grouped by day in an expandable list, with
 * a pie chart and text summary of received versus paid totals, and can export them to an .xls
 * file. The filter views live in a bottom sheet built once by initBottomSHeetSrch, so onCreate
 * calls it before applying intent extras that set or click those views. startSrch reads the views'
 * tags and text, refills the shared resultTrans list from DBAdapter, hides the sheet and calls
 * rfrsh, which redraws the chart and list. Two result launchers bring back a category selection
 * (stored in btn_cat's tag) and a document URI that triggers the Excel export of resultTrans.
 */
package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.SettingMoujudyDialog;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TransActionAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_allEventTrans;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_trans_date;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@Deprecated
public class AllTransActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int CLOSE = 0;
    private static final int OPEN = 1;
    /**
     * Filter bottom sheet, created on first use and then reused; the filter view fields below
     * belong to it, so they stay null until initBottomSHeetSrch has run.
     */
    BottomSheetDialog bshdialog;
    FloatingActionButton fab_up;
    /**
     * The date buttons show a Persian date as text, while their tag holds the year-month-day
     * string that startSrch passes to the query.
     */
    TextView btn_fromDate, btn_toDate, btn_d_thisYear, btn_d_thisMonth, btn_d_today, sum_trans;
    View btn_cansel, btn_srch, fab_excel;
    /**
     * Both buttons keep the selected ids in their tag as a comma-separated string; "-1", or no tag
     * at all, means no filter.
     */
    Button btn_fromCart, btn_cat;
    EditText et_desc, et_min_price, et_max_price;
    RadioButton rd_all, rd_daramad, rd_hazine;
    View rl_hlp;
    RecyclerView rc;

    List<PieEntry> Pentries;

    TransActionAdapter transAdapter;
    /**
     * Created once in onCreate and handed to the adapter, so searches clear and refill this same
     * instance rather than replacing it.
     */
    List<obj_trans_date> resultTrans;


    /**
     * Stays null until the first search builds the adapter; the expand-all button uses that null
     * to tell that no report exists yet.
     */
    RecyclerViewExpandableItemManager expMgr;
    View card_chart, incnoresult;
    TextView txt_nosrch;
    ImageView noresult, closechart;
    PieChart Piechart;
    Typeface font;


    NestedScrollView scrollView;

    DBAdapter db;
    Setting setting;

    /**
     * On success it reads the selected category names and ids; names longer than 20 characters are
     * cut to their first 17 plus ",...", so a 30-character list is shown as 21 characters, and the
     * ids go into the tag that startSrch reads.
     */
    ActivityResultLauncher<Intent> onCatsRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String catsName = data.getExtras().getString("slctdNames");
                    btn_cat.setText(catsName.length() > 20 ? (catsName.substring(0, 17) + ",...") : catsName);
                    btn_cat.setTag(data.getExtras().getString("slctdIds"));
                }
            });
    /**
     * Receives the URI the user chose in the system create-document screen opened by ExportExcel.
     */
    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    _saveExcelFile(result);
                }
            });

    /**
     * Writes the current resultTrans to the chosen URI, so the file holds the rows of the last
     * search, not the filters as they are now edited.
     */
    private void _saveExcelFile(ActivityResult result) {
        ExcelExport.Report2ExcelTranss(this, "حسابداری موج", resultTrans, result.getData().getData());
    }

    @Override
    public void onClick(View v) {
        // Shared click handler for the filter sheet's buttons and the Excel button; each case only
        // changes filter state, except search and export.
        switch (v.getId()) {
            case R.id.btn_fromDate:
                setDate2Btn(btn_fromDate);
                break;
            case R.id.btn_toDate:
                setDate2Btn(btn_toDate);
                break;
            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_fromCart:
                selectCard();
                break;
            case R.id.btn_cat:
                // The type passed to the category picker follows the checked radio button, so only
                // categories of the chosen kind are offered.
                Intent mIntent = new Intent(this, AllCategoriesActivity.class);
                mIntent.putExtra("getMode", KEYS.CAT_MODE_onlyMultiSelect);
                mIntent.putExtra(KEYS.getType, rd_all.isChecked() ? KEYS.CAT_TYPES_ALL : rd_daramad.isChecked() ? KEYS.CAT_TYPES_INCOMS : KEYS.CAT_TYPES_COST);
                onCatsRslt.launch(mIntent);
                break;
            case R.id.btn_cansel:
                // Hiding the sheet is also triggered from code by startSrch through performClick.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.btn_srch:
                startSrch(true);
                break;
            case R.id.export_excel:
                ExportExcel();
                break;
        }
    }


    /**
     * Builds parallel name and id lists from all cards, so the indices the dialog reports map
     * straight to card ids; the database is opened only around this read.
     */
    private void selectCard() {
        final ArrayList<String> cardsName = new ArrayList<>();
        final ArrayList<Integer> cardsID = new ArrayList<>();
        db.open();
        ArrayList<Card> all_card = db.getAllCard();
        db.close();
        for (Card card : all_card) {
            cardsName.add(card.name);
            cardsID.add(card.id);
        }

        Objects.requireNonNull(new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title("حسابها")
                .autoDismiss(false)
                .items(cardsName)
                .itemsGravity(GravityEnum.END)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackMultiChoice(null, new com.afollestad.materialdialogs.MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, Integer[] which, CharSequence[] text) {

                        // Joins the chosen names and ids with commas and drops the trailing comma,
                        // e.g. picks at indices 0 and 2 with ids 5 and 9 give tag "5,9"; with
                        // nothing chosen the dialog stays open, since autoDismiss is off, and a
                        // snackbar is shown.
                        if (which.length > 0) {
                            String selectCart = "";
                            String selectCardID = "";
                            for (int i = 0; i < text.length; i++) {
                                selectCart = selectCart + text[i] + ",";
                                selectCardID = selectCardID + cardsID.get(which[i]) + ",";
                            }
                            selectCart = selectCart.substring(0, selectCart.length() - 1);
                            selectCardID = selectCardID.substring(0, selectCardID.length() - 1);
                            btn_fromCart.setTag(selectCardID);
                            btn_fromCart.setText(selectCart);
                            dialog.dismiss();
                        } else {
                            Snackbar snackbar = Snackbar.make(dialog.getView(), "حسابی انتخاب نشده!", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                        return true;
                    }
                })
                .positiveText("انتخاب")
                .negativeText("انصراف")
                .neutralText("همه")
                .onNeutral((dialog, which) -> {
                    // "-1" is the same no-filter value startSrch uses when the tag is missing.
                    btn_fromCart.setText("همه حسابها");
                    btn_fromCart.setTag("-1");
                    dialog.dismiss();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                }).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Opens the date picker at the date already in the tag, converted to Persian, or at today; the
     * Persian string is split on "/" and its parts are passed to the picker in reverse order,
     * limited to Persian years 1380 to 1500.
     */
    public void setDate2Btn(TextView tv) {
        String[] dte;
        if (tv.getTag() != null)
            dte = Extra.Milady2Persian(tv.getTag().toString()).split("/");
        else
            dte = Extra.Milady2Persian(true, true).split("/");

        DatePicker dialog = new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .maxDate(1500, 12, 29)
                .showYearFirst(true)
                .closeYearAutomatically(true)
                .date(Integer.parseInt(dte[2]), Integer.parseInt(dte[1]), Integer.parseInt(dte[0]))
                .build((view, c, y, m, d) -> {
                    // The text gets the picked day/month/year, and the tag gets year-month-day
                    // from the returned Calendar, with month and day zero-padded when below 10,
                    // e.g. month 3, day 7 gives "-03-07".
                    tv.setText(d + "/" + m + "/" + y);
                    final String mnth = c.get(Calendar.MONTH) > 9 ? c.get(Calendar.MONTH) + "" : "0" + c.get(Calendar.MONTH);
                    final String rz = c.get(Calendar.DAY_OF_MONTH) > 9 ? c.get(Calendar.DAY_OF_MONTH) + "" : "0" + c.get(Calendar.DAY_OF_MONTH);
                    tv.setTag(c.get(Calendar.YEAR) + "-" + mnth + "-" + rz);
                });

        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Asks for a file name of 3 to 100 characters, then opens the create-document screen with
     * ".xls" appended; the file is written only when onDirSlct returns a URI.
     */
    private void ExportExcel() {
        Objects.requireNonNull(new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title("نام فایل")
                .content("نام فایل اکسلی که قرار است ذخیره شود را وارد کنید")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .inputRange(3, 100)
                .positiveText("ذخیره")
                .neutralText("انصراف")
                .input("نام فایل", null, (dialog, input) -> {
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("application/vnd.ms-excel");
                    intent.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                    onDirSlct.launch(intent);
                }).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }


    /**
     * Static sum over every transaction of every day: a type containing "+" or "FROM:" counts as
     * received, one containing "-" or "TO:" as paid, and the "+" test comes first, so a type
     * matching both counts as received; types matching neither are skipped. Prices that fail to
     * parse are counted and reported in one toast. Returns {received, paid}; e.g. "100" of type
     * "+" and "40" of type "TO:x" give {100.0, 40.0}.
     */
    public static Double[] sumTrnas(List<obj_trans_date> resultTrans, Context c) {
        int errnums = 0;

        Double s = 0D, s2 = 0D;
        for (obj_trans_date t : resultTrans) {
            List<obj_allEventTrans> obj = t.thisDayTrans;

            for (obj_allEventTrans o : obj) {
                try {
                    double Price = Double.parseDouble(o.price);

                    if (o.type.contains("+") || o.type.contains("FROM:")) {
                        s = s + Price;
                    } else if (o.type.contains("-") || o.type.contains("TO:")) {
                        s2 = s2 + Price;
                    }
                } catch (NumberFormatException ignored) {
                    errnums++;
                }
            }
        }

        if (errnums > 0) {
            Toast.makeText(c, "قادر به جمع " + errnums + "تراکنش ثبت شده به دلیل ثبت شدن عدد غیرقابل خواندن نشدیم. ", Toast.LENGTH_SHORT).show();
        }

        return new Double[]{s, s2};
    }

    /**
     * Recomputes the chart first. On the first call it wraps resultTrans in the adapter and the
     * expandable manager and expands the first two day groups; later calls only notify, which is
     * enough because the adapter holds the same list instance.
     */
    private void rfrsh(boolean srolMode) {
        calculateCHart();
        if (transAdapter == null) {
            transAdapter = new TransActionAdapter(resultTrans, this, true);
            transAdapter.setHasStableIds(true);
            expMgr = new RecyclerViewExpandableItemManager(null);
            rc.setLayoutManager(new LinearLayoutManager(AllTransActivity.this));
            rc.setAdapter(expMgr.createWrappedAdapter(transAdapter));
            ((SimpleItemAnimator) rc.getItemAnimator()).setSupportsChangeAnimations(false);
            expMgr.attachRecyclerView(rc);
            int grps = expMgr.getGroupCount();
            if (grps > 0)
                expMgr.expandGroup(0);
            if (grps > 1)
                expMgr.expandGroup(1);


        } else {
            transAdapter.notifyDataSetChanged();
        }
        // Only a user-started search scrolls back to the top; the refresh from onResume keeps the
        // scroll position.
        if (srolMode)
            scrollView.scrollTo(0, 0);

        // The empty panel shows only when nothing matched, and from now on it shows the no-result
        // image and text instead of the intro set in onCreate.
        incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);
        txt_nosrch.setText("نتیجه ای یافت نشد!");
        noresult.setImageResource(R.drawable.err_no_trans);
    }

    /**
     * Missing filters fall back to open values: "-1" for any account or category, type "-+" for
     * both kinds ("+" income, "-" cost), and dates "0001-01-01" to "3123-11-29".
     */
    private void startSrch(boolean srolMode) {
        String cart_id = btn_fromCart.getTag() == null ? "-1" : btn_fromCart.getTag().toString();

        String cat_id = btn_cat.getTag() == null ? "-1" : btn_cat.getTag().toString();
        String type = rd_all.isChecked() ? "-+" : rd_daramad.isChecked() ? "+" : "-";
        String desc = et_desc.getText().toString();
        String sAz = btn_fromDate.getTag() == null ? "0001-01-01" : (String) btn_fromDate.getTag();
        String sTa = btn_toDate.getTag() == null ? "3123-11-29" : (String) btn_toDate.getTag();
        // Commas are stripped from the amount fields before querying, and an empty field becomes
        // null so that bound is left out of the query.
        String minPrice = et_min_price.getText().toString().trim().replaceAll(",", "");
        String maxPrice = et_max_price.getText().toString().trim().replaceAll(",", "");
        minPrice = minPrice.length() <= 0 ? null : minPrice;
        maxPrice = maxPrice.length() <= 0 ? null : maxPrice;

        // A reversed date range only shows a message; the search below still runs, and a parse
        // failure is printed and ignored.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            if (format.parse(sTa).before(format.parse(sAz))) {
                Extra.Snack(this, scrollView, "تاریخ پایان باید بیشتر از شروع باشد.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared in place because the adapter holds this instance; a new list would leave the
        // adapter showing stale rows.
        if (resultTrans == null)
            resultTrans = new ArrayList<>();
        resultTrans.clear();

        db.open();
        resultTrans.addAll(db.findAllTransEvents(desc, cart_id, cat_id, type, sAz, sTa, minPrice, maxPrice,false));
        db.close();

        // Hides the filter sheet through the same onClick path as the cancel button.
        btn_cansel.performClick();
        rfrsh(srolMode);
        // The export button is shown only when there are rows to export.
        if (resultTrans.size() > 0)
            fab_excel.setVisibility(View.VISIBLE);
        else
            fab_excel.setVisibility(View.GONE);
    }


    /**
     * Fades the chart card to transparent over 300 ms and then sets it GONE; calculateCHart
     * restores the alpha on the next search.
     */
    private class closShartClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            card_chart.animate().alpha(0f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            card_chart.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .setDuration(300);
        }
    }

    /**
     * Rebuilds the pie entries and the summary text from resultTrans each time it is called.
     */
    public void calculateCHart() {

        Pentries = new ArrayList<>();
        Double[] allSums = sumTrnas(resultTrans, this);
        Double S_Daryft = allSums[0];
        Double S_Pardakht = allSums[1];


        StringBuilder text111 = new StringBuilder("" + S_Daryft);
        int loc11 = text111.length() - 3;
        while (loc11 > 0) {
            text111.insert(loc11, ",");
            loc11 = loc11 - 3;
        }

        StringBuilder text112 = new StringBuilder("" + S_Pardakht);
        int loc12 = text112.length() - 3;
        while (loc12 > 0) {
            text112.insert(loc12, ",");
            loc12 = loc12 - 3;
        }

        Description des = new Description();
        des.setText("");
        Piechart.setDescription(des);

        // Totals are formatted with English symbols so the "received-paid" expression given to
        // Extra.CalculatorString has ASCII digits; the net amount is shown first, followed by each
        // total.
        DecimalFormat decFormat = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String price_unit = setting.getMoneyUnitText();
        String txtHelper = "جمع: " + Extra.seRaghmBandi(Extra.CalculatorString(decFormat.format(S_Daryft) + "-" + decFormat.format(S_Pardakht)))
                + " " + price_unit + "\nدریافتی: " + Extra.seRaghmBandi(decFormat.format(S_Daryft)) + "\nپرداختی: " + Extra.seRaghmBandi(decFormat.format(S_Pardakht));
        // Colors the text up to the end of the first occurrence of the money unit; if setting the
        // span throws, the plain text is shown instead.
        try {
            Spannable wordtoSpan = new SpannableString(txtHelper);
            wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.anti_black_white)), 0,
                    txtHelper.indexOf(price_unit) + price_unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sum_trans.setText(wordtoSpan);
        } catch (Exception ignored) {
            sum_trans.setText(txtHelper);
        }

        // Each side is a percentage of the combined total, e.g. 300 received and 100 paid give 75
        // and 25; zero sides are left out, so an empty result yields no entries and the card is
        // hidden.
        if (S_Daryft != 0)
            Pentries.add(new PieEntry((float) (S_Daryft * 100 / (S_Daryft + S_Pardakht)), "دریافتی"));
        if (S_Pardakht != 0)
            Pentries.add(new PieEntry((float) (S_Pardakht * 100 / (S_Daryft + S_Pardakht)), "پرداختی"));

        PieDataSet dataSet = new PieDataSet(Pentries, "");
        dataSet.setColors(new int[]{getResources().getColor(R.color.greenDarkColor),
                getResources().getColor(R.color.colorDangerButton)});
        dataSet.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));
        dataSet.setDrawValues(false);

        if (Pentries.size() > 0)
            card_chart.setVisibility(View.VISIBLE);
        else
            card_chart.setVisibility(View.GONE);
        // Reset because the close button leaves the card at alpha 0.
        card_chart.setAlpha(1);
        PieData Ddata = new PieData(dataSet);
        Piechart.setData(Ddata);
        Piechart.setCenterTextTypeface(font);
        Piechart.setEntryLabelTypeface(font);
        Piechart.setNoDataTextTypeface(font);
        des.setTypeface(font);
        des.setTextSize(12f);
        Piechart.animateXY(1000, 1000);
        Piechart.setEntryLabelTextSize(10f);
        Piechart.setEntryLabelColor(Color.WHITE);
        Piechart.invalidate();


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation goes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resultTrans != null && resultTrans.size() != 0) {
            startSrch(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with a fade transition instead of the default animation.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    //------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // View lookups and the bottom sheet must be set up before the intent extras are applied at
        // the end, since that code clicks and sets filter views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trans);

        //---- dbAdapter ----

        db = new DBAdapter(this);
        //---- setting ----
        setting = new Setting(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");

        fab_excel = findViewById(R.id.export_excel);
        fab_up = findViewById(R.id.fab_up);
        fab_excel.setVisibility(View.GONE);
        // The scroll-to-top button starts hidden and is shown by the scroll listener below.
        fab_up.hide();


        scrollView = findViewById(R.id.ns_scroll);

        card_chart = findViewById(R.id.card_chart);
        fab_excel.setOnClickListener(this);


        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        noresult = incnoresult.findViewById(R.id.noresult);
        closechart = findViewById(R.id.closechart);
        Piechart = findViewById(R.id.Piechart);
        sum_trans = findViewById(R.id.sum_trans);
        rc = findViewById(R.id.rc);
        rc.setNestedScrollingEnabled(false);
        // Created here so the adapter, onResume and the help dialog all share one list before any
        // search.
        resultTrans = new ArrayList<>();

        //---- events ----
        closechart.setOnClickListener(new closShartClick());
        card_chart.setVisibility(View.GONE);
        incnoresult.setVisibility(View.VISIBLE);
        noresult.setImageResource(R.drawable.err_no_thing);
        txt_nosrch.setText("در اینجا می تونید تراکنش ها، چکها ،قرض ها، وامها و اقساط ثبت شده رو طبق مواردی که مشخص می کنید بر حسب تاریخ مشاهده کنید.");
        // Scrolling down shows the scroll-to-top button and scrolling up hides it.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {


            if (scrollY > oldScrollY) {
                fab_up.show();
            } else {
                fab_up.hide();
            }
        });

        //---- help helpGiver ----
        rl_hlp = findViewById(R.id.rl_hlp);
        // The help panel stays visible until onHlpClick stores the flag as false.
        rl_hlp.setVisibility(setting.getShowHelp("showHlpCalFctrTypFromAltrnsact") ? View.VISIBLE : View.GONE);
        ((TextView) rl_hlp.findViewById(R.id.hlp_txt)).setText(getResources().getString(R.string.hlp_calChkType));

        //------------------------------------------------------------------------------------------------
        findViewById(R.id.helpCardSum).setOnClickListener(v -> new SettingMoujudyDialog(this, false) {
            @Override
            public void onDone() {
                if (resultTrans != null && resultTrans.size() != 0) {
                    startSrch(true);
                }
                AllTransActivity.this.onHlpClick(null);
            }
        }.show());
        // Selecting all items needs the adapter, which exists only after the first search.
        findViewById(R.id.toggleAllChks).setOnClickListener(v -> {
            if (transAdapter != null) {
                transAdapter.toggleSlctdItms();
            } else {
                Extra.Snack(this, v, "انتخاب تمام موارد بعد از تولید گزارش امکان پذیر است!").show();
            }
        });
        // Expand-all toggles between fully expanded and fully collapsed; before any search it
        // shows a message instead.
        findViewById(R.id.expandAll).setOnClickListener(v -> {
            if (expMgr != null) {
                if (expMgr.isAllGroupsExpanded())
                    expMgr.collapseAll();
                else
                    expMgr.expandAll();
            } else {
                Extra.Snack(this, v, "ابتدا گزارشی تولید کنید!").show();
            }
        });
        //------------------------------------------------------------------------------------------------
        initBottomSHeetSrch();


        // Tracks whether any intent extra set a filter. A date preset clicks the matching button;
        // a "from_to" value sets both tags, labelling a start beginning with "00" as first and an
        // end beginning with "3" as last, to match startSrch's open bounds.
        boolean include = false;
        if (getIntent().hasExtra("date")) {
            String d = getIntent().getExtras().getString("date");

            if (d.equals("thisMonth"))
                btn_d_thisMonth.performClick();
            else if (d.equals("thisYear"))
                btn_d_thisYear.performClick();
            else if (d.equals("today"))
                btn_d_today.performClick();

            else {
                if (d.contains("_")) {
                    String[] ddI = d.split("_");
                    if (ddI[0].startsWith("00"))
                        btn_fromDate.setText("اولین تراکنش");
                    else
                        btn_fromDate.setText(Extra.Milady2Persian(ddI[0]));
                    btn_fromDate.setTag(ddI[0]);
                    if (ddI[1].startsWith("3"))
                        btn_toDate.setText("آخرین تراکنش");
                    else
                        btn_toDate.setText(Extra.Milady2Persian(ddI[1]));
                    btn_toDate.setTag(ddI[1]);
                }
            }
            include = true;
        }
        if (getIntent().hasExtra("desc")) {
            et_desc.setText(getIntent().getExtras().getString("desc"));
            include = true;
        }
        if (getIntent().hasExtra("card_id")) {
            // The card id is stored as an Integer tag; startSrch converts it to text, giving the
            // same value a comma list would.
            btn_fromCart.setTag(getIntent().getIntExtra("card_id", -1));
            btn_fromCart.setText(getIntent().getStringExtra("card_name"));
            rd_all.setChecked(true);
            include = true;
        }
        // Category extras alone are enough to search; with no category extra and no other filter,
        // onCreate returns without searching and the intro panel stays.
        if (getIntent().hasExtra("catsID")) {
            btn_cat.setTag(getIntent().getStringExtra("catsID"));
            btn_cat.setText(getIntent().getStringExtra("catsName"));
            rd_all.setChecked(true);
        }else if (getIntent().hasExtra("catID")) {
            btn_cat.setTag(getIntent().getIntExtra("catID", -1));
            btn_cat.setText(getIntent().getStringExtra("catName"));
            rd_all.setChecked(true);
        }else if (!include)
            return;
        startSrch(true);
    }

    /**
     * Stores the flag before the fade, so the panel stays hidden next time even if the animation
     * is cut short.
     */
    public void onHlpClick(View v) {
        setting.setShowHelp("showHlpCalFctrTypFromAltrnsact", false);
        rl_hlp.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rl_hlp.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        }).start();
    }

    public void UpScrollClickd(View v) {
        scrollView.scrollTo(0, 0);
    }

    public void onBack(View v) {
        finish();
    }

    /**
     * initBottomSHeetSrch shows the existing sheet or builds it, and the sheet is then fully
     * expanded.
     */
    public void onSrchClick(View v) {
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Later calls only show the sheet again; because the filter views are kept as fields, their
     * values stay between opens.
     */
    private void initBottomSHeetSrch() {
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }
        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_trans_rpt_srch_filtrs);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
        btn_d_thisYear = bshdialog.findViewById(R.id.btn_d_thisYear);
        btn_d_thisMonth = bshdialog.findViewById(R.id.btn_d_thisMonth);
        btn_d_today = bshdialog.findViewById(R.id.btn_d_today);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_fromCart = bshdialog.findViewById(R.id.btn_fromCart);
        btn_cat = bshdialog.findViewById(R.id.btn_cat);
        et_desc = bshdialog.findViewById(R.id.et_desc);
        et_min_price = bshdialog.findViewById(R.id.et_min_price);
        // startSrch removes the commas from both amount fields before using them.
        et_min_price.addTextChangedListener(new txtWatcherMoneySpliter(et_min_price));
        et_max_price = bshdialog.findViewById(R.id.et_max_price);
        et_max_price.addTextChangedListener(new txtWatcherMoneySpliter(et_max_price));
        rd_all = bshdialog.findViewById(R.id.rd_all);
        rd_daramad = bshdialog.findViewById(R.id.rd_daramad);
        rd_hazine = bshdialog.findViewById(R.id.rd_hazine);

        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_d_thisYear.setOnClickListener(this);
        btn_d_thisMonth.setOnClickListener(this);
        btn_d_today.setOnClickListener(this);
        btn_fromCart.setOnClickListener(this);
        btn_cat.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);
        btn_srch.setOnClickListener(this);

        ((TextView) bshdialog.findViewById(R.id.price_unit)).setText(setting.getMoneyUnitText());
        bshdialog.show();
        // Applied after show so it acts on the sheet that is being displayed.
        Extra.setMaxWidthForBtmSHeet(this, bshdialog);
    }

}
