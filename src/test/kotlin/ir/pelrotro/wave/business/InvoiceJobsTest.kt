/*
 * Exercises the invoice screens under Robolectric. Invoices are made through the form or inserted
 * directly by storeInvoice, then viewed, edited, listed, shared and printed. Android printing is
 * replaced by two shadows declared here, PrintableWebView and PrintJobs. Their companion lists
 * collect the WebViews made, the print document names and the print jobs, and they persist across
 * tests, so the tests using them clear them first. Waits poll the semantics tree or rows read
 * through Host, and many idle the paused main looper on every poll so work posted to it can run.
 */
package ir.pelrotro.wave.business

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.Image4ShareActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/** Invoices: a sell invoice with one row is added for a person (free mode: no plan stored), stored and listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class InvoiceJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    private fun <T> db(block: (androidx.sqlite.db.SupportSQLiteDatabase) -> T): T = Host.db(block)

    private fun rows(sql: String) = Host.rows(sql)

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test fun sellInvoiceWithARowIsStoredAndListed() {
        Host.start()
        db { it.execSQL("insert into tb_customer(name, showName) values (?, ?)", arrayOf("Sara", "Sara")) }
        // customerId=1 is expected to be the id of the customer just inserted, so the form opens
        // as a sell invoice for Sara.
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "addInvoice?sell=1&customerId=1")).setup()
        compose.waitForIdle()
        compose.onAllNodesWithText("Close").onFirst().performClick()            // the first-visit help
        compose.onNodeWithContentDescription("Buyer stamp signature").assertExists()  // the other party's signature button
        compose.onNodeWithText("Add invoice item", useUnmergedTree = true).performClick()
        waitForText("Defined products")
        compose.onAllNodes(androidx.compose.ui.test.isToggleable()).onFirst().performClick()   // a free-text row
        compose.onNode(hasSetTextAction() and hasText("Product name")).performTextInput("Bolt")
        // Count is cleared before typing because the field starts filled; 2 at unit price 50 makes
        // this row's price_sum 100.
        compose.onNode(hasSetTextAction() and hasText("Count")).run { performTextClearance(); performTextInput("2") }
        compose.onNode(hasSetTextAction() and hasText("Unit price")).performTextInput("50")
        compose.onNodeWithText("Save and close").performClick()
        waitForText("Bolt")
        // a returned row discounted by its whole unit price adds nothing to the sum
        compose.onNodeWithText("Add invoice item", useUnmergedTree = true).performClick()
        waitForText("Defined products")
        compose.onAllNodes(androidx.compose.ui.test.isToggleable()).onFirst().performClick()
        compose.onNode(hasSetTextAction() and hasText("Product name")).performTextInput("Nut")
        compose.onNode(hasSetTextAction() and hasText("Unit price")).performTextInput("50")
        // The discount per unit equals the unit price, so this row is worth 1 × (50 − 50) = 0.
        compose.onNode(hasSetTextAction() and hasText("Discount per unit")).performTextInput("50")
        compose.onAllNodes(androidx.compose.ui.test.isToggleable())[1].performClick()   // the sheet's checks: defined products, return, stock
        compose.onNodeWithText("Save and close").performClick()
        waitForText("Nut")
        compose.onAllNodesWithText("Submit and close invoice").onFirst().performClick()
        compose.waitUntil(10_000) { rows("select id from invoices").isNotEmpty() }
        // invoice_type 1, person_id 1 and total_price 100, where 100 is Bolt's 2 × 50 plus Nut's
        // 0.
        assertEquals(listOf(listOf("1", "1", "100")), rows("select invoice_type, person_id, total_price from invoices"))
        // the rows are written after the invoice, once saveInvoice's coroutine resumes on the (paused) main looper
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); rows("select id from invoice_items").size == 2 }
        // In id order: Bolt with count 2, price_sum 100 and is_trash 0; Nut with count 1,
        // price_sum 0 and is_trash 1, which comes from the return check ticked on its sheet.
        assertEquals(listOf(listOf("1", "Bolt", "2", "100", "0"), listOf("1", "Nut", "1", "0", "1")),
            rows("select invoice_id, product_name, count, price_sum, is_trash from invoice_items order by id"))
        // A second activity on the sales list route, where the stored invoice is found by its
        // customer's name.
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "invoiceList?sell=1")).setup()
        waitForText("Sara")                                       // Home > Business > Sales invoices
    }

    /** A stored sell invoice (no. 7 for Sara, the first one stored) with one row: 2 Bolt at 50. */
    private fun storeInvoice(id: Int = 1, name: String = "Sara", code: String = "7", product: String = "Bolt") = db {
        it.execSQL("insert into tb_customer(name, showName) values (?, ?)", arrayOf(name, name))
        // id serves as person_id here and as invoice_id below. Callers must therefore store
        // invoices in order, each with its own new customer: the second call needs both its
        // customer and its invoice to get id 2. The totals match the single row: 2 × 50 = 100 for
        // total_price, payable and payable_remaining.
        it.execSQL("insert into invoices(invoice_type, person_id, category_id, code, total_price, discount, discount_unit_total, " +
            "transport, tax, total_count, payable, payable_remaining, record_at, created_at, updated_at) " +
            "values (1, ?, 3, ?, '100', '0', '0', '0', '0', '2', '100', '100', '2024-05-01 10:30', '2024-05-01', '2024-05-01')", arrayOf<Any>(id, code))
        // Price 50 × count 2 matches price_sum 100 and the invoice's total_price.
        it.execSQL("insert into invoice_items(invoice_id, product_id, product_name, price, price_sum, coefficient, count, discount, " +
            "discount_sum, unit_name, unit_price_w_discount, sort) values (?, -1, ?, '50', '100', 1.0, '2', '0', '0', '', '50', 0)", arrayOf<Any>(id, product))
    }

    /** The page the print code loaded into its WebView, once the renderer reports it loaded (as the device's would). */
    private fun printedPage(): String {
        // The looper is idled on every poll so the print code can run and make its WebView; the
        // newest one made is the page printed.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); PrintableWebView.made.isNotEmpty() }
        val web = PrintableWebView.made.last()
        // The shadowed WebView never reports a load by itself, so its client's onPageFinished is
        // called here. Only after this does the print code hand the page to PrintManager.
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")
        // The HTML last given to loadDataWithBaseURL, as the shadow recorded it.
        return shadowOf(web).lastLoadDataWithBaseURL.data
    }

    /**
     * Prints every text and every bracketed content description in the unmerged semantics tree,
     * walking each root depth first, so a failed wait shows what the screen held.
     */
    private fun dump() {
        val texts = mutableListOf<String>()
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
            // getOrElseNullable with a null default skips nodes that lack the property instead of
            // throwing.
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            n.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.forEach { texts += "[$it]" }
            n.children.forEach(::walk)
        }
        compose.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("SCREEN: " + texts.joinToString(" | "))
    }

    /**
     * Idles the main looper on each poll; on timeout it dumps the screen and rethrows the original
     * exception.
     */
    private fun waitShown(text: String) = try { compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    } } catch (e: Throwable) { dump(); throw e }

    /** Opened to view (as the reports open it), the invoice stays, shows its row, and its print/share sheet
     *  shares the text, hands the filled print template (assets/print_invoice_temp.html) to the image page
     *  and, once the page is loaded, to Android's print service as an A5 job. */
    @Test @Config(shadows = [PrintableWebView::class, PrintJobs::class])
    fun viewedInvoiceIsSharedAsTextAndAsThePrintPage() {
        Host.start()
        // The shadows' lists are static and outlive a test, so they are emptied before this test
        // fills them.
        PrintableWebView.made.clear(); PrintableWebView.documents.clear(); PrintJobs.jobs.clear()
        storeInvoice()
        // viewMode=true opens the stored invoice for viewing. The controller is kept so the
        // activity can be paused, stopped and destroyed at the end.
        val screen = Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)
            .putExtra("Route", "editInvoice?invoiceId=1&viewMode=true")).setup()
        val activity = screen.get()
        waitShown("Bolt")
        // Opening in view mode must not finish the activity.
        assertFalse(activity.isFinishing)
        compose.onNodeWithContentDescription("چاپ و اشتراک").performClick()     // the bottom bar's print/share button
        waitShown("Full text")
        compose.onNodeWithText("Full text").performClick()
        // nextStartedActivity pops the next intent the activity started. The text share is wrapped
        // in a chooser, whose EXTRA_INTENT holds the text.
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Sara") && text.contains("Bolt"))
        // output type: image (the sheet merges into one clickable node: the button is found unmerged)
        compose.onNode(hasContentDescription("Image"), useUnmergedTree = true).performClick()
        waitShown("Image format1 a5")
        compose.onNodeWithText("Image format1 a5").performClick()
        val page = shadowOf(activity).nextStartedActivity
        // The image option starts Image4ShareActivity with the filled template as body and A5 as
        // size. The placeholder must be gone, which shows the rows were put into the template.
        assertEquals(Image4ShareActivity::class.java.name, page.component?.className)
        assertEquals("A5", page.getStringExtra("size"))
        val html = page.getStringExtra("body")!!
        assertTrue(html.contains("Bolt") && html.contains("Sara") && !html.contains("**factorRows**"))
        // output type: print/pdf: the page goes to the print service only once the WebView has loaded it
        compose.onNode(hasContentDescription("Print pdf"), useUnmergedTree = true).performClick()
        waitShown("Print format1")
        compose.onNodeWithText("Print format1").performClick()
        val printed = printedPage()
        assertTrue(printed.contains("Bolt") && printed.contains("Sara") && !printed.contains("**factorRows**"))
        // Exactly one job reached PrintManager.print, on A5 paper.
        assertEquals(listOf("Wave Print Wave" to PrintAttributes.MediaSize.ISO_A5), PrintJobs.jobs)
        // Exactly one print document was created, and its name starts with the customer's name.
        assertTrue(PrintableWebView.documents.toString(), PrintableWebView.documents.single().startsWith("Sara _ "))
        // back closes the sheet, then leaves a viewed invoice (nothing to save): the deep-linked activity ends
        activity.onBackPressedDispatcher.onBackPressed()
        waitShown("Bolt")
        activity.onBackPressedDispatcher.onBackPressed()
        // Polls until the second back finishes the activity, dumping the screen if it never does.
        try { compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); activity.isFinishing } }
        catch (e: Throwable) { dump(); throw e }
        // Runs the rest of the lifecycle so this activity is torn down before the test ends.
        screen.pause().stop().destroy()
    }

    /** Sales invoices: two invoices are selected and shared as a group, first to the normal (PDF) printer as one
     *  print job, then to the mobile printers' page (ShareReportActivity) with both invoices in its HTML. */
    @Test @Config(shadows = [PrintableWebView::class, PrintJobs::class])
    fun selectedInvoicesArePrintedAndSentToTheMobilePrinter() {
        Host.start()
        PrintableWebView.made.clear(); PrintableWebView.documents.clear(); PrintJobs.jobs.clear()
        storeInvoice()
        storeInvoice(2, "Reza", "8", "Nut")
        val activity = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "invoiceList?sell=1")).setup().get()
        waitShown("Reza")
        // The first two toggleable nodes select the two stored invoices.
        compose.onAllNodes(androidx.compose.ui.test.isToggleable()).run { this[0].performClick(); this[1].performClick() }
        // the dialog builds each invoice's page in the background and its print button sends what is built by then;
        // printing closes the dialog: until both invoices are in, it is opened again and printed again
        var opened = 0L
        // Each poll first idles the looper. With no dialog shown, it opens one through Share
        // status and returns false; within 500 ms of opening, it only waits. Otherwise it clicks
        // the dialog's last clickable node, idles again and returns done(). For example, a dialog
        // opened at t is left alone at t+300 ms and printed at t+600 ms.
        fun printUntil(done: () -> Boolean) = compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))
            when {
                dialog.fetchSemanticsNodes().isEmpty() -> { compose.onNodeWithText("Share status").performClick(); opened = System.currentTimeMillis(); false }
                System.currentTimeMillis() - opened < 500 -> false
                else -> { dialog.onLast().performClick(); shadowOf(Looper.getMainLooper()).idle(); done() }
            }
        }
        // True only for non-null text holding both products, so a page built from a single invoice
        // keeps the loop going.
        fun String?.holdsBoth() = this != null && contains("Bolt") && contains("Nut")
        // Reads the page the newest WebView loaded, or null while none has been made.
        printUntil { PrintableWebView.made.lastOrNull()?.let { shadowOf(it).lastLoadDataWithBaseURL.data }.holdsBoth() }
        val page = printedPage()
        assertTrue(page.contains("Sara") && page.contains("Reza"))
        // The group goes out as a single job on A4, unlike the single invoice's A5.
        assertEquals(PrintAttributes.MediaSize.ISO_A4, PrintJobs.jobs.single().second)
        assertTrue(PrintJobs.jobs.toString(), PrintJobs.jobs.single().first.startsWith("Invoice list_"))

        compose.onNodeWithText("Share status").performClick()
        waitShown("All bluetooth printers")
        compose.onNodeWithText("All bluetooth printers").performClick()
        // Restarts the 500 ms wait, so printUntil does not click the dialog too early.
        opened = System.currentTimeMillis()
        var sent: Intent? = null
        // Each click's started intent is popped and kept; the loop ends once its factorHtml holds
        // both invoices' rows.
        printUntil { sent = shadowOf(activity).nextStartedActivity; sent?.getStringExtra("factorHtml").holdsBoth() }
        assertEquals(ShareReportActivity::class.java.name, sent!!.component?.className)
        // The intent must name the fixed mobile printer id in prntName.
        assertEquals("ir.pelrotro.rongtaprinterwave", sent!!.getStringExtra("prntName"))
        assertTrue(sent!!.getStringExtra("factorHtml")!!.let { it.contains("Sara") && it.contains("Reza") })
    }

    /** Home > Business > Sales invoices > an invoice: its row is edited and the invoice saved again. */
    @Test fun invoiceIsEditedFromTheList() {
        Host.start()
        storeInvoice()
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "invoiceList?sell=1")).setup()
        waitShown("Sara")
        compose.onNodeWithText("Sara").performClick()
        waitShown("Bolt")
        compose.onNodeWithText("Bolt").performClick()                  // the row: edit or remove
        compose.onNodeWithText("Edit").performClick()
        waitShown("Save and close")
        // Count goes from 2 to 3 at unit price 50, so price_sum and the invoice total become 150.
        compose.onNode(hasSetTextAction() and hasText("Count")).run { performTextClearance(); performTextInput("3") }
        compose.onNodeWithText("Save and close").performClick()
        compose.onAllNodesWithText("Submit and close invoice").onFirst().performClick()
        // Polls the stored total and idles the looper, since the save completes through work on
        // the main looper.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); rows("select total_price from invoices") == listOf(listOf("150")) }
        // the rows are written after the invoice, once saveInvoice's coroutine resumes on the main looper
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle()
            // deleted_at is null leaves out rows marked deleted, so the check holds whether the
            // edit updates the row in place or replaces it.
            rows("select product_name, count, price_sum from invoice_items where deleted_at is null") == listOf(listOf("Bolt", "3", "150")) }
        waitShown("Sara")                                          // back on the list
    }
}

/** Android's WebView as far as printing needs the device's renderer: each one made with a client is kept (the test
 *  reports its page loaded), and its print adapter only records the document's name. */
@Implements(WebView::class)
class PrintableWebView : ShadowWebView() {
    /**
     * The WebView this shadow belongs to, set by Robolectric.
     */
    @RealObject lateinit var view: WebView
    /**
     * Keeps the normal behavior, then records the view, so only WebViews given a client land in
     * made.
     */
    @Implementation override fun setWebViewClient(client: WebViewClient) { super.setWebViewClient(client); made += view }
    /**
     * Records the document name and returns an adapter whose layout and write callbacks do
     * nothing, so no page is laid out or written.
     */
    @Implementation fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter {
        documents += name
        return object : PrintDocumentAdapter() {
            override fun onLayout(o: PrintAttributes?, n: PrintAttributes?, c: android.os.CancellationSignal?,
                cb: LayoutResultCallback?, e: android.os.Bundle?) {}
            override fun onWrite(p: Array<out android.print.PageRange>?, d: android.os.ParcelFileDescriptor?,
                c: android.os.CancellationSignal?, cb: WriteResultCallback?) {}
        }
    }
    /**
     * Static, so shared by every test in the run until cleared.
     */
    companion object { val made = mutableListOf<WebView>(); val documents = mutableListOf<String>() }
}

/** Android's print service (Robolectric has none): the jobs handed to PrintManager, by name and paper size. */
@Implements(PrintManager::class)
class PrintJobs {
    /**
     * Records the job's name and paper size (null when attributes is null) and returns null
     * instead of a PrintJob.
     */
    @Implementation fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs += name to attributes?.mediaSize; return null
    }
    companion object { val jobs = mutableListOf<Pair<String, PrintAttributes.MediaSize?>>() }
}
