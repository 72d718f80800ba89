package ir.pelrotro.wave.compose.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import java.io.File

/**
 * Shows an HTML report and hands it to a mobile printer app or to the share sheet.
 *
 * Extras (as the report and print screens put them):
 * - "factorHtml": the report as one HTML document;
 * - "prntName": the package of the printer app that prints it (for example "ir.waveacc.gprinter").
 *
 * The page is drawn into a PNG once it has loaded; "print" sends that image to the printer app,
 * "share" offers it to any app. A missing printer app leads to its store page.
 */
class ShareReportActivity : AppCompatActivity() {

    private lateinit var webView: WebView
    private lateinit var btnPrint: Button
    private lateinit var btnShare: Button

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logo4PrinPath = Extra.getLogoImgAdrs(this) + "logo.png"

        val html = intent.getStringExtra("factorHtml") ?: ""
        val printerPackage = intent.getStringExtra("prntName")

        // The whole document must be drawable, not only the visible part, for the capture below;
        // this has to happen before the first WebView is created.
        WebView.enableSlowWholeDocumentDraw()
        webView = WebView(this).apply {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            setBackgroundColor(Color.WHITE)
        }
        btnPrint = Button(this).apply {
            text = "چاپ"
            // Without a printer app there is nothing to print to; the report can still be shared.
            isEnabled = false
            setOnClickListener { printerPackage?.let { print(it) } }
        }
        btnShare = Button(this).apply {
            text = "اشتراک گذاری"
            isEnabled = false
            setOnClickListener { share() }
        }
        val buttons = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(btnShare, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (!printerPackage.isNullOrBlank())
                addView(btnPrint, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })

        // The buttons are enabled only once the page has loaded, so a capture never draws a
        // half-loaded page.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                btnPrint.isEnabled = true
                btnShare.isEnabled = true
            }
        }
        // A file base URL lets the report load local images such as the logo ("file://...").
        webView.loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null)
    }

    /** Draws the loaded page into a PNG under the app's pictures folder and returns its path. */
    private fun captureReport(): String? = try {
        val height = (webView.contentHeight * webView.scale).toInt()
        val bitmap = Bitmap.createBitmap(webView.width, height, Bitmap.Config.ARGB_8888)
        webView.draw(Canvas(bitmap))
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        dir?.mkdirs()
        ExtraMthd.saveImage(bitmap, dir.toString() + File.separator + "report.png")
    } catch (e: Exception) {
        Toast.makeText(this, "خطایی رخ داد!" + (e.message ?: ""), Toast.LENGTH_SHORT).show()
        null
    }

    private fun print(printerPackage: String) {
        val path = captureReport() ?: return
        val uri = FileProvider.getUriForFile(this, "ir.pelrotro.mowj.provider", File(path))
        val intent = Intent(Intent.ACTION_SEND).apply {
            setPackage(printerPackage)
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The printer app is not installed: offer it from the store.
            Toast.makeText(this, "برنامه چاپگر نصب نیست", Toast.LENGTH_LONG).show()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$printerPackage")))
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }

    private fun share() {
        val path = captureReport() ?: return
        ExtraMthd.shareImage(path, this)
    }

    companion object {
        /**
         * Path of the shop logo as the print templates embed it ("file://" + logo4PrinPath). It is
         * set when the app starts and again when this activity starts, from the logo folder.
         */
        @JvmField
        var logo4PrinPath: String = ""
    }
}
