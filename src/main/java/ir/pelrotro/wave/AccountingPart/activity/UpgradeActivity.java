/*
 * An upgrade screen that, when created, starts UpgradePlansActivity and closes itself at once. The
 * rest of its code is an in-app purchase flow built on IabHelper. BuyClick launches a purchase for
 * the plan selected in plansAdapter. The purchase callback prices that plan and posts it through
 * add2server, and the server reply then leads to the purchase being consumed. Successful
 * consumption calls chkBuys, which refreshes the user's plan status and reloads the plan list
 * through getPlans. These steps share the progress bar, txt_payStatus, plansAdapter and the login
 * token that TinyDB holds under "twk23n".
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.PlansAdapter;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.TraceFireBase;
import ir.pelrotro.wave.PayWebPart.Pay_Extera;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.PayWebPart.UserPlans;
import ir.pelrotro.wave.PayWebPart.activity.UpgradePlansActivity;
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_Plan;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.pay_util.IabHelper;
import ir.pelrotro.wave.pay_util.IabResult;
import ir.pelrotro.wave.pay_util.Inventory;
import ir.pelrotro.wave.pay_util.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpgradeActivity extends AppCompatActivity {

    /**
     * Store codes; WhichMarkt is fixed to SITE, the value 3.
     */
    public static final int GooglePlay = 0;
    public static final int Myket = 1;
    public static final int Bazar = 2;
    public static final int SITE = 3;
    public static final int WhichMarkt = SITE;

    public static String FreeMode = "freeMode";

    TextView ftxt_cnt_prd, ftxt_cnt_invc, ftxt_cnt_in_out, ftxt_cnt_customer, ftxt_color_logo, modeFtchrsTitle, onlinedesc;
    boolean mIsPremium = false;
    IabHelper mHelper;
    Setting setting;
    Typeface bold;
    static final int RC_REQUEST = 1008;             // request code for the purchase flow
    static final String TAG = "inAppPay_Wave";
    ProgressBar progress;
    TextView txt_payStatus;
    TinyDB tinydb;
    RecyclerView rc_plans;
    PlansAdapter plansAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade);
        // tinydb is the store the login token is read from in add2server, and logOut is called on
        // it when the server rejects a session.
        tinydb = new TinyDB(this);
        // hand over to UpgradePlansActivity and close this screen
        startActivity(new Intent(this, UpgradePlansActivity.class));
        // Apart from tinydb, onCreate assigns none of the fields that the methods below read.
        finish();
    }

    /**
     * Handed to each PlansAdapter that getPlans builds, so it must be assigned before a plan list
     * arrives.
     */
    PlansAdapter.ChnagePlanListener chnagePlanListener;

    //listener of IAB service
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            (purchase, result) -> {

                // A failed consume is ignored here; on success, chkBuys reloads the plan status
                // and plan list now that the item is consumed.
                if (result.isSuccess()) {
                    // successfully consumed, so we apply the appropriate effect.
                    Extra.Snack(UpgradeActivity.this, txt_payStatus, "لطفا شکیبا باشید...");
                    chkBuys(false);
                }

            };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = (result, purchase) -> {
        // A cancelled or failed purchase hides the spinner that BuyClick showed and returns before
        // anything is sent to the server.
        if (result.isFailure()) {
            Log.d(TAG, "Error purchasing: " + result);
            Extra.Snack(UpgradeActivity.this, txt_payStatus, "مثل اینکه بیخیال شدی :(");
            progress.setVisibility(View.GONE);
            return;
        }

        // The price comes from the plan currently selected in the adapter, not from the purchase,
        // so the selection must not change while the flow runs.
        obj_Plan plan = plansAdapter.getSelectedPlan();

        // With no discount, or d_value 0, p_price is used as is. With d_value 20 and p_price
        // "50000", the string "(80×50000)÷100" is passed to Pay_Extera.mashinHesabString. The
        // result goes through Extra.FaArNum2EnNum, and all non-digits are then stripped before
        // parsing. If no digits remain, Long.parseLong throws NumberFormatException.
        long price = Long.parseLong(Extra.FaArNum2EnNum((plan.discount == null || plan.discount.d_value == 0) ? plan.p_price : Pay_Extera.mashinHesabString("(" + (100 - plan.discount.d_value) + "×" + plan.p_price + ")÷100")).replaceAll("[^0-9]", "").trim());
        // add2server's callback consumes this purchase once the server replies or the request
        // fails.
        add2server(price, purchase.getToken(), purchase.getSku(), purchase.getPurchaseTime(), purchase);

        // This refresh starts at once and runs alongside the server post rather than after it.
        chkBuys(true);
        Extra.Snack(UpgradeActivity.this, txt_payStatus, "برای اعمال کامل تغییرات ، برنامه را مجددا اجرا نمایید");
    };

    /**
     * A setup failure is only logged; chkBuys runs in both cases, so the status and the plan list
     * still load.
     */
    private void onSetupFinished(IabResult result) {
        Log.d(TAG, "Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d(TAG, "Problem setting up In-app Billing: " + result);
        }

        chkBuys(true);

    }

    private void onChkBuysClick(View v) {

        chkBuys(true);
    }


    /**
     * The sku "freeSku" marks the free plan. For it the buy card slides down by its own height,
     * out of view, and for any other plan it slides back to 0. An unlaid-out card has height 0 and
     * does not move.
     */
    private void onPlanChanged(obj_Plan plan) {

        boolean vip = !plan.p_sku.equals("freeSku");
        setftchrsTxt(vip);

        if (plan.p_sku.equals("freeSku")) {
            findViewById(R.id.card_buy).animate().translationY((findViewById(R.id.card_buy).getHeight())).setDuration(300).start();
        } else
            findViewById(R.id.card_buy).animate().translationY(0).setDuration(300).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else
            Log.d(TAG, "onActivityResult handled by IABUtil.");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a helper that was never created, and clearing the field prevents a
        // second dispose.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;

    }

    private void showAlertBazarProblem()
    {
        // The rounded background is applied to the decor view of the window of the dialog that
        // show returned.
        new MaterialDialog.Builder(this)
                .title("⚠️نکته مهم")
                .content("💎اشتراک شما باید بلافاصله در برنامه فعال گردد،" +
                        " متاسفانه به علت برخی مشکلات برنامه بازار، در صورتیکه اشتراک شما فعال نشد برای فعالسازی، با پشتیبانی 📞تماس بگیرید.")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveText("خواندم")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void BuyClick(View v) {


        if (v.getId() == R.id.buy) {

            // A null adapter means getPlans has not answered yet, so there is no selected plan to
            // buy.
            if (plansAdapter == null) {
                Extra.Snack(this, v, "هنوز بارگذاری کامل نشده، لطفا چند لحظه صبر نمایید...").show();
                return;
            }


            try {
                // The purchase flow starts only when the package named by
                // Extra.CaffeBazarPackageName is installed.
                if (Extra.isPackageInstalled(Extra.CaffeBazarPackageName, this)) {
                    progress.setVisibility(View.VISIBLE);
                    // The selected sku is passed both as the product id and as the extra payload
                    // string.
                    mHelper.launchPurchaseFlow(this, plansAdapter.getSelectedPlan().p_sku, RC_REQUEST,
                            mPurchaseFinishedListener, plansAdapter.getSelectedPlan().p_sku);
                } else
                    Extra.Snack(this, txt_payStatus, "از نصب بودن بازار اطمینان حاصل کنید");
            } catch (IllegalStateException k) {
                // An IllegalStateException from the helper is reported to the user as loading not
                // yet finished.
                Extra.Snack(this, v, "هنوز بارگذاری کامل نشده، لطفا چند لحظه صبر نمایید...").show();
            }
        }
    }

    private void setftchrsTxt(boolean vip) {

        // The paid wording lists unlimited counts with a check icon; the free wording reads each
        // limit from Setting and shows a close icon.
        if (vip) {

            modeFtchrsTitle.setText("ویژگی های نسخه اشتراکی:");
            ftxt_cnt_invc.setText("ثبت نامحدود فاکتور");
            ftxt_cnt_customer.setText("ثبت نامحدود طرف حسابها");
            ftxt_cnt_prd.setText("ثبت نامحدود کالا و خدمات");
            ftxt_cnt_in_out.setText("ثبت نامحدود ورود و خروج کالا");

            Drawable icLogo = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_check_24, null);
            ftxt_color_logo.setCompoundDrawablesWithIntrinsicBounds(null, null, icLogo, null);

        } else {
            // This local Setting shadows the field of the same name.
            Setting setting = new Setting(this);

            modeFtchrsTitle.setText("ویژگی های نسخه رایگان:");
            ftxt_cnt_invc.setText("ثبت " + setting.getMaxFreeModeInvoice() + " عدد فاکتور");
            ftxt_cnt_customer.setText("ثبت " + setting.getMaxFreeModeCustomer() + " طرف حساب");
            ftxt_cnt_prd.setText("ثبت " + setting.getMaxFreeModeProduct() + " کالا یا خدمت");
            ftxt_cnt_in_out.setText("ثبت " + setting.getMaxFreeModeInOutProduct() + " ورود یا خروج کالا");

            Drawable icLogo = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_round_close_24, null);
            ftxt_color_logo.setCompoundDrawablesWithIntrinsicBounds(null, null, icLogo, null);

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets view inflation for this activity pass
        // through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Each owned purchase in the inventory is logged and consumed in turn; a null inventory only
     * hides the spinner.
     */
    private void consumePurchase(Inventory rslt) {

        progress.setVisibility(View.GONE);
        if (rslt != null) {
            for (Map.Entry<String, Purchase> purchaseEntry : rslt.allPurchase().entrySet()) {
                System.out.println(purchaseEntry.getKey() + "/" + purchaseEntry.getValue());
                consumePurchase(purchaseEntry.getValue());
            }
        }
    }

    private void consumePurchase(Purchase purchase) {
        // The result of this asynchronous consume arrives in mConsumeFinishedListener.
        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
    }

    private void getPlans() {

        progress.setVisibility(View.VISIBLE);

        JsonObject iJson = new JsonObject();
        // The login token sent here is the same TinyDB value that add2server sends as userToken.
        iJson.addProperty("token", (new TinyDB(this).getString("twk23n")));
        iJson.addProperty("pkg_name", getPackageName());
        iJson.addProperty("version_code", 257);
        iJson.addProperty("version_name", "22.2.0");


        Ion.with(this)
                .load("https://support.ledger-app.example/api/get_plans")
                .setJsonObjectBody(iJson)
                .asJsonObject()
                .setCallback((e, rslt) -> {
                    // A network or parse error shows the same message as a toast and in the status
                    // text, then stops.
                    if (e != null) {
                        Toast.makeText(this, "عدم پاسخ از سرور - در صورت روشن بودن فیلترشکن ابتدا آن را خاموش کنید.", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        txt_payStatus.setText("عدم پاسخ از سرور - در صورت روشن بودن فیلترشکن ابتدا آن را خاموش کنید.");
                        return;
                    }
                    // Only an is_success of 1 loads plans; any other value logs the user out and
                    // closes the screen.
                    if (rslt.get("is_success").getAsInt() == 1) {

                        String htmlString = rslt.get("online_desc").getAsString();
                        onlinedesc.setText(Html.fromHtml(htmlString));

                        JsonArray entity = rslt.get("entity").getAsJsonArray();
                        List<obj_Plan> planList = new ArrayList<>();
                        for (int i = 0; i < entity.size(); i++) {
                            // Each entity element becomes an obj_Plan through Gson, kept in server
                            // order.
                            planList.add(new Gson().fromJson(entity.get(i).getAsJsonObject(), obj_Plan.class));
                        }


                        plansAdapter = new PlansAdapter(planList, chnagePlanListener);
                        rc_plans.setAdapter(plansAdapter);
                        progress.setVisibility(View.VISIBLE);

                    } else {
                        tinydb.logOut();
                        Toast.makeText(this, rslt.get("message").getAsString() + "\nمجددا وارد بشید.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // This runs after either branch, so the spinner ends hidden even though the
                    // success branch set it visible.
                    progress.setVisibility(View.GONE);

                });
    }

    private void add2server(long price, String token, String sku, long purchaseTime, Purchase purchase) {


        progress.setVisibility(View.VISIBLE);

        JsonObject iJson = new JsonObject();
        iJson.addProperty("userToken", tinydb.getString("twk23n"));
        iJson.addProperty("price", price);
        iJson.addProperty("payToken", token);
        // The market field is always sent as the string "myket".
        iJson.addProperty("market", "myket");
        iJson.addProperty("sku", sku);
        iJson.addProperty("purchaseTime", purchaseTime);


        Ion.with(this)
                .load("https://support.ledger-app.example/api/addInAppPurchase/" + getPackageName())
                .setJsonObjectBody(iJson)
                .asJsonObject()
                .setCallback((e, rslt) -> {
                    // IsSuccess 1 means accepted and is reported to TraceFireBase.buyApp.
                    // IsSuccess 2 means the session is in use on another device, so the user is
                    // logged out and the screen closes. Any other value shows the server's msg.
                    if (e == null) {
                        Log.d("rslt:", rslt.toString());
                        if (rslt.get("IsSuccess").getAsInt() == 1) {
                            Toast.makeText(this, rslt.get("msg").getAsString(), Toast.LENGTH_SHORT).show();

                            TraceFireBase.buyApp(this, sku, token, price);

                        } else if (rslt.get("IsSuccess").getAsInt() == 2) {
                            tinydb.logOut();
                            Toast.makeText(this, "🚪احتمالا در دستگاه دیگری وارد حسابتان شده اید.", Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            Toast.makeText(this, rslt.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    } else
                        Log.d("err", Log.getStackTraceString(e));

                    // Consumption runs after every reply, including a request error, so the item
                    // can be bought again.
                    consumePurchase(purchase);
                    progress.setVisibility(View.GONE);
                });

    }

    boolean isFrst = true;

    @Override
    protected void onResume() {
        super.onResume();

        // chkBuys runs on resume only when isFrst is false.
        if (!isFrst) {
            chkBuys(false);
            isFrst = false;
        }
    }

    /**
     * Two requests run side by side: UserPlans refreshes the status text and getPlans reloads the
     * plans. Both toggle the same progress bar.
     */
    public void chkBuys(boolean checkBazaar) {

        progress.setVisibility(View.VISIBLE);
        new UserPlans().get(this, true, rslt -> {
            txt_payStatus.setText(UserPlans.initUserPlans(this));
            progress.setVisibility(View.GONE);
        });

        getPlans();
    }

    public void onDeActivatedBuy(View v) {
        String webAdrs = "https://support.ledger-app.example/markets/chkPays";
        // WebViewActivity receives the page address in the "webadrs" extra.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webadrs", webAdrs);
        startActivity(intent);
    }

    public void onBack(View v) {
        // Behaves the same as the system back action.
        onBackPressed();
    }

    public void onLawClick(View v) {
        // Uses the same fonts and dialog background as showAlertBazarProblem, with the text taken
        // from the upgrade_desc string resource.
        new MaterialDialog.Builder(this)
                .title("توضیحات و قوانین")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content(R.string.upgrade_desc)
                .positiveText("خواندم")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }
}
