/*
 * Singleton factory that returns a new Compose Boolean state on each call, starting as false.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress("FunctionName")
private object InitedStateFactory : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(false)
}
