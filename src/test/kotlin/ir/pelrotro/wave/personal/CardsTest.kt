package ir.pelrotro.wave.personal

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onFirst
import ir.pelrotro.wave.personal.PersonalKit.click
import ir.pelrotro.wave.personal.PersonalKit.type
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Cards and wallets: the account list, adding an account and editing it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class CardsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun addedAndEditedAccountIsStoredAndListed() {
        PersonalKit.open(compose, "AllCard")
        // The text sits inside a merged button node, so only the unmerged tree has it as its own
        // node.
        click(compose.onNodeWithText("Add account", useUnmergedTree = true), compose)
        type(compose, "Card name", "Salary account")
        type(compose, "Initial balance", "250000")
        click(compose.onNodeWithContentDescription("ذخیره"), compose)
        val db = PersonalKit.db()
        // getCards() is a Flow: first() takes the list as it is now, and runBlocking is used
        // because the wait condition is synchronous.
        PersonalKit.waitFor(compose, "card not stored") { runBlocking { db.cardDao().getCards().first() }.any { it.name == "Salary account" } }
        val card = runBlocking { db.cardDao().getCards().first() }.first { it.name == "Salary account" }
        // The initial balance is stored as text.
        assertEquals("250000", card.firstCharge)
        PersonalKit.waitForText(compose, "Salary account")

        // edit it: the pager's second page is the new account, its edit button opens the editor
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasContentDescription("تراکنش ها")), useUnmergedTree = true)
            .performScrollToIndex(1)
        // The page scrolled to must be composed before its edit button can be found.
        PersonalKit.settle(compose)
        click(compose.onNodeWithContentDescription("ویرایش"), compose)
        PersonalKit.waitForText(compose, "Edit account")
        type(compose, "Card name", "Salary main")
        click(compose.onNodeWithContentDescription("ذخیره"), compose)
        // The same id is read after the edit, so a rename that added a new row would not pass.
        PersonalKit.waitFor(compose, "edit not stored") { db.cardDao().getCardById(card.id).name == "Salary main" }
        PersonalKit.waitForText(compose, "Salary main")
        // The rename leaves the initial balance as it was, so the accounts' first charges still
        // sum to 250000.
        assertEquals(250000L, db.cardDao().getAllTotalFirstSharje())
        // Each db() call builds its own instance, so the test closes the one it opened.
        db.close()
    }
}
