package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard

/**
 * Lays out the add-loan form: the type selector card, then the transaction-based calculation card
 * for the first page.
 */
@Composable
private fun ColumnScope.Content(
    contentPadding: PaddingValues,
    pagerState: PagerState,
    state: AddPLoanUiState,
    controller: NavController,
    vm: AddPLoanPageVM,
    backgroundModifier: Modifier
) {
    Column(
        modifier = backgroundModifier
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        WaveShadowCard {
            Column(
                modifier = Modifier
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                TypeSelector(controller = controller, vm = vm, state = state)
            }
        }
        // The settlement section is shown only while the pager is on its first page. Swiping to
        // another page animates it out, but the flag in state stays as it was.
        AnimatedVisibility(pagerState.currentPage == 0) {
            WaveShadowCard {
                Column(
                    Modifier
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    val checked = state.calcAsTrans
                    // Checkbox with a clickable label that toggles the same flag
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked,
                            { newChecked ->
                                vm.updateCalcAsTrans(newChecked)
                            },
                        )
                        // The label's wording follows isLent, showing the paid amount for a lent
                        // loan and the received amount otherwise. Its weight of 1f lets the label
                        // fill the rest of the row, so the whole width is clickable.
                        Text(
                            stringResource(R.string.calculate_as) + " " + (if (state.isLent) stringResource(
                                R.string.paid_amount
                            ) else stringResource(R.string.received_amount)),
                            Modifier
                                .weight(1f)
                                .clickable {
                                    // Uses the checked value read during composition, so the label
                                    // sets the opposite of what is currently shown. This matches
                                    // the Checkbox, which receives the new value directly.
                                    vm.updateCalcAsTrans(!checked)
                                },
                        )
                    }
                    // The transaction actions are shown only while calcAsTrans is true. Unchecking
                    // hides them but does not undo transactions that were already added.
                    AnimatedVisibility(checked) {
                        val text = stringResource(
                            R.string.transaction
                        )
                        Column(
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // The new transaction is tied to this loan through state.id. The last
                            // argument is 0 when the loan is lent and 1 when it is received, so
                            // the transaction direction follows isLent.
                            AddPLoanTextCard(
                                text = text,
                                controller = controller,
                                onClick = {controller.navigate(WaveScreens.AddTransactionScreen(
                                    state.id,
                                    false,
                                    null,
                                    if (state.isLent) 0L else 1L
                                )) },
                                icon = WaveIcons.Add,
                            )
                            // Asks the view model to recompute the maximum amount from the loan's
                            // transactions. The result comes back through state rather than being
                            // returned here.
                            IconButton(onClick = { vm.updateMaxWithTrans() }) {
                                Icon(
                                    WaveIcons.Restart,
                                    contentDescription = stringResource(R.string.max_amount_with_trans)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
