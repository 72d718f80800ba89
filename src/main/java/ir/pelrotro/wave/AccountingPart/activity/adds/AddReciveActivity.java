/*
 * Builds the screen for adding or editing receipt and payment entries, and writes them through
 * DBAdapter. onCreate reads the intent extras and calls AddEditRecive, which wires the views and
 * the checkbox listener and, when editing, fills a single row from the passed obj_recive. The
 * toggle pairs in onCheckedChanged keep the card spinner, category and check-status views in step;
 * initSp_Hesab reloads the shared cards list on the way. SaveClick turns each row of
 * AddReciveRowsAdapter into an obj_recive to insert or update. Attached images live in a per-entry
 * folder; new entries use the folder for id -1, which is renamed to the new id on insert.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.AddReciveRowsAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllCustomersActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Implements the checked-change listener itself so that one onCheckedChanged handles every toggle
 * registered in AddEditRecive.
 */
public class AddReciveActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    public static final String OBJRCV = "objrcv";
    public static final String ISNEW = "isnew";
    DBAdapter db;
    CheckBox chk_darvajh;
    LinearLayout ll_darvajh, ll_RcvType;
    EditText et_desc;
    Spinner sp_card, sp_chkstatus;
    FloatingActionButton btn_rmv;
    ImageView slcted_img, slct_img_1, slct_img_2, slct_img_3;
    Category slctCat;
    View card_cat;
    TextView title_chkstatus, txt_fromHesab;

    /**
     * View tag key under which each image slot stores its file path; a non-null tag means the slot
     * holds an image, and pickImage and rmvImage both branch on it.
     */
    private final int tag_img_path = -4235;
    /**
     * slctdCustomer is set only from an edited entry or the customer picker result, and SaveClick
     * attaches it only while chk_darvajh is checked.
     */
    View slctCustomer, alrt_save;
    obj_customer slctdCustomer = null;
    obj_recive edtRcv = null;
    AddReciveRowsAdapter rowsAdapter;
    RadioButton chk_pay, chk_rcv, chk_naghd, chk_Nonaghd;

    RecyclerView rc_rows;
    TextImageAdapter
            cardsAdapter;
    /**
     * Rebuilt by every initSp_Hesab call, in the same order as cardsAdapter, so a spinner position
     * indexes straight into this list.
     */
    List<Card> cards;
    /**
     * Stays -1 unless a linked reference arrives in the intent or in the edited entry; any other
     * value locks the customer and direction controls.
     */
    int FactorRefrence;

    /**
     * isNew decides between insert and update in SaveClick even when an existing entry is passed,
     * and chqVaNaghd decides whether both type buttons stay enabled.
     */
    boolean chqVaNaghd, isNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recives);
        db = new DBAdapter(this);
        // getExtras() must be non-null here, so every caller has to send at least the ISNEW extra.
        isNew = getIntent().getExtras().getBoolean(ISNEW);
        chqVaNaghd = getIntent().hasExtra("ChnkAndNaghd") && getIntent().getExtras().getBoolean("ChnkAndNaghd");
        slct_img_1 = findViewById(R.id.slct_img_1);
        slct_img_2 = findViewById(R.id.slct_img_2);
        slct_img_3 = findViewById(R.id.slct_img_3);
        card_cat = findViewById(R.id.card_cat);
        rc_rows = findViewById(R.id.rc_rows);
        View fab_addRow = findViewById(R.id.fab_addRow);

        rowsAdapter = new AddReciveRowsAdapter(new ArrayList<>(), this);
        rc_rows.setAdapter(rowsAdapter);
        // Default -1 means no linked reference; an edited entry's own FactorRef below overrides
        // the intent value.
        FactorRefrence = -1;
        if (getIntent().hasExtra("FactoRef"))
            FactorRefrence = getIntent().getExtras().getInt("FactoRef");
        if (getIntent().hasExtra(OBJRCV))
            edtRcv = (obj_recive) getIntent().getExtras().get(OBJRCV);
        if (edtRcv != null)
            FactorRefrence = edtRcv.FactorRef;
        // AddEditRecive must run before slctCat is taken from edtRcv, because the setChecked calls
        // inside it fire onCheckedChanged, which can null slctCat when the current category does
        // not fit the direction.
        AddEditRecive();
        if (edtRcv != null) {
            slctCat = edtRcv.category;
            // Loads images saved earlier for this entry's id into the three slots.
            initImages(edtRcv.id);
        }
        // A fresh new entry starts with an empty -1 image folder.
        if (savedInstanceState == null && (edtRcv == null || isNew))
            clearPendingImages();
        // initCat returns the category to keep, which may differ from the one passed, so the field
        // is reassigned.
        slctCat = Extra.initCat(card_cat, slctCat);
        slctCustomer.setOnClickListener(view -> {
            Intent bb = new Intent(AddReciveActivity.this, AllCustomersActivity.class);
            bb.putExtra("getcustomer", true);
            onCustomerRslt.launch(bb);
        });

        if (getIntent().hasExtra("NotifCode"))
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getIntent().getIntExtra("NotifCode", -1));
        // New entries cannot be deleted and start with one empty row; edits work on the single row
        // built in AddEditRecive, so adding rows is hidden.
        if (isNew) {
            btn_rmv.hide();
            if (rowsAdapter.getItemCount() == 0)
                rowsAdapter.addNewRow();
        } else
            fab_addRow.setVisibility(View.GONE);
    }


    /**
     * Binds the form views and registers this activity on the five toggles before any setChecked
     * call, so the calls below already run the listener logic.
     */
    public void AddEditRecive() {
        slctCustomer = findViewById(R.id.slctCustomer);
        chk_pay = findViewById(R.id.chk_pay);
        chk_rcv = findViewById(R.id.chk_rcv);

        chk_naghd = findViewById(R.id.chk_naghd);
        chk_Nonaghd = findViewById(R.id.chk_Nonaghd);
        title_chkstatus = findViewById(R.id.title_chkstatus);
        txt_fromHesab = findViewById(R.id.txt_fromHesab);

        et_desc = findViewById(R.id.et_desc);
        alrt_save = findViewById(R.id.alrt_save);
        btn_rmv = findViewById(R.id.btn_rmv);
        chk_darvajh = findViewById(R.id.chk_darvajh);
        ll_darvajh = findViewById(R.id.ll_darvajh);
        ll_RcvType = findViewById(R.id.ll_RcvType);
        sp_card = findViewById(R.id.sp_card);
        sp_chkstatus = findViewById(R.id.sp_chkstatus);
        chk_naghd.setOnCheckedChangeListener(this);
        chk_Nonaghd.setOnCheckedChangeListener(this);
        chk_pay.setOnCheckedChangeListener(this);
        chk_rcv.setOnCheckedChangeListener(this);
        chk_darvajh.setOnCheckedChangeListener(this);
        if (edtRcv != null) {
            AddReciveRowsAdapter.Row row = new AddReciveRowsAdapter.Row();
            // recType 2 is the chk_Nonaghd kind, which carries a check number, a check date and a
            // status; other types hide the status spinner.
            if (edtRcv.recType == 2) {
                chk_Nonaghd.setChecked(true);
                chk_naghd.setChecked(false);
                row.chkNumber = edtRcv.CheckNo;
                // For status 5 the spinner gets a copy of the resource array with one extra entry
                // appended before the saved status is selected, and both direction buttons are
                // locked.
                if (edtRcv.ststus == 5) {
                    List<String> _spinnerStatusChkArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.chk_status)));
                    _spinnerStatusChkArray.add("خرج شده");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, _spinnerStatusChkArray);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sp_chkstatus.setAdapter(dataAdapter);
                    sp_chkstatus.setSelection(edtRcv.ststus);
                    chk_rcv.setEnabled(false);
                    chk_pay.setEnabled(false);
                } else
                    sp_chkstatus.setSelection(edtRcv.ststus);
                row.expireDatePersian = Extra.Milady2Persian(edtRcv.RecCheckDate);
                row.expireDateMilady = edtRcv.RecCheckDate;
            } else {
                chk_Nonaghd.setChecked(false);
                chk_naghd.setChecked(true);
                sp_chkstatus.setVisibility(View.GONE);
                title_chkstatus.setVisibility(View.GONE);
            }
            chk_rcv.setChecked(edtRcv.isDaryafti == 1);
            chk_pay.setChecked(edtRcv.isDaryafti == 0);
            // An amount of "0" leaves the row's price at the adapter's default instead of writing
            // "0" into it.
            if (!edtRcv.getAmount().equals("0")) {
                row.price = (edtRcv.getAmount());
            }
            et_desc.setText(edtRcv.Comment);
            row.addDatePersian = Extra.Milady2Persian(edtRcv.AddedDate);
            row.addDateMilady = edtRcv.AddedDate;
            // A customer is shown only when it has a showName; otherwise the chk_darvajh section
            // is turned off.
            if (edtRcv.customer != null && edtRcv.customer.showName != null) {
                slctdCustomer = edtRcv.customer;
                Extra.initBuyer(slctCustomer, edtRcv.customer);
            } else
                chk_darvajh.setChecked(false);
            if (edtRcv.card != null) {
                // Relies on cards having been loaded by initSp_Hesab through the listeners
                // triggered above; it matches the saved card by id to pick the spinner position.
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).id == edtRcv.card.id)
                        sp_card.setSelection(i);
                }
            }
            rowsAdapter.addRow(row);
        } else if (getIntent().hasExtra("isDaryafti")) {
            chk_rcv.setChecked(getIntent().getExtras().getBoolean("isDaryafti"));
            chk_pay.setChecked(!getIntent().getExtras().getBoolean("isDaryafti"));
        }

        //اگر فاکتور خرید و فروش به آن مرتبط گردیده
        if (edtRcv == null && FactorRefrence != -1 || edtRcv != null && edtRcv.FactorRef != -1) {
            slctCustomer.setEnabled(false);
            chk_pay.setEnabled(false);
            chk_rcv.setEnabled(false);
            chk_darvajh.setEnabled(false);
            chk_darvajh.setChecked(true);
        } else {
            // New entries, or entries opened with ChnkAndNaghd, default to chk_Nonaghd; the type
            // can be switched only when chqVaNaghd is true. Other edits keep their stored type
            // locked.
            if (edtRcv == null || chqVaNaghd) {
                chk_Nonaghd.setEnabled(chqVaNaghd);
                chk_naghd.setEnabled(chqVaNaghd);
                chk_Nonaghd.setChecked(true);
            } else {
                chk_Nonaghd.setEnabled(false);
                chk_naghd.setEnabled(false);
                chk_naghd.setChecked(edtRcv.recType == 1);

            }
            TextView toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText(isNew ? "افزودن " : "ویرایش " + (chqVaNaghd ? "" : "چک"));

        }
        // The lambda passes edtRcv as it is at click time, which SaveClick uses to choose between
        // update and insert.
        alrt_save.setOnClickListener(view -> SaveClick(edtRcv));
    }

    ActivityResultLauncher<Intent>
            onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            int i = result.getData().getExtras().getInt("catID");
            db.open();
            slctCat = db.getCat(i);
            db.close();
            slctCat = Extra.initCat(card_cat, slctCat);

        }
    }), onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            db.open();
            int customerID = data.getIntExtra("customerID", -1);
            obj_customer slct = db.getCustomer(customerID);
            db.close();
            slctdCustomer = slct;
            Extra.initBuyer(slctCustomer, slct);
        }
    }), onPickImgRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        if (result.getResultCode() == Activity.RESULT_OK) {
            String imgPath = result.getData().getExtras().getString("imagePath");
            if (slcted_img != null) {
                Glide.with(this).load(imgPath).into(slcted_img);
                slcted_img.setTag(tag_img_path, imgPath);
                slcted_img = null;
            }
        }
    });


    /**
     * Runs its checks per row inside the loop, so rows before a row that fails a check are already
     * written when the snack appears and the method returns.
     */
    private void SaveClick(obj_recive edtRcv) {
        List<AddReciveRowsAdapter.Row> allRows = rowsAdapter.getItems();
        for (AddReciveRowsAdapter.Row rc : allRows) {
            String chknum = rc.chkNumber;
            // Strips spaces and thousands separators, e.g. " 1,250,000 " becomes "1250000".
            String price = rc.price.trim().replaceAll(",", "");
            String expierdMllady = rc.expireDateMilady;
            String milady = "";
            // A direction must be chosen. With chk_Nonaghd checked, the check number and check
            // date are required, then the add date and the price are required for every type.
            if (chk_rcv.isChecked() || chk_pay.isChecked()) {
                if (chk_Nonaghd.isChecked() && chknum.length() == 0) {
                    Extra.Snack(this, et_desc, "شماره چک را وارد کنید.");
                    return;
                } else if (chk_Nonaghd.isChecked() && expierdMllady == null) {
                    Extra.Snack(this, et_desc, "تاریخ رسید چک را مشخص نمایید.");
                    return;
                } else if (rc.addDateMilady == null) {
                    Extra.Snack(this, et_desc, "تاریخ پرداخت را مشخص نمایید.");
                    return;
                } else if (price.length() == 0) {
                    Extra.Snack(this, et_desc, "مبلغ را مشخص نمایید.");
                    return;
                } else {
                    obj_recive updtRcv = new obj_recive();
                    // recType is 1 for chk_naghd and 2 for chk_Nonaghd, and -1 if neither is
                    // checked; ststus follows the same split, -1 or the spinner position.
                    updtRcv.recType = chk_naghd.isChecked() ? 1 : chk_Nonaghd.isChecked() ? 2 : -1;

                    updtRcv.CheckNo = chknum;
                    updtRcv.setAmount(price);
                    updtRcv.AddedDate = rc.addDateMilady;
                    // Only the chk_Nonaghd type keeps a check date; other types store an empty
                    // string.
                    updtRcv.RecCheckDate = chk_Nonaghd.isChecked() ? expierdMllady : milady;
                    updtRcv.isDaryafti = (chk_rcv.isChecked()) ? 1 : 0;
                    if ((slctdCustomer != null) && chk_darvajh.isChecked())
                        updtRcv.customer = slctdCustomer;
                    else
                        updtRcv.customer = null;

                    // Needs a selected spinner item; the position indexes the cards list built in
                    // the same order.
                    updtRcv.card = cards.get(sp_card.getSelectedItemPosition());
                    updtRcv.ststus = chk_naghd.isChecked() ? -1 : sp_chkstatus.getSelectedItemPosition();

                    updtRcv.category = slctCat;
                    updtRcv.Comment = et_desc.getText().toString().trim();
                    if (edtRcv != null) {
                        updtRcv.FactorRef = edtRcv.FactorRef;
                    } else
                        updtRcv.FactorRef = FactorRefrence;
                    db.open();
                    // Update only when editing an existing entry that is not marked isNew;
                    // otherwise insert, so an edited entry opened with isNew is saved as a new
                    // record.
                    if (edtRcv != null && (!isNew)) {
                        db.updateRecive(updtRcv, edtRcv.id);
                    } else {
                        long id = db.insertRecive(updtRcv);
                        // Images picked before the record existed were saved under id -1; renaming
                        // that folder to the new id attaches them to the inserted entry.
                        File sampleDir = new File(Extra.getDocImgAdrs(this, "rcv", -1));
                        sampleDir.renameTo(new File(Extra.getDocImgAdrs(this, "rcv", id)));
                    }
                    // When opened from a bank SMS, that SMS row is deleted after the entry is
                    // saved.
                    if (getIntent().hasExtra("SMSID")) {
                        db.DeleteSmsBank(getIntent().getIntExtra("SMSID", -1));
                    }
                    db.close();
                }
            } else {
                Extra.Snack(this, et_desc, "دریافتی و یا پرداختی بودن را مشخص نمایید.");
                return;
            }
        }
        // Reached only after every row passed its checks and was saved.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Reloads cards on each call: only cards returned by getHaveDasteChkCards(true) when the flag
     * is true, otherwise all cards, then rebuilds the spinner adapter in the same order.
     */
    private void initSp_Hesab(boolean OnlyhaveChkCards) {
        db.open();
        cards = OnlyhaveChkCards ? db.getHaveDasteChkCards(true) : db.getAllCard();
        db.close();
        // With no cards at all the alert below closes the screen, since saving needs a selected
        // card.
        if (cards.size() == 0)
            showNoCardsAlert();
        List<TextImageAdapter.Sh_txt_img> txt_imgs = new ArrayList<>();
        TextImageAdapter.Sh_txt_img txt_img;
        for (Card c : cards) {
            // Cards whose number is the "*NOCARD*" marker show only their name; others show "name
            // (number)".
            String card_nmbr = c.card_number.equals("*NOCARD*") ? c.name : c.name + " (" + c.card_number + ")";
            txt_img = new TextImageAdapter.Sh_txt_img(card_nmbr, Extra.getImageBank(c.bankName, R.mipmap.creditcard_c, false));
            txt_imgs.add(txt_img);
        }
        cardsAdapter = new TextImageAdapter(AddReciveActivity.this, txt_imgs);

        sp_card.setAdapter(cardsAdapter);
        sp_card.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (rowsAdapter != null)
                    rowsAdapter.setCardId(cards.get(sp_card.getSelectedItemPosition()).id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * The dialog cannot be cancelled, so its single button, which finishes the activity, is the
     * only way out.
     */
    private void showNoCardsAlert() {
        MaterialDialog.Builder
                builder = new MaterialDialog.Builder(this)
                .title("هشدار")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content("قبل از ثبت، باید حتما حداقل یک کارت بانکی (حساب) در بخش کارتها تعریف کرده باشید."
                        + " ابتدا وارد بخش کارتها شده یک کارت تعریف کنید سپس وارد این بخش شود.")
                .positiveText("باشه")
                .onPositive((dialog, which) -> AddReciveActivity.this.finish());
        Window window = builder.show().getWindow();
        Objects.requireNonNull(window).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {

            case R.id.chk_Nonaghd:
                // The partner is toggled before the status views are shown, because unchecking
                // chk_naghd runs its case, which hides them; the lines after it make them visible
                // again.
                chk_naghd.setChecked(!b);
                sp_chkstatus.setVisibility(View.VISIBLE);
                title_chkstatus.setVisibility(View.VISIBLE);
                if (b)
                    initSp_Hesab(chk_pay.isChecked());
                if (rowsAdapter != null && b)
                    rowsAdapter.setType(true);
                break;

            case R.id.chk_naghd:
                // Checking chk_naghd unchecks chk_Nonaghd, whose case makes the status views
                // visible; hiding them after that call leaves them hidden.
                chk_Nonaghd.setChecked(!b);
                sp_chkstatus.setVisibility(View.GONE);
                title_chkstatus.setVisibility(View.GONE);
                if (b)
                    initSp_Hesab(false);
                if (rowsAdapter != null && b)
                    rowsAdapter.setType(false);
                break;

            case R.id.chk_rcv:
                // Unchecking chk_pay runs its case first, so the labels end up as set here;
                // initSp_Hesab also runs in both cases.
                chk_pay.setChecked(!b);
                chk_darvajh.setText("پرداخت توسط:");
                txt_fromHesab.setText("به حساب:");
                // A category whose forIncoms is 0 is dropped when switching to received, and
                // initCat redraws the empty card.
                if (b && (slctCat == null || slctCat.forIncoms == 0)) {
                    slctCat = null;
                    slctCat = Extra.initCat(card_cat, slctCat);
                }
                initSp_Hesab(false);
                break;

            case R.id.chk_pay:
                chk_rcv.setChecked(!b);
                chk_darvajh.setText("در وجه:");
                txt_fromHesab.setText("از حساب:");
                // Same reset for payments: a category whose forCosts is 0 is cleared.
                if (b && (slctCat == null || slctCat.forCosts == 0)) {
                    slctCat = null;
                    slctCat = Extra.initCat(card_cat, slctCat);
                }
                initSp_Hesab(chk_Nonaghd.isChecked());
                break;
            case R.id.chk_darvajh:
                ll_darvajh.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
        }


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Asks the category screen for income or cost categories to match the current direction, and
     * shows it in full-manage-with-select mode.
     */
    public void onCatClick(View view) {
        Intent intent = new Intent(AddReciveActivity.this, AllCategoriesActivity.class);
        intent.putExtra("getMode", KEYS.CAT_MODE_FULLMANAGEwithSELCT_ICON);
        intent.putExtra(KEYS.getType, chk_rcv.isChecked() ? KEYS.CAT_TYPES_INCOMS : KEYS.CAT_TYPES_COST);
        onCatRslt.launch(intent);

    }

    /**
     * Fills the three slots by position in the folder listing, counting every entry and loading
     * only .jpg names; list() returns null when the folder does not exist.
     */
    private void initImages(int id) {
        File sampleDir = new File(Extra.getDocImgAdrs(this, "rcv", id));
        if (sampleDir.list() == null) return;
        String fileN;
        for (int i = 0; i < sampleDir.list().length; i++) {
            fileN = sampleDir.list()[i];
            if (fileN.endsWith(".jpg")) {
                switch (i) {
                    case 0:
                        slct_img_1.setTag(tag_img_path, sampleDir.getPath() + File.separator + sampleDir.list()[i]);
                        Glide.with(AddReciveActivity.this).load(sampleDir.getPath() + File.separator + sampleDir.list()[i]).into(slct_img_1);
                        break;
                    case 1:
                        slct_img_2.setTag(tag_img_path, sampleDir.getPath() + File.separator + sampleDir.list()[i]);
                        Glide.with(AddReciveActivity.this).load(sampleDir.getPath() + File.separator + sampleDir.list()[i]).into(slct_img_2);
                        break;
                    case 2:
                        slct_img_3.setTag(tag_img_path, sampleDir.getPath() + File.separator + sampleDir.list()[i]);
                        Glide.with(AddReciveActivity.this).load(sampleDir.getPath() + File.separator + sampleDir.list()[i]).into(slct_img_3);
                        break;
                }
            }
        }
    }

    /**
     * Empties the -1 folder so a new entry does not inherit images left over from an entry that
     * was never saved.
     */
    private void clearPendingImages() {
        File[] files = new File(Extra.getDocImgAdrs(this, "rcv", -1)).listFiles();
        if (files == null) return;
        for (File f : files)
            f.delete();
    }

    /**
     * An empty slot opens the picker on this entry's folder, or on the -1 folder for new entries
     * and isNew copies; a filled slot shows its image instead.
     */
    public void pickImage(View view) {
        if (view.getTag(tag_img_path) == null) {
            slcted_img = (ImageView) view;
            long id = -1;
            if (edtRcv != null && (!isNew))
                id = edtRcv.id;
            String fld = Extra.getDocImgAdrs(this, "rcv", id);
            Intent bb = new Intent(AddReciveActivity.this, ImagePickerActivity.class);
            bb.putExtra("folderPath", fld);
            onPickImgRslt.launch(bb);

            // Passing zero animations removes the transition when the picker opens.
            AddReciveActivity.this.overridePendingTransition(0, 0);
        } else
            Extra.showImageInDialog(this, view.getTag(tag_img_path).toString());
    }

    /**
     * Maps each remove button to its image slot; buttons with no path tag, or unknown ids, do
     * nothing.
     */
    public void rmvImage(View view) {
        ImageView imgView = null;
        switch (view.getId()) {
            case R.id.rmv_img_1:
                imgView = slct_img_1;
                break;
            case R.id.rmv_img_2:
                imgView = slct_img_2;
                break;
            case R.id.rmv_img_3:
                imgView = slct_img_3;
                break;
        }

        if (imgView != null && imgView.getTag(tag_img_path) != null) {
            ImageView finalImgView = imgView;
            MaterialDialog.Builder
                    builder = new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("هشدار حذف سند")
                    .content("سند انتخابی حذف شود؟")
                    .positiveText("بله")
                    .negativeText("بیخیال")
                    .onPositive((materialDialog, dialogAction) -> {
                        // On confirm the file is deleted from disk and the slot goes back to
                        // empty, so a later tap on it opens the picker.
                        new File(finalImgView.getTag(tag_img_path).toString()).delete();
                        finalImgView.setTag(tag_img_path, null);
                        finalImgView.setImageResource(R.drawable.ic_btn_uplodphoto);
                    });
            Window window = builder.show().getWindow();
            Objects.requireNonNull(window).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        }
    }

    /**
     * On confirm the entry is deleted by edtRcv.id with a fresh local DBAdapter, and the screen
     * closes without setting a result.
     */
    public void onRmv(View view) {
        if (edtRcv == null)
            btn_rmv.hide();
        MaterialDialog.Builder
                builder = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .content("از حذف این تراکنش مطمئنید؟")
                .positiveText("حذف")
                .neutralText("بیخیال")
                .positiveColor(getResources().getColor(R.color.colorDangerButton))
                .onPositive((materialDialog, dialogAction) -> {
                    DBAdapter db = new DBAdapter(AddReciveActivity.this);
                    db.open();
                    db.deleteRecive(edtRcv.id);
                    db.close();
                    AddReciveActivity.this.finish();
                });

        Window window = builder.show().getWindow();
        Objects.requireNonNull(window).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Appends an empty row; the add-row button is hidden for edits.
     */
    public void onAddRow(View view) {
        rowsAdapter.addNewRow();
    }
}
