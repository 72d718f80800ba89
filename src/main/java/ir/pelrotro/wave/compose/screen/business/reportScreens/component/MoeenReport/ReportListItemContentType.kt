package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun itemContentType(items: List<*>): (Int) -> Any? {
    // Returns null for every index, so all items share one content type.
    return remember(items) {
        // The item is read but no content type is assigned
        { index ->
            items[index]
            null
        }
    }
}
