/*
 * Shows one bank SMS and lets the user register it as a transaction, transfer, receive, invoice
 * payment, loan, personal-loan installment or loan installment. AddBankSmsSheet loads the SMS into
 * AddBankSmsSheetVM once and renders the same Content either inside a bottom card or as a plain
 * column. Every card below calls hiltViewModel(), so each one reads the same uiState (sms,
 * addDesc, the receive and loan lists, and the expansion flags). Each card renders nothing while
 * uiState.sms is null, so setSms must run first. Each action ends in a route string that carries
 * the SMS id and the addDesc flag, or a URI-encoded JSON list of prefilled receives, and is passed
 * to NavController.navigate.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.app.NotificationManager
import android.net.Uri
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.model.common.BankSms
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.MoveDown
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PieChart
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTonalIconButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.outlined.TextFields
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.TextFields
import com.google.gson.Gson
import ir.pelrotro.wave.compose.component.core.WavePressable
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.toToman
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.compose.component.core.InvoicePickerButton
import android.widget.Toast
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons.AutoMirrored
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.common.Card
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.rounded.Feed
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CustomerIcon
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveIconButton
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.draw.clip
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

/**
 * Entry point for the SMS id; asBottomSheet picks the layout and whether a destination listener is
 * installed. Content is rendered only after the view model exposes a non-null sms. At that point
 * the notification with the same id is cancelled. The cancel call sits in the composable body, so
 * it runs again on every recomposition that gets past the null check.
 */
@Composable
fun AddBankSmsSheet(
  smsId: Long,
  navController: NavController,
  asBottomSheet: Boolean = true,
  screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  val uiState by screenVM.uiState.collectAsState()
  // Saved across recreation, so a relaunched LaunchedEffect(Unit) after a configuration change
  // skips setSms and the listener registration instead of repeating them.
  var inited by rememberSaveable { mutableStateOf(false) }
  // Read and written by the listener lambda below; starts true so the listener ignores exactly one
  // callback.
  var firstTime by rememberSaveable { mutableStateOf(true) }
  // Keyed on Unit, so it starts once per entry into the composition; the inited flag guards the
  // body beyond that.
  LaunchedEffect(Unit) {
    if (!inited) {
      inited = true
      screenVM.setSms(smsId)
      screenVM.updateAsBottomSheet(asBottomSheet)
      // Only screen mode watches destinations; in sheet mode the bottom card's dismiss lambda
      // handles leaving.
      if (!asBottomSheet) {
        val listener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
          // The first callback reports the current destination; skip it.
          if (firstTime) {
            firstTime = false
            return@OnDestinationChangedListener
          }
          // Destinations without a route are ignored.
          destination.route ?: return@OnDestinationChangedListener
          // After the skipped first callback, any destination whose route starts with this prefix
          // pops the back stack once.
          if (destination.route!!.startsWith("AddBankSmsSheetAsScreen"))
            navController.popBackStack()
        }
        navController.addOnDestinationChangedListener(listener)
        // The listener lives as long as this back stack entry.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
          if (event == Lifecycle.Event.ON_DESTROY) navController.removeOnDestinationChangedListener(listener)
        })
      }
    }
  }
  // Returning here also skips the notification cancel below, so it happens only once the SMS is
  // loaded.
  val sms = uiState.sms ?: return
  // Both branches show TextSms above Content; only the container and dismiss handling differ.
  if (asBottomSheet) {
    BottomCardForNavController({
      TextSms(uiState.sms?.msgText ?: "")
    }, {
      // Dismissing the bottom card removes this destination from the back stack.
      navController.popBackStack()
    }) {
      Content(navController, sms)
    }
  } else {
    // statusBarsPadding keeps the column clear of the status bar, since no bottom card frames it
    // here.
    Column(
      Modifier
        .statusBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      TextSms(uiState.sms?.msgText ?: "")
      Content(navController, sms)
    }
  }
  // The SMS id is also used as the id of its notification.
  (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
    smsId.toInt()
  )
}

/**
 * Lays out every way to register the SMS, top to bottom. The addDesc value read at the top of this
 * function is passed to each route-building action. The receive, invoice, personal-loan and loan
 * cards each read the view model themselves and hide when their data is missing.
 */
@Composable
private fun Content(
    controller: NavController,
    sms: BankSms,
    vm: AddBankSmsSheetVM = hiltViewModel(),
) {
    // hiltViewModel() resolves against the same ViewModelStoreOwner as the caller, so this is the
    // same view model whose setSms was called.
    val uiState = vm.uiState.collectAsState().value
    val scrollState = rememberScrollState()
    // Captured once per recomposition; all three navigation helpers below receive this value, so
    // toggling the checkbox changes every later route.
    val addDesc = uiState.addDesc

    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.register_as), style = MaterialTheme.typography.titleSmall)

        // The view model receives the whole current uiState along with the new checked value.
        WaveCheckbox(
            text = stringResource(R.string.sms_text_in_description),
            checked = addDesc,
            onCheckedChange = { vm.onAddDescChanged(uiState, it) }
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            WaveTonalIconButton(
                modifier = Modifier.weight(0.5f),
                title = stringResource(R.string.personal_transaction),
                iconStart = Icons.Rounded.AddCircle,
                iconEnd = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                onClick = {
                    onPersonalTransaction(controller, sms, addDesc)
                }
            )

            WaveTonalIconButton(
                modifier = Modifier.weight(0.5f),
                title = stringResource(R.string.fund_transfer),
                iconStart = Icons.Rounded.MoveDown,
                iconEnd = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                onClick = {
                    onFundTransfer(controller, sms, addDesc)
                }
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights split the row evenly between the receive button and the invoice menu.
            ReciveCard(modifier = Modifier.weight(1f), controller)
            InvoiceCard(modifier = Modifier.weight(1f), navController = controller)
        }

        // Handled by the view model; the per-receive section below shows only while
        // uiState.perReceiveExpanded is true.
        WaveTonalIconButton(
            modifier = Modifier,
            title = stringResource(R.string.pay_previous_check),
            iconStart = Icons.Rounded.PieChart,
            iconEnd = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            onClick = { vm.onPayPreviousCheck() }
        )

        // Inside the Column this resolves to ColumnScope.AnimatedVisibility, whose default enter
        // and exit animations expand and shrink vertically.
        AnimatedVisibility(visible = uiState.perReceiveExpanded) {
            perReceiveContent(controller)
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Returns without drawing when there is no SMS or no personal loan, which leaves the
            // New Loan button alone in the row.
            PloanCard(
                modifier = Modifier.weight(0.5f),
                navController = controller
            )
            // The end icon follows loanExpanded, but the click always navigates to AddLoan.
            WaveTonalIconButton(
                modifier = Modifier.weight(0.5f),
                title = stringResource(R.string.new_loan),
                iconStart = Icons.Rounded.PersonAdd,
                iconEnd = if (uiState.loanExpanded)
                    Icons.Rounded.KeyboardArrowDown else Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                onClick = {
                    onNewLoan(controller, sms, addDesc)
                }
            )
        }

        // Draws the loan-installment toggle and card only when uiState.loanList is not empty.
        LoanCard(controller)
    }
}

/**
 * Extension on AnimatedVisibilityScope so the row can call animateEnterExit and animate with the
 * enclosing AnimatedVisibility.
 */
@Composable
private fun AnimatedVisibilityScope.perReceiveContent(controller: NavController) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .animateEnterExit(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        PerReceivesCard(navController = controller)
    }
}

// The three register-as actions open the matching add screen with this SMS; addSmsAsDesc tells
// that screen whether to put the SMS text into the description.
private fun onPersonalTransaction(controller: NavController, sms: BankSms, addSmsAsDesc: Boolean) {
    // For SMS id 42 with addDesc true the route is
    // "AddTransaction?sms_id=42&add_sms_as_desc=true"; the two helpers below differ only in the
    // destination name.
    controller.navigate("AddTransaction?sms_id=${sms.id}&add_sms_as_desc=$addSmsAsDesc")
}

private fun onFundTransfer(controller: NavController, sms: BankSms, addSmsAsDesc: Boolean) {
    controller.navigate("AddTransferMoney?sms_id=${sms.id}&add_sms_as_desc=$addSmsAsDesc")
}

private fun onNewLoan(controller: NavController, sms: BankSms, addSmsAsDesc: Boolean) {
    controller.navigate("AddLoan?sms_id=${sms.id}&add_sms_as_desc=$addSmsAsDesc")
}

/**
 * ColumnScope receiver so the AnimatedVisibility inside uses the column's vertical expand and
 * shrink.
 */
@Composable
private fun ColumnScope.LoanCard(
    controller: NavController,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()

    // No loans means neither the toggle button nor the card is drawn.
    if (state.loanList.isNotEmpty()) {

        WaveTonalIconButton(
            modifier = Modifier,
            title = stringResource(id = R.string.loan_installment),
            iconStart = Icons.Rounded.AccountBalance,
            iconEnd = if (state.loanExpanded) Icons.Rounded.KeyboardArrowDown
            else Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            onClick = {
                vm.toggleLoanExpanded()
            }
        )


        // Visibility is driven by uiState.loanExpanded, which the button above flips through
        // toggleLoanExpanded.
        AnimatedVisibility(
            visible = state.loanExpanded
        ) {
            LoanInstallmentsCard(controller = controller)
        }
    }
}

/**
 * Button that converts the SMS into a single receive and opens the receive editor. It stays hidden
 * until the SMS, the default category and the default card are all loaded.
 */
@Composable
private fun ReciveCard(
    modifier: Modifier,
    controller: NavController,
    vm: AddBankSmsSheetVM = hiltViewModel()
) {
    val state by vm.uiState.collectAsState()
    val context = LocalContext.current
    val addDesc = state.addDesc

    // Each of these three early returns hides the button; defaultCat is only checked here and not
    // passed on.
    val sms = state.sms ?: return
    val defaultCat = state.defaultCat ?: return
    val defaultCard = state.defaultCard ?: return

    WaveTonalIconButton(
        modifier = modifier,
        title = stringResource(id = R.string.add_receive_payment),
        iconStart = Icons.Rounded.Person,
        iconEnd = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        onClick = {
            // Prefer the card matching the SMS bank, else the default card
            vm.getCardFromBank(sms.bankName) {
                // The invoice and customer arguments are null here; when the view model returns
                // null the click does nothing.
                val receive = vm.smsToReceiveWithCardAndCat(sms, context, null, it ?: defaultCard, null)
                    ?: return@getCardFromBank
                val smsId = sms.id
                // For SMS id 42 this yields
                // "AddEditReceive/true?notif_code=42&sms_ids=[42]&obj_receives=" followed by the
                // encoded JSON. Uri.encode keeps the JSON's characters from being read as route
                // syntax.
                controller.navigate(
                    "AddEditReceive/true" +
                        "?notif_code=$smsId" +
                        "&sms_ids=[$smsId]" +
                        "&obj_receives=${Uri.encode(Gson().toJson(listOf(receive)))}"
                )
            }
        }
    )
}

// Button that opens a menu with sale and purchase invoice pickers; picking an invoice opens the
// receive form prefilled from the SMS and the invoice.
@Composable
fun InvoiceCard(
    modifier: Modifier, navController: NavController, screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    val context = LocalContext.current
    val state = screenVM.uiState.collectAsState().value
    // Saved, so an open menu stays open across recreation.
    val showMenu = rememberSaveable { mutableStateOf(false) }
    // The whole card, menu included, is skipped while no SMS is loaded.
    state.sms?.let { sms ->
        Box(
            modifier = modifier.sentryTag("InvoiceCard").fillMaxHeight().wrapContentSize(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart
        ) {
            WaveTonalIconButton(
                modifier = Modifier.sentryTag("InvoiceCard"),
                title = stringResource(R.string.for_invoice),
                iconStart = Icons.Rounded.Payments,
                iconEnd = Icons.AutoMirrored.Rounded.KeyboardArrowRight
            ) {
                // Only opens the menu; navigation happens when an invoice is picked inside it.
                showMenu.value = true
            }
            DropdownMenu(
                expanded = showMenu.value, onDismissRequest = { showMenu.value = false },
                modifier = Modifier.padding(6.dp).sentryTag("InvoiceCard")
            ) {
                // Sale-invoice picker. The picked value supplies both the invoice and the customer
                // for the receive; either is null when the picked value itself is null.
                InvoicePickerButton(
                    selected = null,
                    invoiceType = BaseContract.InvoiceType.SALE,
                    invoiceRepository = screenVM.invoiceRepository
                ) { person ->
                    screenVM.getCardFromBank(sms.bankName.orEmpty()) { card ->
                        val smsToReceiveWith =
                            screenVM.smsToReceiveWithCardAndCat(sms, context, person?.invoice, card, person?.customer)
                        // Same route shape as ReciveCard, with "true" in the path. Here the
                        // receive from smsToReceiveWithCardAndCat is serialized even if it is
                        // null.
                        navController.navigate(
                            "AddEditReceive/true?notif_code=${sms.id}&sms_ids=[${sms.id}]&obj_receives=" +
                                Uri.encode(Gson().toJson(listOf(smsToReceiveWith)))
                        )
                    }
                }
                HorizontalDivider(modifier = Modifier.padding(vertical = 6.dp).sentryTag("InvoiceCard"))
                // Purchase-invoice picker, identical to the sale one except for InvoiceType.BUY.
                InvoicePickerButton(
                    selected = null,
                    invoiceType = BaseContract.InvoiceType.BUY,
                    invoiceRepository = screenVM.invoiceRepository
                ) { person ->
                    screenVM.getCardFromBank(sms.bankName.orEmpty()) { card ->
                        val smsToReceiveWith =
                            screenVM.smsToReceiveWithCardAndCat(sms, context, person?.invoice, card, person?.customer)
                        navController.navigate(
                            "AddEditReceive/true?notif_code=${sms.id}&sms_ids=[${sms.id}]&obj_receives=" +
                                Uri.encode(Gson().toJson(listOf(smsToReceiveWith)))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Two chained menus let the user attach the SMS to an already recorded receive. The first menu is
 * shown while perReceiveExpanded is true and chooses a direction. The second menu lists
 * receiveList entries of that direction. With no SMS the card draws nothing; with an empty
 * receiveList it shows a toast and draws nothing.
 */
@Composable
private fun PerReceivesCard(
    navController: NavController,
    screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    val uiState by screenVM.uiState.collectAsState()
    val sms = uiState.sms ?: return
    val context = LocalContext.current

    // The toast is issued from the composable body, so it shows whenever this function recomposes
    // with an empty list.
    if (uiState.receiveList.isEmpty()) {
        Toast.makeText(context, stringResource(R.string.no_pending_checks), Toast.LENGTH_SHORT).show()
        return
    }

    // show2 controls whether the second, filtered menu is open.
    val show2 = rememberSaveable { mutableStateOf(false) }
    // show3 picks the filter: true keeps isRecive 1, false keeps isRecive 0. It starts true, so
    // isRecive 1 is the default.
    val show3 = rememberSaveable { mutableStateOf(true) }

    DropdownMenu(
        uiState.perReceiveExpanded, { screenVM.updatePerReceiveExpanded(false) },
    ) {
        // This option opens the list filtered to isRecive 0.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.many_receives_detected)) },
            onClick = { show2.value = true; show3.value = false },
            trailingIcon = { Icon(Icons.Default.Menu, null) }
        )
        HorizontalDivider()
        DropdownMenuItem(
            text = { Text(stringResource(R.string.calculated_per_receive_by_sms)) },
            onClick = {
                show2.value = true
                show3.value = true
            },
            trailingIcon = { Icon(Icons.Filled.Repeat, null) }
        )
    }

    // Receives whose direction matches the selected menu option
    val list = uiState.run {
        // Recomputed on each recomposition, so switching options re-filters without extra state.
        receiveList.filter { it.receive.isRecive == if (show3.value) 1 else 0 }
    }

    val addDesc = uiState.addDesc

    // Dismissing this menu closes only the list, not the direction menu.
    DropdownMenu(
        show2.value, { show2.value = false },
    ) {
        // An empty filter result still opens the menu, with a single row that closes it.
        if (list.isEmpty())
            DropdownMenuItem(
                text = { Text(stringResource(R.string.no_matching_checks)) },
                onClick = { show2.value = false }
            )
        else
            list.forEach { cat ->
                DropdownMenuItem(
                    text = { receiveSummaryText(cat) },
                    onClick = { applySmsToReceive(cat, addDesc, sms, navController) },
                    trailingIcon = { receiveCustomerIcon(cat) }
                )

                // Each listed receive is followed by a divider, including the last.
                HorizontalDivider()
            }
    }
}

/**
 * Four lines per receive: check number, customer name or the no-account string, the price
 * formatted by Extra.seRaghmBandi, and recCheckDate passed through Extra.Milady2Persian.
 */
@Composable
private fun receiveSummaryText(cat: ReceiveWithCardAndCat) {
    val text =
        "${cat.receive.checkNumber}\n" +
                "${cat.customer?.name ?: stringResource(R.string.no_account)}\n" +
                "${Extra.seRaghmBandi(cat.receive.price)}\n" +
                Extra.Milady2Persian(cat.receive.recCheckDate)

    Text(text, Modifier.fillMaxWidth(), textAlign = TextAlign.Start)
}

/**
 * Customer icon only; the selector callback is a no-op and the third argument is null.
 */
@Composable
private fun receiveCustomerIcon(cat: ReceiveWithCardAndCat) {
    CustomerIconWithPersonSelector(
        cat.customer,
        {},
        null
    )
}


/**
 * Applies the SMS to a copy of the given receive before serializing it, so the listed receive
 * keeps its own description, date and status.
 */
private fun applySmsToReceive(
    cat: ReceiveWithCardAndCat,
    expand: Boolean,
    msg: BankSms,
    navController: NavController
) {
    // The local val shadows the parameter, so every edit below lands on the copy.
    val cat = cat.copy(receive = cat.receive.copy())
    // The expand parameter carries addDesc. With a null desc and expand true, the result is a
    // newline followed by the SMS text.
    cat.receive.desc =
        cat.receive.desc.orEmpty() + if (expand) "\n${msg.msgText}" else ""

    // The SMS date wins; calendarToString() is used only when the SMS has no date.
    cat.receive.recCheckDate = msg.date ?: calendarToString()
    // Status is forced to 2 on every receive picked here.
    cat.receive.status = 2
    // Unlike the other receive routes, this one uses false in the path segment; notif_code and
    // sms_ids still carry the SMS id.
    navController.navigate(
        "AddEditReceive/${false}?"
                + "notif_code=${msg.id}"
                + "&sms_ids=[${msg.id}]" +
                "&obj_receives=" + Uri.encode(Gson().toJson(listOf(cat)))
    )
}

/**
 * Button plus menu of personal loans; returns without drawing while there is no SMS or when
 * pLoanList is empty.
 */
@Composable
fun PloanCard(
    modifier: Modifier,
    navController: NavController,
    screenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    // Saved, so the menu's open state survives recreation.
    var expandPRCard by rememberSaveable { mutableStateOf(false) }
    val uiState = screenVM.uiState.collectAsState().value
    val data = uiState.pLoanList
    val addDesc = uiState.addDesc
    val msg = uiState.sms ?: return
    val msgId = msg.id

    // Checked after reading the SMS, so either missing piece hides the button.
    if (data.isEmpty())
        return

    Box(
        modifier
            .fillMaxHeight()
            .wrapContentSize(Alignment.TopStart),
    ) {
        WaveTonalIconButton(
            Modifier,
            stringResource(R.string.loan_return),
            Icons.Rounded.Person,
            Icons.AutoMirrored.Rounded.KeyboardArrowRight
        ) {
            expandPRCard = true
        }

        // DropdownMenu content is a ColumnScope, which is why ploanDropdownContent is declared on
        // ColumnScope.
        DropdownMenu(
            expandPRCard,
            { expandPRCard = false },
            content = {
                ploanDropdownContent(data, navController, msgId, addDesc)
            }
        )
    }
}

// Lists each personal loan; picking one opens the add-installment screen for this SMS.
@Composable
fun ColumnScope.ploanDropdownContent(list: List<PersonalLoanWithInstallment>, controller: NavController, id: Long, addDesc: Boolean) {
    // One menu row per loan, in list order; an empty list gives an empty menu.
    for (pLoan in list) {
        // Remembered per loan with all captured values as keys, so a change in addDesc or the SMS
        // id rebuilds the lambda instead of keeping a stale route.
        val onClick = remember(controller, pLoan, id, addDesc) {
            {
                // This destination is popped first, so back from the installment screen skips this
                // sheet. Example route: loan id 7 and SMS id 42 give
                // "AddPInstallment/7?sms_id=42&add_sms_as_desc=true".
                controller.popBackStack()
                controller.navigate(
                    "AddPInstallment/${pLoan.pLoan.id}?sms_id=$id&add_sms_as_desc=$addDesc"
                )
            }
        }
        DropdownMenuItem(text = {
            Text(modifier = Modifier.sentryTag("<anonymous>"), text = "${pLoan.lender.name} - ${Extra.seRaghmBandi(pLoan.pLoan.value)}")
        }, onClick = onClick, trailingIcon = {
            LenderIcon(pLoan.lender)
        })
    }
}

/**
 * Holds the selection state for the loan card and passes it to loanInstallmentsCardContent. It
 * draws nothing without an SMS or with no loans.
 */
@Composable
private fun LoanInstallmentsCard(controller: NavController, vm: AddBankSmsSheetVM = hiltViewModel()) {
    val uiState by vm.uiState.collectAsState()
    val sms = uiState.sms ?: return
    val id = sms.id
    val loans = uiState.loanList
    if (loans.isEmpty()) return
    // expanded opens the loan menu.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // installmentExpanded opens the installment menu; picking a loan sets it to true.
    val installmentExpanded = rememberSaveable { mutableStateOf(false) }
    // Plain remember with no key, so the first loan stays selected until the user picks another.
    val loanState = remember { mutableStateOf(loans[0]) }
    // Recomputed from the selected loan on every recomposition; paystatus 0 is the only status
    // kept.
    val unpaidInstallments = loanState.value.installments.filter { installment -> installment.paystatus == 0 }
    // Initial selection is the first unpaid installment, or null when the first loan has none.
    val selectedInstallment = remember { mutableStateOf(unpaidInstallments.getOrNull(0)) }
    val addDesc = uiState.addDesc
    // Reads selectedInstallment.value when clicked, not when built, so a selection made just
    // before the call is used.
    val onEditClick = remember(installmentExpanded, controller, id, addDesc) {
        {
            installmentExpanded.value = false
            controller.popBackStack()
            // Pops this destination, then opens the installment editor with the selected id, for
            // example "EditInstallment/15?sms_id=42&add_sms_as_desc=false".
            controller.navigate("EditInstallment/${selectedInstallment.value?.id}?sms_id=${id}&add_sms_as_desc=$addDesc")
        }
    }
    // The card is full width, and its content splits into two equal halves.
    WaveCard(modifier = Modifier.sentryTag("LoanInstallmentsCard").fillMaxWidth()) {
        loanInstallmentsCardContent(
            selectedInstallment,
            expanded,
            loanState,
            loans,
            installmentExpanded,
            unpaidInstallments,
            onEditClick
        )
    }
}

/**
 * Body of the loan-installment card: the loan picker (loan type - lender) next to the picker of
 * the chosen loan's unpaid installments. Choosing a loan selects its first unpaid installment and
 * opens the installment menu; choosing an installment runs onEditClick, which opens it for
 * payment with this SMS.
 */
@Composable
private fun loanInstallmentsCardContent(
    selectedInstallment: MutableState<Installment?>,
    expanded: MutableState<Boolean>,
    loanState: MutableState<LoanWithInstallment>,
    loans: List<LoanWithInstallment>,
    installmentExpanded: MutableState<Boolean>,
    unpaidInstallments: List<Installment>,
    onEditClick: () -> Unit
) {
    // Left half: the loan picker. Right half: the installment picker.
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
            // Shows only the selected loan's type and opens the loan menu when tapped.
            DropdownMenuItem(
                text = { Text(text = loanState.value.loan.type) },
                onClick = { expanded.value = true }
            )
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                // Picking a loan resets the installment to that loan's first unpaid one and opens
                // the installment menu. The unpaid list passed in is recomputed by the caller from
                // loanState on the next recomposition.
                loans.forEach { loan ->
                    DropdownMenuItem(
                        text = { Text(text = "${loan.loan.type} - ${loan.loan.lender}") },
                        onClick = {
                            loanState.value = loan
                            selectedInstallment.value =
                                loan.installments.firstOrNull { it.paystatus == 0 }
                            expanded.value = false
                            installmentExpanded.value = true
                        }
                    )
                }
            }
        }
        // Calls the private overload that takes the installment list, not the outer card function
        // with the same name.
        Box(modifier = Modifier.weight(1f)) {
            // dismissDropDown receives onEditClick, so closing or picking in the inner card leads
            // to navigation.
            LoanInstallmentsCard(
                gha = unpaidInstallments,
                mItem = selectedInstallment,
                modify = Modifier,
                expand = installmentExpanded,
                dismissDropDown = onEditClick
            )
        }
    }
}

// SMS text that toggles on tap between the full text and a two-line preview.
@Composable
internal fun textSmsBody(
    state: MutableState<Boolean>,
    s: String,
    isExpand: Boolean
) {
    // Tapping anywhere in the column writes the opposite of isExpand into state, so the caller's
    // flag toggles.
    Column(
        modifier = Modifier
            .sentryTag("TextSms")
            .wrapContentWidth()
            .padding(7.dp)
            .clickable { state.value = !isExpand },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Collapsed form: the text is cut to two lines, followed by a start-aligned ellipsis line.
        if (!isExpand) {
            Text(s, modifier = Modifier
                .sentryTag("TextSms"), maxLines = 2)
            Text("...",
                modifier = Modifier
                    .sentryTag("TextSms").align(Alignment.Start))
        } else {
            Text(s, modifier = Modifier.sentryTag("TextSms"))
        }

    }
}

/**
 * Shows the selected installment as a menu row and opens the list of installments on tap. It draws
 * nothing when gha is empty or nothing is selected, which is why onEditClick always finds an id
 * when triggered from here.
 */
@Composable
private fun LoanInstallmentsCard(
    gha: List<Installment>,
    mItem: MutableState<Installment?>,
    modify: Modifier,
    expand: MutableState<Boolean>,
    dismissDropDown: () -> Unit
) {
    // Both conditions must hold; a loan with no unpaid installments leaves the right half empty.
    if (gha.any() && mItem.value != null) {
        Box(Modifier.fillMaxHeight().wrapContentSize(Alignment.TopStart)) {
            // Anchored to the box's top-start, so the menu opens over the selected row.
            DropdownMenu(expanded = expand.value, onDismissRequest = { expand.value = false }, Modifier) {
                // Each row is labelled with the installment number and its maturity date passed
                // through Extra.Milady2Persian. Picking a row stores it and then calls
                // dismissDropDown in that order, so the navigation reads the new value.
                gha.forEach { ghest ->
                    DropdownMenuItem(
                        text = { Text(text = "قسط ${(ghest.number)} - ${Extra.Milady2Persian(ghest.maturityDate)}", Modifier) },
                        onClick = {
                            mItem.value = ghest
                            dismissDropDown()
                        })
                }
            }
            DropdownMenuItem(
                text = {
                    Text(
                        text = "قسط ${mItem.value?.number} - ${Extra.Milady2Persian(mItem.value?.maturityDate)}",
                        Modifier
                    )
                },
                onClick = { expand.value = true }, Modifier,
                trailingIcon = {
                    IconButton(onClick = dismissDropDown, Modifier) {
                        // The close button runs the same callback as picking, so it also opens the
                        // editor for the current selection.
                        Icon(Icons.Default.Close, null)
                    }
                })
        }
    }
}

/**
 * Shows the SMS as a fixed-height 120dp scrollable block. Tapping the text sets focused, and
 * WaveAnimatedContent passes it back as expanded, which controls the close icon. The flag uses
 * plain remember, so it resets to false after recreation.
 */
@Composable
private fun TextSms(msgText: String) {
    var focused by remember { mutableStateOf(false) }
    WaveAnimatedContent(
        focused,
        Modifier, true
    ) { expanded ->

        Box(Modifier.fillMaxWidth(.9f).height(120.dp).statusBarsPadding().padding(8.dp).padding(vertical = 8.dp)) {
            // Newlines become spaces so the text flows as one justified paragraph inside the
            // scrolling block.
            Text(
                msgText.replace("\n", " "),
                Modifier.fillMaxSize().padding(horizontal = 4.dp).background(
                    MaterialTheme.colorScheme.primary, MaterialTheme.shapes.medium
                ).padding(8.dp).verticalScroll(rememberScrollState()).clickable {
                    // Tapping only sets focused to true; collapsing needs the close icon.
                    focused = true
                },
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Justify,
                style = MaterialTheme.typography.labelLarge
            )

            // Close button is only shown while the message is expanded
            if (expanded) {
                // The icon is clipped to a circle before clickable, so the touch ripple is round;
                // the padding after it enlarges the icon's bounds.
                Icon(
                    Icons.Default.Close, null, Modifier.align(Alignment.TopEnd).clip(CircleShape)
                        .clickable {
                            focused = false
                        }.padding(8.dp)
                )
            }
        }

    }
}
