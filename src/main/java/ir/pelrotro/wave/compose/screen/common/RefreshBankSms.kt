/*
 * Starts two independent collections in the caller's scope: one keeps the SMS list in the state
 * and one keeps the list of banks that have SMS.
 */
package ir.pelrotro.wave.compose.screen.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal fun CoroutineScope.refreshBankSms(vm: BankSmsScreenVM) {
    launch {
        // filteredBanks is read once at launch. A later filter change needs another call to take
        // effect.
        vm.repository.getAllBankSmss(vm.uiState.value.filteredBanks)
            .distinctUntilChanged()
            .collect(RefreshSmsListCollector(vm))
    }
    launch {
        vm.repository.getUserSmsBanksName()
            .distinctUntilChanged()
            .collect(RefreshAllHaveSmsBanksCollector(vm))
    }
}
