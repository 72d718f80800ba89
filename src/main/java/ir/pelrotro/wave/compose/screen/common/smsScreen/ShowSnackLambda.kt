/*
 * Shows a dismissible snackbar with the message through the screen state's host, suspending until
 * the snackbar is gone.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

internal class ShowSnackLambda(
    private val vm: BankSmsScreenVM,
    private val message: String
) {
    suspend operator fun invoke() {
        vm.uiState.value.snackbarHostState.showSnackbar(
            message = message,
            withDismissAction = true
        )
    }
}
