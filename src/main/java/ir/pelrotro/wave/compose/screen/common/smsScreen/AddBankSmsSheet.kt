package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.app.NotificationManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.model.common.BankSms

@Composable
fun AddBankSmsSheet(
  smsId: Long,
  navController: NavController,
  asBottomSheet: Boolean = true,
  screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
  val context = LocalContext.current
  val uiState by screenVM.uiState.collectAsState()
  // Saved across recreation so that loading the SMS and registering the listener run once for this
  // entry, even though the effect below restarts.
  var inited by rememberSaveable { mutableStateOf(false) }
  var firstTime by rememberSaveable { mutableStateOf(true) }
  LaunchedEffect(Unit) {
    if (!inited) {
      inited = true
      screenVM.setSms(smsId)
      screenVM.updateAsBottomSheet(asBottomSheet)
      if (!asBottomSheet)
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
          // The first callback reports the current destination; skip it.
          if (firstTime) {
            firstTime = false
            return@addOnDestinationChangedListener
          }
          // Destinations without a route are ignored.
          destination.route ?: return@addOnDestinationChangedListener
          // After the first callback, any navigation to a route with this prefix pops one entry
          // off the back stack.
          if (destination.route!!.startsWith("AddBankSmsSheetAsScreen"))
            navController.popBackStack()
        }
    }
  }
  // Until the view model has loaded the SMS, nothing is drawn, and the notification cancel at the
  // end is skipped too.
  val sms = uiState.sms ?: return
  if (asBottomSheet) {
    BottomCardForNavController({
      TextSms(uiState.sms?.msgText ?: "")
    }, {
      navController.popBackStack()
    }) {
      Content(navController, sms)
    }
  } else {
    Column(
      Modifier
        .statusBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      TextSms(uiState.sms?.msgText ?: "")
      Content(navController, sms)
    }
  }
  // The SMS id is also used as the id of its notification.
  (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
    smsId.toInt()
  )
}
