package ir.pelrotro.wave.personal

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import ir.pelrotro.wave.personal.PersonalKit.click
import ir.pelrotro.wave.personal.PersonalKit.rows
import ir.pelrotro.wave.personal.PersonalKit.type
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Transaction categories: the list, adding and editing one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class CategoriesTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun addedAndEditedCategoryIsStoredAndListed() {
        PersonalKit.open(compose, "AllTransactionCategory")
        // The guide shows only on a first visit. fetchSemanticsNodes() lets the test go on whether
        // the guide is there or not, where a lookup that asserts would fail.
        if (compose.onAllNodes(androidx.compose.ui.test.hasText("Close")).fetchSemanticsNodes().isNotEmpty())
            click(compose.onNodeWithText("Close"), compose)   // the first-visit guide
        PersonalKit.clickFab(compose)
        type(compose, "Title placeholder", "Groceries")
        click(compose.onNodeWithContentDescription("ذخیره"), compose)
        // The name is passed as a bound argument to the ? in the query.
        PersonalKit.waitFor(compose, "category not stored") { rows("select * from tb_cat where category_name = ?", "Groceries").isNotEmpty() }
        PersonalKit.waitForText(compose, "Groceries")

        // Clicking the listed category opens it for editing.
        click(compose.onNodeWithText("Groceries"), compose)
        type(compose, "Title placeholder", "Food")
        click(compose.onNodeWithContentDescription("ذخیره"), compose)
        PersonalKit.waitFor(compose, "edit not stored") { rows("select * from tb_cat where category_name = ?", "Food").isNotEmpty() }
        PersonalKit.waitForText(compose, "Food")
    }
}
