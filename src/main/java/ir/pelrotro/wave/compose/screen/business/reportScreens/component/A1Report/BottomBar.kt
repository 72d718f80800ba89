/*
 * Draws the report screen's bottom app bar and turns each tap into a change of state held on the
 * injected view model. The print and table buttons only set display flags on the view model and
 * show nothing themselves. The check-mode toggle sets the mode, clears the checked list, then
 * shows a toast with the new state. The search button forwards straight to the caller's callback.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckBox
import androidx.compose.material.icons.outlined.Print
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.TableChart
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM

/**
 * If the caller passes no screenVM, hiltViewModel() supplies the instance scoped to the current
 * view-model store owner.
 */
@Composable
fun MoeenReportBottomBar(
    screenVM: A1ReportVM = hiltViewModel(),
    searchClick: () -> Unit,
) {
    // The context is captured by the toggle handler and is one of its remember keys, so the
    // handler is rebuilt if the context changes.
    val context = LocalContext.current

    BottomAppBar(
        modifier = Modifier.sentryTag("MoeenReportBottomBar"),
        actions = {
            IconButton(
                modifier = Modifier.sentryTag("MoeenReportBottomBar"),
                onClick = remember(screenVM) {
                    {
                        // The surrounding lambda is remembered per screenVM, so recomposition
                        // reuses the same click handler.
                        screenVM.showPrinterCard.value = true
                    }
                },
                content = {
                    Icon(Icons.Outlined.Print, contentDescription = null)
                }
            )
            IconButton(
                modifier = Modifier.sentryTag("MoeenReportBottomBar"),
                onClick = remember(screenVM) {
                    {
                        screenVM.showExcelCard.value = true
                    }
                },
                content = {
                    Icon(Icons.Outlined.TableChart, contentDescription = null)
                }
            )
            IconToggleButton(
                modifier = Modifier.sentryTag("MoeenReportBottomBar"),
                checked = screenVM.checkMode.value,
                onCheckedChange = remember(screenVM, context) {
                    {
                        // The toggle's checked state reads this same value, so the icon follows
                        // this assignment.
                        screenVM.checkMode.value = it

                        // The list is cleared on every toggle, whether switching on or off, so
                        // selections never carry into the next check-mode session.
                        screenVM.emptyCheckedList()

                        // The message is check_mode2, a space, then activated or deactivated, so
                        // switching on gives the check_mode2 text followed by the activated text.
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.check_mode2) + " " + if (it)
                                context.resources.getString(R.string.activated)
                            else context.resources.getString(R.string.deactivated),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, content = {
                    Icon(Icons.Outlined.CheckBox, contentDescription = null)
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                modifier = Modifier.sentryTag("MoeenReportBottomBar"),
                onClick = searchClick,
                content = {
                    Icon(Icons.Outlined.Search, contentDescription = null)
                }
            )
        }
    )
}
