/*
 * Opens the general discount dialog by setting the shared flag to true, and repeated calls leave
 * it true.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

internal class ShowGeneralDiscountDialogAction(
    private val showGeneralDiscountDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showGeneralDiscountDialog.value = true
    }
}
