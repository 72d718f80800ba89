/*
 * Builds the debtor/creditor report screen from a Scaffold: the top bar pops back, and the bottom
 * bar's search button opens the search card. The first composition starts loading through
 * vm.getAllCards(). ContentBedBes shows a progress view or the results depending on the view
 * model's state. The search card, Excel picker, printer, phone and SMS dialogs are each shown or
 * hidden by a boolean state on the same BedBesReportVM, so any component that holds the view model
 * can open or close them.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCalculateProgressInfinit
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.callPhoneNumber
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport.BedBesBottombar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport.BedBesList
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport.BedBesSearchCard
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport.BedBesPrintDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport.BedBesSmsPanelDialog
import kotlin.math.roundToLong
import ir.pelrotro.wave.compose.screen.business.BedBesReportVM

/**
 * Hosts the report and its dialogs. Each dialog is composed after the Scaffold, so it is drawn
 * above the list whenever its flag is true.
 */
@Composable
fun BedBesReportScreen(
    navController: NavController,
    vm: BedBesReportVM = hiltViewModel()
) {
    // Captured once and reused by the Excel export, the toast, the resource lookups and the phone
    // call.
    val context = LocalContext.current

    Scaffold(
        topBar = {
            SimpleTopBar(
                stringResource(R.string.debtor_creditor),
                onBackClick = {
                    navController.popBackStack()
                }
            )
        },
        bottomBar = {
            BedBesBottombar(
                onSearchClick = { vm.isShowFactorSearchCad.value = true },
            )
        }

    ) {
        // Passes the screen's own vm explicitly, so the content reads the same state that the
        // dialogs and the loading effect change.
        ContentBedBes(navController, it, vm)
    }



    // The Unit key runs this once when the screen enters composition, not on every recomposition,
    // so loading is not restarted by state changes.
    LaunchedEffect(Unit) {
        vm.getAllCards()
    }


    // The search card runs the search (its FabButtons) and is closed from there.
    WaveAnimatedContent(vm.isShowFactorSearchCad.value) { if (it) BedBesSearchCard(vm) }

    /// show select excel file dialog
    WaveAnimatedContent(vm.isShowExcelCard.value) { excel ->
        if (excel) {
            // On a pick, exports vm.resultList with the report total rounded to a whole number.
            // For example, a sumAll of 1234.5 becomes 1235, and 1234.4 becomes 1234.
            WaveFilePickerDialog(
                onCloseClick = { vm.isShowExcelCard.value = false },
            ) { _: String, uri: Uri?, b: Boolean ->
                ExcelExport.Report2ExcelBedBes(
                    context,
                    context.resources.getString(R.string.app_nameSahih),
                    vm.resultList,
                    uri,
                    context.resources.getString(R.string.debtor_creditor_list),
                    vm.sumAll.doubleValue.roundToLong()
                )
                // The toast is shown as soon as the export call returns, before the optional open
                // step.
                Toast.makeText(context, R.string.file_saved_successfully, Toast.LENGTH_LONG).show()

                // Opens the saved file only when a destination exists and the picker's boolean
                // flag asks for it.
                if (uri != null && b) {
                    openExcelFile(context, uri)
                }

                // Clearing the flag removes the picker through WaveAnimatedContent.
                vm.isShowExcelCard.value = false
            }
        }
    }


    /// show printer dialog
    if (vm.isShowPrinterCard.value) {
        // Printing is driven entirely through vm, so the dialog closes itself by clearing
        // isShowPrinterCard.
        BedBesPrintDialog(vm)
    }

    /// show phone number dialog
    if (vm.isShowPhoneNumberDialog.value) {
        // toList() hands the dialog a read-only snapshot of the current numbers. Confirming dials
        // the chosen number.
        WaveSelectPhoneNumber(
            onCloseClick = { vm.isShowPhoneNumberDialog.value = false },
            onConfirmClick = { callPhoneNumber(context, it) },
            phoneNumbers = vm.personPhoneNumbersList.toList(),
        )

    }

    /// show sms panel dialog
    if (vm.isShowSmsPanelDialog.value) {
        // Like the printer dialog, it gets the whole vm and manages its own closing.
        BedBesSmsPanelDialog(vm)
    }

}

/**
 * Picks between a loading view and the results based on vm state. The default hiltViewModel only
 * applies when no vm is passed.
 */
@Composable
fun ContentBedBes(
    navController: NavController,
    paddingValues: PaddingValues,
    vm: BedBesReportVM = hiltViewModel()
) {
    // fetchDateBedBes works as a progress percentage. For example, 42 shows the spinner with
    // "42%", while 100, or any value outside 0..99, shows the results.
    when (vm.fetchDateBedBes.intValue) {
        in 0..99 -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                WaveCalculateProgressInfinit()
                Text(
                    text = "${vm.fetchDateBedBes.intValue}%\n " + stringResource(R.string.may_take_few_minutes),
                    textAlign = TextAlign.Center
                )
            }
        }

        else -> {
            // When loading has finished but nothing matched, a not-found notice replaces the list.
            if (vm.resultList.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    contentAlignment = Alignment.Center
                )
                {
                    NotFound(
                        text = stringResource(R.string.no_results_found)
                    )
                }
            } else BedBesList(paddingValues, vm, navController)
        }
    }
}
