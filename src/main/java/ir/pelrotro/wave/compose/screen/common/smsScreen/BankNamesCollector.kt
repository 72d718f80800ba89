/*
 * Stores each emitted bank-name list in the screen state, keeps any existing selection, and then
 * refreshes bank numbers.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BankNamesCollector(private val vm: BankSmsScreenVM) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // Skipping empty lists keeps value[0] below from failing.
        if (value.isEmpty()) return

        vm._uiState.update {
            it.copy(
                bankNameList = value,
                selectedBankName = if (it.selectedBankName.isNullOrEmpty()) value[0] else it.selectedBankName
            )
        }

        vm.getBankNumbers()
    }
}
