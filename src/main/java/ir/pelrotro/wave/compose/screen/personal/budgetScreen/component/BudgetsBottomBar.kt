/*
 * Draws the budget screen's bottom app bar, where a floating add button calls onAddClick and an
 * info button appears after a short delay to ask the view model to show the help dialog.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen.component

import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveIcon
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetsScreenVM

import kotlinx.coroutines.delay

@Composable
fun BudgetsBottomBar(
    screenVM: BudgetsScreenVM = hiltViewModel(),
    onAddClick: () -> Unit
) {
    // Counts up to 10 in 300 ms steps; the help button appears once it is above zero.
    val steps = rememberSaveable { mutableIntStateOf(0) }
    // Keyed on the count, so each increment cancels and relaunches this effect; at 10 the loop
    // exits at once, and the saved count keeps it from starting over after recreation.
    LaunchedEffect(steps.intValue) {
        while (steps.intValue < 10) {
            delay(300)
            steps.intValue += 1
        }
    }
    BottomAppBar(
        floatingActionButton = {
            FloatingActionButton(
                onClick = onAddClick
            ) {
                WaveIcon(
                    resourceId = R.drawable.add
                )
            }

        }, actions = {
        WaveAnimatedContentScale(steps.intValue > 0, Modifier, true) {
            // When the animated state is false, the actions slot renders nothing.
            if (it) {
                // Remembered per view model so the click lambda stays the same object across
                // recompositions.
                val showHelp = remember(screenVM) {
                    {
                        screenVM.updateShowHelpDialog(true)
                    }
                }

                IconButton(
                    onClick = showHelp
                ) {
                    WaveIcon(resourceId = R.drawable.info_i)
                }
            }
        }
    })

}
