/*
 * Covers the personal-finance screens of MainComposeActivity that take filters or edit stored
 * rows. Each test seeds tables with raw SQL through exec and opens a route through the activity's
 * Route extra. It then drives the Compose UI by text and content description and checks both the
 * screen text and the rows PersonalKit.rows reads back. open closes the previously shown activity
 * before starting the next, so screenText reads only the current screen; close does the same after
 * each test. Waits are on a row condition or on text appearing, since saves and navigation finish
 * asynchronously.
 */
package ir.pelrotro.wave.personal

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextClearance
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.personal.PersonalKit.click
import ir.pelrotro.wave.personal.PersonalKit.rows
import ir.pelrotro.wave.personal.PersonalKit.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The transaction list's filters, the category report, editing a bank-loan installment, a personal loan and its returns. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class PersonalFiltersAndEditsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private var shown: ActivityController<MainComposeActivity>? = null

    /** MainComposeActivity with the "Route" extra; the one shown before is closed, so only this screen's text is read. */
    private fun open(route: String) {
        // With nothing shown yet, the ?. chain does nothing.
        shown?.pause()?.stop()?.destroy()
        Host.start()
        shown = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(PersonalKit.context, MainComposeActivity::class.java).putExtra("Route", route)).setup()
        // Lets the new screen finish composing before the caller searches its text.
        PersonalKit.settle(compose)
    }

    @After fun close() { shown?.pause()?.stop()?.destroy() }

    /**
     * Runs one statement on a handle from PersonalKit.db and closes it in finally. The vararg
     * becomes the bind array, so exec(sql, today, today) fills the two ? placeholders in order.
     */
    private fun exec(sql: String, vararg args: Any?) {
        val db = PersonalKit.db()
        try { db.openHelper.writableDatabase.execSQL(sql, args) } finally { db.close() }
    }

    /**
     * The failure message quotes the text that was found.
     */
    private fun absent(text: String) = assertFalse("\"$text\" shown", PersonalKit.screenText(compose).contains(text))

    /** The first button of a search card (BottomCard): its buttons come first inside the full-screen layer it lays over the screen. */
    private fun clickSearchCardButton() {
        // The root's bounds give the screen height used to recognise the full-screen layer.
        val root = compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().boundsInRoot
        lateinit var layer: SemanticsNode
        PersonalKit.waitFor(compose, "no search card") {
            // The layer is the last clickable node taller than 90% of the root, for example over
            // 720 px on an 800 px root. This height separates the card's overlay from ordinary
            // buttons.
            compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().lastOrNull { it.boundsInRoot.height > root.height * 0.9f }
                ?.also { layer = it } != null
        }
        // Walks children in order. It returns a child that has OnClick itself, or else the first
        // clickable found inside it, so the search stays within the layer.
        fun firstClickable(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { if (it.config.contains(SemanticsActions.OnClick)) it else firstClickable(it) }
        val button = firstClickable(layer) ?: throw AssertionError("no button on the search card")
        // Matched by semantics id, because the button may have no text or description to select it
        // by.
        click(compose.onNode(SemanticsMatcher("search card button") { it.id == button.id }), compose)
    }

    /** Two accounts, two categories, two transactions today and one in 2020. */
    private fun seedTransactions() {
        // Fixed ids 50/51 and 100/101 let the filter routes below name them directly.
        exec("insert into tb_creditcard(id, name, card_number, cvv2) values (50, 'Bank A', '', 0), (51, 'Bank B', '', 0)")
        exec("insert into tb_cat(category_id, category_name, category_fatherCatID) values (100, 'Food', 0), (101, 'Rent', 0)")
        // Today's date from calendarToString puts two rows in this month; the third row's fixed
        // 2020 date stays outside this month's filter.
        val today = calendarToString()
        exec("insert into tb_transaction(card_id, cat_id, price, desc, trans_type, date, time) values " +
            "(50, 100, '100000', 'Lunch at cafe', '-', ?, '12:00'), (51, 101, '700000', 'Monthly rent', '-', ?, '13:00'), " +
            "(50, 100, '55000', 'Old dinner', '-', '2020-00-05', '20:00')", today, today)
    }

    @Test fun transactionListFiltersByDescriptionCardCategoryAndDate() {
        seedTransactions()
        // route -> shown, not shown (the filters the home search bar, the account pager and the category report pass)
        listOf(
            "AllTransaction" to listOf("Lunch at cafe", "Monthly rent", "Old dinner"),   // this month by default
            "AllTransaction?desc=Lunch" to listOf("Lunch at cafe", "Monthly rent", "Old dinner"),
            "AllTransaction?cardID=51" to listOf("Monthly rent", "Lunch at cafe", "Old dinner"),
            "AllTransaction?catID=101" to listOf("Monthly rent", "Lunch at cafe", "Old dinner"),
            "AllTransaction?date=thisMonth&cardID=50" to listOf("Lunch at cafe", "Monthly rent", "Old dinner"),   // the account pager's route
            "AllTransaction?date=today" to listOf("Lunch at cafe", "Monthly rent", "Old dinner"),
            "AllTransaction?date=2020-00-01_2020-00-31" to listOf("Old dinner", "Lunch at cafe", "Monthly rent"),
        ).forEach { (route, texts) ->
            open(route)
            // texts[0] must show for every route. Only the plain list and date=today cover both of
            // today's rows, so they also expect texts[1]. Every route hides texts[2]; for example,
            // cardID=51 shows Monthly rent and hides both card-50 rows.
            PersonalKit.waitForText(compose, texts[0])
            when (route) {
                "AllTransaction", "AllTransaction?date=today" -> { PersonalKit.waitForText(compose, texts[1]); absent(texts[2]) }
                else -> { absent(texts[1]); absent(texts[2]) }
            }
        }
        // the list's own search card: a description typed there filters the list
        open("AllTransaction")
        PersonalKit.waitForText(compose, "Monthly rent")
        // The search button opens the list's search card; its Save applies the typed description.
        click(compose.onNodeWithContentDescription("جستجو"), compose)
        type(compose, "Description", "rent")
        click(compose.onNodeWithContentDescription("Save"), compose)
        // Waiting for Lunch at cafe to vanish shows the filter ran; the kept row is checked next.
        PersonalKit.waitFor(compose, "description filter not applied") { !PersonalKit.screenText(compose).contains("Lunch at cafe") }
        PersonalKit.waitForText(compose, "Monthly rent")
        // categories picked on the category screen the search card opens come back to the list
        open("AllTransaction")
        PersonalKit.waitForText(compose, "Monthly rent")
        click(compose.onNodeWithContentDescription("جستجو"), compose)
        click(compose.onNodeWithText("همه دسته ها"), compose)
        // The guide shows only on a first visit, so it is closed only when present.
        if (compose.onAllNodes(hasText("Close")).fetchSemanticsNodes().isNotEmpty())
            click(compose.onNodeWithText("Close"), compose)   // the first-visit guide
        PersonalKit.waitForText(compose, "Food")
        click(compose.onAllNodes(hasText("Food")).onFirst(), compose)
        // The confirm label counts picked categories, so "(1)" proves exactly one pick before
        // returning to the search card.
        PersonalKit.waitForText(compose, "Confirm (1)")
        click(compose.onNodeWithText("Confirm (1)"), compose)
        PersonalKit.waitForText(compose, "Food")   // the search card's category button names the pick
        click(compose.onNodeWithContentDescription("Save"), compose)
        PersonalKit.waitFor(compose, "category filter not applied") { !PersonalKit.screenText(compose).contains("Monthly rent") }
        PersonalKit.waitForText(compose, "Lunch at cafe")
    }

    @Test fun categoryReportTotalsThisMonthAndOpensTheCategorysTransactions() {
        seedTransactions()
        open("PersonalCatReport")
        clickSearchCardButton()   // the search card opens first; its first button runs the search for this month
        PersonalKit.waitForText(compose, "Rent")
        PersonalKit.waitForText(compose, "700,000")
        PersonalKit.waitForText(compose, "800,000")   // the total of both categories (the 2020 row is outside)
        // 855,000 would be the total with the 2020 dinner included: 800,000 + 55,000.
        absent("855,000")
        // the search card again (the bottom bar's button), for one account: a category then opens its transactions on that account
        click(compose.onNode(hasClickAction() and hasContentDescription("") and SemanticsMatcher("no text") { !it.config.contains(SemanticsProperties.Text) }), compose)
        // Opens the account choice, in which Bank A is then picked.
        click(compose.onNodeWithText("همه حسابها"), compose)
        click(compose.onAllNodes(hasText("Bank A")).onFirst(), compose)
        clickSearchCardButton()
        // Bank A holds only the 100,000 Food row this month, so Rent's 700,000 disappears.
        PersonalKit.waitFor(compose, "account filter not applied") { !PersonalKit.screenText(compose).contains("700,000") }
        PersonalKit.waitForText(compose, "100,000")
        absent("Rent")
        click(compose.onAllNodes(hasText("Food")).onFirst(), compose)
        PersonalKit.waitForText(compose, "Lunch at cafe")
        absent("Old dinner")   // outside the report's dates, though on the same account and category
    }

    /** A bank loan picked in the transaction list and deleted is removed with its installments. */
    @Test fun bankLoanDeletedFromTheTransactionListIsRemoved() {
        exec("insert into tb_creditcard(id, name, card_number, cvv2) values (50, 'Bank A', '', 0)")
        // insert or ignore keeps category 1 if the app already created it.
        exec("insert or ignore into tb_cat(category_id, category_name, category_fatherCatID) values (1, 'No category', 0)")
        exec("insert into tb_loan(loan_id, loan_type, loan_reciveDate, loan_lenderType, loan_lender, loan_card_id, loan_desc, loan_recive_amount) " +
            "values (7, 'Car', ?, 0, 'Melli bank', 50, 'from Melli', '3000000')", calendarToString())
        exec("insert into tb_installment(installment_number, Installment_maturityDate, Installment_amount, installment_loadID) values (1, '2024-01-10', '3000000', 7)")
        open("AllTransaction")
        PersonalKit.waitForText(compose, "from Melli")
        click(compose.onAllNodes(isToggleable()).onFirst(), compose)   // the row's check box
        click(compose.onNodeWithContentDescription("Delete"), compose)
        click(compose.onNodeWithText("Remove"), compose)
        // Deleting the loan must also take the installment tied to loan 7 through
        // installment_loadID, checked on the next line.
        PersonalKit.waitFor(compose, "loan not deleted") { rows("select * from tb_loan").isEmpty() }
        assertTrue(rows("select * from tb_installment").isEmpty())
    }

    @Test fun editedBankInstallmentIsStoredAndShownInTheLoansBalance() {
        exec("insert into tb_creditcard(id, name, card_number, cvv2) values (50, 'Bank A', '', 0)")
        exec("insert or ignore into tb_cat(category_id, category_name, category_fatherCatID) values (1, 'No category', 0)")
        // Three installments of 1000000 each, so the remaining balance starts at 3,000,000.
        exec("insert into tb_loan(loan_id, loan_type, loan_reciveDate, loan_lenderType, loan_lender, loan_recive_amount) values (7, 'Car', '2024-0-1', 0, 'Melli bank', '3000000')")
        exec("insert into tb_installment(installment_number, Installment_maturityDate, Installment_amount, installment_loadID) values " +
            "(1, '2024-01-10', '1000000', 7), (2, '2024-02-10', '1000000', 7), (3, '2024-03-10', '1000000', 7)")
        // The id of installment 1 is kept so later checks read that same row after each edit.
        val first = rows("select Installment_id from tb_installment where installment_number = 1").single()["Installment_id"]!!
        open("AllInstallment/7")
        PersonalKit.waitForText(compose, "Left balance : 3,000,000")
        click(compose.onAllNodes(hasText("Due installment", substring = true)).onFirst(), compose)   // installment 1 opens its edit page
        // The field may show the amount raw or grouped, so both forms match.
        val amount = hasSetTextAction() and (hasText("1000000") or hasText("1,000,000"))
        PersonalKit.waitFor(compose, "installment not loaded") { compose.onAllNodes(amount).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(amount).onFirst().performTextClearance()   // the amount field's hint shows once it is empty
        type(compose, "Amount", "1500000")
        type(compose, "Description", "Raised")
        // Marking it Paid reveals the expense option and, later, the payment-date requirement.
        click(compose.onNodeWithText("Paid"), compose)
        click(compose.onNodeWithText("Calculate as expense"), compose)   // paid from an account
        PersonalKit.waitForText(compose, "Nocard name")   // the first account (the wallet) is taken until another is picked
        click(compose.onAllNodes(hasText("Nocard name")).onFirst(), compose)
        click(compose.onAllNodes(hasText("Bank A")).onFirst(), compose)
        PersonalKit.clickFab(compose)   // paid without a payment date: refused
        assertTrue(ShadowToast.getTextOfLatestToast().orEmpty().contains("Payment date"))
        // The refused save leaves the stored amount at its old value.
        assertEquals("1000000", rows("select * from tb_installment where Installment_id = ?", first).single()["Installment_amount"])
        click(compose.onNodeWithText("Payment date", substring = true), compose)
        // Opens the date picker and confirms it as it stands, which sets a payment date.
        click(compose.onNodeWithText("تایید"), compose)
        PersonalKit.clickFab(compose)
        PersonalKit.waitFor(compose, "edit not stored") {
            rows("select * from tb_installment where Installment_id = ?", first).single()
                .let { it["Installment_amount"] == "1500000" && it["Installment_paystatus"] == "1" && it["Installment_desc"] == "Raised" }
        }
        // The row records the expense flag and the paying account 50 picked above.
        assertEquals(listOf("1", "50"), rows("select * from tb_installment where Installment_id = ?", first).single()
            .let { listOf(it["Installment_calculateAstrans"], it["Installment_payedCard_id"]) })
        open("AllInstallment/7")
        // With installment 1 paid, two unpaid installments of 1,000,000 remain: 2,000,000.
        PersonalKit.waitForText(compose, "Left balance : 2,000,000")
        open("AllTransaction?desc=Raised")   // counted as an expense, it is listed with the transactions
        PersonalKit.waitForText(compose, "Raised")
        PersonalKit.waitForText(compose, "1,500,000")

        // made unpaid again: its payment date and expense flag are dropped, the balance counts it again
        open("AllInstallment/7")
        click(compose.onAllNodes(hasText("Due installment", substring = true)).onFirst(), compose)
        PersonalKit.waitFor(compose, "installment not loaded") {
            compose.onAllNodes(hasSetTextAction() and (hasText("1500000") or hasText("1,500,000"))).fetchSemanticsNodes().isNotEmpty()
        }
        // Clicking Paid again clears the paid state.
        click(compose.onNodeWithText("Paid"), compose)
        PersonalKit.clickFab(compose)
        PersonalKit.waitFor(compose, "unpaid not stored") {
            rows("select * from tb_installment where Installment_id = ?", first).single()
                .let { it["Installment_paystatus"] == "0" && it["Installment_payDate"] == null && it["Installment_calculateAstrans"] == "0" }
        }
        // Unpaid again, the raised amount counts: 1,500,000 + 1,000,000 + 1,000,000 = 3,500,000.
        PersonalKit.waitForText(compose, "Left balance : 3,500,000")
    }

    @Test fun personalLoanIsEditedAndItsReturnsAddedAndEdited() {
        // ploan_return_status 1 is the not-yet-returned state; the test later expects 0 once the
        // loan is fully returned.
        exec("insert into tb_personal_loan(ploan_id, ploan_give_loan, ploan_type, ploan_value, ploan_from_to, ploan_date, ploan_desc, ploan_return_status) " +
            "values (9, 1, 'money', '3000000', 'Ali', ?, 'Ali loan', 1)", calendarToString())
        open("AllPLoan/null")
        PersonalKit.waitForText(compose, "Ali")
        // The lender's name on the list opens that lender's loans.
        click(compose.onAllNodes(hasText("Ali")).onFirst(), compose)   // opens the lender's loans
        click(compose.onNodeWithContentDescription("نماد قرض دادن یا گرفتن"), compose)   // opens the loan's buttons
        click(compose.onNodeWithText("Edit information"), compose)
        type(compose, "Description", "Ali car loan")
        click(compose.onNodeWithContentDescription("Save payment"), compose)
        PersonalKit.waitFor(compose, "loan edit not stored") { rows("select * from tb_personal_loan where ploan_id = 9").single()["ploan_desc"] == "Ali car loan" }
        // Still one row, so the edit updated the loan and added none.
        assertEquals(1, rows("select * from tb_personal_loan").size)

        PersonalKit.waitForText(compose, "Ali")   // back on the list: the loan's "Loan return" button opens its returns
        // After the save, the loan's buttons may already be open. They are reopened only when
        // "Loan return" is missing, and the lender's loans are reopened first if the loan's icon
        // is not on screen.
        if (compose.onAllNodes(hasText("Loan return")).fetchSemanticsNodes().isEmpty()) {
            if (compose.onAllNodes(hasContentDescription("نماد قرض دادن یا گرفتن")).fetchSemanticsNodes().isEmpty())
                click(compose.onAllNodes(hasText("Ali")).onFirst(), compose)
            click(compose.onNodeWithContentDescription("نماد قرض دادن یا گرفتن"), compose)
        }
        click(compose.onNodeWithText("Loan return"), compose)
        PersonalKit.waitForText(compose, "Left balance : 3,000,000")
        click(compose.onNodeWithText("Left balance : 3,000,000"), compose)   // the grid's "add a return" item
        type(compose, "Amount", "1000000")
        click(compose.onNodeWithContentDescription("Submit"), compose)
        PersonalKit.waitFor(compose, "return not stored") { rows("select * from tb_ploan_installment where PInstallment_ploanID = 9").size == 1 }
        // One return of 1,000,000 leaves 3,000,000 - 1,000,000 = 2,000,000.
        PersonalKit.waitForText(compose, "Left balance : 2,000,000")

        // The stored return, listed by its amount, opens its edit form.
        click(compose.onNodeWithText("1,000,000"), compose)   // the stored return
        type(compose, "Amount", "1200000")
        click(compose.onNodeWithContentDescription("Submit"), compose)
        // single() confirms the edit replaced the return and did not add a second one.
        PersonalKit.waitFor(compose, "return edit not stored") {
            rows("select * from tb_ploan_installment where PInstallment_ploanID = 9").single()["PInstallment_amount"] == "1200000"
        }
        // The edited return counts instead of the first amount: 3,000,000 - 1,200,000 = 1,800,000.
        PersonalKit.waitForText(compose, "Left balance : 1,800,000")

        // returning the rest marks the loan returned and takes away the "add a return" item
        click(compose.onNodeWithText("Left balance : 1,800,000"), compose)
        type(compose, "Amount", "1800000")
        click(compose.onNodeWithContentDescription("Submit"), compose)
        // A return of the whole remaining 1,800,000 brings the balance to zero, which sets
        // ploan_return_status to 0.
        PersonalKit.waitFor(compose, "loan not marked returned") { rows("select * from tb_personal_loan where ploan_id = 9").single()["ploan_return_status"] == "0" }
        // Once nothing is left to return, the add item, labelled with the balance, disappears.
        PersonalKit.waitFor(compose, "add item still shown") { !PersonalKit.screenText(compose).contains("Left balance") }
    }
}
