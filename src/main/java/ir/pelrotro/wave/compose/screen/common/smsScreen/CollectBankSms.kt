/*
 * Feeds stored messages for the filter read at call time into the SMS list, skipping repeats.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectBankSms(vm: BankSmsScreenVM) {
    with(vm) {
        repository.getAllBankSmss(uiState.value.filteredBanks)
            .distinctUntilChanged()
            .collect(BankSmsListCollector(this))
    }
}
