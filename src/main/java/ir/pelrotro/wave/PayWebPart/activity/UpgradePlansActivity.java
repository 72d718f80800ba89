/*
 * Shows the subscription plans fetched from the server, lets the user pick one, optionally
 * validate a discount code, and opens the payment page in a browser. The token stored under
 * "twk23n" gates everything: when it is blank the screen hands over to LoginActivity, otherwise
 * every server call carries it. Plans come from getPlans, which rebuilds plansAdapter on each
 * response; buying and discount checks read the selection from that adapter and show a wait
 * message until it exists. Whether et_discount is enabled doubles as the record of whether a
 * discount code has passed validation.
 */
package ir.pelrotro.wave.PayWebPart.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.PlansAdapter;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.PayWebPart.P_Calendar.PersianCalendar;
import ir.pelrotro.wave.PayWebPart.Pay_Extera;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.PayWebPart.UserPlans;
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_Plan;
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_discount;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class UpgradePlansActivity extends AppCompatActivity {

    ProgressBar progress;
    PlansAdapter plansAdapter;
    PlansAdapter.ChnagePlanListener chnagePlanListener;
    RecyclerView rc_plans;
    TinyDB tinydb;
    /**
     * Request code checked in onActivityResult; a result for it triggers a refresh of the user's
     * plan status.
     */
    public static final int RSLT_PAYMENT = 1942;
    obj_Plan _3month, _6month, _12month, _7Day;

    TextView modeFtchrsTitle;
    TextView ftxt_cnt_invc;
    TextView ftxt_cnt_customer;
    TextView ftxt_cnt_prd;
    TextView ftxt_cnt_in_out;
    TextView ftxt_color_logo;
    TextView dscnt_dtl;
    TextView chk_dscnt_ch;
    View img_done;
    TextView onlinedesc;
    EditText et_discount;
    TextView txt_payStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_gp_new);

        tinydb = new TinyDB(this);
        progress = findViewById(R.id.progress);
        chk_dscnt_ch = findViewById(R.id.chk_dscnt_ch);
        img_done = findViewById(R.id.img_done);
        dscnt_dtl = findViewById(R.id.dscnt_dtl);
        rc_plans = findViewById(R.id.rc_plans);
        modeFtchrsTitle = findViewById(R.id.modeFtchrsTitle);
        ftxt_cnt_invc = findViewById(R.id.ftxt_cnt_invc);
        ftxt_cnt_customer = findViewById(R.id.ftxt_cnt_customer);
        ftxt_cnt_prd = findViewById(R.id.ftxt_cnt_prd);
        ftxt_cnt_in_out = findViewById(R.id.ftxt_cnt_in_out);
        ftxt_color_logo = findViewById(R.id.ftxt_color_logo);
        onlinedesc = findViewById(R.id.onlinedesc);
        et_discount = findViewById(R.id.et_discount);
        txt_payStatus = findViewById(R.id.txt_payStatus);

        // A blank or whitespace-only token means no login, so the activity is replaced by
        // LoginActivity and no plan request is sent.
        if (tinydb.getString("twk23n").trim().length() == 0) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else getPlans();

        // Assigned after getPlans starts, but the adapter that receives it is only built inside
        // the request's callback, which reads the field when the response arrives. Choosing the
        // "freeSku" plan switches the feature list to free-mode limits and slides the buy card
        // down by its own height; any other plan shows the subscription features and slides the
        // card back to zero offset.
        chnagePlanListener = plan -> {
            setftchrsTxt(!plan.p_sku.equals("freeSku"));
            if (plan.p_sku.equals("freeSku"))
                findViewById(R.id.card_buy).animate().translationY(findViewById(R.id.card_buy).getHeight()).setDuration(300).start();
            else
                findViewById(R.id.card_buy).animate().translationY(0).setDuration(300).start();
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes plans and payment status each time the screen returns to the foreground, for
        // example after the browser payment page, as long as a token is still stored.
        if (tinydb.getString("twk23n").trim().length() > 0)
            getPlans();
    }

    private void getPlans() {
        progress.setVisibility(View.VISIBLE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", new TinyDB(this).getString("twk23n"));
        jsonObject.addProperty("pkg_name", getPackageName());
        // Version code and name are sent as fixed values rather than read from the installed
        // package.
        jsonObject.addProperty("version_code", Integer.valueOf(257));
        jsonObject.addProperty("version_name", "22.2.0");

        // The base URL comes from the "wave.app.url" system property, falling back to the default,
        // and the endpoint path is appended to it, so the base must end with a slash.
        Ion.with(this)
                .load(System.getProperty("wave.app.url", "https://support.plans-shop.example/") + "api/get_plans")
                .setJsonObjectBody(jsonObject)
                .asJsonObject()
                .setCallback((e, o) -> {
                    // A network or parse failure leaves the previous adapter, if any, in place and
                    // shows the error both as a toast and in txt_payStatus.
                    if (e != null) {
                        Toast.makeText(UpgradePlansActivity.this, "عدم پاسخ از سرور - در صورت روشن بودن فیلترشکن ابتدا آن را خاموش کنید.", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        txt_payStatus.setText("عدم پاسخ از سرور - در صورت روشن بودن" +
                                " فیلترشکن ابتدا آن را خاموش کنید.");
                        return;
                    }
                    // Each array element is mapped to obj_Plan by Gson, and a new adapter replaces
                    // the old one, so any earlier selection is dropped. When the response is not a
                    // success, the stored session is cleared and the screen closes with the
                    // server's message.
                    if (o.get("is_success").getAsInt() == 1) {
                        onlinedesc.setText(Html.fromHtml(o.get("online_desc").getAsString()));
                        JsonArray jsonArray = o.get("entity").getAsJsonArray();
                        List<obj_Plan> objPlans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            objPlans.add(new Gson().fromJson(jsonArray.get(i).getAsJsonObject(), obj_Plan.class));
                        }
                        plansAdapter = new PlansAdapter(objPlans, chnagePlanListener);
                        rc_plans.setAdapter(plansAdapter);
                        progress.setVisibility(View.VISIBLE);
                        // Once the plans are shown, the user's own plan status is fetched and
                        // written into txt_payStatus.
                        new UserPlans().get(this, true, (message) -> {
                            txt_payStatus.setText(UserPlans.initUserPlans(UpgradePlansActivity.this));
                            progress.setVisibility(View.GONE);
                        });

                    } else {
                        tinydb.logOut();
                        Toast.makeText(UpgradePlansActivity.this, o.get("message").getAsString()
                                + "\n" + "مجددا وارد بشید.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    progress.setVisibility(View.GONE);
                });
    }

    public void BuyClick(View view) {
        if (view.getId() == R.id.buy) {
            try {
                progress.setVisibility(View.VISIBLE);
                // A null adapter is passed on as a null plan, which startBuy answers with a wait
                // toast. An IllegalStateException thrown while starting the purchase is treated as
                // the screen still loading and reported in a snackbar.
                startBuy(plansAdapter == null ? null : plansAdapter.getSelectedPlan());
                progress.setVisibility(View.GONE);
            } catch (IllegalStateException ex) {
                Extra.Snack(UpgradePlansActivity.this, view, "هنوز بارگذاری کامل نشده، لطفا چند لحظه صبر نمایید...").show();
            }
        }
    }

    /**
     * Free-mode limits are read from Setting each time, so the text follows its current values;
     * the trailing icon switches between a check and a close mark.
     */
    private void setftchrsTxt(boolean is_vip) {
        if (is_vip) {
            modeFtchrsTitle.setText("ویژگی های نسخه اشتراکی:");
            ftxt_cnt_invc.setText("ثبت نامحدود فاکتور");
            ftxt_cnt_customer.setText("ثبت نامحدود طرف حسابها");
            ftxt_cnt_prd.setText("ثبت نامحدود کالا و خدمات");
            ftxt_cnt_in_out.setText("ثبت نامحدود ورود و خروج کالا");
            Drawable dr = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_check_24, null);
            ftxt_color_logo.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
        } else {
            Setting mSetting = new Setting(this);
            modeFtchrsTitle.setText("ویژگی های نسخه رایگان:");
            ftxt_cnt_invc.setText("ثبت " + mSetting.getMaxFreeModeInvoice() + " عدد فاکتور");
            ftxt_cnt_customer.setText("ثبت " + mSetting.getMaxFreeModeCustomer() + " طرف حساب");
            ftxt_cnt_prd.setText("ثبت " + mSetting.getMaxFreeModeProduct() + " کالا یا خدمت");
            ftxt_cnt_in_out.setText("ثبت " + mSetting.getMaxFreeModeInOutProduct() + " ورود یا خروج کالا");
            Drawable dr = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_close_24, null);
            ftxt_color_logo.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RSLT_PAYMENT) {
            // A result code of 0 is Activity.RESULT_CANCELED and gets a snackbar. The plan status
            // is refreshed for every result under this request code, whether or not the payment
            // was cancelled.
            if (resultCode == 0)
                Snackbar.make(txt_payStatus, "مثل اینکه منصرف شدی :(", Snackbar.LENGTH_SHORT).show();
            progress.setVisibility(View.VISIBLE);
            new UserPlans().get(this, true, (message) -> {
                txt_payStatus.setText(UserPlans.initUserPlans(UpgradePlansActivity.this));
                progress.setVisibility(View.GONE);
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void startBuy(obj_Plan plan) {
        if (plan == null) {
            Toast.makeText(this, "چند لحظه صبر کنید...", Toast.LENGTH_SHORT).show();
            return;
        }
        progress.setVisibility(View.VISIBLE);
        // the discount field is locked once a code has been validated; only then is the code sent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The d parameter is appended only while et_discount is disabled, which happens only after
        // toggleDscntCodeView(true) on a successful validation. With sku X and a validated code
        // ABC the URL ends in "&s=X&p=ir.pelrotro.mowj&d=ABC". Without a validated code nothing
        // is appended.
        intent.setData(Uri.parse(System.getProperty("wave.app.url", "https://support.plans-shop.example/") + "payment?m=" + tinydb.getString("m98l") + "&s=" + plan.p_sku + "&p=ir.pelrotro.mowj" + (et_discount.isEnabled() ? "" : "&d=" + et_discount.getText().toString().trim())));
        startActivity(intent);
    }

    /**
     * Validation needs a paid plan to be selected, because the sku is part of the request. The
     * field is unlocked and the details hidden before each check, so a previously accepted code no
     * longer counts until the new one passes.
     */
    public void onDiscountChk(View view) {
        obj_Plan selectedPlan = plansAdapter == null ? null : plansAdapter.getSelectedPlan();
        if (selectedPlan == null || selectedPlan.p_sku.equals("freeSku")) {
            Toast.makeText(this, "ابتدا طرح خود را انتخاب نمایید.", Toast.LENGTH_SHORT).show();
            return;
        }
        toggleDscntCodeView(false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", tinydb.getString("twk23n"));
        jsonObject.addProperty("discount_ch", et_discount.getText().toString().trim());
        jsonObject.addProperty("sku", selectedPlan.p_sku);

        Ion.with(UpgradePlansActivity.this)
                .load(System.getProperty("wave.app.url", "https://support.plans-shop.example/") + "api/discount_validation")
                .setJsonObjectBody(jsonObject)
                .asJsonObject()
                .setCallback((e, o) -> {

                    if (e != null) {
                        Toast.makeText(UpgradePlansActivity.this, "خطایی رخ داد!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (o.get("is_success").getAsInt() == 1) {
                            obj_discount objDiscount = new Gson().fromJson(o.get("entity").getAsJsonObject(), obj_discount.class);
                            Calendar calendar = Calendar.getInstance();
                            // d_end_time holds Unix seconds as text and is multiplied by 1000 for
                            // milliseconds; "1700000000" becomes 1700000000000. Text that is not a
                            // number makes Long.parseLong throw NumberFormatException.
                            calendar.setTimeInMillis(Long.parseLong(objDiscount.d_end_time.trim()) * 1000);
                            System.out.println(calendar.getTime());
                            PersianCalendar c = new PersianCalendar();
                            // The Persian date is built in UTC, and hour and minute are
                            // concatenated without padding, so 9:05 appears as "9:5".
                            c.setTimeZone(TimeZone.getTimeZone("UTC"));
                            c.setTimeInMillis(Long.parseLong(objDiscount.d_end_time.trim()) * 1000);
                            String mEnd = c.getPersianYear() + "/" + c.getPersianMonth() + "/" + c.getPersianDay() + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
                            // Digits in the message are converted to Persian numerals before
                            // display.
                            dscnt_dtl.setText(Extra.changeEn2FaNumber("کد تخفیف " + objDiscount.d_value + "٪" + "منقضی در " + mEnd));
                            toggleDscntCodeView(true);
                        } else {
                            Toast.makeText(UpgradePlansActivity.this, o.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    progress.setVisibility(View.GONE);
                });
    }

    /**
     * true locks the field, hides the check button and shows the tick and details; false reverses
     * all four.
     */
    private void toggleDscntCodeView(boolean is_checked) {
        et_discount.setEnabled(!is_checked);
        chk_dscnt_ch.setVisibility(is_checked ? View.GONE : View.VISIBLE);
        img_done.setVisibility(is_checked ? View.VISIBLE : View.GONE);
        dscnt_dtl.setVisibility(is_checked ? View.VISIBLE : View.GONE);
    }

    /**
     * The button text is HTML: an optional description line, then the price. With a non-zero
     * discount the original price is struck through in red, and the discounted price is passed to
     * Pay_Extera.mashinHesabString as an expression; a 20 percent discount on 500000 gives the
     * text "(80×500000)÷100". A null discount or a zero discount value shows only the grouped
     * price, which is not converted to Persian digits.
     */
    public static void initPlans(obj_Plan plan, TextView btn) {
        String desc = plan.p_description == null ? "" : plan.p_description + "<br>";
        if (plan.discount != null && plan.discount.d_value != 0) {
            desc += "<font color=\"#ff3333\"><del>" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(plan.p_price)) + " " + "</del></font><br>";
            desc += Extra.changeEn2FaNumber(Pay_Extera.mashinHesabString("(" + (100 - plan.discount.d_value) + "×" + plan.p_price + ")÷100")) + " ریال";
        } else {
            desc += Extra.seRaghmBandi(plan.p_price) + " ریال";
        }
        btn.setText(Html.fromHtml(desc));
    }

    public void onBack(View v) {
        onBackPressed();
    }

    public void onLawClick(View view) {
        // The dialog's window is passed through requireNonNull, so a dialog without a window
        // throws NullPointerException instead of setting its rounded background.
        Objects.requireNonNull(new MaterialDialog.Builder(UpgradePlansActivity.this).title("توضیحات و قوانین").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").content(R.string.upgrade_desc).positiveText("خواندم").show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

}
