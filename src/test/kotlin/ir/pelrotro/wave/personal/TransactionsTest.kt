/*
 * Exercises the personal-transactions route: adding and editing a transaction, a price from the
 * calculator that is then typed over, and a category picked on the second of two rows. Each test
 * seeds data straight into the app's Room database and opens the route with PersonalKit. It finds
 * widgets by label, content description or position in the semantics tree, and saves with the
 * floating action button. It then polls tb_transaction until the write lands before asserting
 * columns. newTransactionWithCategoryFood is the shared setup of the last two tests and must run
 * before any step on the add page.
 */
package ir.pelrotro.wave.personal

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
     * Inserts a card with the fixed id 50 through the card DAO and returns the row id the insert
     * reports. The first test expects that id, as text, in the stored transaction's card_id
     * column.
     */
    private fun addCard(name: String): Long {
        val db = PersonalKit.db()
        return runBlocking { db.cardDao().insertCard(Card(id = 50, name = name, firstCharge = "0")) }.also { db.close() } // id 1 is the wallet the app adds
    }

    @Test fun addedAndEditedTransactionIsStoredAndListed() {
        val bank = addCard("Bank A")
        PersonalKit.open(compose, "AllTransaction")
        // The add button exists only once the list has composed, so the tree is polled for its
        // content description before it is clicked.
        PersonalKit.waitFor(compose, "no add button") { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("تراکنش شخصی")).fetchSemanticsNodes().isNotEmpty() }
        click(compose.onNodeWithContentDescription("تراکنش شخصی"), compose)
        type(compose, "Amount", "120000")
        click(compose.onAllNodes(hasText("Nocard name")).onFirst(), compose)   // the account menu
        // Choosing the seeded card from the opened menu is what sets card_id to the id returned by
        // addCard.
        click(compose.onAllNodes(hasText("Bank A")).onFirst(), compose)
        type(compose, "Description", "Lunch")
        PersonalKit.clickFab(compose)
        PersonalKit.waitFor(compose, "transaction not stored") { rows("select * from tb_transaction").isNotEmpty() }
        val t = rows("select * from tb_transaction").single()
        // rows() returns every column as text, which is why the Long card id is interpolated into
        // a string for the comparison.
        assertEquals(listOf("120000", "Lunch", "$bank", "-"), listOf(t["price"], t["desc"], t["card_id"], t["trans_type"]))
        PersonalKit.waitForText(compose, "Lunch")

        // Clicking the listed item reopens it for editing. The wait below uses single(), which
        // throws if the edit inserted a second row instead of updating the first.
        click(compose.onNodeWithText("Lunch"), compose)
        type(compose, "Description", "Dinner")
        PersonalKit.clickFab(compose)
        PersonalKit.waitFor(compose, "edit not stored") { rows("select * from tb_transaction").single()["desc"] == "Dinner" }
        PersonalKit.waitForText(compose, "Dinner")
    }

    /** Opens the add-transaction page with a "Food" category stored. */
    private fun newTransactionWithCategoryFood() {
        val db = PersonalKit.db()
        // Category id 100 with parent 0 is seeded by raw SQL, and both tests later compare cat_id
        // against "100". The handle is closed even if execSQL throws.
        try { db.openHelper.writableDatabase.execSQL("insert into tb_cat(category_id, category_name, category_fatherCatID) values (100, 'Food', 0)") } finally { db.close() }
        PersonalKit.open(compose, "AllTransaction")
        PersonalKit.waitFor(compose, "no add button") { compose.onAllNodes(hasContentDescription("تراکنش شخصی")).fetchSemanticsNodes().isNotEmpty() }
        click(compose.onNodeWithContentDescription("تراکنش شخصی"), compose)
    }

    /** A price from the calculator, then typed over, stays as typed after a category is picked. */
    @Test fun typedPriceAfterTheCalculatorIsStored() {
        newTransactionWithCategoryFood()
        // the amount field's calculator button (its only unlabelled button while the field is empty)
        val amount = PersonalKit.field(compose, "Amount").fetchSemanticsNode().boundsInRoot
        // Among clickable nodes with neither description nor text, last picks the final one whose
        // centre falls within the field's bounds. It throws NoSuchElementException if none
        // matches.
        val calc = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().last { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() && n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                n.boundsInRoot.center.y in amount.top..amount.bottom && n.boundsInRoot.center.x in amount.left..amount.right }
        // The node has no label to match on, so it is selected by its semantics id.
        click(compose.onNode(SemanticsMatcher("calculator") { it.id == calc.id }), compose)
        // Tapping 7 + 8 = gives 15, the value the wait below looks for in the screen text.
        listOf("7", "+", "8", "=").forEach { click(compose.onAllNodes(hasText(it)).onLast(), compose) }
        click(compose.onNode(hasClickAction() and hasAnySibling(hasContentDescription("بستن")) and
            SemanticsMatcher("unlabelled") { it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() }), compose)   // the sheet's Done
        PersonalKit.waitFor(compose, "calculator result not shown") { PersonalKit.screenText(compose).contains("15") }
        // The calculator's 15 is typed over with 120000. The assertion expects 120000 in price, so
        // the typed value must survive the category pick that follows.
        type(compose, "Amount", "120000")
        click(compose.onNodeWithText("بدون دسته"), compose)   // the row's category button
        // The guide appears only on a first visit. fetchSemanticsNodes returns an empty list when
        // it is absent, where onNodeWithText would fail.
        if (compose.onAllNodes(hasText("Close")).fetchSemanticsNodes().isNotEmpty())
            click(compose.onNodeWithText("Close"), compose)   // the first-visit guide
        click(compose.onAllNodes(hasText("Food")).onFirst(), compose)
        PersonalKit.waitForText(compose, "Food")
        PersonalKit.clickFab(compose)
        PersonalKit.waitFor(compose, "transaction not stored") { rows("select * from tb_transaction").isNotEmpty() }
        val t = rows("select * from tb_transaction").single()
        // cat_id "100" is the Food category seeded in newTransactionWithCategoryFood.
        assertEquals(listOf("120000", "100"), listOf(t["price"], t["cat_id"]))
    }

    /** With two rows, the category picked for the second row is stored for that row only. */
    @Test fun aCategoryPickedForTheSecondRowIsStoredForItOnly() {
        newTransactionWithCategoryFood()
        type(compose, "Amount", "1000")
        // useUnmergedTree matches the label's own node rather than a merged parent.
        click(compose.onNode(hasText("Add row"), useUnmergedTree = true), compose)
        // Index 1 is the second row's Amount field, since index 0 belongs to the first row.
        // performScrollTo brings it into view before 2000 is typed.
        compose.onAllNodes(hasSetTextAction() and hasText("Amount", substring = true))[1].performScrollTo().performTextInput("2000")
        PersonalKit.settle(compose)
        // Only the second category button is used, so the first row keeps no category.
        click(compose.onAllNodes(hasText("بدون دسته"))[1].performScrollTo(), compose)   // the second row's category button
        if (compose.onAllNodes(hasText("Close")).fetchSemanticsNodes().isNotEmpty())
            click(compose.onNodeWithText("Close"), compose)   // the first-visit guide
        click(compose.onAllNodes(hasText("Food")).onFirst(), compose)
        PersonalKit.waitForText(compose, "Food")
        PersonalKit.clickFab(compose)
        PersonalKit.waitFor(compose, "transactions not stored") { rows("select * from tb_transaction").size == 2 }
        // Rows are ordered numerically by price. Each pair is (price, whether cat_id is the seeded
        // 100), and the category is expected on the 2000 row only.
        assertEquals(listOf("1000" to false, "2000" to true),
            rows("select price, cat_id from tb_transaction order by cast(price as integer)").map { it["price"] to (it["cat_id"] == "100") })
    }
}
