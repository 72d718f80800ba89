/*
 * Wraps a key function of index and item into a remembered lookup that takes only the index.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun itemKey(
    key: (Int, Any?) -> Any,
    items: List<*>
): (Int) -> Any {
    return remember(key, items) {
        { index -> key(index, items[index]) }
    }
}
