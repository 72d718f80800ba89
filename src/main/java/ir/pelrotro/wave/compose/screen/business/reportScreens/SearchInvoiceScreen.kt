/*
 * Builds an invoice search report screen: a scaffold with a back button, a bottom bar with search
 * and Excel-export buttons, and a body showing a spinner, the invoice list or a not-found message.
 * The three composables each get SearchInvoiceVM through a defaulted hiltViewModel() argument, so
 * they share the one instance resolved for the current owner. Its observable flags,
 * isShowFactorSearchCad, showExcelCard and isProgress, plus resultList, carry all screen state, so
 * a flag set in one composable recomposes another. Export writes resultList to the picked path and
 * then closes the dialog.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.guru.fontawesomecomposelib.FaIcons
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyType
import ir.pelrotro.wave.compose.component.core.Label
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.InvoiceList
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.SearchInvoice.SearchInvoiceCard

@Composable
fun InvoiceReport(navController: NavController,vm: SearchInvoiceVM = hiltViewModel()) {
    val context = LocalContext.current
    Scaffold(
        topBar = {
            SimpleTopBar(
                stringResource(R.string.invoice_search),
                onClickBack = {
                    navController.popBackStack()
                }
            )
        },
        bottomBar = {
            BottomBar {
                // Only raises the flag; the search card itself is drawn below, outside the
                // Scaffold.
                vm.isShowFactorSearchCad.value = true
            }
        },
        content = {
            ContentInvoice(it,navController)
        },
    )
    // Composed after the Scaffold so the card draws over it; it stays shown until something clears
    // isShowFactorSearchCad.
    if (vm.isShowFactorSearchCad.value){
        SearchInvoiceCard(navController=navController)
    }
    // Set to true by the Excel button in BottomBar and cleared again by both the dismiss and the
    // confirm paths.
    if(vm.showExcelCard.value){
        // The last argument passes true only when the current type is Sale, so any other type
        // exports in buy form.
        WaveFilePickerDialog(
            onDismiss={vm.showExcelCard.value=false},
            onConfirmPermission={_,path,shareViaContact->
                ExcelExport.Report2ExcelFactors(
                    context,
                    context.resources.getString(R.string.app_nameSahih),
                    vm.resultList,
                    path,
                    vm.invoiceSaleBuyType.value==InvoiceSaleBuyType.Sale
                )
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.file_saved_successfully),
                    Toast.LENGTH_LONG
                ).show()

                if (path!=null&&shareViaContact){
                    // Reached only when a path exists and shareViaContact is true; for example, a
                    // null path still saves, toasts and closes the dialog, but opens nothing.
                    openExcelFile(
                        context=context,
                        uri = path
                    )
                }
                vm.showExcelCard.value=false
            }
        )
    }
}

@Composable
private fun BottomBar(
    vm: SearchInvoiceVM = hiltViewModel(),
    onAddClick: () -> Unit
) {
    // The Excel button writes to the view model's flag directly, while the search button calls
    // back into InvoiceReport through onAddClick.
    BottomAppBar(
        actions = {
            IconButton(
                onClick = {
                    vm.showExcelCard.value=true
                },
                content = {

                    Label(
                        faIc = FaIcons.FileExcel,
                        text = stringResource(id = R.string.export_excel)
                    )
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onAddClick,
                content = {
                    Label(
                        faIc = FaIcons.Search,
                        text = stringResource(id = R.string.invoice_search)
                    )
                },
            )
        }
    )

}

@Composable
private fun ContentInvoice(
    values: PaddingValues,
    controller: NavController,
    vm: SearchInvoiceVM = hiltViewModel()
) {
  // The Scaffold's inner padding keeps the body clear of the top and bottom bars.
  Column(modifier = Modifier
      .padding(values)
      ) {
      // The order of branches matters: with isProgress true and an earlier non-empty resultList,
      // the spinner still shows, and NotFound appears only when loading is false and the list is
      // empty.
      when {
          vm.isProgress.value -> {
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
          }
          vm.resultList.isNotEmpty() -> {
              InvoiceList(
                  vm=vm,
                  items = vm.resultList,
                  navController = controller
              )
          }
          else -> NotFound(
              modifier = Modifier.fillMaxSize(),
              text = stringResource(R.string.no_invoice_found)
          )
      }

    }


}
