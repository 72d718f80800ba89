/*
 * Holds one composable lambda that draws the rounded, auto-mirrored note-add icon with a content
 * description, so screens reuse this single instance instead of building it again.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.NoteAdd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsEventsScreenKt {
    // icon content for the new-note action
    val noteAddIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.NoteAdd,
            contentDescription = "یادداشت جدید"
        )
    }
}
