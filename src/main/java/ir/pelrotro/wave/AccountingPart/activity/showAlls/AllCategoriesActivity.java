/*
 * Lists the root categories from DBAdapter with a live search filter and, depending on the mode
 * passed in the intent, lets the user manage categories, pick one, or multi-select several and
 * return their ids. Data flows from db.getRootCats into the shared categories list, which one
 * CategoryAdapter displays. rfrsh reloads that list and runs on every resume and on every
 * search-box edit. The static showOrderDialog and OrderCarsDialog build their own DBAdapter from a
 * given Context, let the user drag categories into a new order, and save each position as
 * catOrder. onAddDefCats seeds a fixed default tree when only the mother category exists, and
 * every database use is bracketed by db.open and db.close.
 */
package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddCategoryActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.CategoryAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AllCategoriesActivity extends AppCompatActivity {

    DBAdapter db;
    Setting setting;
    /**
     * Read once in onCreate from the "getMode" extra; it decides which toolbar controls show,
     * which mode CategoryAdapter gets, and whether onOkClicked does anything.
     */
    int ACT_MODE;
    /**
     * Read from the intent; it picks the title, is passed to CategoryAdapter, and is forwarded to
     * AddCategoryActivity by FabClick.
     */
    int CAT_TYPES;
    EditText et_srch;
    public TextView title;
    View fab_addCat, orderCats, hlpicon;
    public ExtendedFloatingActionButton okBtn;

    /**
     * Stays null until the first rfrsh, which runs from onResume, so onOkClicked and onExpand rely
     * on a resume having happened first.
     */
    CategoryAdapter adapter;
    private RecyclerView rc;
    /**
     * The same list object is handed to CategoryAdapter, so rfrsh refills it in place with clear
     * then addAll; assigning a new list here would leave the adapter showing the old one.
     */
    List<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        db = new DBAdapter(this);
        setting = new Setting(this);

        fab_addCat = findViewById(R.id.fab_addCat);
        et_srch = findViewById(R.id.et_srch);
        orderCats = findViewById(R.id.orderCats);
        hlpicon = findViewById(R.id.hlpicon);
        title = findViewById(R.id.title);
        okBtn = findViewById(R.id.okBtn);

        (rc = findViewById(R.id.rc)).setLayoutManager(new LinearLayoutManager(this));
        categories = new ArrayList<>();

        // With no extras the screen falls back to full management of all category types.
        ACT_MODE = getIntent().getIntExtra("getMode", KEYS.CAT_MODE_FULLMANAGE);
        CAT_TYPES = getIntent().getIntExtra(KEYS.getType, KEYS.CAT_TYPES_ALL);

        if (ACT_MODE == KEYS.CAT_MODE_onlyMultiSelect) { //show OK button for selecting categories
            okBtn.setVisibility(View.VISIBLE);
            fab_addCat.setVisibility(View.GONE);
            orderCats.setVisibility(View.GONE);
            hlpicon.setVisibility(View.GONE);
        } else if (ACT_MODE == KEYS.CAT_MODE_onlySELECT_ICON) {
            fab_addCat.setVisibility(View.GONE);
            orderCats.setVisibility(View.GONE);
            hlpicon.setVisibility(View.GONE);
            title.setText("دسته بندی مدنظرتان را انتخاب کنید:");
        }
        // This runs after the mode branch, so for a cost or income list it overwrites the pick
        // prompt set for icon-select mode.
        if (CAT_TYPES == KEYS.CAT_TYPES_COST) title.setText("دسته های هزینه");
        else if (CAT_TYPES == KEYS.CAT_TYPES_INCOMS) title.setText("دسته های دریافتی");

        et_srch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke triggers a full database reload filtered by the trimmed text,
                // with no delay or batching.
                rfrsh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * In icon-select mode only a snackbar is shown; otherwise a help dialog is built from a string
     * resource and its window background is swapped, with requireNonNull turning a missing window
     * into an immediate exception.
     */
    public void onHlpClick(View view) {
        if (ACT_MODE == KEYS.CAT_MODE_onlySELECT_ICON) {
            Extra.Snack(this, view, "برای ویراش دسته ها به بخش تنظیمات بروید.");
        } else {
            Objects.requireNonNull(new MaterialDialog.Builder(AllCategoriesActivity.this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("راهنما")
                    .content(getResources().getString(R.string.hlp_AccUnits))
                    .positiveText("خواندم").show().getWindow()).getDecorView()
                    .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    public void FabClick(View view) {
        // The new screen receives the current CAT_TYPES; whatever it saves shows up here because
        // onResume calls rfrsh on return.
        Intent i = new Intent(AllCategoriesActivity.this, AddCategoryActivity.class);
        i.putExtra(KEYS.getType, CAT_TYPES);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never calls rfrsh, so the first list load and adapter creation happen here, and
        // changes made in other screens are picked up on each return.
        rfrsh();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes this activity's view inflation through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reloads the root categories matching the search text, updates the defaults panel, and either
     * creates the adapter or tells it the shared list changed.
     */
    public void rfrsh() {
        db.open();
        categories.clear();
        categories.addAll((db.getRootCats(et_srch.getText().toString().trim())));

        // The count is taken with an empty string instead of the search text, so the defaults
        // panel does not react to typing.
        int itemCount = db.countAllCats(Category.MotherID, "");
        db.close();

        // only the mother category exists: offer to add the default categories
        findViewById(R.id.ll_no_defCats).setVisibility(itemCount == 1 ? View.VISIBLE : View.GONE);

        // Only the first call builds the adapter; later calls just pass the new search word and
        // notifyDataSetChanged, since the adapter already holds the refilled categories list.
        if (adapter == null) {
            adapter = new CategoryAdapter(categories, this, ACT_MODE, CAT_TYPES, et_srch.getText().toString().trim());
            adapter.setHasStableIds(true);
            rc.setAdapter(adapter);
            // A zero change duration stops notifyDataSetChanged rebinds from running the change
            // animation on each refresh.
            if (rc.getItemAnimator() != null) rc.getItemAnimator().setChangeDuration(0);
        } else {
            adapter.srchWord = et_srch.getText().toString().trim();
            adapter.notifyDataSetChanged();
        }

        // Applied on every refresh, including each keystroke, so a saved expanded preference is
        // re-applied after every rebind.
        if (setting.getDefExpandCategories()) adapter.ExpandCollapseAll(true);
    }

    public void onOrderClick(View view) {
        showOrderDialog(this);
    }

    //Order Cats Dialog
    public static void showOrderDialog(Context c) {
        DBAdapter db = new DBAdapter(c);

        db.open();
        List<Category> allCats = db.getRootCats("");
        db.close();

        // autoDismiss is off, so tapping a root or a button keeps this picker open underneath the
        // ordering dialog; only the neutral handler dismisses it.
        Objects.requireNonNull(new MaterialDialog.Builder(c)
                .itemsGravity(GravityEnum.END)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("مرتب سازی")
                .content("می توانید دسته های اصلی یا زیردسته های آن‌ها را بر اساس سلیقه خود مرتب کنید.")
                .items(allCats)
                .autoDismiss(false)
                .itemsCallback((dialog, view, which, text) -> {
                    db.open();
                    // The tapped root's children are fetched with the same arguments
                    // OrderCarsDialog uses, here only to test whether there is anything to order.
                    List<Category> childsCats = db.getChildsCats(allCats.get(which).id, 12, "");
                    db.close();

                    if (childsCats.size() == 0) {
                        Snackbar.make(dialog.getView(), "دسته انتخابی، زیردسته ندارد!", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    OrderCarsDialog(allCats.get(which).id, c);
                })
                .positiveText("مرتب سازی دسته های اصلی")
                .neutralText("بستن").neutralColor(Color.RED)
                .onPositive((dialog, which) -> OrderCarsDialog(Category.MotherID, c))
                .onNeutral((dialog, which) -> dialog.dismiss())
                .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Opens a drag-to-reorder list of the children of motherID and, on save, writes each child's
     * list index back as its catOrder.
     */
    public static void OrderCarsDialog(int motherID, Context c) {

        DBAdapter db = new DBAdapter(c);

        db.open();
        List<Category> childsCats = db.getChildsCats(motherID, 12, "");
        db.close();

        MaterialDialog dialog = new MaterialDialog.Builder(c)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_sort_cats, false)
                .positiveText("ذخیره")
                .onPositive((dialog1, which) -> {

                    // save the list position as the order of each category
                    db.open();
                    // The index in childsCats becomes the order; for example, if the list holds C,
                    // A, B when Save is pressed, C gets 0, A gets 1 and B gets 2, each written
                    // with updateCat.
                    for (int i = 0; i < childsCats.size(); i++) {
                        Category tmp = childsCats.get(i);
                        tmp.catOrder = i;
                        db.updateCat(tmp);
                    }
                    db.close();
                })
                .neutralText("انصراف").neutralColor(Color.RED)
                .show();

        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        // The adapter is built over the same childsCats list the save loop reads, so the saved
        // order is whatever order that list holds at save time.
        CategoryAdapter RcAdapter = new CategoryAdapter(childsCats, c, 3414, 12, "");
        RcAdapter.setHasStableIds(true);

        RecyclerView rc = dialog.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(c));

        final RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only on a long press, not on a plain move, and the dragged row is drawn
        // tilted and partly transparent.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setDraggingItemRotation(-3.0f);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.7f);

        // The RecyclerView gets the drag manager's wrapped adapter rather than RcAdapter itself,
        // and attachRecyclerView is called after setAdapter.
        final RecyclerView.Adapter wrappedAdapterForSwipeable = mRecyclerViewDragDropManager.createWrappedAdapter(RcAdapter);  // wrap for dragging

        rc.setAdapter(wrappedAdapterForSwipeable);
        mRecyclerViewDragDropManager.attachRecyclerView(rc);

        // Item animations are turned off for this list.
        rc.setItemAnimator(null);
    }

    /**
     * Acts only in multi-select mode; it requires at least one selection and returns the selected
     * ids and a count label with RESULT_OK.
     */
    public void onOkClicked(View view) {
        if (ACT_MODE == KEYS.CAT_MODE_onlyMultiSelect) {

            if (adapter.getSlctdCats().size() == 0) {
                Extra.Snack(this, title, "حداقل یک دسته بندی انتخاب کنید");
            } else {
                String slctdIds = "";
                for (int i : adapter.getSlctdCats())
                    slctdIds += "," + i;
                // Every id is prefixed with a comma, so only the leading one is removed; ids 1, 2
                // and 12 give ",1,2,12" and then "1,2,12".
                slctdIds = slctdIds.replaceFirst(",", "");
                // The returned name is just the selection count followed by a fixed word, not the
                // category names.
                String slctdNames = adapter.getSlctdCats().size() + " دسته";

                Intent data = new Intent();
                data.putExtra("slctdIds", slctdIds); //1,2,3,12
                data.putExtra("slctdNames", slctdNames);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void onExpand(View view) {
        // The boolean returned by ExpandCollapseAll(false) is stored as the default that rfrsh
        // reads on later refreshes.
        setting.setDefExpandCategories(adapter.ExpandCollapseAll(false));
    }

    /**
     * Inserts a fixed tree of root categories and their children, unless more than the mother
     * category already exists.
     */
    public void onAddDefCats(View view) {
        db.open();

        // With more than one category present nothing is inserted; the panel is hidden and the
        // database closed before returning.
        if (db.countAllCats(Category.MotherID, "") > 1) {
            db.close();
            findViewById(R.id.ll_no_defCats).setVisibility(View.GONE);
            Toast.makeText(this, "شما دسته بندی دارید!", Toast.LENGTH_SHORT).show();
            return;
        }

        //region _cat
        //--> exp
        long catId1 = db.insertCat(new Category("اغذیه", 1, 1, 0L, "cat_ic_3_1374", -13629316, 1));
        db.insertCat(new Category("میوه و سبزی", 1, 0, catId1, "cat_ic_3_522", -12627531, 1));
        db.insertCat(new Category("پروتئینی(گوشت،مرغ و..)", 1, 0, catId1, "cat_ic_3_982", -12627531, 0));
        db.insertCat(new Category("رستوران و کافی شاپ", 1, 0, catId1, "cat_ic_3_1612", -12627531, 3));
        db.insertCat(new Category("نوشیدنی", 1, 0, catId1, "cat_ic_3_349", -12627531, 2));
        db.insertCat(new Category("سایر (اغذیه)", 1, 1, catId1, "cat_ic_3_157", -12627531, 4));
        //--> Transportation
        long catId2 = db.insertCat(new Category("خودرو", 1, 1, 0L, "cat_ic_3_1714", -13629316, 3));
        db.insertCat(new Category("سوخت", 1, 0, catId2, "cat_ic_3_935", -12627531, 0));
        db.insertCat(new Category("بیمه، مالیات، عوارض", 1, 0, catId2, "cat_ic_3_117", -12627531, 3));
        db.insertCat(new Category("جریمه، طرح ترافیک، معاینه فنی", 1, 0, catId2, "cat_ic_3_1334", -12627531, 4));
        db.insertCat(new Category("پارکینگ", 1, 0, catId2, "cat_ic_3_877", -12627531, 5));
        db.insertCat(new Category("تعویض روغنی", 1, 0, catId2, "cat_ic_3_1140", -12627531, 2));
        db.insertCat(new Category("مکانیکی", 1, 0, catId2, "cat_ic_3_1455", -12627531, 1));
        db.insertCat(new Category("مسافرکشی", 0, 1, catId2, "cat_ic_3_981", -12627531, 6));
        db.insertCat(new Category("فروش خودرو", 0, 1, catId2, "cat_ic_3_290", -12627531, 7));
        //--> Travel
        long catId3 = db.insertCat(new Category("رفت و آمد", 1, 1, 0L, "cat_ic_3_1641", -13629316, 4));
        db.insertCat(new Category("پیک و باربری", 1, 0, catId3, "cat_ic_3_1049", -12627531, 0));
        db.insertCat(new Category("حمل و نقل عمومی", 1, 0, catId3, "cat_ic_3_1730", -12627531, 0));
        db.insertCat(new Category("بلیط", 1, 1, catId3, "cat_ic_3_1118", -12627531, 0));
        //--> clothes
        long catId4 = db.insertCat(new Category("پوشاک", 1, 1, 0L, "cat_ic_3_320", -13629316, 2));
        db.insertCat(new Category("لباس", 1, 0, catId4, "cat_ic_3_1197", -12627531, 0));
        db.insertCat(new Category("کیف و کفش", 1, 0, catId4, "cat_ic_3_1862", -12627531, 1));
        db.insertCat(new Category("زیورآلات", 1, 0, catId4, "cat_ic_3_446", -12627531, 2));
        db.insertCat(new Category("عطر و ادکلن", 1, 0, catId4, "cat_ic_3_639", -12627531, 3));
        db.insertCat(new Category("خیاطی و تعمیرات", 1, 0, catId4, "cat_ic_3_247", -12627531, 4));
        //--> Fun
        long catId5 = db.insertCat(new Category("ورزش و سرگرمی", 1, 1, 0L, "cat_ic_3_1282", -13629316, 9));
        db.insertCat(new Category("بازی دیجیتال", 1, 0, catId5, "cat_ic_3_1578", -12627531, 1));
        db.insertCat(new Category("سالن، باشگاه، ورزشگاه", 1, 0, catId5, "cat_ic_3_1576", -12627531, 0));
        db.insertCat(new Category("سینما و تئاتر", 1, 0, catId5, "cat_ic_3_1047", -12627531, 2));
        db.insertCat(new Category("کتاب و کتابخانه", 1, 0, catId5, "cat_ic_3_207", -12627531, 3));
        db.insertCat(new Category("آتلیه و عکاسی", 1, 0, catId5, "cat_ic_3_1235", -12627531, 4));
        //--> Health
        long catId6 = db.insertCat(new Category("آرایشی و بهداشتی", 1, 1, 0L, "cat_ic_3_1000", -13629316, 5));
        db.insertCat(new Category("لوازم آرایشی", 1, 0, catId6, "cat_ic_3_138", -12627531, 0));
        db.insertCat(new Category("لوازم بهداشتی", 1, 0, catId6, "cat_ic_3_1405", -12627531, 0));
        //--> family
        long catId7 = db.insertCat(new Category("خانواده", 1, 1, 0L, "cat_ic_3_594", -13629316, 6));
        db.insertCat(new Category("نی نی", 1, 1, catId7, "cat_ic_3_150", -12627531, 0));
        db.insertCat(new Category("خانومی", 1, 1, catId7, "cat_ic_3_1859", -12627531, 0));
        db.insertCat(new Category("آقایی", 1, 1, catId7, "cat_ic_3_986", -12627531, 0));
        //--> Medical
        long catId8 = db.insertCat(new Category("سلامت و درمان", 1, 1, 0L, "cat_ic_3_1007", -13629316, 11));
        db.insertCat(new Category("دارو", 1, 0, catId8, "cat_ic_3_1005", -12627531, 0));
        db.insertCat(new Category("ویزیت پزشک", 1, 0, catId8, "cat_ic_3_325", -12627531, 0));
        db.insertCat(new Category("دندانپزشکی", 1, 0, catId8, "cat_ic_3_1048", -12627531, 0));
        db.insertCat(new Category("آزمایشگاه", 1, 0, catId8, "cat_ic_3_1417", -12627531, 0));
        db.insertCat(new Category("بیمه", 1, 0, catId8, "cat_ic_3_1020", -12627531, 0));
        //--> Education
        long catId9 = db.insertCat(new Category("آموزش و تحصیل", 1, 1, 0L, "cat_ic_3_1011", -13629316, 8));
        db.insertCat(new Category("شهریه و هزینه کلاس", 1, 0, catId9, "cat_ic_3_1416", -12627531, 0));
        db.insertCat(new Category("لوازم التحریر", 1, 0, catId9, "cat_ic_3_218", -12627531, 0));
        db.insertCat(new Category("کتاب و کمک آموزشی", 1, 0, catId9, "cat_ic_3_1266", -12627531, 0));
        //--> Housing
        long catId10 = db.insertCat(new Category("مسکن", 1, 1, 0L, "cat_ic_3_390", -13629316, 7));
        db.insertCat(new Category("قبض، بیمه، عوارض", 1, 0, catId10, "cat_ic_3_1334", -12627531, 5));
        db.insertCat(new Category("گل و گیاه", 1, 0, catId10, "cat_ic_3_1561", -12627531, 3));
        db.insertCat(new Category("تعمیرات", 1, 0, catId10, "cat_ic_3_1272", -12627531, 4));
        db.insertCat(new Category("وسایل خانه", 1, 0, catId10, "cat_ic_3_923", -12627531, 1));
        db.insertCat(new Category("نظافت", 1, 0, catId10, "cat_ic_3_331", -12627531, 2));
        db.insertCat(new Category("رهن و اجاره", 1, 0, catId10, "cat_ic_3_1332", -12627531, 0));
        db.insertCat(new Category("فروش مسکن", 0, 1, catId10, "cat_ic_3_1332", -12627531, 8));
        db.insertCat(new Category("دریافت اجاره", 0, 1, catId10, "cat_ic_3_249", -12627531, 7));
        db.insertCat(new Category("یارانه", 0, 1, catId10, "cat_ic_3_1370", -12627531, 6));
        //--> Gifts
        db.insertCat(new Category("هدیه و خیریه", 1, 1, 0L, "cat_ic_3_1812", -13629316, 12));
        //--> travel
        long catId12 = db.insertCat(new Category("مسافرت", 1, 1, 0L, "cat_ic_3_1730", -13629316, 10));
        db.insertCat(new Category("تور", 1, 0, catId12, "cat_ic_3_1150", -12627531, 0));
        db.insertCat(new Category("اغذیه", 1, 0, catId12, "cat_ic_3_1386", -12627531, 0));
        db.insertCat(new Category("گردش و تفریح", 1, 0, catId12, "cat_ic_3_1548", -12627531, 0));
        db.insertCat(new Category("هتل و اقامت", 1, 0, catId12, "cat_ic_3_252", -12627531, 0));
        db.insertCat(new Category("بلیط، بیمه، عوارض", 1, 1, catId12, "cat_ic_3_1768", -12627531, 0));
        db.insertCat(new Category("خرید و سوغاتی", 1, 0, catId12, "cat_ic_3_1485", -12627531, 0));
        //--> Religious
        long catId13 = db.insertCat(new Category("وجوه اسلامی", 1, 1, 0L, "cat_ic_3_1054", -13629316, 13));
        db.insertCat(new Category("خمس", 1, 0, catId13, "cat_ic_3_1248", -12627531, 0));
        db.insertCat(new Category("زکات", 1, 0, catId13, "cat_ic_3_1707", -12627531, 0));
        db.insertCat(new Category("فطریه", 1, 0, catId13, "cat_ic_3_1095", -12627531, 0));
        //--> Benefits
        long catId14 = db.insertCat(new Category("حقوق", 1, 1, 0L, "cat_ic_3_10", -13629316, 0));
        db.insertCat(new Category("حقوق ماهیانه", 0, 1, catId14, "cat_ic_3_253", -12627531, 0));
        db.insertCat(new Category("عیدی", 0, 1, catId14, "cat_ic_3_286", -12627531, 1));
        db.insertCat(new Category("پاداش و مزایا", 0, 1, catId14, "cat_ic_3_794", -12627531, 2));
        //endregion

        db.close();
        // rfrsh recounts and, once the count is no longer 1, hides the defaults panel and shows
        // the new roots.
        rfrsh();
    }
}
