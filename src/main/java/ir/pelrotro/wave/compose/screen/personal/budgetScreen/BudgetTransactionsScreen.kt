/*
 * Shows the transactions that belong to one budget. When the screen opens, it asks
 * BudgetTransactionsScreenVM to load the budget by id. It then reads one collected ui state to
 * build a top bar with the category name and formatted amount, a bottom bar that leads to the edit
 * route, and a body with a progress figure and the transaction list. Every part recomposes from
 * that single state, which has no budget until the load completes.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NumberProgress
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.component.BudgetBottomBar
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransactionList

@Composable
fun BudgetTransactionsScreen(
    navController: NavController,
    budgetId: Long,
    screenVM: BudgetTransactionsScreenVM = hiltViewModel()
) {
    //region vars
    val context = LocalContext.current
    // Collecting here ties recomposition to the view model's state flow, so the budget stays null
    // until setBudget fills it.
    val uiState = screenVM.uiState.collectAsState().value
    val budget = uiState.budget

    //endregion
    //region Funcs
    LaunchedEffect(budgetId){ screenVM.setBudget(budgetId , context) }

    //endregion
    //region UI
    Scaffold(
        Modifier.sentryTag("BudgetTransactionsScreen"),
        topBar = {
            SimpleTopBar(
                title = budget?.category?.name + " (${Extra.seRaghmBandi(budget?.budget?.amount)})",
                onBackClick = { navController.popBackStack() },
            )
        },
        bottomBar = {
            BudgetBottomBar(
                onEditClick = {navController.navigate("EditBudget/$budgetId")}
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = screenVM.snackbarHostState, Modifier.sentryTag("BudgetTransactionsScreen"))
        },
        content = { padding ->
            Content(
                values = padding,
                controller = navController,
                vm = screenVM,
                state = uiState
            )
        }
    )
    //endregion
}

/**
 * Renders the body inside the scaffold padding, and in this file it is always called with all four
 * arguments.
 */
@Composable
private fun Content(
    values: PaddingValues,
    controller: NavController,
    vm: BudgetTransactionsScreenVM = hiltViewModel(),
    state: BudgetTransactionsUiState = vm.uiState.collectAsState().value
) {
    val budget = state.budget
    // Without a budget, only the message shows, and no padding is applied to it.
    if (budget == null) {
        Text(text = stringResource(id = R.string.budget_not_specified) , Modifier.sentryTag("Content"))
    } else {

        Column(Modifier.padding(values)) {
            // The bar runs from net spent to state.leftTrans. For example, pay 500 and rec 200
            // start it at 300, and a null sumTrans starts it at 0.
            NumberProgress(
                progress = state.progress,
                // net spent: payments minus receipts
                startNumber = budget.sumTrans?.let { it.pay - it.rec } ?: 0,
                endNumber = state.leftTrans,
                trackColor = MaterialTheme.colorScheme.error,
                color = MaterialTheme.colorScheme.secondary
            )

            // The content is keyed on state.dateLong, so the list below is handed over whenever
            // that date value changes.
            WaveAnimatedContent(targetState = state.dateLong ,Modifier.sentryTag("<anonymous>"), true)
            {
                // Items come straight from state.transactionsList, and the controller is passed on
                // so the list can navigate.
                TransactionList(
                    transItems = state.transactionsList,
                    navController = controller,
                )
            }
        }
    }
}
