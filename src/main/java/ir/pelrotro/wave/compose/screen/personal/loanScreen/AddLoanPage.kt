/*
 * Compose screen for adding a new loan or editing an existing one, backed by AddLoanPageVM.
 * AddLoanPage collects the view model's uiState, can start a one-time SMS import or loan load, and
 * builds a Scaffold with a top bar, snackbar host, floating buttons and a scrolling stack of
 * cards. Each card turns field edits into update calls on the view model, and the new state comes
 * back through uiState to redraw the fields. Saving goes through onSaveClick, which validates the
 * state and builds a Loan. For a new loan it also generates the installment list by stepping a
 * Calendar with calcNextInstallmentDate, then pops back when the view model's job completes.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BanksDropdownMenu
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveCardDialog
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.util.gregorianToJalali
import java.util.ArrayList
import java.util.Calendar

/**
 * Entry composable of the screen. editLoanId switches it to edit mode, and smsId prefills the form
 * from an SMS. By default pageVM comes from hiltViewModel(), so the helpers here that also default
 * to hiltViewModel() get the same instance within one back stack entry.
 */
@Composable
fun AddLoanPage(
    navController: NavController, editLoanId: Long? = null, smsId: Long? = null, addSmsTxtTodesc: Boolean = false,
    pageVM: AddLoanPageVM = hiltViewModel(),
) {
    // Every child below gets this snapshot of the state, so it redraws whenever the view model
    // emits a new AddLoanUiState.
    val uiState by pageVM.uiState.collectAsState()

    // The saved flags keep the SMS import and the loan load from running again after recreation
    if (smsId != null) {
        val context = LocalContext.current
        var smsInited by rememberSaveable {
            mutableStateOf(false)
        }
        // LaunchedEffect(Unit) starts once when this enters composition. The saved flag covers the
        // case where the whole screen is recreated and the effect would start again.
        LaunchedEffect(Unit) {
            if (!smsInited) {
                smsInited = true
                // The third argument tells fromSms whether the user's money unit setting is toman,
                // read from Setting at this moment rather than kept in state.
                pageVM.fromSms(
                    smsId, addSmsTxtTodesc, Setting(context).moneyUnit == KEYS.MONEY_UNIT_TOMAN,
                    context
                )
            }
        }
    }

    // Edit mode loads the stored loan into the state once. Later field edits are not overwritten
    // by a second setLoan after rotation.
    if (editLoanId != null) {
        var inited by rememberSaveable {
            mutableStateOf(false)
        }
        LaunchedEffect(Unit) {
            if (!inited) {
                inited = true
                pageVM.setLoan(editLoanId)
            }
        }
    }

    // The title switches to edit wording as soon as the state holds an editLoan, so an edit screen
    // shows the add title until setLoan has filled it.
    Scaffold(
        topBar = {
            SimpleTopBarNew(
                stringResource(if (uiState.editLoan != null) R.string.edit_loan else R.string.add_loan),
                docsUrl = Docs.Urls.AddLoan,
                onBackClick = { navController.popBackStack() },
            )
        },
        snackbarHost = {
            SnackbarContent(pageVM)
        },
        floatingActionButton = { FabButtons(navController) },
        content = { padding ->
            AddLoanPageContent(navController, pageVM, uiState, padding)
        },
    )
    // While showProgress is true, this dialog covers the form. Its onClose does nothing, so it
    // only goes away when the view model clears the flag.
    if (uiState.showProgress)
        WaveCardDialog(onClose = {}, buttons = {}, header = {}) {

            WaveCircularProgressIndicator()
        }
}

/**
 * The indeterminate spinner shown inside the blocking progress dialog while a save or delete runs.
 */
@Composable
private fun WaveCircularProgressIndicator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Paints the themed background behind the form and applies the Scaffold's inner padding, so the
 * cards are not drawn under the top bar.
 */
@Composable
fun AddLoanPageContent(controller: NavController, vm: AddLoanPageVM, state: AddLoanUiState, it: PaddingValues) {
	Box(
		modifier = Modifier
			.background(MaterialTheme.mowjBg(true))
			.padding(it)
	) {
		Content(controller, vm, state)
	}
}

/**
 * The host state belongs to the view model, not to this composable, so snackbars survive
 * recomposition of the page.
 */
@Composable
fun SnackbarContent(vm: AddLoanPageVM) {
	SnackbarHost(hostState = vm.snackbarHostState)
}

fun emptyAction() {}

/**
 * Lays out the remove dialog and the column of cards. The page passes vm and state explicitly, so
 * the hiltViewModel and collectAsState defaults are only used when another caller omits them.
 */
@Composable
private fun Content(
	controller: NavController,
	vm: AddLoanPageVM = hiltViewModel(),
	state: AddLoanUiState = vm.uiState.collectAsState().value
) {

	// The dialog is driven by a state flag, not by local remember state, so it is opened by the
	// delete button in FabButtons and closed through the same view model call.
	if (state.showRemoveDialog) {
		val title = stringResource(R.string.delete_loan)
		val text = stringResource(R.string.delete_loan_confirmation)
		val onDismiss = remember(vm) { { vm.updateShowRemoveDialog(false) } }
		// The keys include state, so a new lambda is built when the state changes and it reads the
		// current editLoan rather than the one captured on first composition.
		val onConfirm = remember(vm, state, controller) {
			{
				vm.updateShowRemoveDialog(false)
				// invokeOnCompletion runs when the delete job ends normally, fails or is
				// cancelled, so the screen is popped in every case. If editLoan is null, nothing
				// is deleted and the screen stays.
				state.editLoan?.let { vm.removeLoan(it).invokeOnCompletion { controller.popBackStack() } }
			}
		}
		RemoveDialog(title, text, onCloseClick = onDismiss, onConfirmClick = { onConfirm() })
	}

	// The column scrolls as a whole, so all cards share one scroll state, and the 12dp spacing
	// separates the cards.
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(12.dp)
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.spacedBy(12.dp)
	) {

		WaveShadowCard {
			headerCardContent(state, vm, controller)
		}


		// Shown in both modes, so the received amount, card and category stay editable on an
		// existing loan.
		WaveShadowCard {
			middleCardContent(state, vm, controller)
		}
		// These cards are only shown while adding a new loan, not while editing one
		if (state.editLoan == null) {
			WaveShadowCard {
				newLoanCardContent(state, vm, controller)
			}

			WaveShadowCard {
				newLoanOptionsCardContent(vm, state)
			}
		}
		// The description card is the last one in both modes.
		WaveShadowCard {
			footerCardContent(state, vm)
		}

		// The extra empty space at the bottom lets the last card scroll above the floating buttons
		// that Scaffold draws over the content.
		Spacer(modifier = Modifier.height(300.dp))
	}

}

// Card bodies of the form: each card of Content shows one group of fields.

/**
 * Loan type and, for a new loan, the lender.
 */
@Composable
private fun ColumnScope.headerCardContent(state: AddLoanUiState, vm: AddLoanPageVM, controller: NavController) =
	typeAndLenderColumn(state, vm, controller)

/**
 * Whether the received loan is recorded as a transaction, with its amount, card and category.
 */
@Composable
private fun ColumnScope.middleCardContent(state: AddLoanUiState, vm: AddLoanPageVM, controller: NavController) =
	calcAsTransRow(state, vm, controller)

/**
 * Installment amount, count and the two dates; only a new loan generates installments.
 */
@Composable
private fun ColumnScope.newLoanCardContent(state: AddLoanUiState, vm: AddLoanPageVM, controller: NavController) =
	Content(state, vm, controller)

/**
 * The period between installments of a new loan.
 */
@Composable
private fun newLoanOptionsCardContent(vm: AddLoanPageVM, state: AddLoanUiState) =
	InstallmentPeriod(vm, state)

/**
 * The loan description.
 */
@Composable
private fun ColumnScope.footerCardContent(state: AddLoanUiState, vm: AddLoanPageVM) =
	DescriptionField(state, vm)

/**
 * First card body. It holds the free-text loan type and, only when no editLoan is set, the lender
 * radio group with its detail fields.
 */
@Composable
fun ColumnScope.typeAndLenderColumn(
    state: AddLoanUiState,
    vm: AddLoanPageVM,
    controller: NavController,
) {
    Column(
        modifier = Modifier.sentryTag("Content")
            .then(Modifier
                .padding(12.dp)),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val panelState = state
        // Remembering with vm as the key keeps the same lambda instance across recompositions, so
        // the text field does not see a new callback on every keystroke.
        val onTypeChange = remember(vm) { { value: String -> setLoanType(vm, value) } }
        val lblComposable: @Composable () -> Unit = { Text(text = stringResource(R.string.loan_type)) }
        // The field gets the same string both as lbl and through customLbl. Every change goes to
        // updateType, and a blank value is later rejected by onSaveClick.
        WaveTextField(
            value = panelState.type,
            onValueChange = onTypeChange,
            modifier = Modifier.sentryTag("Content")
                .then(Modifier.fillMaxWidth()),
            lbl = androidx.compose.ui.res.stringResource(R.string.loan_type),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            customLbl = lblComposable,
            singleLine = true
        )

        // The lender can only be chosen when a new loan is created
        if (panelState.editLoan == null) {
            LenderSelector(controller, vm, panelState)
        }
    }
}

private fun setLoanType(vm: AddLoanPageVM, it: String) {
    vm.updateType(it)
}

/**
 * Second card body. A checkbox decides whether the received loan is recorded as a transaction.
 * When it is checked, the amount, card and category fields expand beneath it.
 */
@Composable
fun ColumnScope.calcAsTransRow(
    state: AddLoanUiState,
    vm: AddLoanPageVM,
    controller: NavController,
) {
    Column(
        modifier = Modifier.sentryTag("Content")
            .then(Modifier
                .padding(12.dp)),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val panelState = state
        val checked = panelState.calcAsTrans

        Row(
            modifier = Modifier.sentryTag("Content")
                .then(Modifier.fillMaxWidth()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The lambda's parameter shadows the outer checked. The checkbox passes in its new
            // value, so it is forwarded unchanged.
            val onCheckedChange = remember(vm) { { checked: Boolean -> setCalcAsTrans(vm, checked) } }
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.sentryTag("Content")
            )

            // Tapping the label toggles the checkbox as well
            val onToggle = remember(vm, checked) { { toggleCalcAsTrans(vm, checked) } }
            val clickMod = Modifier.sentryTag("Content")
                .then(Modifier
                    .weight(1f)
                    .then(Modifier.clickable(onClick = onToggle)))
            Text(
                text = androidx.compose.ui.res.stringResource(R.string.calculate_as_receipt),
                modifier = clickMod
            )
        }

        // Hiding the section keeps the typed amount, card and category in state. onSaveClick
        // ignores them whenever calcAsTrans is false, writing "0" and the no-card and no-category
        // ids instead.
        AnimatedVisibility(
            visible = checked,
            modifier = Modifier.sentryTag("Content")
        ) {
            // The AnimatedVisibilityScope of this block is passed on so ReceiveContent can be
            // called as its extension.
            animatedCalcContent(state, vm, controller, this)
        }
    }
}

private fun setCalcAsTrans(vm: AddLoanPageVM, z: Boolean) {
    vm.updateCalcAsTrans(z)
}

/**
 * Receives the value shown before the tap and stores its opposite. For example, a label tap while
 * the box is unchecked sends true.
 */
private fun toggleCalcAsTrans(vm: AddLoanPageVM, z: Boolean) {
    vm.updateCalcAsTrans(!z)
}

/**
 * The received-amount fields, drawn inside the AnimatedVisibility of calcAsTransRow.
 */
@Composable
private fun animatedCalcContent(
    state: AddLoanUiState,
    vm: AddLoanPageVM,
    controller: NavController,
    scope: AnimatedVisibilityScope,
) = with(scope) { ReceiveContent(state, vm, controller) }

/*
 * Received amount, card and category fields shown inside the animated section.
 */
@Composable
private fun AnimatedVisibilityScope.ReceiveContent(
	state: AddLoanUiState,
	vm: AddLoanPageVM,
	controller: NavController,
) {
	// The amount typed here is required only while calcAsTrans is on. The card and category may
	// stay null, and onSaveClick then falls back to default ids.
	Column(verticalArrangement = Arrangement.spacedBy(12.dp)){
		WavePriceTextField(
			amount = state.reciveAmount,
			onValueChange = {vm.updateReciveAmount(it)
			},
			modifier = Modifier.fillMaxWidth(),
			leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
			label = stringResource(R.string.received_amount2),
			singleLine = true,
			navController = controller)
		CardsDropdownMenu(
			selectedCard = state.card,
			cards = state.cardList,
			navController = controller,
			onChanged = { card -> vm.updateCard(card) }
		)
		// The category picked here becomes cat_id of the saved loan, but only when the calcAsTrans
		// checkbox is on.
		CategorySelector(
			category = state.category,
			catType = 11,
			navController = controller,
			onCategorySelect = {vm.setCategory(it)}
		)
	}
}

/**
 * Body of the installment card, used only for new loans. It collects the installment amount, count
 * and the receive and first-installment dates that onSaveClick turns into the installment list.
 */
@Composable
private fun ColumnScope.Content(
	state: AddLoanUiState,
	vm: AddLoanPageVM,
	controller: NavController,
) = Column(
    modifier = Modifier.sentryTag("Content").padding(12.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
) {
    WavePriceTextField(
        amount = state.installmentAmount,
        onValueChange = { vm.updateInstallmentAmount(it) },
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
        label = stringResource(R.string.installment_amount),
        singleLine = true,
        navController = controller,
    )
    // This warning sits directly under the amount field. The same amount is copied into every
    // generated installment.
    Text(
        text = stringResource(R.string.installment_amount_different_warning),
        modifier = Modifier.sentryTag("Content").padding(start = 16.dp, top = 4.dp, bottom = 16.dp),
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.bodySmall
    )
    // Non-digits are stripped before the value reaches the view model, so pasting "12x" stores
    // "12". An empty string is still possible and is rejected on save.
    WaveTextField(
        value = state.installmentCount,
        onValueChange = { vm.updateInstallmentCount(it.filter { char -> char.isDigit() }) },
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = { Icon(Icons.Default.List, contentDescription = null) },
        label = stringResource(R.string.installment_count),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        singleLine = true,
    )
    Text(
        text = "${stringResource(R.string.date)}:",
        modifier = Modifier.sentryTag("Content")
    )
    // A null result from a date picker, such as a cancelled pick, is dropped, so the previous date
    // stays in state.
    Dates(
        receiveDate = state.reciveDate,
        firstInstallmentDate = state.firstPayDate,
        openReceiveDate = { date -> date?.let { vm.updateReciveDate(it) } },
        openFirstInstallmentDate = { date -> date?.let { vm.updateFirstPayDate(it) } })
}

// ------------------------------
//     Loan Content
// ------------------------------

@Composable
private fun ColumnScope.Content(
    controller: NavController,
    vm: AddLoanPageVM = hiltViewModel(),
    uiState: AddLoanUiState = vm.uiState.collectAsState().value
) {

    //
    // Form Data
    //

    WaveShadowCard {
        InstallmentPeriod(vm, uiState)
    }

    WaveShadowCard {
        DescriptionField(uiState, vm)
    }

    LenderSelector(controller)

}

// ------------------------------
//     Description Field
// ------------------------------

@Composable
private fun ColumnScope.DescriptionField(
    uiState: AddLoanUiState,
    vm: AddLoanPageVM
) {
    // The description is optional. onSaveClick copies it into the Loan unchecked, even when empty.
    WaveTextField(
        value = uiState.desc,
        onValueChange = { vm.updateDesc(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        label = stringResource(R.string.description),
        placeholder = { Text(stringResource(R.string.description)) }
    )
}

// ------------------------------
//     Lender Selector
// ------------------------------

@Composable
private fun LenderSelector(
    controller: NavController,
    vm: AddLoanPageVM = hiltViewModel(),
    uiState: AddLoanUiState = vm.uiState.collectAsState().value
) {
    // One enum value drives both which radio button looks selected and which of the three detail
    // sections is visible. For example, LENDER_TYPE_BANK shows only the bank dropdown.
    val lenderType = uiState.lenderType

    // Labels Row
    Text(stringResource(R.string.lender))

    // RadioButton Row
    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The three buttons each take weight 1f, so they split the row width equally.
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f)
            ,selected = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_BANK,
            text = stringResource(R.string.bank),
            icon = Icons.Rounded.AccountBalance,
            onClick = { selectBankLender(lenderType, vm) }
        )
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f)
            ,selected = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER,
            text = stringResource(R.string.person),
            icon = Icons.Rounded.Person,
            onClick = { selectCustomerLender(lenderType, vm) }
        )
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f),
            selected = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_OTHER,
            text = stringResource(R.string.other),
            icon = Icons.Rounded.AttachMoney,
            onClick = { selectOtherLender(lenderType, vm) }
        )
    }

    // Data Rows
    AnimatedVisibility(
        visible = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_BANK
    ) {
        BankLenderDetails(uiState,vm, this@AnimatedVisibility)
    }
    AnimatedVisibility(
        visible = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER
    ) {
        CustomerLenderDetails(uiState, controller, vm, this@AnimatedVisibility)
    }
    AnimatedVisibility(
        visible = lenderType == BaseContract.LoanLenderType.LENDER_TYPE_OTHER
    ) {
        OtherLenderDetails(uiState, vm, this@AnimatedVisibility)
    }
}

// Switching lender type clears the previously entered lender
private fun selectBankLender(
    lenderType: BaseContract.LoanLenderType,
    vm: AddLoanPageVM
) {
    // The lender is reset only on a real change of type. A bank name left behind would otherwise
    // be saved as the name of a person or other lender.
    if (lenderType != BaseContract.LoanLenderType.LENDER_TYPE_BANK) {
        vm.updateLenderType(BaseContract.LoanLenderType.LENDER_TYPE_BANK)
        vm.updateLender("")
    }
}

private fun selectCustomerLender(
    lenderType: BaseContract.LoanLenderType,
    vm: AddLoanPageVM
) {
    if (lenderType != BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER) {
        vm.updateLenderType(BaseContract.LoanLenderType.LENDER_TYPE_CUSTOMER)
        vm.updateLender("")
    }
}

private fun selectOtherLender(
    lenderType: BaseContract.LoanLenderType,
    vm: AddLoanPageVM
) {
    if (lenderType != BaseContract.LoanLenderType.LENDER_TYPE_OTHER) {
        vm.updateLenderType(BaseContract.LoanLenderType.LENDER_TYPE_OTHER)
        vm.updateLender("")
    }
}

// The input of each lender type, shown under the radio buttons of LenderSelector.

@Composable
private fun BankLenderDetails(
    state: AddLoanUiState,
    vm: AddLoanPageVM,
    scope: AnimatedVisibilityScope,
) {
    // The bank dropdown writes the chosen value into the same lender string that the other-lender
    // text field edits.
    BanksDropdownMenu(state.lender, onChanged = remember(vm) { { vm.updateLender(it) } })
}

@Composable
private fun CustomerLenderDetails(
    state: AddLoanUiState,
    controller: NavController,
    vm: AddLoanPageVM,
    scope: AnimatedVisibilityScope,
) {
    // Unlike the bank and other sections, this one stores its pick through setLenderCustomer and
    // shows lenderCustomer, not the plain lender string.
    PersonSelector(
        state.lenderCustomer,
        navController = controller,
        onPersonSelect = remember(vm) { { vm.setLenderCustomer(it) } }
    )
}

@Composable
private fun OtherLenderDetails(
    state: AddLoanUiState,
    vm: AddLoanPageVM,
    scope: AnimatedVisibilityScope,
) {
    WaveTextField(
        value = state.lender,
        label = stringResource(R.string.lender_name),
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Next
        ),
        onValueChange = remember(vm) {
            { vm.updateLender(it) }
        },
        singleLine = true
    )
}

// Radio group for the installment period type; the day count field shows only for the custom type.
@Composable
private fun InstallmentPeriod(
    vm: AddLoanPageVM = hiltViewModel(),
    state: AddLoanUiState = vm.uiState.collectAsState().value
) {
    // The period type is held as a plain string. Only "monthly", "weekly" and "custom" check a
    // button, so any other value leaves all three unchecked.
    val type = state.installmentPeriodType

    Column (
        modifier = Modifier
            .sentryTag("InstallmentPeriod")
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.installment_period),
            modifier = Modifier.sentryTag("InstallmentPeriod"),
        )

        Row(
            modifier = Modifier
                .sentryTag("InstallmentPeriod")
                .selectableGroup()
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            WaveRadioButton(
                modifier = Modifier
                    .sentryTag("InstallmentPeriod")
                    .weight(1f),
                checked = type == "monthly",
                text = stringResource(R.string.every_month),
                onClick = remember(type, vm) {
                    {
                        if (type != "monthly") {
                            vm.updateInstallmentPeriodType("monthly")
                        }
                    }
                }
            )

            WaveRadioButton(
                modifier = Modifier
                    .sentryTag("InstallmentPeriod")
                    .weight(1f),
                checked = type == "weekly",
                text = stringResource(R.string.every_week),
                onClick = remember(type, vm) {
                    {
                        if (type != "weekly") {
                            vm.updateInstallmentPeriodType("weekly")
                        }
                    }
                }
            )

            WaveRadioButton(
                modifier = Modifier
                    .sentryTag("InstallmentPeriod")
                    .weight(1f),
                checked = type == "custom",
                text = stringResource(R.string.other),
                onClick = remember(type, vm) {
                    {
                        if (type != "custom") {
                            vm.updateInstallmentPeriodType("custom")
                        }
                    }
                }
            )

        }

        // The day count field appears only for the custom type. onSaveClick requires it to be
        // non-empty only in that case.
        AnimatedVisibility(
            visible = type == "custom",
            modifier = Modifier.sentryTag("InstallmentPeriod")
        ) {
            WaveTextField(
                value = state.installmentPeriodDays,
                onValueChange = remember(vm) {
                    {
                        // The length limit is checked on the raw text before filtering. "30 d"
                        // passes and is stored as "30", but "12345" is dropped and the old value
                        // stays.
                        if (it.length <= 4) vm.updateInstallmentPeriodDays(it.legalInteger())
                    }
                },
                modifier = Modifier
                    .sentryTag("InstallmentPeriod")
                    .fillMaxWidth(),
                suffix = {
                    Text(
                        text = stringResource(R.string.days_),
                        fontFamily = fontFamily(),
                        fontWeight = FontWeight.Normal,
                        fontSize = 11.sp,
                    )
                },
                placeHolder = "",
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                isNumber = true,
                label = {
                    Text(text = stringResource(id = R.string.day_pattern))
                },
            )
        }
    }
}

/**
 * Keeps only the digits of a typed day count, so pasted text like "30 days" becomes "30".
 */
private fun String.legalInteger(): String = filter { it.isDigit() }

/**
 * The theme's font for small labels.
 */
@Composable
private fun fontFamily() = MaterialTheme.typography.bodySmall.fontFamily

/**
 * Strip everything except digits from the input and update the [AddLoanPageVM] state.
 */
private fun installmentPeriodInput(vm: AddLoanPageVM, raw: String) {
    vm.updateInstallmentPeriodDays(raw.filter { it.isDigit() })
}
/**
 * Places the two date pickers side by side with equal width. Each picked value goes to the
 * callback given for that picker, and the caller decides how to store it.
 */
@Composable
private fun Dates(receiveDate: String?, firstInstallmentDate: String?, openReceiveDate: (String?) -> Unit, openFirstInstallmentDate: (String?) -> Unit) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
    ) {
        DatePickerButton(
            stringResource(R.string.receive_date), receiveDate,
            modifier = Modifier.weight(1f)
        ) {
            openReceiveDate(it)
        }

        // Inside a Row, a height-only Spacer has no width of its own, but spacedBy still puts a
        // gap on both sides of it.
        Spacer(modifier = Modifier.height(8.dp))
        DatePickerButton(
            stringResource(R.string.first_installment), firstInstallmentDate,
            modifier = Modifier.weight(1f)
        ) {
            openFirstInstallmentDate(it)
        }
    }
}

/**
 * Floating buttons. Save is always shown, and delete appears only in edit mode. The buttons read
 * the view model from hiltViewModel() because the page passes only the controller.
 */
@Composable
private fun FabButtons(
    controller: NavController,
    vm: AddLoanPageVM = hiltViewModel(),
    state: AddLoanUiState = vm.uiState.collectAsState().value
) {
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // onSaveClick gets popBackStack as its completion callback. If validation fails, that
        // callback is never reached and the screen stays open with a snackbar.
        FloatingActionButton(
            onClick = {
                onSaveClick({
                    controller.popBackStack()
                }, vm, context)
            }
        ) {
            Icon(
                painter = painterResource(R.drawable.save),
                contentDescription = "save",
                modifier = Modifier.size(24.dp)
            )
        }
        if (state.editLoan != null) {
            // Only opens the confirmation dialog through the state flag. The actual delete runs
            // from the dialog's confirm action in Content.
            FloatingActionButton(
                onClick = {
                    vm.updateShowRemoveDialog(true)
                },
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error
            ) {
                Icon(
                    painterResource(R.drawable.trash),
                    contentDescription = "delete",
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}

/**
 * Validates the current state snapshot, builds a Loan, and either updates it or adds it with
 * generated installments. onDone runs after the view model's job completes, not right after this
 * returns.
 */
private fun onSaveClick(onDone: () -> Unit, addLoanVM: AddLoanPageVM, context: Context) {
    // The state is read once here. Edits made while the save job runs do not affect the Loan or
    // the installments built below.
    val st = addLoanVM.uiState.value
    val isEdit = st.editLoan != null

    // Each missing field adds its label followed by a separator. The save goes ahead only if this
    // string is still empty at the end of the checks.
    var requiredFields = ""
    if (st.type.isEmpty()) requiredFields += context.resources.getString(R.string.loan_type) + "، "
    if (st.calcAsTrans && st.reciveAmount.isEmpty()) requiredFields += context.resources.getString(R.string.loan_amount_required) + "، "
    // Count and amount are required only for new loans, because edit mode hides those fields. For
    // example, "0" parses to 0 and fails, and an unparsable value falls back to 0 and also fails.
    if (!isEdit && (st.installmentCount.isEmpty() || (st.installmentCount.toIntOrNull() ?: 0) <= 0)) {
        requiredFields += context.resources.getString(R.string.installment_count) + "، "
    }
    if (!isEdit && st.installmentAmount.isEmpty()) requiredFields += context.resources.getString(R.string.installment_amount_required) + "، "
    if (st.installmentPeriodType == "custom" && st.installmentPeriodDays.isEmpty()) {
        requiredFields += context.resources.getString(R.string.installment_period_required) + "، "
    }
    // The lender string is required in both modes.
    if (st.lender.isEmpty()) requiredFields += context.resources.getString(R.string.lender) + "، "

    if (requiredFields.isNotEmpty()) {
        // The collected labels are followed by the required-fields warning and shown as one
        // snackbar. The return then stops the save.
        requiredFields = requiredFields.replace(",$", "") + " " +
                context.resources.getString(R.string.required_fields_warning)
        addLoanVM.showSnack(requiredFields)
        return
    }

    val loan = Loan(
        id = if (isEdit) st.editLoan?.loan?.id else null,
        type = st.type,
        reciveDate = st.reciveDate,
        lenderType = st.lenderType.value,
        lender = st.lender,
        card_id = if (st.calcAsTrans && st.card != null) st.card.id.toInt() else Loan.NO_CALC_TRNAS_ID,
        desc = st.desc,
        recive_amount = if (st.calcAsTrans) st.reciveAmount else "0",
        cat_id = if (st.calcAsTrans && st.category != null) st.category.id.toInt() else Category.NOCATID,
    )

    // Editing saves only the loan row. Installments are neither regenerated nor touched, even
    // though the count and amount still sit in state.
    if (isEdit) {
        addLoanVM.updateLoan(loan)
            .invokeOnCompletion { onDone() }
    } else {
        // Generate installments
        val calendar = Calendar.getInstance()
        val startDate = st.firstPayDate.split("-")
        // Expects firstPayDate as three numeric parts joined by "-". Fewer parts or non-digits
        // throw here, before anything is saved. Only the date fields are set, and the time of day
        // stays at the current time.
        calendar.set(startDate[0].toInt(), startDate[1].toInt(), startDate[2].toInt())

        val installments = ArrayList<Installment>()
        // installmentCount was already checked to be above 0, so the range runs at least once. For
        // example, "3" gives installment numbers 1, 2 and 3.
        for (i in 1..st.installmentCount.toInt()) {
            // Single digits are zero-padded. For example, 9 becomes "09" and 10 stays "10", so due
            // dates keep fixed-width parts like those read from firstPayDate.
            val month = calendar.get(Calendar.MONTH).let { if (it > 9) "$it" else "0$it" }
            val day = calendar.get(Calendar.DAY_OF_MONTH).let { if (it > 9) "$it" else "0$it" }
            val dueDate = "${calendar.get(Calendar.YEAR)}-$month-$day"

            // The date is advanced only after this installment's due date has been formatted. The
            // first installment therefore falls on firstPayDate, and each later one is one period
            // further on.
            calcNextInstallmentDate(st.installmentPeriodType, calendar, st.installmentPeriodDays.toIntOrNull())

            // All installments share the same amount, start unpaid with paystatus 0, and have no
            // payDate.
            installments.add(
                Installment(
                    id = null,
                    number = i,
                    payDate = null,
                    maturityDate = dueDate,
                    amount = st.installmentAmount,
                    paystatus = 0,
                    // The repository sets the id of the inserted loan.
                    loanId = -1L
                )
            )
        }

        // The loan and its installments go to the view model together. onDone, which pops the
        // screen, runs when that job ends, whether it succeeded or failed.
        addLoanVM.addLoan(loan, installments)
            .invokeOnCompletion { onDone() }
    }
}

/**
 * Moves maturityDate forward in place by one installment period. The caller relies on this
 * mutation, because the same Calendar is reused for every installment.
 */
private fun calcNextInstallmentDate(priodType: String, maturityDate: Calendar, customTypeDays: Int?) {
    if (priodType == "monthly") {
        // Calendar months start at 0, hence the +1 before converting the current date with
        // gregorianToJalali.
        val jDate = gregorianToJalali(
            maturityDate.get(Calendar.YEAR),
            maturityDate.get(Calendar.MONTH) + 1,
            maturityDate.get(Calendar.DAY_OF_MONTH)
        )
        // Adds as many days as Extra.getMonthDays returns for index 1 of the converted date, given
        // the kabiseShamsi result for index 0. For example, a return value of 31 moves the date
        // forward 31 days.
        maturityDate.add(
            Calendar.DAY_OF_YEAR,
            Extra.getMonthDays(jDate[1], Extra.kabiseShamsi(jDate[0]))
        )
    } else if (priodType == "weekly") {
        // Adding one WEEK_OF_MONTH moves the date forward seven days and rolls into the next month
        // or year when needed.
        maturityDate.add(Calendar.WEEK_OF_MONTH, 1)
    } else {
        // Every other type, including "custom", adds the typed day count. For example, 10 days
        // from day 5 gives due days 5, 15 and 25. A null count adds nothing, so all installments
        // then share one date.
        maturityDate.add(Calendar.DAY_OF_MONTH, customTypeDays ?: 0)
    }
}
