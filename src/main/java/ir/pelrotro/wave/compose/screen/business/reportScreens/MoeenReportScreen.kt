/*
 * Builds a report screen whose contents are driven by state held in one MoeenReportVM. On entry it
 * asks the view model to load all cards and, when a customer id is given, to filter by that single
 * customer. The body then shows a spinner, a not-found message or the report list, chosen from the
 * view model's progress flag and item list. A search sheet and several dialogs are composed on
 * top, each while its own view model flag is true. The confirm action of the alert dialog stores a
 * setting and navigates to an edit route for the selected row.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.screen.business.editReceiptAlertTitle
import ir.pelrotro.wave.compose.screen.business.editReceiptAlertText
import ir.pelrotro.wave.compose.screen.business.editReceiptAlertConfirmIcon
import ir.pelrotro.wave.compose.screen.business.InfoIconLambda
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.MoeenReportBottomBar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.MoeenDetailDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.MoeenExcelDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.MoeenPrinterDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.MoeenReportSearchSheet
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.ReportList

/**
 * The entry composable. The private composables below also call hiltViewModel(), so under the same
 * view model store owner they resolve the same instance and see the flags this function reads.
 */
@Composable
fun MoeenReport(
    customerId: Int?,
    navController: NavController,
    vm: MoeenReportVM = hiltViewModel()
) {

    // Keyed on customerId, so it runs again whenever the id changes. A null id skips the call, and
    // a non-null id is wrapped in a one-element list.
    LaunchedEffect(customerId) {
        if (customerId != null) {
            vm.setCustomer(listOf(customerId))
        }
    }

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        vm.getAllCards()
    }

    Scaffold(
        topBar = {
            SimpleTopBar(
                title = stringResource(R.string.account_statement_report),
                onBackClick = {
                    navController.popBackStack()
                }
            )
        },
        bottomBar = {
            MoeenReportBottomBar(
                searchClick = {
                    vm.showSearchCard.value = true
                }
            )
        }
    ) {
        Content(
            values = it,
            controller = navController
        )

    }


    // The flags are independent, so more than one of these overlays can be composed at the same
    // time.
    if (vm.showSearchCard.value) {
        MoeenReportSearchSheet(
            navController = navController
        )
    }

    if (vm.showPrinterCard.value) {
        MoeenPrinterDialog()
    }

    if (vm.showExcelCard.value) {
        MoeenExcelDialog()
    }

    if (vm.isShowDetailDialog.value) {
        MoeenDetailDialog()
    }

    if (vm.isShowAlertMessage.value) {
        AlertMsgDialog(
            navController = navController
        )
    }
}


/**
 * Picks one of three states. Progress is checked first, so an empty list while loading shows the
 * spinner, not the not-found text.
 */
@Composable
private fun Content(
    values: PaddingValues,
    controller: NavController,
    vm: MoeenReportVM = hiltViewModel()
) {

    if (vm.isProgress.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = MaterialTheme.colorScheme.primary
            )
        }
    } else if (vm.itemsList.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            NotFound(
                text = stringResource(id = R.string.no_results_found)
            )
        }
    } else {
        // This is the only branch that applies the Scaffold's inner padding.
        ReportList(
            paddingValues = values,
            navController = controller
        )
    }

}

/**
 * Confirmation dialog that opens the receipt edit screen for the row the view model has selected.
 */
@Composable
private fun AlertMsgDialog(
    navController: NavController,
    vm: MoeenReportVM = hiltViewModel()
) {

    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = {
            vm.isShowAlertMessage.value = false
        },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The confirm action stores false under the preference key and reads selectedRow
                // before navigating. It then hides the dialog by clearing the flag.
                IconButton(
                    onClick = {
                        Setting(context).setIsFrst(
                            "showalrtmoeenrctchng", false
                        )
                        val customer = vm.selectedRow.value
                        navController.navigate(
                            "EditReceiveById/" + customer?.id.toString()
                        )
                        vm.isShowAlertMessage.value = false
                    }
                ) { editReceiptAlertConfirmIcon() }
            }
        },
        icon = { InfoIconLambda() },
        title = editReceiptAlertTitle,
        text = editReceiptAlertText
    )

}
