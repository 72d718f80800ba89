/*
 * Writes typed amount text into a copy of the selected record, keeping only digits and dots.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class AmountInputHandler(private val screenVM: EditEntryExitProductVM) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // For example, "12a.5" is stored as "12.5".
        screenVM.selectedInOutProd.value = screenVM.selectedInOutProd.value.copy(
            amount = newValue.filter { it.isDigit() || it == '.' }
        )
    }
}
