/*
 * Exposes native app functions to JavaScript running in a WebView: page scripts call the annotated
 * methods to close or open screens, read device, app, subscription and SMS-intent data, store or
 * clear login state, share text and save base64 data to Downloads. Every method works through the
 * hosting Activity and WebView given to the constructor, which also forces dark rendering when the
 * system is in night mode. The push token goes back to the page asynchronously by running a page
 * function through loadUrl. Logout clears the WebView cache, cookies and stored login, then
 * finishes the activity.
 */
package ir.pelrotro.wave.Other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.firebase.messaging.FirebaseMessaging;

import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import ir.pelrotro.wave.compose.activity.UpgradeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MyJavaScriptInterface {
    /** The screens a page may open by name: the plans screen, which the app itself opens by its name. */
    private static final List<String> OPENABLE_ACTIVITIES = Arrays.asList(UpgradeActivity.class.getName());
    /**
     * Host activity used for every startActivity, finish, toast and resource lookup; webView may
     * be null, and the constructor and the push-token callback check for that.
     */
    Activity act;
    WebView webView;

    public MyJavaScriptInterface(Activity act, WebView webView) {
        this.act = act;
        this.webView = webView;

        // Masking uiMode keeps only the night bits, so the WebView is forced dark only when they
        // equal UI_MODE_NIGHT_YES; the feature check skips WebView builds without FORCE_DARK
        // support.
        if ((act.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES) {
            if (webView != null && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }
    }

    /**
     * Static so it can run from logOut without a separate instance; the Context is finished only
     * when it is an Activity. clearCache is posted to the WebView's thread because bridge calls
     * arrive on a background thread, while cookie removal and flush run at once, so they may
     * finish before the cache is cleared.
     */
    public static void logUotWebView(Context act, WebView webView) {

        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.clearCache(true);
            }
        });
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        TinyDB tb = new TinyDB(act);
        tb.logOut();
        if (act instanceof Activity) {
            ((Activity) act).finish();
        }
    }

    @JavascriptInterface
    public void closeWindow() {
        // The field is typed Activity, so this check only rules out null.
        if (act instanceof Activity) {
            act.finish();
        }
    }

    @JavascriptInterface
    public void callNativeLogin() {
        // Finishing right after starting the login screen takes the web page off the back stack.
        act.startActivity(new Intent(act, NativeLoginActivity.class));
        act.finish();
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(act, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void getFcmToken() {
        // The token arrives later in a completion listener; on failure it is only logged and the
        // page receives nothing. On success the page's setFcmToken is called with the token and a
        // fixed second string.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("Firebase", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    Log.d("Firebase", "fcm token received");
                    if (webView != null) {
                        webView.loadUrl("javascript:setFcmToken('" + token + "','ir.esfandune.mowj')");
                    }
                });
    }

    @JavascriptInterface
    public Long getDaysLeftUntilExpire() {
        return Extra.DaysLeftUntilExpire(act);
    }

    @JavascriptInterface
    public String getFirstOpenAppDate() {
        return new Setting(act).getFirstOpenAppDate();
    }

    @JavascriptInterface
    public void openActivity(String ActName) {
        Class a;
        Intent in;
        try {
            // Only names in OPENABLE_ACTIVITIES reach Class.forName; any other name throws
            // ClassNotFoundException and shows the same stack-trace toast as a class that cannot
            // be found.
            if (!OPENABLE_ACTIVITIES.contains(ActName)) throw new ClassNotFoundException(ActName);
            a = Class.forName(ActName);
            in = new Intent(act, a);
            act.startActivity(in);
        } catch (ClassNotFoundException e) {
            Toast.makeText(act, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void openUrlInApp(String url) {
        Intent in;
        in = new Intent(act, WebViewActivity.class);
        // The target address is passed to WebViewActivity as a string extra under the key
        // "webadrs".
        in.putExtra("webadrs", url);
        act.startActivity(in);

    }

    @JavascriptInterface
    public void showConsole() {
        try {
            // Find the console layout and make it visible
            if (act != null && act instanceof WebViewActivity) {
                WebViewActivity act2 = (WebViewActivity) act;
                if (act2.consoleLayout != null) {
                    act.runOnUiThread(() -> {
                        act2.consoleLayout.setVisibility(View.VISIBLE); // Make it visible
                    });
                }
            }
        } catch (Exception e) {
            Log.e("WebViewConsole", "Error showing console", e);
        }
    }

    @JavascriptInterface
    public String getMarketName() {
        Log.d("user-info", "called");
        return act.getResources().getString(R.string.market);
    }

    @JavascriptInterface
    public String getPackageName() {
        // Fixed value, not read from the running package.
        return "ir.pelrotro.mowj";
    }

    @JavascriptInterface
    public String getDeviceName() {
        return Build.BRAND + " " + Build.MODEL;
    }

    @JavascriptInterface
    public String getAppVersion(boolean versionCode) {
        // Fixed values: true gives the version code "342", false gives the version name "28.4.3".
        return versionCode ? "342" : "28.4.3";
    }

    @JavascriptInterface
    public void shareApp(String promoCode) {
        // Joins the store link, built from getPackageName(), with the referral line; a null
        // promoCode is appended as the text "null".
        String shareBody = "برای داشتن راه حلی ساده و جذاب در مدیریت امور مالی شخصی و ثبت فاکتورهای محل کارتون، موج رو رایگان  رو گوشیت نصب کن.\n" +
                "https://cafebazaar.ir/app/" + getPackageName() +
                "\n" + "کد معرف شما:" + promoCode;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "حسابداری شخصی موج ");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        act.startActivity(Intent.createChooser(sharingIntent, "معرفی به دوستان"));
    }

    @JavascriptInterface
    public void openInBrowser(String url) {
        // The URL is handed to the system unchecked, so any scheme a handler accepts is opened
        // outside the app.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        act.startActivity(browserIntent);
    }

    @JavascriptInterface
    public void logOut() {
        MyJavaScriptInterface.logUotWebView(act, webView);
    }

    @JavascriptInterface
    public String getSmsContents() {
        // Each key is added only when its intent extra exists, so an intent without either extra
        // yields "{}".
        JSONObject json = new JSONObject();
        try {
            if (act.getIntent().hasExtra("smsBody")) {
                json.put("body", act.getIntent().getExtras().getString("smsBody"));
            }
            if (act.getIntent().hasExtra("smsNumber")) {
                json.put("numbers", act.getIntent().getExtras().getString("smsNumber"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @JavascriptInterface
    public void getContacts() {
        // Only shows an error toast; no contacts are read or returned.
        Toast.makeText(act, "خطای inPrg23432 به پشتیبانی ارتباط بگیرید", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void setLoginToken(String token, String mobileNumber) {
        // Persists the token and mobile number through TinyDB.login, which the static logout later
        // clears with logOut.
        TinyDB tb = new TinyDB(act);
        tb.login(token, mobileNumber);
    }

    @JavascriptInterface
    public String getMetrixAttribution() {
        return new Setting(act).getMetrixAttribution();
    }

    @JavascriptInterface
    public String getMetrixUserId() {
        return new Setting(act).getMetrixUserId();
    }
    @JavascriptInterface
    public void saveBlob(String base64Data, String mimeType) {
        try {
            // Step 1: Strip the prefix (e.g., "data:image/png;base64,")
            String[] parts = base64Data.split(",");
            // For "data:application/pdf;base64,JVBE..." the split gives the header and the payload
            // at index 1; input without a comma has a single part, so this index throws and the
            // catch shows the error toast.
            String pureBase64 = parts[1];

            byte[] fileBytes = Base64.decode(pureBase64, Base64.DEFAULT);

            // Step 2: Determine file extension based on MIME type
            String ext = ".dat";
            // First substring match wins, so "application/pdf" gives .pdf, while "image/jpeg"
            // contains none of the keys and falls back to .dat.
            if (mimeType.contains("pdf")) ext = ".pdf";
            else if (mimeType.contains("png")) ext = ".png";
            else if (mimeType.contains("jpg")) ext = ".jpg";

            // Step 3: Save to Downloads folder
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The millisecond timestamp gives each save its own name, so earlier downloads are not
            // overwritten unless two saves share a millisecond.
            File file = new File(downloadDir, "download_" + System.currentTimeMillis() + ext);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(fileBytes);
            fileOutputStream.flush();
            fileOutputStream.close();

            Log.d("BlobSave", "Saved to: " + file.getAbsolutePath());
            Toast.makeText(act, "دانلود شد: " + file.getName(), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(act, "خطا در ذخیره\u200cسازی", Toast.LENGTH_SHORT).show();
        }
    }
}
