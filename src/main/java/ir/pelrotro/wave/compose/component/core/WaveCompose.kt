package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bookmark
import androidx.compose.material.icons.rounded.BookmarkBorder
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons the app names in its own terms.
 */
object WaveCompose {
    /** A filled bookmark: the item is a favourite. */
    val Bookmark: ImageVector get() = Icons.Rounded.Bookmark

    /** An outlined bookmark: the item is not a favourite. */
    val BookmarkOutlined: ImageVector get() = Icons.Rounded.BookmarkBorder
}
