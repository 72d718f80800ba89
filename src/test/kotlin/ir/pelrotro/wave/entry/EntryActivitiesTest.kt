/*
 * Starts single activities of the app directly, with the intents and extras their callers use. It
 * then checks what each one leaves behind: a returned result, a dialog, texts on screen, a written
 * file or a started intent. Every test calls Host.start first, builds the activity with
 * Robolectric and drives the main looper with idle. The helpers at the end do what the host can't
 * do itself: pickers finds the number wheels in a dialog's view tree, and laidOut replaces the
 * WebView's provider with reflection proxies so the view gets a size and a content height as a
 * renderer would give it.
 */
package ir.pelrotro.wave.entry

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.DatePickerActivity
import ir.pelrotro.wave.compose.activity.ErrorActivity
import ir.pelrotro.wave.compose.activity.Image4ShareActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.PreviewInvoiceSettingsActivity
import ir.pelrotro.wave.compose.activity.SignaturActivity
import ir.pelrotro.wave.compose.activity.SplashScreenActivity
import ir.pelrotro.wave.compose.activity.UpgradeActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The activities of compose/activity that other code starts with an intent (or Android starts): each is started the
 * way its caller starts it, with the caller's extras, and does its job.
 */
@RunWith(RobolectricTestRunner::class)
class EntryActivitiesTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /** The Persian date picker returns the picked day to the activity that started it; a cancelled pick returns none. */
    @Test fun datePickerReturnsThePickedDay() {
        Host.start()
        val picked = Robolectric.buildActivity(DatePickerActivity::class.java, Intent(ctx, DatePickerActivity::class.java)).setup().get()
        // Idling lets the activity show its picker dialog, which getLatestDialog then finds.
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The wheels are collected depth-first in view-tree order, which is why the index gives
        // year, month and day.
        val wheels = pickers(dialog.window!!.decorView)
        assertEquals(3, wheels.size)                                   // year first, then month, then day
        // The values are set on the wheels directly rather than by scrolling them.
        wheels[0].value = 1402
        wheels[1].value = 5
        wheels[2].value = 3
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(picked.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picked).resultCode)
        val result = shadowOf(picked).resultIntent
        assertEquals("1402/5/3", result.getStringExtra("pdate"))
        // 1402/5/3 is 25 July 2023, in the app's stored date form (zero-based month)
        assertEquals("2023-06-25", result.getStringExtra("date"))

        // A second activity is built, so the latest dialog is now its dialog and not the first
        // one's.
        val cancelled = Robolectric.buildActivity(DatePickerActivity::class.java, Intent(ctx, DatePickerActivity::class.java)).setup().get()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))   // the activity looks for its picker twice a second
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }

    /**
     * The crash screen as CustomActivityOnCrash opens it (the stack trace in its extra): a downgraded database gets the
     * blocking update dialog, a full disk its hint, back goes to the main screen, and every crash turns Clarity off.
     */
    @Test fun crashScreenExplainsKnownErrors() {
        Host.start()
        // Clarity is switched on first, so the assertion after the crash shows that the crash
        // turned it off.
        Setting(ctx).setIsShowClarity(true)
        // The stack trace goes in the extra key that CustomActivityOnCrash uses, as it would after
        // a real crash.
        fun crash(trace: String) = Robolectric.buildActivity(ErrorActivity::class.java,
            Intent(ctx, ErrorActivity::class.java).putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", trace)).setup().get()

        val full = crash("android.database.sqlite.SQLiteFullException: database or disk is full\nCaused by: java.io.IOException: No space left on device")
        assertEquals("فضای داخلی گوشی شما کم است. لطفا حافظه خالی گوشی خود را افزایش دهید.", full.findViewById<TextView>(R.id.desc)!!.text.toString())
        assertFalse(Setting(ctx).isShowClarity!!)
        // A back press finishes the crash screen and starts the main screen, whose intent is read
        // next.
        full.onBackPressed()
        assertTrue(full.isFinishing)
        assertEquals(MainComposeActivity::class.java.name, shadowOf(full).nextStartedActivity.component!!.className)

        // A migration from 52 to 50 goes from a higher version to a lower one, so it counts as a
        // downgrade and gets the warning dialog.
        crash("java.lang.IllegalStateException: A migration from 52 to 50 was required but not found.")
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("هشدار مهم", dialog.titleView.text.toString())
        // The dialog cannot be cancelled, so the user has no way past it.
        assertFalse(shadowOf(dialog).isCancelable)

        // A migration from 48 to 50 goes upward, so no new dialog opens and the latest dialog
        // stays the one from before.
        crash("java.lang.IllegalStateException: A migration from 48 to 50 was required but not found.")
        assertTrue(ShadowDialog.getLatestDialog() === dialog)           // a missing upgrade step is no downgrade

        // A missing table gets its own title on the crash screen.
        val oldDb = crash("android.database.sqlite.SQLiteException: no such table: tb_revice (code 1 SQLITE_ERROR)")
        assertEquals("ارتقای دیتابیس ۴۱", oldDb.findViewById<TextView>(R.id.title)!!.text.toString())
    }

    /** The invoice settings preview (opened by InvoiceSettingPreviewClick) shows the shop as the settings hold it. */
    @Test fun invoicePreviewShowsTheShopSettings() {
        Host.start()
        // Nothing has been set in Setting yet, so the seller fields show their placeholder texts.
        val empty = Robolectric.buildActivity(PreviewInvoiceSettingsActivity::class.java,
            Intent(ctx, PreviewInvoiceSettingsActivity::class.java)).setup().get()
        assertEquals("اطلاعات فروشگاه را در پنل پایین وارد کنید", empty.findViewById<TextView>(R.id.sellerName)!!.text.toString())
        assertEquals("آدرس فروشگاه را در پنل پایین وارد کنید", empty.findViewById<TextView>(R.id.sellerAdrs)!!.text.toString())

        // The settings are written before a new activity is built, since the test expects the
        // values to be read when the activity starts.
        Setting(ctx).setShopName("فروشگاه نمونه")
        Setting(ctx).setShopAdrs("تهران، خیابان آزادی")
        Setting(ctx).setShopTel("02112345678")
        val shop = Robolectric.buildActivity(PreviewInvoiceSettingsActivity::class.java,
            Intent(ctx, PreviewInvoiceSettingsActivity::class.java)).setup().get()
        assertEquals("فروشگاه نمونه", shop.findViewById<TextView>(R.id.sellerName)!!.text.toString())
        assertEquals("تهران، خیابان آزادی", shop.findViewById<TextView>(R.id.sellerAdrs)!!.text.toString())
        // The phone number is shown after a label rather than on its own.
        assertEquals("تلفن : 02112345678", shop.findViewById<TextView>(R.id.sellerTell)!!.text.toString())
        // The preview's item list holds three rows.
        assertEquals(3, shop.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
    }

    /**
     * The signature pad saves to the path the invoice print reads (Extra.getSignaturStampImgAdrs) only on a plan: on the
     * free plan saving shows the plan banner and writes nothing.
     */
    @Test fun signatureIsSavedOnlyOnAPlan() {
        Host.start()
        // The free plan is a precondition: Extra.isExpire must be true for the banner case to
        // apply.
        assertTrue(Extra.isExpire(ctx))
        // The path is taken before saving, so the check afterwards looks at the exact file the
        // print would read.
        val path = Extra.getSignaturStampImgAdrs(ctx, true)
        val pad = Robolectric.buildActivity(SignaturActivity::class.java, Intent(ctx, SignaturActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, pad.findViewById<View>(R.id.onlyVip)!!.visibility)
        val signature = pad.findViewById<com.github.gcacace.signaturepad.views.SignaturePad>(R.id.signature_pad)!!
        // The pad gets a filled 200 by 100 black bitmap, so it holds a signature to save.
        signature.setSignatureBitmap(android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.BLACK) })
        // SaveChkPrms is called directly with the pad, as the save action does.
        pad.SaveChkPrms(signature)
        idle()
        // No file was written and the pad stayed open, because the free plan stops the save before
        // anything is written.
        assertFalse(File(path).exists())
        assertFalse(pad.isFinishing)
    }

    /** The invoice picture (SharePrintBottomSheet's image export): the page is loaded, then shared as a picture. */
    @Test fun invoicePictureIsSavedAndShared() {
        Host.start()
        val html = "<html><body><h1>فاکتور ۱۲</h1><p>جمع: 150,000</p></body></html>"
        val act = Robolectric.buildActivity(Image4ShareActivity::class.java,
            Intent(ctx, Image4ShareActivity::class.java).putExtra("body", html).putExtra("size", "A5")).setup().get()
        val web = act.findViewById<WebView>(R.id.webView)!!
        // The HTML from the "body" extra is handed to loadDataWithBaseURL unchanged.
        assertEquals(html, shadowOf(web).lastLoadDataWithBaseURL.data)
        val share = act.findViewById<Button>(R.id.btnShare)!!
        assertFalse(share.isEnabled)                                    // not before the page is loaded
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")   // the renderer reports the page loaded
        assertTrue(share.isEnabled)
        // Without laidOut, the host's WebView would report no content height for the export to
        // measure.
        laidOut(web, contentHeight = 900)
        // 100 ms of looper time lets the requested layout pass and any posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue("laid out: ${web.width} x ${web.contentHeight}", web.width > 0 && web.contentHeight == 900)
        share.performClick()
        idle()
        // The picture is written as "pdString.png" in the app's external pictures directory.
        val png = File(act.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "pdString.png")
        assertTrue(png.exists())
        // Sharing goes through a chooser rather than straight to one app.
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share button is enabled again after sharing.
        assertTrue(share.isEnabled)
    }

    /**
     * A push notification's extras, as the splash screen gets them: a page to open in the app, a page for the browser,
     * an activity by class name; with none of them it goes on to the main screen.
     */
    @Test fun splashScreenOpensWhatAPushAsksFor() {
        Host.start()
        // Builds a splash activity with the given extras, waits up to 20 s for it to start
        // something, and returns that intent.
        fun splash(vararg extras: Pair<String, String>): Intent {
            val i = Intent(ctx, SplashScreenActivity::class.java)
            extras.forEach { (k, v) -> i.putExtra(k, v) }
            val s = Robolectric.buildActivity(SplashScreenActivity::class.java, i).setup().get()
            val until = System.currentTimeMillis() + 20_000
            var logoDone = false
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                if (!logoDone) logoDone = Host.endLogoAnimation(s)
                // nextStartedActivity takes the intent off the started-activity queue that peek
                // had only looked at.
                shadowOf(s).peekNextStartedActivity()?.let { return shadowOf(s).nextStartedActivity }
                Thread.sleep(50)
            }
            throw AssertionError("the splash screen started nothing")
        }
        val inApp = splash("openInAppUrl" to "https://example.org/news/12")
        assertEquals(WebViewActivity::class.java.name, inApp.component!!.className)
        assertEquals("https://example.org/news/12", inApp.getStringExtra("webadrs"))

        val browser = splash("openInBrowserUrl" to "https://example.org/offer")
        // A page for the browser is opened with ACTION_VIEW and the URL as the intent's data.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/offer", browser.dataString)

        val named = splash("openActivity" to UpgradeActivity::class.java.name)
        assertEquals(UpgradeActivity::class.java.name, named.component!!.className)

        // An unknown class name falls back to the main screen, and the toast read below reports
        // the lookup failure.
        val unknown = splash("openActivity" to "ir.pelrotro.wave.NoSuchActivity")
        assertEquals(MainComposeActivity::class.java.name, unknown.component!!.className)
        // Idling lets the posted toast appear before its text is read.
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("ClassNotFoundException"))
    }

    /**
     * The page as the device's WebView renderer (Chromium, absent here) lays it out: the view takes the space its
     * parent gives it, and the page's content height is reported at scale 1; everything else is left to the host's
     * WebView.
     */
    private fun laidOut(web: WebView, contentHeight: Int) {
        // forward builds a dynamic proxy for the interface type. own handles a method by name;
        // when own returns null, the call goes to target, or, with no target, gets false, 0, 0f or
        // null by return type. Example: getScale gives 1f from own, and a method own does not name
        // is forwarded.
        fun <T> forward(target: Any?, type: Class<T>, own: (String, Array<Any?>) -> Any?): Any =
            java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
                val a = args ?: arrayOf()
                own(m.name, a) ?: if (target != null) m.invoke(target, *a) else when (m.returnType) {
                    java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Float.TYPE -> 0f; else -> null
                }
            }
        // mProvider holds the host WebView's provider, which receives the WebView's calls.
        val host = ReflectionHelpers.getField<Any?>(web, "mProvider")
        // The view delegate receives the WebView's View callbacks, such as measuring and framing.
        val hostView = host?.javaClass?.getMethod("getViewDelegate")?.invoke(host)
        // what a renderer reaches of its WebView (WebView.PrivateAccess): its own measurement and frame
        val access = ReflectionHelpers.callConstructor(Class.forName("android.webkit.WebView\$PrivateAccess"),
            ReflectionHelpers.ClassParameter.from(WebView::class.java, web))
        // Each argument is wrapped as an int parameter, so the reflective call finds the method
        // that takes primitive ints.
        fun ints(a: Array<Any?>) = a.map { ReflectionHelpers.ClassParameter.from(Int::class.java, it) }.toTypedArray()
        val view = forward(hostView, Class.forName("android.webkit.WebViewProvider\$ViewDelegate")) { name, a ->
            when (name) {
                "onMeasure" -> ReflectionHelpers.callInstanceMethod<Any>(access, "setMeasuredDimension",
                    *ints(arrayOf(View.MeasureSpec.getSize(a[0] as Int), View.MeasureSpec.getSize(a[1] as Int)))).let { Unit }
                "setFrame" -> ReflectionHelpers.callInstanceMethod<Boolean>(access, "super_setFrame", *ints(a))
                else -> null
            }
        }
        // The renderer proxy answers the content height and a scale of 1 itself, hands out the
        // view proxy as its view delegate, and forwards every other call to the host's provider.
        val renderer = forward(host, Class.forName("android.webkit.WebViewProvider")) { name, _ ->
            when (name) { "getContentHeight" -> contentHeight; "getScale" -> 1f; "getViewDelegate" -> view; else -> null }
        }
        // After the swap, every call the WebView makes goes through the proxies.
        ReflectionHelpers.setField(web, "mProvider", renderer)
        // requestLayout makes the next layout pass measure through the new delegate; the test
        // idles afterwards to run it.
        web.requestLayout()
    }

    /**
     * Returns the number pickers under v depth-first, in child order.
     */
    private fun pickers(v: View): List<NumberPicker> = when (v) {
        is NumberPicker -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { pickers(v.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Runs every main-looper task that is due now, without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}
