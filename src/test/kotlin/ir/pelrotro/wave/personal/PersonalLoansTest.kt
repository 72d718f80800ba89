/*
 * Runs the personal-loans route end to end: it opens the loans list with no loan stored, adds a
 * loan of the "Other" kind through the add form, then checks the stored row, the list entry and
 * the statistics total. PersonalKit does the opening, waiting, typing and SQL row reads, and each
 * wait polls until its condition holds.
 */
package ir.pelrotro.wave.personal

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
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

/** Personal loans: the list, adding one and its statistics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class PersonalLoansTest {
    /**
     * An empty rule launches no activity; PersonalKit.open starts the screen, and the rule only
     * gives access to its semantics tree.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun addedPersonalLoanIsStoredListedAndCounted() {
        PersonalKit.open(compose, "AllPLoan/null")
        PersonalKit.waitForText(compose, "Loan not found2")         // no loan yet
        PersonalKit.clickFab(compose)
        PersonalKit.waitForText(compose, "Add personal loan")
        click(compose.onNodeWithText("Other"), compose)
        type(compose, "Other hint", "Ali")
        // 3,000,000,000 is above Int.MAX_VALUE (2,147,483,647). The same digits are expected back
        // in ploan_value and, grouped by thousands, on the list.
        type(compose, "Amount", "3000000000")
        type(compose, "Description", "Ali loan")
        click(compose.onNodeWithContentDescription("Save payment"), compose)
        PersonalKit.waitFor(compose, "loan not stored") { rows("select * from tb_personal_loan").isNotEmpty() }
        val l = rows("select * from tb_personal_loan").single()
        assertEquals(listOf("3000000000", "Ali", "Ali loan"), listOf(l["ploan_value"], l["ploan_from_to"], l["ploan_desc"]))
        PersonalKit.waitForText(compose, "Ali")
        PersonalKit.waitForText(compose, "3,000,000,000")
        // an amount beyond the Int range still counts in the statistics totals
        click(compose.onNodeWithContentDescription("Show statistic"), compose)
        PersonalKit.waitForText(compose, "Total: 3,000,000,000")
    }
}

