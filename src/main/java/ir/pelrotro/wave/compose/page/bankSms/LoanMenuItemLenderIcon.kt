package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

/** Composable that shows a loan menu item trailing lender icon. */
internal class LoanMenuItemLenderIcon(
    private val installment: LoanWithInstallment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Uses this item's lender, not the selected loan's lender.
        LenderIcon(installment.lender);
    }
}
