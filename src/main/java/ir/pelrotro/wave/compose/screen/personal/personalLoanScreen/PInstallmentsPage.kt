/*
 * Shows the installments of one personal loan and lets the user open one to edit or add a new
 * return. PInstallmentsPage loads the loan into PInstallmentsPageVM once, then Content collects
 * the VM's uiState and recomposes on each emission. For loans of type T_MONEY, Content merges the
 * stored installments with a synthetic entry showing the left balance and lays them out in a
 * two-column grid. A tap goes to the add or the edit destination depending on whether the tapped
 * item has an id. Snackbar messages come from the VM's snackbarHostState.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import io.sentry.compose.sentryTag

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.pinstallment.PInstallmentItem

@Composable
fun PInstallmentsPage(
    navController: NavController,
    editLoanId: Long,
    pageVM: PInstallmentsPageVM = hiltViewModel()
) {
    // Saved across configuration changes and saved-state restore, so the load below runs once per
    // entry into the screen rather than again each time the effect relaunches after recreation.
    val inited = rememberSaveable { mutableStateOf(false) }


    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true

            // Fills uiState with the loan and its installments; Content renders whatever uiState
            // holds until this completes.
            pageVM.setPLoanInstallments(editLoanId)
        }
    }

    Scaffold(modifier = Modifier.sentryTag("PInstallmentsPage"),
        topBar = {
            SimpleTopBar(stringResource(R.string.loan_return), onBackClick = {
                navController.popBackStack()
            })
        }, snackbarHost = {
            SnackbarHost(hostState = pageVM.snackbarHostState, modifier = Modifier.sentryTag("PInstallmentsPage"))
        }) {
        // Content's default hiltViewModel() resolves from the same ViewModelStoreOwner as the
        // page's, so it reads the state loaded above.
        Content(it, navController)
    }


}

@Composable
private fun Content(
    values: PaddingValues,
    navController: NavController,
    pageVM: PInstallmentsPageVM = hiltViewModel(),
    uiState: PInstallmentsUiState = pageVM.uiState.collectAsState().value
) {
    val state = rememberLazyListState()


    // True only for loans of type T_MONEY. The installment grid below is shown only in that case,
    // and the checkbox receives the negated value.
    val areEqual = uiState.ploanType == BaseContract.PersonalLoanType.T_MONEY.value

    Box(modifier = Modifier
        .sentryTag("Content")
        .padding(values)
        .fillMaxHeight()) {

        val showScrollTop by remember { derivedStateOf { state.firstVisibleItemIndex > 0 } }


        Column(
            modifier = Modifier
                .sentryTag("Content")
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {



            Text(stringResource(R.string.loan_status) + ":")
            WaveCheckbox(modifier = Modifier.sentryTag("Content"),
                stringResource(R.string.loan_returned),
                uiState.returnedState,
                !areEqual,
                onCheckListener = {
                    pageVM.updateReturnState(it)
                })



            if (areEqual) {

                Column (
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start){

                Text( stringResource(R.string.cash_return_instructions), modifier = Modifier.sentryTag("Content"), style = MaterialTheme.typography.bodySmall)



                // Null while no loan is loaded; it is passed unchanged to seRaghmBandi for
                // display.
                val leftPriceStr = uiState.editPLoan?.getLeftPrice(false)
                val its = uiState.installments



                // Synthetic entry with a null id. It is never stored; it is only displayed as the
                // last grid cell so the user can add a return.
                val ins = PersonalInstallment(
                    id = null,
                    payDate = "",
                    amount = stringResource(R.string.left_balance) + " : " + Extra.seRaghmBandi(leftPriceStr),
                    desc = stringResource(R.string.register_return_amount),
                    pLoanId = uiState.editPLoan?.pLoan?.id ?: -1L
                )


                val pInstallWithCardCat = PInstallmentWithCardAndCat(ins, null, null)

                val items = ArrayList<PInstallmentWithCardAndCat>()


                items.addAll(its)
                // the "add return amount" entry is shown unless the remaining balance is exactly zero
                if (leftPriceStr == null||leftPriceStr.toLongOrNull()==null || leftPriceStr.toLong() != 0L)
                    // For example "0" hides the entry, while "150000", null or any text that
                    // toLongOrNull rejects keeps it.
                    items.add(pInstallWithCardCat)




                LazyVerticalGrid(
                    modifier = Modifier.sentryTag("Content"),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    columns = GridCells.Fixed(2)

                    ) {
                    // Items with a null id, including the synthetic entry, use key -1. Numbers
                    // follow position in the merged list, so the synthetic entry gets the number
                    // after the last installment.
                    itemsIndexed(items = items, key = { _, item -> item.pInstallment.id ?: -1 }) { index, item ->

                        PInstallmentItem(
                            itm = item,
                            number = index + 1,
                            modifier = Modifier
                                .sentryTag("<anonymous>")
                                .animateItem()) { id ->
                            val loanId = uiState.editPLoan?.pLoan?.id
                            // A null id means the synthetic entry was tapped, so the add route
                            // takes the loan id; otherwise the installment's own id opens its
                            // editor.
                            if(id==null)
                            navController.navigate("AddPInstallment/$loanId")
                            else
                                navController.navigate("EditPInstallment/$id")

                        }

                    }
                }
                }

            }





        }



        // Placed after the column inside the Box so it overlays the content at the bottom start;
        // showScrollTop becomes true once state's first visible item index is past 0.
        ScrollToTopButton(modifier = Modifier
            .sentryTag("Content")
            .align(Alignment.BottomStart), showScrollTop, state)
    }
}
