/*
 * Builds the Compose screen for adding or editing a personal loan. A single AddPLoanPageVM holds
 * the form in its uiState: each card reads that snapshot and writes changes back through the view
 * model's update methods. When an id is given, the loan is loaded into the view model first, and
 * the screen then switches to edit mode through uiState.editPLoan. Saving runs onSaveClick, which
 * checks the required fields and builds a PersonalLoan. It then adds or updates the loan, renames
 * or deletes the picked image file under vm.tmpNamePng, and pops the back stack. Deleting goes
 * through a flag in the state that makes Content show a confirmation dialog.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.NoAccounts
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Checkbox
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.CircleImagePicker
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonHorizontal
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog as RemoveDialogComponent
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.BaseContract.PersonalLoanReturnStaus
import ir.pelrotro.wave.compose.infrastructure.BaseContract.PersonalLoanType
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.theme.mowjBg
import java.io.File

/**
 * Entry point of the screen; with editLoanId null it starts an empty form for a new loan,
 * otherwise the view model is asked to load that loan.
 */
@Composable
fun AddPLoanPage(
    navController: NavController,
    editLoanId: Long? = null,
    pageVM: AddPLoanPageVM = hiltViewModel()
) {
    if (editLoanId != null) {
        // Load the loan being edited only once, also across configuration changes
        var inited by rememberSaveable { mutableStateOf(false) }
        // The Unit key alone would run the effect again each time the composable re-enters
        // composition; the saveable flag is what keeps a recreated screen from reloading and
        // overwriting edits.
        LaunchedEffect(Unit) {
            if (!inited) {
                inited = true
                pageVM.setPLoan(editLoanId)
            }
        }
    }
    // One snapshot of the state drives the title, the delete button and all cards. A non-null
    // editPLoan is what switches the whole page into edit mode.
    val uiState = pageVM.uiState.collectAsState().value

    // The Scaffold padding is applied to the content Box so the cards start below the top bar.
    Scaffold(
        topBar = {
            SimpleTopBarNew(
                if (uiState.editPLoan != null) stringResource(R.string.edit_loan2)
                else stringResource(R.string.add_personal_loan),
                docsUrl = Docs.Urls.AddPersonalLoan
            ) { navController.popBackStack() }

        },
        snackbarHost = {
            SnackbarHost(pageVM.snackbarHostState)
        },
        floatingActionButton = { FabButtons(navController) }
    ) { pv ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.mowjBg(true))
                .fillMaxSize()
                .padding(pv)
        ) {
            // The already collected view model and state are passed down explicitly, so the
            // children don't fall back to their hiltViewModel() and collectAsState() defaults.
            Content(navController, pageVM, uiState)
        }
    }
}

@Composable()
private fun Content(
    controller: NavController,
    vm: AddPLoanPageVM = hiltViewModel(),
    state: AddPLoanUiState = vm.uiState.collectAsState().value
) {
    // The dialog is driven only by showRemoveDialog, which the delete button sets and both dialog
    // buttons clear.
    if (state.showRemoveDialog)
        RemoveDialog(controller = controller, vm = vm, uiState = state)
    Column(
        modifier = Modifier
            .sentryTag("Content")
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The lent/borrowed choice is only offered when creating a new loan
        if (state.editPLoan == null)
            WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
                Column(
                    modifier = Modifier
                        .sentryTag("Content")
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    LentBorrowed(vm = vm, uiState = state)
                }
            }
        WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
            Column(
                modifier = Modifier
                    .sentryTag("Content")
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                LenderSelector(controller, vm, state)
            }
        }
        WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
            ContentCard17(controller, vm, state, scope = this)
        }
        // The transaction options exist only for cash loans; switching to non-cash hides them, but
        // calcAsTrans keeps its value in the state.
        AnimatedVisibility(
            modifier = Modifier.sentryTag("Content"),
            visible = state.type == BaseContract.PersonalLoanType.T_MONEY
        ) {
            // The outer AnimatedVisibility scope is passed on, while the card itself is drawn by
            // ContentCard31.
            ContentCard31(state, vm, controller, scope = this@AnimatedVisibility)
        }
        WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
            ContentCard37(state, vm, scope = this)
        }
        WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
            ContentCard40(state, vm, scope = this)
        }
        Spacer(modifier = Modifier.sentryTag("Content").height(300.dp))
    }
}

// The cards of Content below the lender card.

/**
 * Cash or non-cash, with the amount or the item's picture and name.
 */
@Composable
private fun ContentCard17(
    controller: NavController,
    vm: AddPLoanPageVM,
    state: AddPLoanUiState,
    scope: ColumnScope,
) = with(scope) {
    // TypeSelector emits its label, radio row and animated details straight into this inner
    // column.
    Column(
        modifier = Modifier
            .sentryTag("Content")
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        TypeSelector(controller, vm, state)
    }
}

/**
 * For a cash loan: whether it is recorded as a paid or received transaction, and on which card
 * and category.
 */
@Composable
private fun ContentCard31(
    state: AddPLoanUiState,
    vm: AddPLoanPageVM,
    controller: NavController,
    scope: AnimatedVisibilityScope,
) = WaveShadowCard(modifier = Modifier.sentryTag("Content")) {
    Column(
        Modifier
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The value read in this composition is used both for the box and for the label, so a tap
        // on the label sends its inverse.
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
            // The label follows the direction of the loan: paid amount for a lent loan, received
            // amount for a borrowed one.
            Text(
                stringResource(R.string.calculate_as) + " " + (if (state.isLent) stringResource(
                    R.string.paid_amount
                ) else stringResource(R.string.received_amount)),
                Modifier
                    .weight(1f)
                    .clickable {
                        vm.updateCalcAsTrans(!checked)
                    },
            )
        }
        // The card and category are asked for only while calcAsTrans is true.
        AnimatedVisibility(checked) {
            AddPLoanColumn(state, controller, vm)
        }
    }
}

/**
 * Start and return dates.
 */
@Composable
private fun ContentCard37(state: AddPLoanUiState, vm: AddPLoanPageVM, scope: ColumnScope) =
    with(scope) { DateSection(state, vm) }

/**
 * The loan description.
 */
@Composable
private fun ContentCard40(state: AddPLoanUiState, vm: AddPLoanPageVM, scope: ColumnScope) =
    with(scope) { DescriptionSection(state, vm) }

@Composable
private fun RemoveDialog(
    controller: NavController, vm: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = vm.uiState.collectAsState().value,
) {
    // The first lambda is the dismiss action and the second is the confirm action; both close the
    // dialog first.
    RemoveDialogComponent(
        stringResource(R.string.delete_loan2),
        stringResource(R.string.delete_loan_confirmation2),
        { vm.updateShowRemoveDialog(false) },
        {
            vm.updateShowRemoveDialog(false)
            // Without a loan being edited, confirming only closes the dialog. Otherwise the back
            // stack is popped when the removal job ends, whether it finished normally, failed or
            // was cancelled.
            uiState.editPLoan?.let { editPLoan ->
                // Leave the page once the loan has been removed
                vm.removePLoan(editPLoan).invokeOnCompletion { _ ->
                    controller.popBackStack()
                }
            }
        }
    )
}

@Composable
private fun LentBorrowed(
    vm: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = vm.uiState.collectAsState().value
) {
    // isLent is read once here, so both buttons compare against the same value within this
    // composition.
    val isLent = uiState.isLent
    Row(modifier = Modifier
        .selectableGroup()
        .fillMaxWidth()
        .padding(Dp(7f)), horizontalArrangement = Arrangement.spacedBy(Dp(12f))) {
        // The loan type can only be chosen while creating a new loan
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            isSelected = isLent,
            title = stringResource(R.string.lent),
            icon = Icons.Rounded.KeyboardArrowUp,
            isEnabled = uiState.editPLoan == null,
            isErrorTitle = true,
            onClick = {
                if (!isLent) {
                    // The category is cleared along with the direction, because AddPLoanColumn
                    // asks for categories of a different catType for lent and borrowed loans.
                    vm.updateIsLent(true)
                    vm.updateCategory(null)
                }
            })
        // Only the lent button has isErrorTitle set; the borrowed button uses the default styling.
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            isSelected = !isLent,
            title = stringResource(R.string.borrowed),
            icon = Icons.Rounded.KeyboardArrowDown,
            isEnabled = uiState.editPLoan == null,
            onClick = {
                if (isLent) {
                    // The guard means tapping the already selected option neither re-sends the
                    // value nor clears the chosen category.
                    vm.updateIsLent(false)
                    vm.updateCategory(null)
                }
            })
    }
}

// Row content of the type selector: a price field for the money type,
// otherwise an image picker and an item name field.
@Composable
fun TypeSelectorContent(
    state: AddPLoanUiState,
    vm: AddPLoanPageVM,
    controller: NavController,
    isMoneyType : Boolean
) {
    // Both branches edit the same state.value, which holds the amount for a cash loan and the item
    // name for a non-cash one. That is why TypeSelector clears it on each type switch.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Money type: only the amount field
        if (isMoneyType) {
            WavePriceTextField(
                value = state.value,
                onValueChange = { vm.updateValue(it) },
                label = stringResource(R.string.amount),
                modifier = Modifier
                    .fillMaxWidth(),
                singleLine = true,
                controller = controller
            )
        } else {
            // The image path is built only for the non-cash branch, which is the only one that
            // shows a picture.
            val context = LocalContext.current

            val imgFolder = Extra.getPersonalLoanImgAdrs(context)
            // For a new loan the id is null, so string interpolation produces "Ploan_null.png".
            // The picker is given an existing image only when a file with that exact name exists.
            val path =
                imgFolder + File.separator + "Ploan_${state.editPLoan?.pLoan?.id}.png"
            val ploanPath = File(path).let {
                if (it.exists()) path
                else null
            }
            // vm.tmpNamePng is the same name that onSaveClick later renames to the loan's image
            // name or deletes, in the folder returned by Extra.getPersonalLoanImgAdrs.
            CircleImagePicker(
                showImagePath = ploanPath,
                folderParh = imgFolder,
                tmpName = vm.tmpNamePng
            )
            WaveTextField(
                value = state.value,
                onValueChange = {
                    vm.updateValue(it)
                },
                label = stringResource(R.string.item_name),
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                singleLine = true
            )
        }
    }
}

// Lets the user choose whether the lender is a customer or someone else,
// then shows the matching input for that choice.
@Composable
private fun LenderSelector(
    controller: NavController,
    vm: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = vm.uiState.collectAsState().value
) {
    // The lender type is read once, so both radio buttons and both visibility checks below agree
    // within one composition.
    val lenderType = uiState.lenderType

    Text(stringResource(id = R.string.person) + ":")

    Row(
        Modifier.selectableGroup().fillMaxWidth().padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = lenderType == BaseContract.PersonalLoanFromType.FROM_CUSTOMER,
            text = stringResource(id = R.string.person),
            Icons.Rounded.Person
        ) {
            // Switching the lender type clears the previously entered lender data
            if (lenderType != BaseContract.PersonalLoanFromType.FROM_CUSTOMER) {

                // Changing the type resets both the text and the customer. Otherwise a name typed
                // for "other" could be saved as a customer loan, or the reverse.
                vm.updateLenderType(BaseContract.PersonalLoanFromType.FROM_CUSTOMER)
                vm.updateLenderOtherOrCId("")
                vm.updateLenderCustomer(null)
            }
        }

        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = lenderType == BaseContract.PersonalLoanFromType.FROM_OTHER,
            text = stringResource(id = R.string.other),
            Icons.Rounded.NoAccounts
        ) {
            // Same reset as for the customer option, so switching back and forth always leaves an
            // empty lender.
            if (lenderType != BaseContract.PersonalLoanFromType.FROM_OTHER) {

                vm.updateLenderType(BaseContract.PersonalLoanFromType.FROM_OTHER)
                vm.updateLenderOtherOrCId("")
                vm.updateLenderCustomer(null)
            }
        }
    }


    // Only one of the two inputs is visible at a time. Each one animates in or out as lenderType
    // changes.
    AnimatedVisibility(visible = lenderType == BaseContract.PersonalLoanFromType.FROM_CUSTOMER) {
        // remember(vm) keeps the same callback instance across recompositions while the view model
        // is unchanged, so PersonSelector is not handed a new lambda on every recomposition.
        PersonSelector(
            uiState.lenderCustomer,
            navController = controller,
            onPersonSelect = remember(vm) {
                { cId ->
                    vm.setLenderCustomer(cId)
                }
            }
        )
    }

    // onSaveClick checks only lenderOtherOrCId for a missing person, whichever lender type is
    // selected.
    AnimatedVisibility(visible = lenderType == BaseContract.PersonalLoanFromType.FROM_OTHER) {

        WaveTextField(
            value = uiState.lenderOtherOrCId,
            label = stringResource(R.string.other_hint),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            onValueChange = remember(vm) {
                { vm.updateLenderOtherOrCId(it) }
            },
            showClear = true
        )
    }

}

@Composable
private fun Dates(
    startDate: String,
    returnPayDate: String,
    onStartDateChange: (start: String) -> Unit,
    onReturnDateChange: (now: String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)  ,
        verticalAlignment = Alignment.Top
    ) {
        // A null date from the picker is ignored, so the state keeps its previous start date.
        DatePickerButton(
            title = stringResource(id = R.string.start_date),
            date = startDate,
            modifier = Modifier.weight(1F),
            onChangedDate = { it?.let(onStartDateChange) },
        )
        // In this Row the Spacer has zero width, yet spacedBy adds 12dp on each side of it, so the
        // two date buttons end up 24dp apart.
        Spacer(modifier = Modifier.height(8.dp))
        // As with the start date, a null result leaves the stored return date unchanged.
        DatePickerButton(
            title = stringResource(id = R.string.return_date),
            date = returnPayDate,
            modifier = Modifier.weight(1F),
            onChangedDate = { it?.let(onReturnDateChange) },
        )
    }
}

@Composable
private fun FabButtons(
    navController: NavController,
    pageVM: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = pageVM.uiState.collectAsState().value,
) {
    // The context is taken during composition because onSaveClick runs in a click handler, where
    // LocalContext can't be read.
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // The click hands over the state snapshot from the last composition; the popBackStack in
        // onDone runs only after the save job or the insert callback completes.
        FloatingActionButton(
            onClick = {
                onSaveClick(
                    context = context,
                    onDone = { navController.popBackStack() },
                    pageVM = pageVM,
                    uiState = uiState,
                )
            },
        ) {
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = stringResource(id = R.string.save_payment),
            )
        }
        // The delete button is only offered when editing an existing loan
        if (uiState.editPLoan != null) {
            // This only raises the dialog flag; the actual removal happens in RemoveDialog's
            // confirm action.
            FloatingActionButton(
                onClick = { pageVM.updateShowRemoveDialog(true) },
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error,
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = stringResource(id = R.string.delete_payment),
                )
            }
        }
    }
}

// Validates the form, then adds or updates the loan and moves its image file to the loan's name.
private fun onSaveClick(
    context: Context,
    onDone: () -> Unit,
    pageVM: AddPLoanPageVM,
    uiState: AddPLoanUiState,
) {
    // Decides between updatePLoan and addPLoan further down, and also whether the existing id and
    // returnState are carried over.
    val isEdit = (uiState.editPLoan != null)
    var errorTxt = ""
    // Each missing field appends its label and a separator. With an empty amount and a filled
    // lender, the snackbar shows the amount label followed by the required fields warning, and
    // nothing is saved.
    if (uiState.value.isEmpty()) errorTxt += context.resources.getString(R.string.loan_amount) + "، "
    if (uiState.lenderOtherOrCId.isEmpty()) errorTxt += context.resources.getString(R.string.person) + "، "
    if (errorTxt.isNotEmpty()) {
        errorTxt = errorTxt.replace(",$", "") + " " + context.resources.getString(R.string.required_fields_warning)
        pageVM.showSnack(errorTxt)
        return
    }
    // id stays null for a new loan. The boolean and enum choices are stored as 1/0 and as their
    // value fields.
    val tr = PersonalLoan(
        id = uiState.editPLoan?.pLoan?.id,
        giveLoan = if (uiState.isLent) 1 else 0,
        type = uiState.type.value,
        value = uiState.value,
        fromType = uiState.lenderType.value,
        from = uiState.lenderOtherOrCId,
        date = uiState.startDate,
        returnDate = uiState.returnDate,
        returnState = uiState.editPLoan?.pLoan?.returnState ?: PersonalLoanReturnStaus.S_NO_RETURN.value,
        desc = uiState.desc,
        calculateAsTrans = if (uiState.calcAsTrans && uiState.type == PersonalLoanType.T_MONEY) 1 else 0,
        categoryId = if (uiState.calcAsTrans && uiState.category != null) uiState.category.id.toInt() else Category.NOCATID,
        payedCardId = if (uiState.calcAsTrans && uiState.card != null) uiState.card.id.toInt() else -1,
    )
    // A cash loan has no picture, so the temporary image and any image already saved for this id
    // are deleted before saving. For a new loan only the temporary file is deleted.
    if (tr.type == PersonalLoanType.T_MONEY.value)
        removeImage(context, tr.id, pageVM.tmpNamePng)

    // In both paths the image is renamed only after the loan has an id. For a cash loan the
    // temporary file is already gone by then, so the rename finds nothing to move.
    if (isEdit) {
        pageVM.updatePLoan(tr).invokeOnCompletion { updateImage(context, tr.id, pageVM.tmpNamePng); onDone() }
    } else {
        // For a new loan the id is only known after the insert, so addPLoan hands it to the
        // callback, which uses it to name the image file.
        pageVM.addPLoan(tr) { id -> updateImage(context, id, pageVM.tmpNamePng); onDone() }
    }
}

private fun updateImage(context: Context, ploanId: Long?, tmpNamePng: String) {
    // A null id skips the rename. The Boolean result of renameTo is ignored, so a missing
    // temporary file causes no error.
    ploanId?.apply {
        File(Extra.getPersonalLoanImgAdrs(context) + tmpNamePng)
            .renameTo(File(Extra.getPersonalLoanImgAdrs(context) + "Ploan_" + ploanId + ".png"))
    }
}

private fun removeImage(context: Context, ploanId: Long?, tmpNamePng: String) {
    // File.delete returns false instead of throwing when the file is absent, so this is harmless
    // when no image was picked.
    File(Extra.getPersonalLoanImgAdrs(context) + tmpNamePng).delete()
    ploanId?.apply {
        File(Extra.getPersonalLoanImgAdrs(context) + "Ploan_" + ploanId + ".png").delete()
    }
}

@Composable
private fun AnimatedVisibilityScope.AddPLoanColumn(
    state: AddPLoanUiState,
    controller: NavController,
    vm: AddPLoanPageVM
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The card list comes from the state; selecting a card goes through updateCard, and the
        // category is set through setCategory.
        CardsDropdownMenu(
            selectedCard = state.card,
            cards = state.cardList,
            navController = controller
        ) { vm.updateCard(it) }
        // The selector is given catType 22 for a lent loan and 11 for a borrowed one, which ties
        // the category to the direction chosen in LentBorrowed.
        CategorySelector(
            category = state.category,
            catType = if (state.isLent) 22 else 11,
            navController = controller
        ) { vm.setCategory(it) }
    }
}

@Composable
private fun ColumnScope.DateSection(state: AddPLoanUiState, vm: AddPLoanPageVM) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.date) + ":")
        // The method references pass the picked date strings straight to the view model; Dates has
        // already dropped null dates.
        Dates(
            startDate = state.startDate,
            returnPayDate = state.returnDate,
            onStartDateChange = vm::updateStartDate,
            onReturnDateChange = vm::updateReturnDate
        )
    }
}

@Composable
private fun ColumnScope.DescriptionSection(state: AddPLoanUiState, vm: AddPLoanPageVM) {
    val labelDescription = stringResource(R.string.description)
    // This WaveTextField is called with text and onTextChange, unlike the value and onValueChange
    // calls elsewhere in this screen.
    WaveTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        text = state.desc,
        onTextChange = vm::updateDesc,
        label = labelDescription,
        leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) }
    )
}

/**
 * Lets the user pick between a cash and a non-cash loan.
 * The choice is locked while an existing loan is being edited.
 */
@Composable
private fun TypeSelector(
    navController: NavController,
    pageVM: AddPLoanPageVM = hiltViewModel(),
    uiState: AddPLoanUiState = pageVM.uiState.collectAsState().value
) {
    // The type is read once, so the radio buttons and the animated details below agree within one
    // composition.
    val type = uiState.type
    Text(text = stringResource(R.string.loan_type_required) + ":")
    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // One weighted modifier is shared, so the two options split the row width equally.
        val itemModifier = Modifier.weight(1f)
        WaveRadioButtonVertical(
            itemModifier,
            type == BaseContract.PersonalLoanType.T_MONEY,
            stringResource(R.string.cash),
            Icons.Rounded.AttachMoney,
            enabled = uiState.editPLoan == null,
            onClick = {
                // Switching the type clears the previously entered value
                if (type != BaseContract.PersonalLoanType.T_MONEY) {
                    pageVM.updateType(BaseContract.PersonalLoanType.T_MONEY)
                    pageVM.updateValue("")
                }
            }
        )
        WaveRadioButtonVertical(
            itemModifier,
            type == BaseContract.PersonalLoanType.T_OBJECT,
            stringResource(R.string.non_cash),
            Icons.Rounded.Category,
            enabled = uiState.editPLoan == null,
            onClick = {
                if (type != BaseContract.PersonalLoanType.T_OBJECT) {
                    // Same reset as for the cash option: the name of an item must not be kept as
                    // an amount, nor an amount as an item name.
                    pageVM.updateType(BaseContract.PersonalLoanType.T_OBJECT)
                    pageVM.updateValue("")
                }
            }
        )
    }
    // The Boolean is the animation's target state. When it flips, the content animates from the
    // price field to the image picker and name field, or back.
    WaveAnimatedContent(type == BaseContract.PersonalLoanType.T_MONEY) { isMoney ->
        TypeDetails(isMoney, uiState, pageVM, navController)
    }
}

/**
 * The amount field for a cash loan, or the picture and name of a non-cash one.
 */
@Composable
private fun TypeDetails(
    isMoney: Boolean,
    uiState: AddPLoanUiState,
    pageVM: AddPLoanPageVM,
    navController: NavController,
) = TypeSelectorContent(uiState, pageVM, navController, isMoney)
