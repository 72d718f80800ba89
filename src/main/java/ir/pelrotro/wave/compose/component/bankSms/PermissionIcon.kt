/*
 * Holds a ready-made composable lambda that draws the rounded WorkspacePremium icon, for passing
 * straight into an icon slot.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Screen readers announce the fixed English contentDescription whatever the app's language, so it
 * must be changed here if that is wrong.
 */
internal object PermissionIcon {
    /**
     * A stored value rather than a function, so callers hand it to a slot as it is, without
     * wrapping it.
     */
    val lambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.WorkspacePremium,
            contentDescription = "permission"
        )
    }
}
