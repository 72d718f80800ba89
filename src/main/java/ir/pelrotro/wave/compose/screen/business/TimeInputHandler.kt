/*
 * Stores the given time string as is in a copy of the selected record, which TimeButtonContent
 * then displays.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class TimeInputHandler(private val screenVM: EditEntryExitProductVM) : (String) -> Unit {
    override fun invoke(it: String) {
        screenVM.selectedInOutProd.value = screenVM.selectedInOutProd.value.copy(
            time = it
        )
    }
}
