/*
 * Launches two concurrent collections in the caller's scope, so both end when that scope is
 * cancelled.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.refreshSmsState(vm: BankSmsScreenVM) {
    with(vm) {
        launch {
            collectBankSms(vm)
        }
        launch {
            collectUserBankNames(vm)
        }
    }
}
