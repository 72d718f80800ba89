package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Icon shown in the top bar of the receipts list
internal val allRcvsMenuBookIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.MenuBook,
        contentDescription = "\u0627\u0633\u062a\u0641\u062a\u0627\u0626\u0627\u062a"
    )
}
