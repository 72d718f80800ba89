/*
 * Lets the user create, edit or only view one customer record on a single form, then writes it
 * through DBAdapter and returns RESULT_OK to the caller. onCreate reads the intent (a customer
 * object for edit or view, and a view-mode flag). startWithCheck then uses an expiry check and the
 * stored customer count to decide whether to build the form at once, build it after an ad, or
 * close the screen. initCustomerFields binds every view, fills the fields from the passed customer
 * and, in view mode, turns them into tap-to-copy-or-share items. A photo that is picked and
 * cropped, taken from a contact, or removed always goes through a temporary file, which the save
 * step renames to the customer's id-based path. Map locations and contact data come back through
 * activity result launchers and are held in view tags or fields until save reads them.
 */
package ir.pelrotro.wave.InvoicePart.Activity.Adds;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.yalantis.ucrop.UCrop;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.InvoicePart.Activity.CustomersOnMapActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.AdKt;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.component.core.dialog.Docs;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements OnClickListener for view mode, where read-only fields forward their taps to onClick
 * to offer copy or share.
 */
public class AddCustomerActivity extends AppCompatActivity implements View.OnClickListener

{
    Setting setting;
    EditText et_title, subsCode, father, meliCode, accNumber, eccoNumber, regnumber, tel1, tel2, fax, mail, site, adrs1, adrs2, et_shopName;
    /**
     * Show name field, whose dropdown is filled from getSuggest whenever it gains focus.
     */
    AutoCompleteTextView et_showName;
    CheckBox chk_isBuyer, chk_isSeller, chk_isVisitor;
    EditText cash, et_jobTitle;
    RadioButton rd_cash_bedehkar, rd_cash_bestankar;
    /**
     * Set once in onCreate; when true, the form is read-only and the save control is hidden.
     */
    boolean isViewMode = false;
    ExpandableLayout expand_moreInfo;
    ImageView slct_img, rmv_prdimg;
    ImageView setLoc1, setLoc2;
    /**
     * Customer passed in the intent. Null means a new record is being added; otherwise its id is
     * reused by save, by the image paths and by image removal.
     */
    private obj_customer edtPrd;
    DBAdapter db;
    NestedScrollView scrollView;
    Uri uriContact; //uri which has all data about selceted contacs by US
    /**
     * Contact row id. retrieveContactNumber writes it and retrieveContactPhoto reads it
     * afterwards, so the number lookup has to run first.
     */
    String contactID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_customer);
        setting = new Setting(this);
        db = new DBAdapter(this);

        // View mode needs both the extra to exist and its value to be exactly viewmode_showonly;
        // any other value opens an editable form.
        isViewMode = getIntent().hasExtra("VIEW MODE") && getIntent().getExtras().getString("VIEW MODE").equals("viewmode_showonly");

        expand_moreInfo = (ExpandableLayout)
                findViewById(R.id.expand_moreInfo);

        edtPrd = (getIntent().hasExtra(KEYS.SndCustomer) ? (obj_customer) getIntent().getExtras().get(KEYS.SndCustomer) : null);

        // Field setup is deferred to startWithCheck, so views are neither bound nor filled until
        // the free-mode limit allows it.
        startWithCheck();
    }

    /**
     * Gates the form. When Extra.isExpire is false, the form is built directly; otherwise the
     * stored customer count is compared with setting.getMaxFreeModeCustomer. A count equal to the
     * limit still passes: with a limit of 10, 10 saved customers open the form, while 11 route
     * through AdKt.showAd. Its first callback builds the form and its second closes the screen.
     */
    public void startWithCheck(){

        if(!Extra.isExpire(this))
            initCustomerFields();
        else{
            // The adapter is opened only for the count and closed at once, the same open/close
            // pairing used around every database call in this class.
            db.open();
            int customerCount = db.CountAllCustomer();
            db.close();

            if(customerCount <= setting.getMaxFreeModeCustomer())
                initCustomerFields();
            else
                AdKt.showAd(this, true, adshowed -> {

                            initCustomerFields();

                    // The showAd callbacks are typed to return a value, so each lambda ends with
                    // null.
                    return null;
                }, () -> {

                           finish();

                    return null;
                });


        }

    }

    /**
     * Binds every form view, wires listeners, fills the form from edtPrd when present and applies
     * the view-mode limits. It must run before any handler that reads these fields, such as save,
     * getSuggest or onClick.
     */
    private void initCustomerFields() {

        scrollView = findViewById(R.id.scrollView);
        slct_img = (ImageView) findViewById(R.id.slct_img);
        rmv_prdimg = (ImageView) findViewById(R.id.rmv_prdimg);

        // The save control; its click handler below is the only place a record is written.
        View alrt = findViewById(R.id.alrt_save);

        Button btn_birthdate = (Button) findViewById(R.id.btn_birthdate);
        // An empty tag means no birth date. Save copies the tag as it is, so a customer without a
        // chosen date is stored with an empty birthDate.
        btn_birthdate.setTag("");
        et_title = (EditText) findViewById(R.id.et_title);

        subsCode = findViewById(R.id.subsCode);
        father = (EditText) findViewById(R.id.father);
        meliCode = (EditText) findViewById(R.id.meliCode);
        accNumber = (EditText) findViewById(R.id.accNumber);
        eccoNumber = (EditText) findViewById(R.id.eccoNumber);
        regnumber = (EditText) findViewById(R.id.regnumber);
        tel1 = (EditText) findViewById(R.id.tel1);
        tel2 = (EditText) findViewById(R.id.tel2);
        fax = (EditText) findViewById(R.id.fax);
        mail = (EditText) findViewById(R.id.mail);
        site = (EditText) findViewById(R.id.site);
        adrs1 = (EditText) findViewById(R.id.adrs1);
        adrs2 = (EditText) findViewById(R.id.adrs2);

        setLoc1 = findViewById(R.id.setLoc1);
        setLoc2 = findViewById(R.id.setLoc2);

        chk_isVisitor = (CheckBox) findViewById(R.id.chk_isVisitor);
        chk_isSeller = (CheckBox) findViewById(R.id.chk_isSeller);
        chk_isBuyer = (CheckBox) findViewById(R.id.chk_isBuyer);
        et_shopName = (EditText) findViewById(R.id.et_shopName);
        et_showName = findViewById(R.id.et_showName);
        cash = (EditText) findViewById(R.id.cash);
        // The watcher is attached to the cash field; save removes every comma from the text before
        // storing it.
        cash.addTextChangedListener(new txtWatcherMoneySpliter(cash));

        rd_cash_bedehkar = (RadioButton) findViewById(R.id.rd_cash_bedehkar);
        rd_cash_bestankar = (RadioButton) findViewById(R.id.rd_cash_bestankar);
        et_jobTitle = (EditText) findViewById(R.id.et_jobTitle);

        // Deletes any temporary image left from an earlier session, so only a photo chosen on this
        // screen is later renamed onto the customer's image. File.delete simply returns false when
        // no file is there.
        File f = new File(Extra.getCustomerImgAdrs(this, true,-1));
        f.delete();

        slct_img.setOnClickListener(v -> {
            pickImage();
        });
        btn_birthdate.setOnClickListener(v -> {
            DatePicker.Builder builderObject = new DatePicker.Builder();
            // The picker is limited to years from 1300 onward (as passed to the library), shows
            // the year first and closes the year list automatically after a choice.
            DatePicker builder = builderObject.minDate(1300, 1, 1).showYearFirst(true).closeYearAutomatically(true).build(
                    (id, calendar1, day, month, year) -> {
                        // The button shows the picker's year/month/day text, while the tag keeps a
                        // Calendar-based year-month-day string for storage.
                        btn_birthdate.setText(year + "/" + month + "/" + day);

                        // The month comes from Calendar.MONTH, which is zero-based, and both month
                        // and day are zero-padded to two digits: month index 2 becomes "02" and
                        // day 15 stays "15".
                        String month1 = calendar1.get(Calendar.MONTH) > 9 ? calendar1.get(Calendar.MONTH) + "" : "0" + calendar1.get(Calendar.MONTH);
                        String dayOfMonth = calendar1.get(Calendar.DAY_OF_MONTH) > 9 ? calendar1.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar1.get(Calendar.DAY_OF_MONTH);

                        btn_birthdate.setTag(calendar1.get(Calendar.YEAR) + "-" + month1 + "-" + dayOfMonth);
                    }
            );
            // When a date was already chosen or loaded, the picker opens on it. The tag is split,
            // the month gets back the 1 that Calendar.MONTH left out, and the civil date is
            // converted to Persian for the picker. A malformed tag is only logged, and the picker
            // opens without a preset date.
            if (btn_birthdate.getTag().toString().contains("-"))
                try {
                    String[] arr = btn_birthdate.getTag().toString().split("-");
                    CivilDate civilDate = new CivilDate(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]) + 1, Integer.parseInt(arr[2]));
                    PersianDate pDate = DateConverter.civilToPersian(civilDate);
                    builder.setDate(pDate.getDayOfMonth(), pDate.getMonth(), pDate.getYear());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            builder.show(getSupportFragmentManager(), "");
        });
        // Save handler: builds a fresh obj_customer from every field, validates it, inserts or
        // updates the row, then moves the temporary photo into place.
        alrt.setOnClickListener(v -> {


            obj_customer obj = new obj_customer();
            obj.name = et_title.getText().toString().trim();
            obj.subscriptCode = subsCode.getText().toString();
                obj.father = father.getText().toString();
                obj.meliCode = meliCode.getText().toString();
                obj.accountnumber = accNumber.getText().toString();
                obj.economicnumbers = eccoNumber.getText().toString();
                obj.registrationnumber = regnumber.getText().toString();
                obj.tel1 = tel1.getText().toString().trim();
                obj.tel2 = tel2.getText().toString().trim();
                obj.fax = fax.getText().toString().trim();
                obj.mail = mail.getText().toString().trim();
                obj.website = site.getText().toString().trim();
                obj.adrs1 = adrs1.getText().toString();
                obj.adrs2 = adrs2.getText().toString();
                obj.birthDate = btn_birthdate.getTag().toString();
                obj.isBuyer = (chk_isBuyer.isChecked() ? 1 : 0);
                obj.isSeller = (chk_isSeller.isChecked() ? 1 : 0);
                obj.isVisitor = (chk_isVisitor.isChecked() ? 1 : 0);
                obj.shopName = et_shopName.getText().toString().trim();
                obj.showName = et_showName.getText().toString().trim();
                // Stored amount: commas are removed, an empty field becomes 0, and a leading minus
                // marks the bedehkar choice. For example, "1,250,000" with bedehkar checked
                // becomes "-1250000", and with bestankar checked it becomes "1250000".
                String cash = this.cash.getText().toString().trim().replaceAll(",", "");
                obj.frst_cash = (rd_cash_bedehkar.isChecked() ? "-" : "") + (cash.length() == 0 ? "0" : cash);
                obj.jobTitle = et_jobTitle.getText().toString().trim();

                // Location tags stay null until a map result sets them, so unset locations are
                // saved as null.
                obj.loc1 = (setLoc1.getTag() == null) ? null : setLoc1.getTag().toString();
                obj.loc2 = (setLoc2.getTag() == null) ? null : setLoc2.getTag().toString();

                // At least one role checkbox is required. When none is checked, a message is
                // shown, the view scrolls toward the checkboxes and nothing is written; an empty
                // name or show name also stops the save.
                if (obj.isSeller == 0 && obj.isBuyer == 0 && obj.isVisitor == 0) {
                    Extra.Snack(this, v, "خریدار،فروشنده یا ویزیتور؟!");
                    scrollView.smoothScrollTo(((int) chk_isBuyer.getX()), 0);
                    return;
                } else if (obj.name.length() == 0 || obj.showName.length() == 0)
                    Extra.Snack(this, v, "فیلدهای الزامی را پر کنید.");
                else {
                    db.open();
                    // With edtPrd, the existing row is updated and keeps its id. Otherwise the new
                    // row id returned by insertCustomer is cast to int and used for the image
                    // path.
                    if (edtPrd != null) {
                        obj.id = edtPrd.id;
                        db.updateCustomer(obj, edtPrd.id);
                    } else
                        obj.id = (int)db.insertCustomer(obj);
                    db.close();



                        // The temporary photo is renamed to the id-based path. When there is no
                        // temporary file, renameTo returns false and any existing image stays as
                        // it was.
                        File f1 = new File(Extra.getCustomerImgAdrs(this, true,-1));
                        File f2 = new File(Extra.getCustomerImgAdrs(this, false,obj.id));
                        f1.renameTo(f2);

                    finishAct(true);
                }


        });

        // Edit or view: the toolbar title and the fields are filled from edtPrd, and the
        // import-from-contacts button is hidden.
        if (edtPrd != null) {
            ((TextView)this.findViewById(R.id.toolbar_title)).setText((isViewMode ? "اطلاعات" : "ویرایش") + " طرف حساب");
            (this.findViewById(R.id.btn_addFromContacs)).setVisibility(View.GONE);
            et_title.setText(edtPrd.name);
            subsCode.setText(edtPrd.subscriptCode);
            father.setText(edtPrd.father);
            meliCode.setText(edtPrd.meliCode);
            accNumber.setText(edtPrd.accountnumber);
            // These two values may be null in stored records, so they are replaced by empty
            // strings before display.
            eccoNumber.setText(edtPrd.economicnumbers == null ? "" : edtPrd.economicnumbers);
            regnumber.setText(edtPrd.registrationnumber == null ? "" : edtPrd.registrationnumber);
            tel1.setText(edtPrd.tel1);
            tel2.setText(edtPrd.tel2);
            fax.setText(edtPrd.fax);
            mail.setText(edtPrd.mail);
            site.setText(edtPrd.website);
            adrs1.setText(edtPrd.adrs1);
            adrs2.setText(edtPrd.adrs2);

            // A non-blank stored date is shown as converted by Extra.Milady2Persian and kept
            // unchanged in the tag, so saving without reopening the picker writes the same value
            // back. birthDate must not be null here, since trim is called on it.
            if (edtPrd.birthDate.trim().length() > 0)
                try {
                    btn_birthdate.setText(Extra.Milady2Persian(edtPrd.birthDate));
                    btn_birthdate.setTag(edtPrd.birthDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            et_showName.setText(edtPrd.showName);
            // The sign is removed from the amount and shown by the radio buttons instead. "-500"
            // shows 500 with bedehkar checked, while "500" or "+500" shows 500 with bestankar
            // checked.
            cash.setText(edtPrd.frst_cash.replace("+", "").replace("-", ""));
            rd_cash_bestankar.setChecked(!edtPrd.frst_cash.startsWith("-"));
            rd_cash_bedehkar.setChecked(edtPrd.frst_cash.startsWith("-"));
            et_jobTitle.setText(edtPrd.jobTitle);

            et_shopName.setText(edtPrd.shopName);

            // A stored location is put back into the icon's tag, and full opacity marks the icon
            // as set.
            if(edtPrd.loc1 != null) {
                setLoc1.setTag(edtPrd.loc1);
                setLoc1.setAlpha(1.0f);
            }
            if (edtPrd.loc2 != null) {
                setLoc2.setTag(edtPrd.loc2);
                setLoc2.setAlpha(1.0f);
            }


            chk_isBuyer.setChecked(edtPrd.isBuyer == 1);
            chk_isSeller.setChecked(edtPrd.isSeller == 1);
            chk_isVisitor.setChecked(edtPrd.isVisitor == 1);

            // Loads the saved photo with disk and memory caching off, so a file replaced at the
            // same path is read again rather than served from cache. On failure the upload icon is
            // shown and the remove button hidden, and in view mode the whole image view is hidden.
            // On success the remove button appears only outside view mode.
            Glide.with(this).load(Extra.getCustomerImgAdrs(this, false,edtPrd.id)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.ic_btn_uplodphoto).circleCrop()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    rmv_prdimg.setVisibility(View.GONE);
                    if(isViewMode)
                        slct_img.setVisibility(View.GONE);
                    // Returning false lets Glide go on to apply the error drawable or the loaded
                    // image to the target.
                    return false;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    rmv_prdimg.setVisibility((isViewMode ? View.GONE : View.VISIBLE));
                    return false;
                }
            }).into(slct_img);
        }
        else
            rmv_prdimg.setVisibility(View.GONE);
        //----------------------------------- VIEW MODE -----------------------------------
        if (isViewMode) {
            // View mode: saving is hidden and the extra section is expanded. Each text field
            // becomes non-focusable and forwards taps to onClick, and a field with blank text is
            // hidden along with its label view.
            findViewById(R.id.alrt_save).setVisibility(View.GONE);
            expand_moreInfo.expand(true);
            // Shows a guide pointing at the title field, keyed by the string intro_cshCustomer.
            new Intro(this).show(new Intro.obj_intro(et_title, "راهنما", "برای کپی یا اشتراک گذاری هر مورد، برروی اون کلیک کن."), "intro_cshCustomer");

            subsCode.setFocusable(false);
            subsCode.setOnClickListener(this);
            subsCode.setVisibility((subsCode.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_subsCode).setVisibility(subsCode.getVisibility());
            findViewById(R.id.getCode).setVisibility(View.GONE);

            et_title.setFocusable(false);
            et_title.setOnClickListener(this);

            tel1.setFocusable(false);
            tel1.setOnClickListener(this);
            tel1.setVisibility((tel1.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_tel1).setVisibility(tel1.getVisibility());

            tel2.setFocusable(false);
            tel2.setOnClickListener(this);
            tel2.setVisibility((tel2.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_tel2).setVisibility(tel2.getVisibility());

            adrs1.setFocusable(false);
            adrs1.setOnClickListener(this);
            adrs1.setVisibility((adrs1.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_adrs1).setVisibility(adrs1.getVisibility());
            // A location icon appears only when a location tag exists and its address field is
            // visible.
            findViewById(R.id.setLoc1).setVisibility((setLoc1.getTag() == null ? View.GONE:adrs1.getVisibility()));


            adrs2.setFocusable(false);
            adrs2.setOnClickListener(this);
            adrs2.setVisibility((adrs2.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_adrs2).setVisibility(adrs2.getVisibility());
            findViewById(R.id.setLoc2).setVisibility((setLoc2.getTag() == null ? View.GONE:adrs2.getVisibility()));

            father.setFocusable(false);
            father.setOnClickListener(this);
            father.setVisibility((father.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_father).setVisibility(father.getVisibility());

            meliCode.setFocusable(false);
            meliCode.setOnClickListener(this);
            meliCode.setVisibility((meliCode.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_meliCode).setVisibility(meliCode.getVisibility());

            accNumber.setFocusable(false);
            accNumber.setOnClickListener(this);
            accNumber.setVisibility((accNumber.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_accNumber).setVisibility(accNumber.getVisibility());

            eccoNumber.setFocusable(false);
            eccoNumber.setOnClickListener(this);
            eccoNumber.setVisibility((eccoNumber.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_eccoNumber).setVisibility(eccoNumber.getVisibility());

            regnumber.setFocusable(false);
            regnumber.setOnClickListener(this);
            regnumber.setVisibility((regnumber.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_regnumber).setVisibility(regnumber.getVisibility());

            fax.setFocusable(false);
            fax.setOnClickListener(this);
            fax.setVisibility((fax.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_fax).setVisibility(fax.getVisibility());

            mail.setFocusable(false);
            mail.setOnClickListener(this);
            mail.setVisibility((mail.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_mail).setVisibility(mail.getVisibility());

            site.setFocusable(false);
            site.setOnClickListener(this);
            site.setVisibility((site.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_site).setVisibility(site.getVisibility());

            btn_birthdate.setEnabled(false);
            // Visible only when the button text contains a slash, as the year/month/day text from
            // a stored or picked date does.
            btn_birthdate.setVisibility((btn_birthdate.getText().toString().contains("/") ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_birthdate).setVisibility(btn_birthdate.getVisibility());

            // The image can no longer be tapped to pick a new photo.
            slct_img.setEnabled(false);
            (this.findViewById(R.id.btn_addFromContacs)).setVisibility(View.GONE);

            // The more-info toggle is hidden, since the section was already expanded above.
            findViewById(R.id.more_info).setVisibility(View.GONE);

            et_shopName.setFocusable(false);
            et_shopName.setOnClickListener(this);
            et_shopName.setVisibility((et_shopName.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_shopName).setVisibility(et_shopName.getVisibility());

            et_showName.setFocusable(false);
            et_showName.setOnClickListener(this);
            et_showName.setVisibility((et_showName.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_showName).setVisibility(et_showName.getVisibility());
            // The suggestion button is hidden, as the show name cannot be edited here.
            findViewById(R.id.suggestShowName).setVisibility(View.GONE);

            cash.setFocusable(false);
            cash.setOnClickListener(this);
            cash.setVisibility((cash.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_cash).setVisibility(cash.getVisibility());
            // The sign radio group follows the amount field's visibility.
            findViewById(R.id.rg_pn_cash).setVisibility(cash.getVisibility());

            et_jobTitle.setFocusable(false);
            et_jobTitle.setOnClickListener(this);
            et_jobTitle.setVisibility((et_jobTitle.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE));
            findViewById(R.id.t_jobTitle).setVisibility(et_jobTitle.getVisibility());

            // Checkboxes and radio buttons keep showing their state but cannot be changed.
            chk_isSeller.setFocusable(false);
            chk_isSeller.setClickable(false);

            chk_isBuyer.setFocusable(false);
            chk_isBuyer.setClickable(false);

            chk_isVisitor.setFocusable(false);
            chk_isVisitor.setClickable(false);

            rd_cash_bedehkar.setClickable(false);
            rd_cash_bedehkar.setFocusable(false);

            rd_cash_bestankar.setClickable(false);
            rd_cash_bestankar.setFocusable(false);

        }

        //----------------------------------------------------------------------------------

        et_showName.setOnFocusChangeListener((v, hasFocus) -> {
            // Suggestions are rebuilt on every focus gain from the current shop name, title and
            // subscription code, so later edits to those fields appear the next time this field is
            // focused.
            if(hasFocus){
                ArrayList<String> arr = getSuggest();

                ArrayAdapter adp = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arr);

                et_showName.setThreshold(1); // 1 character required !
                et_showName.setAdapter(adp);
            }
        });
    }


    /**
     * Sets the result with an ok extra and closes; save calls it with true, which gives the caller
     * RESULT_OK.
     */
    private void finishAct(boolean ok) {
        Intent s = new Intent();
        s.putExtra("ok", ok);
        this.setResult(ok ? RESULT_OK : RESULT_CANCELED, s);
        this.finish();
    }
    /**
     * Opens the gallery picker under request code 966; onActivityResult then passes the chosen
     * image to UCrop.
     */
    private void pickImage() {
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "انتخاب تصویر"), 966);
    }
    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so a caller waiting for one receives RESULT_CANCELED.
        // A fade transition replaces the default animation.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    //---------------------- C O N T A C T S -------------------
    public void addFromContacts(View v) {
        // Asks for READ_CONTACTS through Dexter. Once it is granted, the system contact picker is
        // launched via onContactRslt; a denial only shows a toast, and when a rationale is due the
        // request simply continues.
        Dexter.withContext(this).withPermission(Manifest.permission.READ_CONTACTS).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                onContactRslt.launch(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI));
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(AddCustomerActivity.this, "برای انتخاب مخاطبین خود برای طرف حساب ها باید دسترسی لازم را به برنامه بدهید", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) { token.continuePermissionRequest();
            }
        }).check();
    }

        /**
         * Handles the picked contact: stores its Uri, then reads name, number and photo in that
         * order, because retrieveContactNumber sets the contactID that retrieveContactPhoto needs.
         * The name fills the title and the number fills tel1; a cancelled pick leaves the form
         * unchanged.
         */
        ActivityResultLauncher<Intent> onContactRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if(result.getResultCode() == RESULT_OK){
            uriContact = result.getData().getData();//Uri of current contacs wich selected by US

        String name = retrieveContactName();
        String number = retrieveContactNumber();
        retrieveContactPhoto();

        this.et_title.setText(name);
        this.tel1.setText(number);
    }
    });
    /**
     * Reads the contact's photo by contactID and saves it to the temporary image file that save
     * later renames, then shows it cropped to a circle. A contact without a photo gives a null
     * stream and nothing changes. Any exception, for example from a missing contactID, is only
     * logged.
     */
    private void retrieveContactPhoto() {
        try {
            InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contactID)));

            if (inputStream != null){
                Bitmap photo = BitmapFactory.decodeStream(inputStream);
                ExtraMthd.saveImage(photo, Extra.getCustomerImgAdrs(this, true, -1));

                if(slct_img != null)
                    Glide.with(this).load(Extra.getCustomerImgAdrs(this, true,-1)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop()).into(slct_img);

                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs two queries. The first resolves the picked Uri to its contact id and stores it in
     * contactID; the second takes the first mobile-type phone number for that id. Non-digits are
     * removed, so "(555) 010-2030" becomes "5550102030", and a contact without a mobile number
     * yields an empty string.
     */
    private String retrieveContactNumber() {

        String contactNumber = null;
        Cursor cursorID = getContentResolver().query(uriContact,
                new String[]{ContactsContract.Contacts._ID}, null, null, null);

        if (cursorID.moveToFirst())
            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));

        cursorID.close();
//--------- Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +
                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactID},
                null);

        if (cursorPhone.moveToFirst())
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursorPhone.close();

        return (contactNumber != null) ? contactNumber.replaceAll("[^0-9]", "").trim() : "";

    }
    /**
     * Reads the display name from the first row of the picked contact's Uri; returns null when the
     * cursor has no rows.
     */
    private String retrieveContactName() {
        String contactName = null;
        // querying contact data store
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);
        if (cursor.moveToFirst())
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        cursor.close();

        return contactName;
    }

    /**
     * Layout click handler that reuses the back behavior, so no result is set either.
     */
    public void onBack(View view) {
        onBackPressed();
    }
    /**
     * Toggles the extra-info section, then reads its new state: the arrow rotates to -90 degrees
     * when expanded and back to 0 when collapsed, over 300 ms.
     */
    public void onMoreInfoClick(View view) {

        View neshan4 = findViewById(R.id.neshan4);

        expand_moreInfo.toggle();

        int rotation = (expand_moreInfo.isExpanded() ? 90 : 0);
        neshan4.animate().rotation(-rotation).setDuration(300).start();
    }
    /**
     * Reached in view mode, where fields forward their taps here. Any TextView subclass, EditTexts
     * included, offers copy or share of its text; an empty one shows a message instead.
     */
    @Override
    public void onClick(final View view) {
        if (view instanceof TextView) {
            String txt = ((TextView) view).getText().toString();
            if (txt.length() == 0)
                Extra.Snack(this, view, "موارد مقدارده نشده قابل اشتراک گذاری نیستند!");
            else
                showSharePopup(view, txt);
        }
    }
    /**
     * Popup with copy and share items. Copy puts the text on the clipboard, labeled with the
     * customer title; share sends it as plain text through a chooser. Any other item id returns
     * false and leaves the click unhandled.
     */
    private void showSharePopup(View view, final String txt) {
        final PopupMenu popup = new PopupMenu(this, view);
        popup.inflate(R.menu.popup_share_contact_info);
        popup.setOnMenuItemClickListener(txtitem -> {

            switch (txtitem.getItemId()) {
                case R.id.i_copy:
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(et_title.getText().toString(), txt));
                    Toast.makeText(AddCustomerActivity.this, "در کلیپ بورد کپی شد!", Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.i_share:
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "حسابداری شخصی موج ");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, txt);
                    startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری با..."));
                    return true;
            }
            return false;
        });
        popup.show();
    }
    /**
     * After confirmation, deletes both the saved image of an edited customer and the temporary
     * image, then shows the upload icon and hides the remove button. The saved file is deleted at
     * once, even if the user later leaves without saving.
     */
    public void onRmvPrdImgClick(final View view) {
        new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").content("از حذف تصویر طرف حساب مطمئنید؟")
                .positiveText("بله")
                .neutralText("بیخیال")
                .positiveColor(Color.RED)
                .onPositive((dialog, which) -> {
                    File imgFile;
                    if(edtPrd != null){
                        imgFile = new File(Extra.getCustomerImgAdrs(this, false,edtPrd.id));
                        if(imgFile.exists())
                            imgFile.delete();
                    }
                    imgFile = new File(Extra.getCustomerImgAdrs(this, true,-1));
                    if(imgFile.exists())
                        imgFile.delete();
                    slct_img.setImageResource(R.drawable.ic_btn_uplodphoto);
                    rmv_prdimg.setVisibility(View.GONE);
                })
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }
    /**
     * Reads three subscription codes from the database and offers three ways to fill subsCode:
     * index 2 plus one, index 0 plus one, or index 1 minus one, where a 0 stays 0 instead of
     * becoming -1. For example, codes {120, 5, 87} give 88, 121 or 4.
     */
    public void ongetCode(View view) {

        db.open();
        int[] codes = db.findCustomerCode();
        db.close();
        new MaterialDialog.Builder(this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content("کد اشتراک آخرین طرف حساب ثبت شده : " + codes[2] +
                        "\nبزرگترین کد اشتراک ثبت شده : " + codes[0] +
                        "\nکوچکترین کد اشتراک ثبت شده : " + codes[1] +
                        "\n\n! در صورتیکه طرف حساب هایی بدون کد اشتراک باشند، کوچکترین کد صفر نشان داده می شود."
                )
                .positiveText("آخرین کد+۱")
                .negativeText("بزرگترین کد+۱")
                .neutralText("کوچکترین-۱")
                .onPositive((dialog, which) -> {
                    subsCode.setText(String.valueOf(codes[2] + 1));
                })
                .onNegative((dialog, which) -> {
                    subsCode.setText(String.valueOf(codes[0] + 1));
                })
                .onNeutral((dialog, which) -> {
                    subsCode.setText(String.valueOf(codes[1] == 0 ? 0 : codes[1]-1));
                }).show();

    }
    /**
     * Opens the help document for this screen.
     */
    public void onDoc(View view){
        new Docs().openDoc(Docs.Urls.AddCustomer, this);
    }

    /**
     * Opens the map screen for the tapped location icon, passing its current tag as mapPost and
     * whether the form is read-only. The icon's id decides which launcher receives the result.
     */
    public void ongLoc(View view){
        Intent int3 = new Intent(this, CustomersOnMapActivity.class);
        if(view.getTag() != null)
            int3.putExtra("mapPost",view.getTag().toString());
        int3.putExtra("showMode",isViewMode);

        if(view.getId() == R.id.setLoc1)
            onLoc1Rslt.launch(int3);
        else
            onLoc2Rslt.launch(int3);
    }
        /**
         * Stores the returned mapPost string in the first location icon's tag, which save copies
         * to loc1, and makes the icon fully opaque. A result without extras is ignored.
         */
        ActivityResultLauncher<Intent> onLoc1Rslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if(result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent.getExtras() != null)  {
                Log.d("post", intent.getExtras().getString("mapPost"));
                setLoc1.setTag(intent.getExtras().getString("mapPost"));
                setLoc1.setAlpha(1.0f);
            }
        }
    });
        /**
         * Same handling for the second location, whose tag save reads into loc2.
         */
        ActivityResultLauncher<Intent> onLoc2Rslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if(result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                if (intent.getExtras() != null) {
                    Log.d("post", intent.getExtras().getString("mapPost"));
                    setLoc2.setTag(intent.getExtras().getString("mapPost"));
                    setLoc2.setAlpha(1.0f);
                }
            }
        });

    /**
     * Two-stage photo flow: the gallery result under code 966 starts a square UCrop, and the crop
     * result shows the image and reveals the remove button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (resultCode == RESULT_OK && requestCode == 966) {
            Uri uri = imageReturnedIntent.getData();
            if (uri == null)
                return;

            try {

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);

                // The crop writes a square JPEG of at most 300x300 pixels at quality 80 straight
                // to the temporary image path, the file that save later renames to the customer's
                // id.
                UCrop.of(uri, Uri.fromFile(new File(Extra.getCustomerImgAdrs(this, true,-1)))).withAspectRatio(1, 1).withOptions(options).withMaxResultSize(300, 300).start(this);
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

            final Uri resultUri = UCrop.getOutput(imageReturnedIntent);
            if(slct_img != null) {
                rmv_prdimg.setVisibility(View.VISIBLE);
                // Caching is off because the crop always writes to the same path, so a cached copy
                // could show an earlier crop.
                Glide.with(this).load(resultUri).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop()).into(slct_img);
            }

        }
        else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(imageReturnedIntent);
        }
    }


    /**
     * Shows the getSuggest candidates in a dialog and writes the tapped one into the show name
     * field. With no shop name and no title the list is empty, and only a toast appears.
     */
    public void onSuggestShowName(View view) {

        ArrayList<String> names = getSuggest();

        if(names.size() == 0){
            Toast.makeText(this, "ابتدا نام طرف حساب و فروشگاه را وارد نمایید.", Toast.LENGTH_SHORT).show();
            return;
        }

        new MaterialDialog.Builder(this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("نام های پیشنهادی")
                .content(
                        "نام پیشنهادی در بخش های مختلف برنامه برای نمایش این طرف حساب استفاده می شود.\n " +
                                "پیشنهادات زیر بر اساس کد اشتراک، نام و فروشگاه ساخته شده است."
                )
                .items(names)
                .itemsCallback((dialog, view2, which, text) -> {
                    et_showName.setText(text);
                }).show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Builds show-name candidates from the trimmed shop name, title and subscription code, adding
     * each combination only when its parts are non-empty. For example, shop "Shop", title "Name"
     * and code "12" give Shop, Name, Shop (Name), Name (Shop), Name (12), Shop (12); a code alone
     * adds nothing.
     */
    @NonNull
    private ArrayList<String> getSuggest() {
        String sp = et_shopName.getText().toString().trim();
        String nm = et_title.getText().toString().trim();
        String sc = subsCode.getText().toString().trim();

        ArrayList<String> names = new ArrayList<>();
        if (sp.length() > 0)
            names.add(sp);
        if (nm.length() > 0)
            names.add(nm);
        if (sp.length() > 0 && nm.length() > 0)
            names.add(sp + " (" + nm + ")");
        if (sp.length() > 0 && nm.length() > 0)
            names.add(nm + " (" + sp + ")");
        if (nm.length() > 0 && sc.length() > 0)
            names.add(nm + " (" + sc + ")");
        if (sp.length() > 0 && sc.length() > 0)
            names.add(sp + " (" + sc + ")");
        return names;
    }

}
