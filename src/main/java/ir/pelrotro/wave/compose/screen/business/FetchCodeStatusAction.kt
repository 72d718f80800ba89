package ir.pelrotro.wave.compose.screen.business

/**
 * Starts the status fetch first, then shows the dialog that reports it.
 */
class FetchCodeStatusAction(
    private val screenVM: AddCustomerVM,
) : () -> Unit {
    override fun invoke() {
        screenVM.fetchCodeStatus()
        screenVM.isShowCodeStatusDialog.value = true
    }
}
