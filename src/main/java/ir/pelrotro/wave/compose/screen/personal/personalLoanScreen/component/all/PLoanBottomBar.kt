/*
 * Shows the personal loan screen's bottom bar, revealing its two action buttons one after another
 * from a saved counter. The statistics button works through the shared view model, the book button
 * opens a fixed navigation route, and the floating button hands off to the caller's add handler.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM
import kotlinx.coroutines.delay

@Composable
fun PLoanBottomBar(
    navController: NavController,
    pLoanScreenVM: PersonalLoanScreenVM = hiltViewModel(),
    onAddClick: () -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the counter through configuration changes, so once it reaches 10 the
    // reveal does not replay.
    val state = rememberSaveable { mutableIntStateOf(0) }
    // Counts up step by step so the action buttons appear one after another
    LaunchedEffect(key1 = state.intValue) {
        // The effect is keyed on the counter, so each increment restarts it; the counter therefore
        // climbs one step per 300 ms and stops at 10, roughly three seconds in all.
        while (state.intValue < 10) {
            delay(300)
            state.intValue++
        }
    }

    BottomAppBar(actions = {
        WaveAnimatedContentScale(state.intValue > 0, Modifier.sentryTag("PLoanBottomBar"), true) {
            if (it)
                // Raises the statistics dialog flag first, then passes the Context to onRptClick.
                IconButton(onClick = { pLoanScreenVM.updateShowStatisticsDialog(true)
                    pLoanScreenVM.onRptClick(context)},Modifier.sentryTag("PLoanBottomBar")) {  Icon(Icons.Default.FilterAlt, "Show statistic") }
        }
        WaveAnimatedContentScale(state.intValue > 2, Modifier.sentryTag("PLoanBottomBar"), true) {
            if (it)
                IconButton(onClick = { navController.navigate("esteftaat/ploan") },Modifier.sentryTag("PLoanBottomBar")) { Icon(Icons.Default.Book, contentDescription = "Start book page") }
        }
    }, floatingActionButton = {
        FloatingActionButton(onClick = onAddClick,Modifier.sentryTag("PLoanBottomBar")) {
            Icon(Icons.Filled.Add, "Edit")
        }
    }, modifier = Modifier.sentryTag("PLoanBottomBar")
    )
}
