/*
 * Shows a bottom app bar whose two action buttons appear one after another as a saved counter
 * rises, plus a floating button that runs the caller's add action. A coroutine raises the counter
 * every 300 ms until it reaches 10. The first button shows once the counter passes 0 and calls the
 * view model. The second shows once it passes 2 and navigates to a fixed route.
 */
package ir.pelrotro.wave.compose.component.personalLoan.all

import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.personal.PersonalLoanScreenVM

import kotlinx.coroutines.delay

@Composable
fun PLoanBottomBar(
    navController: NavController,
    vm: PersonalLoanScreenVM = hiltViewModel(),
    onAddClick: () -> Unit
) {
    // rememberSaveable keeps the counter across configuration changes, so a restored bar whose
    // counter has already reached 10 skips the reveal.
    var steps by rememberSaveable {
        mutableIntStateOf(0)
    }
    // Reveals the action buttons one after another
    LaunchedEffect(key1 = steps) {
        // Since steps is the effect key, each increment cancels this coroutine and starts a new
        // one, so each launch in practice adds one after 300 ms.
        while (steps < 10) {
            delay(300)
            steps++
        }
    }

    BottomAppBar(
        actions = {
            WaveAnimatedContentScale(
                steps > 0,
                Modifier,
                true
            ) {
                if (it) {
                    IconButton(
                        onClick = {
                            vm.onRptClick()
                        }
                    ) {
                    }
                }
            }
            WaveAnimatedContentScale(
                steps > 2,
                Modifier,
                true
            ) {
                // With 300 ms per step, the first button appears after about 300 ms and this one
                // after about 900 ms, when steps becomes 3.
                if (it) {
                    IconButton(
                        onClick = {
                            navController.navigate("esteftaat/ploan")
                        }
                    ) {
                    }
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onAddClick
            ) {
            }
        }
    )
}
