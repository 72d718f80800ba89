/*
 * Keeps the bank-name list in the view model's state, picks a default bank, and then loads that
 * bank's numbers. An empty emission changes nothing.
 */
package ir.pelrotro.wave.compose.screen.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class GetAllBankNamesCollector(
    private val vm: BankSmsScreenVM
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        value.run {
            if (isNotEmpty()){
                vm._uiState.update { it.copy(bankNameList = this) }
                // The first name is used only when no bank is selected yet. getBankNumbers is
                // called after this, once the selection is filled in.
                if (vm.uiState.value.selectedBankName.isNullOrEmpty()) vm.updateSelectedBankName(this[0])
                vm.getBankNumbers()
            }
        }
    }
}
