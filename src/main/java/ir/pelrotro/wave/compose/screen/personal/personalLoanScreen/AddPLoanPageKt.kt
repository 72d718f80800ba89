package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun AddPLoanPage(
    navController: NavController,
    editLoanId: Long? = null,
    pageVM: AddPLoanPageVM = hiltViewModel()
) {
    if (editLoanId != null) {
        // Load the loan being edited only once, also across configuration changes
        var inited by rememberSaveable { mutableStateOf(false) }
        // LaunchedEffect(Unit) runs again when the composable re-enters composition after a
        // configuration change; the saved flag stops setPLoan from reloading and overwriting edits
        // already made.
        LaunchedEffect(Unit) {
            if (!inited) {
                inited = true
                pageVM.setPLoan(editLoanId)
            }
        }
    }
    // Reading .value here makes every uiState change recompose the whole page, which keeps the
    // title and content in step with the view model.
    val uiState = pageVM.uiState.collectAsState().value

    Scaffold(
        topBar = {
            SimpleTopBarNew(
                if (uiState.editPLoan != null) stringResource(R.string.edit_loan2)
                else stringResource(R.string.add_personal_loan),
                doc = Docs.Urls.AddPersonalLoan
            ) { navController.popBackStack() }

        },
        snackbarHost = {
            SnackbarHost(pageVM.snackbarHostState)
        },
        floatingActionButton = { FabButtons(navController) }
    ) { pv ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.mowjBg(true))
                .fillMaxSize()
                .padding(pv)
        ) {
            // The same view model instance is passed down, so Content edits the state this screen
            // observes.
            Content(navController, pageVM, uiState)
        }
    }
}
