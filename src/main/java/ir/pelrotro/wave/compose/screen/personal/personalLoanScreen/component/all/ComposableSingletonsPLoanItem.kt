/*
 * Holds one done-icon lambda with a RowScope receiver, so it fits Row-scoped content slots; its
 * description is a fixed literal rather than a string resource.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPLoanItem {
    internal val completedIcon: @Composable RowScope.() -> Unit = @Composable {
        val icon = Icons.Rounded.Done
        val iconContentDescription = "تکمیل شده"
        Icon(icon, iconContentDescription)
    }
}
