/*
 * Builds the invoice profit report screen: a scaffold with a back-aware top bar, a bottom bar and
 * the report content, plus overlays for search, Excel export and printing. Each overlay is driven
 * by a boolean state held in InvoiceProfitVM. The bottom bar sets these flags, and the screen
 * reads them to show or hide each overlay. Both composables get the view model from
 * hiltViewModel(), so they share flag state only when it resolves to the same instance.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.widget.Toast

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport.ContentInvoiceProfit
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport.PrintDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport.SearchInvoiceProfitCard

@Composable
fun InvoiceProfitReportScreen(
    navController: NavController,
    vm: InvoiceProfitVM = hiltViewModel()
) {
    // Read here because the export callback runs outside composition and cannot read LocalContext
    // itself.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = stringResource(R.string.invoice_profit_report),
                onBackClick = { navController.popBackStack() })
        },
        bottomBar = {
            InvoiceProfitBottombar(onSearchClick = {
                vm.isShowInvoiceSearchCad.value = true
            })
        },
    ) {
        // The scaffold's inner padding is passed down so the content is laid out between the top
        // and bottom bars.
        ContentInvoiceProfit(it, navController)
    }

    // The floating search button sets this flag; the card animates in and out instead of appearing
    // at once.
    WaveAnimatedContent(visible = vm.isShowInvoiceSearchCad.value) {
        if (it) SearchInvoiceProfitCard(navController)
    }

    // Both totals are built by joining each row's value with "+" and passing that to
    // Extra.CalculatorString; for example, profits 10 and 20 give "10+20". The discounted total is
    // then also passed through Extra.seRaghmBandi.
    if (vm.isShowExcelCard.value){
        WaveFilePickerDialog(
            onCloseClick = { vm.isShowExcelCard.value = false },
            onConfirmClick = { _, path, isOpenAsk ->
                ExcelExport.Report2ExcelProfit(
                    context,
                    context.resources.getString(R.string.app_nameSahih),
                    vm.resultList,
                    path,
                    Extra.CalculatorString(vm.resultList.map { it.fProfit }
                        .joinToString("+")),
                    Extra.seRaghmBandi(
                        Extra.CalculatorString(vm.resultList
                            .map { it.fProfitWithDiscount }
                            .joinToString("+"))
                    )
                )
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.file_saved_successfully),
                    Toast.LENGTH_LONG
                ).show()
                path?.let { if (isOpenAsk) openExcelFile(context, it) }
                vm.isShowExcelCard.value = false
            }
        )
    }

    // The whole view model is handed to the dialog rather than separate values.
    if (vm.isShowPrinterCard.value) {
        PrintDialog(vm)
    }

}

@Composable
fun InvoiceProfitBottombar(
    onSearchClick: () -> Unit,
    vm: InvoiceProfitVM = hiltViewModel()
) {
    // The Excel and print buttons only set view model flags, while search uses the callback the
    // caller passes in.
    BottomAppBar(actions = {
        IconButton(
            onClick = {
                vm.isShowExcelCard.value = true
            },
        ) { Icon(painterResource(R.drawable.ic_outline_excel), "") }
        IconButton(
            onClick = {
                vm.isShowPrinterCard.value = true
            },
        ) { Icon(painterResource(R.drawable.ic_outline_print), "") }
    }, floatingActionButton = {
        FloatingActionButton(onClick = onSearchClick) {
            Icon(Icons.Rounded.Search, "")
        }
    })
}
