/*
 * Renders HTML passed in the intent into a WebView, captures the whole rendered page as a PNG and
 * shares it. The size extra picks an A6 layout by default or an A5 layout otherwise. The share
 * button stays disabled until the page finishes loading. It is disabled again while a capture runs
 * and re-enabled however the capture ends.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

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
        // Needed so draw() can paint content outside the visible area; it takes effect only if
        // called before any WebView is created (setContentView inflates one).
        WebView.enableSlowWholeDocumentDraw();
        // Any size value other than "A6", after trimming, selects the A5 layout.
        if (getIntent().getExtras().getString("size", "A6").trim().equals("A6")) {
            setContentView(R.layout.activity_image_a6_share);
        } else {
            setContentView(R.layout.activity_image_a5_share);

        }

        btnShare = findViewById(R.id.btnShare);
        btnShare.setEnabled(false);
        btnShare.setClickable(false);

        // HTML markup supplied by the caller; it is loaded with no base URL.
        String body_txt = getIntent().getExtras().getString("body");

        webView = findViewById(R.id.webView);
        webView.getSettings().setCacheMode(2);
        webView.clearCache(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadDataWithBaseURL(null, body_txt, "text/HTML", "UTF-8", null);
        webView.getSettings().setAllowFileAccess(true);
        // The share button is enabled only after loading ends, so a capture never draws a blank
        // page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                btnShare.setEnabled(true);
                btnShare.setClickable(true);
            }
        });

    }

    private void share() {
        Toast.makeText(this, "شروع ذخیره سازی...", Toast.LENGTH_SHORT).show();

        btnShare.setEnabled(false);
        btnShare.setClickable(false);
        try {

            // getContentHeight is in CSS pixels, so it is scaled to view pixels. For example,
            // content 1000 high at scale 2.0 gives a 2000-pixel-tall bitmap as wide as the view.
            float scale = webView.getScale();
            int height = (int) (webView.getContentHeight() * scale);
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);

            // Creates the app-specific pictures folder if needed. The fixed file name means each
            // share overwrites the previous image.
            getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
            String file = ExtraMthd.saveImage(bitmap, getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "pdString.png");
            ExtraMthd.shareImage(file, this);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "خطایی رخ داد!" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on success and on failure alike, so the button is never left disabled.
            btnShare.setEnabled(true);
            btnShare.setClickable(true);
        }
    }

    public void onShare(View view) {
        share();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
