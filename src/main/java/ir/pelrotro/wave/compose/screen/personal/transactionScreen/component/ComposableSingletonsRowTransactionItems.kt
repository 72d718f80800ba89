package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// Icon for removing a row, tinted with the theme's tertiary color
internal val deleteRowIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Clear,
        contentDescription = "\u062d\u0630\u0641 \u0631\u062f\u06cc\u0641",
        tint = MaterialTheme.colorScheme.tertiary
    )
}
