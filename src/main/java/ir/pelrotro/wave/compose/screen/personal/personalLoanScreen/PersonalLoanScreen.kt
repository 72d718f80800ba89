/*
 * Shows the personal loan list. PersonalLoanScreen prepares the shared view model: it preselects a
 * customer once, applies the stored returned-loans setting and runs a search. It then builds a
 * Scaffold whose top bar pops back and whose bottom bar opens the add route. Content and Pages get
 * their view model from hiltViewModel with the same default owner, so they read and update the
 * same uiState. Pages renders the search bar, the filter tabs and the loan list, and Content adds
 * the statistics dialog on top.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.PLoansList
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all.PLoanBottomBar
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all.PLoanSearchBar

@Composable
 fun PersonalLoanScreen(
    customerId: Long? = null,
    navController: NavController,
    screenVM: PersonalLoanScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Built from the current context to read showReturnedPloanOnly for the second effect.
    val setting = Setting(context)

    // Preselect the customer only once, even across configuration changes
    val inited = rememberSaveable { mutableStateOf(false) }
    // After recreation this effect launches again, but the saved flag is already true, so the
    // customer is not reselected.
    LaunchedEffect(Unit) {
        if (!inited.value){
            inited.value = true
            // A null customerId leaves the current customer selection as it is.
            customerId?.let {
                screenVM.selectCustomerLender(customerId)
            }
        }
    }

    // Keyed on Unit, so it runs each time the screen enters composition and reapplies the stored
    // setting.
    LaunchedEffect(Unit) {
        screenVM.updateSearchNotReturnState(setting.showReturnedPloanOnly)
    }
    // Called in the composable body, so it runs on every recomposition of this function, not only
    // once.
    screenVM.search()

    Scaffold(modifier = Modifier.sentryTag("PersonalLoanScreen"),
        topBar = {
            SimpleTopBar(title = stringResource(id = R.string.loan_management2), docsUrl = Docs.Urls.ManagePersonalLoan) { navController.popBackStack() }
        },
        bottomBar = {
            PLoanBottomBar(navController) {
                // Opens the add screen with no argument, unlike the edit and return routes below.
                navController.navigate("AddPLoan")
            }
        },
        content = { Content(it, navController) }
    )
}

@Composable
private fun Content(values: PaddingValues, navController: NavController, vm: PersonalLoanScreenVM = hiltViewModel(), state: PersonalLoanScreenUiState = vm.uiState.collectAsState().value) {
    // The list is drawn first, so the statistics dialog appears above it.
    Pages(values, navController)
    if (state.showStatisticsDialog) {
        // Dismissing the dialog only sets the flag false; the dialog stays visible while
        // showStatisticsDialog is true.
        HelpDialog(stringResource(id = R.string.statistics), state.pLoansStatistics, Icons.Rounded.BarChart) { vm.updateShowStatisticsDialog(false) }
    }
}


@Composable
private fun Pages(values: PaddingValues, navController: NavController, vm: PersonalLoanScreenVM = hiltViewModel(), state: PersonalLoanScreenUiState = vm.uiState.collectAsState().value) {
    val pLoanList = state.pLoanList

    Column(modifier = Modifier
        .sentryTag("Pages")
        .fillMaxSize()
        .padding(values), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PLoanSearchBar()
        // The tab index follows list order: 0 is all, 1 is borrowed and 2 is lent.
        SegmentButton(
            modifier = Modifier
                .padding(12.dp)
                .widthIn(max = 500.dp),
            values = listOf(
                stringResource(R.string.all),
                stringResource(R.string.borrowed),
                stringResource(R.string.lent),
            ),
            selectedIndex = state.filterTab
        ) {
            // The tab is stored before searching so the search uses the newly chosen filter.
            vm.updateFilterTab(it)
            vm.search()
        }

        // Each callback value is appended to the route, so a value of 5 opens "EditPLoan/5" or
        // "AllPInstallment/5".
        PLoansList(
            pLoans = pLoanList,
            onPLoanClick = {
                navController.navigate("EditPLoan/$it")
            },
            onReturnClick = {
                navController.navigate("AllPInstallment/$it")
            },
        )
    }
}
