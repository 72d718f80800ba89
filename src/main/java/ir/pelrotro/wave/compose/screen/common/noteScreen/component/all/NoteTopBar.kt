/*
 * Builds the notes screen's centered top app bar, with a resource-based title, a back arrow on the
 * navigation side and a sort icon among the actions. Each icon only forwards its tap to the
 * matching callback, so navigation and sorting are left to the caller.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component.all

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

@Composable
fun NoteTopBar(onSortClick: () -> Unit, onBackClick: () -> Unit) {
    // Forcing LTR for this subtree keeps the back arrow at the left edge and the sort icon at the
    // right, even under an RTL locale. It also stops the arrow from being mirrored.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        CenterAlignedTopAppBar(
            modifier = Modifier.sentryTag("NoteTopBar"),
            title = { Text(stringResource(R.string.notes)) },
            navigationIcon = {
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = "بازگشت",
                    modifier = Modifier.sentryTag("NoteTopBar")
                        .clickable {
                            // Only the icon's own bounds are clickable, not a larger button area.
                            onBackClick()
                        }
                )
            },
            actions = {
                Icon(
                    imageVector = Icons.Rounded.Sort,
                    contentDescription = "مرتب سازی",
                    modifier = Modifier.sentryTag("NoteTopBar")
                        .clickable {
                            onSortClick()
                        }
                )
            }
        )
    }
}
