package ir.pelrotro.wave.compose.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.R;

import java.io.File;
import java.io.IOException;

public class Image4ShareActivity extends AppCompatActivity {
    WebView webView;
    Button btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "A6" default applies only when the extra is absent; any other value, including "a6",
        // selects the A5 layout. getExtras() must not be null here.
        String size = getIntent().getExtras().getString("size", "A6");
        // Must be called before any WebView is created (setContentView inflates one); otherwise
        // draw() in share() renders only the visible part instead of the whole document.
        WebView.enableSlowWholeDocumentDraw();
        if (size.trim().equals("A6")) {
            setContentView(R.layout.activity_image_a6_share);
        } else {
            setContentView(R.layout.activity_image_a5_share);
        }
        btnShare = findViewById(R.id.btnShare);
        // The button stays disabled until onPageFinished, so a capture never runs on a page that
        // is still loading.
        btnShare.setEnabled(false); // این خط مهم است. در ابتدا، دکمه غیرفعال می‌شود
        btnShare.setClickable(false); // و همچنین برای کلیک پذیری

        String s = getIntent().getExtras().getString("body");
        webView = findViewById(R.id.webView);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        // A null base URL gives the page no origin, so relative links in the HTML body do not
        // resolve.
        webView.loadDataWithBaseURL(null, s, "text/HTML", "UTF-8", null);
        webView.getSettings().setAllowFileAccess(true);

        // The client is set after loadDataWithBaseURL; this relies on the load finishing
        // asynchronously so onPageFinished still reaches this client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // فعال کردن دکمه فقط بعد از اتمام بارگذاری صفحه
                btnShare.setEnabled(true);
                btnShare.setClickable(true);
            }
        });
    }
    private void share() {
        Toast.makeText(this, "شروع ذخیره سازی...", Toast.LENGTH_SHORT).show();
        btnShare.setEnabled(false); // غیرفعال کردن دکمه در ابتدای عملیات
        btnShare.setClickable(false);    // در شروع عملیات
        try {
            float scale = webView.getScale();
            // Content height is in CSS pixels, so it is scaled to view pixels. For example, 1200
            // content height at scale 1.5 gives a 1800-pixel bitmap.
            int height = (int) (webView.getContentHeight() * scale);
            // Throws if the width or height is zero, for example when the view has not been laid
            // out yet.
            Bitmap b = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            webView.draw(c);
            getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
            // A fixed file name means each share overwrites the previous image.
            String fileName = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "pdString.png";

            ExtraMthd.shareImage(ExtraMthd.saveImage(b, fileName), this);
        } catch (IOException e) {
            // ثبت خطا در Logcat
            Log.e("SignaturActivity", "Error ", e);
            // Only IOException is caught; other failures propagate, but finally still re-enables
            // the button.
            Toast.makeText(this, "خطایی رخ داد!" + e.getMessage(), Toast.LENGTH_SHORT).show();

        } finally {
            // *** این بخش حیاتی است ***
            // حتی اگر خطایی رخ دهد، دکمه دوباره فعال شود
            btnShare.setEnabled(true);
            btnShare.setClickable(true);
        }
    }


    public void onShare(View view) {
        share();
    }
}
