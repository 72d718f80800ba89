/*
 * Holds one shared composable lambda that draws the rounded tag icon, so chips can reuse it as
 * their avatar instead of building a new lambda each time.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tag
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Being internal, the shared lambda is visible only inside this module.
 */
internal object ComposableSingletonsTagChipKt {
    // Tag icon sized to the input chip avatar
    val tagIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Tag,
            "\u0628\u0631\u0686\u0633\u0628",
            Modifier.size(InputChipDefaults.AvatarSize)
        )
    }
}
