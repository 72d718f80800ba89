package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Leading icon of a search field that shows whether a search is running: a search icon, replaced
 * by a small spinner while isActive.
 */
@Composable
fun ActivityIcon(
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
) {
    if (isActive) {
        // A fixed 20 dp size is set because an unsized CircularProgressIndicator takes its larger
        // 40 dp default.
        CircularProgressIndicator(modifier = modifier.size(20.dp), strokeWidth = 2.dp)
    } else {
        // A null description keeps accessibility services from reading out the icon.
        Icon(Icons.Rounded.Search, contentDescription = null, modifier = modifier)
    }
}
