/*
 * Each invocation returns a new nullable-string MutableState starting at null, so it holds nothing
 * until a value is assigned.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedNumberForRemoveState : () -> MutableState<String?>{
    override fun invoke(): MutableState<String?> {
        return mutableStateOf(null)
    }

}
