/*
 * Shows the stored customers in a searchable list, and also works as a picker that returns one or
 * several chosen customers to its caller, depending on intent extras. The list is loaded from
 * DBAdapter by contact type and sort order. CustomerAdapter then filters it with a query string
 * built from the type spinner and the search box. When the balance option is on, a background
 * RxJava loop adds balance text to each row and stops when a shared volatile flag is set. A drawer
 * offers export of the list to an .xls document or a printed HTML report, import of customers from
 * an .xls sheet, and other screens; four favourite slots above the list keep customer ids in
 * Setting. Results of child screens come back through ActivityResultLaunchers registered as
 * fields, which reload the list or patch single rows.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.ShortcutObject;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddCustomerActivity;
import ir.pelrotro.wave.InvoicePart.Activity.CustomersOnMapActivity;
import ir.pelrotro.wave.compose.activity.ShareReportActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.CustomerAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;
import ir.pelrotro.wave.compose.component.core.dialog.Docs;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Handles clicks and long clicks on the favourite slots and receives the adapter's selection-count
 * callback; the same class is also launched as the picker that fills those slots.
 */
@Deprecated
public class AllCustomersActivity extends AppCompatActivity implements  View.OnClickListener, View.OnLongClickListener ,
        CustomerAdapter.onSlctdCustomersChanged {
    /**
     * Spinner positions in the order of showTypes; t_allPos is the last entry and means no type
     * restriction. initRc turns the selected position into database flags and srchInRc turns it
     * into filter tags, both through these values.
     */
    int t_buyerPos = 0, t_sellerPos = 1, t_visitorPos = 2, t_allPos = 3;

    TextView btn_done;
    CustomerAdapter adapter;
    ExtendedFloatingActionButton addCustomer;
    EditText et_srch;
    RecyclerView rc;
    DecimalFormat df;
    ProgressBar prg;
    CheckBox chkShowBedehkari;
    TextView txt_nosrch, toolbar_title;
    NavigationView navigation;
    Setting setting;
    Spinner spn_contact_types;
    DBAdapter db;


    /**
     * Labels of the type spinner; their order must stay in step with the t_*Pos positions above.
     */
    String[] showTypes = {"خریدار", "فروشنده", "ویزیتور", "همه"};
    /**
     * Full list for the selected type as loaded by initRc. The adapter keeps its own filtered list
     * (LstFltrd), so edits coming back from the detail screen are applied to both. Export and
     * print read this unfiltered list.
     */
    List<obj_customer> customers;
    /**
     * isSelectedMode is set when the screen is started with "getcustomer" or "getcustomers",
     * isMultiSlctMode only with the latter, and onlySpecificCustomerType when the caller fixes a
     * customer type.
     */
    boolean isSelectedMode = false, isMultiSlctMode = false, onlySpecificCustomerType = false;
    /**
     * Lets onResume do the full load once; later resumes only refresh the shortcuts and clear the
     * search.
     */
    boolean isFrstInitRc = true;
    View incnoresult;
    /**
     * Shortcut slot that started the picker. onCustomer4ShortcutRslt reads it to know which slot
     * to redraw and which Setting key (its tag) to update.
     */
    View shrtcutClicked;
    LinearLayout shortcut_part;
    /**
     * Stop flag for the balance loop in initBedehkarys. It is written on the UI thread (adding a
     * customer, onDestroy) and read on a worker thread inside takeWhile, hence volatile. initRc
     * clears it before starting a new loop.
     */
    volatile boolean canselAsync=false;

    /**
     * Receives the customer picked for an empty shortcut slot. The id is stored as
     * "spsfcCustomer:<id>", so id 42 gives "spsfcCustomer:42", the form initShortCut parses. It is
     * saved under the slot's tag, such as CUSTOMER_2.
     */
    ActivityResultLauncher<Intent>
            onCustomer4ShortcutRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String shortType = "spsfcCustomer" + ":" + result.getData().getIntExtra("customerID", -1);
                    initShortCut(shortType, shrtcutClicked, true);
                    //save to setting
                    setting.setCustomerShortCut(shrtcutClicked.getTag().toString(), shortType);
                }
            });


    /**
     * Runs when the detail screen opened from a row returns RESULT_OK with the customer id in
     * "fromCustomerDtl". The customer is read again from the database, and a null result is taken
     * to mean it was deleted.
     */
    ActivityResultLauncher<Intent>
            onDtlCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // Nothing can be patched before the first load has created the list and the
                    // adapter.
                    if (customers == null || adapter.LstFltrd == null)
                        return;

                    int idx = -1;
                    int idx2 = -1;
                    int thisctmrId = (data.getExtras().getInt("fromCustomerDtl"));
                    db.open();
                    obj_customer thisCostmer = db.getCustomer(thisctmrId);
                    // Balance text is recomputed only when the balance option is on, so the
                    // refreshed row shows the same kind of data as its neighbours.
                    if (thisCostmer != null && setting.getShowBedehkary())
                        setBedehkary(thisCostmer);
                    db.close();

                    // Positions are looked up separately because the filtered list can hold the
                    // row at a different index than the full list. With a search active, customer
                    // 7 may be index 30 in customers but index 2 in LstFltrd.
                    for (int i = 0; i < customers.size(); i++) {
                        if (customers.get(i).id == thisctmrId) {
                            idx = i;
                            break;
                        }
                    }
                    for (int i = 0; i < adapter.LstFltrd.size(); i++) {
                        if (adapter.LstFltrd.get(i).id == thisctmrId) {
                            idx2 = i;
                            break;
                        }
                    }
                    // A row is patched only when it is found in both lists, which keeps them in
                    // step; otherwise an error toast is shown and nothing changes.
                    if (idx != -1 && idx2 != -1) {
                        if (thisCostmer == null) {
                            //delete
                            customers.remove(idx);
                            if (idx2 < adapter.LstFltrd.size())
                                adapter.LstFltrd.remove(idx2);
                            // A removal shifts later positions, so the whole list is refreshed and
                            // the empty view and count title are re-evaluated.
                            adapter.notifyDataSetChanged();
                            chkNoResultSHow();
                        } else {
                            //Edit
                            customers.set(idx, thisCostmer);
                            adapter.LstFltrd.set(idx2, thisCostmer);
                            // An edit keeps every position, so refreshing the single row is
                            // enough.
                            adapter.notifyItemChanged(idx2);
                        }

                    } else
                        Toast.makeText(this, "خطا در بروزرسانی داده ها", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Reloads the list when the add screen closes, whatever its result code. A new customer then
     * appears, and the balance loop that the add button cancelled is restarted.
     */
    ActivityResultLauncher<Intent>
            onRfrshRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> initRc(false));



    /**
     * Receives the .xls chosen in onImportClick; a cancelled picker does nothing.
     */
    ActivityResultLauncher<Intent>
            onImportExcelDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK)
                    importExcelFile(result);
            });
    /**
     * Receives the target document created in onExcelClick and opens the column options in Excel
     * mode.
     */
    ActivityResultLauncher<Intent>
            onDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK)
                    showOptExportDlg(result.getData().getData(),true);
            });



    /**
     * Reads the mode extras before any view that depends on them is set up. The list itself is not
     * loaded here; the first onResume calls initRc(false).
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_customers);
        setting = new Setting(this);
        df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // Must run before the customerType handling below, which selects the spinner entry and may
        // lock it. A selection fires srchInRc, which skips filtering while adapter is null.
        initSpContactTypes();

        // "getcustomer" asks for one customer and "getcustomers" for several. The boolean value of
        // the extra becomes the mode flag, and both cases show the selection hint.
        if (getIntent().hasExtra("getcustomer")) {
            findViewById(R.id.txtSlctCustomer).setVisibility(View.VISIBLE);
            isSelectedMode = getIntent().getExtras().getBoolean("getcustomer", true);//getCustomer
        } else if (getIntent().hasExtra("getcustomers")) {
            findViewById(R.id.txtSlctCustomer).setVisibility(View.VISIBLE);
            isSelectedMode = getIntent().getExtras().getBoolean("getcustomers", true);//getCustomers
            isMultiSlctMode=getIntent().getExtras().getBoolean("getcustomers", true);
        } else
            isSelectedMode = false;

        // A customerType of -1 shows all types. Any other value is used directly as a spinner
        // position matching t_buyerPos, t_sellerPos or t_visitorPos, and the spinner is disabled
        // so the caller's restriction holds.
        if (getIntent().hasExtra("customerType")) {
            int ctmrType = getIntent().getExtras().getInt("customerType", -1);
            if (ctmrType == -1) {
                //خروجی همه طرف حسابها
                spn_contact_types.setSelection(t_allPos);
            } else {
                onlySpecificCustomerType = true;
                spn_contact_types.setSelection(ctmrType);
                spn_contact_types.setEnabled(false);
            }
        } else spn_contact_types.setSelection(t_allPos);

        initDrawer();
        prg = findViewById(R.id.prg);
        // Looked up before initAppbar, which reads and wires this checkbox.
        chkShowBedehkari = findViewById(R.id.chkBedehkari);
        toolbar_title = findViewById(R.id.toolbar_title);
        shortcut_part = findViewById(R.id.shortcut_part);
        // This extra is set when the screen is opened as a picker for a shortcut slot, so the
        // slots are hidden there.
        if (getIntent().hasExtra("nofavcustomer")){
            if (getIntent().getExtras().getBoolean("nofavcustomer"))
                shortcut_part.setVisibility(View.GONE);
        }

        addCustomer = findViewById(R.id.addCustomer);
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        ((ImageView) incnoresult.findViewById(R.id.noresult)).setImageResource(R.drawable.err_no_contact);
        btn_done = findViewById(R.id.btn_done);
        // Multi-select shows the confirm button and hides the add button; the other modes keep the
        // add button.
        btn_done.setVisibility(isMultiSlctMode?View.VISIBLE:View.GONE);
        addCustomer.setVisibility(isMultiSlctMode?View.GONE:View.VISIBLE);
        et_srch = findViewById(R.id.et_srch);
        // Sets the cancel flag so the running balance loop stops; onRfrshRslt reloads and restarts
        // it when the add screen returns.
        addCustomer.setOnClickListener(v -> {
            Intent i = new Intent(this, AddCustomerActivity.class);
            onRfrshRslt.launch(i);
            canselAsync=true;
        });

        // The adapter is only constructed here; callers open and close it around their queries.
        db = new DBAdapter(this);
        initAppbar();
        rc = findViewById(R.id.rcm);
        rc.setLayoutManager(new LinearLayoutManager(this));
        // Item animations are off, so the frequent range refreshes from the balance loop redraw
        // rows without animating them.
        rc.setItemAnimator(null);
        initSrch();
        AppBarLayout ab = findViewById(R.id.materialup_appbar);


        // Offset 0 means the app bar is fully expanded. The button shrinks to its icon there and
        // extends to show its label once the bar starts collapsing.
        ab.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                addCustomer.shrink();
            } else {
                addCustomer.extend();
            }
        });
    }


    /**
     * Fills the type spinner from showTypes. Each change of selection re-runs the filter on the
     * loaded list rather than querying the database again.
     */
    private void initSpContactTypes() {

        spn_contact_types = findViewById(R.id.spn_contact_types);
        spn_contact_types.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, showTypes));
        spn_contact_types.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                srchInRc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Drawer menu actions. Returning false leaves the tapped item unmarked as selected.
     */
    private void initDrawer() {
        navigation = findViewById(R.id.navigation);
        navigation.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_birthday:
                    startActivity(new Intent(AllCustomersActivity.this, BirthdayActivity.class));
                    break;
                case R.id.nav_excelExport:
                    onExcelClick(null);
                    break;
                case R.id.nav_excelImport:
                    onImportClick();
                    break;
                case R.id.nav_printPrds:
                    // Printing passes a null document Uri with isExcel false, so the option dialog
                    // keeps its printer choices.
                    if (!Extra.isExpire(this, true, this))
                        showOptExportDlg(null,false);
                    else
                        Toast.makeText(this, "اندروید 4.4 به بالا لازم است", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.nav_usersOnMap:
                    Intent mintent = new Intent(AllCustomersActivity.this, CustomersOnMapActivity.class);
                    mintent.putExtra("showMode", true);
                    startActivity(mintent);
                    break;
            }
            return false;
        });
        findViewById(R.id.ic_drawer).
                setOnClickListener(v -> {
                    DrawerLayout dl = findViewById(R.id.drawerl);
                    // The drawer slides in from the end side.
                    dl.openDrawer(Gravity.END);
                });
    }

    /**
     * The sort dialog preselects the stored order index. Choosing an entry saves it and reloads
     * from the database, because ordering is done by the query. The balance checkbox mirrors its
     * Setting value and also reloads, which starts or skips the balance loop.
     */
    private void initAppbar() {
        findViewById(R.id.orderby).setOnClickListener(v -> {
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("مرتب سازی")
                    .content("طرف حساب ها بر چه اساسی مرتب شوند؟")
                    .items(R.array.orderCustomerBy)
                    .itemsCallbackSingleChoice(setting.getOrderCustomer(), (dialog, view, which, text) -> {
                        setting.setOrderCustomer(which);
                        initRc(false);
                        return true;
                    })
                    .show()
                    .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });
        chkShowBedehkari.setChecked(setting.getShowBedehkary());
        chkShowBedehkari.setOnCheckedChangeListener((compoundButton, b) -> {
            setting.setShowBedehkary(b);
            initRc(false);
        });


    }

    /**
     * Each call resets the search and redraws the shortcut slots. With isFrst true it stops there.
     * Otherwise it queries the customers of the selected type in the stored order, replaces the
     * adapter and starts the balance loop when that option is on.
     */
    public void initRc(boolean isFrst) {
        Log.d("e", "initRc");
        // Clearing the box fires the TextWatcher, so srchInRc runs against the previous adapter if
        // one exists.
        et_srch.setText("");
        db.open();
        initFavCustomer();
        db.close();

        if (isFrst)
            return;

        int ctmrType = spn_contact_types.getSelectedItemPosition();
        db.open();
        // The last three arguments select buyers, sellers and visitors. The all position passes
        // true for all three; otherwise only the flag for the selected position is true, so
        // position 1 gives (false, true, false).
        if (ctmrType == t_allPos) {
            //خروجی همه طرف حسابها
            customers = db.findCustomers("", setting.getOrderCustomer(), true, true, true);
        } else {
            customers = db.findCustomers("", setting.getOrderCustomer(),
                    ctmrType==t_buyerPos, ctmrType==t_sellerPos, ctmrType==t_visitorPos);
        }
        // A new adapter is made on each load, so an earlier filter or multi-selection is dropped.
        // The detail launcher is passed in so that row taps come back through onDtlCustomerRslt.
        adapter = new CustomerAdapter(this, customers, isSelectedMode, isMultiSlctMode, onDtlCustomerRslt);
        adapter.setHasStableIds(true);
        if (isMultiSlctMode)
            adapter.setOnSlctdCustomersChanged(this);
        rc.setHasFixedSize(true);
        rc.setAdapter(adapter);
        prg.setVisibility(View.GONE);
        rc.setVisibility(View.VISIBLE);
        chkShowBedehkari.setEnabled(true);
        chkNoResultSHow();

        // The flag is cleared before starting because adding a customer left it set.
        if (setting.getShowBedehkary()){
            canselAsync=false;
            initBedehkarys();
        }
    }

    /**
     * Computes balance text for each loaded customer off the UI thread. The list is copied so
     * later changes to the customers field do not change the indices being walked. The copy holds
     * the same objects the adapter shows, so the sum text written by setBedehkary appears in the
     * rows when they are refreshed.
     */
    private void initBedehkarys() {
        final List<obj_customer> lst = new ArrayList<>(customers);
        // range emits 0..size-1 on a new thread. Because takeWhile comes after observeOn, the
        // per-item work runs on a computation thread. Returning false once canselAsync is set ends
        // the stream early through onComplete, not onError.
        Observable.range(0, lst.size())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .takeWhile(integer -> {
                    Log.d("tesy","yes");

                    if(canselAsync)return false;
                    // The database is reopened if it was closed between items.
                    if(!db.isDbOpen())db.open();
                    obj_customer thisC=lst.get(integer);
                    setBedehkary(thisC);
                    return true;
                })
                .subscribe(new Observer<Integer>() {
                    // perTime is when the rows were last refreshed; perUpdatedpost is the first
                    // index not yet refreshed.
                    long perTime;
                    int perUpdatedpost=0;
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("Mth", "onSubscribe");
                        perTime=System.currentTimeMillis();
                        // The checkbox stays disabled while the loop runs, so it cannot be toggled
                        // into a second, overlapping loop.
                        runOnUiThread(() -> chkShowBedehkari.setEnabled(false));
                    }

                    @Override
                    public void onNext(Integer indx) {
                        Log.d("Mth", "onNext"+indx);
                        // UI refreshes happen at most once per second. Rows from the last
                        // refreshed index up to this one are redrawn, and the bar shows the
                        // percent done: index 150 of 600 gives 150*100/600 = 25.
                        if(System.currentTimeMillis()-perTime>1000L){
                            perTime=System.currentTimeMillis();
                            runOnUiThread(() -> {
                                adapter.notifyItemRangeChanged(perUpdatedpost, indx-perUpdatedpost);
                                perUpdatedpost=indx;
                                prg.setVisibility(View.VISIBLE);
                                prg.setProgress(indx*100/lst.size());
                            });

                        }
                    }

                    // Besides the final refresh that onComplete also does, tells the user that
                    // some balances failed.
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Mth", "onError");
                        runOnUiThread(() -> {
                            adapter.notifyDataSetChanged();
                            prg.setVisibility(View.GONE);
                            prg.setProgress(100);
                            chkShowBedehkari.setEnabled(true);
                            Extra.Snack(AllCustomersActivity.this,chkShowBedehkari,"خطایی در محاسبه بدهکاری برخی طرف حساب های شما رخ داد.");
                        });

                    }

                    // The whole list is redrawn so that rows missed by the throttled refreshes
                    // show their text, and the checkbox is enabled again.
                    @Override
                    public void onComplete() {
                        Log.d("Mth", "onComplete");
                        runOnUiThread(() -> {
                            adapter.notifyDataSetChanged();
                            prg.setVisibility(View.GONE);
                            prg.setProgress(100);
                            chkShowBedehkari.setEnabled(true);
                        });
                    }
                });
    }

    /**
     * Fills the customer's sum text from the first value returned by calculateSellBuy. Zero gets
     * no prefix, a positive value gets one prefix and a negative value another; then come the
     * absolute amount, formatted with df and Extra.seRaghmBandi, and the money unit. For -1500 the
     * second prefix is followed by 1500. getHtmlPrint turns the colon in the prefix into a line
     * break.
     */
    private void setBedehkary(obj_customer thisC) {
        Long[] ls = Rprt_PriodProfitActivity.calculateSellBuy(this, thisC.id);

        thisC.sum =
                (
                        ls[0] == 0 ? "" : (ls[0] > 0 ? "بد:" : "بس:")
                ) +
                        Extra.seRaghmBandi(df.format(
                                Math.abs(ls[0]))
                        ) + setting.getMoneyUnitText();
    }


    /**
     * Builds the adapter filter query from the type tags and the trimmed search text. With sellers
     * selected and " ali " typed it sends "[cusType]:[cntSeller][cnt]:ali"; the all position sends
     * all three tags. Nothing happens before initRc has made an adapter.
     */
    public void srchInRc() {
        String ctmrType = "";
        int ctmrTypeIndx=spn_contact_types.getSelectedItemPosition();
        if (ctmrTypeIndx== t_buyerPos) {
            //خریدار
            ctmrType = "[cntBuyer]";
        } else if (ctmrTypeIndx== t_sellerPos) {
            ctmrType = "[cntSeller]";
        } else if (ctmrTypeIndx==t_visitorPos) {
            ctmrType = "[cntVisitor]";
        } else {
            ctmrType = "[cntBuyer]"
                    + "[cntSeller]"
                    + "[cntVisitor]";
        }
        if (adapter != null)
            adapter.getFilter().filter(
                    "[cusType]:" + ctmrType
                            + "[cnt]:" + et_srch.getText().toString().trim()
            );
    }

    /**
     * Switches between the list and the empty view and updates the count in the title. The fade
     * runs only when the visibility actually changes, so repeated calls while typing don't restart
     * it. The hint text differs between a search with no match and an empty list.
     */
    public void chkNoResultSHow() {
        if (adapter == null) return;
        int visibleItem = (adapter.getItemCount() > 0) ? View.GONE : View.VISIBLE;
        if (visibleItem != incnoresult.getVisibility()) {
            if (visibleItem == View.VISIBLE) {
                //show it
                incnoresult.setVisibility(View.VISIBLE);
                shortcut_part.setVisibility(View.GONE);
                // The shortcuts and the balance checkbox are hidden together with the list, and
                // shown again when results return.
                chkShowBedehkari.setVisibility(View.GONE);
                ViewAnimator
                        .animate(incnoresult)
                        .alpha(0f, 1f)
                        .duration(200)
                        .start();
            } else {
                //disappear
                ViewAnimator
                        .animate(incnoresult)
                        .alpha(1f, 0f)
                        .duration(200)
                        .onStop(() ->
                                incnoresult.setVisibility(View.GONE)
                        )
                        .start();
                shortcut_part.setVisibility(View.VISIBLE);
                chkShowBedehkari.setVisibility(View.VISIBLE);
            }
        }
        if (et_srch.getText().toString().length() > 0)
            txt_nosrch.setText("طرف حساب پیدا نشد.");
        else
            txt_nosrch.setText("برای ثبت طرف حساب جدید، برروی دایره سفید رنگ پایین صفحه کلیک کنید.");
        toolbar_title.setText(("طرف حساب ها" + " (" + adapter.getItemCount()) + ")");
    }

    /**
     * Re-filters on each keystroke; the filtering is done in the adapter on the loaded list,
     * without a database query.
     */
    private void initSrch() {
        et_srch = findViewById(R.id.et_srch);
        et_srch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                srchInRc();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Finishes with a fade instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The first resume loads the list. Later ones, such as returning from a child screen, only
     * redraw the shortcuts and clear the search, and leave list changes to the result launchers.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFrstInitRc) {
            isFrstInitRc = false;
            initRc(false);
        } else
            initRc(true);

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Asks for a file name of 3 to 100 characters, then opens the system create-document picker
     * with that name plus ".xls". The chosen Uri comes back through onDirSlct. Nothing happens
     * when Extra.isExpire returns true.
     */
    public void onExcelClick(View view) {
        if(!Extra.isExpire(this,true,this)) {
            Objects.requireNonNull(new MaterialDialog.Builder(this)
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
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            Intent takeFileIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                            takeFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            takeFileIntent.setType("application/vnd.ms-excel");
                            takeFileIntent.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                            onDirSlct.launch(takeFileIntent);
                        }
                    })
                    .show()
                    .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        }
    }

    /**
     * Shows the column order the sheet must follow, with no header row, then opens the system
     * picker for an Excel file; the result goes to onImportExcelDirSlct.
     */
    public void onImportClick() {
        if (Extra.isExpire(this, true,this))
            return;

        Objects.requireNonNull(//show dialog
                new MaterialDialog.Builder(this)
                        .title("ورودی اکسل")
                        .content("ستونهای فایل ورودی باید به ترتیب شامل موارد و نوع سلول زیر باشند:\n" +
                                "نام طرف حساب(TEXT)\n" +
                                "نام فروشگاه(TEXT)\n" +
                                "نام نمایشی(TEXT)\n" +
                                "کد اشتراک(TEXT)\n" +
                                "بدهکاری(NUMBER)\n" +
                                "بستانکاری(NUMBER)\n" +
                                "تلفن(TEXT)\n" +
                                "آدرس(TEXT)\n" +
                                "\n\n* تمامی موارد بجز آدرس باید در جدول باشند و جدول بدون سرتیتر (header) باشد.")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveColor(getResources().getColor(R.color.colorPrimary))
                        .negativeColor(getResources().getColor(R.color.colorPrimary))
                        .positiveText("انتخاب فایل")
                        .negativeText("بستن")
                        .onPositive((dialog, which) -> {
                            Intent takeFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            takeFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            takeFileIntent.setType("application/vnd.ms-excel");
                            onImportExcelDirSlct.launch(takeFileIntent);
                        })
                        .show()
                        .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }


    /**
     * Parses the first sheet of the chosen .xls (HSSF format) into new customers, one per row, and
     * shows them in a multi-choice dialog from which all or some are inserted. Any exception, from
     * opening the stream to converting a cell, is caught and its stack trace is shown in a dialog.
     */
    private void importExcelFile(ActivityResult
                                         result) {
        try {
            //get path
            Uri uri = result.getData().getData();
            InputStream myInput = getContentResolver().openInputStream(uri);
            // Create a workbook from the stream and iterate the rows of its first sheet
            Iterator<Row> rowIter = new HSSFWorkbook(myInput).getSheetAt(0).iterator();
            // A local list that shadows the customers field; the field changes only when
            // _saveExcelCustomers2Db reloads.
            List<obj_customer> customers = new ArrayList<>();
            while (rowIter.hasNext()) {
                Row row = rowIter.next();
                Iterator<Cell> cellIter = row.cellIterator();
                obj_customer customer = new obj_customer();
                // Each imported customer is marked buyer, seller and visitor, and every text field
                // starts empty so fields the sheet leaves out are non-null.
                customer.isSeller=1;
                customer.isBuyer=1;
                customer.isVisitor=1;
                customer.meliCode="";
                customer.tel1="";
                customer.tel2="";
                customer.adrs1="";
                customer.adrs2="";
                customer.subscriptCode="";
                customer.showName="";
                customer.jobTitle="";
                customer.website="";
                customer.shopName="";
                customer.name="";
                customer.father="";
                customer.accountnumber="";
                customer.birthDate="";
                customer.economicnumbers="";
                customer.fax="";
                customer.loc1="";
                customer.loc2="";
                customer.mail="";
                // A row without cells ends the import; rows below it are not read.
                if (!cellIter.hasNext()) {
                    break;
                }

                // Forcing the string type lets a numeric cell, such as a code typed as a number,
                // be read as text.
                Cell cell = row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellType(Cell.CELL_TYPE_STRING);
                customer.name = cell.getStringCellValue().trim();
                Log.d("excel", "username:" + customer.name);
                // The first six columns are read by column index, so a blank or missing cell keeps
                // its place and reads as empty, or 0 for the amounts.
                cell = row.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellType(Cell.CELL_TYPE_STRING);
                customer.jobTitle = cell.getStringCellValue().trim();

                cell = row.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellType(Cell.CELL_TYPE_STRING);
                customer.showName= cell.getStringCellValue().trim();

                cell = row.getCell(3, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellType(Cell.CELL_TYPE_STRING);
                customer.subscriptCode = cell.getStringCellValue().trim();

                //it must import numeric values as long!
                cell = row.getCell(4, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                // A blank cell reads as 0, and values are rounded to whole numbers, so 12.6
                // becomes 13.
                cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                long bdkari = Math.round(cell.getNumericCellValue());
                cell = row.getCell(5, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellType(Cell.CELL_TYPE_NUMERIC);
                long bstankari = Math.round(cell.getNumericCellValue());

                // Opening balance as text. Debt is stored negative and wins over credit, which is
                // stored positive. Debt 250 with credit 100 gives "-250", debt 0 with credit 300
                // gives "300", and both 0 give "0".
                customer.frst_cash = (
                        (bdkari == 0 && bstankari == 0) ? "0" : bdkari != 0 ? "-" + bdkari : bstankari + ""
                ) + "";

                // Phone and address may be absent. getCell without a policy returns null for a
                // missing cell, and the empty default stays.
                cell = row.getCell(6);
                if (cell != null) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    customer.tel1 = cell.getStringCellValue().trim();
                }
                cell = row.getCell(7);
                if (cell != null) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    customer.adrs1 = cell.getStringCellValue().trim();
                }

                customers.add(customer);
            }
            myInput.close();


            // Each preview entry shows the first four text columns and the opening balance on
            // separate lines. Entries are in list order, so a ticked index maps straight back to a
            // parsed customer.
            List<String> values = new ArrayList<>();
            for (obj_customer cstmr : customers) {
                values.add(cstmr.name
                        + "\n "
                        + cstmr.jobTitle
                        + "\n"
                        + cstmr.showName
                        + "\n"
                        + cstmr.subscriptCode
                        + "\n" +
                        "بد/بس:" + cstmr.frst_cash);
            }
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .items(values)

                    .itemsGravity(GravityEnum.END)
                    .title("وارد سازی (" + values.size() + ")")
                    .content("می توانید موارد دلخواه را انتخاب یا بروی ذخیره همه کلیک کنید.")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                        // Called with the ticked indices when the positive button is pressed; they
                        // index the local list built above.
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            List<obj_customer> slctdCustomers = new ArrayList<>();
                            for (Integer i : which) {
                                slctdCustomers.add(customers.get(i));
                            }
                            _saveExcelCustomers2Db(slctdCustomers);
                            return false;
                        }
                    })
                    .negativeText("ذخیره همه")
                    .onNegative((dialog, which) -> _saveExcelCustomers2Db(customers))
                    .positiveText("ذخیره انتخاب شده ها")
                    .neutralText("انصراف")
                    .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        } catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(this).content(Log.getStackTraceString(e)).show();
        }
    }

    /**
     * Inserts all rows within one open/close of the database, then reloads so the new customers
     * appear in the list.
     */
    private void _saveExcelCustomers2Db(List<obj_customer> slctdCustomers) {
        db.open();
        for (obj_customer slctdCustomer : slctdCustomers) db.insertCustomer(slctdCustomer);
        db.close();
        initRc(false);
    }

    /**
     * Shows the column options for export. The balance option must be on, because both outputs
     * read the sum text the balance loop fills in; in Excel mode the printer card is hidden. Both
     * paths export the full customers list of the selected type, not the search-filtered rows.
     */
    private void showOptExportDlg(Uri dir,boolean isExcel) {
        if (!chkShowBedehkari.isChecked()) {
            Toast.makeText(AllCustomersActivity.this, "ابتدا تیک نمایش بدهکاری/بستانکاری را فعال نمایید!", Toast.LENGTH_SHORT).show();
            return;
        }
        MaterialDialog dialog=new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_customer_export,true)

                .show();
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        if (isExcel)
            dialog.findViewById(R.id.cardPrinters).setVisibility(View.GONE);
        // The checkboxes are read only on confirm, so the export follows the final ticks.
        dialog.findViewById(R.id.btn_done).setOnClickListener(v -> {
            //check opts
            CheckBox chk_father=dialog.findViewById(R.id.chk_father);
            CheckBox chk_tel=dialog.findViewById(R.id.chk_tel);
            CheckBox chk_adrs=dialog.findViewById(R.id.chk_adrs);
            CheckBox chk_bdehi=dialog.findViewById(R.id.chk_bdehi);
            CheckBox chk_code=dialog.findViewById(R.id.chk_code);
            CheckBox chk_name=dialog.findViewById(R.id.chk_name);

            if (isExcel){
                //excel
               boolean saved= ExcelExport.Report2ExcelCustomer(
                        this,
                        "حسابداری موج",
                        customers,
                        dir,
                        chk_father.isChecked(),
                        chk_tel.isChecked(),
                        chk_adrs.isChecked(),
                        chk_bdehi.isChecked(),
                        chk_code.isChecked(),
                        chk_name.isChecked());
                // On failure the dialog stays open so the user can try again.
                if (saved){
                    dialog.dismiss();
                    Toast.makeText(AllCustomersActivity.this, "ذخیره شد.", Toast.LENGTH_SHORT).show();
                }else
                    Toast.makeText(AllCustomersActivity.this, "خطایی رخ داد!", Toast.LENGTH_SHORT).show();
            }else{
                //print
                try {
                    RadioButton rd_pRongta = dialog.findViewById(R.id.rd_pRongta),
                            rd_pBixolon =  dialog.findViewById(R.id.rd_pBixolon),
                            rd_pNormal = dialog.findViewById(R.id.rd_pNormal),
                            rd_pGprinter =  dialog.findViewById(R.id.rd_pGprinter),
                            rd_pWoosim =  dialog.findViewById(R.id.rd_pWoosim);


                    String htmlStr;

                    // Any choice other than the normal printer means a receipt printer, which
                    // changes sizes in getHtmlPrint.
                    boolean fishPrinter = !rd_pNormal.isChecked();

                    htmlStr = getHtmlPrint(
                            fishPrinter,
                            customers,
                            chk_father.isChecked(),
                            chk_tel.isChecked(),
                            chk_adrs.isChecked(),
                            chk_bdehi.isChecked(),
                            chk_code.isChecked(),
                            chk_name.isChecked());

                    //print
                    if (rd_pNormal.isChecked()) {

                        Extra.NormalPrinter(htmlStr, this, "گزارش طرف حسابها",true);

                    } else {
                        // printer type codes: Rongta 1, Bixolon 2, Gprinter 3, other 4, Woosim 5
                        int pntrType;
                        // When none of the four named printers is ticked, the Urovo type is used.
                        if (rd_pRongta.isChecked())
                            pntrType = KEYS.PT_RONGTA;
                        else if (rd_pBixolon.isChecked())
                            pntrType = KEYS.PT_BIXOLON;
                        else if (rd_pGprinter.isChecked())
                            pntrType = KEYS.PT_GPRINTER;
                        else if (rd_pWoosim.isChecked())
                            pntrType = KEYS.PT_WOOSIM;
                        else
                            pntrType = KEYS.PT_Urovo;

                        Extra.onMobilePrintClick(pntrType, htmlStr, this);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The error dialog is skipped when the activity is finishing, since a dialog
                    // needs a live window.
                    if (!isFinishing()) {
                        Objects.requireNonNull(new MaterialDialog.Builder(this)
                                .title("خطایی رخ داد")
                                .content(ex.getMessage())
                                .positiveText("بستن")
                                .show()
                                .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                    }
                }
            }

        });


    }

    /**
     * Builds the HTML report by putting one table row per customer into the customer_lst_temp.html
     * asset and replacing its ** placeholders. Columns the user unticked are hidden rather than
     * removed: each cell's id attribute is replaced by a display:none style, so every row keeps
     * the same number of cells.
     */
    private String getHtmlPrint(
            boolean fishPrinter,
            List<obj_customer> customers,
            boolean father,
            boolean tel,
            boolean adrs,
            boolean bdehi,
            boolean code,
            boolean name
    ) throws Exception {
        String moenyUnitTxt = setting.getMoneyUnitText();
        StringBuilder factorRows = new StringBuilder();
        int indx=0;
        for (obj_customer customer : customers) {
            indx++;
            // Cell order per row: address, phone, balance, father, code, name, display name, then
            // the 1-based row number. A second address or phone is added after " - " only when it
            // is not blank. An empty sum, meaning no balance was computed, prints a notice
            // instead, and otherwise the colon after the prefix becomes a line break.
            factorRows.append("<tr class=\"rows align=\"center\" \">" +
                    "<td  id=\"AdrsCol\" class=\"rows\">").append(customer.adrs1)
                    .append((customer.adrs2.trim().length() > 0) ? " - " + customer.adrs2 :"")
                    .append("</td>" +
                    "<td  id=\"TelCol\" class=\"rows\">").append(customer.tel1)
                    .append((customer.tel2.trim().length() > 0) ? " - " + customer.tel2 :"")
                    .append("</td>" +
                            "<td id=\"bedBesCol\" class=\"rows\">")
                    .append((customer.sum.trim().length() == 0) ? "قبل از گرفتن خروجی تیک مشاهده بدهکاری را فعال نمایید" : customer.sum.replace(":", "</br>"))
                    .append("</td>" +
                            "<td id=\"fatherCol\" class=\"rows\">").append(customer.father)
                    .append("</td>" +
                    "<td id=\"codeCol\" class=\"rows\">").append(customer.subscriptCode)
                    .append("</td>" +
                    "<td id=\"nameCol\" class=\"rows\">").append(customer.name)
                    .append("</td>" +
                    "<td class=\"rows\">").append(customer.showName)
                    .append("</td>" +
                            "<td class=\"rows\">").append(indx)
                    .append("</td>" +
                    "</tr>");
        }

        try {
            // A failure to create the pictures folder is ignored; the report is built either way.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        }catch (Exception e){}


        // Receipt printers get a 4px border, a fixed 40px font and a 40% logo; normal printing
        // uses 1px, the stored print size and 15%. replaceAll treats its first argument as a
        // regex, and these id strings contain no special characters, so they match literally.
        return Extra.readFromAssets(this,"customer_lst_temp.html")
                .replace("**factorImage**","file://"+ShareReportActivity.logo4PrinPath)
                .replace("**shopName**",setting.getShopName())
                .replace("**factorRows**", factorRows.toString())
                .replace("**factorBothDesc**", "واحد قیمتها به " + moenyUnitTxt + " می باشد.")
                .replaceAll("id=\"AdrsCol\"", adrs?"":"style=\"display:none\"")
                .replaceAll("id=\"TelCol\"", tel?"":"style=\"display:none\"")
                .replaceAll("id=\"bedBesCol\"", bdehi?"":"style=\"display:none\"")
                .replaceAll("id=\"fatherCol\"", father?"":"style=\"display:none\"")
                .replaceAll("id=\"codeCol\"", code?"":"style=\"display:none\"")
                .replaceAll("id=\"nameCol\"", name?"":"style=\"display:none\"")

                .replace("**BORDERSIZE**", fishPrinter ? "4px" : "1px")
                .replace("**FontSize**",
                        fishPrinter ? "40px" : setting.getPrintSize() + "px"
                )
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", fishPrinter ? "40%" : "15%");
    }

    /**
     * Clears the box only when it holds text, which avoids a needless filter pass.
     */
    public void emptySrchBar(View view) {
        if (et_srch.getText().toString().length() > 0)
            et_srch.setText("");
    }


    /*..............................................init Shortcut.................................................*/
    private void initFavCustomer() {
        //first you must init shortcuts
        View ll_short1 = findViewById(R.id.ll_short1);
        // The tags CUSTOMER_1 to CUSTOMER_4 are the Setting keys under which each slot's shortcut
        // is saved and cleared.
        ll_short1.setTag("CUSTOMER_1");
        View ll_short2 = findViewById(R.id.ll_short2);
        ll_short2.setTag("CUSTOMER_2");
        View ll_short3 = findViewById(R.id.ll_short3);
        ll_short3.setTag("CUSTOMER_3");
        View ll_short4 = findViewById(R.id.ll_short4);
        ll_short4.setTag("CUSTOMER_4");

        ((AppCompatImageView) ll_short1.findViewById(R.id.img_short_bg))
                .setSupportBackgroundTintList(ColorStateList
                        .valueOf(getResources().getColor(R.color.iconPurple)));
        ((AppCompatImageView) ll_short2.findViewById(R.id.img_short_bg))
                .setSupportBackgroundTintList(ColorStateList
                        .valueOf(getResources().getColor(R.color.iconBlue)));
        ((AppCompatImageView) ll_short3.findViewById(R.id.img_short_bg))
                .setSupportBackgroundTintList(ColorStateList
                        .valueOf(getResources().getColor(R.color.iconPurple)));
        ((AppCompatImageView) ll_short4.findViewById(R.id.img_short_bg))
                .setSupportBackgroundTintList(ColorStateList
                        .valueOf(getResources().getColor(R.color.iconBlue)));

        ((AppCompatImageView) ll_short1.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(R.color.white));
        ((AppCompatImageView) ll_short2.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(R.color.white));
        ((AppCompatImageView) ll_short3.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(R.color.white));
        ((AppCompatImageView) ll_short4.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(R.color.white));


        //init shortcuts
        Type tp = new TypeToken<List<Long>>() {
        }.getType();
        // Favourite ids are stored as a JSON list of numbers. The first four fill the slots in
        // order, and slots past the end of the list are left as they are. A null or empty list
        // leaves every slot unchanged.
        List<Long> favCstmrs = new Gson().fromJson(setting.getFavCustomers(), tp);

        if (favCstmrs != null && !favCstmrs.isEmpty()) {
            //get first Id
            initShortCut("spsfcCustomer" + ":" + favCstmrs.get(0), ll_short1, false);
            //get second Id
            if (favCstmrs.size() >= 2)
                initShortCut("spsfcCustomer" + ":" + favCstmrs.get(1), ll_short2, false);
            //get third Id
            if (favCstmrs.size() >= 3)
                initShortCut("spsfcCustomer" + ":" + favCstmrs.get(2), ll_short3, false);
            //get 4th Id
            if (favCstmrs.size() >= 4)
                initShortCut("spsfcCustomer" + ":" + favCstmrs.get(3), ll_short4, false);

        }

    }

    /**
     * Draws one slot from its shortcut string. "-1" is an empty slot that shows the add icon,
     * opens the picker on click and has no long-click action. "spsfcCustomer:<id>" shows that
     * customer through ShortcutObject and enables the long-click dialog. If the id no longer
     * exists, the slot is reset to "-1" in Setting and redrawn. Any other string leaves the slot
     * untouched.
     */
    private void initShortCut(String shortcut, View ll_shortView, boolean Animation) {
        TextView txt_short = ((TextView) ll_shortView.findViewById(R.id.txt_short));
        // The selected state lets the label scroll as a marquee if the layout enables one.
        txt_short.setSelected(true);
        ImageView img_short = ll_shortView.findViewById(R.id.img_short);
        ImageView img_customer = ll_shortView.findViewById(R.id.img_customer);

        if (shortcut.equals("-1")) {
            txt_short.setText("انتخاب ");

            // With animation, the icon zooms out, switches to the add icon when that step stops,
            // then zooms back in.
            if (Animation)
                ViewAnimator
                        .animate(img_short)
                        .zoomOut()
                        .duration(200)
                        .onStop(() -> {
                            img_customer.setVisibility(View.GONE);
                            img_short.setImageResource(R.drawable.ic_add_shortcut);
                        })
                        .thenAnimate(img_short)
                        .zoomIn()
                        .duration(300)
                        .start();
            else
                img_short.setImageResource(R.drawable.ic_add_shortcut);
            ll_shortView.setOnClickListener(this);
            ll_shortView.setOnLongClickListener(null);
        } else {
            if (shortcut.startsWith("spsfcCustomer") && shortcut.contains(":")) {
                // The part after the colon is the id, so "spsfcCustomer:42" gives 42.
                int cstmr4Id = Integer.parseInt(shortcut.split(":")[1].trim());
                //check is it true value
                db.open();
                obj_customer customer = db.getCustomer(cstmr4Id);
                if (customer == null) {
                    setting.setCustomerShortCut(ll_shortView.getTag().toString(), "-1");
                    initShortCut("-1", ll_shortView, true);
                } else {
                    new ShortcutObject(
                            shortcut,
                            ll_shortView,
                            img_short,
                            img_customer,
                            txt_short,
                            true,
                            Animation,
                            isSelectedMode,
                            true);
                    ll_shortView.setOnLongClickListener(this);
                }
            }
        }
    }

    /**
     * A click on an empty slot opens this same screen as a single-customer picker with its
     * shortcuts hidden, and remembers the slot for onCustomer4ShortcutRslt. While this screen is
     * itself a picker, slots cannot be changed, and a snackbar says where to do it.
     */
    @Override
    public void onClick(View view) {
        if (!isSelectedMode) {
            //new customer
            Intent i = new Intent(AllCustomersActivity.this, AllCustomersActivity.class);
            i.putExtra("getcustomer", true);
            i.putExtra("nofavcustomer", true);
            onCustomer4ShortcutRslt.launch(i);
            shrtcutClicked = view;
        } else
            Snackbar.make(view, "برای انتخاب طرف حساب های خاص خود از بخش طرف حساب ها اقدام نمایید", Snackbar.LENGTH_LONG).show();


    }

    /**
     * Offers to replace or remove a filled slot. Replace reuses onClick to pick another customer;
     * remove stores "-1" under the slot's tag and animates the slot back to empty.
     */
    @Override
    public boolean onLongClick(final View view) {
        if (!isSelectedMode) {
            //customer want update or remove
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("ویرایش")
                    .content("قصد ویرایش یا حذف طرف حساب از لیست نشاندارها را دارید؟")
                    .positiveText("تعویض")
                    .neutralText("حذف")
                    .negativeText("بیخیال")
                    .onPositive((dialog, which) ->
                            onClick(view))
                    .onNeutral((dialog, which) -> {
                        //remove it
                        setting.setCustomerShortCut(view.getTag().toString(), "-1");
                        initShortCut("-1", view, true);
                    })
                    .show()
                    .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        } else
            Snackbar.make(view, "برای تغییر یا حذف طرف حساب خاص خود از بخش طرف حساب ها اقدام نمایید", Snackbar.LENGTH_LONG).show();
        return false;
    }

    /**
     * Stops the balance loop so it does not keep working for a closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        canselAsync=true;
    }


    /**
     * Returns the adapter's selected customers as a parcelable list under "customers" and finishes
     * with RESULT_OK; only the confirm button triggers this.
     */
    public void onDone(View view) {
        if(view.getId()==btn_done.getId()){
            Intent i = new Intent();
            i.putParcelableArrayListExtra("customers", new ArrayList<>(adapter.LstSlcted));
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }

    /**
     * Called by CustomerAdapter in multi-select mode; keeps the count on the confirm label in step
     * with the selection.
     */
    @Override
    public void onChangeSlctdUsers(int newCount) {
        btn_done.setText("تایید("+newCount+")");
    }

    /**
     * Opens the help page for managing customers.
     */
    public void onDoc(View view) {
        new Docs().openDoc(Docs.Urls.ManageCustomer, this);
    }
}
