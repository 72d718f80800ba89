package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState

/** Click handler that expands the loan menu. */
internal class LoanMenuOpener(
    private val loanMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only sets the flag; the dropdown reads it to decide whether to show.
        loanMenuExpanded.value = true;
    }
}
