/*
 * Drives four personal-finance screens end to end under Robolectric. Rows are first seeded through
 * the app's DAOs on a database handle that is then closed. Next, a screen is opened by its route
 * through PersonalKit, and the test waits for texts, clicks nodes and reads the tables back with
 * raw SQL. Seeding always comes before PersonalKit.open, so the rows exist before the screen is
 * shown. PersonalKit's waits poll until a text or condition appears rather than assuming the UI
 * has settled, and the values returned by rows are compared as strings.
 */
package ir.pelrotro.wave.personal

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.util.calendarToString
import java.util.Calendar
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

/** Transfer between accounts, the quick add sheet, and a bank loan's installments page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class MorePersonalJobsTest {
    /**
     * An empty rule hosts no content of its own: each test's screen comes from PersonalKit.open,
     * and the rule only finds, clicks and waits on its nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun transferIsStoredOnBothAccountsAndMovesTheBalances() {
        val db = PersonalKit.db()
        // Both accounts start from a first charge of 0, so the transfer is the only movement on
        // them. Ids 50 and 51 make "order by card_id" put the source row first.
        runBlocking { db.cardDao().insertCard(Card(id = 50, name = "Bank A", firstCharge = "0")); db.cardDao().insertCard(Card(id = 51, name = "Bank B", firstCharge = "0")) }
        db.close()
        PersonalKit.open(compose, "AddTransferMoney")
        // Both account menus show this placeholder until an account is chosen, so its appearance
        // means the menus are ready to open.
        PersonalKit.waitForText(compose, "Nocard name")   // the account menus, once the accounts are read
        type(compose, "Amount", "300000")
        click(compose.onAllNodes(hasText("Nocard name")).onFirst(), compose)   // from-account menu
        PersonalKit.waitForText(compose, "Bank A")
        click(compose.onAllNodes(hasText("Bank A")).onFirst(), compose)
        // The from-account menu now shows the chosen name, so the first remaining placeholder is
        // the to-account menu, which is why onFirst works a second time.
        click(compose.onAllNodes(hasText("Nocard name")).onFirst(), compose)   // to-account menu
        PersonalKit.waitForText(compose, "Bank B")
        click(compose.onAllNodes(hasText("Bank B")).onFirst(), compose)
        // Saving may land after the click returns, so the next step polls the table instead of
        // reading it at once.
        PersonalKit.clickFab(compose)
        // the source row gets its TO: mark in an update after both rows are inserted
        PersonalKit.waitFor(compose, "transfer not stored") { rows("select * from tb_transaction where trans_type <> ''").size == 2 }
        // Each row stores the full 300000 on its own card. Each row's trans_type points at the
        // other row's id: the source holds TO:<target id> and the target holds FROM:<source id>.
        val t = rows("select * from tb_transaction order by card_id")
        assertEquals(listOf("50", "300000", "51", "300000"), listOf(t[0]["card_id"], t[0]["price"], t[1]["card_id"], t[1]["price"]))
        assertEquals(listOf("TO:${t[1]["id"]}", "FROM:${t[0]["id"]}"), listOf(t[0]["trans_type"], t[1]["trans_type"]))
        PersonalKit.open(compose, "AllCard")   // the source account's transactions show the money leaving
        PersonalKit.waitForText(compose, "Bank A")
        click(compose.onAllNodes(hasText("Bank A")).onFirst(), compose)
        // The account starts at zero and 300000 leaves it, so its total reads -300,000 with
        // grouping.
        PersonalKit.waitForText(compose, "Total: -300,000")
    }

    @Test fun quickAddSheetListsItsItemsAndOpensOne() {
        PersonalKit.open(compose, "AddTransSheet")
        PersonalKit.waitForText(compose, "Fund transfer")
        // The sheet must show both entries before one is chosen. The transfer entry then opens the
        // transfer form, recognised by its withdraw-account field.
        listOf("Personal transaction", "Fund transfer").forEach { PersonalKit.waitForText(compose, it) }
        click(compose.onNodeWithText("Fund transfer"), compose)
        PersonalKit.waitForText(compose, "Withdraw account")
    }

    @Test fun installmentsPageListsALoansInstallmentsAndPaysThemAll() {
        val db = PersonalKit.db()
        val loanId = runBlocking {
            // insertLoan's returned id becomes the loanId of every installment and, through the
            // block's value, the route argument below.
            val id = db.loanDao().insertLoan(Loan(null, "Car", "2024-1-1", 0, "Melli bank", desc = null, recive_amount = "3000000"))
            (1..3).forEach { db.loanDao().insertInstallment(Installment(null, it, null, "2024-$it-10", "1000000", loanId = id)) }
            id
        }
        db.close()
        PersonalKit.open(compose, "AllInstallment/$loanId")
        PersonalKit.waitForText(compose, "Pay all installments")
        // Before paying, the balance reads 3,000,000, the same as the loan's received amount and
        // as the sum of three installments of 1,000,000.
        listOf("Car", "Due installment", "Left balance : 3,000,000").forEach { PersonalKit.waitForText(compose, it) }
        click(compose.onNodeWithText("Pay all installments"), compose)
        PersonalKit.waitForText(compose, "Payment date")
        // The pay-all dialog needs a payment date. The date field is opened, the picker is
        // confirmed with its تایید button, and the dialog is saved through the icon described as
        // ذخیره.
        click(compose.onNodeWithText("Payment date", substring = true), compose)
        click(compose.onNodeWithText("تایید"), compose)
        click(compose.onNodeWithContentDescription("ذخیره"), compose)
        PersonalKit.waitFor(compose, "payment not stored") {
            // This counts the loan's installments that are marked paid with a non-empty pay date.
            // The count comes back as the string "3", and the wait ends only when all three match.
            rows("select count(*) n from tb_installment where installment_loadID = ? and Installment_paystatus = 1 and Installment_payDate <> ''", loanId)
                .single()["n"] == "3"
        }
        // Once every installment is paid, the left balance drops to 0.
        PersonalKit.waitForText(compose, "Left balance : 0")
    }

    /** A personal loan whose return date passed ten days ago says so, in the "days ago" words. */
    @Test fun overduePersonalLoanShowsDaysAgo() {
        // The date is ten days before today, formatted by the app's own calendarToString. It
        // serves as both the loan date and the return date.
        val returnDate = calendarToString(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -10) })
        val db = PersonalKit.db()
        runBlocking { db.personalLoanDao().insertPersonalLoan(PersonalLoan(null, 0, "money", "500000", from = "Ali", date = returnDate,
            returnDate = returnDate, returnState = 1, desc = "Ali loan")) }
        db.close()
        PersonalKit.open(compose, "AllPLoan/null")
        PersonalKit.waitForText(compose, "Ali")
        click(compose.onNodeWithText("Ali"), compose)   // the lender's card opens its loans
        PersonalKit.waitForText(compose, "Days ago: ")
    }
}
