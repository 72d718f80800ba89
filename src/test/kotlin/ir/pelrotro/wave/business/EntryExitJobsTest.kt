/*
 * Drives the goods entry/exit screen end to end under Robolectric. A product is inserted straight
 * into the database, and the activity is opened on the input_output_goods route. The Compose rule
 * then clicks through picking that product, entering an amount and saving. Each step waits on
 * screen text or on rows read back through Host, so the stored entry and the edited amount are
 * checked in the order the screen produces them. The test calls Host.start before touching the
 * database or launching the activity.
 */
package ir.pelrotro.wave.business

import android.content.Context
import android.content.Intent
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Entry and exit of goods: an entry is added for a picked product, stored, listed, then edited. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class EntryExitJobsTest {
    /**
     * An empty compose rule launches nothing itself, so the test builds the activity with
     * Robolectric and the rule then finds its Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    private fun <T> db(block: (androidx.sqlite.db.SupportSQLiteDatabase) -> T): T = Host.db(block)

    private fun rows(sql: String) = Host.rows(sql)

    /**
     * Polls the semantics tree for up to 10 s for a node whose text contains the string, so longer
     * labels such as "7+" match too; waitUntil throws if none appears in time.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test fun entryOfAPickedProductIsStoredListedAndEdited() {
        Host.start()
        // As the only product, it makes the product group's count read 1, which the selector wait
        // below depends on.
        db { it.execSQL("insert into tb_product(name, vahed) values (?, ?)", arrayOf("Nail", "Box")) }
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "input_output_goods")).setup()  // Home > Goods in/out
        compose.onNodeWithContentDescription("جدید").performClick()
        compose.onNodeWithText("Select item").performClick()      // the product selector, its group folded
        waitForText("Products and services(1)")
        compose.onNodeWithContentDescription("expand").performClick()
        waitForText("Nail")
        compose.onAllNodesWithText("Nail").onFirst().performClick()
        waitForText("Nail")
        compose.onNode(hasSetTextAction() and hasText("Amount2")).performTextInput("7")
        compose.onNodeWithContentDescription("Product entry exit").performClick()
        // Polls the table rather than the screen, because the assertion below needs the saved row
        // and not just a closed form.
        compose.waitUntil(10_000) { rows("select inout_id from tb_inout_prd").isNotEmpty() }
        // The join matches the product's id to inout_prd_id, so the stored entry carries the
        // picked name, amount 7 and inout_is_input 1.
        assertEquals(listOf(listOf("Nail", "7", "1")), rows(
            "select name, inout_amount, inout_is_input from tb_inout_prd join tb_product on id = inout_prd_id"))

        compose.waitUntil(10_000) {                               // back in the list
            compose.onAllNodesWithText("Amount2").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithContentDescription("expand").fetchSemanticsNodes().isNotEmpty()
        }
        waitForText("7+")                                         // the latest day's entries are unfolded
        compose.onAllNodesWithText("7+").onFirst().performClick()
        // The edit form opens with the stored amount 7 in a text field; waiting for it keeps the
        // clearance below from running before the form is filled.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("7")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("Amount2")).run { performTextClearance(); performTextInput("2.05") }
        compose.onNodeWithContentDescription("Product entry exit").performClick()
        // The amount comes back as text, so the edit must store exactly 2.05.
        compose.waitUntil(10_000) { rows("select inout_amount from tb_inout_prd") == listOf(listOf("2.05")) }
        waitForText("2.05+")                                      // back in the list: the day's total is the amount
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2.05").fetchSemanticsNodes().isNotEmpty() }
    }
}
