/*
 * Factory that returns a new MutableState holding false each time it is called, so callers never
 * share one state object.
 */
package ir.privolor.composecalculator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object InitedStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
