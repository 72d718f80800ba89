/*
 * Builds the product entry/exit screen: a Scaffold with a top bar, a bottom bar and a body that
 * pages through the years held in screenVM.dates. EntryExitProduct requests the years once.
 * ContentEntryExitGoods and Tabs both build from the same dates list. They share one PagerState,
 * so tapping a tab animates the pager and swiping moves the selected tab. The bottom bar either
 * opens the add route directly or shows a dialog that leads to the report route.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateYearText
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.util.toThisYear
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun EntryExitProduct(
    navController: NavController,
    screenVM: EntryExitProductVM = hiltViewModel()
) {
    // Keyed on Unit, so the year lookup is requested once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        screenVM.findAllYears()
    }
    Scaffold(
        modifier = Modifier.sentryTag(
            "EntryExitProduct"
        ),
        topBar = {
            SimpleTopBarNew(
                title = stringResource(R.string.product_entry_exit),
                docsUrl = Docs.Urls.AddManageInOutPrd,
                onBackClick = { navController.popBackStack() },
            )
        },
        bottomBar = { BottomBar(navController) },
        content = { paddingValues -> ContentEntryExitGoods(navController, paddingValues, screenVM) },
    )
}

@Composable
private fun BottomBar(
    navController: NavController
) {
    // Plain remember keeps the dialog flag only while this composable stays in composition; a
    // configuration change resets it to hidden.
    val state = remember { mutableStateOf(false) }
    BottomAppBar(
        actions = {
            IconButton(
                onClick = { state.value = true },
                modifier = Modifier.sentryTag("BottomBar")
            ) {
                Icon(Icons.Rounded.Print, "\u067e\u0631\u06cc\u0646\u062a")
            }
        },
        modifier = Modifier.sentryTag("BottomBar"),
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    navController.navigate("add_entry_exit_prod")
                },
                modifier = Modifier.sentryTag("BottomBar"),
            ) {
                Icon(Icons.Filled.Add, "\u062c\u062f\u06cc\u062f")
            }
        }
    )
    // Both dialog buttons clear the flag. The go button clears it before navigating, so the dialog
    // is not left open on the back stack.
    if (state.value)
        HelpDialog(
            stringResource(R.string.reporting),
            stringResource(R.string.report_in_out_goods),
            buttonText = stringResource(R.string.go),
            onButtonClick = {
                state.value = false
                navController.navigate("a2Report")
            },
            onCloseClick = { state.value = false }
        )
}

@Composable
fun ContentEntryExitGoods(
    navController: NavController,
    paddingValues: PaddingValues,
    screenVM: EntryExitProductVM = hiltViewModel()
) {
    val context = LocalContext.current
    // The page count is given as a lambda, so the pager reads dates.size when it needs it instead
    // of fixing the count at first composition.
    val pagerState = rememberPagerState { screenVM.dates.size }
    // rememberSaveable keeps this flag across configuration changes and saved state, so the jump
    // to the last year is not repeated when the screen is restored.
    val inited = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // calendarType is assigned before the first-run guard, so it is refreshed from Setting
        // every time this effect runs, not only the first time.
        screenVM.calendarType = Setting(context).calendarType

        // Jump to the latest year only on the first run
        if (inited.value) return@LaunchedEffect
        inited.value = true
        // The scroll waits 400 ms. If dates is still empty at that point, it scrolls to page 0,
        // and because inited is already true, the jump to the latest year will not happen later.
        delay(400L)
        // The last index is the most recent year; with five years the pager lands on page 4.
        pagerState.scrollToPage(if (screenVM.dates.isNotEmpty()) screenVM.dates.size - 1 else 0)
    }
    Column(
        modifier = Modifier
            .sentryTag(
                "ContentEntryExitGoods"
            )
            .fillMaxSize()
            .background(MaterialTheme.mowjBg(true))
            .padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // With no years, only NotFound is shown, so Tabs and the pager are never built with an
        // empty list.
        if (screenVM.dates.isEmpty()) {
            NotFound(
                modifier = Modifier
                    .sentryTag(
                        "ContentEntryExitGoods"
                    )
                    .fillMaxSize(),
                title = stringResource(R.string.no_data_to_display)
            )
        } else {
            Tabs(pagerState)
            // Each page turns its date into a start/end pair through toThisYear using the current
            // calendarType and passes both to InputOutputsPage.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .sentryTag(
                        "ContentEntryExitGoods"
                    )
                    .fillMaxSize(),
                verticalAlignment = Alignment.Top,
            ) { page ->
                val (yearS, yearF) = screenVM.dates[page].toThisYear(screenVM.calendarType)
                InputOutputsPage(navController, yearS, yearF)
            }
        }
    }
}

@Composable
private fun Tabs(
    pagerState: PagerState,
    screenVM: EntryExitProductVM = hiltViewModel()
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toFloat()
    val scope = rememberCoroutineScope()
    val currentPage = pagerState.currentPage
    // Tabs split the screen width across up to four years. On a 360 dp screen, two years give 180
    // dp each, while four or more give 90 dp each and the rest scroll.
    val tabWidth = when (screenVM.dates.size) {
        1 -> screenWidth
        2 -> screenWidth / 2
        3 -> screenWidth / 3
        else -> screenWidth / 4
    }.dp

    SecondaryScrollableTabRow(
        selectedTabIndex = currentPage,
        modifier = Modifier.sentryTag(
            "Tabs"
        ).fillMaxWidth(),
        containerColor = MaterialTheme.mowjBg(true)
    ) {
        // Tabs are built in the same order as dates, so each tab index equals its pager page.
        screenVM.dates.forEachIndexed { index, calendar ->
            Tab(
                selected = currentPage == index,
                onClick = {
                    scope.launch {
                        // onClick is not a suspend context, so the animated scroll runs in the
                        // composition-bound scope, which is cancelled when Tabs leaves
                        // composition.
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier.width(tabWidth),
                unselectedContentColor = MaterialTheme.colorScheme.onSurface,
                text = {
                    DateYearText(
                        calendar,
                        Modifier.sentryTag(
                            "<anonymous>"
                        ).fillMaxWidth()
                    )
                }
            )
        }
    }
}
