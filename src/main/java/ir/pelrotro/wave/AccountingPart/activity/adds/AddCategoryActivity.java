/*
 * Creates a category, or edits the one passed in the "catID" extra, through a form inside a
 * MaterialDialog, saves it with DBAdapter, and closes. initFatherCat fills the parent spinner with
 * root categories. The subcategory checkbox then drives initParentAndType, which enables the
 * parent spinner and the income/cost radio buttons. That choice comes from the edited category's
 * flags, or from the CAT_TYPES extra when creating. The icon is picked in IconSlctorActivity.
 * Removal is offered only after checking for child categories and recorded items.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.afollestad.materialdialogs.MaterialDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddCategoryActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    MaterialDialog mdb;
    ImageView iconView;
    EditText et_grName;
    RadioButton rb_all, rb_income, rb_cost;
    RadioGroup rg_type;
    Spinner sp_toCard;
    CheckBox chk_issubCat;
    /**
     * Drawable resource name, turned into a resource id through getIdentifier each time the icon
     * is drawn.
     */
    String IconName;
    /**
     * Tint applied to the icon and saved as the category's icon_color.
     */
    int IconColor;
    /**
     * Read from the KEYS.getType extra, defaulting to KEYS.CAT_TYPES_ALL. It is used only when
     * creating a new category.
     */
    int CAT_TYPES;
    /**
     * Root categories in spinner order. Spinner position i maps to cats.get(i), which onDoneClick
     * uses to pick the parent id.
     */
    List<Category> cats;
    DBAdapter db;
    /**
     * Null when creating. When set, onDoneClick updates instead of inserting and onRmvClick can
     * run.
     */
    Category edtCat;
    TextView hlp_rootCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_acunit);
        // The form's views belong to the dialog, not the activity layout. Dismissing the dialog in
        // any way finishes the activity.
        mdb = new MaterialDialog.Builder(this).customView(R.layout.alrt_add_cat, true).dismissListener(dialog -> finish()).show();
        Objects.requireNonNull(mdb.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        db = new DBAdapter(this);
        iconView = (ImageView) mdb.findViewById(R.id.nemadak);
        et_grName = (EditText) mdb.findViewById(R.id.et_grName);
        rb_all = (RadioButton) mdb.findViewById(R.id.rb_all);
        rb_cost = (RadioButton) mdb.findViewById(R.id.rb_cost);
        rb_income = (RadioButton) mdb.findViewById(R.id.rb_income);
        rg_type = (RadioGroup) mdb.findViewById(R.id.rg_type);
        sp_toCard = (Spinner) mdb.findViewById(R.id.sp_toCard);
        chk_issubCat = (CheckBox) mdb.findViewById(R.id.chk_issubCat);
        chk_issubCat.setOnCheckedChangeListener(this);
        hlp_rootCat = (TextView) mdb.findViewById(R.id.hlp_rootCat);
        // Defaults for a new category. initEditCat overrides them only when the edited category
        // has its own icon values.
        IconName = "cat_ic_3_1248";
        IconColor = getResources().getColor(R.color.colorPrimary);
        // Must run before initEditCat, which searches cats for the parent to select.
        initFatherCat();
        CAT_TYPES = getIntent().getIntExtra(KEYS.getType, KEYS.CAT_TYPES_ALL);
        if (getIntent().hasExtra("catID")) {
            edtCat = (Category) getIntent().getParcelableExtra("catID");
            initEditCat();
            // The NOCATID category cannot be removed or renamed, so its remove button is hidden
            // and its name field locked.
            if (edtCat.id == Category.NOCATID) {
                mdb.findViewById(R.id.btn_rmv).setVisibility(View.GONE);
                et_grName.setEnabled(false);
            }
        } else {
            // A new category starts as a subcategory with the parent spinner enabled.
            initParentAndType(true);
            mdb.findViewById(R.id.btn_rmv).setVisibility(View.GONE);
        }


    }

    private void initEditCat() {
        et_grName.setText(edtCat.name);
        if (edtCat.icon_name != null)
            IconName = edtCat.icon_name;
        // A stored color of 0 counts as unset, so that category is shown, and saved again, with
        // colorPrimary.
        if (edtCat.icon_color != 0)
            IconColor = edtCat.icon_color;
        initIcon();
        // Both flags 1 checks "all", costs only checks cost, incomes only checks income, and
        // neither flag leaves every button unchecked.
        if (edtCat.forIncoms == 1 && edtCat.forCosts == 1)
            rb_all.setChecked(true);
        else if (edtCat.forCosts == 1)
            rb_cost.setChecked(true);
        else if (edtCat.forIncoms == 1)
            rb_income.setChecked(true);
        // For a subcategory, the loop selects its parent in the spinner. If the parent is not
        // among the roots, the spinner stays on its first item.
        if (edtCat.fatherCatID != Category.MotherID) {
            initParentAndType(true);
            for (int i = 0; i < cats.size(); i++)
                if (cats.get(i).id == edtCat.fatherCatID) {
                    sp_toCard.setSelection(i);
                    break;
                }
        } else {
            // A root category can't become a subcategory here, so the checkbox is disabled.
            initParentAndType(false);
            chk_issubCat.setEnabled(false);
        }
    }

    /**
     * For a root, "all" is forced and the single-type buttons are disabled. For an edited
     * subcategory, only the types it already has stay enabled: a cost-only one enables rb_cost and
     * disables rb_income, and one with both flags disables both.
     */
    private void initParentAndType(boolean isSubCat) {
        sp_toCard.setEnabled(isSubCat);
        // setChecked fires onCheckedChanged only when the state changes, which calls back here
        // with the same value. That second pass changes nothing further, so the recursion stops
        // after one extra call.
        chk_issubCat.setChecked(isSubCat);
        if (!isSubCat) {
            rb_all.setChecked(true);
            rb_income.setEnabled(false);
            rb_cost.setEnabled(false);
            hlp_rootCat.setVisibility(View.VISIBLE);
            sp_toCard.setVisibility(View.GONE);
        } else {
            //isSubCat
            if (edtCat != null) {
                rb_all.setEnabled(true);
                if (edtCat.forCosts == 1 && edtCat.forIncoms == 1) {
                    rb_income.setEnabled(false);
                    rb_cost.setEnabled(false);
                } else {
                    rb_income.setEnabled(edtCat.forIncoms == 1);
                    rb_cost.setEnabled(edtCat.forCosts == 1);
                }
            } else {
                // 12: income and cost, 11: income only, 22: cost only
                if (CAT_TYPES == KEYS.CAT_TYPES_ALL) {
                    rb_income.setEnabled(true);
                    rb_cost.setEnabled(true);
                } else if (CAT_TYPES == KEYS.CAT_TYPES_INCOMS) {
                    rb_income.setEnabled(true);
                    rb_cost.setEnabled(false);
                } else if (CAT_TYPES == KEYS.CAT_TYPES_COST) {
                    rb_income.setEnabled(false);
                    rb_cost.setEnabled(true);
                }
            }
            hlp_rootCat.setVisibility(View.GONE);
            sp_toCard.setVisibility(View.VISIBLE);
        }
    }

    private void initFatherCat() {
        db.open();
        cats = db.getRootCats("");
        db.close();
        List<TextImageAdapter.Sh_txt_img> items = new ArrayList<>();
        for (Category c : cats) {
            // Categories without an icon name show ic_ques. A name with no matching drawable
            // resolves to id 0.
            int icon = c.icon_name == null ? R.drawable.ic_ques : getResources().getIdentifier(c.icon_name, "drawable", getPackageName());
            items.add(new TextImageAdapter.Sh_txt_img(c.name, icon));
        }
        TextImageAdapter textImageAdapter = new TextImageAdapter(this, items);
        sp_toCard.setAdapter(textImageAdapter);
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> onIconPickRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            // Reads the icon name and color that the picker returns under "cat_icon_name" and
            // "cat_icon_color".
            IconName = data.getExtras().getString("cat_icon_name");
            IconColor = data.getExtras().getInt("cat_icon_color");
            initIcon();
        }
    });

    public void onIconClick(View view) {
        Intent intent = new Intent(this, IconSlctorActivity.class);
        onIconPickRslt.launch(intent);
    }

    private void initIcon() {
        Drawable drawable = AppCompatResources.getDrawable(this, getResources().getIdentifier(IconName, "drawable", getPackageName()));
        iconView.setImageDrawable(drawable);
        iconView.setColorFilter(IconColor);
    }

    public void onDoneClick(View view) {
        Category cat = new Category();
        String grName = et_grName.getText().toString().trim();
        // A name that is blank after trimming shows a snackbar and saves nothing.
        if (grName.length() == 0) {
            Extra.Snack(this, view, "نام دسته را وارد نمایید.");
            return;
        }
        cat.name = grName;
        // rb_all sets both flags to 1, rb_cost only forCosts, and rb_income only forIncoms. If
        // nothing is checked, both flags are 0.
        cat.forCosts = rb_all.isChecked() ? 1 : rb_cost.isChecked() ? 1 : 0;
        cat.forIncoms = rb_all.isChecked() ? 1 : rb_income.isChecked() ? 1 : 0;
        cat.icon_color = IconColor;
        cat.icon_name = IconName;
        // Unchecked means a root category, marked by Category.MotherID. Otherwise the parent is
        // the root at the spinner's current position.
        cat.fatherCatID = chk_issubCat.isChecked() ? cats.get(sp_toCard.getSelectedItemPosition()).id : Category.MotherID;
        db.open();
        if (edtCat != null) {
            // Keeps the edited row's id so updateCat overwrites that row instead of adding one.
            cat.id = edtCat.id;
            db.updateCat(cat);
        } else
            db.insertCat(cat);
        db.close();
        finish();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The activity listens to this checkbox only, but the id check keeps other buttons from
        // toggling the form.
        if (buttonView.getId() == chk_issubCat.getId()) {
            initParentAndType(isChecked);
        }
    }

    public void onRmvClick(View view) {
        int chldsCount;
        db.open();
        // Child categories block removal first. Recorded items are counted only when there are no
        // children.
        chldsCount = db.CountChildsCat(edtCat.id);
        db.close();
        if (chldsCount > 0) {
            Objects.requireNonNull(new MaterialDialog.Builder(this).title("هشدار")
                    .content("این دسته دارای زیرگروه می باشد. ابتدا زیرگروه های این دسته را حذف و یا به دسته دیگری انتقال دهید.")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .positiveText("باشه")
                    .show()
                    .getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        } else {
            db.open();
            long count = db.countCatAllEvents(edtCat.id);
            db.close();
            // When items remain, the positive button lists this category's transactions and the
            // negative button opens a help dialog on moving them. Nothing is deleted either way.
            if (count > 0)
                Objects.requireNonNull(new MaterialDialog.Builder(this).title("حذف دسته")
                        .content(count + " مورد(تراکنش،چک،قرض،وام و اقساط) برای این دسته بندی ثبت شده. برای حذف این دسته بندی ابتدا باید آنها را حذف یا به دسته دیگری منتقل نمایید.")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveText("مشاهده موارد")
                        .neutralText("بیخیال")
                        .onPositive((dialog, which) ->
                                MainComposeActivity.transactions(AddCategoryActivity.this, edtCat.id))
                        .negativeText("راهنمای انتقال")
                        .negativeColor(Color.parseColor("#127034"))
                        .onNegative((dialog, which) -> new MaterialDialog.Builder(dialog.getContext()).title("تغییر دسته گروهی").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").customView(R.layout.alrt_hlp_change_cat, true).show())
                        .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            else
                Objects.requireNonNull(new MaterialDialog.Builder(this).title("حذف دسته")
                        .content("از حذف این دسته بندی مطمئنید؟\n(هیچ موردی برای این دسته ثبت نشده)")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveText("حذف دسته")
                        .positiveColor(Color.RED)
                        .neutralText("بیخیال")
                        .onPositive((dialog, which) -> {
                            // Deletes only after confirmation and with zero children and zero
                            // items, then closes the screen.
                            db.open();
                            db.deleteCat(edtCat.id);
                            db.close();
                            finish();
                        })
                        .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }
}
