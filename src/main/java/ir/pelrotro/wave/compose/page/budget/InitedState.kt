/*
 * Supplies a fresh Compose MutableState flag starting at false on every invocation.
 */
package ir.pelrotro.wave.compose.page.budget

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object InitedState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
