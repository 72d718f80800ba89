/*
 * Calling this object returns a new MutableState<Boolean> initialised to false, and every call
 * yields a separate state.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PermissionDialogState : () -> MutableState<Boolean>{
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
