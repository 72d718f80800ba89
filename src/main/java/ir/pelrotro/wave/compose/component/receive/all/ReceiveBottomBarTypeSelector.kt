/*
 * Fills a bottom-bar slot with ReceiveTypeSelector, driven only by the selection flag it receives.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.ReceiveTypeSelector

/**
 * Emits nothing when isSelected is false, so the type selector appears only while selected.
 */
internal val receiveBottomBarTypeSelector: @Composable (Boolean) -> Unit = { isSelected ->
    if (isSelected) {
        // A bare Modifier, so no size or padding is applied here.
        ReceiveTypeSelector(modifier = Modifier)
    }
}
