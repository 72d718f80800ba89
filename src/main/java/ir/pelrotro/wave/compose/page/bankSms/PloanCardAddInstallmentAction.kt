/*
 * Click action that leaves the current screen and opens the add-installment page for the loan,
 * with the SMS id and description flag as query parameters.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.navigation.NavController
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

class PloanCardAddInstallmentAction(
    private val navController: NavController,
    private val installment: PersonalLoanWithInstallment,
    private val smsId: Long,
    private val addDesc: Boolean,
): () -> Unit {

    override fun invoke() {
        // Pops first so the current destination is gone before the new page is pushed.
        navController.popBackStack()
        navController.navigate("AddPInstallment/${installment.pLoan.id}?sms_id=$smsId&add_sms_as_desc=$addDesc")
    }
}
