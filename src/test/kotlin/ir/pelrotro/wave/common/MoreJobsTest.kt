package ir.pelrotro.wave.common

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.getSQLiteNowFormatted
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.util.calendarToString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The receipts of an invoice and the receipts search, opened from their routes as the program opens them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class MoreJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()
    private var screen: ActivityController<MainComposeActivity>? = null

    /**
     * Each call builds a fresh Room instance on the "tb_app" file and closes it even when the
     * block throws. Main-thread queries are allowed because runBlocking runs on the test thread.
     */
    private fun <T> store(block: suspend (RoomDatabase) -> T): T {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()
        try { return runBlocking { block(db) } } finally { db.close() }
    }

    private fun query(sql: String, vararg args: Any?) = Host.rows(sql, *args)

    /**
     * Host.start() runs before every opening. The previous activity is destroyed first, so only
     * one MainComposeActivity is live.
     */
    private fun open(route: String) {
        Host.start()
        screen?.pause()?.stop()?.destroy()
        screen = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)).setup()
        compose.waitForIdle()
    }

    /**
     * Reads the unmerged tree, so both texts inside merged buttons and the contents of text fields
     * are collected.
     */
    private fun texts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            n.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.let { texts += it.text }
            n.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return texts
    }

    /**
     * Every given string must be a substring of some text on screen. On timeout the screen's texts
     * are printed before the failure is rethrown.
     */
    private fun waitFor(vararg shown: String) = try {
        compose.waitUntil(10_000) { texts().let { t -> shown.all { s -> t.any { it.contains(s) } } } }
    } catch (e: Throwable) { println("SCREEN: " + texts().joinToString(" | ")); throw e }

    /** The page's save button: the largest clickable node in the bottom bar (a FAB without a label). */
    private fun clickSave() {
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // The lowest clickable bottom edge on the page, in pixels. maxOf throws if no clickable
        // node exists.
        val bottom = nodes.maxOf { it.boundsInRoot.bottom }
        // Among the nodes whose bottom lies within 40 px of that edge, the one with the largest
        // area is taken.
        val fab = nodes.filter { it.boundsInRoot.bottom > bottom - 40 }.maxBy { it.size.width * it.size.height }
        // The button has no label, so it is matched by its semantics id.
        compose.onAllNodes(SemanticsMatcher("node ${fab.id}") { it.id == fab.id }).onFirst().performClick()
        compose.waitForIdle()
    }

    /** A sale invoice of 3,000 to Ali, nothing paid yet, stored through the invoice DAO (explicit id, see ReportScreensTest). */
    private fun saleInvoice(): Long = store { db ->
        val person = db.customerDao().insertCustomer(Customer(name = "Ali", showName = "Ali"))
        // payableRemaining equals payable, so nothing is paid yet.
        db.invoiceV2DbDAO().insertInvoice(InvoiceV2(id = 31, isDraft = 0, invoiceType = 1, personId = person,
            categoryId = InvoiceV2.CategoryId.Bedehkar.id, code = "31", totalPrice = "3000", discount = "0",
            discountUnitTotal = "0", transport = "0", tax = "0", totalCount = "1.0", payable = "3000",
            payableRemaining = "3000", recordAt = getSQLiteNowFormatted(), personName = "Ali"))
    }

    /** The receipts of an invoice: the add form opens by itself with the remaining amount; the receipt saved is the invoice's. */
    @Test fun aReceiptAddedFromTheInvoiceReceiptsBelongsToTheInvoice() {
        val invoice = saleInvoice()
        open("SearchReceives/$invoice")
        waitFor("Receive money")
        clickSave()
        // Waits until a receipt row exists. single() below then fails if more than one was saved.
        compose.waitUntil(10_000) { query("SELECT rcv_id FROM tb_revice").isNotEmpty() }
        val (invoiceOf, isReceive, price) = query("SELECT rcv_invoice_id, rcv_is_recive, rcv_price FROM tb_revice").single()
        // Only the price's digits are compared, so grouping separators in the stored value don't
        // matter.
        assertEquals(listOf("$invoice", "1", "3000"), listOf(invoiceOf, isReceive, price!!.filter(Char::isDigit)))

        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            query("SELECT payable_remaining FROM invoices WHERE id = ?", invoice).single()[0]?.toDoubleOrNull() == 0.0 }

        open("SearchReceives/$invoice")                    // paid: no form this time, the receipt is listed
        waitFor("Invoice cheques and cash", "Ali", "3,000")
        // The form's heading is absent, so the add form did not open.
        assertFalse(texts().contains("Receive money"))
    }

    /** The receipts search: with a cash and a cheque receipt, the cheque filter leaves the cash one out. */
    @Test fun theReceiptsSearchNarrowsByType() {
        // Both receipts get today's date as their added date and their cheque date.
        val today = calendarToString()
        for ((type, price) in listOf(1 to "150000", 2 to "500000"))
            query("INSERT INTO tb_revice (rcv_type, rcv_status, rcv_is_recive, rcv_added_date, rcv_rec_check_date, rcv_price) " +
                "VALUES (?, 0, 1, ?, ?, ?)", type, today, today, price)
        open("SearchReceive")
        waitFor("150,000", "500,000")
        open("SearchReceive?receiveType=2")                // the route's receiveType filter (2 = cheque)
        waitFor("500,000")
        // No text on screen may contain the cash amount, not merely the first match.
        assertFalse(texts().any { it.contains("150,000") })
    }
}
