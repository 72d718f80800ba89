/*
 * Fills a suggestion list from the view model while a field has focus, and clears it when focus
 * leaves.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class SuggestionFocusHandler(
    private val sug: MutableState<List<String>>,
    private val screenVM: AddCustomerVM,
) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        if (focus.hasFocus) {
            // Recomputed on every focused event rather than cached.
            sug.value = screenVM.suggestionShowNames()
        } else {
            sug.value = emptyList()
        }
    }
}
