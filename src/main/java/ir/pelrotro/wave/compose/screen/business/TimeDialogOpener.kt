/*
 * Sets the view model flag that shows the time picker dialog; nothing in this class clears it.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class TimeDialogOpener(private val screenVM: EditEntryExitProductVM) : () -> Unit {
    override fun invoke() {
        screenVM.showTimeDialog.value = true
    }
}
