/*
 * Builds a new Compose state for whether the tax dialog is visible, and it starts hidden.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TaxDialogStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
