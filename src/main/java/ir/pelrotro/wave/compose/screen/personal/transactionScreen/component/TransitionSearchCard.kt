/*
 * A bottom-card search form for filtering transactions. It holds no state of its own: every field
 * reads from the view model's uiState and writes each change back through the matching update or
 * set method. The check button in FabButtons runs vm.search() and then hides the card. FabButtons
 * gets its view model through its own hiltViewModel() call, so it acts on the same instance as the
 * card only when both resolve from the same ViewModelStoreOwner.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.CategoryMultiSelector
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM

@Composable
fun TransitionSearchCard(
    navController: NavController,
    vm : AllTransactionsScreenVM = hiltViewModel(),
) {

    // The delegated read gives the latest uiState on every access, and each new emission
    // recomposes the whole card.
    val uiState by vm.uiState.collectAsState()

    // Closing only hides the card. Edited filters stay in uiState, but no search runs until the
    // check button is pressed.
    BottomCard(
        fabButtons = { FabButtons() },
        onClose = { vm.updateShowSearchCard(false) },
    ) {
        //Description
        Text(text = "${stringResource(R.string.description)}:")
        WaveTextField(
            value = uiState.description,
            onValueChange = { vm.updateDescription(it) },
             modifier = Modifier.fillMaxWidth(),
            placeHolder = "${stringResource(R.string.description)} ...",
            )

        //price
        Text(text = stringResource(R.string.transaction_amount))
        // With weights 4, 1 and 4, each price field gets 4/9 of the row's width and the spacer
        // gets the remaining 1/9 as a gap.
        Row (modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            // Both bounds are passed on unchanged. This form does not check that priceFrom is no
            // greater than priceTo.
            WavePriceTextField(
                value = uiState.priceFrom,
                onValueChange  = { vm.updatePriceFrom(it) },
                suffixText = stringResource(R.string.rial),
                mPrefix = { Text(text = stringResource(id = R.string.from), modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp)  ) },
                modifier = Modifier.weight(4f),
                filterByAllowedLanguages = true,
                navController = navController,
            )
            Spacer(modifier = Modifier.weight(1f))
            WavePriceTextField(
                value = uiState.priceTo,
                onValueChange  = { vm.updatePriceTo(it) },
                suffixText = stringResource(R.string.rial),
                mPrefix = { Text(text = stringResource(id = R.string.to), modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp)  ) },
                modifier = Modifier.weight(4f),
                filterByAllowedLanguages = true,
                navController = navController,
            )
        }

        //Transaction type
        Text(text = "${stringResource(R.string.transaction_type)}:")
        Row (modifier = Modifier
            .selectableGroup()
            .padding(7.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)

        ){
            // "All" is stored as the string "-+", built by joining "-" and "+". Equality on
            // transactionType then selects exactly one of the three buttons for "-", "+" or "-+",
            // and none for any other value.
            WaveRadioButton(
                text = stringResource(R.string.all),
                selected = uiState.transactionType == "-" + "+",
                onClick = { vm.updateTransactionType("-" + "+") },
                modifier = Modifier.weight(1f),
            )

            WaveRadioButton(
                text = stringResource(R.string.cost_payment),
                selected = uiState.transactionType == "-",
                onClick = { vm.updateTransactionType("-") },
                isError = true,
                modifier = Modifier.weight(1f),
            )

            WaveRadioButton(
                text = stringResource(R.string.received_amount),
                selected = uiState.transactionType == "+",
                onClick = { vm.updateTransactionType("+") },
                modifier = Modifier.weight(1f),
            )
        }


        Text(text = "${stringResource(R.string.nature)}:")
        Row (modifier = Modifier
            .selectableGroup()
            .padding(7.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp),

            ){
            // Both buttons read the one onlyPersonal flag as opposites. Whatever its value,
            // exactly one of the two is shown as selected.
            WaveRadioButton(
                text = stringResource(R.string.all_transactions),
                selected = !uiState.onlyPersonal,
                onClick = { vm.updateOnlyPersonal(false) },
                modifier = Modifier.weight(1f),
            )

            WaveRadioButton(
                text = stringResource(R.string.only_personal_affairs),
                selected = uiState.onlyPersonal,
                onClick = { vm.updateOnlyPersonal(true) },
                isError = true,
                modifier = Modifier.weight(1f),
            )
        }

        //categories
        Text(text = "${stringResource(R.string.categories)}:")
        // The current categories go in, and each selection hands the whole new set to
        // vm.setCategories.
        CategoryMultiSelector(
            categories = uiState.selectedCats,
            catType = 12,
            catMode = KEYS.CAT_MODE_onlyMultiSelect,
            onCategorySelect = { vm.setCategories(it) },
            navController = navController
        )

        //Cards
        Text(text = "${stringResource(R.string.account)}:")
        // The isEmpty branch is required, not just cosmetic: getSelectNamesCard fails on an empty
        // list, so it is only called once at least one card is selected.
        WaveButton(
            text = if (uiState.selectedCards.isEmpty()) stringResource(R.string.select_account)
            else getSelectNamesCard(uiState.selectedCards),
            onClick = { vm.updateShowDialogAccount(true) },
            textAlign = TextAlign.Start,
        )

        //date
        Text(text = "${stringResource(R.string.date)}:")
        // Each end of the range is stored separately. Nothing here keeps fromDate before toDate.
        DatePickerFromTo(
            fromDate = uiState.fromDate,
            toDate = uiState.toDate,
            onFromDateChange =  { vm.updateFromDate(it) },
            onToDateChange =  { vm.updateToDate(it) },
        )

    }
}

/**
 * The card's floating action button applies the current filters.
 */
@Composable
internal fun FabButtons(
    vm: AllTransactionsScreenVM = hiltViewModel(),
) {
    // search() is called before the card is hidden, so the query uses the uiState as the user left
    // it.
    FloatingActionButton(onClick = {
        vm.search()
        vm.updateShowSearchCard(false)
    }) {
        Icon(Icons.Filled.Check, contentDescription = "Save")
    }
}

/**
 * Joins card names by appending "name ," for each card and then dropping only the final character.
 * For ["A", "B"], txt becomes "A ,B ," and the result is "A ,B ", which keeps a trailing space.
 * For an empty list, txt.length - 1 is -1 and substring throws StringIndexOutOfBoundsException, so
 * callers must pass at least one card.
 */
private fun getSelectNamesCard(cards : List<Card>): String{
    var txt = ""
    cards.forEach { card ->
        txt = "$txt${card.name} ,"
    }
    return txt.substring(0, txt.length - 1)
}
