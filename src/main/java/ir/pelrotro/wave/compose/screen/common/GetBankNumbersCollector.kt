/*
 * Copies each non-null list of bank numbers into selectedBankNumbers. A null emission is ignored,
 * so the previous numbers stay shown.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class GetBankNumbersCollector(
    private val vm: BankSmsScreenVM
) : FlowCollector<List<BankSmsNumber>?> {
    override suspend fun emit(value: List<BankSmsNumber>?) {
        value?.run {
            vm._uiState.update { it.copy(selectedBankNumbers = this) }
        }
    }
}
