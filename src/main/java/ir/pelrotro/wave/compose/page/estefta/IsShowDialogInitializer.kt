/*
 * Creates a new boolean state that starts at false, so the dialog flag begins off.
 */
package ir.pelrotro.wave.compose.page.estefta

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsShowDialogInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
