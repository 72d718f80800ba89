/*
 * Composable lambda that shows the lender name, a spaced hyphen, then the loan value formatted by
 * Extra.seRaghmBandi, all on one line.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

class PloanCardTitle(
    private val installment: PersonalLoanWithInstallment
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(text = installment.lender.name + " - ${Extra.seRaghmBandi(installment.pLoan.value)}")
    }
}
