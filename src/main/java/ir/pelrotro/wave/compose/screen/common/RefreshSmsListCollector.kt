/*
 * Replaces smsList in the view model's state with every emitted SMS list. The whole list is
 * overwritten each time.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.common.BankSms
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class RefreshSmsListCollector(
    private val vm: BankSmsScreenVM
) : FlowCollector<List<BankSms>?> {
    override suspend fun emit(value: List<BankSms>?) {
        // A null list is stored as an empty one.
        vm._uiState.update { it.copy(smsList = value ?: emptyList()) }
    }
}
