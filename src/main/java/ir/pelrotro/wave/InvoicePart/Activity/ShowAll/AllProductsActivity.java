/*
 * Lists stored products grouped by category in an expandable RecyclerView, with search, barcode
 * search, multi-selection for moving or deleting products, a shopping basket that becomes an
 * invoice, bulk price changes, stock value analysis, a low-stock list, Excel import and export,
 * and printing. onResume calls rfrsh, which reloads categories with their products from DBAdapter,
 * builds or filters the ProductAdapter and starts initInventory. initInventory is a background
 * pass that fills each product's SumInventory and redraws the list as it goes. The canselAsync
 * flag is shared between that pass and each action that opens another activity, so the pass stops
 * early and the next rfrsh restarts it. When launched with the getprd_srvc or getonlyproduct
 * extras, the screen acts as a picker: the basket is hidden and, in multi-select mode, the chosen
 * products are returned as the activity result.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddPrdCatActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddProductActivity;
import ir.pelrotro.wave.compose.activity.ShareReportActivity;
import ir.pelrotro.wave.InvoicePart.InvoicePicker;
import ir.pelrotro.wave.InvoicePart.obj_adapter.ProductAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;
import ir.pelrotro.wave.compose.component.core.dialog.Docs;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

@Deprecated
public class AllProductsActivity extends AppCompatActivity implements ProductAdapter.slctdChanged {
    private ProductAdapter adapter;
    /**
     * Picker flags read from the launch intent in onCreate. When either of the first two is set,
     * the basket is hidden and the adapter is built in picking mode. isSelectedPrdOnlyMode is also
     * passed to the category queries in rfrsh and showOptExportDlg.
     */
    boolean isSelectedPrdSrvcMode = false, isSelectedPrdOnlyMode = false, isMultiSlctPicker = false;
    /**
     * Set to true when this screen starts another activity. initInventory checks it before each
     * product and ends its pass, and rfrsh sets it back to false before starting a new pass.
     */
    private boolean canselAsync = false;
    /**
     * Basket change callback handed to the adapter; in picker modes initBasket never assigns it,
     * so the adapter receives null there.
     */
    private ProductAdapter.ChangeBasket changeBasket;
    View ll_group, incnoresult, dltGr, rl_hlp, chngGr;
    private ProgressBar prg;
    /**
     * Categories with their products as last loaded by rfrsh. The same list object is cleared and
     * refilled in place, so the adapter that was given it sees each reload.
     */
    List<obj_product_cat> product_cats;

    MenuItem itm_shwMode;
    private ExtendedFloatingActionButton fab_basket, fab_slct_done;

    private EditText et_srch;
    RecyclerView rc;
    private TextView sumSlctds;
    View fab_slct;
    RecyclerViewExpandableItemManager expMgr;
    private NavigationView navigation;
    MaterialDialog basketDialog;
    /**
     * Basket store. Each key has at least four parts separated by underscores, and the third and
     * fourth are shown in the basket dialog. Each value is a whole-number count that
     * _rfrshBasketButton sums.
     */
    SharedPreferences shp_basket;
    Setting setting;
    DBAdapter db;
/**
 * Inserts each imported product in list order inside one open and close of the database, then
 * reloads the list so the new products appear; an empty list only reloads.
 */
@SuppressWarnings("all")
    private void _saveExcelPrds2Db(List<obj_product> slctdPrds) {
        db.open();
        for(obj_product prd:slctdPrds) {
            db.insertProduct(prd);
        }
        db.close();
        rfrsh();
    }

/**
 * Wires the navigation drawer items to their actions; the listener returns false so no item stays
 * checked. Printing first asks Extra.isExpire and skips the dialog when it reports true. Excel
 * export passes a null view, which onExcelClick does not read.
 */
@SuppressWarnings("all")
    private void initDrawer() {
        navigation = findViewById(R.id.navigation);
        itm_shwMode = navigation.getMenu().findItem(R.id.nav_showPrdType);
        navigation.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_showPrdType:
                    ChangeShowModeClick();
                    break;
                case R.id.nav_showPrdsort:
                    ChangeSortModeClick();
                    break;
                case R.id.nav_incPrice:
                    changeGrPrdsPrice();
                    break;

                case R.id.nav_excelExport:
                    onExcelClick(null);
                    break;
                case R.id.nav_excelImport:
                    onImportClick();
                    break;
                case R.id.nav_printPrds:
                    if (!Extra.isExpire(this, true, this))
                        showOptExportDlg(null, false);
                    break;
                case R.id.nav_arzeshM:
                    showArzeshAnbar();
                    break;
                case R.id.nav_moujudy:
                    initLessInventory();
                    break;
            }
            return false;
        });
        findViewById(R.id.ic_drawer).setOnClickListener(view1 -> ((DrawerLayout) findViewById(R.id.drawerl)).openDrawer(GravityCompat.END));
        // nextInt(100) returns 50 about once in a hundred launches; only then is the drawer opened
        // on its own, by simulating a tap on its button.
        if (new Random().nextInt(100) == 50)
            findViewById(R.id.ic_drawer).performClick();
    }

    ImageView addProduct;

/**
 * Binds views, sets up the drawer and search, reads the picker extras and wires the move and
 * delete buttons of the selection bar. The list itself is not filled here: adapter stays null
 * until onResume calls rfrsh, and the selection handlers below read adapter when tapped.
 */
@SuppressWarnings("all")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_products);
        setting = new Setting(this);
        initDrawer();
        addProduct = findViewById(R.id.addProduct);
        prg = findViewById(R.id.prg);
        et_srch = findViewById(R.id.et_srch);
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        ll_group = findViewById(R.id.ll_group);
        sumSlctds = findViewById(R.id.sumSlctds);
        chngGr = findViewById(R.id.chngGr);
        dltGr = findViewById(R.id.dltGr);
        fab_slct = findViewById(R.id.btn_multi_slct);
        fab_slct_done = findViewById(R.id.fab_slct_done);

        // Clears the search first so the list is unfiltered on return, and sets canselAsync so the
        // running inventory pass stops while the add screen is open.
        addProduct.setOnClickListener(view1 -> {
            if (et_srch != null)
                et_srch.setText("");
            startActivity(new Intent(this, AddProductActivity.class));
            canselAsync = true;
        });


        db = new DBAdapter(this);
        rc = findViewById(R.id.rcm);
        rc.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the many change notifications from the inventory pass redraw rows
        // without animation.
        rc.setItemAnimator(null);
        product_cats = new ArrayList<>();

        initSrch();

        // Either extra switches to picker mode. getBoolean returns false for an absent key, so
        // launching with only getonlyproduct leaves isSelectedPrdSrvcMode false. Multi-select
        // applies only when multi_slct_mode is present and true; then the selection toggle is
        // hidden and the done button shown instead.
        if (getIntent().hasExtra("getprd_srvc") || getIntent().hasExtra("getonlyproduct")) {
            findViewById(R.id.txtSlctPrd).setVisibility(View.VISIBLE);
            this.isSelectedPrdSrvcMode = getIntent().getExtras().getBoolean("getprd_srvc");
            this.isSelectedPrdOnlyMode = getIntent().getExtras().getBoolean("getonlyproduct");
            this.isMultiSlctPicker = getIntent().hasExtra("multi_slct_mode") && getIntent().getExtras().getBoolean("multi_slct_mode");

            if (this.isMultiSlctPicker) {
                fab_slct.setVisibility(View.GONE);
                fab_slct_done.show();
            }

        } else {
            this.isSelectedPrdSrvcMode = false;
            this.isSelectedPrdOnlyMode = false;
        }
        rl_hlp = findViewById(R.id.rl_hlp);
        TextView txt_hlp = rl_hlp.findViewById(R.id.hlp_txt);
        txt_hlp.setText(getResources().getString(R.string.hlp_mngPrdCats));

        // Moves the selected products to one category picked from a single-choice list. It does
        // nothing when selection mode is off, and shows a snackbar when nothing is selected.
        chngGr.setOnClickListener(view1 -> {
            if (adapter.slctdLst.size() > 0) {
                if (adapter.isSlctdModeEnable()) {
                    db.open();
                    List<obj_product_cat> grs = db.getAllCats();
                    db.close();
                    basketDialog = new MaterialDialog.Builder(this)
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .content("محصولات انتخاب شده به دسته زیر منتقل شوند:")
                            .items(grs)
                            .itemsGravity(GravityEnum.END)
                            .neutralColor(Color.RED)
                            .positiveText("شروع انتقال")
                            .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> false)
                            .onPositive((dialog, action) -> {
                                // If no item is picked, getSelectedIndex is -1 and nothing is moved.
                                if (dialog.getSelectedIndex() < 0)
                                    return;
                                // lst is the same list object as adapter.slctdLst, so removing the
                                // head each round both saves one product and shrinks the loop
                                // condition. With three selected products the loop runs three
                                // times and ends with an empty selection.
                                int slctdGrId = grs.get(dialog.getSelectedIndex()).pcat_id;
                                List<obj_product> lst = adapter.slctdLst;
                                db.open();
                                while (adapter.slctdLst.size() > 0) {
                                    obj_product prd = lst.get(0);
                                    prd.pcat_id = slctdGrId;
                                    db.updateProduct(prd, prd.id);
                                    lst.remove(0);
                                }
                                db.close();
                                // Selection mode is left only after the list is empty; rfrsh then
                                // reloads the categories so the moved products show under their
                                // new group.
                                adapter.toggleSlctdMode();
                                rfrsh();
                            })
                            .neutralText("بستن")
                            .show();
                    Objects.requireNonNull(basketDialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                }


            } else
                Extra.Snack(this, view1, "موردی انتخاب نشده").show();
        });
        // Deletes the selected products after confirmation, using the same drain-from-the-head
        // loop as the move action. The dialog text warns that the products' stock entries are
        // removed too, while invoices stay unchanged.
        dltGr.setOnClickListener(view1 -> {
            if (adapter.slctdLst.size() > 0) {
                if (adapter.isSlctdModeEnable()) {
                    Objects.requireNonNull(new MaterialDialog.Builder(this)
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .title("حذف انتخاب شده ها")
                            .content("محصولات انتخاب شده حذف شوند؟\n" +
                                    "نکته: با حذف هر کالا ورودی/ خروجی های ثبت شده مربوط به آن نیز حذف می شوند اما در فاکتورها تغییری ایجاد نمی شود.")
                            .positiveColor(Color.RED)
                            .positiveText("بله")
                            .negativeText("نه")
                            .onPositive((dialog, action) -> {
                                List<obj_product> lst = adapter.slctdLst;
                                db.open();
                                while (adapter.slctdLst.size() > 0) {
                                    obj_product prd = lst.get(0);
                                    // deleteProduct receives this activity as well as the id, and
                                    // runs while the connection opened above is still open.
                                    db.deleteProduct(this, prd.id);
                                    lst.remove(0);

                                }
                                db.close();
                                adapter.toggleSlctdMode();
                                rfrsh();
                            })
                            .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                }
            } else
                Extra.Snack(this, view1, "موردی انتخاب نشده").show();
        });
    }

    TextView txt_nosrch;

    /**
     * Called only from rfrsh when a new adapter is made, and before that adapter is constructed,
     * so changeBasket already exists when it is passed in.
     */
    private void initBasket() {
        fab_basket = findViewById(R.id.fab_basket);
        shp_basket = getSharedPreferences("basket", MODE_PRIVATE);
        //نمایش بسته بودن دکمه ی سبد خرید
        if (isSelectedPrdSrvcMode || isSelectedPrdOnlyMode) {
            fab_basket.hide();
            //تعریف کار های مربوط به سبد خرید و نمایش باز بودن دکمه
        } else {
            // Both add and remove events recount the basket and update the button; the list is not
            // redrawn, because isCleared is false.
            changeBasket = new ProductAdapter.ChangeBasket() {
                @Override
                public void onAdded() {
                    _rfrshBasketButton(false);
                }

                @Override
                public void onMinused() {
                    _rfrshBasketButton(false);
                }
            };
            fab_basket.setOnClickListener(view -> {
                Map<String, ?> m = shp_basket.getAll();
                List<String> lst = new ArrayList<>();
                for (Map.Entry<String, ?> elm : m.entrySet()) {
                    // Builds one line per basket entry from the third and fourth
                    // underscore-separated parts of the key, plus the stored count. For the key
                    // a_b_Tea_kg with value 2, the line reads Tea  (2 kg).
                    lst.add(elm.getKey().split("_")[2] + "  (" + elm.getValue().toString() + " " + elm.getKey().split("_")[3] + ")");
                    Log.d("basket", elm.getKey() + ": " + elm.getValue().toString());
                }
                // autoDismiss is off, so each button path dismisses the dialog itself. With the
                // prompt checkbox ticked, the dialog stays open until InvoicePicker returns an
                // invoice; baskettoInvoice then opens that invoice instead of a new one.
                basketDialog = new MaterialDialog.Builder(this)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .items(lst)
                        .itemsGravity(GravityEnum.END)
                        .neutralColor(Color.RED)
                        .positiveText("تبدیل به فاکتور خرید")
                        .onPositive((dialog, action) -> {
                            // The positive button passes 0 as the invoice kind and the negative
                            // button passes 1, both to InvoicePicker and to baskettoInvoice.
                            if (dialog.isPromptCheckBoxChecked())
                                new InvoicePicker()
                                        .pick(this, 0, invoice -> {
                                            baskettoInvoice(0, invoice);
                                            basketDialog.dismiss();
                                        });
                            else {
                                basketDialog.dismiss();
                                baskettoInvoice(0, null);
                            }
                        })
                        .negativeText("تبدیل به فاکتور فروش")
                        .onNegative((dialog, action) -> {
                            if (dialog.isPromptCheckBoxChecked())
                                new InvoicePicker()
                                        .pick(this, 1,invoice -> {
                                            baskettoInvoice(1, invoice);
                                            basketDialog.dismiss();
                                        });
                            else {
                                basketDialog.dismiss();
                                baskettoInvoice(1, null);
                            }
                        })
                        .neutralText("خالی کردن لیست")
                        .onNeutral((dialog, action) -> {
                            // Emptying the basket removes every key; the button is then hidden
                            // and, through isCleared, the whole list is redrawn.
                            shp_basket.edit().clear().apply();
                            _rfrshBasketButton(true);
                            basketDialog.dismiss();
                        }).checkBoxPrompt("افزودن به فاکتورهای قبل", false, (buttonView, isChecked) -> {
                            // The checkbox only relabels the two buttons. Its state is read again
                            // when a button is pressed.
                            basketDialog.getActionButton(DialogAction.POSITIVE).setText(isChecked ? "افزودن به فاکتورهای خرید قبل" : "تبدیل به فاکتور خرید");
                            basketDialog.getActionButton(DialogAction.NEGATIVE).setText(isChecked ? "افزودن به فاکتورهای فروش قبل" : "تبدیل به فاکتور فروش");
                        })
                        .autoDismiss(false)
                        .show();
                Objects.requireNonNull(basketDialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            });
            _rfrshBasketButton(false);

        }
    }

    /**
     * Opens the invoice editor with the basket flag set. A null target marks a new invoice;
     * otherwise the given invoice is passed for editing. The basket itself is not cleared here.
     */
    private void baskettoInvoice(int isSellInvoice, obj_invoice targetInvoice) {
        Intent intent = new Intent(this, AddInvoiceActivity.class);
        intent.putExtra("isnew", targetInvoice == null);
        intent.putExtra("factororedit", targetInvoice);
        intent.putExtra("issellfactor", isSellInvoice);
        intent.putExtra("factorfrombasket", true);
        this.startActivity(intent);
    }

    /**
     * Sums the stored counts, hides the button at zero and shows the total in its label; values 2
     * and 3 give 5. Values must be whole-number text, because parseInt reads them. isCleared
     * redraws the whole adapter, so the adapter must exist by then.
     */
    private void _rfrshBasketButton(boolean isCleared) {
        if (fab_basket == null) return;
        int sumCount = 0;
        for (Map.Entry<String, ?> elm : shp_basket.getAll().entrySet()) {
            sumCount += Integer.parseInt(elm.getValue().toString().trim());
        }
        if (sumCount == 0)
            fab_basket.hide();
        else
            fab_basket.show();
        fab_basket.setText("مشاهده سبد (" + sumCount + ")");
        if (isCleared)
            adapter.notifyDataSetChanged();
    }

    /**
     * Computes stock value for one category id, or for all categories when pcat_id is empty, on a
     * new thread, and writes the report into txt_result on the main thread while a progress dialog
     * is shown. Only products with at least one buy and one sell price add to the values, each
     * using its first price. For SumInventory 3, sell 100 and buy 80, the row shows 240 bought,
     * 300 sold and a difference of 60, and 60 is added to the profit total.
     */
    private void calculateArzeshAnbar(String pcat_id, TextView txt_result) {
        DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        MaterialDialog dlg_progress = new MaterialDialog.Builder(this)
                .progress(true, -1)
                .show();
        Observable.<String>create(emitter -> {
            if (!emitter.isDisposed()) {
                db.open();
                List<obj_product> products = db.getAllProducts("", pcat_id, true, true, true);
                db.close();

                double sumSellProfit = 0, sumAnbarBuy = 0, sumAnbarSell = 0, sumInventory = 0;
                String result = "نام/ارزش خرید/ارزش فروش/تفاضل\n\n";
                int i = 0;
                for (obj_product prd : products) {
                    // The values are built as expression text with × and - and evaluated by
                    // Extra.Calculator, so SumInventory and the prices must be text it can parse.
                    if (prd.sell_price.size() > 0 && prd.buy_price.size() > 0) {
                        long sellProdPrice = Math.round(Extra.Calculator(prd.SumInventory + "×" + prd.sell_price.get(0).price_price)),
                                buyProdPrice = Math.round(Extra.Calculator(prd.SumInventory + "×" + prd.buy_price.get(0).price_price));
                        sumSellProfit += Extra.Calculator(prd.SumInventory + "×(" + prd.sell_price.get(0).price_price + "-" + prd.buy_price.get(0).price_price + ")");
                        sumAnbarSell += sellProdPrice;
                        sumAnbarBuy += buyProdPrice;
                        // Rows alternate between two markers by the running index i, which counts
                        // only priced products.
                        result += ((i++ % 2 == 0) ? "\uD83D\uDD38" : "\uD83D\uDD39") + " " + prd.name + " /" + Extra.seRaghmBandi(buyProdPrice + "") + " /" + Extra.seRaghmBandi(sellProdPrice + "") + " /" + Extra.seRaghmBandi((sellProdPrice - buyProdPrice) + "") + "\n";
                    }
                    // The inventory total runs over every product, priced or not. The running sum
                    // is formatted with df, whose symbols are English, before it is joined into
                    // the expression.
                    sumInventory = Extra.Calculator(prd.SumInventory + "+" + df.format(sumInventory));
                }

                // The summary lines are placed before the per-product details gathered in the
                // loop.
                result = "سود فروش کل کالاهای انبار(بر اساس قیمت اول محصولات): " + Extra.seRaghmBandi(df.format(sumSellProfit)) + " " + setting.getMoneyUnitText() +
                        "\nارزش خرید: " + Extra.seRaghmBandi(df.format(sumAnbarBuy)) + " " + setting.getMoneyUnitText() + "\nارزش فروش: " + Extra.seRaghmBandi(df.format(sumAnbarSell)) + " " + setting.getMoneyUnitText() +
                        "\nمجموع موجودی محصولات: " + Extra.seRaghmBandi(df.format(sumInventory)) + "\n!مجموع موجودی محصولات برای کاربرانی که تمامی محصولاتشان یک واحد دارد کاربرد دارد.\n!این محاسبات شامل خدمات نمی شود\n\n\uD83D\uDCC3جزئیات\n\n" + result;
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        dlg_progress.setContent("در حال محاسبه...");
                    }

                    @Override
                    public void onNext(String result) {
                        txt_result.setText(result);
                    }

                    // A failure replaces the result with the stack trace. The progress dialog is
                    // closed on both error and completion.
                    @Override
                    public void onError(Throwable e) {
                        dlg_progress.dismiss();
                        txt_result.setText("خطای زیر رخ داد:\n" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onComplete() {
                        dlg_progress.dismiss();
                    }
                });
    }

    /**
     * نمایش مبلغ انبار
     */
    private void showArzeshAnbar() {
        // Shows a dialog with a category spinner and a button; each press runs
        // calculateArzeshAnbar for the chosen category.
        final MaterialDialog md_alrt = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("تحلیل موجودی انبار")
                .customView(R.layout.alrt_arzesh_anbar, true)
                .show();
        Objects.requireNonNull(md_alrt.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        TextView txt_result = md_alrt.findViewById(R.id.desc);
        Spinner sp_grs = md_alrt.findViewById(R.id.spn_prdCats);
        boolean isFirstItem = true;
        List<obj_product_cat> grs = new ArrayList<>();
        // The listener reads grs when pressed, after it has been filled below. Position 0 is the
        // empty placeholder added next and stands for all categories, passed as an empty id. Any
        // other position maps straight to grs, because both lists share indices.
        md_alrt.findViewById(R.id.btn_done).setOnClickListener(view -> calculateArzeshAnbar(sp_grs.getSelectedItemPosition() > 0 ? grs.get(sp_grs.getSelectedItemPosition()).pcat_id + "" : "", txt_result));
        // The placeholder keeps spinner positions and grs indices aligned. The loop gives it the
        // all-categories label and gives each real category its own icon, using ic_prds when
        // pcat_icon is null.
        grs.add(new obj_product_cat());
        List<TextImageAdapter.Sh_txt_img> items = new ArrayList<>();
        db.open();
        grs.addAll(db.getAllCats());
        db.close();
        for (obj_product_cat model : grs) {
            if (isFirstItem) {
                items.add(new TextImageAdapter.Sh_txt_img("همه دسته ها", R.drawable.ic_prds));
                isFirstItem = false;
            } else
                items.add(new TextImageAdapter.Sh_txt_img(model.pcat_name, getResources().getIdentifier(model.pcat_icon == null ? "ic_prds" : model.pcat_icon, "drawable", getPackageName())));
        }
        sp_grs.setAdapter(new TextImageAdapter(this, items));
        sp_grs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Changing the category clears the previous report, so an old result does not stay
                // under a new category.
                txt_result.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the bulk price dialog. On confirm it makes one call to DBAdapter.updateProductPrice
     * with the value, the percent-or-amount choice, the rd_inPrice choice, the category, the price
     * kind and the rounding, then reloads the list. The category spinner uses the same
     * placeholder-at-0 layout as showArzeshAnbar.
     */
    private void changeGrPrdsPrice() {
        final MaterialDialog md_incPrc = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("تغییر گروهی قیمت")
                .customView(R.layout.alrt_change_gr_prd_price, true)
                .show();
        Objects.requireNonNull(md_incPrc.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        boolean isFirstItem = true;
        List<obj_product_cat> grs = new ArrayList<>();
        grs.add(new obj_product_cat());
        List<TextImageAdapter.Sh_txt_img> items = new ArrayList<>();
        db.open();
        grs.addAll(db.getAllCats());
        db.close();
        for (obj_product_cat model : grs) {
            if (isFirstItem) {
                items.add(new TextImageAdapter.Sh_txt_img("همه دسته ها", R.drawable.ic_prds));
                isFirstItem = false;
            } else
                items.add(new TextImageAdapter.Sh_txt_img(model.pcat_name, getResources().getIdentifier(model.pcat_icon == null ? "ic_prds" : model.pcat_icon, "drawable", getPackageName())));
        }
        Spinner sp_grs = md_incPrc.findViewById(R.id.spn_prdCats), sp_round = md_incPrc.findViewById(R.id.sp_round);
        sp_grs.setAdapter(new TextImageAdapter(this, items));
        TextView txt_exmpl = md_incPrc.findViewById(R.id.round_exmpl);
        sp_round.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The example text for each rounding choice comes from roundPriceExmpl at the same
                // position, so that array needs an entry for each rounding option.
                txt_exmpl.setText(getResources().getStringArray(R.array.roundPriceExmpl)[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        EditText et_value = md_incPrc.findViewById(R.id.et_darsad);
        RadioButton radMeghdar = md_incPrc.findViewById(R.id.rd_meghdar);
        RadioButton rd_sell = md_incPrc.findViewById(R.id.rd_sell),
                rd_buy = md_incPrc.findViewById(R.id.rd_buy),
                rd_sell_buy = md_incPrc.findViewById(R.id.rd_sell_buy),
                rd_darsad = md_incPrc.findViewById(R.id.rd_darsad);

        radMeghdar.setText(setting.getMoneyUnitText());
        md_incPrc.findViewById(R.id.btn_done).setOnClickListener(view -> {
            final RadioButton rd_inPrice = md_incPrc.findViewById(R.id.rd_inPrice);

            String str_value = et_value.getText().toString().trim();
            // An empty value only shows a snackbar and leaves the dialog open.
            if (str_value.length() == 0)
                Extra.Snack(this, view, "مقداری وارد نشده").show();
            else {
                db.open();
                // The category argument is -2 for the placeholder at position 0, otherwise the
                // real pcat_id. The kind is BUY or SELL by the radio buttons, and ALL when neither
                // is checked. The rounding spinner's label text itself is parsed as the integer
                // rounding value.
                db.updateProductPrice(Integer.parseInt(str_value),
                        rd_darsad.isChecked(),
                        rd_inPrice.isChecked(),
                        sp_grs.getSelectedItemPosition() == 0 ? -2 : grs.get(sp_grs.getSelectedItemPosition()).pcat_id,
                        rd_buy.isChecked() ? "BUY" : rd_sell.isChecked() ? "SELL" : "ALL",
                        Integer.parseInt(sp_round.getSelectedItem().toString())
                );
                db.close();
                rfrsh();
                md_incPrc.dismiss();
            }
        });
        // A fixed amount allows up to 30 characters and a percent only 2. Switching to percent
        // also cuts an existing value to its first two characters, so 150 becomes 15.
        radMeghdar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isChecked ? 30 : 2)});
            String str_value = et_value.getText().toString().trim();
            if (!isChecked && str_value.length() > 2)
                et_value.setText(str_value.substring(0, 2));


        });

    }

    /**
     * Stores that the category help has been seen, so rfrsh stops showing it. Then it fades the
     * banner out over 200 ms and removes it from the layout when the fade ends.
     */
    public void onHlpClick(View view) {
        setting.setShowHelp("productCat", false);
        rl_hlp.animate().alpha(0).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                rl_hlp.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        }).start();
    }

    /**
     * Loads all products with their inventories and lists those whose LessInventory is not below
     * their current stock; tapping a name opens that product in AddProductActivity.
     */
    private void initLessInventory() {

        db.open();
        List<obj_product> prds = db.getAllProducts("", "", true, true, true);
        db.close();
        List<String> names = new ArrayList<>();
        // Products that fail the test are removed from prds itself and i is stepped back, so prds
        // and names keep the same order and a tapped index picks the matching product. With stocks
        // 5, 1 and 8 and a limit of 2 for each, only the second stays, at index 0.
        for (int i = 0; i < prds.size(); i++) {
            obj_product prd = prds.get(i);
            // SumInventory is text, so it must parse as a float. A product whose stock equals its
            // limit is kept.
            if (prd.LessInventory < Float.parseFloat(prd.SumInventory)) {
                prds.remove(prd);
                i--;
            } else
                names.add(prd.name + "(" + prd.SumInventory + ")");
        }

        if (names.size() > 0) {
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("بررسی موجودی")
                    .content("موجودی کالاهای زیر از حداقل مقدار معین شده خود کمتر می باشد:")
                    .items(names)
                    .itemsGravity(GravityEnum.END)
                    .itemsCallback((dialog, view, which, text) -> {
                        // canselAsync is set here because this leaves for another activity, as the
                        // other exits do.
                        Intent intent = new Intent(this, AddProductActivity.class);
                        intent.putExtra("prdID", prds.get(which).id);
                        startActivity(intent);
                        canselAsync = true;
                    })
                    .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        } else
            Toast.makeText(this, "موردی یافت نشد!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the grid for the stored show mode, with 1, 2 or 3 columns, and in the grid modes
     * group headers span the full row. It also recomputes hdrs from the current expansion state
     * and updates the drawer icon.
     */
    public void rfrshShowMode() {
        hdrs = getHdrs();
        int pos = setting.getPrdShowMode();
        adapter.ViewType = pos;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, pos == KEYS.SHOW_AS_LIST ? 1 : pos == KEYS.SHOW_AS_GRD2_2 ? 2 : 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int pos = setting.getPrdShowMode();
                // A header is found by exact token match in the comma list. With hdrs 0,4,14,
                // position 4 matches through ,4, and 14 through the ending, while 1 matches none
                // of the four forms, so 14 is not mistaken for 1 or 4. Matching headers span all
                // columns.
                return pos == KEYS.SHOW_AS_LIST ? 1 : hdrs.equals("" + i) || hdrs.startsWith(i + ",") || hdrs.contains("," + i + ",") || hdrs.endsWith("," + i) ? pos == KEYS.SHOW_AS_GRD2_2 ? 2 : 3 : 1;
            }
        });
        rc.setLayoutManager(gridLayoutManager);
        if (pos == KEYS.SHOW_AS_LIST) itm_shwMode.setIcon(R.drawable.ic_gr_list);
        else if (pos == KEYS.SHOW_AS_GRD2_2) itm_shwMode.setIcon(R.drawable.ic_gr_2_2);
        else if (pos == KEYS.SHOW_AS_GRD3_3) itm_shwMode.setIcon(R.drawable.ic_gr_3_3);
    }

    /**
     * Reloads the list, keeping the current adapter when there is one.
     */
    public void rfrsh() {
        rfrsh(false);
    }

    /**
     * اتصال به دیتابیس و ست کردن لیست محصولات
     */
    public void rfrsh(boolean force_newAdapter) {
        // Does nothing until et_srch is bound. It reloads product_cats in place, resets
        // canselAsync and starts a new inventory pass. The first call, or a forced one after a
        // show or sort change, sets up the basket, a new adapter and a new expandable manager
        // wrapping it. Later calls reapply the current search text and redraw.
        if (et_srch != null) {
            String srch = et_srch.getText().toString();
            if (db == null)
                db = new DBAdapter(this);
            if (product_cats == null) {
                product_cats = new ArrayList<>();
            }
            db.open();
            product_cats.clear();
            product_cats.addAll(db.getAllProductsWCats("", false, "", isSelectedPrdOnlyMode, false, true));
            db.close();
            // Reset before the new pass starts, so a flag left set by an earlier exit does not
            // stop the pass at once.
            canselAsync = false;
            initInventory();
            if (adapter == null || force_newAdapter) {
                initBasket();
                adapter = new ProductAdapter(this, product_cats,
                        setting.getPrdShowMode(), isSelectedPrdOnlyMode || isSelectedPrdSrvcMode, isMultiSlctPicker, changeBasket, this);

                adapter.setHasStableIds(true);
                expMgr = new RecyclerViewExpandableItemManager(null);
                // Expanding or collapsing a group shifts the flat positions of all later headers,
                // so hdrs is rebuilt on both events for the span lookup.
                expMgr.setOnGroupCollapseListener((i, b, o) -> hdrs = getHdrs());
                expMgr.setOnGroupExpandListener((i, b, o) -> hdrs = getHdrs());
                rfrshShowMode();
                rc.setAdapter(expMgr.createWrappedAdapter(adapter));
                expMgr.attachRecyclerView(rc);
            } else {
                // An existing adapter is refiltered with the search text, which is not trimmed
                // here, unlike in the TextWatcher.
                adapter.getFilter().filter(srch);
                rfrshShowMode();
                adapter.notifyDataSetChanged();
            }
            chkNoResultSHow();
            // The help banner shows only while its setting is on and there are at least two
            // categories.
            rl_hlp.setVisibility(setting.getShowHelp("productCat") && product_cats.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * محاسبه موجودی محصولات
     */
    private void initInventory() {
        // Walks a copy of the category list on a background thread and stores each product's
        // inventory from getInventoryPrd into its SumInventory. The copy lets rfrsh clear and
        // refill product_cats while a pass is still reading. The products themselves are shared,
        // so the values written here reach the adapter's rows. The observer redraws at most about
        // once a second during the pass and fully at the end.
        List<obj_product_cat> cats = new ArrayList<>(product_cats);
        // The pass uses its own connection so it does not share the activity's db. doFinally
        // closes it whether the pass completes, is stopped or fails.
        DBAdapter invDb = new DBAdapter(this);
        Observable.range(0, cats.size())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .takeWhile(integer -> {
                    Log.d("tesy", "yes");
                    for (obj_product prd : cats.get(integer).products) {
                        if (canselAsync)
                            return false;
                        // This pass uses its own connection, opened before the first query.
                        if (!invDb.isDbOpen())
                            invDb.open();
                        prd.SumInventory = invDb.getInventoryPrd(prd.id);
                    }
                    return true;
                })
                .doFinally(() -> {
                    if (invDb.isDbOpen())
                        invDb.close();
                })
                .subscribe(new Observer<Integer>() {
                    int perUpdatedpost = 0;
                    long perTime;

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("Mth", "onSubscribe");
                        perTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onNext(final Integer integer) {
                        Log.d("Mth", "onNext" + integer);
                        // Updates are throttled: only an item that arrives more than 1000 ms after
                        // the last update touches the UI. For category 5 of 20, the bar shows 25
                        // and, if the last update was at 0, rows 0 to 4 are refreshed.
                        if (System.currentTimeMillis() - perTime > 1000) {
                            perTime = System.currentTimeMillis();
                            runOnUiThread(() -> {
                                adapter.notifyItemRangeChanged(perUpdatedpost, integer - perUpdatedpost);
                                perUpdatedpost = integer;
                                prg.setVisibility(View.VISIBLE);
                                prg.setProgress((integer * 100) / cats.size());
                            });
                        }
                    }

                    // On error the list is redrawn with whatever inventories were set, the bar is
                    // hidden and a snackbar reports that some inventories could not be computed.
                    @Override
                    public void onError(Throwable e) {
                        Log.d("Mth", "onError");
                        runOnUiThread(() -> {
                            adapter.notifyDataSetChanged();
                            prg.setVisibility(View.GONE);
                            prg.setProgress(100);
                            Extra.Snack(AllProductsActivity.this, prg, "خطایی در محاسبه موجودی انبار برخی محصولات رخ داد.").show();
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.d("Mth", "onComplete");
                        runOnUiThread(() -> {
                            adapter.notifyDataSetChanged();
                            prg.setVisibility(View.GONE);
                            prg.setProgress(100);
                        });
                    }
                });

    }

    /**
     * تغییر حالت نمایش
     */
    public void ChangeShowModeClick() {
        // Cycles list, 2×2 grid, 3×3 grid and back to list, then stores the choice, rebuilds the
        // adapter through rfrsh(true) and shows a toast with the mode read back from settings. A
        // stored value outside the three modes is left unchanged.
        int type = setting.getPrdShowMode();
        if (type == KEYS.SHOW_AS_LIST) setting.setPrdShowMode(KEYS.SHOW_AS_GRD2_2);
        else if (type == KEYS.SHOW_AS_GRD2_2) setting.setPrdShowMode(KEYS.SHOW_AS_GRD3_3);
        else if (type == KEYS.SHOW_AS_GRD3_3) setting.setPrdShowMode(KEYS.SHOW_AS_LIST);
        rfrsh(true);
        type = setting.getPrdShowMode();
        Toast.makeText(this, "تغییر حالت به نمایش " + (type == KEYS.SHOW_AS_LIST ? "لیستی" : (type == KEYS.SHOW_AS_GRD2_2 ? "جدول ۲*۲" : "جدول ۳*۳")), Toast.LENGTH_SHORT).show();
    }

    public void ChangeSortModeClick() {
        int type = setting.getPrdOrderMode();
        int idx;
        // Maps the stored sort code to the dialog row: 5823 to 0, 4230 to 1, and any other value
        // to 2. The callback writes the matching code back, so 3269 and unknown codes both
        // preselect the last row.
        idx = (type == 5823 ? 0 : (type == 4230 ? 1 : 2));
        Objects.requireNonNull(new MaterialDialog.Builder(this)
                .title("مرتب سازی کالا/خدمات بر اساس")
                .items("حروف الفبا", "کد محصول", "جدید بودن محصول")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackSingleChoice(idx, (dialog, view, which, text) -> {
                    if (which == 0)
                        setting.setPrdOrderMode(5823);
                    else if (which == 1)
                        setting.setPrdOrderMode(4230);
                    else
                        setting.setPrdOrderMode(3269);
                    // The new order takes effect through a fresh query and a new adapter;
                    // returning true keeps the tapped choice marked.
                    rfrsh(true);
                    return true;
                })
                .positiveText("انتخاب")
                .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Comma list of the flat adapter positions of the group headers; getHdrs rebuilds it and the
     * grid's span lookup reads it.
     */
    String hdrs = "";

    /**
     * تهیه رشته ای از موقعیت گروه ها
     */
    private String getHdrs() {
        // Walks the filtered groups and records each header's flat position, adding one for each
        // child of an expanded group. With groups of 3 and 2 products and only the first expanded,
        // it returns 0,4; with none expanded, it returns 0,1. An empty filtered list gives an
        // empty string; otherwise the trailing comma is cut.
        String hdrs = "";
        int indx = 0;
        for (int i = 0; i < adapter.fltrdLst.size(); i++) {
            hdrs += indx + ",";
            indx++;
            // A collapsed group takes only its header row, so its children are not counted.
            if (expMgr.isGroupExpanded(i)) {
                for (int ii = 0; ii < adapter.fltrdLst.get(i).products.size(); ii++)
                    indx++;
            }
        }
        return hdrs.length() == 0 ? hdrs : hdrs.substring(0, hdrs.length() - 1);
    }

    /**
     * نمایش عدم موجودی محصول
     */
    public void chkNoResultSHow() {
        // Fades the empty-state view out when there are categories and in when there are none, but
        // only when its visibility has to change, so repeated refreshes do not replay the fade.
        // The message depends on whether search text is typed.
        boolean hasResult = product_cats.size() > 0;
        if ((hasResult ? View.GONE : View.VISIBLE) != incnoresult.getVisibility()) {
            if (hasResult)
                ViewAnimator.animate(incnoresult)
                        .alpha(1f, 0f)
                        .duration(200)
                        .onStop(() -> incnoresult.setVisibility(View.GONE))
                        .start();
            else {
                // The view is made visible before fading in, because a gone view would not show
                // the animation.
                incnoresult.setVisibility(View.VISIBLE);
                ViewAnimator.animate(incnoresult)
                        .alpha(0f, 1f)
                        .duration(200)
                        .start();
            }

        }
        if (et_srch.getText().toString().length() > 0)
            txt_nosrch.setText("محصولی پیدا نشد.");
        else
            txt_nosrch.setText("محصولی ثبت نشده!\n" + getResources().getString(R.string.products_frg_desc));
    }

    /**
     * Filters the adapter on every text change with the trimmed text. Typing before rfrsh has
     * built the adapter does not filter anything.
     */
    private void initSrch() {
        et_srch = findViewById(R.id.et_srch);
        et_srch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null && adapter.fltrdLst != null)
                    adapter.getFilter().filter(et_srch.getText().toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    public void emptySrchBar(View v) {
        if (et_srch.getText().toString().length() > 0)
            et_srch.setText("");
    }

    /**
     * Closes the screen with a fade instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Each return to the screen reloads from the database, so changes made in the add or edit
     * screens appear, and a new inventory pass starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        rfrsh();
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Same steps as the add-product button: clear the search, open the category editor and stop
     * the inventory pass.
     */
    public void onAddCatClick(View view) {
        if (et_srch != null)
            et_srch.setText("");
        startActivity(new Intent(AllProductsActivity.this, AddPrdCatActivity.class));
        canselAsync = true;
    }

    /**
     * Asks for a file name of 3 to 100 characters, then opens the system create-document picker
     * for an .xls file with that name. The chosen location arrives in onExportExcelDirSlct. The
     * view argument is not read.
     */
    public void onExcelClick(View view) {
        final MaterialDialog mdNew = new MaterialDialog.Builder(this)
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
                        Intent chooseFile = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                        chooseFile.setType("application/vnd.ms-excel");
                        chooseFile.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                        onExportExcelDirSlct.launch(chooseFile);
                    }
                })
                .show();
        Objects.requireNonNull(mdNew.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /**
     * Unless Extra.isExpire reports true, shows the expected column layout and then the system
     * document picker for an .xls file; the result goes to onImportExcelDirSlct.
     */
    public void onImportClick() {
        if (!Extra.isExpire(this, true, this)) {
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .title("ورودی اکسل")
                    .content("ستونهای فایل ورودی باید به ترتیب شامل موارد و نوع سلول زیر باشند:\n" +
                            "نوع (کالا/خدمت)(TEXT)\n" +
                            "نام محصول(TEXT)\n" +
                            "کد محصول(TEXT)\n" +
                            "واحد کالا(TEXT)\n" +
                            "موجودی(NUMBER)\n" +
                            "قیمت خرید(NUMBER)\n" +
                            "قیمت فروش(NUMBER)\n" +
                            "بارکد(TEXT)\n" +
                            "توضیحات(TEXT)\n" +
                            "\n" +
                            "\n" +
                            "* تمامی موارد باید در جدول باشند و جدول بدون سرتیتر (header) باشد.")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .positiveColor(getResources().getColor(R.color.colorPrimary))
                    .negativeColor(getResources().getColor(R.color.colorPrimary))
                    .positiveText("انتخاب فایل")
                    .negativeText("بستن")
                    .onPositive((dialog, action) -> {
                        Intent chooseFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                        chooseFile.setType("application/vnd.ms-excel");
                        onImportExcelDirSlct.launch(chooseFile);
                    })
                    .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * The result launchers are registered as field initializers, which meets the Activity Result
     * rule that registration happens before the activity starts. A cancelled picker changes
     * nothing; an accepted one opens the export options with the chosen URI in Excel mode.
     */
    ActivityResultLauncher<Intent> onExportExcelDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK)
            showOptExportDlg(result.getData().getData(), true);
    });
    /**
     * An accepted file is parsed at once, on the main thread, by importExcelFile.
     */
    ActivityResultLauncher<Intent> onImportExcelDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK)
            importExcelFile(result);
    });
/**
 * Reads the first sheet of an .xls workbook row by row into new products. Each product has no
 * category (pcat_id -1), one buy and one sell price with zero discount, and its stock in
 * frst_Inventory. The products are then shown in a multi-choice dialog for saving all or some
 * through _saveExcelPrds2Db. Any exception while reading shows its stack trace in a dialog, and
 * nothing is saved.
 */
@SuppressWarnings("all")
    private void importExcelFile(ActivityResult res) {
        try {
            Uri uri = res.getData().getData();
            InputStream ins = getContentResolver().openInputStream(uri);
            HSSFWorkbook workbook = new HSSFWorkbook(ins);//Create Workbook instance holding reference to .xls file
            HSSFSheet HSSFSheet = workbook.getSheetAt(0);//Get first/desired sheet from the workbook
            Iterator<Row> rowIterator = HSSFSheet.iterator();
            List<obj_product> prds = new ArrayList<>();
            while (rowIterator.hasNext()) {
                Row row = rowIterator.next(); //For each row, iterate through all the columns
                obj_product prd = new obj_product();
                Cell cell;
                // The cells are read by column index, so blank cells keep their place and read as
                // empty.
                cell = row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellType(Cell.CELL_TYPE_STRING);

                String type = cell.getStringCellValue().trim();
                // A type cell equal to the fixed service text gives p_type 0; any other text,
                // including a blank cell, gives 1.
                prd.p_type = type.length() > 0 && type.equals("خدمت") ? 0 : 1;

                // The name column decides where input ends: a missing or empty name stops reading,
                // so later rows are ignored even if they have names.
                cell = row.getCell(1);
                if (cell != null) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    prd.name = cell.getStringCellValue();
                    if (prd.name.length() == 0)
                        break;
                } else
                    break;
                cell = row.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellType(Cell.CELL_TYPE_STRING);
                prd.shortcode = cell.getStringCellValue();

                prd.pcat_id = -1;

                cell = row.getCell(3, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                prd.vahed = cell.getStringCellValue();

                // A blank numeric cell reads as 0 in Apache POI, so a missing stock gives 0.0. The
                // stock keeps its double text form, so 5 is stored as 5.0.
                cell = row.getCell(4, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                prd.frst_Inventory = cell.getNumericCellValue() + "";

                prd.buy_price = new ArrayList<>();
                obj_prd_price buyPrc = new obj_prd_price();
                buyPrc.price_type = "BUY";
                buyPrc.price_def_discount = "0";
                cell = row.getCell(5, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                // Prices are cut to int before being stored as text, so 1250.9 becomes 1250, and a
                // blank price becomes 0.
                buyPrc.price_price = ((int) cell.getNumericCellValue()) + "";
                prd.buy_price.add(buyPrc);

                prd.sell_price = new ArrayList<>();
                obj_prd_price sivPrc = new obj_prd_price();
                sivPrc.price_type = "SELL";
                sivPrc.price_def_discount = "0";
                cell = row.getCell(6, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                sivPrc.price_price = ((int) cell.getNumericCellValue()) + "";
                prd.sell_price.add(sivPrc);

                // Barcode and description are optional; when their cells are missing, those fields
                // keep the value a new obj_product starts with.
                cell = row.getCell(7);
                if (cell != null) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    prd.barcode = cell.getStringCellValue();
                }

                cell = row.getCell(8);
                if (cell != null) {
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    prd.desc = cell.getStringCellValue();
                }

                prds.add(prd);
            }
            ins.close();
            List<String> cnttnt = new ArrayList<>();
            for (obj_product prd : prds) {
                // Each dialog line shows the name, the stock with its unit, then the sell and buy
                // prices, in the same order as prds, so a checked index maps back to its product.
                cnttnt.add(prd.name + "\n" + prd.frst_Inventory + " " + prd.vahed + "\n " + prd.sell_price.get(0).price_price + " - " + prd.buy_price.get(0).price_price);
            }

            Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .items(cnttnt)
                    .itemsGravity(GravityEnum.END)
                    .title("واردسازی (" + cnttnt.size() + ")")
                    .content("می توانید موارد دلخواه را انتخاب یا بروی ذخیره همه کلیک کنید.")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // Collects the checked rows by index and saves only those; the
                            // negative button saves every parsed product instead.
                            List<obj_product> slctdPrds = new ArrayList<>();
                            for (int i : which)
                                slctdPrds.add(prds.get(i));
                            _saveExcelPrds2Db(slctdPrds);
                            return false;
                        }
                    })
                    .negativeText("ذخیره همه")
                    .onNegative((dialog, action) -> _saveExcelPrds2Db(prds))
                    .positiveText("ذخیره انتخاب شده ها")
                    .neutralText("انصراف")
                    .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        } catch (Exception ex) {
            ex.printStackTrace();
            new MaterialDialog.Builder(this)
                    .content(Log.getStackTraceString(ex))
                    .show();
        }
    }

    /**
     * تهیه فایل ورودی جهت چاپ اطلاعات محصولات
     */
    private String getHtmlPrint(boolean isMobilePrinter, List<obj_product_cat> grs, boolean printGroup, boolean printMoujudy, boolean printBuy, int buyOteroIndex, boolean printSell, int sellOteroIndex, boolean printCode) throws Exception {
        // Builds the printable HTML: one table row per product across all given groups, numbered
        // from 1 in print order. Sell and buy prices are taken at the chosen price index, or shown
        // as a dash when a product has fewer prices. The rows go into the product_lst_temp.html
        // asset together with the logo path, shop name, money unit note and size settings.
        String temp, unitText = setting.getMoneyUnitText();

        temp = "";
        int totalID = 0;
        for (obj_product_cat model : grs) {
            for (int i = 0, isize = model.products.size(); i < isize; i++) {
                totalID++;
                obj_product prd = model.products.get(i);
                temp += "<tr class=\"rows align=\"center\" \"><td  id=\"sellCol\" class=\"rows\">" + (prd.sell_price.size() > sellOteroIndex ? Extra.seRaghmBandi(prd.sell_price.get(sellOteroIndex).price_price) : "-") +
                        "</td><td  id=\"buyCol\" class=\"rows\">" + (prd.buy_price.size() > buyOteroIndex ? Extra.seRaghmBandi(prd.buy_price.get(buyOteroIndex).price_price) : "-") +
                        "</td>" +
                        "<td id=\"mojudyCol\" class=\"rows\">" + Extra.seRaghmBandi(prd.SumInventory) + prd.vahed +
                        "</td><td id=\"grCol\" class=\"rows\">" + model.pcat_name +
                        "</td><td class=\"rows\">" + prd.name +
                        "</td><td id=\"codeCol\" class=\"rows\">" + (prd.shortcode) +
                        "</td><td class=\"rows\">" + totalID +
                        "</td></tr>";
            }
        }
        try {
            // Creates the public Pictures directory if it is absent; a failure here is ignored and
            // the page is still built.
            File direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!direct.exists())
                //noinspection ResultOfMethodCallIgnored
                direct.mkdirs();
        } catch (Exception ignored) {
        }

        // Columns are hidden by turning their id attribute into a display:none style, while a
        // shown column just loses the id. Mobile printers get fixed sizes of 4px borders, 40px
        // text and a 40% logo; normal printing uses the configured font size, 1px borders and a
        // 15% logo. The margin setting applies to both.
        temp = Extra.readFromAssets(this, "product_lst_temp.html")
                .replace("**factorImage**", "file://" + (ShareReportActivity.logo4PrinPath))
                .replace("**shopName**", setting.getShopName())
                .replace("**factorRows**", temp)
                .replace("**factorBothDesc**", "واحد قیمتها به " + unitText + " می باشد.")
                .replaceAll("id=\"sellCol\"", printSell ? "" : "style=\"display:none\"")
                .replaceAll("id=\"buyCol\"", printBuy ? "" : "style=\"display:none\"")
                .replaceAll("id=\"mojudyCol\"", printMoujudy ? "" : "style=\"display:none\"")
                .replaceAll("id=\"grCol\"", printGroup ? "" : "style=\"display:none\"")
                .replaceAll("id=\"codeCol\"", printCode ? "" : "style=\"display:none\"")
                .replace("**BORDERSIZE**", isMobilePrinter ? "4px" : "1px")
                .replace("**FontSize**", isMobilePrinter ? "40px" : setting.getPrintSize() + "px")
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", isMobilePrinter ? "40%" : "15%");
        return temp;
    }

    /**
     * Shows the export options used by both Excel export and printing. pcats is loaded once, when
     * the dialog opens, and feeds the category picker. On confirm, the products are queried again
     * for the chosen categories and zero-stock option, then either written to excelDirectory or
     * rendered to HTML for the normal printer or a mobile printer. excelDirectory is read only in
     * Excel mode.
     */
    private void showOptExportDlg(Uri excelDirectory, final boolean isExcel) {
        db.open();
        List<obj_product_cat> pcats = db.getAllProductsWCats("", true, "", isSelectedPrdOnlyMode, true, true);
        db.close();
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_product_export, true)
                .show();

        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        Button btn_cat = dialog.findViewById(R.id.btn_cat);
        // The printer choice is hidden in Excel mode, where it is not used.
        if (isExcel)
            dialog.findViewById(R.id.cardPrinters).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_done).setOnClickListener(view -> {
            // The button tag holds comma-joined category ids set by excel_initpcats, or null for
            // all categories, which becomes an empty id string.
            String grIDs = btn_cat.getTag() == null ? "" : btn_cat.getTag().toString();
            boolean cnsdrZeroInv = ((CheckBox) dialog.findViewById(R.id.chk_cntZeroInv)).isChecked();

            CheckBox chk_PrdCode = dialog.findViewById(R.id.chk_PrdCode);
            CheckBox chk_group = dialog.findViewById(R.id.chk_group);
            CheckBox chk_moujudy = dialog.findViewById(R.id.chk_moujudy);
            CheckBox chk_buyPrice = dialog.findViewById(R.id.chk_buyPrice);
            CheckBox chk_sellPrice = dialog.findViewById(R.id.chk_sellPrice);

            Spinner spn_sellPriceNumber = dialog.findViewById(R.id.spn_sellPriceNumber);
            Spinner spn_buyPriceNumber = dialog.findViewById(R.id.spn_buyPriceNumber);

            int sellPriceNumber = spn_sellPriceNumber.getSelectedItemPosition(),
                    buyPriceNumber = spn_buyPriceNumber.getSelectedItemPosition();
            db.open();
            List<obj_product_cat> result = db.getAllProductsWCats("", false, grIDs, isSelectedPrdOnlyMode, true, cnsdrZeroInv);
            db.close();
            if (isExcel) {
                // Success closes the options dialog with a toast; failure keeps it open so the
                // export can be tried again.
                if (ExcelExport.Report2ExcelProducts(this, "حسابداری موج", result, excelDirectory, chk_PrdCode.isChecked(),
                        chk_group.isChecked(), chk_moujudy.isChecked(), chk_buyPrice.isChecked(), buyPriceNumber, chk_sellPrice.isChecked() ,sellPriceNumber)) {
                    dialog.dismiss();
                    Toast.makeText(this, "ذخیره شد.", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, "خطایی رخ داد!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    RadioButton rd_pNormal = dialog.findViewById(R.id.rd_pNormal),
                            rd_pRongta = dialog.findViewById(R.id.rd_pRongta),
                            rd_pBixolon = dialog.findViewById(R.id.rd_pBixolon),
                            rd_pGprinter = dialog.findViewById(R.id.rd_pGprinter),
                            rd_pWoosim = dialog.findViewById(R.id.rd_pWoosim);
                    // Any printer other than the normal one is treated as a mobile printer for the
                    // HTML sizes. Among them, the first checked radio picks the type, and
                    // KEYS.PT_Urovo is used when none of the four listed radios is checked.
                    String html = getHtmlPrint(!rd_pNormal.isChecked(), result, chk_group.isChecked(), chk_moujudy.isChecked(), chk_buyPrice.isChecked(), buyPriceNumber, chk_sellPrice.isChecked(), sellPriceNumber, chk_PrdCode.isChecked());
                    if (rd_pNormal.isChecked())
                        Extra.NormalPrinter(html, this, "گزارش محصولات", true);
                    else
                        Extra.onMobilePrintClick(rd_pRongta.isChecked() ? KEYS.PT_RONGTA : rd_pBixolon.isChecked() ? KEYS.PT_BIXOLON : rd_pGprinter.isChecked() ? KEYS.PT_GPRINTER : rd_pWoosim.isChecked() ? KEYS.PT_WOOSIM : KEYS.PT_Urovo, html, view.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    Objects.requireNonNull(new MaterialDialog.Builder(this)
                            .title("خطایی رخ داد")
                            .content(e.getMessage())
                            .positiveText("بستن")
                            .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                }
            }
        });
        btn_cat.setOnClickListener(view -> excel_initpcats(pcats, btn_cat));
    }

    /**
     * Multi-choice category picker for the export options. Choosing at least one category stores
     * their ids in the button tag: ids 3 and 7 give ,3,7 and then 3,7 once the first comma is
     * removed. The button is labelled with the first chosen name. With none checked, autoDismiss
     * being off keeps the dialog open behind a snackbar. The negative button clears the tag, which
     * means every category.
     */
    private void excel_initpcats(final List<obj_product_cat> grs, final Button btn_cat) {
        Objects.requireNonNull(new MaterialDialog.Builder(this)
                .title("دسته بندی")
                .items(grs)
                .autoDismiss(false)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                    if (which.length > 0) {
                        btn_cat.setText(String.valueOf(text[0]) + ",...");
                        String strIDs = "";
                        for (int i : which)
                            strIDs += "," + grs.get(i).pcat_id;
                        btn_cat.setTag(strIDs.replaceFirst(",", ""));
                        dialog.dismiss();
                    } else
                        Extra.Snack(this, dialog.getView(), "حداقل یک دسته بندی انتخاب کنید").show();
                    return true;
                })
                .positiveText("انتخاب")
                .negativeText("انتخاب همه")
                .onNegative((dialog, action) -> {
                    btn_cat.setTag(null);
                    btn_cat.setText("همه دسته ها");
                    dialog.dismiss();
                }).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Starts the ZXing scanner; the scanned text comes back in onActivityResult.
     */
    public void srchWBarCode(View view) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("دوربین را در مقابل بارکد کالا قرار دهید.");
        integrator.initiateScan();
    }

    /**
     * A scan result fills the search box, and the TextWatcher then filters the list by it; a scan
     * with no contents leaves the search as it was. Results that are not scans go to the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                et_srch.setText(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void onTgglSlctdMode(View view) {
        adapter.toggleSlctdMode();
    }

    /**
     * Shows the selection count on the done button in multi-select picker mode, and on the
     * selection bar otherwise.
     */
    @Override
    public void onSlctdsChange(obj_product prd) {
        if (isMultiSlctPicker)
            fab_slct_done.setText("انتخاب شده ها: " + adapter.slctdLst.size());
        else
            sumSlctds.setText("انتخاب شده ها: " + adapter.slctdLst.size());
    }

    /**
     * Shows or hides the move and delete bar and resets the shown count to zero when selection
     * mode turns on or off.
     */
    @Override
    public void onSlctdModeChange(boolean active) {
        ll_group.setVisibility(active ? View.VISIBLE : View.GONE);
        if (isMultiSlctPicker)
            fab_slct_done.setText("انتخاب شده ها: 0");
        else
            sumSlctds.setText("انتخاب شده ها: 0");
    }
    /**
     * Returns a copy of the selected products as a parcelable list under the prdoucts key with
     * RESULT_OK and closes the screen; callers must read that exact key.
     */
    public void onFabMultiSlctPickerDone(View view) {
        Intent rsltDta=new Intent();
        rsltDta.putParcelableArrayListExtra("prdoucts", new ArrayList<>(adapter.slctdLst));
        setResult(RESULT_OK,rsltDta);
        finish();
    }

    /**
     * Opens the product management page of the in-app docs.
     */
    public void onDoc(View view) {
        new Docs().openDoc(Docs.Urls.ManageProduct,this);
    }

}
