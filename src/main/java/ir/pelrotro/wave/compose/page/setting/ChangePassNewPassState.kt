/*
 * Each call returns a separate Compose string state that starts empty, not a shared one.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ChangePassNewPassState: () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
