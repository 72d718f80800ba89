// Stand-in for io.github.stefanoq21:material3-navigation (not served by Maven Central in the version tried):
// shows the screen content and, on top of it, the bottom sheet of the top-most sheet destination.
package com.stefanoq21.material3.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.navigation.compose.LocalOwnersProvider

@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = BottomSheetDefaults.Elevation,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    skipPartiallyExpanded: Boolean = true,
    content: @Composable () -> Unit,
) {
    Box(modifier) {
        content()
        if (!bottomSheetNavigator.attached) return@Box
        val backStack by bottomSheetNavigator.backStack.collectAsState()
        val saveableStateHolder = rememberSaveableStateHolder()
        val entry = backStack.lastOrNull() ?: return@Box
        val destination = entry.destination as? BottomSheetNavigator.Destination ?: return@Box
        key(entry.id) {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
            LaunchedEffect(entry) {
                bottomSheetNavigator.navigatorState.markTransitionComplete(entry)
            }
            DisposableEffect(entry) {
                onDispose {
                    // the sheet left the composition: finish a pop that is still in progress
                    bottomSheetNavigator.navigatorState.markTransitionComplete(entry)
                }
            }
            ModalBottomSheet(
                onDismissRequest = { bottomSheetNavigator.dismiss(entry) },
                sheetState = sheetState,
                shape = shape,
                containerColor = containerColor,
                contentColor = contentColor,
                tonalElevation = tonalElevation,
                scrimColor = scrimColor,
            ) {
                entry.LocalOwnersProvider(saveableStateHolder) {
                    destination.content(this, entry)
                }
            }
        }
    }
}
