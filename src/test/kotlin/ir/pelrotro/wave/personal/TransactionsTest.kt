package ir.pelrotro.wave.personal

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.personal.PersonalKit.click
import ir.pelrotro.wave.personal.PersonalKit.rows
import ir.pelrotro.wave.personal.PersonalKit.type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Personal transactions: the list, adding one, editing it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class TransactionsTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Inserts a card straight into the app's Room file, so the account menu has a choice besides
     * the wallet. The connection is closed after the insert, and the id the insert returns is
     * passed back.
     */
    private fun addCard(name: String): Long {
        val db = PersonalKit.db()
        // The fixed id 50 keeps the card apart from the wallet row, and the test compares card_id
        // with the returned value.
        return runBlocking { db.cardDao().insertCard(Card(id = 50, name = name, firstCharge = "0")) }.also { db.close() } // id 1 is the wallet the app adds
    }

    @Test fun addedAndEditedTransactionIsStoredAndListed() {
        val bank = addCard("Bank A")
        PersonalKit.open(compose, "AllTransaction")
        // The add button is looked up by its content description only after it exists, so the
        // click below never runs against an empty tree.
        PersonalKit.waitFor(compose, "no add button") { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("تراکنش شخصی")).fetchSemanticsNodes().isNotEmpty() }
        click(compose.onNodeWithContentDescription("تراکنش شخصی"), compose)
        type(compose, "Amount", "120000")
        click(compose.onAllNodes(hasText("Nocard name")).onFirst(), compose)   // the account menu
        click(compose.onAllNodes(hasText("Bank A")).onFirst(), compose)
        type(compose, "Description", "Lunch")
        PersonalKit.clickFab(compose)
        PersonalKit.waitFor(compose, "transaction not stored") { rows("select * from tb_transaction").isNotEmpty() }
        val t = rows("select * from tb_transaction").single()
        // The row must point at the chosen card, not the wallet, and carry the amount, the
        // description and trans_type "-".
        assertEquals(listOf("120000", "Lunch", "$bank", "-"), listOf(t["price"], t["desc"], t["card_id"], t["trans_type"]))
        PersonalKit.waitForText(compose, "Lunch")

        // Tapping the listed row opens the same transaction for editing.
        click(compose.onNodeWithText("Lunch"), compose)
        type(compose, "Description", "Dinner")
        PersonalKit.clickFab(compose)
        // single() also proves that the edit changed the stored row and did not add a second one.
        PersonalKit.waitFor(compose, "edit not stored") { rows("select * from tb_transaction").single()["desc"] == "Dinner" }
        PersonalKit.waitForText(compose, "Dinner")
    }
}
