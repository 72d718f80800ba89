/*
 * Click callback that opens the parent-category menu by setting the shared expanded state to true.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
private class OpenParentCatMenu(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        expanded.value = true
    }
}
