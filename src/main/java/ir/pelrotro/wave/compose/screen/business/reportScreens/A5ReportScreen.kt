/*
 * Shows a debtor/creditor report backed by A5ReportVM, inside a scaffold with a back-navigating
 * top bar and a bottom bar whose search button raises the search flag. Loading starts once through
 * getAllCards_2, and ContentBedBes chooses between a progress view, an empty notice and the result
 * list. The same view model instance is handed to the content so both read one state. The search
 * card, Excel export picker, print dialog, phone-number picker and SMS panel each appear while
 * their own view-model flag is true.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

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
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCalculateProgressInfinit
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.callPhoneNumber
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A5Report.A5Bottombar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A5Report.A5List
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A5Report.BedBesPrintDialog
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A5Report.BedBesSmsPanelDialog
import kotlin.math.roundToLong

@Composable
fun A5ReportScreen(
  navController: NavController,
  screenVM: A5ReportVM = hiltViewModel()
) {
  Scaffold(
    modifier = Modifier.sentryTag("A5ReportScreen"),
    topBar = {
      SimpleTopBar(
        title = stringResource(id = R.string.debtor_creditor),
        onBackClick = { navController.popBackStack() }
      )
    },
    bottomBar = {
      A5Bottombar(
        onClickSearch = {
          screenVM.showSearchCard.value = true
        } ,
      )
    },
    content = { ContentBedBes(navController, it, screenVM) }
  )

  // Keyed on Unit, the effect runs once when the screen enters composition, so recompositions do
  // not restart the fetch; leaving and re-entering the composition runs it again.
  LaunchedEffect(Unit) { screenVM.getAllCards_2() }

  val context = LocalContext.current

  // The search card is shown while the search flag is on; its button runs the search.
  WaveAnimatedContent(
    screenVM.showSearchCard.value,
    modifier = Modifier.sentryTag("A5ReportScreen"),
    content = a5SearchCardLambda
  )

  WaveAnimatedContent(
    screenVM.isShowExcelCard.value,
    modifier = Modifier.sentryTag("A5ReportScreen")
  ){ isShowExcelCard ->
    if (isShowExcelCard){
      // On confirm, the current resultList and the rounded total are written to the chosen uri,
      // for example sumAll 1234.5 becomes 1235 through roundToLong. A toast follows, and the
      // picker closes by clearing its flag.
      WaveFilePickerDialog(
        onCloseClick = {
          screenVM.isShowExcelCard.value = false
        } ,
        onConfirmClick = { _,uri, shouldOpenFile ->
          ExcelExport.Report2ExcelBedBes(
            context,
            context.resources.getString(R.string.app_nameSahih),
            screenVM.resultList,
            uri,
            context.resources.getString(R.string.debtor_creditor_list),
            screenVM.sumAll.doubleValue.roundToLong()
          )
          Toast.makeText(
            context,
            R.string.file_saved_successfully,
            Toast.LENGTH_LONG
          ).show()
          if (uri!=null && shouldOpenFile){
            // The saved sheet is opened only when a uri exists and the user asked to open it;
            // otherwise the file is just saved.
            openExcelFile(context, uri)
          }
          screenVM.isShowExcelCard.value = false
        }
      )
    }
  }

  // The print dialog receives the view model itself and reads whatever state it needs from it.
  if (screenVM.isShowPrinterCard.value) {
    screenVM.apply { BedBesPrintDialog(this) }
  }

  if(screenVM.isShowPhoneNumberDialog.value) {
    // Confirming dials the chosen number, and only the close callback clears the flag. The phone
    // list is copied with toList before it is passed in.
    WaveSelectPhoneNumber(
      onCloseClick = { screenVM.isShowPhoneNumberDialog.value = false } ,
      onConfirmClick = {
        callPhoneNumber(context = context , phoneNumber = it)
      } ,
      phoneNumbers = screenVM.personPhoneNumbersList.toList()
    )
  }

  if (screenVM.isShowSmsPanelDialog.value)
    screenVM.apply {
      BedBesSmsPanelDialog(vm = this)
    }

}

@Composable
fun ContentBedBes(
  navController: NavController,
  paddingValues: PaddingValues,
  screenVM: A5ReportVM = hiltViewModel()

) {

  when {

    // While fetchDateBedBes lies between 0 and 99 it is treated as a percentage and shown with a
    // spinner, so a value of 42 renders as "42%" followed by the wait notice. Any value outside
    // that range, such as 100, falls through to the checks below.
    screenVM.fetchDateBedBes.intValue in 0..99 -> {

      Column(
        modifier = Modifier.sentryTag("ContentBedBes")
          .fillMaxSize()
          .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {

        WaveCalculateProgressInfinit()
        Text(
          text = "${screenVM.fetchDateBedBes.intValue}%" + "\n " +
                  stringResource(R.string.may_take_few_minutes),
          modifier = Modifier.sentryTag("ContentBedBes"),
          textAlign = TextAlign.Center
        )

      }

    }

    // This is reached only once progress has left the 0..99 range, so an empty list here means the
    // fetch found nothing rather than that it is still running.
    screenVM.resultList.isEmpty() -> {
      Box(
        modifier = Modifier.sentryTag("ContentBedBes")
          .fillMaxSize()
          .padding(horizontal = 16.dp, vertical = 24.dp),
        contentAlignment = Alignment.Center)
      {
        NotFound(
          modifier = Modifier.sentryTag("ContentBedBes"),
          title = stringResource(R.string.no_results_found)
        )
      }
    }

    else -> {
      // The scaffold padding is passed on so the list sits between the top and bottom bars.
      A5List(paddingValues,screenVM,navController)
    }

  }


}
