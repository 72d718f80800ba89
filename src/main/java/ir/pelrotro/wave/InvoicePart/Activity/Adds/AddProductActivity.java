/*
 * Lets the user create a product or service, or edit one when the launching intent carries a
 * "prdID" extra, and writes it through DBAdapter. onCreate binds the views, fills the unit and
 * category spinners from the database, seeds one empty buy row and one empty sell row, and in edit
 * mode copies the loaded product into the form. Save gathers the form into a new obj_product,
 * checks the required fields and duplicate codes, then hands it to _finalSave. _finalSave inserts
 * or updates the row, renames the picked temporary image to the product id, and returns that id
 * with RESULT_OK.
 */
package ir.pelrotro.wave.InvoicePart.Activity.Adds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.UnitsManageActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.PrdPriceAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit;
import ir.pelrotro.wave.Other.AdKt;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.component.core.dialog.Docs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements both listener interfaces itself; onCheckedChanged and onItemSelected tell their
 * sources apart by view id, so a new radio, checkbox or spinner wired to this needs its own id
 * branch.
 */
public class AddProductActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    //regular
    AppCompatSpinner vahed, cat, spn_secUnit;
    EditText et_title, et_desc, et_barcode, et_shortcode, et_frst_Inventory, et_less_Inventory, et_SecUnitEqOrgUnit;
    RecyclerView rc_buyPrices, rc_sellPrices;
    PrdPriceAdapter buyPriceAdapter, sellPriceAdapter;
    TextView txt_prdName, toolbar_title, txt_orgUnit, txt_orgUnit4secUnit;
    RadioButton rd_kala, rd_srvc;
    CheckBox chk_havSecUinit;
    ExpandableLayout expand_secUnit;
    // utils
    final String tmpPrdImgaeName = "tmp_prd.jpg";
    ImageView slct_img, rmv_prdimg;
    /**
     * Key for View.setTag(int, Object) on slct_img, holding the path of the image picked in this
     * session; pickImage uses null here to choose between opening the picker and previewing.
     */
    private final int tag_img_path = -4235;
    DBAdapter db;
    /**
     * Stays null in add mode; Save, _finalSave, initSpVahed and the image-removal dialog all use
     * this null check to choose between insert and update behaviour.
     */
    obj_product edtPrd;
    Setting setting;

    //after choose Cat
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> initCats());
    /// after mange units
    ActivityResultLauncher<Intent> onUnitRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> initSpVahed());

    /**
     * Images are loaded with disk and memory caches off, so a file rewritten at the same temporary
     * path is shown fresh rather than from cache. Storing the path in the tag makes the next tap
     * on the image preview it instead of reopening the picker.
     */
    ActivityResultLauncher<Intent> onPickImgRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String imagePath = result.getData().getExtras().getString("imagePath");
            if (slct_img != null) {
                rmv_prdimg.setVisibility(View.VISIBLE);
                Glide.with(this).load(imagePath)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .circleCrop())
                        .into(slct_img);
            }
            slct_img.setTag(tag_img_path, imagePath);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        db = new DBAdapter(this);
        setting = new Setting(this);
        // A "prdID" extra switches to edit mode; without it the free-mode limit is checked
        // instead.
        if (getIntent().hasExtra("prdID")) {
            db.open();
            edtPrd = db.getProduct(getIntent().getExtras().getLong("prdID"));
            db.close();
        } else {
            if (Extra.isExpire(this)) {
                db.open();
                int c = db.CountAllPrd();
                db.close();
                // For example, with a limit of 20 and 20 stored products, AdKt.showAd runs, and
                // its second callback finishes the activity.
                if (c >= setting.getMaxFreeModeProduct()) {
                    AdKt.showAd(this, true, k -> null, () -> {
                        finish();
                        return null;
                    });
                }
            }
        }

        //init
        slct_img = findViewById(R.id.slct_img);
        rmv_prdimg = findViewById(R.id.rmv_prdimg);
        View alrt_save = findViewById(R.id.alrt_save);
        txt_prdName = findViewById(R.id.txt_prdName);
        toolbar_title = findViewById(R.id.toolbar_title);
        et_title = findViewById(R.id.et_title);
        ((TextView) findViewById(R.id.txt_vahedprice)).setText("قیمت واحد فروش:* (" + setting.getMoneyUnitText() + ")");
        et_desc = findViewById(R.id.et_desc);
        et_barcode = findViewById(R.id.et_barcode);
        et_shortcode = findViewById(R.id.et_shortcode);
        et_frst_Inventory = findViewById(R.id.et_frst_Inventory);
        et_less_Inventory = findViewById(R.id.et_less_Inventory);
        rd_srvc = findViewById(R.id.rd_srvc);
        rd_kala = findViewById(R.id.rd_kala);
        rd_srvc.setOnCheckedChangeListener(this);
        rd_kala.setOnCheckedChangeListener(this);

        vahed = findViewById(R.id.vahed);
        cat = findViewById(R.id.cat);
        spn_secUnit = findViewById(R.id.spn_secUnit);

        txt_orgUnit = findViewById(R.id.txt_orgUnit);
        txt_orgUnit4secUnit = findViewById(R.id.txt_orgUnit4secUnit);
        chk_havSecUinit = findViewById(R.id.chk_havSecUinit);
        chk_havSecUinit.setOnCheckedChangeListener(this);
        expand_secUnit = findViewById(R.id.expand_secUnit);
        et_SecUnitEqOrgUnit = findViewById(R.id.et_SecUnitEqOrgUnit);

        //price
        rc_buyPrices = findViewById(R.id.rc_buyPrices);
        buyPriceAdapter = new PrdPriceAdapter(AddProductActivity.this, new ArrayList<>());
        rc_buyPrices.setAdapter(buyPriceAdapter);
        buyPriceAdapter.addItem(new obj_prd_price(-1, 1, "", "", "BUY"), true);
        rc_buyPrices.setItemViewCacheSize(99);

        rc_sellPrices = findViewById(R.id.rc_sellPrices);
        sellPriceAdapter = new PrdPriceAdapter(AddProductActivity.this, new ArrayList<>());
        rc_sellPrices.setAdapter(sellPriceAdapter);
        sellPriceAdapter.addItem(new obj_prd_price(-1, 1, "", "", "SELL"), true);
        rc_sellPrices.setItemViewCacheSize(99);


        // Each edit is passed through Extra.AsharDasti and written back. The watcher removes
        // itself before setText and adds itself again afterwards, so its own rewrite does not call
        // afterTextChanged again; the cursor then goes to the end of the new text.
        et_frst_Inventory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = Extra.AsharDasti(et_frst_Inventory.getText().toString());
                try {
                    et_frst_Inventory.removeTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                et_frst_Inventory.setText(price);
                et_frst_Inventory.addTextChangedListener(this);
                et_frst_Inventory.setSelection(price.length());
            }
        });

        //others
        initSpVahed();
        initCats();

        // Clears a temporary image left from an earlier session, so _finalSave cannot rename an
        // old picture onto this product.
        new File(Extra.getProductImgAdrs(this) + tmpPrdImgaeName).delete();
        slct_img.setOnClickListener(this::pickImage);
        alrt_save.setOnClickListener(view -> Save());

        // Edit mode: the type radios are set and then disabled, so a product cannot switch between
        // the two types. Checking chk_havSecUinit also expands the secondary-unit section through
        // onCheckedChanged.
        if (edtPrd != null) {
            findViewById(R.id.MangeUnits).setVisibility(View.GONE);
            toolbar_title.setText(edtPrd.p_type == 0 ? "ویرایش خدمت" : "ویرایش محصول");
            et_title.setText(edtPrd.name + "");
            sellPriceAdapter.addItems(edtPrd.sell_price, edtPrd.sell_price.size() > 0);
            buyPriceAdapter.addItems(edtPrd.buy_price, edtPrd.buy_price.size() > 0);
            et_frst_Inventory.setText(edtPrd.frst_Inventory + "");
            et_less_Inventory.setText(edtPrd.LessInventory + "");
            rd_srvc.setChecked(edtPrd.p_type == 0);
            rd_srvc.setEnabled(false);
            rd_kala.setChecked(edtPrd.p_type == 1);
            rd_kala.setEnabled(false);
            if (edtPrd.desc != null)
                et_desc.setText(edtPrd.desc + "");
            if (edtPrd.barcode != null)
                et_barcode.setText(edtPrd.barcode + "");
            if (edtPrd.shortcode != null)
                et_shortcode.setText(edtPrd.shortcode + "");
            if (edtPrd.secondaryUnit != null && edtPrd.secondaryUnit.length() > 0) {
                chk_havSecUinit.setChecked(true);
                et_SecUnitEqOrgUnit.setText(edtPrd.secUnitEquivalentOrgUnit);
                findViewById(R.id.dontEditUnits).setVisibility(View.VISIBLE);
            }

            // Runs after initCats, so the category adapter is already filled when the stored
            // pcat_id is matched.
            initCatSpinner(edtPrd.pcat_id);

            // The stored image is named prd_<id>.jpg. The listener shows the remove button only
            // when that file loads. No tag is set here, so tapping the image still opens the
            // picker.
            Glide.with(this).load(Extra.getProductImgAdrs(this) + "prd_" + edtPrd.id + ".jpg")
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.ic_btn_uplodphoto)
                            .circleCrop())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            rmv_prdimg.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            rmv_prdimg.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(slct_img);
        } else {
            //setting for add
            rmv_prdimg.setVisibility(View.GONE);
        }


    }

    /**
     * Builds a fresh obj_product from the form and does not change edtPrd, which stays the
     * reference for the edit-mode duplicate checks.
     */
    private void Save() {
        obj_product newPrd = new obj_product();

        //general
        newPrd.name = et_title.getText().toString();
        newPrd.desc = et_desc.getText().toString().trim();
        newPrd.barcode = et_barcode.getText().toString().trim();
        newPrd.shortcode = Extra.FaArNum2EnNum(et_shortcode.getText().toString().trim());
        newPrd.p_type = rd_kala.isChecked() ? 1 : 0;
        // Inventory fields are read only for type 1 (rd_kala). A blank first inventory becomes "0"
        // and a blank minimum becomes 0; the minimum is parsed with Integer.parseInt.
        if (newPrd.p_type == 1) {
            if (et_frst_Inventory.getText().toString().trim().length() > 0)
                newPrd.frst_Inventory = et_frst_Inventory.getText().toString().trim();
            else newPrd.frst_Inventory = "0";
            if (et_less_Inventory.getText().toString().trim().length() > 0)
                newPrd.LessInventory = Integer.parseInt(et_less_Inventory.getText().toString().trim());
            else newPrd.LessInventory = 0;
        } else {
            newPrd.frst_Inventory = "0";
            newPrd.LessInventory = 0;
        }
        newPrd.vahed = vahed.getSelectedItem().toString();
        // With no category defined yet the product keeps NO_CAT_ID, as the Compose product screen does.
        if (cat.getSelectedItem() != null) newPrd.pcat_id = ((obj_product_cat) cat.getSelectedItem()).pcat_id;
        // With the box checked, a blank ratio is stored as "0"; unchecked, both secondary-unit
        // fields are null.
        if (chk_havSecUinit.isChecked()) {
            String secUnitOrgUnitRatio = et_SecUnitEqOrgUnit.getText().toString().trim();
            newPrd.secondaryUnit = spn_secUnit.getSelectedItem().toString();
            newPrd.secUnitEquivalentOrgUnit = secUnitOrgUnitRatio.length() == 0 ? "0" : secUnitOrgUnitRatio;
        } else {
            newPrd.secondaryUnit = null;
            newPrd.secUnitEquivalentOrgUnit = null;
        }

        //prices
        newPrd.sell_price = sellPriceAdapter.getItems();
        newPrd.buy_price = buyPriceAdapter.getItems();

        // Only the first row of each price list is checked, which is the row seeded in onCreate.
        // The name is trimmed only for this test and is stored untrimmed.
        if (newPrd.name.trim().length() == 0 || newPrd.buy_price.get(0).price_price.trim().length() == 0 || newPrd.sell_price.get(0).price_price.trim().length() == 0) {
            Extra.Snack(AddProductActivity.this, slct_img, "نام و قیمت واحد الزامی است");
            return;
        }
        // check code already if exists
        String showMsg = null;
        db.open();
        // ye is the count for the shortcode (flag true) and be is the count for the barcode (flag
        // false). The first matching branch wins, so a shortcode clash hides a barcode clash.
        int ye = db.countProductShortBarCode(newPrd.shortcode, true);
        int be = db.countProductShortBarCode(newPrd.barcode, false);
        if (edtPrd == null && ye > 0) {
            showMsg = "کد محصول تکراری است.";
        } else if (edtPrd == null && be > 0) {
            showMsg = "بارکد محصول تکراری است.";
        } else if (edtPrd != null && edtPrd.shortcode != null && (edtPrd.shortcode.trim().equals(newPrd.shortcode.trim()) && ye > 1 || ye > 0 && !edtPrd.shortcode.trim().equals(newPrd.shortcode.trim()))) {
            //edit mode
            showMsg = "کد محصول تکراری است.";
        } else if (edtPrd != null && edtPrd.barcode != null && (edtPrd.barcode.trim().equals(newPrd.barcode.trim()) && be > 1 || be > 0 && !edtPrd.barcode.trim().equals(newPrd.barcode.trim()))) {
            //edit mode
            showMsg = "بارکد محصول تکراری است.";
        }
        db.close();
        // A clash only warns. The positive button still saves, and the neutral button leaves the
        // form open.
        if (showMsg != null) {
            new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .content(showMsg + " با این حال ادامه می دهید؟")
                    .positiveText("بله")
                    .neutralText("بیخیال")
                    .onPositive((dialog, which) -> _finalSave(newPrd))
                    .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            return;
        }

        _finalSave(newPrd);
    }

    /**
     * An update keeps edtPrd.id, while an insert takes the id returned by insertProduct. That id
     * is then used to rename the temporary image to prd_<id>.jpg and is sent back as the "prdID"
     * result extra.
     */
    private void _finalSave(obj_product newPrd) {
        db.open();
        if (edtPrd != null) {
            newPrd.id = edtPrd.id;
            db.updateProduct(newPrd, edtPrd.id);
        } else newPrd.id = db.insertProduct(newPrd);
        db.close();
        new File(Extra.getProductImgAdrs(AddProductActivity.this) + tmpPrdImgaeName).renameTo(new File(Extra.getProductImgAdrs(AddProductActivity.this) + "prd_" + newPrd.id + ".jpg"));
        Toast.makeText(AddProductActivity.this, "ثبت شد!", Toast.LENGTH_SHORT).show();
        Intent result = new Intent();
        result.putExtra("prdID", newPrd.id);
        setResult(Activity.RESULT_OK, result);
        finish();
    }


    /**
     * Both spinners share one adapter over all units. This runs again when UnitsManageActivity
     * returns, and in edit mode it reselects the stored primary and secondary units by their
     * toString text.
     */
    private void initSpVahed() {
        db.open();
        List<obj_unit> units = db.getAllUnits();
        db.close();
        ArrayAdapter<obj_unit> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vahed.setAdapter(adapter);
        spn_secUnit.setAdapter(adapter);
        vahed.setOnItemSelectedListener(this);
        spn_secUnit.setOnItemSelectedListener(this);
        if (edtPrd != null)
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).toString().equals(edtPrd.vahed))
                    vahed.setSelection(i);
                if (adapter.getItem(i).toString().equals(edtPrd.secondaryUnit))
                    spn_secUnit.setSelection(i);
            }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPumpContextWrapper, so ViewPump interception applies to
        // views inflated by this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Starts a ZXing scan; the result comes back through onActivityResult.
     */
    public void onBarcode(View view) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("دوربین را در مقابل بارکد کالا قرار دهید.");
        integrator.initiateScan();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * The checkbox only expands or collapses the secondary-unit section. For the radios, unchecked
     * events are ignored, so each switch is handled once, by the radio that became checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.chk_havSecUinit) {
            if (isChecked) {
                expand_secUnit.expand();
            } else {
                expand_secUnit.collapse();
            }

            return;
        }

        if (!isChecked)
            return;
        switch (buttonView.getId()) {
            case R.id.rd_kala:
                // Showing or hiding card_anbar matches Save, which ignores inventory fields unless
                // rd_kala is checked. The toolbar swaps one word for the other in place, keeping
                // the rest of the title.
                findViewById(R.id.card_anbar).setVisibility(View.VISIBLE);
                txt_prdName.setText("نام کالا");
                et_title.setHint("نام کالا");
                toolbar_title.setText(toolbar_title.getText().toString().replace("خدمت", "محصول"));
                break;
            case R.id.rd_srvc:
                findViewById(R.id.card_anbar).setVisibility(View.GONE);
                txt_prdName.setText("نام خدمت");
                et_title.setHint("نام خدمت");
                toolbar_title.setText(toolbar_title.getText().toString().replace("محصول", "خدمت"));
                break;
        }
    }

    public void onRmvPrdImgClick(View view) {
        new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content("از حذف تصویر محصول مطمئنید؟")
                .positiveText("بله")
                .neutralText("بیخیال")
                .positiveColor(Color.RED)
                .onPositive((dialog, which) -> {
                    // In edit mode the saved prd_<id>.jpg is deleted at once, without waiting for
                    // Save.
                    if (edtPrd != null) {
                        //delete old images
                        File oldImg = new File(Extra.getProductImgAdrs(this) + "prd_" + edtPrd.id + ".jpg");
                        if (oldImg.exists()) oldImg.delete();
                    }
                    File tmp = new File(Extra.getProductImgAdrs(this) + tmpPrdImgaeName);
                    if (tmp.exists()) tmp.delete();
                    // The image tag is cleared here, so a later tap on the image opens the picker
                    // again in pickImage.
                    slct_img.setTag(tag_img_path, null);
                    slct_img.setImageResource(R.drawable.ic_btn_uplodphoto);
                    rmv_prdimg.setVisibility(View.GONE);
                }).show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * findProductCode returns three numbers, which are shown in the dialog. Each button writes one
     * into the shortcode field: positive writes yy[2]+1, negative writes yy[0]+1, and neutral
     * writes yy[1]-1, or 0 when yy[1] is 0. For example, with yy = {40, 3, 17} they give 18, 41
     * and 2.
     */
    public void ongetCode(View view) {
        db.open();
        int[] yy = db.findProductCode();
        db.close();
        new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content("کد آخرین محصول ثبت شده : " + yy[2] + "\n" +
                        "بزرگترین کد ثبت شده : " + yy[0] + "\n" +
                        "کوچکترین کد ثبت شده : " + yy[1] + "\n\n" +
                        "! در صورتیکه محصولاتی بدون کدمحصول یا دارای کدهایی با ترکیب عدد و حروف باشند، کوچکترین کد صفر نشان داده می شود."
                )
                .positiveText("آخرین کد+۱")
                .negativeText("بزرگترین کد+۱")
                .neutralText("کوچکترین-۱")
                .onPositive((dialog, which) -> {

                    et_shortcode.setText((yy[2] + 1) + "");

                })
                .onNegative((dialog, which) -> {

                    et_shortcode.setText((yy[0] + 1) + "");

                })
                .onNeutral((dialog, which) -> {

                    et_shortcode.setText((yy[1] == 0 ? 0 : yy[1] - 1) + "");

                })
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    public void onAddCatClick(View view) {
        Intent intent = new Intent(this, AddPrdCatActivity.class);
        // When AddPrdCatActivity returns, initCats reloads the categories whatever the result code
        // was.
        onCatRslt.launch(intent);
    }

    public void onMangeUnitsClick(View v) {
        Intent mangeUnits = new Intent(this, UnitsManageActivity.class);
        onUnitRslt.launch(mangeUnits);
    }

    /**
     * The picker is told to write into the product image folder under the temporary name.
     * _finalSave later renames that file to the product id.
     */
    public void pickImage(View view) {
        if (view.getTag(tag_img_path) == null) {
            final String image_folder = Extra.getProductImgAdrs(this);
            final String Image_PATH = Extra.getProductImgAdrs(this) + tmpPrdImgaeName;
            Intent intent = new Intent(this, ImagePickerActivity.class);
            intent.putExtra("imagePath", Image_PATH);
            intent.putExtra("folderPath", image_folder);
            onPickImgRslt.launch(intent);
            overridePendingTransition(0, 0);
        } else {
            Extra.showImageInDialog(this, view.getTag(tag_img_path).toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from a scan, and those go to
        // super. A cancelled scan has null contents and leaves the barcode unchanged.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                et_barcode.setText(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replacing the adapter resets the selection, so edit mode calls initCatSpinner afterwards. An
     * empty list leaves no selected item, which Save allows for.
     */
    private void initCats() {
        db.open();
        List<obj_product_cat> catList = db.getAllCats();
        db.close();
        ArrayAdapter<obj_product_cat> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, catList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cat.setAdapter(adapter);
    }

    /**
     * Compares every entry and does not stop at the first match, so the last category with this id
     * is the one selected.
     */
    private void initCatSpinner(int catID) {
        for (int i = 0; i < cat.getAdapter().getCount(); i++) {
            if (((obj_product_cat) cat.getAdapter().getItem(i)).pcat_id == catID)
                cat.setSelection(i);
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Keeps the unit labels beside the secondary-unit ratio field in step with both spinners.
        if (adapterView.getId() == R.id.vahed) {
            txt_orgUnit.setText(vahed.getSelectedItem().toString());
        } else if (adapterView.getId() == R.id.spn_secUnit) {
            String j = "هر یک " + spn_secUnit.getSelectedItem().toString() + " برابر است با ";
            txt_orgUnit4secUnit.setText(j);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Opens the document registered as Docs.Urls.AddProduct.
     */
    public void onDoc(View view) {
        Docs docs = new Docs();
        docs.openDoc(Docs.Urls.AddProduct, this);
    }
}
