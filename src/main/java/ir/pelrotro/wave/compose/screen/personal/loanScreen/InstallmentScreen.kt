/*
 * Shows the installments of one loan: the screen asks the view model to load the loan once, then a
 * list renders a statistics card, a pay-all button and one row per installment from the view
 * model's ui state. The screen, its content and the list each get the view model through
 * hiltViewModel, so within one navigation destination they share one instance and its state.
 * Tapping a row or the pay-all button navigates by a route string carrying an id. Once rows are
 * laid out, the list scrolls once to an index derived from the paid count, and a scroll-to-top
 * button appears when the first item is scrolled away.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.personal.loanScreen.component.installment.InstallmentItem
import ir.pelrotro.wave.compose.screen.personal.loanScreen.component.installment.InstallmentStatisticCard
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun InstallmentScreen(
    navController: NavController,
    loanId: Long,
    screenVM: InstallmentScreenVM = hiltViewModel(),
) {
    val state = screenVM.uiState.collectAsState().value
    // Kept through recomposition and configuration change, so setLoan runs once per screen entry
    // rather than again after a rotation or a restored state.
    val inited = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (inited.value.not()) {
            inited.value = true
            screenVM.setLoan(loanId)
        }
    }

    // Scaffold hands its inner padding, which leaves room for the top bar, to Content as it.
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = stringResource(R.string.installments) + " " + state.editLoan?.loan?.type,
                docsUrl = Docs.Urls.ManageInstallment,
                onBackClick = { navController.popBackStack() },
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = screenVM.snackbarHostState,
            )
        },
    ) {
        Content(
            it,
            navController = navController,
        )
    }

}

@Composable
private fun Content(
    paddingValues: PaddingValues,
    navController: NavController,
    screenVM: InstallmentScreenVM = hiltViewModel(),
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        InstallmentList(
            scrollTopModifier = Modifier
                .align(Alignment.BottomStart)
                .padding(12.dp),
            navController = navController,
        ) {
            // it is the installment id the tapped row reports through onItemClick.
            navController.navigate("EditInstallment/${it}")
        }

    }
}

@Composable
private fun InstallmentList(
    scrollTopModifier: Modifier = Modifier,
    navController: NavController,
    installmentScreenVM: InstallmentScreenVM = hiltViewModel(),
    onItemClick: (Long) -> Unit = {},
) {
    val state = installmentScreenVM.uiState.collectAsState().value
    // id of the first unpaid installment and the number of paid ones
    var firstUnPaidDeviceId = 0L
    var firstUnPaidIndx = 0
    // Walking backwards lets each unpaid installment overwrite the id, so the earliest unpaid one
    // in list order wins, and every non-zero paystatus counts as paid. For statuses 1, 1, 0, 0
    // with ids 10 to 13 the walk ends with id 12 and a count of 2. A null id becomes 0L.
    state.installments.reversed().forEach { installment ->
        if (installment.paystatus == 0)
            firstUnPaidDeviceId = installment.id ?: 0L
        else
            firstUnPaidIndx++
    }

    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change.
    val showScrollToTop by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    LazyColumn(
        modifier = Modifier
            .padding(12.dp),
        state = listState,
        contentPadding = PaddingValues(bottom = 100.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // These two header items come before the rows, so installment n sits at lazy index n + 2.
        item {
            state.editLoan?.let {
                InstallmentStatisticCard(it)
            }
        }
        item {
            WaveButton(
                text = stringResource(R.string.pay_all_installments),
                icon = { Icon(Icons.Rounded.Done, contentDescription = null) },
                onClick = { navController.navigate("PayAllInstallment/${state.editLoan?.loan?.id}") }
            )
        }
        // contentType groups rows by paystatus, so Compose reuses item compositions only between
        // rows with the same status.
        items(
            count = state.installments.size,
            key = { "${state.installments[it]}.id" },
            contentType = { state.installments[it].paystatus }
        ) {
            val item = state.installments[it]
            // With no unpaid installment the id stays 0L and flags only a row whose id is 0.
            InstallmentItem(
                modifier = Modifier
                    .animateItem(),
                item = item,
                isFrstNotPayd = firstUnPaidDeviceId == item.id,
                onClick = onItemClick,
            )
        }
    }

    // Emitted after the list inside the caller's Box, so it draws over the list at the bottom
    // start position that scrollTopModifier supplies.
    ScrollToTopButton(
        modifier = Modifier
            .then(
                scrollTopModifier,
            ),
        showFabUp = showScrollToTop,
        listState = listState,
    )

    // The paid count is passed unchanged as the target lazy list index.
    ScrollToFirstNotPayedItem(listState, firstUnPaidIndx)

}

@Composable
private fun ScrollToFirstNotPayedItem(
    listState: LazyListState,
    firstUnPaidIndx: Int,
) {
    val coroutineScope = rememberCoroutineScope()
    // Saveable, so the automatic scroll happens once and is not repeated after recreation.
    val scrolled = rememberSaveable { mutableStateOf(false) }
    // The coroutine may wait for data, so it reads the latest index at scroll time rather than the
    // value captured when it started.
    val targetIndx by rememberUpdatedState(firstUnPaidIndx)
    if (scrolled.value.not()) {
        LaunchedEffect(Unit) {
            // The job runs in the composition's scope, not the effect's, so leaving this branch
            // when scrolled turns true does not cancel it; if no rows ever arrive it waits until
            // the composable leaves.
            coroutineScope.launch {
                // Wait until the installments are laid out after the two header items.
                snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > 2 }
                listState.animateScrollToItem(targetIndx)
                scrolled.value = true
            }
        }
    }
}
