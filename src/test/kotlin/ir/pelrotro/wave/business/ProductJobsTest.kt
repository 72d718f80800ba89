package ir.pelrotro.wave.business

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductPrice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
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

    private fun rows(sql: String) = Host.rows(sql)

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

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

        Host.db { it.execSQL("update tb_product set lessInventory = 5") }   // 4 in stock: below its minimum, kept by the edit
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

        compose.onNodeWithText("Low stock items").performSemanticsAction(SemanticsActions.OnClick)   // drawer item
        waitForText("Inventory below minimum:")
        compose.onNodeWithContentDescription("done").performClick()

        compose.onNodeWithText("Inventory analysis").performSemanticsAction(SemanticsActions.OnClick)   // drawer item
        compose.waitForIdle()
        val unlabelledButton = SemanticsMatcher("a button without text") {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }
        compose.onAllNodes(unlabelledButton).onLast().performClick()   // the sheet's Done (its close button says بستن)
        waitForText("400")                                       // 4 in stock x buy price 100
        waitForText("600")                                       // 4 x sell price 150
    }

    private val unlabelled = SemanticsMatcher("no text, no description") {
        it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
    }

    private fun until(what: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); what() }

    private fun dialogField() = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
    private fun dialogConfirm() = compose.onNode(hasClickAction() and !hasSetTextAction() and hasAnyAncestor(isDialog()))

    /**
     * Product units (settings page ProductUnitsSettings), reached from the product form's unit "+": a unit is added,
     * renamed, then chosen by the form and stored with the product; a unit some product uses is not offered for editing.
     */
    // A text field in a Compose dialog: on a screen narrower than 600dp, Robolectric's window layout measures the
    // dialog at two widths on every traversal and Compose never gets idle; a tablet-wide screen measures it once.
    @Config(qualifiers = "w600dp-h1000dp")
    @Test fun unitIsAddedEditedAndUsedByTheProductForm() {
        Host.start()
        open("all_products")
        compose.onNodeWithContentDescription("add").performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("add Unit").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("New unit")                                  // the units page's button
        compose.onNodeWithText("New unit", useUnmergedTree = true).performClick()
        until { compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        dialogField().performTextInput("Crate")
        dialogConfirm().performClick()
        until { rows("select name from tb_units where sort = 0") == listOf(listOf("Crate")) }
        waitForText("1 _ Crate")

        compose.onAllNodes(hasClickAction() and isEnabled() and unlabelled)[1].performClick()   // the first row's edit (after its move-down)
        until { compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        dialogField().run { performTextClearance(); performTextInput("Tray") }
        dialogConfirm().performClick()
        until { rows("select name from tb_units where sort = 0") == listOf(listOf("Tray")) }
        waitForText("1 _ Tray")

        compose.onNodeWithContentDescription("بازگشت").performClick()   // back to the product form: its unit list has the new unit
        until { compose.onAllNodesWithText("Piece").fetchSemanticsNodes().isNotEmpty() }   // the form's unit (the first of the list)
        compose.onNodeWithText("Piece", useUnmergedTree = true).performClick()   // its text: the button's centre is its "+"
        until { compose.onAllNodesWithText("Tray").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Tray").performClick()
        compose.onNode(hasSetTextAction() and hasText("نام کالا")).performTextInput("Tape")
        compose.onAllNodes(hasSetTextAction() and hasText("Unit price2 1"))[1].performTextInput("150")   // sell price: required
        compose.onNodeWithText("Save product").performClick()
        until { rows("select name, vahed from tb_product") == listOf(listOf("Tape", "Tray")) }

        waitForText("Products and services(1)")                  // back in the list; the form's "+" again
        compose.onNodeWithContentDescription("add").performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("add Unit").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("1 _ Tray")
        compose.onAllNodes(hasClickAction() and isEnabled() and unlabelled)[1].performClick()
        waitForText("این واحد در 1 کالا")                        // in use: a notice, no edit dialog
        assertTrue(compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("New unit", useUnmergedTree = true).performClick()   // a second unit goes first, the first one moves down
        until { compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        dialogField().performTextInput("Crate")
        dialogConfirm().performClick()
        until { rows("select name from tb_units where sort in (0, 1) order by sort") == listOf(listOf("Crate"), listOf("Tray")) }
    }

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * Print barcode, from the product's dialog: a product without a barcode is refused; for one with a barcode the preview
     * page holds the product's name, its barcode and its price less the discount, and print sends the label to the
     * print screen and keeps the label settings.
     */
    @Test fun barcodeLabelIsPreviewedAndPrinted() {
        Host.start()
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        runBlocking {
            db.productDBDAO().addNewProduct(Product(id = 7, name = "Rice", imgAddress = null, desc = null, unit = "kg",
                barcode = "6260001112223", shortcode = null, secondaryUnit = null, secUnitEquivalentOrgUnit = null))
            db.productDBDAO().addNewProductPrice(ProductPrice(productId = 7, price_price = "1500", price_type = "SELL", price_def_discount = "200"))
            db.productDBDAO().addNewProduct(Product(id = 8, name = "Salt", imgAddress = null, desc = null, unit = "kg",
                barcode = null, shortcode = null, secondaryUnit = null, secUnitEquivalentOrgUnit = null))
        }
        db.close()
        val activity = open("all_products").get()
        waitForText("Products and services(2)")
        compose.onNodeWithContentDescription("expand").performClick()
        waitForText("Rice")
        compose.onAllNodesWithText("Rice").onFirst().performClick()   // the product's dialog > print barcode
        compose.onNodeWithText("چاپ بارکد").performClick()
        waitForText("پیش نمایش")
        compose.onNodeWithText("پیش نمایش").performClick()
        until { views(activity.window.decorView).any { it is WebView } }
        val page = shadowOf(views(activity.window.decorView).filterIsInstance<WebView>().first()).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<p>Rice</p>") && page.contains("\"6260001112223\"") && page.contains(">1300<"))
        compose.onNodeWithText("پرینت").performClick()
        assertEquals(ShareReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(Setting(ctx).settingPrintLabel.contains("countType"))

        compose.onNodeWithContentDescription("بازگشت").performClick()   // back in the list: a product without a barcode
        waitForText("Products and services(2)")
        if (compose.onAllNodesWithText("Salt").fetchSemanticsNodes().isEmpty()) compose.onNodeWithContentDescription("expand").performClick()
        waitForText("Salt")
        compose.onAllNodesWithText("Salt").onFirst().performClick()
        compose.onNodeWithText("چاپ بارکد").performClick()
        until { ShadowToast.getTextOfLatestToast() == "محصول بارکد ندارد" }
        assertTrue(compose.onAllNodesWithText("پیش نمایش").fetchSemanticsNodes().isEmpty())   // no print screen
    }

    /**
     * Share, from the product dialog of a grid card: the card is captured and offered to the share chooser as an
     * image, and its basket counters are back once the image is taken.
     */
    @Test fun gridProductIsSharedAsAnImage() {
        Host.start()
        Setting(ctx).setPrdShowMode(KEYS.SHOW_AS_GRD2_2)
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        runBlocking {
            db.productDBDAO().addNewProduct(Product(id = 7, name = "Rice", imgAddress = null, desc = null, unit = "kg",
                barcode = null, shortcode = null, secondaryUnit = null, secUnitEquivalentOrgUnit = null))
        }
        db.close()
        val activity = open("all_products").get()
        waitForText("Products and services(1)")
        compose.onNodeWithContentDescription("expand").performClick()
        waitForText("Rice")
        val screen = activity.window.decorView   // a device draws the screen every frame; this host only when asked
        fun draw() = screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        compose.onAllNodesWithText("Rice").onFirst().performClick()   // the grid card's dialog > share
        draw()
        compose.onNodeWithText("اشتراک").performClick()
        var started: Intent? = null
        until { draw(); started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        assertEquals("image/*", started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        until { compose.onAllNodesWithContentDescription("min").fetchSemanticsNodes().size == 1 }   // the card's counter again
    }
}
