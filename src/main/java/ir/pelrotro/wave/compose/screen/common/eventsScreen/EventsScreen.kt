/*
 * Shows the events screen. It reads the view model's UI state and two stored preferences, passes
 * the preferences to the view model, and runs a search whenever either preference changes. The top
 * bar's menu visibility is held in the view model and set through its callbacks. The add button
 * navigates to the "AddNote" route, and the list renders state.eventsList.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.rememberPreference
import ir.pelrotro.wave.compose.screen.common.eventsScreen.component.EventTopBar
import ir.pelrotro.wave.compose.screen.common.eventsScreen.component.EventsList

@Composable
fun EventScreen(
    navController: NavController,
    eventScreenVM: EventScreenVM = hiltViewModel(),
) {
    // Recomposes the screen each time uiState emits a new value.
    val state by eventScreenVM.uiState.collectAsState()
    // These defaults apply until a value is stored, so past events start shown and show-all starts
    // off.
    val showPastEvent by rememberPreference(key = DataStoreKeys.EVENT_SHOW_PAST_KEY, defaultValue = true)
    val showAllEvent by rememberPreference(key = DataStoreKeys.EVENT_SHOW_ALL_KEY, defaultValue = false)

    // Both flags are joined into one key string, for example "true/false", so a change to either
    // one restarts the effect. Both updates are applied before search() is called.
    LaunchedEffect(key1 = "$showPastEvent/$showAllEvent") {
        eventScreenVM.apply {
            updateShowPastEvent(showPastEvent)
            updateShowAllEvent(showAllEvent)
            search()
        }
    }

    Scaffold(
        modifier = Modifier.sentryTag("EventScreen"),
        topBar = {
            EventTopBar(
                showDropMenu = state.showDropMenu,
                onBackClick = { navController.popBackStack() },
                onOpenMenu = { eventScreenVM.updateShowDropMenu(true) },
                onCloseMenu = { eventScreenVM.updateShowDropMenu(false) }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { navController.navigate("AddNote") },
                modifier = Modifier.sentryTag("EventScreen"),
                content = { Icon(Icons.Filled.Add, contentDescription = null) },
            )
        },
        content = { padding ->
            EventsList(
                navController = navController,
                innerPadding = padding,
                eventsDays = state.eventsList
            )
        }
    )
}
