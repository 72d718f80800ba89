/*
 * Draws the main screen's bottom app bar: a floating action button that opens the "AddTransSheet"
 * route, plus three tab buttons with indices 0, 1 and 2. The caller owns the selection, because
 * `selected` decides which tab is highlighted and each button only reports its index through
 * onItemClick. The highlight therefore moves only when the caller passes a new `selected` value. A
 * selected tab tints its icon with the primary color and shows an animated text label; the other
 * tabs show only an icon tinted onSurfaceVariant.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.RocketLaunch
import androidx.compose.material.icons.rounded.Work
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.common.MainScreenVM

/**
 * Each tab tests `selected` for equality with its own index, so a value outside 0..2, such as -1,
 * leaves every tab unhighlighted and every label hidden.
 */
@Composable
fun MainScreenBottomBar(
    navController: NavController,
    selected: Int,
    mainScreenVM: MainScreenVM,
    onItemClick: (Int) -> Unit,
) {
    // The FAB navigates through navController directly instead of calling onItemClick, so tapping
    // it never changes the selected tab.
    BottomAppBar(
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    navController.navigate("AddTransSheet")
                },
                containerColor = BottomAppBarDefaults.bottomAppBarFabColor,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation()
            ) {
                // The content description comes from a string resource, so screen readers announce
                // the button even though it shows only an icon.
                Icon(
                    Icons.Rounded.Add,
                    contentDescription = stringResource(id = R.string.add_transaction)
                )
            }
        },
        modifier = Modifier
            .shadow(elevation = 8.dp)
            .background(
                color = BottomAppBarDefaults.containerColor,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // The index passed to onItemClick must match the `selected == 0` checks inside this
        // button, or a click would highlight a different tab.
        TextButton(onClick = { onItemClick(0) }) {
            Icon(
                Icons.Rounded.Home,
                "امور شخصی",
                tint = if (selected == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            )
            // When `selected` changes from 0 to 1, this label animates out while tab 1's label
            // animates in; the 8dp start padding keeps the text apart from the icon.
            AnimatedVisibility(visible = selected == 0) {
                Text(
                    text = "امور شخصی",
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }


        TextButton(onClick = { onItemClick(1) }) {
            Icon(
                Icons.Rounded.RocketLaunch,
                "میانبر",
                tint = if (selected == 1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            )
            AnimatedVisibility(visible = selected == 1) {
                Text(
                    text = "میانبر",
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.primary
                );
            }
        }



// This tab follows the same pattern with index 2.
TextButton(onClick = { onItemClick(2) }) {
            Icon(
                Icons.Rounded.Work,
                "امور\u200c تجاری",
                tint = if (selected == 2) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            )
            AnimatedVisibility(visible = selected == 2) {
                Text(
                    text = "امور تجاری",
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }

    }

}
