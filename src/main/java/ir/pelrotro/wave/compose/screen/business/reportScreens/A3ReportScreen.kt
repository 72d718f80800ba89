/*
 * Builds the invoice profit report screen: a scaffold with a top bar that goes back, a bottom bar
 * that opens the search card, and the report content. The search card, the Excel export dialog and
 * the print dialog are each shown while their mutable flag on the view model is true. Confirming
 * the Excel dialog sums the per-row profit strings of vm.resultList and writes them, with the
 * rows, to the chosen file.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.widget.Toast
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A3Report.A3Bottombar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A3Report.ContentA3
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A3Report.PrintDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A3Report.SearchA3Card

@Composable
fun A3ReportReportScreen(
    navController: NavController,
    vm: A3ReportVM = hiltViewModel(),
) {


    val context= LocalContext.current


    Scaffold(
        topBar = {
            SimpleTopBar(
                title = stringResource(R.string.invoice_profit_report),
                onBackClick = {
                    navController.popBackStack()
                })
        }, bottomBar = {
            A3Bottombar(onSearchClick = {
                vm.isShowInvoiceSearchCad.value = true
            })
        }
    ) {
        ContentA3(it, navController)
    }


    // The search card sits outside the Scaffold and is shown only while its flag is true.
    WaveAnimatedContent(vm.isShowInvoiceSearchCad.value) { it1 ->
        if (it1) {
            SearchA3Card(navController = navController)

        }

    }

    if (vm.isShowExcelCard.value) {


        WaveFilePickerDialog(
            onCloseClick = { vm.isShowExcelCard.value = false },
            onConfirmClick = { _, uri, shouldOpen ->

                val fProfitAll = Extra.CalculatorString(vm.resultList.map { it.fProfit }.joinToString("+"))
                val fProfitWithDiscountAll =Extra.seRaghmBandi( Extra.CalculatorString(vm.resultList.map { it.fProfitWithDiscount }.joinToString("+")))


                ExcelExport.Report2ExcelProfit(context,context.resources.getString(R.string.app_nameSahih), vm.resultList,uri,fProfitAll,fProfitWithDiscountAll)
                Toast.makeText(context, context.resources.getString(R.string.file_saved_successfully), Toast.LENGTH_LONG).show()
                if (uri != null && shouldOpen) openExcelFile(context, uri)

                vm.isShowExcelCard.value = false
            }
        )

    }

    if (vm.isShowPrinterCard.value) {
        PrintDialog(vm)
    }


}
