/*
 * Toggle used from the expand icon; like the text toggle, it writes the negation of the flag
 * captured when it was built.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState

class TextSmsToggleExpandFromIcon(
    private val expandText: MutableState<Boolean>,
    private val isExpand: Boolean
): () -> Unit {

    override fun invoke() {
        expandText.value = !isExpand
    }
}
