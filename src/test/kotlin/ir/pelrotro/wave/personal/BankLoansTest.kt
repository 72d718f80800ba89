package ir.pelrotro.wave.personal

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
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

/** Bank loans: the list and adding one with its installments. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class BankLoansTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Storing is asynchronous, so every check on the stored rows waits for them before it reads
     * them.
     */
    @Test fun addedLoanAndItsInstallmentsAreStoredAndListed() {
        PersonalKit.open(compose, "AllLoan/null/null")
        PersonalKit.clickFab(compose)
        PersonalKit.waitForText(compose, "Add loan")
        type(compose, "Loan type", "Car")
        // Several nodes can carry the text "Other", so only the first one is clicked.
        click(compose.onAllNodes(hasText("Other")).onFirst(), compose)
        type(compose, "Lender name", "Melli bank")
        // The field is found by its label text exactly as the screen shows it.
        type(compose, "Received amount2", "12000000")
        type(compose, "Installment amount", "1000000")
        type(compose, "Installment count", "12")
        click(compose.onNodeWithContentDescription("save"), compose)
        // The wait comes before single(), which fails on zero rows and also on more than one.
        PersonalKit.waitFor(compose, "loan not stored") { rows("select * from tb_loan").isNotEmpty() }
        val l = rows("select * from tb_loan").single()
        assertEquals(listOf("Car", "Melli bank", "12000000"), listOf(l["loan_type"], l["loan_lender"], l["loan_recive_amount"]))
        PersonalKit.waitFor(compose, "installments not stored") {
            // Twelve installments of 1,000,000 add up to 12,000,000, which is the loan's received
            // amount.
            rows("select count(*) n, sum(Installment_amount) s from tb_installment where installment_loadID = ?", l["loan_id"]!!)
                .single().let { it["n"] == "12" && it["s"] == "12000000" }
        }
        PersonalKit.waitForText(compose, "Total: 1,000,000")   // this month's installment
        PersonalKit.waitForText(compose, "Car")
    }
}

