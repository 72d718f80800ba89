/*
 * Replaces the state's allHaveSmsBanks with each emitted name list; unlike the bank-name
 * collector, empty lists are stored too.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class UserBankNamesCollector(private val vm: BankSmsScreenVM) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        vm._uiState.update {
            it.copy(
                allHaveSmsBanks = value
            )
        }

    }
}
