/*
 * Renders an account statement report screen. A1Report starts loading through A1ReportVM and lays
 * out a Scaffold with a top bar, a body and a bottom bar. The body switches between a progress
 * indicator, an empty message and the report list. Every dialog is shown or hidden purely from
 * boolean state in the view model: it stays while its flag is true and leaves once something sets
 * it false. Content and AlertMsgDialog also call hiltViewModel(), which resolves from the same
 * ViewModelStoreOwner, so all three composables read and write one shared A1ReportVM instance.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report.A1ReportSearchSheet
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report.MoeenReportBottomBar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report.MoeenDetailDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report.MoeenPrinterDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report.MoeenExcelDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report.ReportList

@Composable
fun A1Report(
    customerId:Int?,
    navController: NavController,
    screenVM: A1ReportVM = hiltViewModel()
) {


    // Keyed on customerId, so this reruns only when the id changes. A null id leaves the view
    // model's customer selection untouched, while an id such as 7 is passed as the one-element
    // list [7].
    LaunchedEffect(customerId){
        customerId?.let {
            screenVM.setCustomer(listOf(it))
        }
    }
    // Keyed on Unit, so getAllCards is called once when the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit){
        screenVM.getAllCards()
    }


    // The bottom bar's search action only sets showSearchCard; the sheet itself appears through
    // the flag check below the Scaffold.
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = stringResource(id = R.string.account_statement_report),
                onBackClick = { navController.popBackStack() }
            )
        },
        content = { values ->
            Content(values,navController)
        },
        bottomBar = {MoeenReportBottomBar(searchClick = {screenVM.showSearchCard.value=true})}
    )

    //dialog
    if(screenVM.showSearchCard.value)A1ReportSearchSheet(navController)
    // Each dialog has its own independent check, so more than one can be composed at the same time
    // if several flags are true together.
    if (screenVM.showPrinterCard.value)MoeenPrinterDialog()
    if(screenVM.showExcelCard.value)MoeenExcelDialog()
    if(screenVM.isShowDetailDialog.value)MoeenDetailDialog()
    if(screenVM.isShowAlertMessage.value)AlertMsgDialog(navController)
}

@Composable
private fun Content(
    values: PaddingValues,
    navController: NavController,
    screenVM: A1ReportVM = hiltViewModel()
) {

    // Progress wins over everything else: while isProgress is true, neither the empty message nor
    // the list is shown, even if itemsList already holds rows.
    if (screenVM.isProgress.value) {
        Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    } else if (screenVM.itemsList.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            NotFound(title = stringResource(id = R.string.no_results_found))
        }
    } else {
        // The Scaffold's padding values are forwarded so the list can keep clear of the top and
        // bottom bars.
        ReportList( values,navController)
    }
}


@Composable
private fun AlertMsgDialog(navController: NavController,screenVM: A1ReportVM = hiltViewModel()) {
    // LocalContext is read here during composition because a CompositionLocal cannot be read
    // inside the onClick lambda.
    val context = LocalContext.current

    // Dismissing the dialog by tapping outside it only clears isShowAlertMessage. It neither
    // resets the "showalrtmoeenrctchng" setting nor navigates; only the button below does both.
    AlertDialog(icon = {
        Icon(
            painter = painterResource(R.drawable.warning_icon),
            contentDescription = "Warning Icon",
            tint = MaterialTheme.colorScheme.errorContainer,
            modifier = Modifier.size(48.dp)
        )
    }, title = {
        Text(
            text = stringResource(R.string.warning), style = MaterialTheme.typography.headlineSmall
        )
    }, text = {
        Text(
            text = stringResource(R.string.msg_moieen_rial_change_aletr),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
    }, confirmButton = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {

            // Clicking clears the "showalrtmoeenrctchng" flag through Setting, opens
            // EditReceiveById for the selected row and then hides the dialog. The row is nullable, so
            // with no selection the route ends in "null" rather than throwing here.
            IconButton(
                onClick = {
                    Setting(context).setIsFrst("showalrtmoeenrctchng", false)
                    navController.navigate("EditReceiveById/${screenVM.selectedRow.value?.id}")
                    screenVM.isShowAlertMessage.value = false

                },
            ) {
                Text(stringResource(id = R.string.I_understood))
            }

        }
    }, onDismissRequest = { screenVM.isShowAlertMessage.value = false })

}
