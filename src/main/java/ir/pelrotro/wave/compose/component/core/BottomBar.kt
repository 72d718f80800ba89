package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Bottom bar of a report screen; its buttons (BottomButtons) are laid out side by side with equal
 * space around them.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    BottomAppBar(modifier = modifier.fillMaxWidth()) {
        // The inner Row fills the bar. Without fillMaxWidth it would wrap its buttons, and
        // SpaceEvenly would have no spare room to share.
        androidx.compose.foundation.layout.Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            content = content
        )
    }
}
