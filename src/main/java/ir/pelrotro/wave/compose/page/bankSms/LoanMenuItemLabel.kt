package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

/** Composable that shows a loan menu item label: loan type and lender name. */
internal class LoanMenuItemLabel(
    private val installment: LoanWithInstallment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The label reads "type - lender"; two loans with equal type and lender look identical.
        Text(
            text = "${installment.loan.type} - ${installment.lender.name}",
        );
    }
}
