package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState

/** Click handler that collapses the loan menu. */
internal class LoanMenuCloser(
    private val loanMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Called on dismiss; selecting an item also closes the menu through LoanMenuItemSelect.
        loanMenuExpanded.value = false;
    }
}
