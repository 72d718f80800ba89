/*
 * Replaces the screen state's SMS list with each emitted list, whole, rather than merging it with
 * the previous one.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import ir.pelrotro.wave.compose.model.common.BankSms
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BankSmsListCollector(val vm: BankSmsScreenVM) : FlowCollector<List<BankSms>> {
    override suspend fun emit(value: List<BankSms>) {

        vm._uiState.update {
            it.copy(
                smsList = value
            )
        }

    }
}
