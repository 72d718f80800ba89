package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

/** Selection handler for a loan menu item: selects the loan, collapses the loan
 * menu and expands the installment menu. */
internal class LoanMenuItemSelect(
    private val selectedLoan: MutableState<LoanWithInstallment>,
    private val installment: LoanWithInstallment,
    private val loanMenuExpanded: MutableState<Boolean>,
    private val installmentMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Choosing a loan moves straight to installment choice: loan menu shuts, installment menu
     * opens.
     */
    override fun invoke() {
        // The selection is set first so the installment menu opens for the new loan.
        selectedLoan.value = installment;
        loanMenuExpanded.value = false;
        installmentMenuExpanded.value = true;
    }
}
