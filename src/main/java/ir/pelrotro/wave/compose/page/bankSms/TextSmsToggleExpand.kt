/*
 * Click action that sets the shared expand state to the opposite of the captured flag.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState

class TextSmsToggleExpand(
    private val expandText: MutableState<Boolean>,
    private val isExpand: Boolean
): () -> Unit {

    override fun invoke() {
        // Negates the captured flag rather than the current state, so repeated calls write the
        // same value.
        expandText.value = !isExpand
    }
}
