/*
 * Renders the category report's bottom app bar. It holds three action buttons (help, screenshot
 * and PDF export) that appear one after another, plus a floating add button whose click is handled
 * by the caller. The view model supplies `uiState` and receives the help-dialog flag, the
 * assembled factor text and the print request. The only local state is a saveable stage counter
 * that drives the staggered reveal.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport

import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportUiState
import ir.pelrotro.wave.compose.util.screenShot
import kotlinx.coroutines.delay

@Composable
fun CatReportBottomBar(
    screenVM: CatReportScreenVM = hiltViewModel(),
    onAddClick: () -> Unit
) {
    // Context and view are read during composition so the click lambdas below can pass them to
    // `screenShot` and `printPdf`.
    val context = LocalContext.current
    val view: View = LocalView.current

    // `rememberSaveable` keeps the stage across configuration changes, so after a rotation the
    // buttons stay visible instead of replaying the reveal; the value climbs from 0 and stops at
    // 10.
    val stage = rememberSaveable { mutableIntStateOf(0) }
    val uiState by screenVM.uiState.collectAsState()
    // Advances the stage step by step so the action buttons appear one after another
    LaunchedEffect(stage.intValue) {
        // Because the effect is keyed on the stage, each increment restarts it, so each launch
        // effectively waits 300 ms once. The stage reaches 3 after about 900 ms, 4 after 1.2 s and
        // 5 after 1.5 s, which is when the three buttons appear.
        while (stage.intValue < 10){
            delay(300)
            stage.intValue++
        }
    }


    // Every element in the bar carries the same Sentry tag, so all of them are reported under
    // `CatReportBottomBar`.
    BottomAppBar(
        modifier = Modifier
            .sentryTag("CatReportBottomBar"),
        actions = {
            WaveAnimatedContentScale(
                isVisible = stage.intValue > 2,
                modifier = Modifier.sentryTag("CatReportBottomBar"), true) {
                // The help button only sets the view model flag; the dialog itself is not shown by
                // this bar.
                IconButton(
                    modifier = Modifier.sentryTag("CatReportBottomBar"),
                    onClick = {
                        screenVM.updateShowHelpDialog(true)
                    }) {
                    Icon(
                        modifier = Modifier.sentryTag("CatReportBottomBar"),
                        painter = painterResource(id = R.drawable.help_64dp),
                        tint = MaterialTheme.colorScheme.secondary,
                        contentDescription = null,
                    )
                }
            }
            WaveAnimatedContentScale(
                isVisible = stage.intValue > 3,
                modifier = Modifier.sentryTag("CatReportBottomBar"), true) {
                IconButton(
                    modifier = Modifier.sentryTag("CatReportBottomBar"),
                    onClick = {
                        screenShot(context, view)
                    }) {
                    Icon(
                        modifier = Modifier.sentryTag("CatReportBottomBar"),
                        imageVector = Icons.Default.Image,
                        contentDescription = null,
                    )
                }
            }
            WaveAnimatedContentScale(
                isVisible = stage.intValue > 4,
                modifier = Modifier.sentryTag("CatReportBottomBar"), true) {
                // The click replaces the `**factorRows**` marker in `finalFactor` with every
                // `listTd` entry joined by spaces. For example, entries `["<tr>a</tr>",
                // "<tr>b</tr>"]` become `<tr>a</tr> <tr>b</tr>`. It stores that text back in the
                // view model and prints it as a one-item list. If the marker is missing, the text
                // passes through unchanged.
                IconButton(
                    modifier = Modifier.sentryTag("CatReportBottomBar"),
                    onClick = {
                        val infa = uiState.finalFactor.replace("**factorRows**" , uiState.listTd.joinToString (" "))
                        screenVM.updateFinalFactor(infa)
                        screenVM.printPdf(context , listOf(infa))
                    }) {
                    Icon(
                        modifier = Modifier.sentryTag("CatReportBottomBar"),
                        imageVector = Icons.Default.PictureAsPdf,
                        contentDescription = null,
                    )
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(modifier = Modifier.sentryTag("CatReportBottomBar"), onClick = onAddClick) {
                // The add icon is only the FAB's content; `onAddClick` is forwarded as given.
                Icon(
                    modifier = Modifier.sentryTag("CatReportBottomBar"),
                    imageVector = Icons.Default.Add, contentDescription = "" )
            }
        })
}
