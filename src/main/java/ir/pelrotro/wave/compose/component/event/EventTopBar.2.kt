/*
 * Renders the event page's large collapsing top bar. It has a back icon that calls the caller's
 * callback and an overflow icon that opens a drop-down menu. The menu's visibility is the shared
 * flag vm.showDropMenu: the overflow icon sets it to true, EventDropDownMenu reads it, and the
 * menu's dismiss callback sets it back to false.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.compose.page.events.EventPageVM

/**
 * vm defaults to a Hilt view model scoped to the current ViewModelStoreOwner, so other composables
 * in that owner share the same menu flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventTopBar(
    onBackClick: () -> Unit,
    behavior: TopAppBarScrollBehavior,
    vm: EventPageVM = hiltViewModel(),
) {
    // The bar is laid out left-to-right regardless of the app's layout direction
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The bar collapses and expands according to the caller's scroll behavior. The title is
        // clipped to one line with an ellipsis.
        LargeTopAppBar(
            title = {
                Text(
                    text = "گروه نمونه",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            },
            navigationIcon = {
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = "بازگشت",
                    modifier = Modifier.clickable { onBackClick() }
                )
            },
            actions = {
                Icon(
                    imageVector = Icons.Rounded.MoreVert,
                    contentDescription = "بیشتر",
                    modifier = Modifier.clickable { vm.showDropMenu.value = true }
                )
            },
            scrollBehavior = behavior
        )
    }

    // The menu sits outside the left-to-right provider, so it keeps the app's own layout
    // direction.
    EventDropDownMenu(vm.showDropMenu.value, { vm.showDropMenu.value = false })
}
