/*
 * Builds the category screen's top bar from the view model's UI state. Each action button sets a
 * flag or calls a method on the view model. Recomposition then shows the help or order dialog, and
 * each dialog's callbacks clear that same flag. Saving in the order dialog passes the new order to
 * updateCatOrders before the dialog closes.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM

@Composable
fun CategoryTopBar(
    navController: NavController, pageVM: CategoryScreenVM = hiltViewModel()
) {

    val context = LocalContext.current

    // Reading the collected value makes this composable recompose on every state change, and the
    // click lambdas below use this snapshot.
    val uiState = pageVM.uiState.collectAsState().value

    // help dialog
    if (uiState.showHelpDialog) HelpDialog(
        text = context.resources.getString(R.string.hlp_AccUnits),
        onCloseClick = { pageVM.updateShowHelpDialog(false) }
    )

    // order dialog
    if (uiState.showOrderDialog) OrderCatsDialog(allCats = uiState.allCats, onDismiss = {
        pageVM.updateShowOrderDialog(false)
    }, onSave = {
        pageVM.updateCatOrders(it)
        pageVM.updateShowOrderDialog(false)
    })

    // The title is left empty, and back simply pops the navigation back stack.
    SimpleTopBar(
        title = "",
        onBackClick = { navController.popBackStack() },
        actions = {

            // order button
            IconButton(onClick = { pageVM.updateShowOrderDialog(true) }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_swipe_duotone),
                    contentDescription = null,
                )
            }

            // expand / collapse all button
            IconButton(onClick = {
                if (uiState.expandsItems.size == uiState.filterCats.size) {
                    // The check compares only counts: with 3 filtered categories and 3 expanded it
                    // collapses everything, but with 2 expanded it calls expand instead.
                    pageVM.collapseAll()
                    // The expand-by-default setting is cleared only on collapse; this file never
                    // sets it back to true.
                    pageVM.setting.defExpandCategories = false
                } else pageVM.expand()
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_expand_all_duotone),
                    contentDescription = null,
                )
            }

            // help button
            IconButton(onClick = { pageVM.updateShowHelpDialog(true) }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_circle_help_duotone),
                    contentDescription = null,
                )
            }

        }
    )
}
