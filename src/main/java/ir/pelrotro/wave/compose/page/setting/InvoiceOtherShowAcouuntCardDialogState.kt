package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial visibility state of the account card dialog. */
internal object InvoiceOtherShowAcouuntCardDialogState : () -> MutableState<Boolean> {
    /**
     * Every call returns a fresh state that starts as false.
     */
    override fun invoke() = mutableStateOf(false)
}
