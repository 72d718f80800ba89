/*
 * Shows the loan screen's bottom app bar. Its four action buttons appear one after another as a
 * saved counter climbs, while the floating add button shows from the start. Each button sets a
 * dialog flag on the shared LoanScreenVM, calls its report or print action with the current
 * context, or navigates to another route.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Filter
import androidx.compose.material.icons.filled.Numbers
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.outlined.List
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreenVM
import kotlinx.coroutines.delay

@Composable
fun LoanBottomBar(
  navController: NavController,
  loanScreenVM: LoanScreenVM = hiltViewModel(),
  onAddClick: () -> Unit,
) {
  // Read here because the click lambdas below run outside composition and cannot read LocalContext
  // themselves.
  val context = LocalContext.current
  // Reveals the action buttons one by one
  var steps by rememberSaveable { mutableIntStateOf(0) }
  // Keyed on steps, so each increment restarts the effect. The fresh coroutine waits 300 ms and
  // increments again, stopping once steps reaches 10. Because the counter is saveable, a recreated
  // screen resumes at its saved count instead of replaying the reveal.
  LaunchedEffect(steps) {
    while (steps < 10) {
      delay(300)
      steps++
    }
  }
  BottomAppBar(
    actions = {

      WaveAnimatedContentScale(steps > 0, Modifier, true) {
        // This button becomes visible after the first tick, about 300 ms in; the next three follow
        // at about 600, 900 and 1200 ms.
        if (it) {
          IconButton(onClick = { loanScreenVM.updateShowHelpDialog(true) }) {
            Icon(Icons.Default.Filter, null)
          }
        }
      }

      WaveAnimatedContentScale(steps > 1, Modifier, true) {
        if (it) {
          // Sets the statistics dialog flag first, then starts the report call on the same view
          // model.
          IconButton(onClick = {
            loanScreenVM.updateShowStatisticsDialog(true)
            loanScreenVM.onRptClick(context)
          }) {
            Icon(Icons.Default.Numbers, null)
          }
        }
      }

      WaveAnimatedContentScale(steps > 2, Modifier, true) {
        if (it) {
          // This route string must match a destination registered in the NavController's graph, or
          // navigation fails at click time.
          IconButton(onClick = { navController.navigate("esteftaat/loan") }) {
            Icon(Icons.Outlined.List, null)
          }
        }
      }

      WaveAnimatedContentScale(steps > 3, Modifier, true) {
        if (it) {
          IconButton(onClick = { loanScreenVM.printLoans(context) }) {
            Icon(Icons.Default.Print, null)
          }
        }
      }
    },
    floatingActionButton = {
      FloatingActionButton(onClick = onAddClick) {
        Icon(Icons.Default.Add, null)
      }
    }
  )

}
