/*
 * Shows one sell or buy invoice (or pre-invoice) as an editable on-screen form, keeps its rows in
 * memory, and writes it to the database through DBAdapter only when Save runs. onCreate builds the
 * invoice in one of three ways: fresh through initNewInvoice, from an invoice object passed in the
 * intent, or loaded by id. It then loads the customer and rows, may append items from the basket
 * preferences, wires the drag-and-drop row list and calls the init helpers. Row edits go to
 * AddInvoiceRowActivity and come back through onActivityResult, which checks for duplicate
 * products before addRowInitedPrd changes the list. calcPrices writes the totals and the payable
 * balance into the invoice and into the summary TextViews. The text, image, HTML and thermal-print
 * exports read those TextViews back, so totals must be current before exporting.
 * ISNEWFACTOR_AND_NOSAVED chooses between insert and update in Save, and isViewMode turns saving
 * into a no-op.
 */
package ir.pelrotro.wave.InvoicePart.Activity.Adds;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.viewanimator.ViewAnimator;
import com.github.yamin8000.ppn.PersianHelpersJava;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.calculatorlibe.CalculatorDialog;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.InvoicePart.Activity.InvoiceRecivesActivity;
import ir.pelrotro.wave.compose.activity.ShareReportActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllCustomersActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.Rprt_PriodProfitActivity;
import ir.pelrotro.wave.compose.activity.SignaturActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.CustomerAdapter_spinner;
import ir.pelrotro.wave.InvoicePart.obj_adapter.invoiceRowsAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.AdKt;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;
import ir.pelrotro.wave.compose.component.core.dialog.Docs;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AddInvoiceActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, FolderChooserDialog.FolderCallback {
    /**
     * Id of the placeholder visitor that initVisitor appends to the visitor list; the print
     * builders compare against it to leave the visitor line out.
     */
    private static final int NONE_VISITOR_SELECTED_ID = 0;

    RecyclerView rc;
    invoiceRowsAdapter adapter;

    Button btn_recives;
    AutoCompleteTextView CustomerName;
    TextView Fdate;
    TextView Ftime;
    TextView CustomerTell;
    TextView CustomerAdrs;
    TextView NRecivesDtl;
    TextView NFixdesc;
    TextView Ndesc;
    TextView Nbedehkar;
    TextView NtakhfifRow;
    TextView NsumRows;
    TextView NGeneralDiscount;
    TextView Nmaliat;
    TextView Ntransport;
    TextView Ttransport;
    TextView NtotlHoruf;
    TextView NBedehkary;

    TextView yourName;
    TextView yourAdrs;
    TextView yourTell;
    TextView factorNumber;
    TextView factorType;
    TextView toolbar_title;
    TextView disabler;
    RadioButton chk_naghd;
    RadioButton chk_Nonaghd;
    TextView textHadith;
    TextView wavetxtbtmfactor;
    NestedScrollView scrollView;
    Spinner spn_status;
    FloatingActionButton fab_addItm;
    FloatingActionButton fab_addItmWbarcode;
    FloatingActionButton fab_up;
    Spinner spn_visitor;
    /**
     * Filled only by initVisitor, and only for sell invoices with the visitor preference on. Save
     * and the print builders index it with the spinner position, so its order must stay identical
     * to the spinner items.
     */
    ArrayList<obj_customer> visitors;


    /**
     * Formatter built from the pattern in KEYS.Decimal_3 with English symbols, so formatted totals
     * use ASCII digits; calcPrices splices these strings into arithmetic expressions for
     * Extra.CalculatorString.
     */
    DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));


    DBAdapter db;

    /**
     * The single in-memory invoice being edited. Every dialog and callback writes into it, and
     * nothing reaches the database until Save. Code throughout treats id > 0 as "already stored".
     */
    obj_invoice invoice;
    LinearLayout ll_signature;
    LinearLayout ll_costs;
    LinearLayout ll_payType;
    /**
     * Working copy of the rows. The adapter is built on this same list object, so any change must
     * be followed by an adapter notification. Save replaces the stored rows with this list.
     */
    List<obj_invoice_row> rows;
    Setting setting;
    /**
     * True from onCreate with "isnew" until the first successful insert in Save. Save uses it to
     * choose between insertFactor and deleteRows plus updateFactor. It also decides whether an
     * emptied invoice is deleted from the database on exit.
     */
    boolean ISNEWFACTOR_AND_NOSAVED;
    /**
     * Used as FolderChooserDialog tags in string form; onFolderSelection compares the dialog tag
     * against them to decide which export to run.
     */
    final public int REQUEST_CODE_Excel = 13859345;
    final public String REQUEST_CODE_WORD = "14582131";
    int colorPrimary;
    /**
     * Set only when the intent carries a true "VIEW MODE" extra. It makes Save return false
     * without writing and blocks the customer-signature editor.
     */
    boolean isViewMode = false;

    /**
     * Static so that any ComponentActivity whose layout has the same view ids can reuse it; a
     * missing id there throws on the cast or the call. Loads the logo, stamp and signature images
     * with Glide, then tints every framed box, header, button and the status bar with the sell or
     * buy colour from Setting. onCreate calls it only when Extra.isExpire is false.
     */
    public static void initVipUsersLogo_color(final RelativeLayout rl_root, ComponentActivity c, final boolean isSellFactor) {
        final Setting setting = new Setting(c);

        // The logo is requested only when a logo directory is known; the file name logo.png is
        // appended to that directory path.
        if (Extra.getLogoImgAdrs(c) != null)
            Glide.with(c)
                    .load(Extra.getLogoImgAdrs(c) + "logo" + ".png")
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(40, 0, RoundedCornersTransformation.CornerType.ALL))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                    )
                    .into((ImageView) rl_root.findViewById(R.id.shopLogo));


        // Disk and memory caches are skipped so that a stamp or signature file replaced under the
        // same path is shown at once rather than from cache.
        Glide.with(c)
                .load(Extra.getSignaturStampImgAdrs(c, false))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into((ImageView) rl_root.findViewById(R.id.img_stamp));

        Glide.with(c)
                .load(Extra.getSignaturStampImgAdrs(c, true))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into((ImageView) rl_root.findViewById(R.id.img_signature));

        // The signature strip stays hidden, as onCreate left it, unless at least one of the two
        // image files exists. The two captions are swapped between sell and buy invoices, so each
        // side of the strip names the right party.
        if (new File(Extra.getSignaturStampImgAdrs(c, true)).exists() ||
                new File(Extra.getSignaturStampImgAdrs(c, false)).exists()) {
            rl_root.findViewById(R.id.ll_signature).setVisibility(View.VISIBLE);
            rl_root.findViewById(R.id.line_signature).setVisibility(View.VISIBLE);
            ((TextView) rl_root.findViewById(R.id.txt_YourSignature)).setText(isSellFactor ? "مهر و امضا فروشنده:" : "مهر و امضا خریدار:");
            ((TextView) rl_root.findViewById(R.id.txt_CustomerSignature)).setText(isSellFactor ? "مهر و امضا خریدار:" : "مهر و امضا فروشنده:");

        }
        // One dp in pixels, used as the stroke width of every border below so the frames keep the
        // same thickness across screen densities.
        int width = Extra.convertDpToPixel(1, c);

        View rl_ftr_divider = rl_root.findViewById(R.id.rl_ftr_divider);
        View v_khat = rl_root.findViewById(R.id.v_khat);
        View line_signature = rl_root.findViewById(R.id.line_signature);
        LinearLayout sartitr = rl_root.findViewById(R.id.sartitr);
        LinearLayout footerll = rl_root.findViewById(R.id.footerll);
        LinearLayout ll_sign = rl_root.findViewById(R.id.ll_sign);

        LinearLayout buyerCadr = rl_root.findViewById(R.id.buyerCadr);
        LinearLayout sellerCadr = rl_root.findViewById(R.id.sellerCadr);
        TextView seller_bg_title = rl_root.findViewById(R.id.seller_bg_title);
        TextView buyer_bg_title = rl_root.findViewById(R.id.buyer_bg_title);
        AutoCompleteTextView buyerName = rl_root.findViewById(R.id.buyerName);
        ImageView hlp_spn_status = rl_root.findViewById(R.id.hlp_spn_status);
        ((GradientDrawable) seller_bg_title.getBackground().mutate()).setColor(setting.getInvoiceColor(isSellFactor));
        ((GradientDrawable) rl_root.findViewById(R.id.btn_recives).getBackground().mutate()).setColor(setting.getInvoiceColor(isSellFactor));
        ((GradientDrawable) buyer_bg_title.getBackground().mutate()).setColor(setting.getInvoiceColor(isSellFactor));
        ((GradientDrawable) buyerCadr.getBackground().mutate()).setStroke(width, setting.getInvoiceColor(isSellFactor));
        ((GradientDrawable) sellerCadr.getBackground().mutate()).setStroke(width, setting.getInvoiceColor(isSellFactor));
        ((GradientDrawable) sartitr.getBackground().mutate()).setColor(setting.getInvoiceColor(isSellFactor));
        ((GradientDrawable) footerll.getBackground().mutate()).setStroke(width, setting.getInvoiceColor(isSellFactor));
        ((GradientDrawable) ll_sign.getBackground().mutate()).setStroke(width, setting.getInvoiceColor(isSellFactor));
        // mutate() gives this view its own drawable copy, so recolouring does not spread to other
        // views that share the same background resource. The reference is kept so it can be
        // invalidated after the stroke changes.
        GradientDrawable rc_roundedBack = (GradientDrawable) rl_root.findViewById(R.id.rc).getBackground().mutate();
        rc_roundedBack.setStroke(width, setting.getInvoiceColor(isSellFactor));
        v_khat.setBackgroundColor(setting.getInvoiceColor(isSellFactor));
        line_signature.setBackgroundColor(setting.getInvoiceColor(isSellFactor));
        rl_ftr_divider.setBackgroundColor(setting.getInvoiceColor(isSellFactor));
        // initBuyer sets this field's background to null once a customer is chosen, so the
        // background may be absent here.
        if (buyerName.getBackground() != null)
            buyerName.getBackground().mutate().setColorFilter(setting.getInvoiceColor(isSellFactor), PorterDuff.Mode.SRC_ATOP);
        hlp_spn_status.setColorFilter(setting.getInvoiceColor(isSellFactor));
        ((TextView) rl_root.findViewById(R.id.wavetxtbtmfactor)).setTextColor(setting.getInvoiceColor(isSellFactor));
        rc_roundedBack.invalidateSelf();


        // The three floating buttons take the invoice colour as a tint list so all their states
        // use it.
        rl_root.findViewById(R.id.addItm).setBackgroundTintList(ColorStateList.valueOf(setting.getInvoiceColor(isSellFactor)));
        rl_root.findViewById(R.id.addItmWbarcode).setBackgroundTintList(ColorStateList.valueOf(setting.getInvoiceColor(isSellFactor)));
        rl_root.findViewById(R.id.fab_up).setBackgroundTintList(ColorStateList.valueOf(setting.getInvoiceColor(isSellFactor)));

        // The flag lets the window draw the system bar background; without it the status bar
        // colour set on the next line does not show.
        Window window = c.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(setting.getInvoiceColor(isSellFactor));
        ((TextView) rl_root.findViewById(R.id.NBedehkary)).setTextColor(setting.getInvoiceColor(isSellFactor));
    }

    /**
     * Shows or hides the text by the hadith setting. INVISIBLE, not GONE, keeps its space in the
     * layout.
     */
    public static void initHadith(TextView textHadith, Context c) {
        Setting setting = new Setting(c);
        textHadith.setVisibility(setting.getActiveHadith() ? View.VISIBLE : View.INVISIBLE);
        if (setting.getActiveHadith()) {
            // A random entry from the string array is shown; the array must not be empty, because
            // nextInt(0) throws.
            String[] messages = c.getResources().getStringArray(R.array.ahadtih);
            Random random = new Random();
            String hadith = messages[random.nextInt(messages.length)];
            textHadith.setText(hadith);
            // Tapping the text calls this method again, which picks another random entry; each
            // call simply replaces the listener.
            textHadith.setOnClickListener(view -> initHadith(textHadith, c));
        }

    }

    /**
     * Maps the Setting.getInvoicePrefs array onto view visibility; a value of 0 hides a view with
     * GONE. Index 0 is Ntransport/Ttransport, 1 Nmaliat/Tmaliat, 2
     * NGeneralDiscount/TGeneralDiscount, 3 Nbedehkar/Tmande, 4 and 5 the row-discount views, 6
     * code_title, 7 NsumRows/sumRows, 8 ll_visitor and 9 TtoalSum/NtotlHoruf. The array must have
     * at least ten entries. invoiceToTxt relies on these visibilities.
     */
    public static void initPrefs(RelativeLayout rl_root, Context c) {
        TextView txtSnHdrSh_1 = rl_root.findViewById(R.id.Ntransport);
        TextView txtSnHdrSh_2 = rl_root.findViewById(R.id.Nmaliat);
        TextView txtSnHdrSh_3 = rl_root.findViewById(R.id.NGeneralDiscount);
        TextView txtSnHdrSh_4 = rl_root.findViewById(R.id.NtakhfifRow);
        TextView txtSnHdrSh_5 = rl_root.findViewById(R.id.Nbedehkar);
        TextView txtSnHdrSh_6 = rl_root.findViewById(R.id.NsumRows);
        View ll_visitor = rl_root.findViewById(R.id.ll_visitor);
        Setting setting = new Setting(c);
        Integer[] prfsArray = setting.getInvoicePrefs();
        txtSnHdrSh_1.setVisibility(prfsArray[0] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.Ttransport).setVisibility(prfsArray[0] == 0 ? View.GONE : View.VISIBLE);
        txtSnHdrSh_2.setVisibility(prfsArray[1] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.Tmaliat).setVisibility(prfsArray[1] == 0 ? View.GONE : View.VISIBLE);
        txtSnHdrSh_3.setVisibility(prfsArray[2] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.TGeneralDiscount).setVisibility(prfsArray[2] == 0 ? View.GONE : View.VISIBLE);
        txtSnHdrSh_5.setVisibility(prfsArray[3] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.Tmande).setVisibility(prfsArray[3] == 0 ? View.GONE : View.VISIBLE);
        // The row-discount label and its title stay visible if either the amount flag (index 4) or
        // the percent flag (index 5) is on. They are hidden only when both are 0.
        txtSnHdrSh_4.setVisibility(prfsArray[4] == 0 && prfsArray[5] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.TtakhfifRow).setVisibility(prfsArray[4] == 0 && prfsArray[5] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.discount_title).setVisibility(prfsArray[4] == 0 && prfsArray[5] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.code_title).setVisibility(prfsArray[6] == 0 ? View.GONE : View.VISIBLE);
        txtSnHdrSh_6.setVisibility(prfsArray[7] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.sumRows).setVisibility(prfsArray[7] == 0 ? View.GONE : View.VISIBLE);
        ll_visitor.setVisibility(prfsArray[8] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.TtoalSum).setVisibility(prfsArray[9] == 0 ? View.GONE : View.VISIBLE);
        rl_root.findViewById(R.id.NtotlHoruf).setVisibility(prfsArray[9] == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Any result, including a cancel, reloads the customer signature
     * image.
     */
    ActivityResultLauncher<Intent> onCustomerSignaturRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> InitCustomerSign()
    );

    /**
     * Loads the customer signature image for the current invoice id and wires the change button.
     * The image path depends on invoice.id, so Save calls this again after a save that stays on
     * screen.
     */
    private void InitCustomerSign() {
        RelativeLayout rl_root = findViewById(R.id.rl_root);
        String signatureAdrs = Extra.getInvoiceCustomerSignaturImgAdrs(this, invoice.id);
        Glide.with(this)
                .load(signatureAdrs)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into((ImageView) rl_root.findViewById(R.id.img_CustomerSignature));

        // An unsaved invoice is saved first, because the signature file is keyed by its id. If
        // that save fails, for example because no customer is chosen, the editor does not open.
        rl_root.findViewById(R.id.change_customer_sign).setOnClickListener(view -> {
            if (!isViewMode&&(invoice.id > 0 || Save(false))) {
                // The path is computed again inside the click because Save may have just assigned
                // the id.
                String signatureAdrs1 = Extra.getInvoiceCustomerSignaturImgAdrs(this, invoice.id);
                Intent intent = new Intent(this, SignaturActivity.class);
                intent.putExtra("singAdrs", signatureAdrs1);
                onCustomerSignaturRslt.launch(intent);
            }
        });
    }

    /**
     * The order matters. Views are looked up first, then invoice is created or loaded, then basket
     * rows are appended, and only then is the adapter built. The UI is filled from invoice last.
     * invoice must be non-null by the spinner call, so a non-new start needs either the
     * "factororedit" or the "factororeditid" extra.
     */
    @Override
    protected void onCreate(Bundle sis) {

        super.onCreate(sis);

        setContentView(R.layout.activity_factor_newform);

        // Used as the button and widget colour of the dialogs opened by this screen.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        Typeface tf1 = Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");


        // A single DBAdapter is shared by every method; each access is wrapped in its own open and
        // close pair.
        db = new DBAdapter(this);

        setting = new Setting(this);

        scrollView = findViewById(R.id.srcollview);
        rc = (RecyclerView) findViewById(R.id.rc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rc.setLayoutManager(layoutManager);
        // The list does not scroll by itself. It scrolls with the outer NestedScrollView, whose
        // scroll listener at the end of onCreate drives the up button.
        rc.setNestedScrollingEnabled(false);

        fab_up = findViewById(R.id.fab_up);
        // When fab_up hides, its wrapper ll_fab_up fades out over 200 ms and is then set to GONE,
        // so the wrapper disappears along with the button.
        fab_up.addOnHideAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewAnimator.animate(findViewById(R.id.ll_fab_up)).alpha(1, 0).duration(200).onStop(() -> findViewById(R.id.ll_fab_up).setVisibility(View.GONE)).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // When fab_up shows, the wrapper is made visible first and then faded in, mirroring the
        // hide listener.
        fab_up.addOnShowAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                findViewById(R.id.ll_fab_up).setVisibility(View.VISIBLE);
                ViewAnimator.animate(findViewById(R.id.ll_fab_up)).alpha(0, 1).duration(200).start();

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // fab_up is hidden 500 ms after start, so it begins hidden until the user scrolls down.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            fab_up.hide();
        }, 500);
        // Both add buttons start hidden and are shown 700 ms later, which plays their show
        // animation after the screen appears.
        fab_addItm = findViewById(R.id.addItm);
        fab_addItm.hide();
        fab_addItmWbarcode = findViewById(R.id.addItmWbarcode);
        fab_addItmWbarcode.hide();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            fab_addItm.show();
            fab_addItmWbarcode.show();
        }, 700);
        // The signature strip starts hidden; initVipUsersLogo_color reveals it when a stamp or
        // signature file exists.
        ll_signature = findViewById(R.id.ll_signature);
        ll_signature.setVisibility(View.GONE);
        findViewById(R.id.line_signature).setVisibility(View.GONE);
        ll_costs = findViewById(R.id.ll_costs);
        ll_payType = findViewById(R.id.ll_payType);
        chk_Nonaghd = findViewById(R.id.chk_Nonaghd);
        chk_naghd = findViewById(R.id.chk_naghd);
        textHadith = findViewById(R.id.textHadith);
        factorNumber = findViewById(R.id.factorNumber);
        Fdate = findViewById(R.id.date);
        Ftime = findViewById(R.id.time);

        yourName = findViewById(R.id.sellerName);
        yourAdrs = findViewById(R.id.sellerAdrs);
        yourTell = findViewById(R.id.sellerTell);

        CustomerName = findViewById(R.id.buyerName);
        CustomerTell = findViewById(R.id.buyerTell);
        CustomerAdrs = findViewById(R.id.buyerAdrs);
        btn_recives = findViewById(R.id.btn_recives);

        yourName.setTypeface(tf1);
        CustomerName.setTypeface(tf1);

        Ttransport = findViewById(R.id.Ttransport);
        Ttransport.setText(setting.getTransportTitle(true));
        ((TextView) findViewById(R.id.Tmaliat)).setText(setting.getTaxTitle(true));
        ((TextView) findViewById(R.id.TGeneralDiscount)).setText(setting.getGeneralDiscountTitle(true));

        // The overlay is shown only in view mode. There it catches taps, and Disabaler answers
        // each tap with a toast instead of letting the form react.
        disabler = findViewById(R.id.disabler);
        disabler.setVisibility(View.GONE);
        disabler.setOnClickListener(this::Disabaler);
        spn_visitor = findViewById(R.id.spn_visitor);

        NtotlHoruf = findViewById(R.id.NtotlHoruf);
        Ntransport = findViewById(R.id.Ntransport);
        Nmaliat = findViewById(R.id.Nmaliat);
        NGeneralDiscount = findViewById(R.id.NGeneralDiscount);
        NtakhfifRow = findViewById(R.id.NtakhfifRow);
        Nbedehkar = findViewById(R.id.Nbedehkar);
        NsumRows = findViewById(R.id.NsumRows);


        wavetxtbtmfactor = findViewById(R.id.wavetxtbtmfactor);
        Ndesc = findViewById(R.id.Ndesc);
        NRecivesDtl = findViewById(R.id.NRecivesDtl);
        NFixdesc = findViewById(R.id.NFixdesc);
        NBedehkary = findViewById(R.id.NBedehkary);

        factorType = findViewById(R.id.factorType);
        toolbar_title = findViewById(R.id.toolbar_title);
        spn_status = findViewById(R.id.spn_status);

        rows = new ArrayList<>();
        // A new invoice. initNewInvoice reads the "issellfactor" extra, so a caller passing
        // "isnew" must also pass it.
        if (getIntent().hasExtra("isnew") && getIntent().getExtras().getBoolean("isnew")) {
            ISNEWFACTOR_AND_NOSAVED = true;
            initNewInvoice();
            // A preselected customer id locks the customer at once. Otherwise the keyboard is
            // opened on the customer field, posted 200 ms later instead of being called directly.
            if (getIntent().hasExtra("customer_id_factor")) {
                db.open();
                obj_customer customer = db.getCustomer(Objects.requireNonNull(getIntent().getExtras()).getInt("customer_id_factor"));
                db.close();
                initBuyer(customer);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> Extra.showSoftKeyboard(CustomerName, AddInvoiceActivity.this), 200);

            }
        } else {
            // An existing invoice either comes whole as an extra or is loaded by the
            // "factororeditid" id.
            if (getIntent().hasExtra("factororedit")) {
                invoice = (obj_invoice) Objects.requireNonNull(getIntent().getExtras()).get("factororedit");
            } else {
                db.open();
                invoice = db.getFactor(Objects.requireNonNull(getIntent().getExtras()).getInt("factororeditid"));
                db.close();
            }
            ISNEWFACTOR_AND_NOSAVED = false;
            // A customer id of -1 marks an invoice saved with a typed name and no stored customer.
            // Only the name is shown, and the field stays enabled, so initCustomers keeps the text
            // because invoice.customer is not null.
            if (invoice.customer.id == -1) {
                CustomerName.setText(invoice.customername);
            } else {
                db.open();
                obj_customer customer = db.getCustomer(invoice.customer.id);
                db.close();
                initBuyer(customer);
            }
            // Stored rows replace the empty list before the adapter is created.
            db.open();
            rows = db.getAllFactorRows(invoice.id);
            db.close();
            // View mode shows the overlay and removes the add buttons and every save button, so
            // the invoice can only be viewed and shared.
            if (getIntent().hasExtra("VIEW MODE") && Objects.requireNonNull(getIntent().getExtras()).getBoolean("VIEW MODE")) {
                disabler.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_fabs).setVisibility(View.GONE);
                findViewById(R.id.save_new).setVisibility(View.GONE);
                findViewById(R.id.splt_save_new).setVisibility(View.GONE);
                findViewById(R.id.save_close).setVisibility(View.GONE);
                findViewById(R.id.splt_save_close).setVisibility(View.GONE);
                isViewMode=true;
            }

        }
        // Basket import. Each preference key must contain "_" followed by a product id; for
        // example, a key ending in "_12" loads product 12. The stored value is the amount. Each
        // product becomes a non-returned row priced from the first sell or buy price entry of that
        // product.
        if (getIntent().hasExtra("factorfrombasket") && Objects.requireNonNull(getIntent().getExtras()).getBoolean("factorfrombasket")) {
            for (Map.Entry<String, ?> entry : getSharedPreferences("basket", Context.MODE_PRIVATE).getAll().entrySet()) {

                // A key without "_" leaves prd with one element, and prd[1] throws.
                String[] prd = entry.getKey().split("_");

                db.open();
                obj_product product = db.getProduct(Integer.parseInt(prd[1]));
                db.close();

                obj_invoice_row newrow = new obj_invoice_row();
                newrow.cal_in_Inventory = 1;
                newrow.Is_returned = 0;
                newrow.prdShortcode = product.shortcode != null ? product.shortcode : "";
                newrow.productID = product.id;

                newrow.prdOrgUnit = product.vahed;
                newrow.selectedUnit = product.vahed;
                newrow.title = product.name;
                // The price string is parsed with Long.parseLong, so it must hold plain digits
                // with no separators.
                newrow.vahed_price = Long.parseLong(invoice.isSell_factor == 1 ? product.sell_price.get(0).price_price : product.buy_price.get(0).price_price);
                String price_def_discount = invoice.isSell_factor == 1 ? product.sell_price.get(0).price_def_discount : product.buy_price.get(0).price_def_discount;
                // A blank default discount counts as zero. For example, a price of 1000 with
                // discount "" gives a discounted price of 1000, and with "150" gives 850.
                if (price_def_discount.trim().isEmpty()) {
                    price_def_discount = "0";
                }
                newrow.vahed_price_w_takhfif = newrow.vahed_price - Long.parseLong(price_def_discount);
                // The selected unit equals the product's own unit here, so the amount in the
                // original unit is the same as the entered amount.
                newrow.setAmount(entry.getValue().toString().trim());
                newrow.setEquivalentOrgUnit(newrow.getAmount());
                // 7681 matches neither follow-up code in addRowInitedPrd, so no new row editor
                // opens. adapter is still null at this point, so no notification is sent; the
                // adapter built below shows these rows.
                addRowInitedPrd(newrow, true, 0, 7681);
                Log.d("basket", entry.getKey() + ": " + entry.getValue().toString());
            }
        }
        // The adapter holds the same rows list this activity edits, with stable ids for the
        // drag-and-drop manager.
        adapter = new invoiceRowsAdapter(AddInvoiceActivity.this, rows);
        adapter.setHasStableIds(true);

        final RecyclerViewDragDropManager rvDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only after a long press, never from a plain move. The dragged row is
        // tilted and made partly transparent while it moves.
        rvDragDropManager.setInitiateOnMove(false);
        rvDragDropManager.setInitiateOnLongPress(true);
        rvDragDropManager.setDraggingItemRotation(-3.0f);
        rvDragDropManager.setDraggingItemAlpha(0.7f);
        // The RecyclerView is given the manager's wrapped adapter, not the raw one, and default
        // item animations are turned off.
        RecyclerView.Adapter wrappedAdapter = rvDragDropManager.createWrappedAdapter(adapter);
        rc.setAdapter(wrappedAdapter);
        rvDragDropManager.attachRecyclerView(rc);
        rc.setItemAnimator(null);

        // The spinner position stands for the pay status code, and Save reads it back with
        // getSelectedItemPosition. The order of the spinner entries must therefore match the
        // status values.
        spn_status.setSelection(invoice.pay_status);
        InitCustomerSign();

        // When Extra.isExpire is false, the custom colours and logo are applied, the bottom text
        // is hidden, and the fixed description is shown if it is non-blank and enabled. When it is
        // true, the fixed description is always hidden.
        if (!Extra.isExpire(this)) {
            initVipUsersLogo_color(findViewById(R.id.rl_root), this, invoice.isSell_factor == 1);
            wavetxtbtmfactor.setVisibility(View.GONE);
            if (setting.getInvoiceFixDesc(invoice.isSell_factor == 1).trim().length() > 0 && setting.getShowFixDescInvoice()) {
                NFixdesc.setText(setting.getInvoiceFixDesc(invoice.isSell_factor == 1));
            } else
                NFixdesc.setVisibility(View.GONE);
        } else {

            NFixdesc.setVisibility(View.GONE);
        }
        // The stored date is Gregorian and is shown converted by Extra.Milady2Persian. A
        // conversion error shows an error label instead of stopping the screen.
        if (invoice.date.trim().length() > 0)
            try {
                Fdate.setText(Extra.Milady2Persian(invoice.date));
            } catch (Exception ex) {
                ex.printStackTrace();
                Fdate.setText("خطا");
            }

        else
            Fdate.setText("تاریخ وارد نشده");

        Ftime.setText(invoice.time);
        factorNumber.setText("شماره فاکتور : " + invoice.factor_number);
        // pay_type 1 checks the first button and 2 the second; any other value leaves both
        // unchecked.
        chk_naghd.setChecked(invoice.pay_type == 1);
        chk_Nonaghd.setChecked(invoice.pay_type == 2);
        // The listeners are attached only after the initial setChecked calls, so onCheckedChanged
        // does not run for the loaded state.
        chk_naghd.setOnCheckedChangeListener(this);
        chk_Nonaghd.setOnCheckedChangeListener(this);
        Ndesc.setText(invoice.desc);
        // When the shop address or phone is blank in Setting, a prompt text is shown in its place.
        yourAdrs.setText(setting.getShopAdrs().trim().equals("") ? "آدرس خود را در بخش تنظیمات وارد کنید" : setting.getShopAdrs());
        yourTell.setText("تلفن : " + (setting.getShopTel().trim().equals("") ? "تلفن خود را در بخش تنظیمات وارد کنید" : setting.getShopTel()));

        if (setting.getShopName().trim().equals("")) {
            yourName.setText("اطلاعات فروشگاه خود را در بخش تنظیمات وارد کنید");
            yourName.setTextSize(14);
        } else
            yourName.setText(setting.getShopName());


        factorNumber.setOnClickListener(view -> editFactorNumber());

        Ndesc.setOnClickListener(view -> editDesc());

        ((TextView) findViewById(R.id.totalWdscnt_title)).setText("قیمت کل(" + setting.getMoneyUnitText() + ")");

        // initVisitor runs after initPrefs because it overrides the ll_visitor visibility that
        // initPrefs set from index 8, hiding it for buy invoices.
        initHadith(textHadith, this);
        initFactorType();
        calcPrices();
        initPrefs(findViewById(R.id.rl_root), this);
        initCustomers();
        initVisitor();
        initHelp();
        // Scrolling down shows the back-to-top button, and scrolling up or staying still hides it.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY)
                fab_up.show();
            else
                fab_up.hide();
        });
    }

    /**
     * Fills the visitor spinner only for a sell invoice with the visitor preference (index 8) on;
     * otherwise the row is hidden and visitors stays unset.
     */
    private void initVisitor() {
        boolean isActiveVisitor = setting.getInvoicePrefs()[8] == 1;
        if (invoice.isSell_factor == 1 && isActiveVisitor) {
            findViewById(R.id.ll_visitor).setVisibility(View.VISIBLE);
            db.open();
            // The loaded list gets one extra placeholder entry at its end, so list indexes and
            // spinner positions stay equal.
            visitors = db.findCustomers("", setting.getOrderCustomer(), false, false, true);
            db.close();
            obj_customer defaultVisitor = new obj_customer();
            defaultVisitor.id = NONE_VISITOR_SELECTED_ID;
            defaultVisitor.showName = "انتخاب نشده";
            defaultVisitor.tel1 = null;
            visitors.add(defaultVisitor);
            List<String> visitorsSpnrItems = new ArrayList<>();
            // The default selection is index 0, the first loaded visitor, unless
            // invoice.visitor_id matches an entry. For example, with [A id 5, B id 9, placeholder
            // id 0], visitor_id 9 selects 1 and visitor_id 0 selects the placeholder at 2. With no
            // stored visitors, index 0 is the placeholder.
            int selectedVisitor = 0;
            for (int i = 0; i < visitors.size(); i++) {
                obj_customer v = visitors.get(i);
                // The phone is appended in parentheses only when it is non-null and non-blank; the
                // placeholder's tel1 is null, so it shows the name alone.
                visitorsSpnrItems.add(v.showName + ((v.tel1 == null || v.tel1.trim().length() <= 0) ? "" : " (" + v.tel1 + ")"));
                if (invoice.visitor_id == v.id) {
                    selectedVisitor = i;
                }
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>
                    (this, android.R.layout.simple_spinner_item, visitorsSpnrItems);
            dataAdapter.setDropDownViewResource
                    (android.R.layout.simple_spinner_dropdown_item);
            spn_visitor.setAdapter(dataAdapter);
            spn_visitor.setSelection(selectedVisitor);
        } else {
            findViewById(R.id.ll_visitor).setVisibility(View.GONE);
        }


    }

    /**
     * Builds the guided-tour steps, each tied to the view it points at, in the order they are
     * listed.
     */
    private void initHelp() {
        Intro.obj_intro[] intro_items = {
                new Intro.obj_intro(Fdate, "تاریخ فاکتور", "وقتی یه فاکتور جدید ایجاد میشه، برنامه خودکار ساعت و تاریخ روز رو براش میزنه. برای تغییرش کافیه روی ساعت یا تاریخ کلیک کنید."),
                new Intro.obj_intro(factorType, "نوع فاکتور", "اگه یه موقع خواستید پیش فاکتور بزنید، اینجا کلیک کن و ؛پیش فاکتور؛ رو انتخاب کن."),
                new Intro.obj_intro(CustomerName, "انتخاب طرف حساب", "اگه قبلا طرف حسابت رو تعریف کردی، کافیه اینجا بخشی از اسمش رو بزنی تا برنامه مشتریت رو بیاره. وگرنه روی ذره بین بزن و طرف حساب جدیدی تعریف کن"),
                new Intro.obj_intro(findViewById(R.id.ll_fabs), "ثبت محصول", "برای افزودن موارد فاکتور برروی یکی ازدکمه های زیر بزن. اگه برای محصولت بارکد تعریف کردی میتونی سریعتر با بارکد محصول رو انتخاب کنی (دایره سمت راستی) وگرنه دستی اسمش رو بزن.(دایره سمت چپ)"),
                new Intro.obj_intro(findViewById(R.id.rl_price), "تخفیف، مالیات و...", "برای اینکه تخفیف و مالیات و.. رو به فاکتورت اضافه کنی اینجا کلیک کن."),
                new Intro.obj_intro(btn_recives, "ثبت چک و نقد", "برای ثبت چک یا نقدهای مربوط به فاکتور اینجا بزن و مقدارهاش رو مشخص کن. میتونی چندتا چک/نقد تعریف کنی."),
                new Intro.obj_intro(spn_status, "وضعیت فاکتور", "میتونی برای مدیریت بهتر فاکتورهات، وضعیتشون رو مشخص کنی البته تاثیری در محاسبات نداره، توضیحات بیشتر رو با کلیک روی علامت سوال کنارش میتونی بخونی."),
                new Intro.obj_intro(findViewById(R.id.printIcon), "خروجی و چاپ", "درآخر هم میتونی روی پرینتر بزنی تا فاکتور رو به صورت های مختلف برای طرف حسابت بفرستی مثلا متنی(پیامک)، تصویری( تلگرام،سروش و...)، نسخه مخصوص چاپ و pdf و نسخه مخصوص فیش پرینتر")

        };

        // Intro attaches the tour to rl_needHlp; the key "newFctr" is passed along with the steps.
        Intro intro = new Intro(this, findViewById(R.id.rl_needHlp), "newFctr", intro_items);
        // When Setting reports the key as a first use, a simulated tap starts the tour
        // automatically.
        if (setting.getIsFrst("introfactorHltp25", true))
            findViewById(R.id.rl_needHlp).performClick();
    }

    /**
     * Fills a brand-new invoice from the clock and the intent extras. In the mode where
     * Extra.isExpire is true, an invoice count above the free limit shows an ad whose callback
     * finishes the activity.
     */
    private void initNewInvoice() {

        if (Extra.isExpire(this)) {
            db.open();
            int totalInvoices = db.CountAllInvoices();
            db.close();
            if (totalInvoices > setting.getMaxFreeModeInvoice()) {
                AdKt.showAd(this, true, b -> null, () -> {
                    finish();
                    return null;
                });
            }
        }
        // The date is assembled as year-month-day with two-digit parts, the format
        // Extra.Milady2Persian reads in onCreate.
        invoice = new obj_invoice();
        Calendar cal = Calendar.getInstance();
        String mStrDate = "";
        mStrDate += cal.get(Calendar.YEAR);
        mStrDate += "-";
        // Parts below 10 get a leading zero; for example, 5 becomes "05" and 11 stays "11".
        mStrDate += ((cal.get(Calendar.MONTH) > 9) ? cal.get(Calendar.MONTH) : "0" + cal.get(Calendar.MONTH));
        mStrDate += "-";
        mStrDate += ((cal.get(Calendar.DAY_OF_MONTH) > 9) ? cal.get(Calendar.DAY_OF_MONTH) : "0" + cal.get(Calendar.DAY_OF_MONTH));
        invoice.date = mStrDate;
        Calendar cl = Calendar.getInstance();
        int hour = cl.get(Calendar.HOUR_OF_DAY);
        int minute = cl.get(Calendar.MINUTE);
        // Time is 24-hour HH:mm; for example, hour 7 and minute 5 give "07:05".
        String h = hour > 9 ? String.valueOf(hour) : "0" + hour;
        String m = minute > 9 ? String.valueOf(minute) : "0" + minute;
        invoice.time = h + ":" + m;
        boolean isPreInvioce = getIntent().hasExtra("ispreinvoice") && getIntent().getExtras().getBoolean("ispreinvoice");
        invoice.isPreInvoice = isPreInvioce ? 1 : 0;
        // getInt returns 0 when the extra is absent, so a missing extra makes a buy invoice.
        invoice.isSell_factor = getIntent().getExtras().getInt("issellfactor");
        // Sell invoices start with the BEDEHKAR status and buy invoices with BESTANKAR.
        invoice.pay_status = invoice.isSell_factor == 1 ? obj_invoice.BEDEHKAR : obj_invoice.BESTANKAR;
        db.open();
        // The next number comes from the database, counted within the same direction (sell or
        // buy).
        invoice.factor_number = db.getlastFactorNumberPluse1(invoice.isSell_factor);
        db.close();

    }

    /**
     * Edits the free description in a multi-line dialog. The result goes only into invoice.desc
     * and Ndesc and is stored at the next Save.
     */
    private void editDesc() {

        // A null desc, or the literal text "null", is shown as empty.
        if (invoice.desc == null || invoice.desc.trim().equals("null"))
            invoice.desc = "";

        MaterialDialog sbmtDsc = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_addtxt_multiline, true)
                .positiveColor(colorPrimary)
                .widgetColor(colorPrimary)
                .positiveText("ثبت")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .onPositive((dialog, which) -> {
                    invoice.desc = ((EditText) dialog.findViewById(R.id.edittxt)).getText().toString();
                    Ndesc.setText(invoice.desc);
                })
                .show();

        Objects.requireNonNull(sbmtDsc.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        EditText edit = (EditText) sbmtDsc.findViewById(R.id.edittxt);
        edit.setHint("توضیحات اضافی");
        edit.setText(invoice.desc);
    }

    /**
     * Lets the user retype the invoice number. When receipts exist, the dialog text warns that
     * receipt descriptions mentioning the old number are not updated.
     */
    private void editFactorNumber() {
        String state;
        db.open();
        long Recive_Amounts = db.sumRecives_a_Factor(invoice.id);
        db.close();
        // The message is chosen by whether any receipt amount is recorded for this invoice; the
        // wording says received or paid by direction.
        state = Recive_Amounts == 0 ? "شماره فاکتور جدید را وارد نمایید." : "توجه داشته باشید اگر در توضیحات " + (invoice.isSell_factor == 1 ? "دریافتی" : "پرداختی") + " های قبلی که برای این فاکتور ثبت کرده اید، شماره فاکتور قید شده باشد، باید آن را دستی تغییر دهید.";
        MaterialDialog fctrnwptmp = new MaterialDialog.Builder(this)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(colorPrimary)
                .neutralColor(colorPrimary)
                .widgetColor(colorPrimary)
                .title("تغییر شماره فاکتور")
                .content(state)
                .inputRangeRes(1, 10, R.color.md_edittext_error)
                .positiveText("ثبت")
                .negativeText("بزرگترین شماره فاکتور +۱")
                .neutralText("انصراف")
                .onNegative((dialog, which) -> {
                    // The negative button fills the input with the next free number and submits
                    // it. The value is the same string type assigned to factor_number in
                    // initNewInvoice, so it is set as text, not as a resource id.
                    db.open();
                    dialog.getInputEditText().setText(db.getlastFactorNumberPluse1(invoice.isSell_factor));
                    db.close();
                    sumbit(dialog);
                })
                .input("شماره فاکتور", invoice.factor_number, (dialog, input) -> sumbit(dialog))
                .onNeutral((dialog, which) -> dialog.dismiss())
                .autoDismiss(false)
                .show();
        Objects.requireNonNull(fctrnwptmp.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /**
     * Applies the typed number. autoDismiss is off in the dialog, so it stays open until this
     * method dismisses it.
     */
    private void sumbit(MaterialDialog dialog) {
        String number = dialog.getInputEditText().getText().toString();
        db.open();
        obj_invoice fctrWthSmNmbr = db.getFactorWfactorNumber(number, invoice.isSell_factor);
        db.close();
        // No other invoice of the same direction has this number, so it is applied at once.
        // Otherwise a snackbar asks for confirmation, and only its action applies the number.
        if (fctrWthSmNmbr == null) {
            invoice.factor_number = number;
            factorNumber.setText("شماره فاکتور : " + invoice.factor_number);
            dialog.dismiss();
        } else {
            Extra.Snack(AddInvoiceActivity.this, dialog.getView(), "شماره فاکتور تکراری است با این حال ثبت شود؟")
                    .setAction("ثبت شود", v -> {
                        invoice.factor_number = number;
                        factorNumber.setText("شماره فاکتور : " + invoice.factor_number);
                        dialog.dismiss();
                    }).setActionTextColor(Color.RED);
        }
    }


    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Opens the row editor for a new row: no row, position 0 and no barcode. addRowInitedPrd also
     * calls it for the "add another" follow-up.
     */
    public void addItem(View v) {
        AddInvoiceRow(null, 0, null);
    }

    /**
     * Starts the barcode scanner. The result arrives in onActivityResult, where
     * IntentIntegrator.parseActivityResult picks it out and opens the row editor with the scanned
     * code.
     */
    public void addItemWbarcode(View v) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("دوربین را در مقابل بارکد کالا قرار دهید.");
        integrator.setBeepEnabled(true);
        // Whether the torch turns on comes from Setting.
        integrator.setTorchEnabled(setting.getActiveTorchOnBarcodeScanner());
        integrator.initiateScan();


    }

    /**
     * Passes the whole invoice, the row, its list position and an optional barcode to
     * AddInvoiceRowActivity. Request code 7680 is what onActivityResult matches. A non-null row
     * with its index edits that slot; null with 0 adds a new row.
     */
    public void AddInvoiceRow(final obj_invoice_row CurrentRow, int post, final String barcodePrd) {
        Intent intent = new Intent(this, AddInvoiceRowActivity.class);
        intent.putExtra("edt_row_factor", invoice);
        intent.putExtra("edt_row_row", CurrentRow);
        intent.putExtra("edt_row_barcode", barcodePrd);
        intent.putExtra("edt_row_post", post);
        startActivityForResult(intent, 7680);
    }

    /**
     * Opens the Persian date picker with a minimum year of 1380.
     */
    public void changeDate(final View v) {
        new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .build((view, newCalendar, year, month, dayOfMonth) -> {
                    // The label shows the picked Persian day, month and year as is.
                    Fdate.setText("تاریخ" + " : " + dayOfMonth + "/" + month + "/" + year);
                    String mStrDate = "";
                    mStrDate += newCalendar.get(Calendar.YEAR);
                    mStrDate += "-";
                    mStrDate += ((newCalendar.get(Calendar.MONTH) > 9) ? newCalendar.get(Calendar.MONTH) : "0" + newCalendar.get(Calendar.MONTH));
                    mStrDate += "-";
                    mStrDate += ((newCalendar.get(Calendar.DAY_OF_MONTH) > 9) ? newCalendar.get(Calendar.DAY_OF_MONTH) : "0" + newCalendar.get(Calendar.DAY_OF_MONTH));

                    // The date stored in the invoice comes from the Calendar the picker returns,
                    // padded the same way as in initNewInvoice so it converts back for display.
                    invoice.date = mStrDate;
                }).show(getSupportFragmentManager(), "");
    }

    /**
     * The 24-hour time picker starts at the current clock time, not at the stored invoice time.
     */
    public void changeTime(View v) {
        Calendar cl = Calendar.getInstance();
        int hour = cl.get(Calendar.HOUR_OF_DAY);
        int minute = cl.get(Calendar.MINUTE);
        final TimePickerDialog tpd = new TimePickerDialog(this, (view, hourOfDay, minute1) -> {
            String hour1 = hourOfDay > 9 ? String.valueOf(hourOfDay) : "0" + hourOfDay;
            String min1 = minute1 > 9 ? String.valueOf(minute1) : "0" + minute1;

            Ftime.setText(hour1 + ":" + min1);
            invoice.time = hour1 + ":" + min1;
        }, hour, minute, true);
        tpd.setTitle("انتخاب زمان");
        tpd.show();

    }

    /**
     * Recomputes every summary figure from rows, the invoice costs and the receipts stored in the
     * database. It sets invoice.bedehkar and the summary TextViews, which the exports later read.
     * Each call reads the receipts again, so onResume can pick up receipts added on another
     * screen.
     */
    @SuppressLint("SetTextI18n")
    private void calcPrices() {
        // totalWdsc sums the row totals after row discounts and totalwoutdsc before them. Their
        // difference is the row-discount figure.
        double totalWdsc = 0, totalwoutdsc = 0;
        String borderBresult = "0";
        for (obj_invoice_row row : rows) {
            totalwoutdsc += row.getTotal(false);
            totalWdsc += row.getTotal(true);
            // Builds an item-count expression where returned rows subtract. For example, amounts 3
            // and a returned 2 give "0+3-2", which evaluates to 1.
            borderBresult += (row.Is_returned == 1 ? "-" : "+") + row.getAmount();
        }
        db.open();
        long TR = db.sumRecives_a_Factor(invoice.id);
        db.close();
        // Payable = discounted rows + transport + tax − general discount − receipts. For example,
        // "900+50+30-20-100" evaluates to 860.
        invoice.bedehkar = Extra.CalculatorString(df.format(totalWdsc) + "+" + invoice.transportCost + "+" + invoice.Maliat + "-" + invoice.discount + "-" + df.format(TR));

        Ntransport.setText(Extra.seRaghmBandi(invoice.transportCost));
        Nmaliat.setText(Extra.seRaghmBandi(invoice.Maliat));
        NGeneralDiscount.setText(Extra.seRaghmBandi(invoice.discount));
        // NtotlHoruf shows the pre-discount total and NtakhfifRow the row discount. For example,
        // totals of 1000 and 900 show 1000 and 100.
        NsumRows.setText(Extra.seRaghmBandi(Extra.CalculatorString(borderBresult)));
        NtotlHoruf.setText(Extra.seRaghmBandi(df.format(totalwoutdsc)));
        Nbedehkar.setText(Extra.seRaghmBandi(invoice.bedehkar));
        NtakhfifRow.setText(Extra.seRaghmBandi((df.format(totalwoutdsc - totalWdsc))));
        // The receipt list and the sum on the button appear only when some amount is received and
        // the setting allows it. Otherwise the list is hidden and the button shows a plain
        // caption.
        if (TR > 0 && setting.getShowRcvDtlInvoice()) {
            btn_recives.setText((invoice.isSell_factor == 1 ? "جمع دریافتی" : "جمع پرداختی") + ": " + Extra.seRaghmBandi(String.valueOf(TR)));
            NRecivesDtl.setVisibility(View.VISIBLE);
            NRecivesDtl.setText("");
            db.open();
            List<obj_recive> recives = db.findRecives("", invoice.id, -1, -1);
            db.close();
            // Each receipt adds one line: amount and money unit, then the check number and check
            // date for recType 2, or the bank name and entry date for recType 1. Any other type
            // gets nothing after the amount.
            for (obj_recive recive : recives) {
                NRecivesDtl.append(Extra.seRaghmBandi(recive.getAmount()) + setting.getMoneyUnitText() +
                        (recive.recType == 2 ? " چک (" + recive.CheckNo + ") " + Extra.Milady2Persian(recive.RecCheckDate) :
                                (recive.recType == 1 ? " نقد (" + recive.card.bankName.replace("پاسارگارد", "پاسارگاد") + ") " + Extra.Milady2Persian(recive.AddedDate) : ""))
                                + "\n");
            }
        } else {
            // The text is cleared here as well, because the exports include NRecivesDtl whenever
            // it is visible.
            NRecivesDtl.setVisibility(View.GONE);
            NRecivesDtl.setText("");
            btn_recives.setText((invoice.isSell_factor == 1 ? "دریافتی ها " : "پرداختی ها") + "ی نقد و چک");
        }

    }

    /**
     * If auto-save on back is set, Save(true) saves and leaves. Otherwise a dialog offers three
     * choices: save, which also stores the checkbox as the new auto-save setting; leave without
     * saving; or stay.
     */
    @Override
    public void onBackPressed() {
        if (setting.getAutoSaveBackInvoice()) {
            Save(true);
        } else {
            MaterialDialog areYoSre = new MaterialDialog.Builder(this)
                    .title("هشدار")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .customView(R.layout.alrt_backfromfactor, false)
                    .positiveColor(Color.GREEN)
                    .negativeColor(Color.RED)
                    .neutralColor(colorPrimary)
                    .positiveText("بله")
                    .negativeText("خیر")
                    .neutralText("ماندن در صفحه")
                    .onPositive((dialog, which) -> {
                        CheckBox activeBckfrmFactor = dialog.findViewById(R.id.activeBckfrmFactor);
                        setting.setAutoSaveBackInvoice(activeBckfrmFactor.isChecked());
                        Save(true);
                    })
                    .onNegative((dialog, which) -> setResultAndExit())
                    .show();
            Objects.requireNonNull(areYoSre.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

            // The help icon inside the dialog opens a second dialog with the explanation string.
            areYoSre.findViewById(R.id.HlpbckfrmFactor).setOnClickListener(view -> {
                MaterialDialog hlpBckfrmFactor = new MaterialDialog.Builder(this)
                        .title("راهنما")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveColor(colorPrimary)
                        .content(R.string.hlp_act_SaveBackFactor)
                        .positiveText("خواندم")
                        .show();
                Objects.requireNonNull(hlpBckfrmFactor.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            });
        }
    }


    /**
     * Stores the invoice and returns true only when something was written. checkRows true means
     * the caller is leaving: the screen is closed afterwards, and an empty invoice is dropped
     * instead of saved. checkRows false keeps the screen open and rebinds the signature handler.
     */
    private boolean Save(boolean checkRows) {
        if(isViewMode){
            if(checkRows)
                setResultAndExit();
            return false;
        }
        db.open();
        long Recive_Amounts = db.sumRecives_a_Factor(invoice.id);
        db.close();

        // An invoice with no rows and no receipts is not kept. If it was stored earlier it is
        // deleted, so clearing every row and pressing back removes the invoice.
        if ((rows == null || rows.size() == 0) && Recive_Amounts == 0 && checkRows) {
            if (!ISNEWFACTOR_AND_NOSAVED) {
                db.open();
                db.deleteFactor(invoice.id);
                db.close();
            }
            finish();
            return false;
        }
        // The pay status is taken from the spinner at save time, not when the spinner changes.
        invoice.pay_status = spn_status.getSelectedItemPosition();
        boolean isActiveVisitor = setting.getInvoicePrefs()[8] == 1;

        // The same condition that made initVisitor fill visitors, so the spinner index is valid in
        // visitors.
        if (invoice.isSell_factor == 1 && isActiveVisitor) {
            invoice.visitor_id = visitors.get(spn_visitor.getSelectedItemPosition()).id;
            invoice.v_showName = visitors.get(spn_visitor.getSelectedItemPosition()).showName;
            invoice.v_tel = visitors.get(spn_visitor.getSelectedItemPosition()).tel1;

        }

        db.open();
        if (ISNEWFACTOR_AND_NOSAVED) {
            // A new invoice needs a chosen customer; a typed name alone leaves invoice.customer
            // null. The snackbar action that closes the screen is labelled only on the leaving
            // path.
            if (invoice.customer == null) {
                Extra.Snack(this, fab_addItm, "یک طرف حساب از لیست طرف حساب ها انتخاب نمایید.")
                        .setActionTextColor(Color.RED)
                        .setAction(checkRows ? "خروج" : "", view -> {
                            finish();
                        });
                return false;
            }

            // The long row id is narrowed to int and stored as the id, and the flag is cleared so
            // the next Save updates instead of inserting.
            invoice.id = (int) db.insertFactor(invoice, invoice.isSell_factor);
            ISNEWFACTOR_AND_NOSAVED = false;

        } else {
            // Stored rows are removed and the invoice record is updated. The loop below then
            // inserts the current list, so deletions and reordering take effect.
            db.deleteRows(invoice.id);
            db.updateFactor(invoice, invoice.id);
        }
        // Each row is stamped with the invoice id before insert; rows are inserted in the current
        // list order.
        for (obj_invoice_row row : rows) {
            row.factorID = invoice.id;
            db.insertRows(row);
        }
        db.close();
        Toast.makeText(this, "تغییرات ذخیره شد", Toast.LENGTH_SHORT).show();
        // A save that came from the basket clears the whole basket preference file.
        if (Objects.requireNonNull(getIntent().getExtras()).getBoolean("factorfrombasket")) {
            getSharedPreferences("basket", Context.MODE_PRIVATE).edit().clear().apply();
        }
        // Leaving returns a result. Staying rebinds the signature handler to the id that may have
        // just been assigned.
        if (checkRows)
            setResultAndExit();
        else
            InitCustomerSign();
        return true;
    }

    /**
     * Returns RESULT_OK with "factor_id" when the invoice is stored, and echoes the caller's
     * "slctdfctrpost" extra back unchanged.
     */
    private void setResultAndExit() {
        Intent intent1 = new Intent();
        // No id is sent for an invoice that was never stored.
        if (invoice.id > 0)
            intent1.putExtra("factor_id", invoice.id);
        if (getIntent().hasExtra("slctdfctrpost"))
            intent1.putExtra("slctdfctrpost", Objects.requireNonNull(getIntent().getExtras()).getInt("slctdfctrpost"));
        setResult(Activity.RESULT_OK, intent1);
        finish();
    }

    /**
     * Also runs after onCreate and after onActivityResult. It picks up receipt changes made in
     * InvoiceRecivesActivity and rows that came back from the row editor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        calcPrices();
    }

    /**
     * Previous-balance text shown in the share sheet and passed to every export. It starts as a
     * placeholder and is replaced by the background step in Share, so an export started earlier
     * uses the placeholder text.
     */
    String shareMande;

    /**
     * Opens the export sheet. The invoice is saved first unless in view mode, and totals are
     * recomputed so the exports read fresh figures. Nothing opens when the save fails.
     */
    public void Share(View v) {

        if (isViewMode||Save(false)) {
            calcPrices();
            BottomSheetDialog mSheetDialog4 = new BottomSheetDialog(this);
            mSheetDialog4.setContentView(R.layout.alrt_share_factor);
            mSheetDialog4.show();
            // The sheet is expanded and its width capped by Extra.setMaxWidthForBtmSHeet.
            mSheetDialog4.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            Extra.setMaxWidthForBtmSHeet(this, mSheetDialog4);
            LinearLayout liner_matni_print = mSheetDialog4.findViewById(R.id.liner_matni_print);
            LinearLayout liner_tasviri_print = mSheetDialog4.findViewById(R.id.liner_tasviri_print);
            LinearLayout liner_pdf_print = mSheetDialog4.findViewById(R.id.liner_pdf_print);
            LinearLayout liner_bt_print = mSheetDialog4.findViewById(R.id.liner_bt_print);

            RelativeLayout liner_matni_print_r = mSheetDialog4.findViewById(R.id.liner_matni_print_r);
            RelativeLayout liner_tasviri_print_r = mSheetDialog4.findViewById(R.id.liner_tasviri_print_r);
            RelativeLayout liner_pdf_print_r = mSheetDialog4.findViewById(R.id.liner_pdf_print_r);
            RelativeLayout liner_bt_print_r = mSheetDialog4.findViewById(R.id.liner_bt_print_r);

            RelativeLayout text_share_card_view = mSheetDialog4.findViewById(R.id.text_share_card_view);
            RelativeLayout picure_share_card_view = mSheetDialog4.findViewById(R.id.picure_share_card_view);
            RelativeLayout pdf_share_card_view = mSheetDialog4.findViewById(R.id.pdf_share_card_view);
            RelativeLayout bluetooth_share_card_view = mSheetDialog4.findViewById(R.id.bluetooth_share_card_view);

            // Each group header opens its own card and collapses the other three, and resets the
            // other headers' icon backgrounds. The last argument is the expanded card height in
            // dp.
            liner_matni_print.setOnClickListener(view -> {
                AnimateBtmShare(liner_matni_print_r, text_share_card_view, picure_share_card_view, pdf_share_card_view, bluetooth_share_card_view, 122);
                liner_tasviri_print_r.setBackgroundResource(R.drawable.circle_back_printer);
                liner_pdf_print_r.setBackgroundResource(R.drawable.circle_back_printer);
                liner_bt_print_r.setBackgroundResource(R.drawable.circle_back_printer);
            });
            liner_tasviri_print.setOnClickListener(view -> {
                AnimateBtmShare(liner_tasviri_print_r, picure_share_card_view, text_share_card_view, pdf_share_card_view, bluetooth_share_card_view, 302);
                liner_matni_print_r.setBackgroundResource(R.drawable.circle_back_printer);
                liner_pdf_print_r.setBackgroundResource(R.drawable.circle_back_printer);
                liner_bt_print_r.setBackgroundResource(R.drawable.circle_back_printer);
            });
            liner_pdf_print.setOnClickListener(view -> {
                AnimateBtmShare(liner_pdf_print_r, pdf_share_card_view, text_share_card_view, picure_share_card_view, bluetooth_share_card_view, 182);
                liner_matni_print_r.setBackgroundResource(R.drawable.circle_back_printer);
                liner_tasviri_print_r.setBackgroundResource(R.drawable.circle_back_printer);
                liner_bt_print_r.setBackgroundResource(R.drawable.circle_back_printer);
            });
            liner_bt_print.setOnClickListener(view -> {
                AnimateBtmShare(liner_bt_print_r, bluetooth_share_card_view, pdf_share_card_view, text_share_card_view, picure_share_card_view, 302);
                liner_matni_print_r.setBackgroundResource(R.drawable.circle_back_printer);
                liner_pdf_print_r.setBackgroundResource(R.drawable.circle_back_printer);
                liner_tasviri_print_r.setBackgroundResource(R.drawable.circle_back_printer);
            });

            View sh_print2 = mSheetDialog4.findViewById(R.id.sh_print2);
            View sh_img2A5 = mSheetDialog4.findViewById(R.id.sh_img2A5);
            View sh_img2A6 = mSheetDialog4.findViewById(R.id.sh_img2A6);

            CheckBox chk_showBedehkary = mSheetDialog4.findViewById(R.id.chk_showBedehkary);
            CheckBox chk_showDescII = mSheetDialog4.findViewById(R.id.chk_showDescinHavale);
            chk_showBedehkary.setChecked(setting.showBedehkaryInShareInvoice());
            RadioButton rb_invoice = mSheetDialog4.findViewById(R.id.rb_invoice);
            RadioButton rb_havale = mSheetDialog4.findViewById(R.id.rb_havale);
            // The customer's figure is index 0 of Rprt_PriodProfitActivity.calculateSellBuy,
            // computed on the calling thread; only the text formatting happens off it.
            long bedehi = Rprt_PriodProfitActivity.calculateSellBuy(this, invoice.customer.id)[0];
            shareMande = "در حال محاسبه مانده از قبل ....";
            ((TextView) mSheetDialog4.findViewById(R.id.customer_bedehi)).setText(shareMande);
            // range(0, 1) emits a single item. The filter does the work as a side effect on the
            // computation scheduler and posts the text back with runOnUiThread.
            Observable.range(0, 1).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.computation())
                    .filter(integer -> {
                        // Pre-invoice types 1 and 2 show the figure alone. A regular invoice shows
                        // the figure without this invoice and the figure with it. For example,
                        // 5000 on a sell invoice with bedehkar 1200 gives 3800 without it and 5000
                        // with it; a buy invoice adds instead of subtracting.
                        if (invoice.isPreInvoice == 1 || invoice.isPreInvoice == 2) {
                            shareMande = "مانده از قبل شما: " + Extra.seRaghmBandi(Long.valueOf(bedehi));
                        } else
                            shareMande = "مانده از قبل شما: " + Extra.seRaghmBandi(Extra.CalculatorString(String.valueOf(bedehi) + ((invoice.isSell_factor == 1) ? "-" : "+") + invoice.bedehkar)) + "\nبا احتساب این فاکتور: " + Extra.seRaghmBandi(String.valueOf(bedehi)) + setting.getMoneyUnitText();
                        runOnUiThread(() -> ((TextView) mSheetDialog4.findViewById(R.id.customer_bedehi)).setText(ExtraMthd.changeNumber(shareMande))
                        );
                        return true;
                    }).subscribe();

            // Full text share. The customer's first phone goes in the "address" extra, which
            // messaging apps can read as the recipient, and the shop name becomes the subject.
            mSheetDialog4.findViewById(R.id.sh_txt_all).setOnClickListener(view -> {
                String InvoiceText = invoiceToTxt(chk_showBedehkary.isChecked(), shareMande, rb_havale.isChecked(), false, chk_showDescII.isChecked());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                if (invoice.customer != null && invoice.customer.tel1 != null)
                    share.putExtra("address", invoice.customer.tel1);
                share.putExtra(Intent.EXTRA_SUBJECT, setting.getShopName());
                share.putExtra(Intent.EXTRA_TEXT, InvoiceText);
                startActivity(Intent.createChooser(share, "اشتراک گذاری"));
            });
            // The same share with isSumary true, which drops the greeting and the item lines.
            mSheetDialog4.findViewById(R.id.sh_txt_summary).setOnClickListener(view -> {
                String InvoiceText = invoiceToTxt(chk_showBedehkary.isChecked(), shareMande, rb_havale.isChecked(), true, chk_showDescII.isChecked());

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                if (invoice.customer != null && invoice.customer.tel1 != null)
                    share.putExtra("address", invoice.customer.tel1);
                share.putExtra(Intent.EXTRA_SUBJECT, setting.getShopName());
                share.putExtra(Intent.EXTRA_TEXT, InvoiceText);
                startActivity(Intent.createChooser(share, "اشتراک گذاری"));
            });
            // The screenshot export works only in invoice mode; in warehouse-slip mode the tap
            // does nothing.
            mSheetDialog4.findViewById(R.id.sh_img_old).setOnClickListener(view -> {
                if (rb_invoice.isChecked())
                    tkScr(chk_showBedehkary.isChecked(), shareMande);
            });
            // The "print", "imgA5" and "imgA6" export type strings are passed through to
            // Extra.NormalPrinter. The slip radio sends the tap to onHavalePrintClick with printer
            // type 0; otherwise it goes to onPrintClick with the first template.
            mSheetDialog4.findViewById(R.id.sh_print1).setOnClickListener(view -> {
                if (rb_havale.isChecked())
                    onHavalePrintClick(0, true, chk_showDescII.isChecked(), "print");
                else
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", false, "print");
            });
            mSheetDialog4.findViewById(R.id.sh_img1A5).setOnClickListener(view -> {
                if (rb_havale.isChecked())
                    onHavalePrintClick(0, true, chk_showDescII.isChecked(), "imgA5");
                else
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", false, "imgA5");
            });
            mSheetDialog4.findViewById(R.id.sh_img1A6).setOnClickListener(view -> {
                if (rb_havale.isChecked())
                    onHavalePrintClick(0, true, chk_showDescII.isChecked(), "imgA6");
                else
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", false, "imgA6");
            });

            // These three buttons use the second template (type2 true) and do nothing in slip
            // mode.
            sh_img2A5.setOnClickListener(view -> {
                if (!rb_havale.isChecked())
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", true, "imgA5");
            });
            sh_img2A6.setOnClickListener(view -> {
                if (!rb_havale.isChecked())
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", true, "imgA6");
            });
            sh_print2.setOnClickListener(view -> {
                if (!rb_havale.isChecked())
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", true, "print");
            });
            // Each mobile-printer button passes its own printer-type constant from KEYS. The slip
            // radio again chooses the slip layout over the invoice layout.
            mSheetDialog4.findViewById(R.id.sh_bt_all).setOnClickListener(view -> {
                if (rb_havale.isChecked())
                    onHavalePrintClick(KEYS.PT_RONGTA, true, chk_showDescII.isChecked(), "print");
                else
                    onRongtaPrintClick(KEYS.PT_RONGTA, chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>");
            });
            // Sends the thermal-layout HTML through the normal printer path; errors show the
            // message in a dialog.
            mSheetDialog4.findViewById(R.id.sh_bt_pdf).setOnClickListener(view -> {
                try {
                    Extra.NormalPrinter(getHtmlRongtaPrint(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", setting.getFishShowFeeClmn()), this, CustomerName.getText().toString() + "_" + factorType.getText().toString() + "_" + factorNumber.getText().toString(), false, "print");
                } catch (Exception e) {
                    e.printStackTrace();
                    new MaterialDialog.Builder(this)
                            .title("خطایی رخ داد")
                            .content("\n" + e.getMessage())
                            .positiveText("بستن").show();
                }
            });
            mSheetDialog4.findViewById(R.id.sh_bt_bixolon).setOnClickListener(view -> {
                if (rb_havale.isChecked())
                    onHavalePrintClick(KEYS.PT_BIXOLON, true, chk_showDescII.isChecked(), "print");
                else
                    onRongtaPrintClick(KEYS.PT_BIXOLON, chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>");
            });
            mSheetDialog4.findViewById(R.id.sh_bt_gprinter).setOnClickListener(view -> {
                if (rb_havale.isChecked())
                    onHavalePrintClick(KEYS.PT_GPRINTER, true, chk_showDescII.isChecked(), "print");
                else
                    onRongtaPrintClick(KEYS.PT_GPRINTER, chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>");
            });
            // These buttons open help pages or the print settings and do not touch the invoice.
            mSheetDialog4.findViewById(R.id.sh_bt_docs).setOnClickListener(view -> {
                new Docs().openDoc(Docs.Urls.BlutoothPrintInvoice, this);
            });

            mSheetDialog4.findViewById(R.id.sh_prntr_docs).setOnClickListener((view) -> {
                new Docs().openDoc(Docs.Urls.PrintA4Invoice, this);
            });
            mSheetDialog4.findViewById(R.id.stngPrint).setOnClickListener((view) -> {
                MainComposeActivity.PrintSetting(this);
            });
            // Switching between invoice and slip keeps the controls consistent. The balance
            // checkbox is checked and enabled only for invoices, the second-template buttons hide
            // for slips, and the description checkbox shows only for slips.
            rb_invoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
                chk_showBedehkary.setChecked(isChecked);
                chk_showBedehkary.setEnabled(isChecked);
                mSheetDialog4.findViewById(R.id.sh_img_old).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                sh_print2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                sh_img2A5.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                sh_img2A6.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                chk_showDescII.setVisibility(isChecked ? View.GONE : View.VISIBLE);

            });
            // The balance checkbox is stored in Setting as soon as it changes, so the next Share
            // starts with the same choice.
            chk_showBedehkary.setOnCheckedChangeListener((buttonView, isChecked) -> {
                setting.showBedehkaryInShareInvoice(isChecked);
            });
        }
    }

    /**
     * Shows the chosen card and marks its header icon, then animates height: the three other cards
     * shrink from their current height to 0 over 300 ms while the chosen card grows from 0 to
     * hgetTmp dp over 230 ms.
     */
    void AnimateBtmShare(RelativeLayout changeBackground, RelativeLayout shareCardToBeFilled, RelativeLayout shareCardToDismiss1, RelativeLayout shareCardToDismiss2, RelativeLayout shareCardToDismiss3, int hgetTmp) {
        shareCardToBeFilled.setVisibility(View.VISIBLE);
        changeBackground.setBackgroundResource(R.drawable.circle_back_printer_purple);
        ViewAnimator.animate(shareCardToDismiss1).height(shareCardToDismiss1.getHeight(), 0).duration(300)
                .andAnimate(shareCardToDismiss2).height(shareCardToDismiss2.getHeight(), 0).duration(300)
                .andAnimate(shareCardToDismiss3).height(shareCardToDismiss3.getHeight(), 0).duration(300)
                .start();
        ViewAnimator.animate(shareCardToBeFilled).height(0, Extra.convertDpToPixel(hgetTmp, changeBackground.getContext())).duration(230).start();
    }

    /**
     * Builds the plain-text export. isHavale drops every price and the cost block; isSumary drops
     * the greeting and item lines; showDesc appends both descriptions.
     */
    private String invoiceToTxt(boolean showBedehkary, String Bedehkary, boolean isHavale, boolean isSumary, boolean showDesc) {
        String InvoiceText = "";
        if (!isSumary)
            InvoiceText = CustomerName.getText().toString() + " با سلام\n";
        // The date and time part is added only when the invoice has a date.
        InvoiceText += ExtraMthd.changeNumber(factorNumber.getText().toString() + ((invoice.date.trim().length() > 0) ? ("(" + Fdate.getText().toString() + " " + Ftime.getText().toString() + ")") : ""));
        if (!isSumary)
            for (obj_invoice_row row : rows) {
                // Each item line holds the code (when codes are on and the row has one), the
                // title, and the amount with unit. Unless isHavale, the total follows, plus the
                // discounted total when it differs and unit discounts are on.
                InvoiceText += "\n" + ((setting.isActiveProductCode() && row.prdShortcode.trim().length() > 0) ? (row.prdShortcode + " _ ") : "") + row.title + " " + ExtraMthd.changeNumber(row.getAmountWUnit(true, "_", false) + " " + (isHavale ? "" : (Extra.seRaghmBandi(df.format(row.getTotal(false))) + (setting.isActiveDiscountVahed() ? (row.getTotal(false) != row.getTotal(true) ? "با تخفیف: " + Extra.seRaghmBandi(df.format(row.getTotal(true))) : "") : ""))));
            }
        // The cost block and the balance are left out for slips.
        if (!isHavale) {
            db.open();
            long Recive_Amounts = db.sumRecives_a_Factor(invoice.id);
            db.close();
            // Visibilities are refreshed from the preferences first, because each cost line below
            // is written only when its view is visible and its value is not "0".
            initPrefs(findViewById(R.id.rl_root), this);
            InvoiceText += ExtraMthd.changeNumber("\n" + (Ntransport.getVisibility() == View.VISIBLE ?
                    (!invoice.transportCost.trim().equals("0") ? (setting.getTransportTitle(true) + Extra.seRaghmBandi(invoice.transportCost) + "\n") : "") : "") +
                    (Nmaliat.getVisibility() == View.VISIBLE ?
                            (!invoice.Maliat.trim().equals("0") ? (setting.getTaxTitle(true) + Extra.seRaghmBandi(invoice.Maliat) + "\n") : "") : "") +
                    (NtakhfifRow.getVisibility() == View.VISIBLE ?
                            (!NtakhfifRow.getText().toString().trim().equals("0") ? ("تخفیف سطری: " + NtakhfifRow.getText().toString() + "\n") : "") : "") +
                    (NGeneralDiscount.getVisibility() == View.VISIBLE ?
                            (!invoice.discount.trim().equals("0") ? (setting.getGeneralDiscountTitle(true) + Extra.seRaghmBandi(invoice.discount)) : "") : ""));
            // The receipt sum is read again from the database; the remaining line is added only
            // when Nbedehkar is visible.
            InvoiceText += ExtraMthd.changeNumber(("\n" + "دریافتی:" + Extra.seRaghmBandi(String.valueOf(Recive_Amounts)) +
                    (Nbedehkar.getVisibility() == View.VISIBLE ? ("\n مانده:" + Nbedehkar.getText().toString() + setting.getMoneyUnitText()) : "")));
            if (showBedehkary)
                InvoiceText += "\n" + Bedehkary;

        }
        if (showDesc)
            InvoiceText += "\n" + Ndesc.getText().toString() + "\n" + NFixdesc.getText().toString();
        // One pass of non-overlapping replacement: "\n\n" becomes "\n", but three newlines in a
        // row still leave two.
        InvoiceText = InvoiceText.replaceAll("\n\n", "\n");
        return InvoiceText;
    }

    /**
     * Prepares the live form for a screenshot, captures the scroll view, shares the image, then
     * puts the form back.
     */
    private void tkScr(final boolean showBedehkary, final String Bedehkary) {

        // The balance text is shown only when asked for, and an empty description is hidden so no
        // blank block appears in the image.
        if (showBedehkary)
            NBedehkary.setText(Bedehkary);
        NBedehkary.setVisibility(showBedehkary ? View.VISIBLE : View.GONE);
        Ndesc.setVisibility(Ndesc.getText().toString().trim().length() != 0 ? View.VISIBLE : View.GONE);
        // The tappable backgrounds and the help and search icons are cleared so they do not appear
        // in the picture.
        factorNumber.setBackgroundColor(Color.TRANSPARENT);
        Fdate.setBackgroundColor(Color.TRANSPARENT);
        Ftime.setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.hlp_spn_status).setVisibility(View.INVISIBLE);
        findViewById(R.id.ic_customerSrch).setVisibility(View.INVISIBLE);
        // The capture is posted 200 ms later, so it happens after the visibility and background
        // changes above.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                String path = ExtraMthd.screenShot(scrollView, "factor_" + invoice.factor_number);

                Extra.Snack(AddInvoiceActivity.this, fab_addItm, "تصویر ذخیره شد!");

                ExtraMthd.shareImage(path, AddInvoiceActivity.this);

                // Restores the backgrounds and icons hidden above, hides the balance text again
                // and shows the description.
                factorNumber.setBackgroundResource(R.drawable.btn_app_factor_bg);
                Fdate.setBackgroundResource(R.drawable.btn_app_factor_bg);
                Ftime.setBackgroundResource(R.drawable.btn_app_factor_bg);
                NBedehkary.setVisibility(View.GONE);
                Ndesc.setVisibility(View.VISIBLE);
                findViewById(R.id.hlp_spn_status).setVisibility(View.VISIBLE);
                findViewById(R.id.ic_customerSrch).setVisibility(View.VISIBLE);

            } catch (IOException e) {
                e.printStackTrace();
                Snackbar.make(fab_addItm, "دسترسی به حافظه مقدور نیست!", Snackbar.LENGTH_SHORT).show();
            }
        }, 200);

    }

    /**
     * Removes the row at the given index, refreshes the list and recomputes totals; an index
     * outside the list throws from remove.
     */
    public void RemoveRow(int postition) {

        rows.remove(postition);
        adapter.notifyItemRemoved(postition);
        // A full refresh follows the single-item notice, so every remaining item is bound again.
        adapter.notifyDataSetChanged();
        calcPrices();


    }


    /**
     * Gives the customer field its suggestion list, but only while the field is enabled, meaning
     * no customer is locked in yet.
     */
    private void initCustomers() {

        if (CustomerName.isEnabled()) {
            // With no customer object, the field is cleared of any leftover typed text.
            if (invoice.customer == null)
                CustomerName.setText("");

            db.open();
            // The customer query's two flags depend on the invoice direction: sell invoices pass
            // true for the first and false for the second, buy invoices the reverse.
            ArrayList<obj_customer> customers = db.findCustomers("", setting.getOrderCustomer(), invoice.isSell_factor == 1, invoice.isSell_factor != 1, false);
            db.close();

            CustomerAdapter_spinner adapter = new CustomerAdapter_spinner(AddInvoiceActivity.this, customers);
            CustomerName.setAdapter(adapter);

            // Picking a suggestion locks that customer through initBuyer.
            CustomerName.setOnItemClickListener((adapterView, view, i, l) -> initBuyer(adapter.getItem(i)));

        }

    }

    /**
     * Opens the full customer list in pick mode; the result returns with request code 2235.
     */
    public void slctBuyer(View v) {

        db.open();
        long Recive_Amounts = db.sumRecives_a_Factor(invoice.id);
        db.close();
        // The customer can be changed only while no receipt amount is recorded for this invoice;
        // otherwise a snackbar refuses.
        if (Recive_Amounts == 0) {
            Intent aaaa = new Intent(this, AllCustomersActivity.class);
            // The list type is 0 for sell invoices and 1 for buy invoices.
            aaaa.putExtra("customerType", (invoice.isSell_factor == 1 ? 0 : 1));
            aaaa.putExtra("getcustomer", true);

            startActivityForResult(aaaa, 2235);
        } else {
            Snackbar.make(fab_addItm, "امکان تغییر طرف حساب برای فاکتورهای دارای دریافتی/پرداختی امکان پذیر نیست!", Snackbar.LENGTH_SHORT).show();

        }


    }

    /**
     * Locks the chosen customer: the field loses its background, its input and its suggestions,
     * and the customer object is stored on the invoice.
     */
    private void initBuyer(obj_customer customer) {
        CustomerName.setBackground(null);

        CustomerName.setEnabled(false);
        CustomerName.setAdapter(null);
        invoice.customer = customer;
        // The shown name adds the economic number when present, otherwise the national code,
        // otherwise nothing.
        if (customer.economicnumbers != null && customer.economicnumbers.length() > 0)
            CustomerName.setText(customer.showName + "(کداقتصادی:" + customer.economicnumbers + ")");
        else if (customer.meliCode != null && customer.meliCode.length() > 0)
            CustomerName.setText(customer.showName + "(" + customer.meliCode + ")");
        else
            CustomerName.setText(customer.showName);

        // Joins both phones with " - ". When either end is empty the separator is removed; for
        // example, tel1 "" and tel2 "123" give " - 123", which becomes "123".
        String tel = (customer.tel1 + " - " + customer.tel2);
        tel = (tel.startsWith(" - ") || tel.endsWith(" - ")) ? tel.replace(" - ", "") : tel;
        CustomerTell.setText("تلفن: " + tel);
        // adrs1 is used when non-blank, otherwise adrs2; adrs1 must not be null, since trim is
        // called on it.
        CustomerAdrs.setText("آدرس: " + (customer.adrs1.trim().length() > 0 ? customer.adrs1 : customer.adrs2));
    }


    /**
     * Dialog for transport, general discount and tax. The values are kept as plain digit strings
     * in the invoice, and calcPrices runs when the dialog is saved.
     */
    public void initCosts(View view) {
        MaterialDialog costs = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_factor_costs, true)
                .show();

        Objects.requireNonNull(costs.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        // The soft keyboard is forced visible while the dialog is open.
        costs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        EditText trnsprtET = costs.findViewById(R.id.et_transport);
        EditText dscntET = costs.findViewById(R.id.et_disount);
        EditText txET = costs.findViewById(R.id.et_taxes);


        // The watchers insert thousands separators as the user types; the save handler strips the
        // commas again.
        trnsprtET.addTextChangedListener(new txtWatcherMoneySpliter(trnsprtET));
        dscntET.addTextChangedListener(new txtWatcherMoneySpliter(dscntET));
        txET.addTextChangedListener(new txtWatcherMoneySpliter(txET));

        ((TextView) costs.findViewById(R.id.txt_transport)).setText(setting.getTransportTitle(true));
        trnsprtET.setHint(setting.getTransportTitle(false));
        ((TextView) costs.findViewById(R.id.txt_taxes)).setText(setting.getTaxTitle(true));
        txET.setHint(setting.getTaxTitle(false));
        ((TextView) costs.findViewById(R.id.txt_gDiscount)).setText(setting.getGeneralDiscountTitle(true));
        dscntET.setHint(setting.getGeneralDiscountTitle(false));

        // A value of "0" leaves its field empty, so the hint shows instead of a zero.
        if (!invoice.transportCost.equals("0"))
            trnsprtET.setText(invoice.transportCost);
        if (!invoice.discount.equals("0"))
            dscntET.setText(invoice.discount);
        if (!invoice.Maliat.equals("0"))
            txET.setText(invoice.Maliat);

        (costs.findViewById(R.id.alrt_save)).setOnClickListener(view1 -> {

            // Commas are removed so the invoice keeps plain numbers for the calculator expression
            // in calcPrices.
            String trnsportS = trnsprtET.getText().toString().replaceAll(",", "");
            String discountS = dscntET.getText().toString().replaceAll(",", "");
            String txST = txET.getText().toString().replaceAll(",", "");


            // Empty fields are stored as "0", which the exports use to skip the line.
            invoice.discount = discountS.trim().length() > 0 ? discountS : "0";
            invoice.Maliat = txST.trim().length() > 0 ? txST : "0";
            invoice.transportCost = trnsportS.trim().length() > 0 ? trnsportS : "0";

            costs.dismiss();
            calcPrices();

        });
        // Enter or the Done action in the discount field acts as the save button. keyEvent is null
        // for editor actions, so the action code is checked too. Returning false leaves the
        // default handling in place.
        dscntET.setOnEditorActionListener((view1, i, keyEvent) -> {

            if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
                costs.findViewById(R.id.alrt_save).performClick();
            }
            return false;
        });

        costs.findViewById(R.id.calc_trans).setOnClickListener(view12 ->
                CalculatorDialog.Companion.easyCalculate(AddInvoiceActivity.this, trnsprtET, false));

        costs.findViewById(R.id.calc_discount).setOnClickListener(view12 ->
                CalculatorDialog.Companion.easyCalculate(AddInvoiceActivity.this, dscntET, false));

        costs.findViewById(R.id.calc_taxes).setOnClickListener(view12 ->
                CalculatorDialog.Companion.easyCalculate(AddInvoiceActivity.this, txET, false));

        // The percent helpers work on the total after row discounts, NtotlHoruf minus NtakhfifRow.
        // For example, 1,000,000 − 50,000 gives a base of 950,000; the computed amount is written
        // into the field.
        costs.findViewById(R.id.percent_discount).setOnClickListener(view13 ->
                Extra.PercentCalculatorDialog(AddInvoiceActivity.this
                        , Extra.CalculatorString(NtotlHoruf.getText().toString().replaceAll(",", "") + "-" + NtakhfifRow.getText().toString().replaceAll(",", "")),
                        dscntET::setText));

        costs.findViewById(R.id.percent_taxes).setOnClickListener(view14 ->
                Extra.PercentCalculatorDialog(AddInvoiceActivity.this
                        , Extra.CalculatorString(NtotlHoruf.getText().toString().replaceAll(",", "") + "-" + NtakhfifRow.getText().toString().replaceAll(",", "")),
                        txET::setText));

    }

    /**
     * Single-choice dialog over R.array.factor_type with the current type preselected. The chosen
     * index becomes isPreInvoice, so the array order must match the type codes.
     */
    public void FactorType(View v) {
        MaterialDialog ftypchng = new MaterialDialog.Builder(this)
                .title("نوع فاکتور")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .items(R.array.factor_type)
                .itemsCallbackSingleChoice(invoice.isPreInvoice, (dialog, itemView, which, text) -> {
                    // -1 means nothing is selected; returning false keeps the dialog open.
                    if (which == -1)
                        return false;
                    // The type changes in memory only; it reaches the database at the next Save.
                    invoice.isPreInvoice = which;
                    initFactorType();
                    // Type 2 shows an extra note dialog on top of the choice.
                    if (which == 2) {
                        MaterialDialog showNkte = new MaterialDialog.Builder(this)
                                .title("نکته")
                                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                                .content("در صورتیکه می خواهید دریافتی ها/پرداختی ها محاسبه نشود آنها را به چک مسترد شده و همچنین کالاها را به مرجوعی تغییر دهید.")
                                .positiveText("انتخاب").show();
                        Objects.requireNonNull(showNkte.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                    }
                    return true;
                })
                .positiveText("انتخاب").show();
        Objects.requireNonNull(ftypchng.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /**
     * Opens the receipts screen, which works on a stored invoice, so a new invoice is saved first.
     * Nothing opens when that save fails.
     */
    public void initRecives(View v) {
        if (!ISNEWFACTOR_AND_NOSAVED || Save(false)) {
            Intent intent = new Intent(this, InvoiceRecivesActivity.class);
            intent.putExtra("FactoRef", invoice.id);
            intent.putExtra("FactoNo", factorNumber.getText().toString());
            intent.putExtra("FactoDate", invoice.date);
            intent.putExtra("CustomerRef", invoice.customer);
            // The payable amount is passed with separators removed.
            intent.putExtra("PRICE", Nbedehkar.getText().toString().replaceAll(",", ""));
            startActivity(intent);
        }
    }

    /**
     * Type 1 (pre-invoice) hides the payment type and status and shows the convert button. Other
     * types show the status, and the payment type unless pay_type is -1.
     */
    private void initFactorType() {
        if (invoice.isPreInvoice == 1) {
            ll_payType.setVisibility(View.GONE);
            spn_status.setVisibility(View.GONE);
            findViewById(R.id.pre_to_invoice).setVisibility(View.VISIBLE);
            findViewById(R.id.splt_pre_2_invoice).setVisibility(View.VISIBLE);
        } else {
            // pay_type -1 is the case where neither payment button is checked.
            ll_payType.setVisibility(invoice.pay_type == -1 ? View.GONE : View.VISIBLE);
            spn_status.setVisibility(View.VISIBLE);
            findViewById(R.id.pre_to_invoice).setVisibility(View.GONE);
            findViewById(R.id.splt_pre_2_invoice).setVisibility(View.GONE);
        }
        // Both the small label and the toolbar title come from the invoice's own type text.
        factorType.setText(invoice.getTypeAsString(false));
        toolbar_title.setText(invoice.getTypeAsString(true));
        ((TextView)findViewById(R.id.title_buyer)).setText(invoice.isSell_factor == 1?"خریدار":"فروشنده");
        ((TextView)findViewById(R.id.title_seller)).setText(invoice.isSell_factor == 1?"فروشنده":"خریدار");
        // The side labels and the hint swap with the direction, so the customer is labelled buyer
        // on sell invoices and seller on buy invoices.
        CustomerName.setHint(invoice.isSell_factor == 1?"خریدار را مشخص نمایید":"فروشنده را مشخص نمایید");
    }

    /**
     * Turns a pre-invoice into an invoice (type 0), updates the form and saves without leaving the
     * screen.
     */
    public void onPre2InoiceClick(View v) {
        invoice.isPreInvoice = 0;
        initFactorType();
        Save(false);
    }

    /**
     * Keeps the two payment buttons mutually exclusive. Checking one unchecks the other, and
     * unchecking one checks the other. The inner setChecked fires this listener once more for the
     * other button, which asks for the value the first already has, so the chain stops.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (compoundButton.getId() == R.id.chk_Nonaghd)
            chk_naghd.setChecked(!b);
        else if (compoundButton.getId() == R.id.chk_naghd)
            chk_Nonaghd.setChecked(!b);
        // 1 for the first button, 2 for the second, -1 when neither is checked.
        invoice.pay_type = chk_naghd.isChecked() ? 1 : chk_Nonaghd.isChecked() ? 2 : -1;
    }

    /**
     * Handles three kinds of result: a barcode scan, a picked customer (request 2235) and an
     * edited row (request 7680).
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // parseActivityResult returns null for results that are not the scanner's, so those fall
        // through to the else branch. A cancelled scan has null contents and is ignored.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanResult != null) {
            // handle scan result
            if (scanResult.getContents() != null)
                AddInvoiceRow(null, 0, scanResult.getContents());

        } else {
            super.onActivityResult(requestCode, resultCode, intent);
            // A confirmed pick loads and locks that customer. initCustomers runs in every case and
            // only has an effect while the field is still unlocked.
            if (requestCode == 2235) {
                if (resultCode == Activity.RESULT_OK) {
                    db.open();
                    obj_customer customer = db.getCustomer(intent.getIntExtra("customerID", -1));
                    db.close();
                    initBuyer(customer);
                }
                // No calcPrices call here: onResume runs after this callback and recomputes the
                // totals.
                initCustomers();
            } else if (requestCode == 7680 && resultCode == Activity.RESULT_OK && intent != null) {

                // The row editor returns the row, whether it is new, a follow-up code (what_do)
                // and its list position.
                obj_invoice_row rsltRow = (obj_invoice_row) Objects.requireNonNull(intent.getExtras()).get("edt_row_row");
                boolean isNewPrint = intent.getExtras().getBoolean("edt_row_isnew");
                int what_do = intent.getExtras().getInt("edt_what_do", -1);
                int post = intent.getExtras().getInt("edt_row_post", -1);
                boolean isDuplicate = false;
                // A row is a duplicate when it has the same product id (above 0) and the same
                // returned flag as another row. When editing, the row's own slot is skipped. For
                // example, with [P5, P7], editing index 1 to P5 matches index 0. Rows with a
                // product id of 0 or below are never duplicates.
                for (int i = 0; i < rows.size(); i++) {
                    obj_invoice_row row = rows.get(i);
                    if (rsltRow.productID > 0 && rsltRow.productID == row.productID && rsltRow.Is_returned == row.Is_returned)
                        if (isNewPrint||(!isNewPrint&&i!=post))
                            isDuplicate = true;
                }
                // Duplicates wait for confirmation in showAlrtDuplicate; other rows are applied at
                // once.
                if (isDuplicate) {
                    showAlrtDuplicate(rsltRow, isNewPrint, post, what_do);
                } else {
                    addRowInitedPrd(rsltRow, isNewPrint, post, what_do);
                }

            }


        }
    }

    /**
     * Applies a row result: a new row is appended, an edited row replaces the row at post. Then
     * the follow-up code may open the next row editor.
     */
    private void addRowInitedPrd(obj_invoice_row rsltRow, boolean isNewPrint, int post, int what_do) {
        // New rows always go to the end of the list; dragging changes their order later.
        if (isNewPrint) {
            rows.add(rsltRow);

            // A one-time hint about dragging rows appears the first time the list holds more than
            // one row; the flag is then turned off in Setting.
            if (rows.size() > 1 && setting.getShowHelp("fvtHlpsortrow")) {
                setting.setShowHelp("fvtHlpsortrow", false);
                Extra.Snack(AddInvoiceActivity.this, rc, "برای جابجایی ردیف ها،برروی ردیف مورد نظر کلیک طولانی کرده و به بالا یا پایین بکشید.", Snackbar.LENGTH_INDEFINITE, true)
                        .setAction("خواندم", view -> {
                        })
                        .setActionTextColor(Color.YELLOW);
            }

        } else {
            // A post outside the list throws; the exception is caught and printed, so the result
            // is dropped.
            try {
                rows.remove(post);
                rows.add(post, rsltRow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // adapter is still null during the basket import in onCreate, so the check avoids
        // notifying before the list exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // 7682 opens another manual row and 7683 another barcode scan; any other code, such as
        // 7681 from the basket, does nothing more.
        if (what_do == 7682)
            addItem(null);

        else if (what_do == 7683)
            addItemWbarcode(null);
    }

    /**
     * Asks before adding a duplicate product. Yes applies the row and recomputes totals, since
     * onResume has already run by then; No discards the result.
     */
    private void showAlrtDuplicate(obj_invoice_row rsltRow, boolean isNewPrint, int post, int what_do) {
        MaterialDialog dig = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .content("این عنوان در فاکتور وجود دارد. عنوان تکرار شود؟")
                .positiveText("بله")
                .onPositive((dialog, which) -> {
                    addRowInitedPrd(rsltRow, isNewPrint, post, what_do);
                    calcPrices();
                })
                .neutralText("خیر").show();

        Objects.requireNonNull(dig.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }


    /**
     * Setting value -1 prints with no signature area, 0 with an empty signature area, and 1 with
     * the area holding the shop's stored signature and stamp. Any other value prints nothing.
     */
    public void onPrintClick(final boolean showBedehkary, final String Bedehkary, boolean type2, String ExportType) {
        final int SignaturStamp = setting.getShowSignInFactorPrint();
        if (SignaturStamp == -1)
            print(showBedehkary, Bedehkary, false, false, type2, ExportType);
        else if (SignaturStamp == 0)
            print(showBedehkary, Bedehkary, true, false, type2, ExportType);
        else if (SignaturStamp == 1)
            print(showBedehkary, Bedehkary, true, true, type2, ExportType);
    }

    /**
     * Builds the HTML and passes it to Extra.NormalPrinter. The file name is the customer, the
     * type and the number joined by "_".
     */
    private void print(boolean showBedehkary, String Bedehkary, boolean showSignPlace, boolean showUserSign, boolean type2, String type) {
        try {

            // type is the export type string from the share sheet.
            Extra.NormalPrinter(getHtmlNormalPrint(showBedehkary, Bedehkary, showSignPlace, showUserSign, type2), this, CustomerName.getText().toString() + "_" + factorType.getText().toString() + "_" + factorNumber.getText().toString(), false, type);
        } catch (Exception e) {
            e.printStackTrace();

            MaterialDialog md = new MaterialDialog.Builder(this)
                    .title("خطایی رخ داد")
                    .content((e.getMessage().contains("WebViewFactory.getProvider") ? "وب ویو خود را از طریق گوگل پلی بروز نمایید." : "")
                            + "\n" + e.getMessage() + "\n" + Log.getStackTraceString(e))
                    .positiveText("بستن")
                    .show();

            Objects.requireNonNull(md.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * Opens a folder chooser after 500 ms. Its tag is REQUEST_CODE_WORD, then "|", then either
     * "-1" or the balance text.
     */
    private void onWordClick(final boolean showBedehkary, final String Bedehkary) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            new FolderChooserDialog.Builder(AddInvoiceActivity.this)
                    .typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                    .cancelButton(R.string.alrt_cansel)
                    .chooseButton(R.string.alrt_slct)
                    .goUpLabel("عقب")
                    .tag(REQUEST_CODE_WORD + "|" + (!showBedehkary ? "-1" : Bedehkary))
                    .show(getSupportFragmentManager());
        }, 500);
    }


    /**
     * Fills the normal print template from assets, the first or the second depending on type2.
     * Figures are read from the summary TextViews, so calcPrices must have run.
     */
    private String getHtmlNormalPrint(boolean showBedehkary, String Bedehkary, boolean showSignPlace, boolean showUserSign, boolean type2) throws Exception {

        final String moneyUnit = setting.getMoneyUnitText();
        Integer[] prfs = setting.getInvoicePrefs();
        // The row-discount columns appear only when their preference is on and the row discount is
        // not "0". Code column and total line follow preferences 6 and 9.
        final boolean SHOWTKHFIF_ROW = (prfs[4] == 1 && !NtakhfifRow.getText().toString().trim().equals("0")),
                SHOWTKHFIF_ROW_PERCENT = (prfs[5] == 1 && !NtakhfifRow.getText().toString().trim().equals("0")),
                SHOWCODE = prfs[6] == 1,
                SHOWRowSUM = prfs[9] == 1;


        int c = rows.size();

        String factorRows = "";

        String R;
        for (int i = 0; i < c; i++) {
            obj_invoice_row row = rows.get(i);
            // Returned rows are printed in red with a returned suffix after the title.
            R = row.Is_returned == 1 ? "style='color:red'" : "";
            // Rows are numbered from 1. The percent column is 100 minus the rounded
            // discounted-to-full price ratio; for example, 850 of 1000 gives 100 − 85 = 15%. A
            // non-empty row description adds a second table row.
            factorRows += "<tr class=\"rows\">" +
                    "  <td  class=\"rows\" align=\"center\" >" + (i + 1) + "</td>" +
                    (SHOWCODE ? "<td class=\"rows\" align=\"center\" >" + row.prdShortcode + "</td>" : "") +
                    "<td class=\"rows\" " + R + " >"
                    + row.title + (row.Is_returned == 1 ? " (مرجوعی)" : "") +
                    "</td><td class=\"rows\" align=\"center\" >"
                    + row.getAmountWUnit(true, "<br>", true) +
                    "</td><td class=\"rows\" align=\"center\" >"
                    + Extra.seRaghmBandi(df.format(row.vahed_price)) + "</td>" +
                    (SHOWTKHFIF_ROW ? ("<td class=\"rows\" width=\"15%\">" + ExtraMthd.changeNumber(Extra.seRaghmBandi(String.valueOf(Math.abs(row.vahed_price - row.vahed_price_w_takhfif)))) + "</td>") : "") +
                    (SHOWTKHFIF_ROW_PERCENT ? ("<td class=\"rows\" width=\"15%\">" + ExtraMthd.changeNumber(Extra.seRaghmBandi((100 - Math.round(Math.abs(((float) row.vahed_price_w_takhfif / row.vahed_price) * 100))) + "%")) + "</td>") : "")+
                    "<td  class=\"rows\" align=\"center\" >"
                    + Extra.seRaghmBandi(df.format(row.getTotal(true)))
                    + "</td></tr>" + (row.getDesc().length() == 0 ? "" : "<tr class=\"rows\"><td class=\"rows\" colspan=5  >توضیحات: " + row.getDesc() + "</td></tr>");
        }
        // The receipt sum is read again from the database for the summary table.
        db.open();
        long Recive_Amounts = db.sumRecives_a_Factor(invoice.id);
        db.close();
        // Summary rows: total (preference 9), receipts, then transport, tax and general discount
        // when enabled and not "0", then row discount, payable, item count (preference 7) and the
        // payable amount spelled out in words.
        String otherFileds = (SHOWRowSUM ? "<tr class=\"rows\" align=\"center\"><td  class=\"rows\">جمع کل<td class=\"rows\" class=\"rows\">" + NtotlHoruf.getText().toString() + "</td></td></tr>" : "") +
                "<tr class=\"rows\" align=\"center\"><td  class=\"rows\">" + (invoice.isSell_factor == 0 ? "پرداختی" : "دریافتی:") + "<td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(String.valueOf(Recive_Amounts)) + "</td></td></tr>";


        if (prfs[0] == 1 && !invoice.transportCost.trim().equals("0"))
            otherFileds += "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + setting.getTransportTitle(false) + "</td><td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(invoice.transportCost) + "</td></tr>";
        if (prfs[1] == 1 && !invoice.Maliat.trim().equals("0"))
            otherFileds += "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + setting.getTaxTitle(false) + "</td><td  class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(invoice.Maliat) + "</td></tr>";
        if (SHOWTKHFIF_ROW)
            otherFileds += "<tr class=\"rows\" align=\"center\"><td class=\"rows\">تخفیف سطری</td><td class=\"rows\" class=\"rows\">" + NtakhfifRow.getText().toString() + "</td></tr>";
        if (prfs[2] == 1 && !invoice.discount.trim().equals("0"))
            otherFileds += "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + setting.getGeneralDiscountTitle(false) + "</td><td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(invoice.discount) + moneyUnit + "</td></tr>";
        // The payable line is always included, whatever the preferences.
        otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">قابل پرداخت</td><td class=\"rows\">" + Nbedehkar.getText().toString() + moneyUnit + "</td></tr>";

        if (prfs[7] == 1)
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">جمع اقلام</td><td class=\"rows\">" + NsumRows.getText().toString().trim() + "</td></tr>";
        // The amount is spelled out from Nbedehkar with the commas removed.
        otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\" colspan=\"2\">قابل پرداخت: " + PersianHelpersJava.spellToFarsi(Nbedehkar.getText().toString().replace(",", "")) + " " + moneyUnit + "</td></tr>";


        // Receipt lines are included only when NRecivesDtl is visible, with newlines turned into
        // <br>.
        String NRecivesDtlT = NRecivesDtl.getVisibility() == View.VISIBLE ? NRecivesDtl.getText().toString().replace("\n", "<br>") + "</br>" : "";
        boolean isActiveVisitor = setting.getInvoicePrefs()[8] == 1;

        // The visitor comes from the spinner position; the placeholder (id 0) gives an empty
        // string.
        obj_customer selectedVisitor = isActiveVisitor && visitors != null ? visitors.get(spn_visitor.getSelectedItemPosition()) : null;
        // In the HTML the visitor line starts with <br>, so it sits under the shop name; the
        // **visitorName** slot gets it with the <br> removed.
        String visitorStr = selectedVisitor != null && selectedVisitor.id!=0? "<br>ویزیتور:" + selectedVisitor.showName + " " + selectedVisitor.tel1 : "";
        String sellerCompanyName = yourName.getText().toString() + visitorStr;
        String sellerCompanyAdrs = yourAdrs.getText().toString();
        String sellerCompanyTell = yourTell.getText().toString().replaceAll(" ", "");

        String buyerrCompanyName = CustomerName.getText().toString();
        String buyerrCompanyAdrs = CustomerAdrs.getText().toString();
        String buyerrCompanyTell = CustomerTell.getText().toString().replaceAll(" ", "");
        boolean showInfo = setting.getNormalPrintShowMyInfo();

        // For buy invoices the seller and buyer slots are swapped, so the shop fills the buyer
        // block. When showInfo is off, the shop's own block is hidden and the other block is
        // widened to full width.
        String html = Extra.readFromAssets(this, type2 ? "print_invoice_temp2.html" : "print_invoice_temp.html")
                .replace("**factorImage**", "file://" + Extra.getLogoImgAdrs(this) + "logo.png")
                .replace("**factornumber**", factorNumber.getText().toString())
                .replace("**factordate**", "تاریخ: " + Fdate.getText().toString() + " - " + Ftime.getText().toString())
                .replace("**factortype**", factorType.getText().toString())
                .replace("**shopName**", yourName.getText().toString())
                .replace("**money_unit**", moneyUnit)

                .replace("**sellerCompanyName**",invoice.isSell_factor == 1 ? sellerCompanyName : buyerrCompanyName)
                .replace("**sellerCompanyAdrs**", invoice.isSell_factor == 1 ? sellerCompanyAdrs : buyerrCompanyAdrs)
                .replace("**sellerCompanyTell**", invoice.isSell_factor == 1 ? sellerCompanyTell : buyerrCompanyTell)

                .replace("**buyerCompanyName**",invoice.isSell_factor == 1 ? buyerrCompanyName: sellerCompanyName)
                .replace("**buyerCompanyAdrs**",invoice.isSell_factor == 1 ? buyerrCompanyAdrs : sellerCompanyAdrs)
                .replace("**buyerCompanyTell**",invoice.isSell_factor == 1 ? buyerrCompanyTell : sellerCompanyTell)

                .replace("**factorRows**", factorRows)
                .replace("**factorBothDesc**", (NRecivesDtlT + Ndesc.getText().toString().replaceAll("\n", "<br>") + "<br>" + NFixdesc.getText().toString().replaceAll("\n", "<br>") + (showBedehkary ? ("<br>" + Bedehkary) : "")).replaceAll("<br><br>", "<br>"))
                .replace("**otherFileds**", otherFileds)
                .replace("**tb_emza_style**", showSignPlace ? "" : "display: none;")
                .replace("**dscnt_row_style**", SHOWTKHFIF_ROW ? "" : "display: none;")
                .replace("**dscnt_prcnt_row_style**", SHOWTKHFIF_ROW_PERCENT ? "" : "display: none;")
                .replaceAll("id=\"clm_code\"", SHOWCODE ? "" : "style=\"display:none\"")
                .replace("**seller_table_style**", showInfo ? "" : invoice.isSell_factor == 0 ? "width:100%" : "display: none;")
                .replace("**buyer_table_style**", showInfo ? "" : invoice.isSell_factor == 1 ? "width:100%" : "display: none;")
                .replace("**visitorName**", visitorStr.replace("<br>", ""))
                .replace("**visitor_style**",isActiveVisitor?"": "display: none;")
                .replace("**hadith**", textHadith.getText().toString())
                .replace("**hadith_style**", setting.getActiveHadith() ? "" : "display: none;")
                .replace("**BORDERSIZE**", "1px")
                .replace("**FontSize**", setting.getPrintSize() + "px")
                .replace("**FontName**", setting.getPrintFontName())
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**colorPrimay**", String.format("#%06X", (0xFFFFFF & setting.getInvoiceColor(invoice.isSell_factor == 1))));

        // The shop's stamp and signature replace the marker on the shop's side: s_sell for sell
        // invoices and s_buy for buy invoices.
        if (showUserSign) {
            String rlAdr = Extra.getSignaturStampImgAdrs(this, true);
            String flAdr = Extra.getSignaturStampImgAdrs(this, false);

            // Both images are embedded as object elements pointing at the local files, with a
            // maximum width of 120px.
            html = html.replace(invoice.isSell_factor == 1 ? "<br><br>*<!--s_sell-->" : "<br><br>*<!--s_buy-->", "<object class=\"img\" data=\"file://" + rlAdr + "\" " +
                    " style=\"max-width: 120px;\"" + " " +
                    "  type=\"image/png\" >" + "" + "</object>" + "" +
                    "<object class=\"img\" data=\"file://" + flAdr + "\" " +
                    " style=\"max-width: 120px;\"" +
                    "  type=\"image/png\" >" + "" + "</object>" + ""
            );
        }
        // The customer's signature is always placed on the opposite marker, keyed by invoice id.
        String adrs = Extra.getInvoiceCustomerSignaturImgAdrs(this, invoice.id);

        // The colour placeholder above is the invoice colour masked to RGB; for example,
        // 0xFF3366CC gives "#3366CC".
        html = html.replace(invoice.isSell_factor != 0 ? "<br><br>*<!--s_buy-->" : "<br><br>*<!--s_sell-->", "<object class=\"img\" data=\"file://" + adrs + "\" " +
                " style=\"max-width: 120px;\"" + " " +
                "  type=\"image/png\" >" + "" + "</object>" + ""
        );

        return html;
    }

    /**
     * Builds the thermal HTML and passes it, with the chosen printer type, to
     * Extra.onMobilePrintClick; any error is shown with its message.
     */
    public void onRongtaPrintClick(int prntType, boolean showBedehkary, String Bedehkary) {

        try {
            Extra.onMobilePrintClick(prntType, getHtmlRongtaPrint(showBedehkary, Bedehkary, setting.getFishShowFeeClmn()), this);
        } catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(this)
                    .title("خطایی رخ داد")
                    .content(((e.getMessage().contains("WebViewFactory.getProvider")) ? "وب ویو خود را از طریق گوگل پلی بروز نمایید." : "") + "\n" + e.getMessage())
                    .positiveText("بستن").show();
        }
    }

    /**
     * Thermal-printer variant. Digits are converted with changeEn2FaNumber, the logo and signature
     * are embedded as base64 instead of file links, and the fee column follows showFeeClmn.
     */
    private String getHtmlRongtaPrint(boolean showBedehkary, String Bedehkary, boolean showFeeClmn) throws Exception {

        String moneyUnit = setting.getMoneyUnitText();
        Integer[] prfs = setting.getInvoicePrefs();
        // SHOWMYECONOMICNUMBER reads preference 9, the same flag that controls the total line in
        // the normal print. ShowSignPlace is true only for the setting value 1.
        final boolean SHOWTKHFIF_ROW = (prfs[4] == 1 && !NtakhfifRow.getText().toString().trim().equals("0")),
                SHOWTKHFIF_ROW_PERCENT = (prfs[5] == 1 && !NtakhfifRow.getText().toString().trim().equals("0")),
                SHOWCODE = prfs[6] == 1,
                ShowSignPlace = setting.getShowSignInFactorPrint() == 1,
                SHOWMYECONOMICNUMBER = prfs[9] == 1;

        int c = rows.size();

        String factorRows = "";
        String R;
        for (int i = 0; i < c; i++) {
            obj_invoice_row row = rows.get(i);
            R = row.Is_returned == 1 ? "style='color:red'" : "";
            // Same row layout as the normal print, but every number is converted and the fee cell
            // carries the clm_fee id, which is hidden later when fees are off.
            factorRows += "<tr class=\"rows\" align=\"center\">" +
                    "<td class=\"rows\" >" + Extra.changeEn2FaNumber(String.valueOf(i + 1)) + "</td>" +
                    (SHOWCODE ? "<td class=\"rows\" align=\"center\" >" + row.prdShortcode + "</td>" : "") +
                    "<td class=\"rows break\"   " + R + ">"
                    + Extra.changeEn2FaNumber(row.title) + (row.Is_returned == 1 ? " (مرجوعی)" : "") +
                    "</td><td class=\"rows\" break >"
                    + Extra.changeEn2FaNumber(row.getAmountWUnit(true, "<br>", true)) +
                    "</td><td class=\"rows\"  id=\"clm_fee\"  >"
                    + Extra.changeEn2FaNumber(Extra.seRaghmBandi(String.valueOf(row.vahed_price)))
                    + "</td>" +
                    (SHOWTKHFIF_ROW ? ("<td class=\"rows\"  >" + ExtraMthd.changeNumber(Extra.seRaghmBandi(String.valueOf(Math.abs(row.vahed_price - row.vahed_price_w_takhfif)))) + "</td>") : "") +
                    (SHOWTKHFIF_ROW_PERCENT ? ("<td class=\"rows\"  >" + ExtraMthd.changeNumber(Extra.seRaghmBandi((100 - Math.round(Math.abs(((float) row.vahed_price_w_takhfif / row.vahed_price) * 100))) + "%")) + "</td>") : "") +
                    "<td class=\"rows\"  >"
                    + Extra.changeEn2FaNumber(Extra.seRaghmBandi(df.format(row.getTotal(true)))) +
                    "</td></tr>"
                    + (row.getDesc().length() == 0 ? "" : "<tr class=\"rows\"><td class=\"rows\" colspan=5  >توضیحات: " + row.getDesc() + "</td></tr>");
        }
        db.open();
        long Recive_Amounts = db.sumRecives_a_Factor(invoice.id);
        db.close();
        // Totals block in the same order as the normal print; the money unit is added to each
        // amount.
        String otherFileds = (SHOWMYECONOMICNUMBER ? ("<tr class=\"rows\" align=\"center\"><td  class=\"rows\">جمع کل<td class=\"rows\" class=\"rows\">" +
                Extra.changeEn2FaNumber(NtotlHoruf.getText().toString()) + "</td></td></tr>") : "") +
                "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + (invoice.isSell_factor == 0 ? "پرداختی" : "دریافتی") + "</td><td class=\"rows\">" +
                Extra.changeEn2FaNumber(Extra.seRaghmBandi(String.valueOf(Recive_Amounts)) + moneyUnit) + "</td></tr>";

        if (prfs[0] == 1 && !invoice.transportCost.trim().equals("0"))
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + setting.getTransportTitle(false) + "</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(invoice.transportCost) + moneyUnit) + "</td></tr>";
        if (prfs[1] == 1 && !invoice.Maliat.trim().equals("0"))
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + setting.getTaxTitle(false) + "</td><td  class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(invoice.Maliat) + moneyUnit) + "</td></tr>";
        if (SHOWTKHFIF_ROW)
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + setting.getGeneralDiscountTitle(false) + "</td><td class=\"rows\">" + NtakhfifRow.getText().toString() + moneyUnit + "</td></tr>";
        if (prfs[2] == 1 && !invoice.discount.trim().equals("0"))
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">تخفیف کلی</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(invoice.discount) + moneyUnit) + "</td></tr>";
        otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">قابل پرداخت</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Nbedehkar.getText().toString() + moneyUnit) + "</td></tr>";
        if (prfs[7] == 1)
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">جمع اقلام</td><td class=\"rows\">" + NsumRows.getText().toString().trim() + "</td></tr>";

        // Unlike the normal print, the receipt lines keep their newlines here.
        String NRecivesDtlT = NRecivesDtl.getVisibility() == View.VISIBLE ? NRecivesDtl.getText().toString() + "</br>" : "";

        // The visitor is shown when preference 8 is on and the choice is not the placeholder.
        obj_customer selectedVisitor = (prfs[8] == 1) && visitors != null ? visitors.get(spn_visitor.getSelectedItemPosition()) : null;
        String visitorStr = selectedVisitor != null && selectedVisitor.id!=NONE_VISITOR_SELECTED_ID? "ویزیتور:" + selectedVisitor.showName + " " + selectedVisitor.tel1 : "";
        String sellerCompanyName = yourName.getText().toString();
        String sellerCompanyAdrs = yourAdrs.getText().toString();
        String sellerCompanyTell = yourTell.getText().toString().replaceAll(" ", "");

        String buyerrCompanyName = CustomerName.getText().toString();
        String buyerrCompanyAdrs = CustomerAdrs.getText().toString();
        String buyerrCompanyTell = CustomerTell.getText().toString().replaceAll(" ", "");

        String html;

        // Creates the public Pictures directory and ignores any failure.
        try {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        } catch (Exception ignored) {
        }
        // The base font size drops by 10 px when any row-discount column is shown. The shop's own
        // block is hidden when show-my-info is off, without widening the other block.
        html = Extra.readFromAssets(this, "fishprint_invoice_temp.html")
                .replace("**factorImage**", Extra.convertToBase64Logo(this))
                .replace("**factornumber**", Extra.changeEn2FaNumber(invoice.factor_number))
                .replace("**factordate**", Extra.changeEn2FaNumber("تاریخ: " + Fdate.getText().toString() + " - " + Ftime.getText().toString()))
                .replace("**factortype**", factorType.getText().toString())
                .replace("**shopName**", Extra.changeEn2FaNumber(yourName.getText().toString()))
                .replace("**Visitor**",Extra.changeEn2FaNumber(visitorStr))
                .replace("**sellerCompanyName**", Extra.changeEn2FaNumber(invoice.isSell_factor == 1 ? sellerCompanyName : buyerrCompanyName))
                .replace("**sellerCompanyAdrs**", Extra.changeEn2FaNumber(invoice.isSell_factor == 1 ? sellerCompanyAdrs : buyerrCompanyAdrs))
                .replace("**sellerCompanyTell**", Extra.changeEn2FaNumber(invoice.isSell_factor == 1 ? sellerCompanyTell : buyerrCompanyTell))

                .replace("**buyerCompanyName**", Extra.changeEn2FaNumber(invoice.isSell_factor == 1 ? buyerrCompanyName : sellerCompanyName))
                .replace("**buyerCompanyAdrs**", Extra.changeEn2FaNumber(invoice.isSell_factor == 1 ? buyerrCompanyAdrs : sellerCompanyAdrs))
                .replace("**buyerCompanyTell**", Extra.changeEn2FaNumber(invoice.isSell_factor == 1 ? buyerrCompanyTell : sellerCompanyTell))
                .replace("**factorRows**", factorRows)
                .replace("**factorBothDesc**", Extra.changeEn2FaNumber(NRecivesDtlT + Ndesc.getText().toString().replaceAll("\n", "<br>") + "<br>" + NFixdesc.getText().toString().replaceAll("\n", "<br>") + (showBedehkary ? ("<br>" + Bedehkary) : "")).replaceAll("<br><br>", "<br>"))
                .replace("**sumTotal**", Extra.changeEn2FaNumber(NtotlHoruf.getText().toString() + moneyUnit))
                .replace("**otherFileds**", otherFileds)
                .replace("**dscnt_row_style**", SHOWTKHFIF_ROW ? "" : "display: none;")
                .replace("**dscnt_prcnt_row_style**", SHOWTKHFIF_ROW_PERCENT ? "" : "display: none;")
                .replace("**fontsize**", (!SHOWTKHFIF_ROW && !SHOWTKHFIF_ROW_PERCENT ? setting.getFishPrintSize() : setting.getFishPrintSize() - 10) + "px")
                .replaceAll("id=\"clm_fee\"", showFeeClmn ? "" : "style=\"display:none\"")
                .replaceAll("id=\"clm_code\"", SHOWCODE ? "" : "style=\"display:none\"")
                .replace("**seller_table_style**", setting.getFishShowMyInfo() ? "" : invoice.isSell_factor == 0 ? "" : "display: none;")
                .replace("**buyer_table_style**", setting.getFishShowMyInfo() ? "" : invoice.isSell_factor == 1 ? "" : "display: none;")
                .replace("**tb_emza_style**", !setting.getFishShowSignPlace() ? "display: none;" : "");

        // Only the shop's signature image is placed, on the shop's side marker, embedded as base64
        // at full width.
        if (ShowSignPlace) {
            String rlAdr = Extra.getSignaturStampImgAdrs(this, true);
            Extra.getSignaturStampImgAdrs(this, false);

            html = html.replace(invoice.isSell_factor == 1 ? "<br><br>*<!--s_sell-->" : "<br><br>*<!--s_buy-->",
                    "<img class=\"centerImg\" src=\"" + Extra.convertToBase64(rlAdr) + "\"" +
                            " alt=\" \"" +
                            "  style=\"width: 100%;\"  >"
            );
        }
        return html;
    }

    /**
     * Printer type 0 means the normal printer, with a file name of customer, fixed slip label and
     * number; any other value means a mobile printer of that type.
     */
    public void onHavalePrintClick(int prntType, boolean showSign, boolean isShowDesc, String ExportType) {
        try {
            // The isFishPrinter argument is true only for the mobile-printer path.
            if (prntType == 0)
                Extra.NormalPrinter(getHtmlHavalePrint(showSign, false, isShowDesc), this, CustomerName.getText().toString() + "_" + "حواله انبار" + "_" + factorNumber.getText().toString(), false, ExportType);
            else
                Extra.onMobilePrintClick(prntType, getHtmlHavalePrint(showSign, true, isShowDesc), this);

        } catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(this)
                    .title("خطایی رخ داد")
                    .content(((e.getMessage().contains("WebViewFactory.getProvider")) ? "وب ویو خود را از طریق گوگل پلی بروز نمایید." : "") + "\n" + e.getMessage())
                    .positiveText("بستن").show();
        }
    }

    /**
     * Warehouse-slip HTML with amounts, titles, optional codes and row numbers, and no prices or
     * totals.
     */
    private String getHtmlHavalePrint(boolean showSign, boolean isFishPrinter, boolean isShowDesc) throws Exception {
        boolean SHOWCODE = setting.getInvoicePrefs()[6] == 1;

        int c = rows.size();

        String factorRows = "";
        String R;
        for (int i = 0; i < c; i++) {
            obj_invoice_row row = rows.get(i);
            R = row.Is_returned == 1 ? "style='color:red'" : "";
            // Column widths are fixed at 35%, 40%, 20% and 5%; returned rows are red and marked as
            // returned.
            factorRows += "<tr class=\"rows\" align=\"center\">" +
                    "<td class=\"rows\" width=\"35%\">"
                    + Extra.changeEn2FaNumber(row.getAmountWUnit(true, "<br>", false)) +
                    "</td><td class=\"rows\" width=\"40%\" " + R + ">"
                    + Extra.changeEn2FaNumber(row.title) + (row.Is_returned == 1 ? " (مرجوعی)" : "") +
                    "</td>" +
                    (SHOWCODE ? ("<td class=\"rows\" width=\"20%\"  align=\"center\" >" + row.prdShortcode + "</td>") : "") +
                    "<td class=\"rows\" width=\"5%\">" + Extra.changeEn2FaNumber(String.valueOf(i + 1)) +
                    "</td></tr>";
        }


        String html;
        try {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        } catch (Exception ignored) {
        }
        // Mobile printers get 4px borders, a 40px font and a 40% image; the normal printer uses
        // the font and margin from Setting, 1px borders and a 15% image. The description table is
        // hidden unless isShowDesc.
        html = Extra.readFromAssets(this, "havale_anbar_temp.html")
                .replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath)
                .replace("**factornumber**", Extra.changeEn2FaNumber(invoice.factor_number))
                .replace("**factordate**", Extra.changeEn2FaNumber("تاریخ: " + Fdate.getText().toString() + " - " + Ftime.getText().toString()))
                .replace("**factortype**", factorType.getText().toString())
                .replace("**shopName**", Extra.changeEn2FaNumber(yourName.getText().toString()))
                .replace("**CustomerName**", Extra.changeEn2FaNumber(CustomerName.getText().toString()))
                .replace("**CustomerAdrs**", Extra.changeEn2FaNumber(CustomerAdrs.getText().toString()))
                .replace("**CustomerTell**", Extra.changeEn2FaNumber(CustomerTell.getText().toString().replaceAll(" ", "")))
                .replace("**factorRows**", factorRows)
                .replace("**factorBothDesc**", Ndesc.getText().toString().replaceAll("\n", "<br>") + "<br>" + NFixdesc.getText().toString().replaceAll("\n", "<br>"))
                .replaceAll("id=\"tbl_desc\"", isShowDesc ? "" : "style=\"display:none\"")
                .replace("**tb_emza_style**", showSign ? "" : "display: none;")
                .replaceAll("id=\"clm_code\"", SHOWCODE ? "" : "style=\"display:none\"")
                .replace("**BORDERSIZE**", isFishPrinter ? "4px" : "1px")
                .replace("**FontSize**", isFishPrinter ? "40px" : setting.getPrintSize() + "px")
                .replace("**FontName**", setting.getPrintFontName())
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", isFishPrinter ? "40%" : "15%");
        return html;

    }


    /**
     * Only when Extra.isExpire reports no expiry, opens a folder chooser tagged with
     * REQUEST_CODE_Excel after 500 ms.
     */
    private void ExportExcel() {
        if (!Extra.isExpire(this, true, this)) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                new FolderChooserDialog.Builder(AddInvoiceActivity.this)
                        .typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                        .cancelButton(R.string.alrt_cansel)
                        .chooseButton(R.string.alrt_slct)
                        .goUpLabel("عقب")
                        .tag(REQUEST_CODE_Excel + "")
                        .show(getSupportFragmentManager());
            }, 500);
        }
    }


    /**
     * Dispatches on the chooser's tag; a null tag does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onFolderSelection(FolderChooserDialog dialog, final File folder) {
        // The Excel tag opens a dialog for the file name and options; its done button shows a
        // snackbar when the name is blank.
        if (dialog.getTag() != null)
            if (dialog.getTag().equals(REQUEST_CODE_Excel + "")) {
                final MaterialDialog mdb = new MaterialDialog.Builder(AddInvoiceActivity.this)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .customView(R.layout.alrt_factor_export, true)
                        .show();
                Objects.requireNonNull(mdb.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                mdb.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (((EditText) mdb.findViewById(R.id.et_ExcelName)).getText().toString().trim().length() == 0)
                            Extra.Snack(AddInvoiceActivity.this, mdb.getCustomView(), "نام فایل اکسل را مشخص نمایید");
                        // A progress dialog is shown in onPreExecute and dismissed in
                        // onPostExecute, which reports the returned boolean in a snackbar.
                        new AsyncTask<String, Boolean, Boolean>() {
                            MaterialDialog md;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                md = new MaterialDialog.Builder(AddInvoiceActivity.this)
                                        .progress(true, -1)
                                        .show();
                                Objects.requireNonNull(md.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                            }

                            @Override
                            protected Boolean doInBackground(String... strings) {
                                CheckBox chk_father = (CheckBox) mdb.findViewById(R.id.chk_father);
                                CheckBox chk_tel = (CheckBox) mdb.findViewById(R.id.chk_tel);
                                CheckBox chk_adrs = (CheckBox) mdb.findViewById(R.id.chk_adrs);
                                CheckBox chk_bdehi = (CheckBox) mdb.findViewById(R.id.chk_bdehi);
                                CheckBox chk_code = (CheckBox) mdb.findViewById(R.id.chk_code);

                                return false;
                            }

                            @Override
                            protected void onPostExecute(Boolean isDone) {
                                super.onPostExecute(isDone);
                                md.dismiss();
                                Extra.Snack(AddInvoiceActivity.this, mdb.getCustomView(), isDone ? "اکسل ذخیره شد!" : "خطایی رخ داد");
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                });


            } else {
                dialog.getTag().startsWith(REQUEST_CODE_WORD);
            }
    }


    /**
     * Required by FolderChooserDialog.FolderCallback; a dismissed chooser needs no action here.
     */
    @Override
    public void onFolderChooserDismissed(FolderChooserDialog dialog) {

    }

    /**
     * Opens the help page for this screen.
     */
    public void onDoc(View view) {
        new Docs().openDoc(Docs.Urls.AddInvoice, this);
    }

    /**
     * Jumps the outer scroll view straight to the top, without animation.
     */
    public void UpScrollClickd(View v) {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Only the status-help icon is handled here; any other view passed in is ignored.
     */
    public void onHlpClick(View v) {


        if (v.getId() == R.id.hlp_spn_status) {
            MaterialDialog srcmd = new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("راهنما")
                    .content(R.string.hlp_spn_status)
                    .positiveText("خواندم")
                    .show();
            Objects.requireNonNull(srcmd.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * Click target of the view-mode overlay; it only shows a toast.
     */
    public void Disabaler(View v) {
        Toast.makeText(this, "حالت مشاهده(برای ویرایش فاکتور از بخش فاکتورها وارد شوید.)", Toast.LENGTH_SHORT).show();
    }

    /**
     * Save(true) saves and closes this screen, or closes it without saving when the invoice is
     * empty.
     */
    public void onSaveClick(View v) {
        Save(true);
        // The save-and-new button then starts a fresh new invoice of the same direction.
        if (v.getId() == R.id.save_new) {
            Intent intent1 = new Intent(this, AddInvoiceActivity.class);
            intent1.putExtra("isnew", true);
            intent1.putExtra("issellfactor", invoice.isSell_factor);
            startActivity(intent1);
        }
    }

    /**
     * The toolbar back button goes through the same auto-save or confirmation flow as the system
     * back key.
     */
    public void onBack(View v) {
        onBackPressed();
    }


}
