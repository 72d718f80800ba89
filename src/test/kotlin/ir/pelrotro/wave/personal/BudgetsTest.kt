/*
 * Tests budgets in two ways. The first drives the Compose UI through the shared PersonalKit
 * helpers and checks tb_budget rows directly. The second uses PersonalVM on its own, collecting
 * its uiState while rows are written through the DAO. The UI test depends on step order: a budget
 * must be stored and listed before it can be edited and then tapped. The view-model test starts
 * its collector on an IO scope before triggering any calculation, and it cancels the scope, clears
 * the store and closes the database in finally.
 */
package ir.pelrotro.wave.personal

import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelStore
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM
import ir.pelrotro.wave.personal.PersonalKit.click
import ir.pelrotro.wave.personal.PersonalKit.rows
import ir.pelrotro.wave.personal.PersonalKit.type
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    /**
     * The rule starts no activity itself; each test opens its screen through PersonalKit.open.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun addedAndEditedBudgetIsStoredAndListed() {
        PersonalKit.open(compose, "AllBudget")
        PersonalKit.clickFab(compose)
        PersonalKit.waitForText(compose, "Add budgeting")
        // Fields are found by their label text.
        type(compose, "Budget amount", "5000000")
        type(compose, "Description", "Food budget")
        // a quick double tap on save stores one budget and pops only the add page
        compose.onNodeWithContentDescription("Save").performTouchInput { click(); click() }
        PersonalKit.settle(compose)
        // Retries until a row exists; single() on the next line then fails if the double tap
        // stored two.
        PersonalKit.waitFor(compose, "budget not stored") { rows("select * from tb_budget").isNotEmpty() }
        val b = rows("select * from tb_budget").single()
        // The amount is stored as the typed digits, without the grouping the list shows.
        assertEquals(listOf("5000000", "Food budget"), listOf(b["bdgt_amount"], b["bdgt_desc"]))
        PersonalKit.waitForText(compose, "Budgets")
        // The list shows the amount with grouping, so 5000000 appears as 5,000,000.
        PersonalKit.waitForText(compose, "5,000,000")

        // The edit action is found by its content description.
        click(compose.onNodeWithContentDescription("ویرایش"), compose)
        type(compose, "Budget amount", "6000000")
        click(compose.onNodeWithContentDescription("Save"), compose)
        // single() also checks that the edit updated the row rather than adding a second one.
        PersonalKit.waitFor(compose, "edit not stored") { rows("select * from tb_budget").single()["bdgt_amount"] == "6000000" }
        PersonalKit.waitForText(compose, "6,000,000")

        click(compose.onNodeWithText("6,000,000"), compose)   // the budget's transactions
        // The transactions page shows the budget's amount in its group heading, in parentheses.
        PersonalKit.waitForText(compose, "Without category (6,000,000)")
    }

    /** The home page's favourite budgets publish their new spent total when a transaction is added. */
    @Test fun homeBudgetTotalsFollowANewTransaction() {
        val ctx = PersonalKit.context
        val db = PersonalKit.db()
        // Category 100 with parent 0 gives the budget and the later transaction a shared cat_id.
        db.openHelper.writableDatabase.execSQL("insert into tb_cat(category_id, category_name, category_fatherCatID) values (100, 'Food', 0)")
        // is_fav = 1 makes this the favourite budget the test expects in the first slot of
        // budgetList.
        runBlocking { db.budgetDao().insertBudget(Budget(null, cat_id = 100, amount = "5000000", mode = Budget.M_CUSTOM, desc = null,
            from_date = "2024-00-01", to_date = "2024-11-31", is_fav = 1)) }
        // CardRepository receives only the context and the card DAO, with every other argument
        // null.
        val vm = PersonalVM(CardRepository(ctx, db.cardDao(), null, null, null, null, null, null),
            AnyTransactionRepository(db.anyTransactionDao()), BudgetRepository(ctx, db.budgetDao()))
        // Held in a ViewModelStore so that store.clear() in finally runs the view model's cleanup.
        val store = ViewModelStore().apply { put("personal", vm) }
        val spent = CopyOnWriteArrayList<Long?>()   // the spent total of each state the page receives
        val scope = CoroutineScope(Dispatchers.IO)
        // Every emitted state appends the first budget's pay total, or null when the list is
        // empty, so spent keeps every value the page has seen.
        scope.launch { vm.uiState.collect { spent += it.budgetList.firstOrNull()?.sumTrans?.pay } }
        // Checks up to 80 times and sleeps 100 ms after each miss, about 8 seconds in all,
        // returning true as soon as pay is in the list.
        fun published(pay: Long) = (1..80).any { (pay in spent).also { if (!it) Thread.sleep(100) } }
        try {
            vm.calcBudget()
            vm.changeInTrans()
            // Zero is expected because no transaction exists yet when calcBudget and changeInTrans
            // run.
            assertTrue("budget total not published", published(0))
            // A 1,000,000 expense in category 100 should raise the published pay from 0 to 1000000
            // without another explicit call.
            runBlocking { db.personalTransactionDao().insertTrans(PersonalTransaction(cat_id = 100, price = "1000000", trans_type = "-", date = "2024-04-10")) }
            assertTrue("new budget total not published", published(1000000))
        } finally { scope.cancel(); store.clear(); db.close() }
    }
}
