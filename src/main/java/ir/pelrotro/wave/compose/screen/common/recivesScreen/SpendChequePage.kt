/*
 * Shows a form for spending a received cheque, loaded by its id. SpendChequePage loads the record
 * once and leaves the screen if the record is not a cheque; otherwise it hands it to
 * SpendChequePageVM. Content then draws the form from the view model's uiState and sends each edit
 * back through its update and set methods. ReceiveBottomBar saves through addReceive and closes
 * the screen on success. All three composables call hiltViewModel() under the same owner, so they
 * share one view model and its state.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.NorthWest
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.InvoicePickerButton
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.add.ReceiveRowItem
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Entry composable for the screen: it runs the one-time load and lays out the top bar, bottom bar,
 * snackbar host and scrollable content.
 */
@Composable
fun SpendChequePage(
    id: Int,
    navController: NavController,
    screenVM: SpendChequePageVM = hiltViewModel(),
) {
    // Kept in saveable state because LaunchedEffect(Unit) runs again whenever this composable
    // re-enters composition, for example after a configuration change. The flag keeps the fetch
    // and setReceive to a single run per screen instance.
    var inited by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!inited) {
            inited = true
            // The callback gets the loaded record. Its receive.recType is compared with the CHECK
            // type value: any other type pops the back stack, and a cheque is passed to
            // setReceive.
            screenVM.getReceive(id) {
                // if receive is not a cheque, return to last page
                if (it.receive.recType != BaseContract.RecevieType.CHECK.value) {
                    navController.popBackStack()
                } else {
                    screenVM.setReceive(it, true)
                }
            }
        }
    }
    Scaffold(topBar = {
        SimpleTopBarNew(stringResource(R.string.check_expense)) { navController.popBackStack() }
    },
        bottomBar = { ReceiveBottomBar(navController) },
        snackbarHost = {
            SnackbarHost(
                hostState = screenVM.snackbarHostState,
            )
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .background(MaterialTheme.mowjBg(true))
                    .padding(padding)
            ) {
                // The padding comes from Scaffold, so the content starts below the top bar and
                // ends above the bottom bar.
                Content(navController)
            }
        })
}

/**
 * Builds the scrollable form. Every value shown comes from uiState, and every change goes back to
 * the view model, not to local state.
 */
@Composable
private fun Content(
    navController: NavController,
    screenVM: SpendChequePageVM = hiltViewModel(),
) {
    val sc = rememberScrollState()
    // Recomposes whenever the view model emits a new uiState.
    val value: SpendChequePageUiState by screenVM.uiState.collectAsState()
    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(sc), verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Info part
        value.orgRcv?.let {
            // The summary card shows only while orgRcv is non-null, so it is absent until the
            // loaded cheque reaches the state.
            WaveShadowCard {
                val msg = stringResource(R.string.spending_check_to_number)
                val chknum = it.receive.checkNumber
                val msg2 = stringResource(R.string.amount_spending_check)
                val amount = Extra.seRaghmBandi(it.receive.price)
                val msg3 = stringResource(R.string.received_on_date)
                val date = Extra.Milady2Persian(it.receive.addedDate)
                // Empty when the customer or its showName is null. Otherwise it is a fixed text
                // with a leading space, followed by the name, so it can be joined directly after
                // the date.
                val customer =
                    if (it.customer?.showName != null) " \u0627\u0632 " + it.customer?.showName else ""
                val msg4 = stringResource(R.string.withdraw_account)
                val card = it.card?.name
                // The card number is added in parentheses unless its trimmed value equals
                // "*NOCARD*", in which case nothing is added.
                val cardnum =
                    if (!it.card?.card_number?.trim().equals("*NOCARD*")) "(${it.card?.card_number})" else ""
                // The sentence is built by joining the pieces with single spaces. customer and
                // cardnum carry their own spacing or brackets, so they follow date and card with
                // no space between.
                Text(
                    modifier = Modifier.padding(12.dp),
                    text = "$msg $chknum $msg2 $amount $msg3 $date$customer $msg4 $card$cardnum ${stringResource(id = R.string.you_are)}"
                )
            }
        }

        WaveShadowCard(
            modifier = Modifier,
        ) {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // selectableGroup marks the three options as one radio group for accessibility.
                // weight(1) on each gives them equal widths.
                Row(
                    modifier = Modifier.selectableGroup(),
                    horizontalArrangement = Arrangement.spacedBy(
                        12.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WaveRadioButtonVertical(
                        modifier = Modifier.weight(1F),
                        selected = value.forCustomer,
                        title = stringResource(R.string.to_account),
                        image = Icons.Rounded.Person,
                        onChange = screenVM::updateTargetForCustomer
                    )
                    WaveRadioButtonVertical(
                        modifier = Modifier.weight(1f),
                        selected = value.forInvoice,
                        title = stringResource(R.string.to_purchase_invoice),
                        image = Icons.AutoMirrored.Rounded.ReceiptLong,
                        onChange = screenVM::updateTargetForInvoice
                    )
                    // "None" is not stored as its own flag. It counts as selected exactly when
                    // forInvoice and forCustomer are both false.
                    WaveRadioButtonVertical(
                        modifier = Modifier.weight(1F),
                        selected = value.forInvoice.not() && value.forCustomer.not(),
                        title = stringResource(R.string.no_option),
                        image = Icons.Rounded.NorthWest,
                        onChange = screenVM::updateTargetNone
                    )

                }

                // Header
                Text(
                    text = when {
                        // forCustomer is checked first, so if both flags were true the customer
                        // header would be shown. When neither is set, the header is an empty
                        // string.
                        value.forCustomer -> "${stringResource(R.string.in_favor_of)}:"
                        value.forInvoice -> "${stringResource(R.string.for_invoice)}:"
                        else -> ""
                    }
                )
                AnimatedVisibility(
                    visible = value.forCustomer,
                ) {
                    // A null selection is passed to setCustomer as null. Otherwise the id is
                    // converted to Long.
                    PersonSelector(
                        customer = value.customer,
                        enabled = value.forCustomer,
                        navController = navController
                    ) { screenVM.setCustomer(it?.toLong()) }
                }
                AnimatedVisibility(
                    visible = value.forInvoice,
                ) {
                    // Asks the picker for BUY-type invoices, which matches the purchase-invoice
                    // option. The picker uses the view model's repository to list them.
                    InvoicePickerButton(
                        modifier = Modifier.weight(1F),
                        selected = value.invoice,
                        invoiceType = BaseContract.InvoiceType.BUY,
                        invoiceRepository = screenVM.invoiceRepository,
                        onSelect = screenVM::updateInvoice
                    )
                }
                // Category field
                Text(text = "${stringResource(R.string.category)} :")
                // A null category from the selector is ignored, so the current category stays as
                // it is.
                CategorySelector(
                    category = value.category,
                    catType = 22,
                    navController = navController,
                    onCategorySelect = { category ->
                        category?.let { screenVM.setCategory(it) }
                    })
            }
        }
        value.rcvRow?.let {
            // Drawn only once rcvRow exists. Edits reach the view model as a copy of the row, not
            // as the instance the item holds.
            ReceiveRowItem(
                row = it,
                // the spent cheque is the only row, so it has no delete button
                isFirst = true,
                navController = navController,
                onChanged = { org -> screenVM.updateReceiveRow(org.copy()) })
        }

        // The description field is bound to value.desc, and each keystroke goes through
        // updateDescText.
        WaveShadowCard {
            WaveTextField(
                value = value.desc,
                onChange = screenVM::updateDescText,
                label = stringResource(R.string.description),
                leadingIcon = { Icon(Icons.Rounded.Description, contentDescription = null) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
            )
        }
        // Adds 300dp of empty scrollable space under the last card, so it can scroll up past the
        // area covered by the bottom bar.
        Spacer(modifier = Modifier.height(300.dp))
    }
}

/**
 * Bottom bar whose single floating button submits the form.
 */
@Composable
private fun ReceiveBottomBar(
    navController: NavController,
    screenVM: SpendChequePageVM = hiltViewModel(),
) {
    // addReceive reports a Boolean. The screen pops back only on true; on false it stays open with
    // the entered data unchanged.
    BottomAppBar(actions = {}, floatingActionButton = {
        FloatingActionButton(
            onClick = { screenVM.addReceive { if (it) navController.popBackStack() } },
            containerColor = BottomAppBarDefaults.bottomAppBarFabColor,
            elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation()
        ) {
            Icon(Icons.Filled.Done, "Localized description")
        }
    })

}
