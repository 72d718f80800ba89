package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveCardDialog
import ir.pelrotro.wave.compose.component.core.dialog.Docs

@Composable
fun AddLoanPage(
    navController: NavController, editLoanId: Long? = null, smsId: Long? = null, addSmsTxtTodesc: Boolean = false,
    pageVM: AddLoanPageVM = hiltViewModel(),
) {
    val uiState by pageVM.uiState.collectAsState()

    // The saved flags keep the SMS import and the loan load from running again after recreation
    if (smsId != null) {
        val context = LocalContext.current
        var smsInited by rememberSaveable {
            mutableStateOf(false)
        }
        // LaunchedEffect(Unit) runs again whenever the screen is recreated, so the saved smsInited
        // flag, set before the call, is what limits the SMS import to one run.
        LaunchedEffect(Unit) {
            if (!smsInited) {
                smsInited = true
                pageVM.fromSms(
                    smsId, addSmsTxtTodesc, Setting(context).moneyUnit == 1,
                    context
                )
            }
        }
    }

    if (editLoanId != null) {
        var inited by rememberSaveable {
            mutableStateOf(false)
        }
        // The inited flag is set before setLoan so that a recreation never reloads the loan and
        // overwrites the user's unsaved edits.
        LaunchedEffect(Unit) {
            if (!inited) {
                inited = true
                pageVM.setLoan(editLoanId)
            }
        }
    }

    Scaffold(
        topBar = {
            SimpleTopBarNew(
                stringResource(if (uiState.editLoan != null) R.string.edit_loan else R.string.add_loan),
                helpUrl = Docs.Urls.AddLoan,
                pressBack = { navController.popBackStack() },
            )
        },
        snackbarHost = {
            AddLoanSnackbar(pageVM)
        },
        floatingActionButton = { FabButtons(navController) },
        content = { padding ->
            AddLoanContent(navController, pageVM, uiState, padding)
        },
    )
    // While showProgress is true this dialog covers the screen, and the empty onDismiss means it
    // cannot be dismissed by the user.
    if (uiState.showProgress)
        WaveCardDialog(onDismiss = {}, title = {}) {

            WaveCircularProgressIndicator()
        }
}
