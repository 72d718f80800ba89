/*
 * Shows the budgets screen. BudgetScreen starts one search on the view model, then collects its UI
 * state into a scaffold with a back top bar and a bottom bar whose callback opens the add route.
 * Content places the tabbed pages and, while the state flag is set, a help dialog whose close
 * clears that flag through the view model. Pages pairs a two-tab row with a horizontal pager, with
 * running budgets on page 0 and archived ones on page 1, and turns item taps into routes built
 * from the budget id.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.component.BudgetList
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.component.BudgetsBottomBar
import kotlinx.coroutines.launch

@Composable
fun BudgetScreen(
    navController: NavController, screenVM: BudgetsScreenVM = hiltViewModel()
) {

    // The flag survives recomposition only, so search() runs once per composition of the screen,
    // including after a configuration change or process recreation.
    var isInit by remember { mutableStateOf(false) }
    // Keyed on Unit so the effect starts once per composition; the flag still guards against a
    // second run within the same composition.
    LaunchedEffect(Unit) {
        if (!isInit) {
            isInit = true
            screenVM.search()
        }
    }

    // collectAsState recomposes the screen on each new UI state, and this state is handed to
    // Content rather than collected again there.
    val state by screenVM.uiState.collectAsState()
    Scaffold(
        modifier = Modifier.sentryTag("BudgetScreen"),
        topBar = {
            SimpleTopBar(title = stringResource(R.string.budgets)) {
                // The top bar's callback leaves the screen by popping it off the back stack.
                navController.popBackStack()
            }
        },
        bottomBar = {
            BudgetsBottomBar {
                navController.navigate("AddBudget")
            }
        }) {

        // `it` is the scaffold's inner padding, forwarded to the Column in Pages so the tabs and
        // lists sit between the top and bottom bars.
        Content(it, navController, screenVM, state)
    }
}


@Composable
private fun Content(
    padding: PaddingValues,
    navController: NavController,
    screenVM: BudgetsScreenVM = hiltViewModel(),
    state: BudgetsUiState = screenVM.uiState.collectAsState().value,
) {

    val context = LocalContext.current
    val resources = context.resources


    // Only padding and the nav controller are passed, so Pages falls back to its defaults:
    // hiltViewModel() returns the same instance for the same ViewModelStoreOwner, and Pages
    // collects the state itself.
    Pages(padding, navController)


    // The dialog stays composed while the flag is true; closing it asks the view model to clear
    // the flag, and the dialog disappears on the recomposition after the new state arrives.
    if (state.showHelpDialog) {
        val helpMessage = resources.getString(R.string.hlp_budgetManage)

        HelpDialog(
            text = helpMessage, onCloseClick = {
                screenVM.updateShowHelpDialog(false)
            })
    }
}

@Composable
private fun Pages(
    padding: PaddingValues,
    navController: NavController,
    screenVM: BudgetsScreenVM = hiltViewModel(),
    state: BudgetsUiState = screenVM.uiState.collectAsState().value,
) {
    val budgetTemplate = state.runBudgetList
    val budgetTemplatesArchived = state.archivedBudgetList
    val tabRowTitles = listOf(
        stringResource(R.string.running),
        stringResource(R.string.archived)
    )

    // The page count reads the title list, so the pager has as many pages as there are tabs, here
    // two.
    val pagerState = rememberPagerState(pageCount = {
        tabRowTitles.size
    })
    // Reading currentPage ties the selected tab to the pager, so a swipe also moves the tab
    // selection.
    val currentIndex = pagerState.currentPage
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .sentryTag("Pages")
            .then(Modifier
                .fillMaxSize()
                .padding(padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabRow(selectedTabIndex = currentIndex, modifier = Modifier.sentryTag("Pages")) {
            // animateScrollToPage is a suspend function, so each click launches it in the
            // remembered scope, which is cancelled when Pages leaves the composition.
            tabRowTitles.forEachIndexed { index, title ->
                Tab(selected = index == currentIndex,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    },
                    text = { Text(title, modifier = Modifier.sentryTag("<anonymous>")) })
            }
        }
        // Item callbacks append the budget id to a route, e.g. id 7 gives EditBudget/7 for edit
        // and BudgetDetails/7 for a plain tap.
        HorizontalPager(
            pagerState,
            modifier = Modifier
                .sentryTag("Pages")
                .then(Modifier.fillMaxSize()),
            verticalAlignment = Alignment.Top
        ) { pageIndex ->

            BudgetList(items = when (pageIndex) {
                // Index 1 is the archived tab; any other index, in practice 0, shows the running
                // list, matching the order of tabRowTitles.
                1 -> budgetTemplatesArchived
                else -> budgetTemplate
            }, onEditClick = {
                navController.navigate("EditBudget/" + it.budget.id)
            },

                onClick = {
                    navController.navigate("BudgetDetails/" + it.budget.id)
                }

            )
        }
    }
}
