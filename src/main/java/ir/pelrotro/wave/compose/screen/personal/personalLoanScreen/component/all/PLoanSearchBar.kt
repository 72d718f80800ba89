/*
 * Shows the personal-loan search field, with a lender chip or search icon and a filter dropdown on
 * its leading side. Both composables read the same PersonalLoanScreenVM and its UI state. Typing
 * and toggling the filter change that state, and each change leads to vm.search(). The lender chip
 * and the filter both write back to the view model, so the field only reflects state and holds
 * none of its own apart from whether the menu is open.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.chip.LenderChip
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenUiState
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM

@Composable
fun PLoanSearchBar(
    vm: PersonalLoanScreenVM = hiltViewModel(),
    state: PersonalLoanScreenUiState = vm.uiState.collectAsState().value,
) {
    val searchStringState = state.searchState
    val searchNotReturnState = state.searchNotReturnState

    // Re-run the search whenever the filter or the query changes
    LaunchedEffect(key1 = searchNotReturnState, key2 = searchStringState) {
        vm.search()
    }

    // Stores the new query, then searches at once. The effect above also fires on the changed
    // query, so a keystroke can reach vm.search() from both paths.
    fun onVale(value: String) {
        vm.updateSearchState(value)
        vm.search()
    }

    WaveSearchBar(
        value = state.searchState,
        onValueChange = ::onVale,
        lendersBringer = {
            Row(
                modifier = Modifier.padding(start = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // show is true only while no lender is selected, and it is passed into the content
                // lambda as it.
                WaveAnimatedContentScale(
                    show = state.selectedLender == null,
                ) {
                    if (it) {
                        Icon(Icons.Rounded.Search, "جستجو")
                    } else {
                        // The null check is needed because selectedLender is read again here
                        // rather than narrowed by the show flag.
                        state.selectedLender?.let {
                            LenderChip(
                                lender = it,
                                modifier = Modifier.padding(start = 7.dp, end = 4.dp),
                                trailingIcon = { Icon(Icons.Rounded.Close, null) },
                                onClick = { vm.updateSelectedLender(null) },
                            )
                        }
                    }
                }

                FilterDropDownMenu()
            }
        },
    )
}

@Composable
fun FilterDropDownMenu(
    vm: PersonalLoanScreenVM = hiltViewModel(),
    state: PersonalLoanScreenUiState = vm.uiState.collectAsState().value,
) {
    val context = LocalContext.current

    // rememberSaveable keeps the menu's open or closed state across configuration changes.
    val expandedState = rememberSaveable { mutableStateOf(false) }

    // A null filter is treated as off, so the checkbox and label always get a plain Boolean.
    val searchNotReturnState = state.searchNotReturnState ?: false

    val returnedState = state.searchBorrowedState && state.searchLentState

    // The unpaid label needs the filter on and both borrowed and lent flags set. For example,
    // filter true with borrowed true and lent false still shows the all label.
    val filterText = if (searchNotReturnState && returnedState)
        context.resources.getString(R.string.unpaid)
    else
        context.resources.getString(R.string.all)

    // Writes the toggled value to Setting first, then to the view model. It does not close the
    // menu, so the menu stays open after a toggle.
    val onFilterClick: () -> Unit = {
        Setting(context).setShowReturnedPloanOnly(!searchNotReturnState)
        vm.updateSearchNotReturnState(!searchNotReturnState)
    }

    Box(modifier = Modifier.padding(start = 8.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clickable { expandedState.value = !expandedState.value }
        ) {
            Text(text = filterText)
            Icon(imageVector = Icons.Rounded.ArrowDropDown, contentDescription = null)
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(1.dp)
            )
        }

        // Only the row's click opens the menu, and a dismiss request closes it.
        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false },
            modifier = Modifier.wrapContentSize(Alignment.TopEnd)
        ) {
            // Forces right-to-left layout inside the menu, placing the checkbox on the right of
            // its label.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                DropdownMenuItem(
                    onClick = onFilterClick,
                    text = { Text(text = "فقط وام های پرداخت نشده") },
                    leadingIcon = {
                        Checkbox(
                            checked = searchNotReturnState,
                            onCheckedChange = { onFilterClick() },
                        )
                    }
                )
            }
        }
    }
}
