/*
 * Creates a new empty string state each time, as the starting selectQuestion value.
 */
package ir.pelrotro.wave.compose.page.estefta

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectQuestionInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
