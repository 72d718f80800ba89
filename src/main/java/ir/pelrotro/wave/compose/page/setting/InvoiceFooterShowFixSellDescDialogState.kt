package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial visibility state of the sell-invoice fixed description dialog. */
internal object InvoiceFooterShowFixSellDescDialogState : () -> MutableState<Boolean> {
    /**
     * Each call makes a new, separate state that starts hidden.
     */
    override fun invoke() = mutableStateOf(false)
}
