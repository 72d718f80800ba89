/*
 * A factory that returns a new MutableState<Boolean> set to false on each call. Compose callers
 * remember it to keep the same instance.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowFilterMenuState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
