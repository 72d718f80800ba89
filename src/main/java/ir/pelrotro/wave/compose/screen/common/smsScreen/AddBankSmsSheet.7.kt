package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

// Lists each personal loan; picking one opens the add-installment screen for this SMS.
@Composable
fun ColumnScope.ploanDropdownContent(list: List<PersonalLoanWithInstallment>, controller: NavController, id: Long, addDesc: Boolean) {
    for (pLoan in list) {
        val onClick = remember(controller, pLoan, id, addDesc) {
            {
                // Pops the sheet first, so going back from the new screen skips it.
                controller.popBackStack()
                controller.navigate(
                    "AddPInstallment/${pLoan.pLoan.id}?sms_id=$id&add_sms_as_desc=$addDesc"
                )
            }
        }
        DropdownMenuItem(text = {
            Text(modifier = Modifier.sentryTag("<anonymous>"), text = "${pLoan.lender.name} - ${Extra.seRaghmBandi(pLoan.pLoan.value)}")
        }, onClick = onClick, trailingIcon = {
            LenderIcon(pLoan.lender)
        })
    }
}

@Composable
private fun LoanInstallmentsCard(controller: NavController, vm: AddBankSmsSheetVM = hiltViewModel()) {
    val uiState by vm.uiState.collectAsState()
    // Draws nothing until the SMS has loaded.
    val sms = uiState.sms ?: return
    val id = sms.id
    val loans = uiState.loanList
    if (loans.isEmpty()) return
    val expanded = rememberSaveable { mutableStateOf(false) }
    val installmentExpanded = rememberSaveable { mutableStateOf(false) }
    // Seeded only on first composition from loans[0], which the empty check above makes safe; a
    // later change to the list does not replace the chosen loan.
    val loanState = remember { mutableStateOf(loans[0]) }
    // Recomputed on every recomposition from the current loan.
    val unpaidInstallments = loanState.value.installments.filter { installment -> installment.paystatus == 0 }
    // Starts at the first installment of the first loan whose paystatus is 0, or null when it has
    // none.
    val selectedInstallment = remember { mutableStateOf(unpaidInstallments.getOrNull(0)) }
    val addDesc = uiState.addDesc
    val onEditClick = remember(installmentExpanded, controller, id, addDesc) {
        {
            installmentExpanded.value = false
            controller.popBackStack()
            // The selected installment is read when clicked, not when the lambda is built, so it
            // needs no remember key.
            controller.navigate("EditInstallment/${selectedInstallment.value?.id}?sms_id=${id}&add_sms_as_desc=$addDesc")
        }
    }
    WaveCard(modifier = Modifier.sentryTag("LoanInstallmentsCard").fillMaxWidth()) {
        loanInstallmentsCardContent(
            selectedInstallment,
            expanded,
            loanState,
            loans,
            installmentExpanded,
            unpaidInstallments,
            onEditClick
        )
    }
}
