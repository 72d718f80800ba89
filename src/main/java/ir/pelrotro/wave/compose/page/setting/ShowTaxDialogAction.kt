/*
 * Opens the tax dialog by setting the shared flag to true, and repeated calls leave it true.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

internal class ShowTaxDialogAction(private val showTaxDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showTaxDialog.value = true
    }
}
