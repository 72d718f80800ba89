/*
 * Shows the events screen: two stored preferences are read and pushed into the view model, a
 * search runs, then a Scaffold lays out a collapsing top bar, an add button and the event list
 * collected from the view model.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.event.EventTopBar
import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.rememberPreference
import ir.pelrotro.wave.compose.page.events.EventPageVM
import ir.pelrotro.wave.compose.page.events.EventsList

@Composable
fun EventScreen(navController: NavController, vm: EventPageVM = hiltViewModel()) {

    // Until a value is stored, past events are shown and the all-events option is off.
    val showPastEvent =
        rememberPreference(key = DataStoreKeys.EVENT_SHOW_PAST_KEY, defaultValue = true)
    val showAllEvent =
        rememberPreference(key = DataStoreKeys.EVENT_SHOW_ALL_KEY, defaultValue = false)
    // These are copied on every recomposition, so the view model flags follow the stored
    // preferences.
    vm.showPastEvent.value = showPastEvent.value
    vm.showAllEvent.value = showAllEvent.value

    // This runs each time this body runs, after both flags are set, so the search uses the current
    // preference values.
    vm.search()
    // The same behavior goes to the top bar and to the Scaffold's nestedScroll, so scrolling the
    // list collapses the bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            EventTopBar(
                backClick = { navController.popBackStack() },
                scrollBehavior = scrollBehavior
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { navController.navigate("AddNote") }) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = "Add Event")
            }
        }
    ) { innerPadding ->
        EventsList(
            navController = navController,
            innerPadding = innerPadding,
            list = vm.eventsList.collectAsState().value
        )
    }
}
