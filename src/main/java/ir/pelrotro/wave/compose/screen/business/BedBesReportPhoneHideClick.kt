/*
 * As a no-argument function object, sets the view model's isShowPhoneNumberDialog flag back to
 * false.
 */
package ir.pelrotro.wave.compose.screen.business

class BedBesReportPhoneHideClick(
    private val screenVM: BedBesReportVM
) : () -> Unit {

    override fun invoke() {
        hidePhoneNumberDialog()
    }

    private fun hidePhoneNumberDialog() {
        screenVM.isShowPhoneNumberDialog.value = false
    }
}
