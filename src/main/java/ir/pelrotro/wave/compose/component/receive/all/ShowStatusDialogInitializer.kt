/*
 * Creates the status dialog flag as new mutable state that starts false, meaning closed.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowStatusDialogInitializer : () -> MutableState<Boolean> {

	override fun invoke() = mutableStateOf(false)

}
