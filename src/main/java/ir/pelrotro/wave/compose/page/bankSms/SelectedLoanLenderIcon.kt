/*
 * Shows the lender icon for whichever loan the shared selection state holds; the state is read
 * during composition, so changing the selection redraws the icon.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

/** Composable that shows the selected loan's lender icon. */
internal class SelectedLoanLenderIcon(
    private val selectedLoan: MutableState<LoanWithInstallment>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LenderIcon(selectedLoan.value.lender);
    }
}
