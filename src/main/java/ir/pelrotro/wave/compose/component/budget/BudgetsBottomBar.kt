/*
 * Draws the budgets screen's bottom app bar, with a help icon button on the left and a floating
 * add button. A saveable counter, advanced by a timed effect, decides when the help button appears
 * through WaveAnimatedContentScale. Tapping help sets the view model's showHelpDialog flag, while
 * the add button forwards to the caller's onAddClick.
 */
package ir.pelrotro.wave.compose.component.budget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Help
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.personal.BudgetsScreenVM
import kotlinx.coroutines.delay

@Composable
fun BudgetsBottomBar(
  screenVM: BudgetsScreenVM = hiltViewModel(),
  onAddClick: () -> Unit,
) {
  // Counts up to 10 in 300 ms steps; the help button shows once it is past 0
  val steps = rememberSaveable { mutableIntStateOf(0) }
  // Keyed on the counter, so each increment cancels and relaunches this effect, and the loop
  // advances once per launch. Because the count is saved, it resumes after recreation and idles at
  // 10. For example, the count goes from 0 to 1 at 300 ms, which reveals the help button.
  LaunchedEffect(steps.intValue) {
    while (steps.intValue < 10) {
      delay(300)
      ++steps.intValue
    }
  }
  BottomAppBar(
    actions = {
      WaveAnimatedContentScale(
        targetState = steps.intValue > 0,
        horizontal = true,
      ) { visible ->
        if (visible) {
          // The click only sets the flag; showing the dialog is left to whatever observes
          // showHelpDialog.
          IconButton(
            onClick = {
              screenVM.showHelpDialog.value = true
            },
          ) {
            Icon(
              imageVector = Icons.AutoMirrored.Outlined.Help,
              contentDescription = null,
            )
          }
        }
      }
    },
    floatingActionButton = {
      FloatingActionButton(
        onClick = onAddClick,
      ) {
        // The add action is not handled here; the tap is forwarded to the caller's onAddClick.
        Icon(
          imageVector = Icons.Outlined.Add,
          contentDescription = null,
        )
      }
    },
  )
}
