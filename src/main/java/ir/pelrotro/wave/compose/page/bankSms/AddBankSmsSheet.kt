/*
 * Builds the screen that turns one stored bank SMS into a record: a personal transaction, a money
 * transfer, a receipt or payment for a counterpart, an invoice payment, passing earlier cheques,
 * repaying a personal loan or paying a loan installment. AddBankSmsSheet loads the SMS into
 * AddBankSmsSheetVM once, then shows the message text above Content, either inside a bottom card
 * or as a plain column. Every composable here gets the view model through hiltViewModel(), so
 * under one ViewModelStoreOwner they share the same sms, addDesc flag, lists and expanded flags.
 * The transaction, transfer and loan-installment choices navigate to routes that carry sms_id and
 * add_sms_as_desc. The receive and invoice choices first look up a card through getCardFromBank
 * with a result object.
 */
package ir.pelrotro.wave.compose.page.bankSms

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.MoveDown
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PieChart
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.InvoicePicker
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTonalIconButton
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.Customer

/**
 * Entry point for one SMS id; asBottomSheet picks between the bottom card and the inline column,
 * and also decides whether a destination listener is registered on the NavController.
 */
@Composable
fun AddBankSmsSheet(
    smsId: Long,
    navController: NavController,
    asBottomSheet: Boolean = true,
    screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Kept with rememberSaveable so that, when LaunchedEffect(Unit) runs again after the activity
    // is recreated, setSms and the listener registration are not repeated.
    val inited = rememberSaveable { mutableStateOf(false) }
    // Saveable flag handed to DestinationChangedListener, so it survives recreation together with
    // inited.
    val firstTime = rememberSaveable { mutableStateOf(true) }

    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true
            screenVM.setSms(smsId)
            // Copies the display mode into the view model before anything reads it there.
            screenVM.asBottommSheet.value = asBottomSheet
            // Only the full-page mode registers a destination listener; the bottom-sheet mode
            // relies on the card's dismiss lambda instead.
            if (!asBottomSheet) {
                navController.addOnDestinationChangedListener(
                    DestinationChangedListener(
                        firstTime,
                        navController
                    )
                )
            }
        }
    }

    val sms = screenVM.sms.collectAsState().value
    // Until setSms delivers a value nothing is drawn, and the notification below is not cancelled
    // either, because this return comes first.
    sms ?: return
    if (asBottomSheet) {
        // First lambda is the header with the SMS text, falling back to an empty string; second
        // pops the back stack when the card is dismissed; the trailing lambda is the body.
        BottomCardForNavController(
            { TextSms(screenVM.sms.value?.msgText ?: "") }, { navController.popBackStack() },
        ) { Content(navController, sms) }
    } else {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextSms(screenVM.sms.value?.msgText ?: "")
            Content(navController, sms)

        }
    }
    // Dismiss the notification that was shown for this SMS
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The notification id is the SMS id narrowed with toInt(), so it only matches a notification
    // posted with that same Int; this runs on every composition that reaches this line.
    notificationManager.cancel(smsId.toInt())


}

/**
 * Lays out every registration option; the cards below read their own state from the shared view
 * model rather than from parameters.
 */
@Composable
private fun Content(
    controller: NavController,
    sms: BankSms,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    val context = LocalContext.current
    val verticalArrangement = Arrangement.spacedBy(10.dp)
    val scrollState = rememberScrollState()
    // Read once per composition; the add_sms_as_desc values built into the routes below come from
    // this snapshot.
    val addDesc = vm.addDesc.value

    // Whatever result comes back, it marks "refresh" on the previous back stack entry and then
    // pops this screen; the flag is set first because previousBackStackEntry points elsewhere
    // after the pop.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            controller.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
            controller.popBackStack()
        }

    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(scrollState),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "ثبت به عنوان", style = MaterialTheme.typography.titleSmall)

        // The toggle inverts the live view model value, not the captured addDesc, so repeated taps
        // before recomposition still flip correctly.
        WaveCheckbox(
            text = "متن پیامک در توضیحات ثبت شود؟",
            checked = addDesc,
            setChecked = { vm.addDesc.value = !vm.addDesc.value }
        )

        // Transaction moneyTransfer
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = verticalArrangement
        ) {
            // For sms id 42 with addDesc true the route is
            // "AddTransaction?sms_id=42&add_sms_as_desc=true"; the transfer button builds the same
            // query on AddTransferMoney.
            WaveTonalIconButton(
                modifier = Modifier.weight(.5f),
                text = "تراکنش شخصی", icon = Icons.Rounded.AddCircle,
                arrowIcon = Icons.Rounded.KeyboardArrowLeft,
                onClick = {
                    controller.navigate("AddTransaction?sms_id=${sms.id}&add_sms_as_desc=${addDesc}")
                }
            )
            WaveTonalIconButton(
                modifier = Modifier.weight(.5f),
                text = "انتقال وجه",
                icon = Icons.Rounded.MoveDown,
                arrowIcon = Icons.Rounded.KeyboardArrowLeft,
                onClick = {
                    controller.navigate("AddTransferMoney?sms_id=${sms.id}&add_sms_as_desc=${addDesc}")
                }
            )
        }
        // receive
        ReciveCard(context, controller)

        // invoice
        InvoiceCard(Modifier, controller, launcher)

        // pay cheques
        WaveTonalIconButton(
            modifier = Modifier,
            text = "پاس کرد چک\u200cهای قبلی",
            icon = Icons.Rounded.PieChart,
            arrowIcon = Icons.Rounded.KeyboardArrowLeft,
            onClick = { vm.perReceiveExpanded.value = !vm.perReceiveExpanded.value }
        )
        // perReceiveExpanded drives both this visibility and the type menu inside PerReceivesCard,
        // so one tap shows the card with its menu already open.
        AnimatedVisibility(visible = vm.perReceiveExpanded.value) {
            PerReceivesCard(controller, launcher)
        }

        // Both children get weight .5; when PloanCard draws nothing, the loan button is the only
        // weighted child and takes the remaining row width.
        Row(
            modifier = Modifier.then(Modifier),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = verticalArrangement
        ) {
            // pay loan installment
            PloanCard(Modifier.weight(.5f), controller)

            // loans
            WaveTonalIconButton(
                modifier = Modifier.weight(.5f),
                text = "قسط وام",
                icon = Icons.Rounded.AccountBalance,
                arrowIcon = if (vm.loanExpanded.value) Icons.Rounded.KeyboardArrowDown
                else Icons.Rounded.KeyboardArrowLeft,
                onClick = { vm.loanExpanded.value = !vm.loanExpanded.value }
            )
        }

        // LoanCard itself returns early when there are no loans, so opening this can show nothing.
        AnimatedVisibility(visible = vm.loanExpanded.value) {
            LoanCard(controller)
        }
    }
}

/**
 * Draws the counterpart button only when sms, defaultCat and defaultCard are all non-null; if any
 * is still null, nothing is drawn.
 */
@Composable
private fun ReciveCard(
    context:Context,
    controller: NavController,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {

    // Captured at composition, so the ReciveCardResult built on click carries the addDesc,
    // category and card values from the last recomposition.
    val addDesc = vm.addDesc.value
    val sms = vm.sms.value
    sms ?: return

    val defaultCat = vm.defaultCat.collectAsState().value
    defaultCat ?: return

    val defaultCard = vm.defaultCard.collectAsState().value
    defaultCard ?: return

    // person
    WaveTonalIconButton(modifier = Modifier, text = "دریافتی/پرداختی جدید برای طرف حساب",
        icon = Icons.Rounded.Person, arrowIcon = Icons.Rounded.KeyboardArrowLeft,
        onClick = {
            val result = ReciveCardResult(sms, context, addDesc, defaultCard, defaultCat, controller)
            vm.getCardFromBank(
                sms.bankName, result
            )
        }
    )
}

/**
 * Offers two invoice kinds in a dropdown; picking one runs a chain of lookups that ends in an
 * InvoiceCardResult.
 */
@Composable
fun InvoiceCard(
    modifier: Modifier,
    navController: NavController,
    launcher: ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    val context = LocalContext.current
    val menuExtended = rememberSaveable { mutableStateOf(false) }

    val sms = vm.sms.value
    sms ?: return

    // Chain: InvoicePicker returns an invoice of the given kind, its customer id is resolved
    // through getCustomer, then the card for the SMS bank name (empty string when null) is
    // requested. The cast requires LocalContext to be an Activity and throws ClassCastException
    // otherwise.
    fun onClick(invoicekind: Int) {
        val picker = InvoicePicker()
        picker.pick(context as Activity, invoicekind,
            { invoice: obj_invoice ->
                vm.getCustomer(invoice.customer.id) { cus: Customer ->
                    vm.getCardFromBank(
                        sms.bankName ?: "",
                        InvoiceCardResult(vm, sms, context, invoice, cus, navController)
                    )
                }
            })
    }

    // fillMaxHeight with wrapContentSize(TopEnd) anchors the dropdown to the top end of the
    // button.
    Box(modifier = modifier.fillMaxHeight().wrapContentSize(Alignment.TopEnd)) {
        WaveTonalIconButton(
            modifier = Modifier,
            text = "دریافتی/پرداختی برای فاکتور",
            icon = Icons.Rounded.Payments,
            arrowIcon = Icons.Rounded.KeyboardArrowLeft,
            onClick = { menuExtended.value = true }
        )

        DropdownMenu(
            expanded = menuExtended.value,
            onDismissRequest = { menuExtended.value = false },
        ) {
            // Kind 1 and kind 2 are passed through to InvoicePicker unchanged.
            DropdownMenuItem(
                text = { InvoiceMenuLabelOne() },
                onClick = { onClick(1) }
            )
            Divider()
            DropdownMenuItem(
                text = { InvoiceMenuLabelTwo() },
                onClick = { onClick(2) }
            )
        }
    }
}

/**
 * Lets the user pick a pending cheque from the view model's receive list, split by direction,
 * after choosing the direction in a first menu.
 */
@Composable
private fun PerReceivesCard(
    controller: NavController,
    launcher: ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    val sms = vm.sms.value
    sms ?: return
    val context = LocalContext.current

    // Holds whether the list is empty, not the list; when it is empty a short toast is shown from
    // composition and the card draws nothing.
    val receiveList = vm.receiveList.collectAsState().value.isEmpty()
    if (receiveList) {
        Toast.makeText(context, "چکی در جریان نیست!", Toast.LENGTH_SHORT).show()
        return
    }

    val perReceiveExpanded = vm.perReceiveExpanded
    // Both flags use rememberSaveable, so the open second menu and the chosen direction survive
    // recreation.
    val perReceiveMenuExpanded = rememberSaveable { mutableStateOf(false) }
    val isReciveSelected = rememberSaveable { mutableStateOf(false) }

    // With isReciveSelected true only entries with isRecive 1 remain, otherwise only those with 0;
    // e.g. entries with isRecive 1, 0, 1 give two items for true and one for false.
    val receives =
        vm.receiveList.collectAsState().value.filter { it.receive.isRecive == if (isReciveSelected.value) 1 else 0 }
    val addDesc = vm.addDesc.value


    // The first menu picks the type: the first item lists isRecive 0 (OpenReceivesMenu), the second
    // isRecive 1 (SelectReceiveType); both open the second menu (perReceiveMenuExpanded).
    DropdownMenu(
        expanded = perReceiveExpanded.value,
        onDismissRequest = { perReceiveExpanded.value = false },
    ) {
        DropdownMenuItem(
            text = { PerReceiveTypeLabelOne() },
            onClick = OpenReceivesMenu(isReciveSelected, perReceiveMenuExpanded),
            trailingIcon = { PerReceiveTypeIconOne() }
        )
        Divider()
        DropdownMenuItem(
            text = { PerReceiveTypeLabelTwo() },
            onClick = SelectReceiveType(isReciveSelected, perReceiveMenuExpanded),
            trailingIcon = { PerReceiveTypeIconTwo() }
        )
    }
    // Second menu: a single closing item when the filtered list is empty, else one item per
    // cheque, each followed by a divider.
    DropdownMenu(
        expanded = perReceiveMenuExpanded.value,
        onDismissRequest = { perReceiveMenuExpanded.value = false }
    ) {
        if (receives.isEmpty())
            DropdownMenuItem(
                text = { PerReceiveEmptyLabel() },
                onClick = { perReceiveMenuExpanded.value = false }
            )
        else
            receives.forEach { cat ->
                DropdownMenuItem(
                    text = {
                        PerReceiveItemText(cat)
                    },
                    trailingIcon = {
                        PerReceiveItemIcon(cat)
                    },
                    onClick = {
                        PerReceiveItemClick(
                            cat,
                            addDesc,
                            sms, controller
                        )
                    }
                )
                Divider()
            }
    }
}

/**
 * Draws the personal-loan repayment button only when sms is loaded and pLoanList has entries.
 */
@Composable
fun PloanCard(
    modifier: Modifier,
    navController: NavController,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    val ploanexpanded = rememberSaveable { mutableStateOf(false) }
    val items = vm.pLoanList.collectAsState().value
    val addDesc = vm.addDesc.value
    val sms = vm.sms.value
    sms ?: return
    // The id and addDesc captured here are what every menu item passes to PloanItemClick.
    val smsId = sms.id

    if (items.isEmpty())
        return

    Box(
        modifier = modifier
            .fillMaxHeight()
            .wrapContentSize(Alignment.TopStart)
    ) {
        WaveTonalIconButton(
            modifier = Modifier,
            text = "بازگشت قرض",
            icon = Icons.Rounded.Person,
            arrowIcon = Icons.Rounded.KeyboardArrowLeft,
            onClick = { ploanexpanded.value = true },
        )
        DropdownMenu(
            expanded = ploanexpanded.value,
            onDismissRequest = { ploanexpanded.value = false },
        ) {
            // One menu item per entry of pLoanList; the click is handled by PloanItemClick with
            // the navController.
            items.forEach { ploanInstallment ->
                DropdownMenuItem(
                    text = { PloanItemText(ploanInstallment) },
                    trailingIcon = { PloanItemIcon(ploanInstallment) },
                    onClick = {
                        PloanItemClick(
                            ploanInstallment,
                            navController,
                            smsId,
                            addDesc
                        )
                    }
                )
            }
        }
    }
}

/**
 * Shows a loan selector beside the unpaid installments of the selected loan.
 */
@Composable
private fun LoanCard(
    controller: NavController,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    val sms = vm.sms.value
    sms ?: return
    val smsId = sms.id
    val items = vm.loanList.collectAsState().value
    // This guard is what makes items[0] below safe to read.
    if (items.isEmpty()) return

    val selectedLoanExpanded = rememberSaveable { mutableStateOf(false) }
    val installmentExpanded = rememberSaveable { mutableStateOf(false) }
    // remember without keys keeps the first chosen loan across recompositions even if loanList
    // later changes, while this card stays composed.
    val selectedLoan = remember { mutableStateOf(items[0]) }
    // Only installments with paystatus 0 are offered.
    val installments = selectedLoan.value.installments.filter { it.paystatus == 0 }

    // First unpaid installment, or null when the loan has none.
    val selectedInstallment = remember { mutableStateOf(installments.getOrNull(0)) }
    val addDesc = vm.addDesc.value

    // Pops the sheet before navigating so the edit screen takes its place on the back stack; e.g.
    // installment 7, sms 42, addDesc false gives
    // "EditInstallment/7?sms_id=42&add_sms_as_desc=false", and a null installment puts "null" in
    // the path.
    fun onInstallmentSelect() {
        installmentExpanded.value = false
        controller.popBackStack()
        controller.navigate("EditInstallment/${selectedInstallment.value?.id}?sms_id=${smsId}&add_sms_as_desc=${addDesc}")
    }

    WaveCard(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .wrapContentSize(Alignment.TopStart)
            ) {
                    DropdownMenuItem(text = { LoanSelectedLabel(selectedLoan) },
                        onClick = { selectedLoanExpanded.value = true },
                        trailingIcon = { LoanSelectedIcon(selectedLoan) }
                    )
                    DropdownMenu(
                        expanded = selectedLoanExpanded.value,
                        onDismissRequest = { selectedLoanExpanded.value = false },
                    ) {
                        // Receives both expanded flags, so picking a loan there can also change
                        // whether the installment menu is open.
                        LoanMenuItems(items, selectedLoan, selectedLoanExpanded, installmentExpanded)
                    }
                }

            // Keyed on the installment id, with -1 when none, so the list animates whenever the
            // selection changes.
            WaveAnimatedContent(
                targetState = selectedInstallment.value?.id ?: -1,
                modifier = Modifier.weight(1f),
            ) {
                LoanInstallmentList(installments, selectedInstallment, installmentExpanded, ::onInstallmentSelect)
            }
        }


    }
}


/**
 * Shows the SMS text collapsed to two lines with an ellipsis, or in full; tapping the text or the
 * button flips the state.
 */
@Composable
private fun TextSms(s: String) {
    // Plain remember, so the text returns to collapsed after recreation.
    val expandText = remember { mutableStateOf(false) }
    WaveAnimatedContent(
        targetState = expandText.value,
        animateContentSize = true
    ) { expanded ->
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .padding(7.dp)
                .clickable { ToggleExpandText(expandText, expanded) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (expanded)
                Text(text = s)
            else {
                Text(text = s, maxLines = 2)
                Text(text = "...", Modifier.align(Alignment.Start))
            }
            // Both this button and the column click pass the current expanded value to
            // ToggleExpandText.
            FilledTonalIconButton(onClick = { ToggleExpandText(expandText, expanded) }) {
                ExpandTextIcon(expanded)
            }
        }
    }
}
