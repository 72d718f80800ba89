package ir.pelrotro.wave.business

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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

/** Products: added and edited from the product list (free mode: no plan stored), stored, listed and reported. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ProductJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    private fun open(route: String) = Robolectric.buildActivity(
        MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)
    ).setup().also { compose.waitForIdle() }

    private fun rows(sql: String): List<List<String?>> {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try {
            db.openHelper.readableDatabase.query(sql).use { c ->
                return generateSequence { if (c.moveToNext()) (0 until c.columnCount).map(c::getString) else null }.toList()
            }
        } finally { db.close() }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test fun productIsAddedEditedListedAndValuedInTheWarehouseReport() {
        Host.start()
        open("all_products")                                     // Home > Business > Goods/services
        compose.onNodeWithContentDescription("add").performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction() and hasText("نام کالا")).performTextInput("Pencil")
        compose.onAllNodes(hasSetTextAction() and hasText("Unit price2 1"))[0].performTextInput("100")   // buy
        compose.onAllNodes(hasSetTextAction() and hasText("Unit price2 1"))[1].performTextInput("150")   // sell
        compose.onAllNodes(hasSetTextAction())[5].performTextInput("4")                                   // opening stock
        compose.onNodeWithText("Save product").performClick()
        compose.waitUntil(10_000) { rows("select price_id from tb_prd_price").size == 2 }
        assertEquals(listOf(listOf("Pencil", "4")), rows("select name, frst_Inventory from tb_product"))
        assertEquals(listOf(listOf("BUY", "100"), listOf("SELL", "150")),
            rows("select price_type, price_price from tb_prd_price order by price_type"))
        waitForText("Products and services(1)")                  // back in the list, its group folded
        compose.onNodeWithContentDescription("expand").performClick()
        waitForText("Pencil")

        compose.onAllNodesWithText("Pencil").onFirst().performClick()   // the product's dialog > edit
        compose.onNodeWithText("ویرایش").performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasSetTextAction() and hasText("Pencil")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasSetTextAction() and hasText("نام کالا")).run { performTextClearance(); performTextInput("Pen") }
        compose.onNodeWithText("Save product").performClick()
        compose.waitUntil(10_000) { rows("select name from tb_product") == listOf(listOf("Pen")) }
        waitForText("Products and services(1)")                  // back in the list, which shows the new name
        waitForText("Pen")

        compose.onNodeWithText("Inventory analysis").performSemanticsAction(SemanticsActions.OnClick)   // drawer item
        compose.waitForIdle()
        val unlabelledButton = SemanticsMatcher("a button without text") {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }
        compose.onAllNodes(unlabelledButton).run { get(fetchSemanticsNodes().size - 2).performClick() }  // the sheet's Done (then its close)
        waitForText("400")                                       // 4 in stock x buy price 100
        waitForText("600")                                       // 4 x sell price 150
    }
}
