/*
 * Builds the bottom bar of the add-invoice screen from the view model's save, sell and view-mode
 * state plus the shared scroll state. Two save buttons are hidden while a save is in progress: one
 * closes the screen after saving a new invoice, the other reopens a blank form of the same kind. A
 * third button appears past the scroll threshold and scrolls back to the top. The floating button
 * puts an invoice into showShareSheet, loading it in view mode and saving it first otherwise.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveTextIconButton
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM

import kotlinx.coroutines.launch

/**
 * scrollState must be the state attached to the screen's scrolling content, since both the
 * visibility threshold and the up button read or move it.
 */
@Composable
fun AddInvoiceBottomBar(
    scrollState: ScrollState,
    navController: NavController,
    screenVM: AddInvoiceVM = hiltViewModel()
) {
    // The scroll-to-top button is shown once the content has been scrolled down
    val moveUpEnabled = scrollState.value > 100

    val context = LocalContext.current
    // animateScrollTo is a suspend call and click handlers are not, so the scroll runs in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    BottomAppBar(
        actions = {
            AnimatedVisibility(
                visible = !screenVM.inSave.value,
                modifier = Modifier.sentryTag("AddInvoiceBottomBar")
            ) {
                WaveTextIconButton(
                    title = stringResource(id = R.string.submit_and_close_invoice),
                    iconStart = Icons.Rounded.Done,
                    modifier = Modifier.sentryTag("AddInvoiceBottomBar")
                ) {
                    // The callback gets the saved invoice and whether the screen is editing; when
                    // editing, the screen stays open after saving.
                    screenVM.saveInvoice(context) { invoice, inEdit ->
                        if (!inEdit)
                            navController.popBackStack()
                    }
                }
            }

            AnimatedVisibility(
                visible = !screenVM.inSave.value,
                modifier = Modifier.sentryTag("AddInvoiceBottomBar")
            ) {
                WaveTextIconButton(
                    title = stringResource(id = R.string.submit_and_new_invoice),
                    iconStart = Icons.Rounded.Done,
                    modifier = Modifier.sentryTag("AddInvoiceBottomBar")
                ) {
                    // Navigation happens only when the callback's invoice is non-null; with null
                    // the current form stays as it is.
                    screenVM.saveInvoice(context) { invoice, inEdit ->
                        if (invoice != null) {
                            // The invoice kind travels in the route as a number, for example
                            // isSell true gives "addInvoice?sell=1".
                            val sell = if (screenVM.isSell.value) 1 else 0
                            // Popping before navigating replaces the current form, so back does
                            // not return to the invoice just saved.
                            navController.popBackStack()
                            navController.navigate("addInvoice?sell=$sell")
                        }
                    }
                }
            }

            AnimatedVisibility(
                visible = moveUpEnabled,
                modifier = Modifier.sentryTag("AddInvoiceBottomBar")
            ) {
                WaveTextIconButton(
                    title = stringResource(id = R.string.up_arrow),
                    iconStart = Icons.Rounded.KeyboardArrowUp,
                    modifier = Modifier.sentryTag("AddInvoiceBottomBar")
                ) {
                    scope.launch {
                        scrollState.animateScrollTo(0)
                    }
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                if (screenVM.isViewMode.value) {
                    // In view mode there is nothing to save, so the stored invoice is fetched and
                    // handed to the share sheet.
                    screenVM.getInvoiceWithPersonById {
                        screenVM.showShareSheet.value = it
                    }
                } else {
                    // The sheet receives whatever invoice the save callback passes, whether or not
                    // the screen is editing.
                    screenVM.saveInvoice(context) { invoice, inEdit ->
                        screenVM.showShareSheet.value = invoice

                    }
                }
            },
                modifier = Modifier.sentryTag("AddInvoiceBottomBar"),
                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                contentColor = MaterialTheme.colorScheme.secondary, content = printIcon)
        },
        modifier = Modifier.sentryTag("AddInvoiceBottomBar")
    )
}
