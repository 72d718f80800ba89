/*
 * Feeds the user's SMS bank names into the state's allHaveSmsBanks, skipping consecutive equal
 * lists.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectUserBankNames(vm: BankSmsScreenVM) {
    with(vm) {
        repository.getUserSmsBanksName()
            .distinctUntilChanged()
            .collect(UserBankNamesCollector(this))
    }
}
