/*
 * Shows a bottom search card for the category report whose inputs (categories, account, from/to
 * dates) read from the view model's UI state and send each change back through its update methods.
 * The check button then runs the search and hides the card. Both composables get their view model
 * from hiltViewModel(), so within one owner they share a single CatReportScreenVM and its state.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategoryMultiSelector
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM

@Composable
fun CatReportSearchCard(navController: NavController, screenVM: CatReportScreenVM = hiltViewModel()) {
    // Collecting the state flow recomposes the card on each emission, so every input shows the
    // latest filter values.
    val state = screenVM.uiState.collectAsState().value

    // Closing only hides the card and does not start a search.
    BottomCard(
        onClose = { screenVM.updateShowSearchCard(false) },
        fabButtons = { FabButtons() },
        content = {
            Text(text = stringResource(R.string.categories))

            CategoryMultiSelector(
                state.categories, 12, KEYS.CAT_MODE_onlyMultiSelect,
                onCategorySelect = { screenVM.setCategories(it) },
                navController = navController
            )
            //cards
            Text(text = stringResource(R.string.account) + ":")
            CardsDropdownMenu(
                selectedCard = state.card, cards = state.cardList,
                allCardOption = true,
                onChanged = { screenVM.updateCard(it) },
                navController = navController
            )
            Text(text = stringResource(R.string.date) + ":")
            DatePickerFromTo(fromDate = state.fromDate, toDate = state.toDate,
                onFromDateChange = { screenVM.updateFromDate(it) },
                onToDateChange = { screenVM.updateToDate(it) })
        })
}


/**
 * The card calls this without arguments, so hiltViewModel() gives it the card's own view model and
 * search sees the filters set there.
 */
@Composable
internal fun FabButtons(
    screenVM: CatReportScreenVM = hiltViewModel()
) {
    // The context is read during composition because LocalContext.current cannot be read inside
    // the onClick lambda.
    val ctx = LocalContext.current
    // The search is started before the card is hidden.
    FloatingActionButton(
        onClick = {
            screenVM.search(ctx)
            screenVM.updateShowSearchCard(false)
        },
        ) { Icon(imageVector = Icons.Filled.Done, contentDescription = null) }
}
