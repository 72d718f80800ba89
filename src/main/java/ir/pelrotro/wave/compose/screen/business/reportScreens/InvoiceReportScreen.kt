/*
 * Builds the invoice search report screen: a scaffold with a top bar that navigates back, a bottom
 * bar and a content area, plus two overlays that boolean flags switch on and off. All three
 * composables get their view model through hiltViewModel with the default owner, so they share one
 * InvoiceReportVM instance and its state. The bottom bar sets the flags, the search card and the
 * file picker react to them, and the content area renders whatever isProgress and resultList
 * currently hold.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyTypeSelector
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.InvoiceList
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.Invoice.SearchInvoiceCard

/**
 * Reads isShowFactorSearchCad and showExcelCard on each recomposition, so setting either flag to
 * true from the bottom bar adds the matching overlay after the Scaffold.
 */
@Composable
fun InvoiceReport(
    navController: NavController,
    screenVm: InvoiceReportVM = hiltViewModel()
) {
    val context = LocalContext.current
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = stringResource(R.string.invoice_search),
                onBackClick = { navController.popBackStack() })
        },
        bottomBar = { BottomBar(onAddClick = { screenVm.isShowFactorSearchCad.value = true }) },
        content = { paddingValues -> ContentInvoice(paddingValues, navController) }
    )
    // Nothing on this screen resets this flag, so the search card stays in composition until some
    // other code clears it.
    if (screenVm.isShowFactorSearchCad.value) {
        SearchInvoiceCard(navController)
    }
    if (screenVm.showExcelCard.value){
        // On confirm, the current resultList is exported, and the sale/buy selector is reduced to
        // a boolean that is true only for Sale. Then the toast is shown, the file may be opened,
        // and the dialog is dismissed by clearing showExcelCard.
        WaveFilePickerDialog(
            onCloseClick ={screenVm.showExcelCard.value=false},
            onConfirmClick = { fileName: String, treeUri: Uri?, isOpen: Boolean ->
                ExcelExport.Report2ExcelInvoices(
                    context,
                    context.resources.getString(R.string.app_nameSahih),
                    screenVm.resultList,
                    treeUri,
                    screenVm.invoiceSaleBuyTypeSelector.value == InvoiceSaleBuyTypeSelector.Sale,
                    )
                Toast.makeText(context, context.resources.getString(R.string.file_saved_successfully), Toast.LENGTH_LONG)
                    .show()
                if (treeUri != null && isOpen) {
                    // Opening the file needs both a picked folder URI and the user's choice to
                    // open it. A null treeUri still reaches the export call but skips this step.
                    openExcelFile(context, treeUri)
                }
                screenVm.showExcelCard.value=false
            } )
    }
}

/**
 * The download button sets showExcelCard directly on the shared view model, while the add button
 * goes through onAddClick so that the caller sets the search-card flag.
 */
@Composable
private fun BottomBar(
    viewModel: InvoiceReportVM = hiltViewModel(),onAddClick:()->Unit){
    BottomAppBar(
        actions = {
            IconButton(
                onClick = {viewModel.showExcelCard.value=true})
            { Icon(
                painter = painterResource(R.drawable.baseline_download_24),
                contentDescription = "دریافت اکسل"
            )
            }

        }, floatingActionButton = {
            FloatingActionButton( onClick = {onAddClick()}) {
                Icon(
                    painter = painterResource(R.drawable.baseline_assignment_24),
                    contentDescription = "افزودن گزارش جدید"
                )
            }
        }
    ) }

/**
 * Shows exactly one of three states, in priority order: the loading spinner, then the invoice
 * list, then the not-found message. For example, isProgress false with an empty resultList falls
 * through to NotFound.
 */
@Composable
private fun ContentInvoice(
    paddingValues: PaddingValues,
    navController: NavController,
    searchInvoiceVM: InvoiceReportVM = hiltViewModel(),
) {
    Column(
        modifier = Modifier
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (searchInvoiceVM.isProgress.value) {
            // Display a progress indicator while data is loading
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        } else if (searchInvoiceVM.resultList.isNotEmpty()) {
            // This runs on every recomposition of this branch, not once per load.
            Log.i("testLog","ContentInvoice: "+ searchInvoiceVM.resultList.size)
            // Display the list of invoices when data is available
            InvoiceList(
                items = searchInvoiceVM.resultList,
                navController = navController,
                searchInvoiceVM = searchInvoiceVM
            )
        } else {
            // Display a "Not Found" message when no invoices are found
            NotFound(modifier = Modifier.fillMaxSize(), title = stringResource(R.string.no_invoice_found))
        }
    }
}
