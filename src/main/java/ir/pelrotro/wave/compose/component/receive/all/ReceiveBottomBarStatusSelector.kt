/*
 * Fills a bottom-bar slot with ReceiveStatusSelector, driven only by the selection flag it
 * receives.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.ReceiveStatusSelector

/**
 * Emits nothing when isSelected is false, so the status selector appears only while selected.
 */
internal val receiveBottomBarStatusSelector: @Composable (Boolean) -> Unit = { isSelected ->
    if (isSelected) {
        // A bare Modifier, so no size or padding is applied here.
        ReceiveStatusSelector(modifier = Modifier)
    }
}
