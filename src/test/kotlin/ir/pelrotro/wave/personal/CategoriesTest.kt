/*
 * Tests the categories page through Compose under Robolectric: adding and renaming a category,
 * then reordering categories in a dialog. The UI is driven by PersonalKit's open, click, type and
 * wait helpers, while rows are checked straight from tb_cat through PersonalKit.rows. The ordering
 * test seeds two categories, finds the order button by its position, and locates dialog rows by
 * their on-screen bounds. It also steps the test clock by hand while the dialog is in edit mode.
 */
package ir.pelrotro.wave.personal

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelrotro.wave.personal.PersonalKit.click
import ir.pelrotro.wave.personal.PersonalKit.rows
import ir.pelrotro.wave.personal.PersonalKit.type
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Transaction categories: the list, adding and editing one, ordering them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class CategoriesTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun addedAndEditedCategoryIsStoredAndListed() {
        PersonalKit.open(compose, "AllTransactionCategory")
        // The guide is closed only if its Close button is present, so the test runs whether or not
        // the guide appears.
        if (compose.onAllNodes(androidx.compose.ui.test.hasText("Close")).fetchSemanticsNodes().isNotEmpty())
            click(compose.onNodeWithText("Close"), compose)   // the first-visit guide
        PersonalKit.clickFab(compose)
        // The title field is found by its placeholder text.
        type(compose, "Title placeholder", "Groceries")
        // The save action is found by its content description.
        click(compose.onNodeWithContentDescription("ذخیره"), compose)
        // Parameterised query that retries until a row with the typed name exists.
        PersonalKit.waitFor(compose, "category not stored") { rows("select * from tb_cat where category_name = ?", "Groceries").isNotEmpty() }
        PersonalKit.waitForText(compose, "Groceries")

        // Tapping the listed category opens it for editing, and the typed title replaces the old
        // one.
        click(compose.onNodeWithText("Groceries"), compose)
        type(compose, "Title placeholder", "Food")
        click(compose.onNodeWithContentDescription("ذخیره"), compose)
        // Only the new name is checked in the table.
        PersonalKit.waitFor(compose, "edit not stored") { rows("select * from tb_cat where category_name = ?", "Food").isNotEmpty() }
        PersonalKit.waitForText(compose, "Food")
    }

    @Test fun orderMovedThenDismissedIsNotKeptAndSavedIsStored() {
        val db = PersonalKit.db()
        // Seeds two top-level categories with orders 0 and 1, so Food starts above Rent; this
        // connection is closed before the page opens its own.
        try { db.openHelper.writableDatabase.execSQL("insert into tb_cat(category_id, category_name, category_fatherCatID, category_catOrder) values (100, 'Food', 0, 0), (101, 'Rent', 0, 1)") } finally { db.close() }
        PersonalKit.open(compose, "AllTransactionCategory")
        PersonalKit.waitForText(compose, "Rent")
        // the top bar's first action opens the order dialog (of the top bar's buttons only the back arrow has a description)
        val orderButton = hasClickAction() and SemanticsMatcher("top bar action") {
            // In pixels, a button whose bottom edge lies within 60 of the root's top and that has
            // no content description.
            it.boundsInRoot.bottom < 60 && !it.config.contains(SemanticsProperties.ContentDescription) }
        // Returns the bounds of the single node with this text inside a dialog; fetchSemanticsNode
        // fails if none or several match.
        fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNode().boundsInRoot
        // in edit mode the rows' item animation keeps the auto-advancing test clock from idling, so it is stepped by hand there
        fun step() = repeat(3) { compose.mainClock.advanceTimeBy(500); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        fun moveFoodDownThen(leave: () -> Unit) {
            // Auto-advance stays off for the whole edit so that step controls timing, and it is
            // switched back on before settling.
            compose.mainClock.autoAdvance = false
            compose.onNodeWithText("Edit").performClick(); step()
            // Food's bounds are read before the move so the arrow in that row can be chosen by its
            // vertical centre.
            val food = inDialog("Food")
            compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))   // the first row has one arrow: down
                .filter(SemanticsMatcher("in Food's row") { it.boundsInRoot.center.y in food.top..food.bottom }).onFirst().performClick()
            // leave decides how edit mode ends, either by dismissing the dialog or by pressing
            // Cancel.
            step(); leave(); step()
            compose.mainClock.autoAdvance = true; PersonalKit.settle(compose)
        }
        // The first button matching orderButton is the order action.
        click(compose.onAllNodes(orderButton).onFirst(), compose)
        moveFoodDownThen { compose.runOnUiThread { ShadowDialog.getLatestDialog().onBackPressed() } }   // dismissed, not saved
        click(compose.onAllNodes(orderButton).onFirst(), compose)
        // After reopening, Food is still above Rent, which shows the dismissed move was dropped.
        assertTrue("the unsaved move was kept", inDialog("Food").top < inDialog("Rent").top)

        moveFoodDownThen { compose.onNodeWithText("Cancel").performClick() }   // leaving edit mode keeps the move
        // Saving after Cancel stores the moved order.
        click(compose.onNodeWithText("Save"), compose)
        PersonalKit.waitFor(compose, "new order not stored") {
            // Food (100) should now have order 1 and Rent (101) order 0; the values come back from
            // the table as strings.
            rows("select category_catOrder from tb_cat where category_id in (100, 101) order by category_id").map { it["category_catOrder"] } == listOf("1", "0") }
    }
}
