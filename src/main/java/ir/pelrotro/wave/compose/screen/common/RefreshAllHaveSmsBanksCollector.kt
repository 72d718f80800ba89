/*
 * Replaces allHaveSmsBanks in the view model's state with each emitted list of bank names, rather
 * than merging it with the old one.
 */
package ir.pelrotro.wave.compose.screen.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class RefreshAllHaveSmsBanksCollector(
    private val vm: BankSmsScreenVM
) : FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) {
        // Null is stored as an empty list.
        vm._uiState.update { it.copy(allHaveSmsBanks = value ?: emptyList()) }
    }
}
