/*
 * As a no-argument function object, sets the view model's isShowSmsPanelDialog flag back to false.
 */
package ir.pelrotro.wave.compose.screen.business

class BedBesReportSmsHideClick(
    private val screenVM: BedBesReportVM
) : () -> Unit {

    override fun invoke() {
        hideSmsPanelDialog()
    }

    private fun hideSmsPanelDialog() {
        screenVM.isShowSmsPanelDialog.value = false
    }
}
