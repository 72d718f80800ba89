/*
 * Each call yields a new Compose boolean flag starting false, with no sharing between calls.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ContentAlarmDialogState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
