/*
 * Draws the main screen's bottom app bar: up to three icon tab buttons plus an extended floating
 * action button that opens the "AddTransSheet" route through the given NavController. Tab buttons
 * only report a fixed index (0, 1 or 2) through onItemClick, and the caller passes the chosen
 * index back as selected, which drives each button's tint and width. The third tab is composed
 * only while the business section is not switched off in SettingVM.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.RocketLaunch
import androidx.compose.material.icons.rounded.Work
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

/**
 * Selection state is owned by the caller, so a click changes nothing here until the caller
 * recomposes with a new selected value; a selected value outside 0..2 leaves every icon in the
 * unselected colour.
 */
@Composable
fun MainScreenBottomBar(
    navController: NavController,
    selected: Int,
    mainScreenVM: MainScreenVM,
    onItemClick: (Int) -> Unit
) {
    // The actions lambda fills the bar's row with the tab buttons, and the floatingActionButton
    // slot holds the add-transaction button at the bar's end.
    BottomAppBar(
        actions = {
            TextButton(
                onClick = {
                    onItemClick(0)
                }
            ) {
                // The string is used only as the icon's content description, so the tab shows no
                // visible label, only an accessibility one.
                val title = stringResource(R.string.personal_affairs)
                // For example, selected = 1 gives this icon onSurfaceVariant, while the icon at
                // index 1 gets primary.
                Icon(
                    imageVector = Icons.Rounded.Home,
                    contentDescription = title,
                    tint = if (selected == 0)
                        MaterialTheme.colorScheme.primary
                    else
                        MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Only the selected tab shows this spacer, so that button animates 8 dp wider than
                // the others when it becomes selected and narrows back when it is deselected.
                AnimatedVisibility(
                    visible = (selected == 0)
                ) {
                    // The Row is empty on purpose and serves only as fixed-width padding.
                    Row(modifier = Modifier.width(8.dp)) {}
                }

            }
            TextButton(
                onClick = {
                    onItemClick(1)
                }
            ) {
                val title = stringResource(R.string.shortcut)
                Icon(
                    imageVector = Icons.Rounded.RocketLaunch,
                    contentDescription = title,
                    tint = if (selected == 1)
                        MaterialTheme.colorScheme.primary
                    else
                        MaterialTheme.colorScheme.onSurfaceVariant
                )
                AnimatedVisibility(
                    visible = (selected == 1)
                ) {
                    Row(modifier = Modifier.width(8.dp)) {}
                }
            }
            // The business tab is hidden when that section is turned off in settings
            if (!SettingVM.getInstance(context = LocalContext.current).deActiveBsnsSection.value) {
                // This button keeps index 2 even when it is hidden, so if selected is 2 while the
                // section is off, no visible tab is highlighted.
                TextButton(
                    onClick = {
                        onItemClick(2)
                    }
                ) {
                    val title = stringResource(R.string.business_affairs)
                    Icon(
                        imageVector = Icons.Rounded.Work,
                        contentDescription = title,
                        tint = if (selected == 2)
                            MaterialTheme.colorScheme.primary
                        else
                            MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // Works like the spacers of the first two tabs, widening the business button
                    // by 8 dp only while index 2 is selected.
                    AnimatedVisibility(
                        visible = (selected == 2)
                    ) {
                        Row(modifier = Modifier.width(8.dp)) {}
                    }
                }
            }
        },
        modifier = Modifier
            .shadow(8.dp)
            .background(
                BottomAppBarDefaults.containerColor,
                RoundedCornerShape(12.dp)
            ),
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(stringResource(R.string.add_transaction)) },
                icon = { Icon(Icons.Rounded.Add, stringResource(R.string.add_transaction)) },
                onClick = {
                    navController.navigate("AddTransSheet")
                },
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation()
            )
        }
    )
}
