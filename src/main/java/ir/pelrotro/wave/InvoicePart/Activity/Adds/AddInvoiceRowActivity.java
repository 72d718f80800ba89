/*
 * Lets the user add or edit one invoice row and hands the finished row back to the calling screen
 * as an activity result. The invoice, an optional row to edit, an optional scanned barcode and the
 * row's position arrive as intent extras. Products are loaded off the main thread, then the form
 * is filled from the edited row, the barcode or a newly added product. The chosen product lives in
 * chipsInput's tag, and initUnits, calcEndPrice and onSaveClick all read it from there.
 * onSaveClick checks the input and builds the row, then sabteNeyahi may show a low-inventory or
 * price-change dialog before it calls setResult and finish.
 */
package ir.pelrotro.wave.InvoicePart.Activity.Adds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.calculatorlibe.CalculatorDialog;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.Rprt_prdUsedActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.ProdcutChipAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AddInvoiceRowActivity extends AppCompatActivity {
    EditText et_meqdar, et_vahedprice, et_PriceWTakhfif, et_row_desc;
    AppCompatAutoCompleteTextView et_title;
    AppCompatSpinner vahed;
    /**
     * Row being edited. When null, a new obj_invoice_row is created on save and the result is
     * flagged as new.
     */
    obj_invoice_row editRow;
    /**
     * Invoice the row belongs to. Its id is written into the row, and isSell_factor == 1 picks
     * sell prices, enables the inventory warning and is passed to the chip adapter.
     */
    obj_invoice factor;
    DBAdapter db;
    List<obj_product> products;
    LinearLayout ll_chip_hstry, chipsInput;
    RelativeLayout chip;
    AutoCompleteTextView chip_et_auto;
    /**
     * Position taken from the intent and returned unchanged in the result, so the caller knows
     * which row to replace.
     */
    int rowPost;
    AppCompatCheckBox chk_slctPrd, cal_in_Inventory, chk_isReturned;
    Setting setting;
    View prg;
    /**
     * Cache of every unit name. It is filled from the database on the first initUnits(null) call
     * and reused afterwards.
     */
    List<String> AllUnits = null;
    TextView txt_Inventory, txt_amount, showOrgUnitEquivalent;
    DecimalFormat df;
    /**
     * Scanned barcode from the intent. It is only looked up when no row is being edited and no
     * product id is being preselected.
     */
    String barcodePrd;

    /**
     * Builds the form, wires the watchers and listeners, then starts the asynchronous product
     * load. The rest of the setup continues in initPrdAdapterAndRow once that load completes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice_row);
        db = new DBAdapter(this);
        setting = new Setting(this);
        df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // getExtras() must be non-null and "edt_row_factor" must be present, because factor is
        // dereferenced later. A missing "edt_row_post" gives getInt's default of 0.
        factor = (obj_invoice) getIntent().getExtras().get("edt_row_factor");
        editRow = (obj_invoice_row) getIntent().getExtras().get("edt_row_row");
        barcodePrd = getIntent().getExtras().getString("edt_row_barcode");
        rowPost = getIntent().getExtras().getInt("edt_row_post");

        prg = findViewById(R.id.prg);
        et_title = findViewById(R.id.et_title);
        et_meqdar = findViewById(R.id.et_meqdar);
        et_row_desc = (EditText) findViewById(R.id.et_row_desc);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        txt_Inventory = findViewById(R.id.txt_Inventory);
        txt_amount = findViewById(R.id.txt_amount);
        showOrgUnitEquivalent = findViewById(R.id.showOrgUnitEquivalent);
        showOrgUnitEquivalent.setText("");
        et_vahedprice = findViewById(R.id.et_vahedprice);
        et_vahedprice.addTextChangedListener(new txtWatcherMoneySpliter(et_vahedprice));
        et_PriceWTakhfif = findViewById(R.id.et_PriceWTakhfif);
        // The initial "0" is set before the money-splitting watcher is attached, so that watcher
        // does not run for this first value.
        et_PriceWTakhfif.setText("0");
        et_PriceWTakhfif.addTextChangedListener(new txtWatcherMoneySpliter(et_PriceWTakhfif));
        // This view is shown only while per-unit discount is turned off in Setting.
        findViewById(R.id.showDscntisDeActv).setVisibility((setting.isActiveDiscountVahed()) ? View.GONE : View.VISIBLE);
        ll_chip_hstry = findViewById(R.id.ll_chip_hstry);
        chipsInput = findViewById(R.id.chipsInput);
        chip = chipsInput.findViewById(R.id.chip);
        chip_et_auto = chipsInput.findViewById(R.id.et_auto);
        chk_slctPrd = findViewById(R.id.chk_slctPrd);
        cal_in_Inventory = findViewById(R.id.chk_cal_in_Inventory);
        chk_isReturned = findViewById(R.id.chk_isReturned);

        View saveButton = findViewById(R.id.alrt_save);

        // normalizes the typed amount and rewrites it without re-triggering this watcher
        et_meqdar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String newMeqdar = Extra.AsharDasti(et_meqdar.getText().toString());
                try {
                    // The watcher is removed before setText. Otherwise setText would call
                    // afterTextChanged again and recurse without end. It is re-added right after
                    // the rewrite.
                    et_meqdar.removeTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                et_meqdar.setText(newMeqdar);
                et_meqdar.addTextChangedListener(this);
                // setText puts the caret back at the start, so it is moved to the end of the
                // rewritten text.
                et_meqdar.setSelection(newMeqdar.length());
            }
        });

        // Each of the three price inputs gets its own SumChangeListener, so any edit recomputes
        // the total. The sum listener stays attached while the amount watcher above rewrites the
        // text, so the total is computed again from the rewritten value.
        et_meqdar.addTextChangedListener(new SumChangeListener());
        et_vahedprice.addTextChangedListener(new SumChangeListener());
        et_PriceWTakhfif.addTextChangedListener(new SumChangeListener());

        vahed = findViewById(R.id.vahed);
        // Until products are loaded, the spinner lists every unit name from the database.
        initUnits(null);

        // The checkbox switches between a free-text title and a picked product. Checking it
        // reloads units for the product in the tag, which may still be null. Unchecking it copies
        // whatever was typed into the picker over to et_title.
        chk_slctPrd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ll_chip_hstry.setVisibility((isChecked) ? View.VISIBLE : View.GONE);

            findViewById(R.id.hlp_prdSlct).setVisibility((isChecked) ? View.VISIBLE : View.GONE);
            initUnits(isChecked ? (obj_product) chipsInput.getTag() : null);
            cal_in_Inventory.setVisibility((isChecked) ? View.VISIBLE : View.GONE);
            txt_Inventory.setVisibility((isChecked) ? View.VISIBLE : View.GONE);
            chk_isReturned.setEnabled(true);
            et_title.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            if (!isChecked) {
                et_title.setText(chip_et_auto.getText().toString());
            }
        });

        // -1 means no product should be preselected after loading.
        rfrshProducts(-1);

        if (editRow != null) {
            toolbarTitle.setText("ویرایش محصول");
        }

        // Enter or Done on the amount field acts like the main save button. Returning false keeps
        // the default editor handling.
        et_meqdar.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                saveButton.performClick();
            }
            return false;
        });

        // Shows two intro hints, each with its own key string, pointing at the history button and
        // the add-product button.
        showAddPrdHlp();
    }

    private void showAddPrdHlp() {
        new Intro(this).show(new Intro.obj_intro(findViewById(R.id.btn_perUse), "راهنما", "با کلیک روی این دکمه می تونید فاکتورهایی که یکماهه گذشته برای این محصول ثبت کردید رو نگاه کنید.")
                , "intro_PRDperUseFromAddRow");

        new Intro(this).show(new Intro.obj_intro(findViewById(R.id.addProduct), "راهنما", "با کلیک روی این دکمه در بالای صفحه، میتونید خدمات و محصولاتتون رو تعریف کنید.")
                , "intro_addPrdctFromAddRow");
    }

    /**
     * Reloads every product into the products field on a background scheduler. Observable.range(0,
     * 1) emits a single item, and the filter lambda does the database work and returns true so
     * that item passes. onComplete then switches to the UI thread to hide the progress view and
     * fill the form. On error only the progress view is hidden, so the form is never filled.
     */
    private void rfrshProducts(long SlctPrdID) {
        Observable.range(0, 1).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .filter(integer -> {
                    db.open();
                    products = db.getAllProducts("", "", false, false, true);
                    db.close();
                    return true;
                }).subscribe(new Observer<Integer>() {
            final int perUpdatedpost = 0;
            long perTime;

            @Override
            public void onSubscribe(Disposable d) {
                Log.d("Mth", "onSubscribe");
                perTime = System.currentTimeMillis();
                runOnUiThread(() -> prg.setVisibility(View.VISIBLE));
            }

            @Override
            public void onNext(final Integer indx) {
                Log.d("Mth", "onNext" + indx);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("Mth", "onError");
                runOnUiThread(() -> prg.setVisibility(View.GONE));
            }

            @Override
            public void onComplete() {
                Log.d("Mth", "onComplete");
                runOnUiThread(() -> {
                    prg.setVisibility(View.GONE);
                    initPrdAdapterAndRow(SlctPrdID);
                });
            }
        });
    }

    /**
     * Fills the form once products are loaded. The row comes from a given product id, or else from
     * the edited row, or else from the barcode. Product selection is enabled and checked only when
     * at least one product exists.
     */
    private void initPrdAdapterAndRow(long SlctPrdID) {
        chk_slctPrd.setEnabled(null != products && products.size() > 0);
        // setChecked fires the listener above. With no product in the tag yet, initUnits disables
        // the spinner.
        chk_slctPrd.setChecked(null != products && products.size() > 0);
        ProdcutChipAdapter chipAdapter = new ProdcutChipAdapter(this, products, factor.isSell_factor == 1);
        chip_et_auto.setAdapter(chipAdapter);

        // Removing the chip brings back the typing field, clears the stored product and restores
        // the full unit list.
        chip.findViewById(R.id.delete_button).setOnClickListener(v -> {
            chip_et_auto.setVisibility(View.VISIBLE);
            chip_et_auto.setText("");
            chip.setVisibility(View.GONE);
            chipsInput.setTag(null);
            initUnits(null);
        });

        // Used after AddProductActivity returns a new product id. The loop does not stop at the
        // first match, so if several products share the id, the last one wins.
        if (SlctPrdID != -1) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).id == SlctPrdID) {
                    initAfterSlctPrd(products.get(i), null);
                }
            }
        } else {
            Extra.showSoftKeyboard(chip_et_auto, this);
            if (editRow != null) {
                et_meqdar.setText(editRow.getAmount());
                et_row_desc.setText(editRow.getDesc());
                // The discount is the gap between the two stored prices. abs undoes the negation
                // used for returned rows. For example, stored -1000 and -900 show 1000 as the
                // price and 100 as the discount.
                et_PriceWTakhfif.setText("" + Math.abs(editRow.vahed_price - editRow.vahed_price_w_takhfif));
                et_vahedprice.setText("" + Math.abs(editRow.vahed_price));
                chk_isReturned.setChecked(editRow.Is_returned == 1);
                if (editRow.productID != -1) {
                    for (int i = 0, size = products.size(); i < size; i++) {
                        if (products.get(i).id == editRow.productID) {
                            initAfterSlctPrd(products.get(i), editRow.selectedUnit);
                            // These are set again because initAfterSlctPrd, through
                            // showPricePopUp, has just overwritten both fields with the product's
                            // first price.
                            et_vahedprice.setText("" + Math.abs(editRow.vahed_price));
                            et_PriceWTakhfif.setText("" + Math.abs(editRow.vahed_price - editRow.vahed_price_w_takhfif));
                            // Only products of p_type 1 may be marked returned or counted in
                            // inventory.
                            chk_isReturned.setEnabled(products.get(i).p_type == 1);
                            cal_in_Inventory.setEnabled(products.get(i).p_type == 1);
                        }
                    }
                } else {
                    // Unchecking fires the listener, which copies the picker text into et_title.
                    // The title written a few lines below then replaces it.
                    chk_slctPrd.setChecked(false);
                    slctUnitInSpinner(editRow.selectedUnit);
                }
                et_title.setText(editRow.title);
                // This runs after initAfterSlctPrd, which sets the inventory box for p_type 1, so
                // the edited row's own value wins.
                cal_in_Inventory.setChecked(editRow.cal_in_Inventory == 1);
            } else {
                if (barcodePrd != null) {
                    boolean foundPrd = false;
                    for (int i = 0, size = products.size(); i < size; i++) {
                        obj_product prd = products.get(i);
                        // Only the stored barcode is trimmed. The scanned value is compared as it
                        // arrived. Every matching product is applied in turn, so the last match
                        // stays selected.
                        if (prd.barcode != null && prd.barcode.trim().equals(barcodePrd)) {
                            initAfterSlctPrd(prd, null);
                            foundPrd = true;
                        }
                    }
                    if (!foundPrd) {
                        Extra.Snack(this, et_meqdar, "کالایی با این بارکد پیدا نشد.");
                    }
                }
                // If a barcode matched, the 300 ms delayed call queued in initAfterSlctPrd runs
                // afterwards and moves the keyboard to the amount field.
                Extra.showSoftKeyboard(et_title, this);
            }
        }
    }

    /**
     * Shows obj as the selected chip and stores it in chipsInput's tag. The tag is set before
     * setChecked(true) so that the checkbox listener's initUnits already sees the product. Prices
     * and units are then filled from the product, and slctdUnit, when given, overrides the
     * product's main unit.
     */
    public void initAfterSlctPrd(obj_product obj, String slctdUnit) {
        chip_et_auto.setVisibility(View.GONE);
        chip.setVisibility(View.VISIBLE);
        chip_et_auto.setText("");
        ((TextView) chip.findViewById(R.id.label)).setText(obj.name);

        ImageView circleBG = chip.findViewById(R.id.circlebg);
        ImageView icon = chip.findViewById(R.id.icon);
        int color = getResources().getColor(R.color.main_purple);
        Extra.showPrdAvatar(circleBG, icon, color, obj);
        chipsInput.setTag(obj);
        chk_slctPrd.setChecked(true);
        // A sell invoice offers the product's sell prices and a buy invoice its buy prices.
        showPricePopUp(factor.isSell_factor == 1 ? obj.sell_price : obj.buy_price);
        initUnits(obj);
        slctUnitInSpinner(slctdUnit == null ? obj.vahed : slctdUnit);

        // Posted to the main looper with a 300 ms delay, so it runs after the work already queued,
        // including the popup and spinner updates.
        new Handler(Looper.getMainLooper()).postDelayed(() -> Extra.showSoftKeyboard(et_meqdar, this), 300);

        // For p_type 1, the current inventory is read from the database into obj.SumInventory.
        // onSaveClick later reads that field for the low-inventory check. A database failure shows
        // "-" instead.
        if (obj.p_type == 1) {
            cal_in_Inventory.setChecked(true);
            cal_in_Inventory.setEnabled(true);
            chk_isReturned.setEnabled(true);

            try {
                db.open();
                obj.SumInventory = db.getInventoryPrd(obj.id);
                db.close();

                txt_Inventory.setVisibility(View.VISIBLE);
                txt_Inventory.setText("موجودی: " + Extra.seRaghmBandi(obj.SumInventory) + obj.vahed);

            } catch (Exception e) {
                e.printStackTrace();
                txt_Inventory.setText("-");
            }
        } else {
            // Other product types cannot be counted in inventory or marked returned, so both boxes
            // are cleared and locked.
            cal_in_Inventory.setChecked(false);
            cal_in_Inventory.setEnabled(false);
            chk_isReturned.setChecked(false);
            chk_isReturned.setEnabled(false);
            txt_Inventory.setText("");
            txt_Inventory.setVisibility(View.GONE);
        }

    }

    /**
     * The first price entry fills the price and discount fields. A null or empty list throws
     * inside the try, shows a toast and sets both fields to "0". With more than one price, a popup
     * lets the user pick another.
     */
    private void showPricePopUp(List<obj_prd_price> AllPrice) {
        // Returns early once the activity is closing, so no fields or popup are touched then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            et_vahedprice.setText(AllPrice.get(0).price_price);
            et_PriceWTakhfif.setText(AllPrice.get(0).price_def_discount);
        } catch (Exception e) {
            Toast.makeText(AddInvoiceRowActivity.this, "خطای قیمت، لطفا محصول را ویرایش نمایید.", Toast.LENGTH_SHORT).show();
            et_vahedprice.setText("0");
            et_PriceWTakhfif.setText("0");
        }

        if (AllPrice != null && AllPrice.size() > 1) {
            PopupMenu menu = new PopupMenu(this, et_vahedprice);

            for (obj_prd_price obj : AllPrice) {
                // Each menu title holds the price and the discount joined by " ت:". The click
                // handler splits the title on that same separator, so "12000 ت:500" fills 12000
                // and 500.
                menu.getMenu().add(obj.price_price + " ت:" + obj.price_def_discount);
            }
            menu.setOnMenuItemClickListener(item -> {
                String[] s = item.getTitle().toString().split(" ت:");
                et_vahedprice.setText(s.length > 0 ? s[0] : "");
                et_PriceWTakhfif.setText(s.length > 1 ? s[1] : "");
                return true;
            });
            try {
                menu.show();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Fills the unit spinner. With no product it shows the cached list of all units. With a
     * product it shows the main unit at position 0 and the optional secondary unit at position 1.
     * onSaveClick and calcEndPrice rely on that order when they treat position > 0 as the
     * secondary unit. The spinner stays disabled while product selection is checked but nothing is
     * picked.
     */
    private void initUnits(obj_product objSlctPrd) {
        vahed.setEnabled(!chk_slctPrd.isChecked() || objSlctPrd != null);
        List<String> allUnitsOfide = new ArrayList<>();
        if (objSlctPrd == null) {
            if (AllUnits == null) {
                db.open();
                List<obj_unit> temp = db.getAllUnits();
                db.close();
                AllUnits = new ArrayList<>();
                for (obj_unit obj : temp) {
                    AllUnits.add(obj.name);
                }
            }
            // The adapter is built over the cached list itself.
            allUnitsOfide = AllUnits;
        } else {
            allUnitsOfide.add(objSlctPrd.vahed);
            if (objSlctPrd.secondaryUnit != null && objSlctPrd.secondaryUnit.length() > 0) {
                allUnitsOfide.add(objSlctPrd.secondaryUnit);
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, allUnitsOfide);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vahed.setAdapter(dataAdapter);
        // Every selection change relabels the amount field with the unit name and recomputes the
        // total.
        vahed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                txt_amount.setText("مقدار:(" + vahed.getSelectedItem().toString() + ")");
                calcEndPrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Selects the entry whose text equals DestVahed, and the last match wins. With no match the
     * current selection is left as it is.
     */
    private void slctUnitInSpinner(String DestVahed) {
        for (int g = 0; g < vahed.getAdapter().getCount(); g++) {
            if (vahed.getAdapter().getItem(g).toString().equals(DestVahed)) {
                vahed.setSelection(g);
            }
        }
    }

    /**
     * Wraps the base context with ViewPump so layout inflation goes through its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Builds the row from the form and passes it to sabteNeyahi. Any exception, such as an empty
     * or non-numeric price, falls into the catch. An empty discount counts as 0, an empty amount
     * as "0", and a discount above the unit price is rejected.
     */
    public void onSaveClick(View v) {
        if (chk_slctPrd.isChecked() && !(chipsInput.getTag() instanceof obj_product)) {
            Extra.Snack(this, v, "تیک ؛انتخاب از کالا و خدمات تعریف شده؛ را بردارید یا موردی را انتخاب نمایید.");
            return;
        }
        try {
            String meqdar = et_meqdar.getText().toString().trim();
            String takhfif = et_PriceWTakhfif.getText().toString().trim().replaceAll(",", "");
            String price = et_vahedprice.getText().toString().trim().replaceAll(",", "");
            long vahedPrice = Long.parseLong(price);
            long takhfif_tmp = takhfif.length() == 0 ? 0 : Long.parseLong(takhfif);
            if (takhfif_tmp > vahedPrice) {
                Extra.Snack(this, v, "تخفیف نمی تواند از قیمت واحد بیشتر باشد!");
                return;
            }
            // When editing, the original row object is changed in place instead of a copy.
            obj_invoice_row obj_row = editRow == null ? new obj_invoice_row() : editRow;
            obj_row.factorID = factor.id;
            obj_row.desc = et_row_desc.getText().toString().trim();
            obj_row.Is_returned = chk_isReturned.isChecked() ? 1 : 0;
            obj_row.setAmount(meqdar.length() == 0 ? "0" : meqdar);

            boolean ShowAlrtInventoryIsLow = false;
            boolean showChangePrice = false;
            if (chk_slctPrd.isChecked()) {
                boolean isSecondaryUnit = vahed.getSelectedItemPosition() > 0;
                obj_product objPrd = (obj_product) chipsInput.getTag();
                // p_type 0 products can never be stored as returned.
                obj_row.Is_returned = objPrd.p_type == 0 ? 0 : obj_row.Is_returned;
                obj_row.title = objPrd.name;
                obj_row.prdOrgUnit = objPrd.vahed;
                obj_row.prdShortcode = objPrd.shortcode;
                obj_row.productID = objPrd.id;
                obj_row.cal_in_Inventory = cal_in_Inventory.isChecked() ? 1 : 0;
                // Converts the amount to the main unit for a secondary unit. For example, 3 with
                // secUnitEquivalentOrgUnit 12 becomes "3×12" = 36.
                obj_row.setEquivalentOrgUnit(isSecondaryUnit ? Extra.CalculatorString(obj_row.getAmount() + "×" + objPrd.secUnitEquivalentOrgUnit) : obj_row.getAmount());
                // Only for sell invoices and product types other than 0. The stock after this row
                // is worked out and compared with LessInventory. When editing, the old row's
                // quantity is taken off the change. For example, SumInventory 50, new 36 and old
                // 10 gives "50-(36-10)" = 24. Returned rows use "+" instead.
                ShowAlrtInventoryIsLow =
                        objPrd.p_type != 0 && (factor.isSell_factor == 1)/*حالت فروش*/ && (Extra.Calculator(objPrd.SumInventory + (obj_row.Is_returned == 1 ? "+" : "-") + "(" + obj_row.getEquivalentOrgUnit() + ((editRow == null) ? "" : "-" + editRow.getEquivalentOrgUnit()) + ")") <= objPrd.LessInventory);
                boolean existPrice = false;
                // The entered price is compared as text with the stored prices for this invoice
                // type. If none matches, the price-change dialog is requested.
                for (obj_prd_price obj_price : factor.isSell_factor == 1 ? objPrd.sell_price : objPrd.buy_price) {
                    if (obj_price.price_price.equals("" + vahedPrice)) {
                        existPrice = true;
                        break;
                    }
                }
                showChangePrice = !existPrice;
            } else {
                // A free-text row has no product link and no inventory effect, and its amount
                // counts as already being in the main unit.
                obj_row.title = et_title.getText().toString();
                obj_row.prdShortcode = "";
                obj_row.productID = -1;
                obj_row.cal_in_Inventory = 0;
                obj_row.setEquivalentOrgUnit(obj_row.getAmount());
            }

            obj_row.selectedUnit = vahed.getSelectedItem().toString();
            obj_row.vahed_price = vahedPrice;
            // For example, price 1000 with discount 100 stores 900.
            obj_row.vahed_price_w_takhfif = vahedPrice - takhfif_tmp;

            // Returned rows store both prices as negatives, so 1000 and 900 become -1000 and -900.
            // The > 0 tests leave values that are already negative as they are.
            if (obj_row.Is_returned == 1 && obj_row.vahed_price > 0) {
                obj_row.vahed_price = -obj_row.vahed_price;
            }
            if (obj_row.Is_returned == 1 && obj_row.vahed_price_w_takhfif > 0) {
                obj_row.vahed_price_w_takhfif = -obj_row.vahed_price_w_takhfif;
            }

            // The clicked button's id is passed on so the result can tell the caller which save
            // button was used.
            sabteNeyahi(v.getId(), obj_row, editRow == null, ShowAlrtInventoryIsLow, showChangePrice);
        } catch (Exception e) {
            // The snackbar's action opens a dialog showing the full stack trace of the failure.
            Snackbar.make(et_meqdar, "به جز تخفیف، تمامی موارد الزامی است", Snackbar.LENGTH_SHORT).setAction("خطا",
                    view -> Objects.requireNonNull(new MaterialDialog.Builder(this)
                            .content(Log.getStackTraceString(e))
                            .show()
                            .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)).show();
            e.printStackTrace();
        }
    }

    /**
     * Runs at most one check per call: the low-inventory warning first, then the price-change
     * prompt, then the result. Each positive or closing choice calls this method again with that
     * check's flag set to false, so the next check or the result follows. The inventory dialog's
     * neutral button has no callback and leaves the user on the form.
     */
    private void sabteNeyahi(int ButtonViewID, obj_invoice_row newRow, boolean isNew, boolean ShowAlrtInventoryIsLow, boolean showChangePrice) {
        if (ShowAlrtInventoryIsLow && setting.getChkInventory()) {
            final MaterialDialog alrtDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.alrt_inventory_low, true)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("هشدار")
                    .positiveText("بله")
                    .onPositive((dialog, which) -> {
                        // A checked box in the dialog turns future inventory warnings off.
                        setting.setChkInventory(!((CheckBox) dialog.findViewById(R.id.chk_chkInvtry)).isChecked());
                        sabteNeyahi(ButtonViewID, newRow, isNew, false, showChangePrice);
                    })
                    .neutralText("خیر،تغییر میدهم")
                    .show();
            Objects.requireNonNull(alrtDialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            alrtDialog.findViewById(R.id.HlpNochkInvry).setOnClickListener(v -> Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .title("راهنما")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .content(R.string.hlp_chk_chk_inventory)
                    .positiveText("خواندم")
                    .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));
        } else if (showChangePrice && setting.getChkChangePrice()) {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .customView(R.layout.alrt_change_price, true)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("هشدار")
                    .positiveText("بله")
                    .onPositive((dialog, which) -> {
                        db.open();
                        // The new price is saved with a discount of "0". newRow.vahed_price is
                        // negative for returned rows, so its absolute value is stored.
                        obj_prd_price obj_prd_price = new obj_prd_price(-1, 1, "" + Math.abs(newRow.vahed_price), "0", factor.isSell_factor == 1 ? "SELL" : "BUY");
                        // The price is stored for the row's product before the flow continues to
                        // the result.
                        db.insertPrdPrice(obj_prd_price, newRow.productID);
                        db.close();
                        setting.setChkChangePrice(!((CheckBox) dialog.findViewById(R.id.chk_chkChngPrice)).isChecked());
                        sabteNeyahi(ButtonViewID, newRow, isNew, ShowAlrtInventoryIsLow, false);
                    })
                    .negativeText("ویرایش محصول")
                    .onNegative((dialog, which) -> {
                        setting.setChkChangePrice(!((CheckBox) dialog.findViewById(R.id.chk_chkChngPrice)).isChecked());
                        sabteNeyahi(ButtonViewID, newRow, isNew, ShowAlrtInventoryIsLow, false);

                        Intent intent = new Intent(this, AddProductActivity.class);
                        intent.putExtra("prdID", newRow.productID);
                        startActivity(intent);
                    })
                    .neutralText("خیر")
                    .onNeutral((dialog, which) -> {
                        setting.setChkChangePrice(!((CheckBox) dialog.findViewById(R.id.chk_chkChngPrice)).isChecked());
                        sabteNeyahi(ButtonViewID, newRow, isNew, ShowAlrtInventoryIsLow, false);
                    });
            MaterialDialog dialog = builder.show();
            Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            dialog.findViewById(R.id.Hlp).setOnClickListener(v -> Objects.requireNonNull(new MaterialDialog.Builder(this)
                    .title("راهنما")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .content(R.string.hlp_act_chk_change_price)
                    .positiveText("خواندم")
                    .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));
        } else {
            // The caller receives the row, whether it is new, and its original position.
            Intent extra = new Intent();
            extra.putExtra("edt_row_row", newRow);
            extra.putExtra("edt_row_isnew", isNew);
            extra.putExtra("edt_row_post", rowPost);
            // tells the caller which save button was pressed
            extra.putExtra("edt_what_do", (ButtonViewID == R.id.alrt_save) ? 7681 : ((ButtonViewID == R.id.alrt_save_new) ? 7682 : 7683));
            setResult(RESULT_OK, extra);
            Extra.hideSoftKeyboard(this);
            finish();
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts. On success,
     * products are reloaded and the returned "prdID" is selected.
     */
    ActivityResultLauncher<Intent> onPrdRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK)
            rfrshProducts(result.getData().getExtras().getLong("prdID"));
    });

    /**
     * Opens the product editor with no extras. Its result is handled by onPrdRslt.
     */
    public void AddProduct(View view) {
        Intent go = new Intent(this, AddProductActivity.class);
        onPrdRslt.launch(go);
    }

    /**
     * Opens the calculator dialog tied to the amount field.
     */
    public void showCalculator(View view) {
        CalculatorDialog.Companion.easyCalculate(this, et_meqdar, "", true, false);
    }

    /**
     * Commas are stripped from the price before it is passed on, and the dialog's result string is
     * written into the discount field.
     */
    public void onPercent(View view) {
        Extra.PercentCalculatorDialog(this, et_vahedprice.getText().toString().trim().replaceAll(",", ""), s -> et_PriceWTakhfif.setText(s));
    }

    /**
     * Builds an arithmetic string and evaluates it with Extra.CalculatorString. Amount 3, price
     * 1000 and discount 100 give "3×(1000-100)" = 2700. For a secondary unit with an equivalence
     * of 12, it becomes "12×3×(1000-100)" = 32400. Empty fields count as "0", and commas added by
     * the money splitter are removed first.
     */
    public void calcEndPrice() {
        String meqdar = et_meqdar.getText().toString().trim();
        String takhfif = et_PriceWTakhfif.getText().toString().trim().replaceAll(",", "");
        String price = et_vahedprice.getText().toString().trim().replaceAll(",", "");
        takhfif = takhfif.length() == 0 ? "0" : takhfif;
        meqdar = meqdar.length() == 0 ? "0" : meqdar;
        price = price.length() == 0 ? "0" : price;
        String mablagh = meqdar + "×" + "(" + price + "-" + takhfif + ")";
        if ((chipsInput.getTag() != null && vahed.getSelectedItemPosition() > 0)) {
            mablagh = ((obj_product) chipsInput.getTag()).secUnitEquivalentOrgUnit + "×" + mablagh;
        }
        showOrgUnitEquivalent.setText("جمع نهایی: " + Extra.seRaghmBandi(Extra.CalculatorString(mablagh)) + setting.getMoneyUnitText());
    }

    /**
     * Opens the usage report for the selected product, filtered to the current month and invoice
     * type. The customer button also adds the invoice's customer id and refuses to continue when
     * there is no customer.
     */
    public void onPrdUsedHistory(View view) {
        if (chk_slctPrd.isChecked() && chipsInput.getTag() instanceof obj_product) {
            obj_product objPrd = (obj_product) chipsInput.getTag();
            Intent intent = new Intent(this, Rprt_prdUsedActivity.class);
            intent.putExtra("prdID", objPrd.id);
            intent.putExtra("thisMonth", true);
            intent.putExtra("issellfactor", factor.isSell_factor);
            intent.putExtra("startSearch", true);
            if (view.getId() == R.id.btn_perUseCustomer) {
                if (factor.customer == null) {
                    Extra.Snack(this, view, "طرف حساب مشخص نشده است.");
                    return;
                }
                intent.putExtra("customerID", factor.customer.id);
            }
            startActivity(intent);
        } else {
            Extra.Snack(this, view, "ابتدا کالا یا خدمتی را انتخاب نمایید.");
        }
    }

    /**
     * Recomputes the total in onTextChanged, which fires for every text change, including setText
     * calls made by other watchers on the same field.
     */
    class SumChangeListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            calcEndPrice();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
