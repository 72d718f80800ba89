/*
 * Writes typed name text into a copy of the selected record as is, with no filtering, unlike the
 * amount handler.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class NameInputHandler(private val screenVM: EditEntryExitProductVM) : (String) -> Unit {
    override fun invoke(it: String) {
        screenVM.selectedInOutProd.value = screenVM.selectedInOutProd.value.copy(
            name = it
        )
    }
}
