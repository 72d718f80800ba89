/*
 * Sets the shared account card dialog flag to true; repeated calls leave it true.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

/** Opens the account card dialog. */
internal class InvoiceOtherShowAcouuntCardDialogOpener(private val showAcouuntCardDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showAcouuntCardDialog.value = true
    }
}
