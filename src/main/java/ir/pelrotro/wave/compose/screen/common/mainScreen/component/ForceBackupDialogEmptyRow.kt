package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty content for the dialog's bottom card row
val forceBackupDialogEmptyRow: @Composable (RowScope.() -> Unit) = {
}
