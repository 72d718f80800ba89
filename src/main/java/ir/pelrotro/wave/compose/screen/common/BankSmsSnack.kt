/*
 * Shows the given message as a snackbar on the snackbar host held in the view model's current UI
 * state.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class BankSmsSnack(
    private val vm: BankSmsScreenVM,
    private val message: String,
) {
    /**
     * Suspends until the snackbar is dismissed or times out.
     */
    suspend fun run() {
        vm.uiState.value.snackbarHostState.showSnackbar(message)
    }
}
