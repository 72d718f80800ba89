/*
 * Composes the bank-loan screen around one LoanScreenVM. LoanScreen applies the one-time filter
 * preselection, loads the global summary and reruns search() whenever a filter in uiState changes.
 * Content places the pages and shows whichever of the statistics, help and monthly-help dialogs
 * uiState asks for. Pages reads the running and finished loan lists, keeps the view model's page
 * status in step with the pager, and turns list clicks into filter updates or into navigation to
 * the edit and installment routes. MonthlySummaryCard shows this month's paid and total
 * installment amounts with a progress bar.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all.LoanBottomBar
import ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all.LoanSearchBar
import kotlinx.coroutines.launch

/**
 * The bank-loan list: running and finished loans on two pages, filtered by the search text and by
 * an optional lender and card. cardId and customerId preselect those filters once per screen
 * entry (the AllLoan route passes them, or null).
 */
@Composable
fun LoanScreen(
    cardId: Long? = null,
    customerId: Long? = null,
    navController: NavController,
    screenVM: LoanScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by screenVM.uiState.collectAsState()

    // Saved so the preselection runs once; a rotation keeps the filters the user changed since.
    var inited by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!inited) {
            inited = true
            // The card filter is applied before the lender filter. Both change uiState, which is a
            // key of the search effect below.
            cardId?.let { screenVM.selectCard(it) }
            customerId?.let { screenVM.selectCustomerLender(it) }
        }
        // loadGlobalSummary is outside the inited check, so it runs on every entry into
        // composition, including after a rotation, with the calendar type read from Setting at
        // that moment.
        screenVM.loadGlobalSummary(Setting(context).calendarType)
    }
    // Every change of a filter starts a new search; search() cancels the previous collection.
    LaunchedEffect(uiState.searchState, uiState.selectedLender, uiState.selectedCard) {
        screenVM.search()
    }

    Scaffold(
        modifier = Modifier.sentryTag("LoanScreen"),
        topBar = {
            SimpleTopBar(
                title = stringResource(R.string.loan_and_installments),
                docsUrl = Docs.Urls.ManageLoan,
                onBackClick = { navController.popBackStack() },
            )
        },
        bottomBar = {
            LoanBottomBar(navController, screenVM) {
                // Besides this add callback, which opens the AddLoan route, LoanBottomBar receives
                // the nav controller and the view model.
                navController.navigate("AddLoan")
            }
        },
    ) {
        // it is the Scaffold's inner padding, passed down so that Pages can keep the lists clear
        // of the bars.
        Content(it, navController, screenVM)
    }
}

@Composable
private fun Content(
    padding: PaddingValues,
    navController: NavController,
    screenVM: LoanScreenVM,
) {
    val context = LocalContext.current
    val uiState by screenVM.uiState.collectAsState()

    Pages(padding, navController, screenVM)

    // Each dialog stays until its close callback clears the flag in the view model.
    if (uiState.showStatisticsDialog) {
        HelpDialog(
            title = stringResource(R.string.statistics),
            text = uiState.loansStatistics,
            icon = Icons.Rounded.BarChart,
        ) { screenVM.updateShowStatisticsDialog(false) }
    }
    if (uiState.showHelpDialog) {
        // onButtonClick closes the dialog first and then opens the ManageLoan docs page through
        // Docs. The trailing lambda only closes it.
        HelpDialog(
            text = "در این بخش وام های بانکی و اقساط آن ها را ثبت و پیگیری کنید. با لمس وام دهنده یا کارت یک وام، فهرست به همان وام دهنده یا کارت محدود می شود.",
            onButtonClick = {
                screenVM.updateShowHelpDialog(false)
                Docs().openDoc(Docs.Urls.ManageLoan, context)
            },
        ) { screenVM.updateShowHelpDialog(false) }
    }
    if (uiState.showMonthlyHelp) {
        HelpDialog(
            title = stringResource(R.string.this_month),
            text = "مجموع اقساط این ماه از وام های در جریان، و سهمی از آن که پرداخت شده است.",
        ) { screenVM.updateShowMonthlyHelp(false) }
    }
}

@Composable
private fun Pages(
    padding: PaddingValues,
    navController: NavController,
    screenVM: LoanScreenVM,
) {
    val runLoans by screenVM.runLoanList.collectAsState()
    val doneLoans by screenVM.doneLoanList.collectAsState()
    val uiState by screenVM.uiState.collectAsState()

    // Page order: 0 running, 1 finished; pageStatus follows the page, so printing reports the list
    // on screen (pageStatus 1 means finished loans).
    val tabTitles = listOf(
        stringResource(R.string.loans_in_progress),
        stringResource(R.string.loans_completed),
    )
    // pageCount reads tabTitles.size, so adding a title adds a page. rememberPagerState saves the
    // current page across configuration changes.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })
    val coroutineScope = rememberCoroutineScope()
    // This runs whenever currentPage changes, including the first composition on page 0, so
    // pageStatus starts at 0.
    LaunchedEffect(pagerState.currentPage) {
        screenVM.updatePageStatus(pagerState.currentPage)
    }

    Column(
        modifier = Modifier
            .sentryTag("Pages")
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LoanSearchBar(screenVM)
        MonthlySummaryCard(uiState.monthlySummary) { screenVM.updateShowMonthlyHelp(true) }
        // A tab click does not set the page directly. It launches scrollPagerToIndex in
        // coroutineScope, and the tab row then follows the pager's currentPage.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = { coroutineScope.launch { scrollPagerToIndex(pagerState, index) } },
                    text = { Text(title) },
                )
            }
        }
        // Page 1 shows doneLoans and every other page shows runLoans. Lender and card clicks only
        // update filters, which reruns search through the effect in LoanScreen. Edit and
        // installment clicks put the loan id into the route.
        HorizontalPager(
            pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
        ) { page ->
            LoansList(
                loans = if (page == 1) doneLoans else runLoans,
                onLenderClick = { screenVM.updateSelectedLender(it) },
                onEditClick = { navController.navigate("EditLoan/${it.loan.id}") },
                onInstallmentsClick = { navController.navigate("AllInstallment/${it.loan.id}") },
                onCardClick = { screenVM.updateSelectedCard(it) },
            )
        }
    }
}

/**
 * This month's installments of the running loans: the paid part against the total, as text and as
 * a progress bar.
 */
@Composable
private fun MonthlySummaryCard(
    summary: MonthlyInstallmentSummary,
    onHelpClick: () -> Unit,
) {
    val context = LocalContext.current
    // Setting is built on every recomposition to read the money unit text shown after both
    // amounts.
    val unit = Setting(context).moneyUnitText
    WaveShadowCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.this_month) + " - " + stringResource(R.string.installments),
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = onHelpClick) {
                    ComposableSingletonsLoanScreen.helpIcon()
                }
            }
            Row {
                // toLong drops any fraction before formatting. A paid amount of 1250.75 would
                // reach Extra.seRaghmBandi as "1250".
                Text(
                    text = stringResource(R.string.paid) + ": " +
                            Extra.seRaghmBandi(summary.paidAmount.toLong().toString()) + " " + unit,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = stringResource(R.string.total) + ": " +
                            Extra.seRaghmBandi(summary.totalAmount.toLong().toString()) + " " + unit,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // progress is given as a lambda, so the bar reads summary.progress when it draws.
            // LinearProgressIndicator treats this value as a fraction from 0 to 1.
            LinearProgressIndicator(
                progress = { summary.progress },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
