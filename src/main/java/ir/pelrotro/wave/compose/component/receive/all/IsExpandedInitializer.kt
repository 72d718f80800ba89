/*
 * Creates a new Compose mutable state that starts false, meaning collapsed.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsExpandedInitializer : () -> MutableState<Boolean> {

	override fun invoke() = mutableStateOf(false)

}
