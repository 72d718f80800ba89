/*
 * Shows paid or received amounts as a horizontal pager with one page per month range.
 * ReceivesScreen hands the saved calendar type to the view model, asks it to rebuild its month
 * list, and passes the bar state (isRec equal to 1) to the bottom bar. ContentReceives collects
 * the same uiState, writes segment taps back through updateIsRec, and keeps the month tabs and
 * pager in step through one pagerState.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.AllRcvsTopBar
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.ReceiveBottomBar
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.ReceiveMonthTabs
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.launch

@Composable
fun ReceivesScreen(
    navController: NavController,
    screenVM: ReceivesScreenVM = hiltViewModel(),
) {


    val context = LocalContext.current
    val calendarType = Setting(context).calendarType


    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition;
    // the calendar type is set before updateMonth, and !! throws if Setting returned null.
    LaunchedEffect(Unit) {
        screenVM.updateCalendarType(calendarType!!)
        screenVM.updateMonth(screenVM.month())
    }
    val uiState by screenVM.uiState.collectAsState()




    Scaffold(
        topBar = {
            AllRcvsTopBar(
                navController = navController,

                )

        },
        bottomBar = {
            ReceiveBottomBar(
                navController = navController,

                uiState.isRec == 1
            )
        }
    ) {
        ContentReceives(it, navController)

    }


}

@Composable
private fun ContentReceives(
    values: PaddingValues,
    controller: NavController,
    vm: ReceivesScreenVM = hiltViewModel(),
) {

    val scope = rememberCoroutineScope()
    val uiState by vm.uiState.collectAsState()
    // The lambda is re-read as uiState.month changes, so the page count is 0 until months arrive.
    val pagerState = rememberPagerState(pageCount = { uiState.month.size })

    // Also keyed on Unit, so it may fire before the month list is filled, and later growth of the
    // list does not repeat the jump.
    LaunchedEffect(Unit) // open on page 24
    {

        pagerState.scrollToPage(24)
    }



    Column(
        modifier = Modifier
            .padding(values)
            .background(
                MaterialTheme.mowjBg(true)
            ),

        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        SegmentButton(
            modifier = Modifier
                .padding(12.dp)
                .widthIn(max = 500.dp),
            values = listOf(
                stringResource(R.string.paid_amounts),
                stringResource(R.string.received_amounts)
            ),
            selectedIndex = uiState.isRec
        ) {

            // The index follows the values order (0 paid, 1 received), which is why the bottom bar
            // tests isRec == 1.
            vm.updateIsRec(it)
        }




        // Column is inline, so this returns from ContentReceives; the segment button stays, while
        // the tabs and pager are skipped instead of indexing an empty list.
        if (uiState.month.isEmpty()) return

        // Tabs follow the pager's current page, and a tab tap animates the pager to it in the
        // remembered scope.
        ReceiveMonthTabs(
            current = pagerState.currentPage,
        ) { page -> scope.launch { pagerState.animateScrollToPage(page) } }

        // Each month entry is read as [from, to], so every inner list needs at least two items.
        HorizontalPager(
            state = pagerState
        ) { page ->


            ReceivePage(
                navController = controller,
                fromDate = uiState.month[page][0],
                toDate = uiState.month[page][1],
                chequeStatus = uiState.chequeStatus,
                showType = uiState.showType,
                isRec = uiState.isRec,
                receiveRepository = vm.receiveRepository,
                customerRepository = vm.customerRepository


            )
        }

    }


}
