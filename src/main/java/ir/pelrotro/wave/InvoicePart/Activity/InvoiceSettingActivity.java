/*
 * Shows a read-only preview of a sales invoice, filled with sample rows and the stored shop
 * settings, beside a bottom panel of controls that edit those settings. Each control writes
 * through Setting and then rebuilds the preview with initFactor. The rebuild happens either
 * directly, through onDismiss (the activity is the dismiss listener for several dialogs), or
 * through onColorSelection. onResume also rebuilds the preview, so changes made in the signature,
 * stamp and image picker screens appear on return. In portrait the panel opens at a fixed height
 * and can be resized by dragging its handle; the logo dialog must have been shown before
 * loadShopLogo can draw anything.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.invoiceRowsAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.SignaturActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class InvoiceSettingActivity extends AppCompatActivity implements ColorChooserDialog.ColorCallback, DialogInterface.OnDismissListener {

    /**
     * Rows of the settings panel, bound in initSetting; each opens a dialog, a popup menu or a
     * help text when tapped.
     */
    View root, shopAdrs, shopTel, shopName, shopLogo, shopColor, shopfixDesc, shopSignature, shopPerf,
            btmSheet, ch_hmlnghl_title, ch_maliat_title, HlpbckfrmFactor, HlpshowRcvDtl, HlpActHadith,
            HlpChkInventory, HlpChkChangePrice, HlpShowBothPrice, accountCardTiltle;

    /**
     * Each checkbox mirrors one boolean in Setting; its listener writes the new state back as soon
     * as it changes.
     */
    AppCompatCheckBox activeBckfrmFactor, activeFixDesc, activeHadith, activechkChangePrice,
            activeShowBothPrice, activeshowRcvDtl, activechkInventory;
    /**
     * Set only when the logo dialog is shown, so loadShopLogo returns early until then; afterwards
     * it keeps pointing at the image view of the last logo dialog opened.
     */
    ImageView LogoFact;
    /**
     * Minimum panel height in pixels, converted from 50dp; the drag handler lets the panel shrink
     * only while its height is at least this value minus 100 px.
     */
    int Min_Btm_Height;
    /**
     * inAnim is true while the close animation runs, and the drag handler ignores moves during
     * that time; btm_is_open is set as soon as an open or close starts, not when its animation
     * ends.
     */
    boolean inAnim = false, btm_is_open = false;
    Setting setting;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; a cancelled pick leaves the shown logo unchanged.
     */
    ActivityResultLauncher<Intent> onPickImgRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Reloads from the fixed logo path so the image the picker just wrote replaces
                    // the old one.
                    loadShopLogo();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factor_setting);

        root = findViewById(R.id.root);
        btmSheet = findViewById(R.id.ll_btm_sht);

        // Dp2Px scales by screen density, e.g. 50dp becomes 150 px on a 3x screen, which puts the
        // shrink limit at 50 px.
        Min_Btm_Height = ExtraMthd.Dp2Px(this, 50);
        setting = new Setting(this);

        // In landscape the drag handler is never attached and openBtmSheet is not called, so the
        // panel keeps whatever size the layout gives it.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            initBtmMove();
            openBtmSheet();
        }

        // Only wires listeners and initial checkbox states; the preview itself is first built in
        // onResume, which runs after onCreate.
        initSetting();
    }

    /**
     * Rebuilds the whole preview from the current settings and can be called any number of times:
     * each call rereads Setting, rewrites every text and attaches a new adapter with fresh sample
     * rows, replacing the previous one.
     */
    private void initFactor() {
        // Help, action buttons and editable fields are hidden or disabled so the preview cannot be
        // used as a real invoice form.
        findViewById(R.id.rl_needHlp).setVisibility(View.GONE);

        findViewById(R.id.ll_fabs).setVisibility(View.GONE);
        findViewById(R.id.buyerName).setEnabled(false);
        TextView factorTerms = (TextView) findViewById(R.id.textHadith),
                sellerName = (TextView) findViewById(R.id.sellerName),
                NFixdesc = (TextView) findViewById(R.id.NFixdesc),
                factorType = (TextView) findViewById(R.id.factorType);
        factorType.setText("فاکتور فروش");
        findViewById(R.id.date).setEnabled(false);
        findViewById(R.id.time).setEnabled(false);
        findViewById(R.id.factorType).setEnabled(false);
        findViewById(R.id.ic_customerSrch).setEnabled(false);
        findViewById(R.id.ll_initCost).setEnabled(false);
        findViewById(R.id.ll_costs).setEnabled(false);
        findViewById(R.id.btn_recives).setEnabled(false);

        findViewById(R.id.hlp_spn_status).setVisibility(View.GONE);

        findViewById(R.id.ll_opts).setVisibility(View.GONE);
        findViewById(R.id.shadow_ll_opts).setVisibility(View.GONE);

        // Reuses the invoice screen's static helpers on this layout root, so the preview is styled
        // the same way as a real invoice.
        AddInvoiceActivity.initVipUsersLogo_color(findViewById(R.id.rl_root), InvoiceSettingActivity.this, true);
        AddInvoiceActivity.initHadith(factorTerms, InvoiceSettingActivity.this);
        AddInvoiceActivity.initPrefs(findViewById(R.id.rl_root), InvoiceSettingActivity.this);
        // The disabler view takes clicks meant for the preview and answers with a toast instead.
        findViewById(R.id.disabler).setOnClickListener(this::Disabaler);

        TextView sellerAdrs = (TextView) findViewById(R.id.sellerAdrs), sellerTell = (TextView) findViewById(R.id.sellerTell);
        // trim makes a whitespace-only address count as blank, which shows the prompt text
        // instead; a non-blank address is shown untrimmed.
        sellerAdrs.setText(setting.getShopAdrs().trim().equals("") ? "آدرس فروشگاه را در پنل پایین وارد کنید" : setting.getShopAdrs());
        sellerTell.setText(new StringBuilder("تلفن : ").append(setting.getShopTel().trim().equals("") ? "تلفن فروشگاه را در پنل پایین وارد کنید" : setting.getShopTel()).toString());
        if (setting.getShopName().trim().equals("")) {
            sellerName.setText("اطلاعات فروشگاه را در پنل پایین وارد کنید");
            // The prompt is longer than a shop name, so it is drawn at 14sp.
            sellerName.setTextSize(14f);
        } else {
            sellerName.setText(setting.getShopName());
        }
        NFixdesc.setText(setting.getInvoiceFixDesc(true));
        // The fixed description is always filled in but only visible while its setting is on, so
        // toggling the checkbox just changes visibility on the next rebuild.
        NFixdesc.setVisibility(setting.getShowFixDescInvoice() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.Ttransport)).setText(setting.getTransportTitle(true));
        ((TextView) findViewById(R.id.Tmaliat)).setText(setting.getTaxTitle(true));
        ((TextView) findViewById(R.id.TGeneralDiscount)).setText(setting.getGeneralDiscountTitle(true));

        TextView NRecivesDtl = (TextView) findViewById(R.id.NRecivesDtl);
        NRecivesDtl.setVisibility(setting.getShowRcvDtlInvoice() ? View.VISIBLE : View.GONE);
        // Fixed sample receipt values; they are joined into two lines only to show how receipt
        // details would look, and nothing is read from storage.
        String amount1 = "125,000", cash1 = "چک", cash1Year = "98", cash1Month = "8", cash1Day = "8";
        String amount2 = "512,000", cash2 = "نقد", cash2Year = "98", cash2Month = "4", cash2Day = "16";
        NRecivesDtl.setText(
                "دریافت " + amount1 + " تومان" + " " + cash1 + " " + cash1Year + "/" + cash1Month + "/" + cash1Day +
                        "\n" +
                        "دریافت " + amount2 + " ریال" + " " + cash2 + " " + cash2Year + "/" + cash2Month + "/" + cash2Day
        );
        findViewById(R.id.ll_payType).setVisibility(View.GONE);


        // The three rows below are samples chosen to show the different row layouts the adapter
        // can draw.
        RecyclerView recycler_view_formFactCols = (RecyclerView) findViewById(R.id.rc);
        List<obj_invoice_row> data = new ArrayList<>();
        // A row whose selected unit differs from the product's base unit: 10 in the selected unit
        // is given as 10000 in the base unit, so both quantities can be shown.
        obj_invoice_row card1 = new obj_invoice_row();
        card1.title = "نمونه دو واحدی";
        card1.setAmount("10");
        card1.selectedUnit = "کیلوگرم";
        card1.setEquivalentOrgUnit("10000");
        card1.prdOrgUnit = "گرم";
        card1.vahed_price = 25000;
        card1.vahed_price_w_takhfif = 2000;
        data.add(card1);

        obj_invoice_row card2 = new obj_invoice_row();
        // Same unit on both sides, so the equivalent amount equals the amount (4.2); the desc
        // field gives a row with a description line.
        card2.title = "نمونه توضیحی";
        card2.setAmount("4.2");
        card2.selectedUnit = "گرم";
        card2.setEquivalentOrgUnit("4.2");
        card2.desc = "توضیحات ردیف فاکتور";
        card2.vahed_price = 5000;
        card2.vahed_price_w_takhfif = 4500;
        data.add(card2);

        obj_invoice_row card3 = new obj_invoice_row();
        card3.title = "نمونه مرجوعی";
        card3.setAmount("2");
        card3.selectedUnit = "کلیوگرم";
        card3.setEquivalentOrgUnit("2");
        card3.vahed_price = 12000;
        card3.vahed_price_w_takhfif = 10000;

        // Is_returned = 1 marks the row as returned, so the preview also shows how a returned row
        // is drawn.
        card3.Is_returned = 1;
        data.add(card3);

        invoiceRowsAdapter adapter = new invoiceRowsAdapter(InvoiceSettingActivity.this, data);
        recycler_view_formFactCols.setLayoutManager(new LinearLayoutManager(InvoiceSettingActivity.this));
        recycler_view_formFactCols.setAdapter(adapter);
    }

    /**
     * Lets the user resize the panel by dragging its handle: each move changes the panel height by
     * the vertical distance the finger travelled since the last applied move.
     */
    private void initBtmMove() {
        findViewById(R.id.drawerBtn).setOnTouchListener(new View.OnTouchListener() {
            // Raw screen Y of the last position that was applied to the height; reset on each
            // ACTION_DOWN.
            int per_Y;

            @Override
            public boolean onTouch(View viewB, MotionEvent eventB) {
                // getRawY is in screen coordinates, so the value does not shift as the panel, and
                // with it the handle, changes size under the finger.
                int koordinat = (int) eventB.getRawY();
                switch (eventB.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        per_Y = koordinat;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A drag during the close animation would fight the animation's own height
                        // change, so moves are consumed but ignored.
                        if (inAnim) return true;

                        // per_Y - koordinat is positive when the finger moves up, which grows the
                        // panel. Shrinking is allowed only while height is at least Min_Btm_Height
                        // - 100, and growing only while height is at most root height - 200. The
                        // test uses the height before the change, so one move can go past a bound
                        // by its own distance. Example: at 3x density the floor is 50 px; a 40 px
                        // panel dragged down 10 px is left as is, while dragging up still works.
                        if ((btmSheet.getHeight() >= Min_Btm_Height - 100 || per_Y - koordinat >= 0) &&
                                (btmSheet.getHeight() <= root.getHeight() - 200 || per_Y - koordinat <= 0)) {
                            ViewGroup.LayoutParams lp = btmSheet.getLayoutParams();
                            lp.height = btmSheet.getHeight() + (per_Y - koordinat);
                            // per_Y moves only when a change is applied, so a blocked move is not
                            // lost: the next applied move uses the whole distance since the last
                            // applied one.
                            per_Y = koordinat;
                            btmSheet.setLayoutParams(lp);
                            btmSheet.invalidate();
                        }
                        break;
                }
                // Returning true for every event keeps the whole gesture, including later moves,
                // on the handle.
                return true;
            }
        });
    }

    /**
     * Slides the panel down by its own height, then sets its height to 0 once the animation stops;
     * inAnim blocks dragging until then.
     */
    private void closeBtmSheet() {
        ViewAnimator.animate(btmSheet)
                .translationY(btmSheet.getHeight())
                .onStart(() -> inAnim = true)
                .onStop(() -> {
                    inAnim = false;
                    ViewGroup.LayoutParams lp = btmSheet.getLayoutParams();
                    lp.height = 0;
                    btmSheet.setLayoutParams(lp);
                })
                .duration(300)
                .start();
        btm_is_open = false;
    }

    /**
     * Resets the panel to 250dp and undoes any translation a previous close left behind, so it
     * reappears at its usual place.
     */
    public void openBtmSheet() {
        btmSheet.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = btmSheet.getLayoutParams();
        lp.height = ExtraMthd.Dp2Px(this, 250);
        btmSheet.setLayoutParams(lp);
        ViewAnimator.animate(btmSheet)
                .translationY(0)
                .duration(300)
                .start();
        btm_is_open = true;
    }


    /**
     * Binds the panel rows and wires every listener. Text and title edits save through Setting and
     * then rebuild the preview, either directly or through onDismiss.
     */
    public void initSetting() {
        shopAdrs = findViewById(R.id.shopAdrs);
        shopTel = findViewById(R.id.shopTel);
        shopName = findViewById(R.id.shopName);
        shopLogo = findViewById(R.id.shopLogo);
        shopColor = findViewById(R.id.shopColor);
        shopfixDesc = findViewById(R.id.shopfixDesc);
        shopSignature = findViewById(R.id.shopSignature);
        shopPerf = findViewById(R.id.shopPerf);

        ch_hmlnghl_title = findViewById(R.id.ch_hmlnghl_title);
        ch_maliat_title = findViewById(R.id.ch_maliat_title);
        accountCardTiltle = findViewById(R.id.account_card_title);

        activeBckfrmFactor = findViewById(R.id.activeBckfrmFactor);
        activeFixDesc = findViewById(R.id.activeFixDesc);
        activeshowRcvDtl = findViewById(R.id.activeshowRcvDtl);
        activechkInventory = findViewById(R.id.activechkInventory);
        activechkChangePrice = findViewById(R.id.activechkChangePrice);
        activeShowBothPrice = findViewById(R.id.activeShowBothPrice);
        activeHadith = findViewById(R.id.activeHadith);

        HlpActHadith = findViewById(R.id.HlpActHadith);
        HlpbckfrmFactor = findViewById(R.id.HlpbckfrmFactor);
        HlpshowRcvDtl = findViewById(R.id.HlpshowRcvDtl);
        HlpChkInventory = findViewById(R.id.HlpChkInventory);
        HlpChkChangePrice = findViewById(R.id.HlpChkChangePrice);
        HlpShowBothPrice = findViewById(R.id.HlpShowBothPrice);

        findViewById(R.id.txt_fix_desc).setSelected(true);

        // MaterialDialogs keeps the positive button disabled while the input length is outside
        // inputRange, here 3 to 50 characters, so a blank or overlong name is never saved.
        shopName.setOnClickListener(view -> {
            new MaterialDialog.Builder(this)
                    .title("تغییر نام فروشگاه")
                    .content("این نام در  فاکتور های شما نمایش داده می شود")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .inputRange(3, 50)
                    .positiveText("ذخیره")
                    .neutralText("انصراف")
                    .input("نام فروشگاه شما", setting.getShopName(), (dialog, input) -> {
                        // Runs only on the positive button; the preview refresh comes from the
                        // dismiss listener, which also fires on cancel.
                        setting.setShopName(input.toString());
                    })
                    .dismissListener(InvoiceSettingActivity.this)
                    .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

        shopAdrs.setOnClickListener(view -> {
            new MaterialDialog.Builder(this)
                    .title("تغییر آدرس فروشگاه")
                    .content("این آدرس در فاکتور های شما نمایش داده می شود")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .inputRange(3, 150)
                    .positiveText("ذخیره")
                    .neutralText("انصراف")
                    .input("آدرس فروشگاه شما", setting.getShopAdrs(), (dialog, input) -> {
                        setting.setShopAdrs(input.toString());
                    })
                    .dismissListener(this)
                    .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

        // TYPE_CLASS_PHONE brings up the phone keypad, but the text is stored as typed, with no
        // format check beyond the 3 to 150 length range.
        shopTel.setOnClickListener(view -> {
            new MaterialDialog.Builder(this)
                    .title("تغییر تلفن فروشگاه")
                    .content("این تلفن در فاکتور های شما نمایش داده می شود")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .inputType(InputType.TYPE_CLASS_PHONE)
                    .inputRange(3, 150)
                    .positiveText("ذخیره")
                    .neutralText("انصراف")
                    .input("تلفن فروشگاه شما", setting.getShopTel(), (dialog, input) -> {
                        setting.setShopTel(input.toString());
                    })
                    .dismissListener(this)
                    .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

        shopLogo.setOnClickListener(view -> alrt_shoplogo());

        shopColor.setOnClickListener(view -> pickColor());

        shopfixDesc.setOnClickListener(view -> alrt_shopFixDesc());

        // Signature and stamp are edited in their own activities; onResume rebuilds the preview
        // when the user returns.
        shopSignature.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(InvoiceSettingActivity.this, view);
            popupMenu.inflate(R.menu.popup_show_sign_stamp);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.i_sign:
                        startActivity(new Intent(InvoiceSettingActivity.this, SignaturActivity.class));
                        break;
                    case R.id.i_stamp:
                        startActivity(new Intent(InvoiceSettingActivity.this, StampActivity.class));
                        break;
                    default:
                        // Returning false leaves any unknown menu item unhandled.
                        return false;
                }
                return true;
            });

            popupMenu.show();
        });

        shopPerf.setOnClickListener(view -> ShowShopPerfs());

        // <editor-fold defaultstate="collapsed" desc="کارت حساب بانکی">
        DBAdapter db = new DBAdapter(InvoiceSettingActivity.this);
        db.open();
        final List<Card> cards = db.getAllCard();
        db.close();
        // From this point on, the lambdas in this method capture this local Setting instead of the
        // field.
        Setting setting = new Setting(this);
        int i = 0, cardAccountInd = 0;
        List<TextImageAdapter.Sh_txt_img> txt_imgList_spin_acount = new ArrayList<>();
        int card_id = setting.getCardAccountID();
        for (Card obj : cards) {
            // A card stored with the *NOCARD* marker as its number shows only its name, without
            // the number in brackets.
            final String card_text = obj.card_number.equals("*NOCARD*") ? obj.name : obj.name + " (" + obj.card_number + ")";
            TextImageAdapter.Sh_txt_img card = new TextImageAdapter.Sh_txt_img(card_text, Extra.getImageBank(obj.bankName, R.mipmap.creditcard_c, false));
            // Finds the spinner position of the saved card; when no id matches, or the list is
            // empty, the position stays 0.
            if (obj.id == card_id) cardAccountInd = i;
            txt_imgList_spin_acount.add(card);
            i++;
        }
        final int selectedCardInd = cardAccountInd;
        // Builds the dialog first so its custom view can be filled with the saved report flags and
        // card list before it is shown.
        accountCardTiltle.setOnClickListener(view -> {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("شماره کارت")
                    .customView(R.layout.dialog_account_card, true)
                    .positiveText("ذخیره")
                    .neutralText("انصراف")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The dialog's views are looked up again here because the callback
                            // gets only the dialog, not the views found when it was built.
                            View v = dialog.getCustomView();
                            Spinner spn_cards = (Spinner) v.findViewById(R.id.spn_cards);
                            CheckBox chk_moeein_report = (CheckBox) v.findViewById(R.id.chk_moeein_report);
                            CheckBox chk_buy_sell_report = (CheckBox) v.findViewById(R.id.chk_buy_sell_report);
                            CheckBox chk_bed_bes_report = (CheckBox) v.findViewById(R.id.chk_bed_bes_report);

                            // report flags: 1 = moeein, 2 = buy/sell, 4 = bed/bes
                            int reportID = 0;
                            if (chk_moeein_report.isChecked()) reportID += 1;
                            if (chk_buy_sell_report.isChecked()) reportID += 2;
                            if (chk_bed_bes_report.isChecked()) reportID += 4;

                            // The spinner position is used as an index into cards. This works
                            // because txt_imgList_spin_acount was filled in the same order as
                            // cards. With no cards, the spinner has no selection and nothing is
                            // saved.
                            if (spn_cards.getSelectedItemPosition() < 0) return;
                            setting.setCardAccount(cards.get(spn_cards.getSelectedItemPosition()).id, reportID);
                        }
                    }).build();
            // A new adapter is made each time the dialog opens, but it wraps the same list that
            // was built once above.
            TextImageAdapter adapter_cards = new TextImageAdapter(InvoiceSettingActivity.this, txt_imgList_spin_acount);
            View v = dialog.getCustomView();
            Spinner spn_cards = (Spinner) v.findViewById(R.id.spn_cards);
            CheckBox chk_moeein_report = (CheckBox) v.findViewById(R.id.chk_moeein_report);
            CheckBox chk_buy_sell_report = (CheckBox) v.findViewById(R.id.chk_buy_sell_report);
            CheckBox chk_bed_bes_report = (CheckBox) v.findViewById(R.id.chk_bed_bes_report);

            // Decodes the bit sum by taking off the largest flag first. Example: 5 checks the 4
            // box, leaves 1 and checks the 1 box, while the 2 box stays unchecked. Any value from
            // 0 to 7 maps to one set of boxes.
            int reportID = setting.getCardAccountReportsID();
            if (reportID >= 4) {
                chk_bed_bes_report.setChecked(true);
                reportID -= 4;
            }
            if (reportID >= 2) {
                chk_buy_sell_report.setChecked(true);
                reportID -= 2;
            }
            if (reportID >= 1) {
                chk_moeein_report.setChecked(true);
            }

            spn_cards.setAdapter(adapter_cards);
            // The position was worked out when the list was built, so it follows the order of the
            // cards list.
            spn_cards.setSelection(selectedCardInd);

            dialog.show();
            dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });
        // </editor-fold>

        ch_hmlnghl_title.setOnClickListener(view -> {
            // No dismiss listener is set here, so the preview is rebuilt only when a new title is
            // saved, not on cancel.
            new MaterialDialog.Builder(this)
                    .title("تغییر عنوان حمل و نقل")
                    .content("این عنوان به جای \"حمل و نقل\" در فاکتور نمایش داده می شود. ")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .inputRange(2, 15)
                    .positiveText("ذخیره")
                    .neutralText("انصراف")
                    .input("مثلا \"حمل و نصب \"", setting.getTransportTitle(false), (dialog, input) -> {
                        // Rebuilds at once because the preview draws the transport label from this
                        // setting.
                        setting.setTransportTitle(input.toString());
                        initFactor();
                    })
                    .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

        ch_maliat_title.setOnClickListener(view -> {
            new MaterialDialog.Builder(this)
                    .title("تغییر عنوان مالیات")
                    .content("این عنوان به جای \"مالیات\" در فاکتور نمایش داده می شود. ")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .inputRange(2, 15)
                    .positiveText("ذخیره")
                    .neutralText("انصراف")
                    .input("مالیات", setting.getTaxTitle(false), (dialog, input) -> {
                        setting.setTaxTitle(input.toString());
                        initFactor();
                    })
                    .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

        // These listeners are attached before the setChecked calls below. A stored true therefore
        // fires its listener once during setup, writing the same value back and, for three of
        // them, rebuilding the preview early.
        activeHadith.setOnCheckedChangeListener((compoundButton, miDanim) -> {
            setting.setActiveHadith(miDanim);
            initFactor();
        });

        // Auto-save, inventory check, price change and both-price flags affect no part of the
        // preview, so their listeners only store the value.
        activeBckfrmFactor.setOnCheckedChangeListener((compoundButton, miDanim) -> setting.setAutoSaveBackInvoice(miDanim));

        activeFixDesc.setOnCheckedChangeListener((compoundButton, miDanim) -> {
            setting.setShowFixDescInvoice(miDanim);
            initFactor();
        });

        activeshowRcvDtl.setOnCheckedChangeListener((compoundButton, mikesham) -> {
            setting.setShowRcvDtlInvoice(mikesham);
            initFactor();
        });

        activechkInventory.setOnCheckedChangeListener((compoundButton, misanjam) -> setting.setChkInventory(misanjam));

        activechkChangePrice.setOnCheckedChangeListener((compoundButton, miDanim) -> setting.setChkChangePrice(miDanim));

        activeShowBothPrice.setOnCheckedChangeListener((compoundButton, misanjam) -> setting.setShowBothPrdPrice(misanjam));

        // Brings each checkbox in line with storage; a stored false leaves the default unchecked
        // state as it is, so no listener fires.
        activeBckfrmFactor.setChecked(setting.getAutoSaveBackInvoice());

        activeFixDesc.setChecked(setting.getShowFixDescInvoice());

        activechkInventory.setChecked(setting.getChkInventory());

        activechkChangePrice.setChecked(setting.getChkChangePrice());

        activeShowBothPrice.setChecked(setting.getShowBothPrdPrice());

        activeshowRcvDtl.setChecked(setting.getShowRcvDtlInvoice());

        activeHadith.setChecked(setting.getActiveHadith());

        // Help entries open a one-button dialog; the first two show string resources, and the rest
        // show custom layouts.
        HlpbckfrmFactor.setOnClickListener(view -> new MaterialDialog.Builder(this).title("راهنما")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content(R.string.hlp_act_SaveBackFactor)
                .positiveText("خواندم")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        HlpActHadith.setOnClickListener(view -> new MaterialDialog.Builder(this).title("راهنما")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content(R.string.hlp_act_hadith)
                .positiveText("خواندم")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        HlpshowRcvDtl.setOnClickListener(view -> new MaterialDialog.Builder(this).title("راهنما")
                .customView(R.layout.alrt_hlp_showrcv_dtl, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveText("خواندم")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        HlpChkInventory.setOnClickListener(view -> new MaterialDialog.Builder(this).title("راهنما")
                .customView(R.layout.alrt_hlp_chk_invntry, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveText("خواندم")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        HlpChkChangePrice.setOnClickListener(view -> new MaterialDialog.Builder(this).title("راهنما")
                .customView(R.layout.alrt_hlp_chk_changeprice, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveText("خواندم")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        HlpShowBothPrice.setOnClickListener(view -> new MaterialDialog.Builder(this).title("راهنما")
                .customView(R.layout.alrt_hlp_showbothprice_factor, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveText("خواندم")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump interceptors apply to every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Opens the logo dialog: change launches the image picker, delete removes the file, and the
     * current logo is loaded into the dialog's image view.
     */
    @Deprecated
    private void alrt_shoplogo() {
        // Returns before any dialog is shown when Extra.isExpire reports true; the color and
        // fixed-description dialogs start with the same check.
        if (Extra.isExpire(this, true, this)) return;

        MaterialDialog dialog;
        dialog = new MaterialDialog.Builder(this).customView(R.layout.alrt_piklogo, false).show();
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        // Storing the image view in the field is what allows loadShopLogo, called by the picker
        // result, to update this dialog.
        LogoFact = (ImageView) dialog.findViewById(R.id.LogoFact);

        dialog.findViewById(R.id.alrt_change).setOnClickListener((View view) -> {
            Intent intent = new Intent(this, ImagePickerActivity.class);
            // The picker gets the full target file path and its folder; the result callback then
            // reads the same path back.
            intent.putExtra("imagePath", Extra.getLogoImgAdrs(this) + "logo.png");
            intent.putExtra("folderPath", Extra.getLogoImgAdrs(this));
            onPickImgRslt.launch(intent);
            // Passing 0 for both animations turns off the transition into the picker screen.
            overridePendingTransition(0, 0);
        });

        dialog.findViewById(R.id.alrt_delete).setOnClickListener((View view) -> rmvLogo());

        loadShopLogo();
        // Closing the logo dialog goes through onDismiss and rebuilds the preview, so a changed
        // logo appears there as well.
        dialog.setOnDismissListener(this);
        dialog.findViewById(R.id.card_logomaker).setOnClickListener(view -> {
            Extra.AppInMarket(view, "ir.privolor.logomaker");
        });
    }

    /**
     * Deletes the logo file and reloads the view; with no file left, Glide shows the gray
     * placeholder from its error option.
     */
    private void rmvLogo() {
        try {
            File myFactor = new File(Extra.getLogoImgAdrs(InvoiceSettingActivity.this) + "logo.png");
            // The boolean result of delete is ignored, so a file that was already missing is
            // handled the same as a successful delete.
            myFactor.delete();
            loadShopLogo();
        } catch (Exception e) {
            // Only an exception reaches this message, and the snackbar is anchored to the dialog's
            // logo view.
            Extra.Snack(this, LogoFact, "خطایی رخ داد!");
            e.printStackTrace();
        }
    }

    /**
     * Shows the color chooser with 17 preset colors; the choice comes back through
     * onColorSelection because this activity implements ColorCallback.
     */
    private void pickColor() {
        if (Extra.isExpire(this, true, this)) return;

        int[] mColors = new int[]{Color.parseColor("#F44336"), Color.parseColor("#E91E63"), Color.parseColor("#9C27B0"),
                Color.parseColor("#673AB7"), Color.parseColor("#3F51B5"), Color.parseColor("#2196F3"),
                Color.parseColor("#03A9F4"), Color.parseColor("#00BCD4"), Color.parseColor("#009688"),
                Color.parseColor("#4CAF50"), Color.parseColor("#8BC34A"), Color.parseColor("#FFC107"),
                Color.parseColor("#FF9800"), Color.parseColor("#FF5722"), Color.parseColor("#795548"),
                Color.parseColor("#575050"), Color.parseColor("#607D8B")
        };

        // The dialog is posted 500 ms later on the main looper instead of shown right away; its
        // fragment is shown through getSupportFragmentManager.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            new ColorChooserDialog.Builder(this, R.string.color_palette)
                    .typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                    .doneButton(R.string.alrt_slct)
                    .cancelButton(R.string.alrt_cansel)
                    .backButton(R.string.alrt_back)
                    .customButton(R.string.alrt_custom)
                    .customColors(mColors, null)
                    .dynamicButtonColor(true)
                    .show(getSupportFragmentManager());
        }, 500);

    }

    /**
     * Edits the fixed descriptions: true is used for the sell text and false for the buy text,
     * both when reading and when saving.
     */
    private void alrt_shopFixDesc() {
        if (Extra.isExpire(this, true, this)) return;

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("توضیحات ثابت")
                .customView(R.layout.alrt_fix_desc, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveText("ثبت")
                .neutralText("حذف")
                .negativeText("انصراف")
                .neutralColor(Color.RED)
                .onPositive((dialog1, which) -> {
                    // The two texts are read from the dialog's views when the positive button is
                    // pressed, and they are saved unchanged, even when empty.
                    String fixdesc_sell = ((EditText) dialog1.findViewById(R.id.desc_sell)).getText().toString(),
                            fixdesc_buy = ((EditText) dialog1.findViewById(R.id.desc_buy)).getText().toString();
                    setting.setInvoiceFixDesc(true, fixdesc_sell);
                    setting.setInvoiceFixDesc(false, fixdesc_buy);
                })
                .onNeutral((dialog1, which) -> {
                    // Clears both texts at once; the dismiss listener then rebuilds the preview
                    // with the empty description.
                    setting.setInvoiceFixDesc(true, "");
                    setting.setInvoiceFixDesc(false, "");
                    Toast.makeText(InvoiceSettingActivity.this, "حذف شد!", Toast.LENGTH_SHORT).show();
                })
                .show();
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        dialog.setOnDismissListener(this);
        ((TextView) dialog.findViewById(R.id.dsc)).setText("این توضیحات در زیر همه فاکتورها نشان داده خواهد شد.");
        // The fields are filled after show, from the stored values, so the dialog always opens
        // with what is saved.
        EditText desc_sell = ((EditText) dialog.findViewById(R.id.desc_sell));
        EditText desc_buy = ((EditText) dialog.findViewById(R.id.desc_buy));
        desc_sell.setText(setting.getInvoiceFixDesc(true));
        desc_buy.setText(setting.getInvoiceFixDesc(false));
    }

    /**
     * Turns the stored 0/1 invoice preferences into preselected list positions, and turns the
     * confirmed choice back into a 0/1 array that is saved.
     */
    private void ShowShopPerfs() {
        Integer[] setting_fcprf = setting.getInvoicePrefs();
        // Item order must match the preference indices: position 0 is the transport title, 1 the
        // tax title and so on, up to 9. The array from getInvoicePrefs must hold at least 10
        // entries.
        String[] mats = {setting.getTransportTitle(false), setting.getTaxTitle(false), "تخفیف کلی", "مانده", "تخفیف سطری (مبلغ)", "تخفیف سطری (درصد)", "کد کالا", "جمع اقلام", "ویزیتور", "جمع کل"};
        // Each value is its own index when the stored flag is 1, and -1 otherwise. Example: prefs
        // {1,0,1,0,0,0,0,0,0,0} gives 0 and 2 here, with -1 for the rest.
        int value_trns = setting_fcprf[0] == 1 ? 0 : -1;
        int value_tax = setting_fcprf[1] == 1 ? 1 : -1;
        int value_tkpcf = setting_fcprf[2] == 1 ? 2 : -1;
        int value_und_acc = setting_fcprf[3] == 1 ? 3 : -1;
        int value_rowdsc_amount = setting_fcprf[4] == 1 ? 4 : -1;
        int value_rowdsc_percent = setting_fcprf[5] == 1 ? 5 : -1;
        int value_prd_int_cod = setting_fcprf[6] == 1 ? 6 : -1;
        int value_list_assets = setting_fcprf[7] == 1 ? 7 : -1;
        int value_visitor = setting_fcprf[8] == 1 ? 8 : -1;
        int value_grand_total = setting_fcprf[9] == 1 ? 9 : -1;

        // Dropping the -1 entries leaves only the indices that are switched on; for the example
        // above the preselection is {0, 2}.
        List<Integer> indxs = new ArrayList<Integer>();
        if (value_trns != -1) indxs.add(value_trns);
        if (value_tax != -1) indxs.add(value_tax);
        if (value_tkpcf != -1) indxs.add(value_tkpcf);
        if (value_und_acc != -1) indxs.add(value_und_acc);
        if (value_rowdsc_amount != -1) indxs.add(value_rowdsc_amount);
        if (value_rowdsc_percent != -1) indxs.add(value_rowdsc_percent);
        if (value_prd_int_cod != -1) indxs.add(value_prd_int_cod);
        if (value_list_assets != -1) indxs.add(value_list_assets);
        if (value_visitor != -1) indxs.add(value_visitor);
        if (value_grand_total != -1) indxs.add(value_grand_total);
        final Integer[] array = indxs.toArray(new Integer[indxs.size()]);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("موارد فاکتور")
                .itemsGravity(GravityEnum.END)
                .content("کدام موارد در فاکتور نشان داده شوند؟")
                .items(mats)
                .itemsCallbackMultiChoice(array, (dialog1, which, text) -> {
                    // Starts from all zeros, so any item left unselected is saved as hidden; each
                    // selected index is then set to 1.
                    Integer[] prefs = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    for (Integer mySlct : which) if (mySlct != -1) prefs[mySlct] = 1;
                    setting.putInvoicePrefs(prefs);
                    initFactor();
                    // Returning true accepts the selection.
                    return true;
                })
                .positiveText("ذخیره")
                .negativeText("بیخیال")
                .dismissListener(this)
                .show();
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Draws the current logo file into the dialog's image view, falling back to the gray drawable
     * when the file is missing or unreadable.
     */
    private void loadShopLogo() {
        // Does nothing before the logo dialog has set LogoFact, or when no logo folder is
        // available.
        if(LogoFact==null || Extra.getLogoImgAdrs(this)==null) return;

        // The file name stays logo.png, so disk and memory caching are both skipped; otherwise a
        // replaced logo could still show the old cached image.
        Glide.with(this).load(Extra.getLogoImgAdrs(InvoiceSettingActivity.this)+"logo.png")
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.drawable.logo_large_gray)
                        .placeholder(R.drawable.logo_large_gray)
                )
                .into(LogoFact);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the preview each time the activity comes back into view, including the first
        // time, right after onCreate.
        initFactor();
    }

    @Override
    public void onColorSelection(ColorChooserDialog dialog, @ColorInt int selectedColor) {
        // Saves the chosen color, then rebuilds the preview so it uses the new color.
        setting.setInvoiceColor(selectedColor, true);
        initFactor();
    }

    @Override
    public void onColorChooserDismissed(ColorChooserDialog dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Shared by the dialogs that register this activity as their dismiss listener, so closing
        // any of them, saved or cancelled, refreshes the preview.
        initFactor();
    }

    public void Disabaler(View view) {
        // Handles taps on the preview's disabler view with a toast, since the preview cannot be
        // edited.
        Toast.makeText(this, "در حال مشاهده پیش نمایش فاکتور هستید", Toast.LENGTH_SHORT).show();
    }

    public void onBack(View v){
        // Delegates to onBackPressed, so a view can trigger the same back handling as the system
        // back button.
        onBackPressed();
    }
}
