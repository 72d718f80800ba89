/*
 * Shows a bottom app bar whose three action icons appear one after another, with a floating add
 * button beside them. A saveable step counter drives this: a coroutine raises it every 300 ms, and
 * each icon shows once the counter passes its position. The icons set the view model's help-dialog
 * flag, call onRptClick, or navigate to "esteftaat/loan".
 */
package ir.pelrotro.wave.compose.component.loan.all

import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveIcon
import ir.pelrotro.wave.compose.screen.personal.LoanScreenVM
import kotlinx.coroutines.delay

@Composable
fun LoanBottomBar(
	navController: NavController,
	vm: LoanScreenVM = hiltViewModel(),
	onAddClick: () -> Unit
) {
	// Reveals the action icons one by one
	val steps = rememberSaveable { mutableIntStateOf(0) }
	// Keyed on the counter, so each increment relaunches the effect; because the counter is
	// saveable, recreation resumes from the saved step rather than replaying the reveal.
	LaunchedEffect(steps.intValue) {
		while (steps.intValue < 10) {
			// The third icon appears at step 3, about 900 ms in; steps 4 to 10 change nothing
			// visible.
			delay(300)
			steps.intValue += 1
		}
	}
	BottomAppBar(
		actions = {
			WaveAnimatedContentScale(steps.intValue > 0, Modifier, true) { visible ->
				if (visible) {
					IconButton(onClick = {
						vm.showHelpDialog.value = true
					}) {
						WaveIcon(R.drawable.ic_24_help)
					}
				}
			}
			WaveAnimatedContentScale(steps.intValue > 1, Modifier, true) {
				if (it) {
					IconButton(onClick = {
						vm.onRptClick()

					}) {
						WaveIcon(R.drawable.ic_24_horizontal_lines)
					}
				}
			}
			WaveAnimatedContentScale(steps.intValue > 2, Modifier, true) {
				if (it) {
					IconButton(onClick = {
						navController.navigate("esteftaat/loan")
					}) {
						WaveIcon(R.drawable.ic_24_card_add)
					}
				}
			}
		},
		floatingActionButton = {
			FloatingActionButton(onClick = onAddClick) {
				WaveIcon(id = R.drawable.ic_24_add)
			}
		},
	)
}
