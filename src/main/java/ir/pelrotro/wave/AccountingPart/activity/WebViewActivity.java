/*
 * Shows the web page named by the "webadrs" extra in a WebView and links it to the native app,
 * closing at once when there is no internet connection. The WebViewClient keeps links on the home
 * host inside the view and sends tel: and other-host links to outside apps. The WebViewClient and
 * the WebChromeClient both drive the progress bar. The WebChromeClient keeps the page's file-input
 * callback in uploadMessage until onActivityResult completes it. onActivityResult also turns
 * customers returned under request codes 2246 and 2235 into JSON and passes them to the page's
 * setContacts or setContact functions.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.Other.ConnectedToInternet;
import ir.pelrotro.wave.Other.MyJavaScriptInterface;
import ir.pelrotro.wave.R;

import java.util.ArrayList;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Request code used by the private single-Uri openFileChooser overload.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code used by onShowFileChooser; onActivityResult matches it to deliver the picked
     * files to uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    WebView webView;

    /**
     * Pending multi-file callback from the page's file input. At most one is held; it always gets
     * a value, possibly null, before it is replaced or cleared.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Single-Uri callback that only the private openFileChooser overload stores.
     */
    private ValueCallback<Uri> mUploadMessage;
    View progressBar;
    /** Hidden console panel; the page's JS bridge (showConsole) makes it visible. */
    public View consoleLayout;
    /**
     * onConsoleMessage appends each console line here as "LEVEL: message".
     */
    TextView consoleLogs;
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);



        // Returning right after finish() skips all WebView setup, so no client callback is ever
        // registered without a connection.
        if (!ConnectedToInternet.is(this,false)) {
            Toast.makeText(this, "دسترسی به اینترنت لازم است!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        WebView.setWebContentsDebuggingEnabled(false);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        consoleLayout = findViewById(R.id.consoleLayout);
        consoleLogs = findViewById(R.id.consoleLogs);
        // The same "webadrs" extra is parsed again in shouldOverrideUrlLoading to get the home
        // host for comparing links.
        webView.loadUrl(getIntent().getExtras().getString("webadrs"));
        // Page scripts reach MyJavaScriptInterface under the global name AndroidFunction.
        webView.addJavascriptInterface(new MyJavaScriptInterface( this,webView), "AndroidFunction");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                // Asks the activity to rebuild its options menu whenever loading starts or stops.
                invalidateOptionsMenu();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                    return true;
                } else {
                    String home = Uri.parse(getIntent().getExtras().getString("webadrs")).getHost();
                    String host = Uri.parse(url).getHost();
                    // If the home address has no host, home is null and every non-tel link goes
                    // outside. A link with no host gives host null, equalsIgnoreCase returns
                    // false, and that link also goes outside.
                    if (home != null && home.equalsIgnoreCase(host)) {
                        webView.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Log.d("webview", "no handler for: " + url);
                        }
                    }
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
                Log.d("webview","finished wv:"+url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Hides the spinner on an error too, so a failed load does not leave it showing.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // Three-argument hook called by older WebView versions. Here it only shows a toast and
            // does not keep the callback.
            public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                        String acceptType,
                                        String capture)
            {
                Toast.makeText(WebViewActivity.this, "ارسال فایل به اندروید 5 و بالاتر نیاز دارد.", Toast.LENGTH_SHORT).show();
            }

            // Keeps the callback in mUploadMessage and opens a chooser for any openable content
            // type.
            private void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");

                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // Completes any earlier pending request with null before taking the new one, so
                // that page's file input is released.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds the picker intent from the page input's accept types and
                // options.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // Clears the callback and returns false when no picker app exists, so the
                    // WebView does not wait on this callback.
                    uploadMessage = null;
                    Toast.makeText(WebViewActivity.this, "خطا در انتخاب فایل",
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Any value below 100 shows the bar. The bar is hidden only at exactly 100.
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("webViewApp",consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                if (consoleLogs != null)
                    consoleLogs.append(consoleMessage.messageLevel() + ": " + consoleMessage.message() + "\n");
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Downloads are not saved in-app. The URL is handed to whatever app handles ACTION_VIEW
        // for it.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });


        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);

        Toolbar toolbar = findViewById(R.id.materialup_toolbar);
        // The toolbar shows only when a "titles" extra is given, and that text becomes its title.
        if (getIntent().hasExtra("titles"))
            ((TextView)findViewById(R.id.title)).setText(getIntent().getExtras().getString("titles"));
        else
            toolbar.setVisibility(View.GONE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and closes the screen only when there is
        // none. Returning true stops the default back handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each customer becomes a JSON object with id, showName, name, shopName, tel1, tel2 and
        // birthDate. For example, one customer with id 1 gives the array text [{"id":1,...}].
        // JsonPrimitive then quotes it to "[{\"id\":1,...}]", so setContacts receives a string and
        // has to parse it.
        if(resultCode == RESULT_OK && requestCode == 2246) {
            @SuppressWarnings("unchecked")
            ArrayList<obj_customer> customerList = data.getParcelableArrayListExtra("customers");
            JsonArray arr = new JsonArray();
            for (obj_customer cu : customerList) {
                JsonObject jobj = new JsonObject();
                jobj.addProperty("id", cu.id);
                jobj.addProperty("showName", cu.showName);
                jobj.addProperty("name", cu.name);
                jobj.addProperty("shopName", cu.shopName);
                jobj.addProperty("tel1", cu.tel1);
                jobj.addProperty("tel2", cu.tel2);
                jobj.addProperty("birthDate", cu.birthDate);
                arr.add(jobj);
            }
            // pass the JSON text as an escaped JS string literal
            webView.loadUrl("javascript:setContacts(" + new JsonPrimitive(arr.toString()) + ")");
        } else if (resultCode == RESULT_OK && requestCode == 2235)
        {
            DBAdapter db=new DBAdapter(this);
            db.open();
            // The customer is loaded from the local database by the returned "customerID", which
            // defaults to -1 when the extra is absent.
            obj_customer cu=db.getCustomer(data.getIntExtra("customerID",-1));
            db.close();
            JsonObject jobj = new JsonObject();
            jobj.addProperty("id", cu.id);
            jobj.addProperty("showName", cu.showName);
            jobj.addProperty("name", cu.name);
            jobj.addProperty("shopName", cu.shopName);
            jobj.addProperty("tel1", cu.tel1);
            jobj.addProperty("tel2", cu.tel2);
            jobj.addProperty("birthDate", cu.birthDate);
            // Quoted the same way as the list above, so setContact also receives JSON text.
            webView.loadUrl("javascript:setContact(" + new JsonPrimitive(jobj.toString()) + ")");
        }
        else if (requestCode == REQUEST_SELECT_FILE) {
            // A result with no pending callback is ignored.
            if (uploadMessage == null)
                return;
            // parseResult gives null for a cancelled pick and the chosen URIs otherwise. The field
            // is then cleared so the next chooser starts fresh.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        }
    }


    /**
     * Calls onBackPressed directly, so unlike the back key in onKeyDown it does not step through
     * the WebView history first.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    public void onRfrsh(View view) {
        webView.reload();
    }


}
