/*
 * Copies each emitted number list into the screen state's selectedBankNumbers.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BankNumbersCollector(private val vm: BankSmsScreenVM) : FlowCollector<List<BankSmsNumber>?> {
    override suspend fun emit(value: List<BankSmsNumber>?) {
        // A null emission becomes an empty list, so the state field is never null.
        vm._uiState.update {
            it.copy(
                selectedBankNumbers = value ?: listOf(),
            )
        }
    }
}
