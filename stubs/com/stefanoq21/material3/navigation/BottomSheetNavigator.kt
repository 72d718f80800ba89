// Stand-in for io.github.stefanoq21:material3-navigation (not served by Maven Central in the version tried):
// a Navigator whose destinations are shown in a Material 3 ModalBottomSheet by
// ModalBottomSheetLayout. Its back stack is the sheets currently open; only the top one is shown.
package com.stefanoq21.material3.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Navigator.Name("bottomSheet")
class BottomSheetNavigator : Navigator<BottomSheetNavigator.Destination>() {

    internal var attached by mutableStateOf(false)
        private set

    private val emptyBackStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    /** The open sheets, bottom-most first; empty until the navigator is attached to a NavController. */
    internal val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (attached) state.backStack else emptyBackStack

    internal val navigatorState: NavigatorState
        get() = state

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        attached = true
    }

    override fun createDestination(): Destination = Destination(this) { }

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { state.pushWithTransition(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
    }

    /** Closes the sheet of [entry] (and any sheet above it), as a swipe down or back press does. */
    internal fun dismiss(entry: NavBackStackEntry) {
        if (attached && state.backStack.value.contains(entry)) {
            state.popWithTransition(entry, false)
        }
    }

    /** A route shown as a bottom sheet. */
    @NavDestination.ClassType(Composable::class)
    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow
}

@Composable
fun rememberBottomSheetNavigator(): BottomSheetNavigator = remember { BottomSheetNavigator() }
