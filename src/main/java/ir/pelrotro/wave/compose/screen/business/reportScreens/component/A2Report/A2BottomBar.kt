/*
 * Builds the A2 report's bottom bar from A2ReportVM state, with two action buttons shown only when
 * a result exists and no search is running, and a floating button whose clicks go to the caller.
 * The action buttons only raise flags on the view model and leave any display to code that reads
 * them.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM

/**
 * vm defaults to a Hilt-provided instance, so a caller may pass its own A2ReportVM instead.
 */
@Composable
fun A2BottomBar(
    vm: A2ReportVM = hiltViewModel(),
    onAddClick: () -> Unit
) {
    // Export and print actions are only offered once there is a finished result to act on
    val showActions = vm.resultList.isNotEmpty() && !vm.isProgress.value
    // Both actions share showActions, so they appear together; an empty resultList hides both even
    // when isProgress is false.
    BottomAppBar(actions = {
        AnimatedVisibility(
            modifier = Modifier,
            visible = showActions
        ) {
            // Only sets showExcelCard to true; this bar never resets it.
            IconButton(
                modifier = Modifier,
                onClick = { vm.showExcelCard.value = true }
            ) { ComposableSingletonsA2BottomBarKt.excelIcon() }
        }
        AnimatedVisibility(
            modifier = Modifier,
            visible = showActions
        ) {
            // Mirrors the Excel button but raises showPrinterCard.
            IconButton(
                modifier = Modifier,
                onClick = { vm.showPrinterCard.value = true }
            ) { ComposableSingletonsA2BottomBarKt.printIcon() }
        }
    }, floatingActionButton = {
        FloatingActionButton(
            modifier = Modifier,
            onClick = onAddClick
        ) {
            // The icon animates between a spinner (searching) and the search icon whenever
            // isProgress flips.
            AnimatedContent(
                modifier = Modifier,
                targetState = vm.isProgress.value,
                content = ComposableSingletonsA2BottomBarKt.searchProgressIcon
            )
        }
    })

}
