/*
 * Draws the header above the shortcut list. A gradient box holds a column with the header icons at
 * the top, two empty weighted texts in the middle and the shortcut list at the bottom. The same
 * navController is passed to both children, so their navigation goes through one controller.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.MainHeaderIcons
import ir.pelrotro.wave.compose.theme.mowjGradiant

@Composable
fun ShortcutHeader(
    navController: NavController,
    drawerState: DrawerState,
    mainScreenVM: MainScreenVM = hiltViewModel(),
) {
    // The box fills the width and gets its gradient from mowjGradiant(true).
    Box(modifier = Modifier
        .background(brush = mowjGradiant(true))
        .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // statusBarsPadding keeps the icons below the status bar, and spacedBy puts 12dp between
        // each pair of children.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MainHeaderIcons(Modifier, navController = navController, drawerState = drawerState)
            // These two empty texts act as spacers that split any leftover column height equally,
            // which pushes Shortcuts to the bottom.
            Text("", modifier = Modifier.weight(1F))
            Text("", modifier = Modifier.weight(1F))

            // Shortcuts gets only the navController, not the drawer state.
            Shortcuts(navController)
        }
    }

}
