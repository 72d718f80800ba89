package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

/** Composable that shows the selected loan's type in the dropdown trigger. */
internal class SelectedLoanTypeText(
    private val selectedLoan: MutableState<LoanWithInstallment>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reads selectedLoan.value during composition, so the text recomposes whenever another
        // loan is selected.
        Text(
            text = selectedLoan.value.loan.type,
        );
    }
}
