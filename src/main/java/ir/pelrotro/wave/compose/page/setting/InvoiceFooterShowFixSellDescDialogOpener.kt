/*
 * Sets a shared Compose boolean to true when invoked, which asks the sell dialog to show.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

/** Opens the sell-invoice fixed description dialog. */
internal class InvoiceFooterShowFixSellDescDialogOpener(private val showFixSellDescDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        // Repeated calls leave the flag true.
        showFixSellDescDialog.value = true
    }
}
