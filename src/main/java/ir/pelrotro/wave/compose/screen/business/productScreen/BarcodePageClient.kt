/*
 * Hooks page-load completion in a WebView. Once a page finishes, it turns each QR canvas under an
 * element whose id begins with "qrcode" into a PNG image. It then passes the page's serialized
 * HTML through the view model's unescaping and stores the result in the shared Compose state.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

class BarcodePageClient(
    private val webView: WebView,
    private val screenVM: PrintBarcodeVM,
    private val decodedHtml: MutableState<String>
) :
    WebViewClient() {
    /**
     * This runs on every page finish. evaluateJavascript hands the script's return value back as a
     * JSON-encoded string, so the result goes through decodeUnicodeEscape before it is stored.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        webView.apply {
            // Swap every QR canvas for a PNG image so the returned HTML keeps the rendered codes
            evaluateJavascript(
                """(function() {
    document.querySelectorAll('[id^="qrcode"]').forEach(function(div) {
        var canvas = div.querySelector('canvas');
        if (canvas) {
            var img = new Image();
            img.src = canvas.toDataURL("image/png");
            img.width = canvas.width;
            img.height = canvas.height;
            div.innerHTML = "";
            div.appendChild(img);
        }
    });
    return document.documentElement.outerHTML;
})();"""
            ) { value ->
                decodedHtml.value = screenVM.decodeUnicodeEscape(value)
            }
        }
    }
}
