package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM

// Search card for the periodic profit report: a bottom card holding the search title, the
// customer selector and the date range pickers; its button runs the search.
@Composable
fun SearchA4Card(navController: NavController, vm: A4ReportVM = hiltViewModel()) {

    // Dismissing only hides the card; the search runs from the card's button.
    BottomCard(fabButtons = { FabButtons(vm) }, onClose = {
        vm.isShowSearchCard.value = false
    }) {
        // The title is centred across the full card width, while the controls below it are
        // start-aligned.
        Text(
            stringResource(R.string.search),
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 7.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Several customers can be picked; only the first callback argument reaches
            // vm.setCustomer and the second is ignored.
            PersonsSelector(
                customers = vm.customers,
                navController = navController,
                onPersonSelect = { selected, _ ->
                    vm.setCustomer(selected?.filterNotNull())
                }
            )
            // The colon is appended after the localized label text.
            Text(stringResource(R.string.time_range) + ":")
            // Both dates are read from the view model state, and each picker writes back only its
            // own end, so from and to can be changed independently.
            DatePickerFromTo(
                vm.fromDate.value,
                vm.toDate.value,
                onFromDateChange = {
                    vm.fromDate.value = it
                },
                onToDateChange = {
                    vm.toDate.value = it
                },
                defaultDates = DefaultDate.Infinite
            )
        }
    }
}

/**
 * FabButtons can resolve its own A4ReportVM, but SearchA4Card passes its vm in. Both therefore act
 * on the same instance whose dates and customers the card edits.
 */
@Composable
private fun FabButtons(
    vm: A4ReportVM = hiltViewModel(),
) {
    // The setting is read at composition and captured by the click lambda. A change made while
    // this button stays composed only takes effect after it recomposes.
    val context = LocalContext.current
    // The search runs with the cheque calculation type chosen in Setting.
    val chequesCalculateType = Setting(context).chequesCalculateType

    // One tap both starts the search and closes the card, so the user does not need to dismiss it
    // separately.
    FloatingActionButton(
        onClick = {
            vm.search(chequesCalculateType)
            vm.isShowSearchCard.value = false
        }
    ) {
        // A null contentDescription gives screen readers no label for this icon.
        Icon(Icons.Default.Search, null)
    }
}
