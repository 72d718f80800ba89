/*
 * Shows one filtered list of receive records and a collapsible sum header, and sends edits back to
 * the page's view model or to other routes. The page starts a search in ReceivesPageVM with its
 * filter values and then draws whatever uiState holds. While a search is running it draws nothing;
 * when the search is done it shows either a not-found message or a list made of a sums row, one
 * ReceiveItem per record and a bottom spacer. Status changes, removals and edits from each row go
 * to the view model or to the NavController. Because the view model is keyed by fromDate, toDate
 * and invoiceId, each month page or invoice gets its own instance and its own state.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.ReceiveItem
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The receives (or payments) of one period or of one invoice. Used by the month pages of
 * ReceivesScreen (fromDate/toDate of the page's month) and by InvoiceReceivesScreen (invoiceId).
 */
@Composable
fun ReceivePage(
    modifier: Modifier = Modifier,
    navController: NavController,
    fromDate: String? = null,
    toDate: String? = null,
    chequeStatus: Int? = null,
    showType: Int = BaseContract.RecevieType.CHECKandNAGHD.value,
    isRec: Int? = null,
    invoiceId: Int = -1,
    receiveRepository: ReceiveRepository,
    customerRepository: CustomerRepository,
    vm: ReceivesPageVM = viewModel(key = "$fromDate$toDate$invoiceId")
) {
    // The repository comes from the screen's view model; the page's own view model keeps it.
    if (vm.receiveRepository == null) vm.receiveRepository = receiveRepository

    // The filter values are folded into three keys, so changing any of them restarts the search.
    LaunchedEffect(
        key1 = isRec,
        key2 = "$showType/$chequeStatus/$invoiceId",
        key3 = fromDate + toDate
    ) {
        // The search runs in the effect's coroutine, so it is cancelled and started again whenever
        // a key changes. For example, with showType s and invoiceId -1, a chequeStatus change from
        // null to 1 turns key2 from "s/null/-1" into "s/1/-1". When both dates are null, key3 is
        // the string "nullnull".
        vm.search(isRec, invoiceId, showType, fromDate, toDate, chequeStatus)
    }

    // Every emission of the view model's state flow causes a recomposition, which is how changes
    // made through updateReceive or removeReceive reach the list.
    val uiState by vm.uiState.collectAsState()
    // Nothing is drawn while a search is running
    if (uiState.inSearch) {
        // Returning early leaves this page empty, so the old list disappears each time the search
        // runs again.
        return
    }
    val receives = uiState.receiveList

    // This branch is reached only after a search has finished with no records.
    if (receives.isEmpty()) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            NotFound(title = "چیزی پیدا نشد!")
        }
    } else {
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            // The list state is remembered only inside the non-empty branch. If the list empties
            // and then fills again, scrolling starts over from the top.
            val state = rememberLazyListState()

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The sums row is always item 0, and the scroll-to-top test below relies on that.
                item {
                    SumReceives(uiState.sums)
                }

                // Using the record id as the key lets animateItem follow a row when records are
                // added, removed or reordered.
                items(
                    items = receives,
                    key = { cat -> cat.receive.id ?: -1 }
                ) { cat ->
                    ReceiveItem(
                        modifier = Modifier.animateItem(),
                        receive = cat,
                        customerRepository = customerRepository,
                        onStatusChanged = {
                            if (it == Receive.STATUS_KHARJ_SHODE) {
                                // Spending a cheque has its own page, which sets the status; the
                                // list follows the database flow afterwards.
                                navController.navigate("SpendCheque/${cat.receive.id}")
                            } else {
                                // The status is written onto the listed object itself before it is
                                // passed on, so updateReceive gets the already-changed record.
                                cat.receive.status = it
                                vm.updateReceive(cat)
                            }
                        },
                        onRemove = { vm.removeReceive(cat.receive) },
                        onEditClick = {
                            navController.navigate(route = "EditReceiveById/${cat.receive.id}")
                        }
                    )
                }

                // Bottom space keeps the last item from sitting under the scroll-to-top button.
                item {
                    Spacer(modifier = Modifier.height(56.dp))
                }
            }
            // The button shows once the sum row has scrolled off.
            val showFabUp = remember { derivedStateOf { state.firstVisibleItemIndex > 0 } }
            // The button sits over the bottom-right corner of the list and uses the same list
            // state to scroll back up.
            ScrollToTopButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                showFabUp = showFabUp.value,
                listState = state
            )
        }
    }
}

/**
 * The total is always visible, while the cash and cheque parts are shown only when the row is
 * expanded. The help dialog's visibility is kept in local state.
 */
@Composable
fun SumReceives(sums: List<String>) {
    // The array must hold at least three entries: index 0 is cash, 1 is cheques, 2 is the total.
    val total = sums[2]
    val sumMoney = sums[0]
    val sumCheque = sums[1]

    // The expanded state survives configuration changes, unlike the help dialog flag.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    var showHelp by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .clickable {
                // A tap anywhere on the row switches between the collapsed and expanded views.
                isExpanded = !isExpanded
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = "جمع: $total")
        // Inside the Row, the breakdown text slides in and out beside the total instead of pushing
        // it onto a new line.
        AnimatedVisibility(visible = isExpanded) {
            Text(text = "   نقد: $sumMoney  چک: $sumCheque")
        }
        // The arrow swaps between up and down with WaveAnimatedContent, following the same flag as
        // the breakdown.
        WaveAnimatedContent(isExpanded) { expanded ->
            Icon(
                if (expanded) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown,
                contentDescription = null
            )
        }
        // The help icon has its own click handler, and it only sets the flag that opens the
        // dialog.
        Icon(Icons.Rounded.Help, "راهنما", Modifier.clickable { showHelp = true })
    }

    // The dialog stays open until its close callback clears the flag.
    if (showHelp) {
        HelpDialog(
            text = "در این قسمت، همه چک های حتی بازگشتی و مسترد شده ها نیز جمع شده اند.",
            onCloseClick = { showHelp = false }
        )
    }
}
