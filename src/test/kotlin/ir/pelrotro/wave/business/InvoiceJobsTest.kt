package ir.pelrotro.wave.business

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasContentDescription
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

/** Invoices: a sell invoice with one row is added for a person (free mode: no plan stored), stored and listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class InvoiceJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    private fun <T> db(block: (androidx.sqlite.db.SupportSQLiteDatabase) -> T): T {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try { return block(db.openHelper.writableDatabase) } finally { db.close() }
    }

    private fun rows(sql: String): List<List<String?>> = db { d ->
        d.query(sql).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).map(c::getString) else null }.toList() }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test fun sellInvoiceWithARowIsStoredAndListed() {
        Host.start()
        db { it.execSQL("insert into tb_customer(name, showName) values (?, ?)", arrayOf("Sara", "Sara")) }
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "addInvoice?sell=1&customerId=1")).setup()
        compose.waitForIdle()
        compose.onAllNodesWithText("Close").onFirst().performClick()            // the first-visit help
        compose.onNodeWithText("Add invoice item", useUnmergedTree = true).performClick()
        waitForText("Defined products")
        compose.onAllNodes(androidx.compose.ui.test.isToggleable()).onFirst().performClick()   // a free-text row
        compose.onNode(hasSetTextAction() and hasText("Product name")).performTextInput("Bolt")
        compose.onNode(hasSetTextAction() and hasText("Count")).run { performTextClearance(); performTextInput("2") }
        compose.onNode(hasSetTextAction() and hasText("Unit price")).performTextInput("50")
        compose.onNodeWithText("Save and close").performClick()
        waitForText("Bolt")
        compose.onAllNodesWithText("Submit and close invoice").onFirst().performClick()
        compose.waitUntil(10_000) { rows("select id from invoices").isNotEmpty() }
        assertEquals(listOf(listOf("1", "1", "100")), rows("select invoice_type, person_id, total_price from invoices"))
        // the rows are written after the invoice, once saveInvoice's coroutine resumes on the (paused) main looper
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); rows("select id from invoice_items").isNotEmpty() }
        assertEquals(listOf(listOf("1", "Bolt", "2", "100")), rows("select invoice_id, product_name, count, price_sum from invoice_items"))
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "invoiceList?sell=1")).setup()
        waitForText("Sara")                                       // Home > Business > Sales invoices
    }

    /** A stored sell invoice no. 7 for Sara with one row: 2 Bolt at 50. */
    private fun storeInvoice() = db {
        it.execSQL("insert into tb_customer(name, showName) values (?, ?)", arrayOf("Sara", "Sara"))
        it.execSQL("insert into invoices(invoice_type, person_id, category_id, code, total_price, discount, discount_unit_total, " +
            "transport, tax, total_count, payable, payable_remaining, record_at, created_at, updated_at) " +
            "values (1, 1, 3, '7', '100', '0', '0', '0', '0', '2', '100', '100', '2024-05-01 10:30', '2024-05-01', '2024-05-01')")
        it.execSQL("insert into invoice_items(invoice_id, product_id, product_name, price, price_sum, coefficient, count, discount, " +
            "discount_sum, unit_name, unit_price_w_discount, sort) values (1, -1, 'Bolt', '50', '100', 1.0, '2', '0', '0', '', '50', 0)")
    }

    private fun dump() {
        val texts = mutableListOf<String>()
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            n.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.forEach { texts += "[$it]" }
            n.children.forEach(::walk)
        }
        compose.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("SCREEN: " + texts.joinToString(" | "))
    }

    private fun waitShown(text: String) = try { compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    } } catch (e: Throwable) { dump(); throw e }

    /** Opened to view (as the reports open it), the invoice stays, shows its row, and its print/share sheet
     *  shares the text and hands the filled print template (assets/print_invoice_temp.html) to the image page. */
    @Test fun viewedInvoiceIsSharedAsTextAndAsThePrintPage() {
        Host.start()
        storeInvoice()
        val screen = Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)
            .putExtra("Route", "editInvoice?invoiceId=1&viewMode=true")).setup()
        val activity = screen.get()
        waitShown("Bolt")
        assertFalse(activity.isFinishing)
        compose.onNodeWithContentDescription("چاپ و اشتراک").performClick()     // the bottom bar's print/share button
        waitShown("Full text")
        compose.onNodeWithText("Full text").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Sara") && text.contains("Bolt"))
        // output type: image (the sheet merges into one clickable node: the button is found unmerged)
        compose.onNode(hasContentDescription("Image"), useUnmergedTree = true).performClick()
        waitShown("Image format1 a5")
        compose.onNodeWithText("Image format1 a5").performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Image4ShareActivity::class.java.name, page.component?.className)
        assertEquals("A5", page.getStringExtra("size"))
        val html = page.getStringExtra("body")!!
        assertTrue(html.contains("Bolt") && html.contains("Sara") && !html.contains("**factorRows**"))
        // back closes the sheet, then leaves a viewed invoice (nothing to save): the deep-linked activity ends
        activity.onBackPressedDispatcher.onBackPressed()
        waitShown("Bolt")
        activity.onBackPressedDispatcher.onBackPressed()
        try { compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); activity.isFinishing } }
        catch (e: Throwable) { dump(); throw e }
        screen.pause().stop().destroy()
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
        compose.onNode(hasSetTextAction() and hasText("Count")).run { performTextClearance(); performTextInput("3") }
        compose.onNodeWithText("Save and close").performClick()
        compose.onAllNodesWithText("Submit and close invoice").onFirst().performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); rows("select total_price from invoices") == listOf(listOf("150")) }
        // the rows are written after the invoice, once saveInvoice's coroutine resumes on the main looper
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle()
            rows("select product_name, count, price_sum from invoice_items where deleted_at is null") == listOf(listOf("Bolt", "3", "150")) }
        waitShown("Sara")                                          // back on the list
    }
}
