/*
 * Draws the events screen's top bar, forcing left-to-right layout, with a back action and a
 * three-dot icon, then places the drop-down menu below it. No menu state is kept here: the icon
 * only calls onOpenMenu, and the caller must set showDropMenu and reset it through onCloseMenu.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen.component

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew

@Composable
fun EventTopBar(showDropMenu: Boolean, onBackClick: () -> Unit, onOpenMenu: () -> Unit, onCloseMenu: () -> Unit) {
    // The top bar is laid out left-to-right regardless of the app's locale
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        SimpleTopBarNew(
            title = stringResource(R.string.upcoming_events),
            actions =
            {
                Icon(
                    imageVector = Icons.Rounded.MoreVert,
                    contentDescription = "بیشتر",
                    modifier =
                    Modifier.clickable(onClick = { onOpenMenu() }),
                )
            },
            onBackClick = { onBackClick() },
        )
    }
    // The menu is outside the left-to-right provider, so it follows the surrounding layout
    // direction.
    EventDropDownMenu(show = showDropMenu, onDismiss = onCloseMenu)
}
