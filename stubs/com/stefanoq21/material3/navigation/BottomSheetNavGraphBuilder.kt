// Stand-in for io.github.stefanoq21:material3-navigation (not served by Maven Central in the version tried):
// adds a bottom-sheet destination to a navigation graph.
package com.stefanoq21.material3.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable ColumnScope.(backStackEntry: NavBackStackEntry) -> Unit,
) {
    val navigator = provider.getNavigator(BottomSheetNavigator::class.java)
    val destination = BottomSheetNavigator.Destination(navigator, content).apply {
        this.route = route
        arguments.forEach { (name, argument) -> addArgument(name, argument) }
        deepLinks.forEach { addDeepLink(it) }
    }
    addDestination(destination)
}
