/*
 * Walks the budget screens through PersonalKit. It opens the AllBudget route, adds a budget
 * through the form, and checks the tb_budget row and the listed amount. It then edits the amount
 * and opens the budget's transactions page. Each UI step is followed by a wait on the table or on
 * screen text, because a save shows up only after it reaches the database.
 */
package ir.pelrotro.wave.personal

import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import ir.pelrotro.wave.personal.PersonalKit.click
import ir.pelrotro.wave.personal.PersonalKit.rows
import ir.pelrotro.wave.personal.PersonalKit.type
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Budgets: the list, adding and editing one, and its transactions page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class BudgetsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun addedAndEditedBudgetIsStoredAndListed() {
        PersonalKit.open(compose, "AllBudget")
        PersonalKit.clickFab(compose)
        PersonalKit.waitForText(compose, "Add budgeting")
        type(compose, "Budget amount", "5000000")
        type(compose, "Description", "Food budget")
        // a quick double tap on save stores one budget and pops only the add page
        compose.onNodeWithContentDescription("Save").performTouchInput { click(); click() }
        PersonalKit.settle(compose)
        // Waits until a row exists; single() on the next line then also fails if the double tap
        // stored two.
        PersonalKit.waitFor(compose, "budget not stored") { rows("select * from tb_budget").isNotEmpty() }
        val b = rows("select * from tb_budget").single()
        assertEquals(listOf("5000000", "Food budget"), listOf(b["bdgt_amount"], b["bdgt_desc"]))
        PersonalKit.waitForText(compose, "Budgets")
        // The stored 5000000 is listed with grouping separators.
        PersonalKit.waitForText(compose, "5,000,000")

        click(compose.onNodeWithContentDescription("ویرایش"), compose)
        type(compose, "Budget amount", "6000000")
        click(compose.onNodeWithContentDescription("Save"), compose)
        // single() keeps the check to one row, so the edit must update the existing budget, not
        // add one.
        PersonalKit.waitFor(compose, "edit not stored") { rows("select * from tb_budget").single()["bdgt_amount"] == "6000000" }
        PersonalKit.waitForText(compose, "6,000,000")

        // The listed amount itself is the control that opens the transactions page.
        click(compose.onNodeWithText("6,000,000"), compose)   // the budget's transactions
        PersonalKit.waitForText(compose, "Without category (6,000,000)")
    }
}
