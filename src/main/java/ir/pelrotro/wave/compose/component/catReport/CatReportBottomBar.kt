/*
 * Shows a bottom app bar with a floating add button and two icon buttons, help and screenshot,
 * that scale into view one after another. A saved step counter drives the reveal, and each button
 * appears once the counter passes its threshold.
 */
package ir.pelrotro.wave.compose.component.catReport

import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM
import ir.pelrotro.wave.compose.util.screenShot
import kotlinx.coroutines.delay

@Composable
fun CatReportBottomBar(
    screenVM: CatReportScreenVM = hiltViewModel(),
    onAddClick: () -> Unit,
) {
    // Context and view are read here during composition because the onClick lambdas run outside it
    // and cannot read composition locals.
    val context = LocalContext.current
    val view = LocalView.current

    // Counts up every 300 ms so the action buttons appear one after another
    val steps = rememberSaveable { mutableIntStateOf(0) }
    // Each increment changes the key, restarting the effect, which still adds one step per 300 ms
    // until 10. The count is saved across configuration changes, so it resumes without replaying
    // the reveal.
    LaunchedEffect(steps.intValue) {
        while (steps.intValue < 10) {
            delay(300)
            steps.intValue++
        }
    }

    BottomAppBar(actions = {
        WaveAnimatedContentScale(steps.intValue > 2, Modifier, true) {
            // Shown once steps exceeds 2, about 900 ms in.
            if (it) IconButton(onClick = { screenVM.showHelpDialog.value = true }, content = {
                Icon(
                    HelpFill,
                    null
                )
            })
        }
        WaveAnimatedContentScale(steps.intValue > 3, Modifier, true) {
            // Shown once steps exceeds 3, about 1200 ms in.
            if (it) IconButton(onClick = { screenShot(context, view) }, content = {
                Icon(
                    GalleryImageFill,
                    null
                )
            })
        }


    }, floatingActionButton = {
        FloatingActionButton(
            onClick = onAddClick, content = {
                Icon(AddFill, contentDescription = null)
            }
        )
    })
}
