/*
 * Click callback that collapses the parent-category menu by writing false into the shared expanded
 * state.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
private class CloseParentCatMenu(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        expanded.value = false
    }
}
