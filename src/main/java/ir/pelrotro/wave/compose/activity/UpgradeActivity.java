/*
 * Runs a subscription upgrade screen. It fetches purchasable plans from a billing server and shows
 * them in a RecyclerView, and it starts an in-app purchase for the selected plan through
 * IabHelper. When a purchase succeeds, its discounted price is computed and the purchase is
 * reported to the server. The purchase is then consumed, and both the user's active plans and the
 * plan list are reloaded. The progress bar and txt_payStatus are shared by every network callback,
 * so each callback shows or hides them itself. onCreate calls finish() right after inflating the
 * layout.
 */
package ir.pelrotro.wave.compose.activity;

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import ir.pelrotro.wave.AccountingPart.obj_adapter.PlansAdapter;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.TraceFireBase;
import ir.pelrotro.wave.PayWebPart.Pay_Extera;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.PayWebPart.UserPlans;
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_Plan;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.pay_util.IabHelper;
import ir.pelrotro.wave.pay_util.IabResult;
import ir.pelrotro.wave.pay_util.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpgradeActivity extends AppCompatActivity {
    /**
     * Market identifiers; WhichMarkt is fixed at compile time to SITE, so it is always 3.
     */
    public static String FreeMode = "freeMode";
    public static final int SITE = 3;
    public static final int Bazar = 2;
    public static final int WhichMarkt = SITE;
    public static final int GooglePlay = 0;
    public static final int Myket = 1;
    final static String TAG = "inAppPay_Wave";
    RecyclerView rc_plans;
    PlansAdapter plansAdapter;
    TextView txt_payStatus;
    TextView ftxt_cnt_prd;
    TextView ftxt_cnt_customer;
    TextView ftxt_cnt_in_out;
    TextView ftxt_cnt_invc;
    TextView ftxt_color_logo;
    TextView modeFtchrsTitle;
    IabHelper mHelper;
    /**
     * Request code handed to launchPurchaseFlow, which lets mHelper.handleActivityResult recognise
     * the purchase result it started.
     */
    static final int RC_REQUEST = 1008;
    TextView onlinedesc;
    TinyDB tinydb;
    Setting setting;
    Typeface bold;
    ProgressBar progress;
    /**
     * Passed into each new PlansAdapter built in getPlans, so plan changes reach this activity
     * through it.
     */
    PlansAdapter.ChnagePlanListener chnagePlanListener;
    boolean mIsPremium = false;

    /**
     * The typeface pair is bold title font then regular body font; requireNonNull throws if the
     * shown dialog has no window, before the rounded background is applied.
     */
    private void showAlertBazarProblem() {
        Objects.requireNonNull(new MaterialDialog.Builder(this).title("⚠️نکته مهم")
                .content("💎اشتراک شما باید بلافاصله در برنامه فعال گردد، " +
                        "متاسفانه به علت برخی مشکلات برنامه بازار، در صورتیکه اشتراک شما فعال نشد برای فعالسازی، با پشتیبانی " +
                        "\uD83D\uDCDEتماس بگیرید.").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveText("خواندم").show().getWindow()).getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        tinydb = new TinyDB(this);
        // finish() runs straight after the layout and TinyDB are set up, so the activity closes
        // once creation returns; no other field is assigned here.
        finish();
    }

    /**
     * Reloads both the user's purchased plans and the available plan list via chkBuys.
     */
    private void onRefreshClicked(View view) {
        chkBuys(true);
    }

    private void onPlanSelected(obj_Plan plan) {

        // "freeSku" is the only SKU treated as the free tier; every other SKU shows the
        // subscription feature list.
        setftchrsTxt(!plan.p_sku.equals("freeSku"));

        if (plan.p_sku.equals("freeSku")) {
            //hide upgrade button
            findViewById(R.id.card_buy).animate().translationY(findViewById(R.id.card_buy).getHeight()).setDuration(300).start();
        } else {
            //show upgrade button
            findViewById(R.id.card_buy).animate().translationY(0.0f).setDuration(300).start();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // release the billing helper
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    /**
     * Acts only on the view with id R.id.buy. plansAdapter stays null until getPlans has received
     * a successful response, so a click before then just shows the wait message.
     */
    public void BuyClick(View view) {

        if (view.getId() == R.id.buy) {

            if (plansAdapter == null) {
                Extra.Snack(this, view, "هنوز بارگذاری کامل نشده، لطفا چند لحظه صبر نمایید...").show();
                return;
            }

            try {
                // The purchase flow is launched only when the Bazaar app package is installed;
                // otherwise a snackbar is built for txt_payStatus.
                if (Extra.isPackageInstalled(Extra.CaffeBazarPackageName, this)) {
                    progress.setVisibility(View.VISIBLE);
                    // The selected plan's SKU is passed both as the product to buy and as the
                    // developer payload.
                    mHelper.launchPurchaseFlow(this, plansAdapter.getSelectedPlan().p_sku, RC_REQUEST,
                            mPurchaseFinishedListener, plansAdapter.getSelectedPlan().p_sku);
                } else
                    Extra.Snack(this, txt_payStatus, "از نصب بودن بازار اطمینان حاصل کنید");
            } catch (IllegalStateException ex) {
                Extra.Snack(this, view, "هنوز بارگذاری کامل نشده، لطفا چند لحظه صبر نمایید...").show();
            }
        }
    }

    /**
     * With vip true the lines show fixed unlimited texts and a check icon. Otherwise each limit is
     * read from Setting, converted to Persian digits and shown beside a close icon.
     */
    private void setftchrsTxt(boolean vip) {

        if (vip) {
            modeFtchrsTitle.setText("ویژگی های نسخه اشتراکی:");
            ftxt_cnt_invc.setText("ثبت نامحدود فاکتور");
            ftxt_cnt_customer.setText("ثبت نامحدود طرف حسابها");
            ftxt_cnt_prd.setText("ثبت نامحدود کالا و خدمات");
            ftxt_cnt_in_out.setText("ثبت نامحدود ورود و خروج کالا");

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_check_24, null);
            ftxt_color_logo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            Setting setting = new Setting(this);

            modeFtchrsTitle.setText("ویژگی های نسخه رایگان:");
            ftxt_cnt_invc.setText("ثبت " + Extra.changeEn2FaNumber(setting.getMaxFreeModeInvoice()) + " عدد فاکتور");
            ftxt_cnt_customer.setText("ثبت " + Extra.changeEn2FaNumber(setting.getMaxFreeModeCustomer()) + " طرف حساب");
            ftxt_cnt_prd.setText("ثبت " + Extra.changeEn2FaNumber(setting.getMaxFreeModeProduct()) + " کالا یا خدمت");
            ftxt_cnt_in_out.setText("ثبت " + Extra.changeEn2FaNumber(setting.getMaxFreeModeInOutProduct()) + " ورود یا خروج کالا");

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_close_24, null);
            ftxt_color_logo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            // A failed or cancelled purchase only hides the progress bar and shows a message;
            // nothing is sent to the server.
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                Extra.Snack(UpgradeActivity.this, txt_payStatus, "مثل اینکه بیخیال شدی :(");
                progress.setVisibility(View.GONE);


                return;
            }
            // price after discount, digits only
            long price = Long.parseLong(Extra.FaArNum2EnNum(
                    plansAdapter.getSelectedPlan().discount != null &&
                            plansAdapter.getSelectedPlan().discount.d_value != 0 ?
                            Pay_Extera.mashinHesabString(
                                    "(" +
                                            (100 - plansAdapter.getSelectedPlan().discount.d_value) +
                                            "×" +
                                            plansAdapter.getSelectedPlan().p_price + ")÷100")
                            :
                            plansAdapter.getSelectedPlan().p_price).replaceAll("[^0-9]", "").trim());

            // Reporting is asynchronous, and the purchase is consumed only inside add2server's
            // callback.
            add2server(price, purchase.getToken(), purchase.getSku(), purchase.getPurchaseTime(), purchase);

            // This refresh starts at once, in parallel with the server report rather than after
            // it.
            chkBuys(true);

            Extra.Snack(UpgradeActivity.this, txt_payStatus, "برای اعمال کامل تغییرات ، برنامه را مجددا اجرا نمایید");

        }
    };


    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {

                    // Plans are refreshed only after a successful consume; a failed consume
                    // produces no message.
                    if (result.isSuccess()) {
                        Extra.Snack(UpgradeActivity.this,
                                txt_payStatus, "لطفا شکیبا باشید...");
                        chkBuys(false);
                    }


                }
            };

    private void consumePurchase(Purchase purchase) {
        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
    }


    /**
     * Posts the token stored under "twk23n" along with the package name and a fixed version code
     * and name. On is_success 1, each element of entity is mapped to an obj_Plan with Gson, and a
     * new adapter replaces any earlier one.
     */
    private void getPlans() {
        progress.setVisibility(View.VISIBLE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", new TinyDB(this).getString("twk23n"));
        jsonObject.addProperty("pkg_name", this.getPackageName());
        jsonObject.addProperty("version_code", 310);
        jsonObject.addProperty("version_name", "27.1.0");
        Ion.with(this)
                .load("https://support.billing-host.example/api/purchable/plans")
                .setJsonObjectBody(jsonObject)
                .asJsonObject()
                .setCallback((e, result) -> {
                    // On a network error the callback returns here, so it hides the progress bar
                    // itself before returning.
                    if (e != null) {
                        Toast.makeText(UpgradeActivity.this, "عدم پاسخ از سرور - " +
                                "در صورت روشن بودن فیلترشکن ابتدا آن را خاموش کنید.", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        txt_payStatus.setText("عدم پاسخ از سرور - در صورت روشن بودن فیلترشکن ابتدا آن را خاموش کنید.");
                        return;
                    }
                    if (result.get("is_success").getAsInt() == 1) {
                        onlinedesc.setText(Html.fromHtml(result.get("online_desc").getAsString()));
                        JsonArray entity = result.get("entity").getAsJsonArray();

                        List<obj_Plan> plans = new ArrayList<>();
                        for (int i = 0; i < entity.size(); i++) {
                            obj_Plan p = new Gson().fromJson(entity.get(i).getAsJsonObject(), obj_Plan.class);
                            plans.add(p);

                        }
                        plansAdapter = new PlansAdapter(plans, chnagePlanListener);
                        rc_plans.setAdapter(plansAdapter);
                        progress.setVisibility(View.VISIBLE);
                    } else {
                        // Any other is_success value logs the user out and closes the screen,
                        // showing the server's message.
                        tinydb.logOut();
                        Toast.makeText(UpgradeActivity.this, result.get("message").getAsString() + "\n" +
                                "مجددا وارد بشید.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // Runs after both branches, so the VISIBLE set just above ends as GONE once
                    // the callback finishes.
                    progress.setVisibility(View.GONE);
                });
    }

    /**
     * Sends the purchase record with the stored user token and a market field of "myket".
     */
    private void add2server(long price, String paytoken, String sku, long purchaseTime, Purchase purchase) {
        progress.setVisibility(View.VISIBLE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userToken", tinydb.getString("twk23n"));
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("payToken", paytoken);
        jsonObject.addProperty("market", "myket");
        jsonObject.addProperty("sku", sku);
        jsonObject.addProperty("purchaseTime", purchaseTime);
        Ion.with(this)
                .load("https://support.billing-host.example/api/addInAppPurchase/" + this.getPackageName())
                .setJsonObjectBody(jsonObject)
                .asJsonObject()
                .setCallback((e, result) -> {
                    if (e == null) {
                        Log.d("rslt:", result.toString());
                        // IsSuccess 1 shows the server message and logs the purchase to analytics;
                        // 2 logs the user out and closes the screen; any other value only shows
                        // the message.
                        if (result.get("IsSuccess").getAsInt() == 1) {
                            Toast.makeText(this, result.get("msg").getAsString(), Toast.LENGTH_SHORT)
                                    .show();

                            TraceFireBase.buyApp(UpgradeActivity.this, sku, paytoken, price);
                        } else if (result.get("IsSuccess").getAsInt() == 2) {
                            tinydb.logOut();
                            Toast.makeText(this, "\uD83D\uDEAAاحتمالا در دستگاه دیگری وارد حسابتان شده اید."
                                            , Toast.LENGTH_SHORT)
                                    .show();
                            finish();
                        } else
                            Toast.makeText(this, result.get("msg").getAsString(), Toast.LENGTH_SHORT)
                                    .show();
                    } else Log.d("err", Log.getStackTraceString(e));

                    // Consumption runs after every outcome, including a network error or a forced
                    // logout, so the purchased SKU can be bought again.
                    consumePurchase(purchase);

                    progress.setVisibility(View.GONE);
                });
    }

    boolean isFrst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFrst) {
            chkBuys(false);
            isFrst = false;
        }
    }

    /**
     * Starts two independent requests, one for the user's plans and one from getPlans. Each of
     * them hides the shared progress bar when it finishes, so the bar can disappear while the
     * other request is still running.
     */
    public void chkBuys(boolean showAlertBazar) {
        progress.setVisibility(View.VISIBLE);
        new UserPlans().get(this, true, planArray -> {

            // The status text is rebuilt by UserPlans.initUserPlans after UserPlans.get has
            // finished.
            txt_payStatus.setText(UserPlans.initUserPlans(this));

            progress.setVisibility(View.GONE);
        });

        getPlans();

    }

    /**
     * Opens the payment check page in WebViewActivity, passing the address in the "webadrs" extra.
     */
    public void onDeActivatedBuy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webadrs", "https://support.billing-host.example/markets/chkPays");
        startActivity(intent);
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Shows the rules text from R.string.upgrade_desc in the same styled dialog as
     * showAlertBazarProblem.
     */
    public void onLawClick(View view) {
        Objects.requireNonNull(new MaterialDialog.Builder(this).title("توضیحات و قوانین")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").content(R.string.upgrade_desc)
                .positiveText("خواندم").show().getWindow()).getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }


}
