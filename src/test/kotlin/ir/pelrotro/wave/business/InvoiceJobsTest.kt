package ir.pelrotro.wave.business

import android.content.Context
import android.content.Intent
import android.os.Looper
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
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import org.junit.Assert.assertEquals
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
}
