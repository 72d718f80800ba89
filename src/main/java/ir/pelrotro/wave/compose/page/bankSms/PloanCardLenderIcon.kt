/*
 * Composable lambda that draws the lender icon of a personal loan, reading the lender from the
 * loan object captured at construction each time it composes.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

class PloanCardLenderIcon(
    private val installment: PersonalLoanWithInstallment
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LenderIcon(lender = installment.lender)
    }
}
