package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A5Report

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM

/**
 * Bottom bar for the debtor/creditor (A5) report. Its two action buttons only raise flags on the shared view
 * model; the cards themselves are shown by whatever observes isShowExcelCard and
 * isShowPrinterCard.
 */
@Composable
fun A5Bottombar(
    onClickSearch : () -> Unit,
    vm : A5ReportVM = hiltViewModel()
){
    // Search is not handled here; the caller decides what onClickSearch does.
    BottomAppBar (
        actions = {
            IconButton(onClick = {
                vm.isShowExcelCard.value = true
            }, ) {
                // The up-arrow button opens the Excel card, not any scrolling.
                Icon(imageVector = Icons.Filled.ArrowUpward, contentDescription = "Localized description",)
            }
            IconButton(onClick = {
                vm.isShowPrinterCard.value = true
            }) {
                // The down-arrow button opens the printer card.
                Icon(imageVector = Icons.Filled.ArrowDownward, contentDescription = "Localized description",)
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onClickSearch,
            ) {
                // onClickSearch is passed straight through, so this bar keeps no search state of
                // its own. Unlike the two actions above, the search button sets no flag on the
                // view model.
                Icon(Icons.Filled.Search, "Localized description")
            }
        },
    )
}
