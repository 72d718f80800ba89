/*
 * Renders the screen for adding or editing a personal transaction. It holds a type selector, a
 * list of transaction rows, shared wage, card, date and time fields, a description, attached
 * images, and save and delete actions. All data lives in AddTransactionScreenVM: each composable
 * reads its uiState flow and sends every edit back through a VM update method, so the UI keeps
 * only two saved init flags. On first composition the screen seeds the VM from one of three
 * sources: an empty first row, a stored transaction from editTransId, or an SMS record from smsId.
 * Saving and deleting run in the VM and pop the back stack from their completion callbacks.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardAttachedImages
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.ClockPickerButton
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.RowTransactionItems
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun AddTransactionScreen(
    navController: NavController,
    editTransId: Long? = null,
    smsId: Long? = null,
    addSmsTxtTodesc: Boolean = false,
    screenVM: AddTransactionScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsState recomposes on every emission of the VM flow, and .value takes the current
    // snapshot for this composition.
    val uiState = screenVM.uiState.collectAsState().value

    // Saved flags so the initial loading runs only once, also across recreation
    val initedEdit = rememberSaveable {
        mutableStateOf(false)
    }
    val initedSms = rememberSaveable {
        mutableStateOf(false)
    }

    // Picks the seed: with no ids an empty first row is ensured, and with editTransId the stored
    // transaction is loaded even if smsId is also set. With only smsId nothing happens here and
    // the SMS effect below does the work. The saved flag stops a later re-run from re-seeding the
    // VM over the user's edits.
    LaunchedEffect(Unit) {
        if (!initedEdit.value) {
            initedEdit.value = true
            if (editTransId == null && smsId == null) {
                screenVM.ensureInitialRow()
            } else if (editTransId != null) {
                screenVM.setTrans(editTransId)
            }
        }
    }
    // This effect is composed only when smsId is non-null and has its own flag, so when both ids
    // are given setTrans and fromSms are both called. The last argument is true only when the
    // money-unit setting equals the toman key.
    if (smsId != null) {
        LaunchedEffect(Unit) {
            if (!initedSms.value) {
                initedSms.value = true
                screenVM.fromSms(smsId, addSmsTxtTodesc, Setting(context).moneyUnit == KEYS.MONEY_UNIT_TOMAN)
            }
        }
    }

    // The dialog is driven by a uiState flag that the delete icon in the bottom bar sets.
    if (uiState.showRemoveDialog) {
        // The dialog is hidden before removeTrans starts. invokeOnCompletion on the returned job
        // fires on success, failure or cancellation alike, so the screen closes in every case.
        RemoveDialog(
            title = stringResource(R.string.delete_transaction),
            text = stringResource(R.string.delete_transaction_confirmation),
            onCloseClick = { screenVM.updateShowRemoveDialog(false) },
            onConfirmClick = {
                screenVM.updateShowRemoveDialog(false)
                screenVM.removeTrans(context).invokeOnCompletion { navController.popBackStack() }
            },
        )
    }

    // The title follows uiState.editTrans, so it changes from add to edit once setTrans has loaded
    // the transaction.
    Scaffold(
        topBar = {
            SimpleTopBarNew(
                if (uiState.editTrans != null) {
                    stringResource(R.string.edit_personal_transaction)
                } else {
                    stringResource(R.string.add_personal_transaction)
                },
                docsUrl = Docs.Urls.AddPersonalTransaction,
                onBackClick = { navController.popBackStack() }
            )
        },
        bottomBar = { TransBottomBar(screenVM, context, navController) },
        snackbarHost = { SnackbarHost(screenVM.snackbarHostState) }
    ) {

        // padding(it) applies the Scaffold's inner padding so content stays clear of the top and
        // bottom bars. Centering matters because Content caps its own width at 800dp.
        Box(
            modifier = Modifier
                .background(MaterialTheme.mowjBg(true))
                .padding(it)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) { Content(navController) }
    }
}

/**
 * Receives the VM explicitly from the screen rather than through hiltViewModel, and reads uiState
 * to decide whether to show the delete action.
 */
@Composable
private fun TransBottomBar(
    screenVM: AddTransactionScreenVM,
    context: Context,
    navController: NavController
) {
    val uiState = screenVM.uiState.collectAsState().value
    // The delete icon appears only in edit mode and only opens the confirmation dialog. The save
    // button passes popBackStack as the VM's completion callback.
    BottomAppBar(
        actions = {
            if (uiState.editTrans != null) {
                IconButton(
                    onClick = { screenVM.updateShowRemoveDialog(true) },
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.error
                    )
                ) { Icon(Icons.Rounded.Delete, null) }
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { screenVM.save(context) { navController.popBackStack() } },
                containerColor = BottomAppBarDefaults.bottomAppBarFabColor,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation()
            ) { Icon(Icons.Rounded.Save, contentDescription = null) }
        }
    )
}

@Composable
private fun Content(
    navController: NavController,
    screenVM: AddTransactionScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // The unit text is used only in the wage placeholder.
    val moneyUnit = Setting(context).getMoneyUnitText()
    val uiState = screenVM.uiState.collectAsState().value

    // Padding is applied before verticalScroll, so it sits outside the scrolling area, and the
    // width cap keeps rows readable on wide screens.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .widthIn(min = 0.dp, max = 800.dp)
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        WaveShadowCard { TypeSelector() }

        // Each row's callbacks capture its index and the rowData of this composition. The category
        // callback copies that captured row with only the category replaced and writes it back at
        // the same index.
        uiState.transactionRows.forEachIndexed { index, rowData ->
            RowTransactionItems(
                row = rowData,
                index = index,
                navController = navController,
                transType = uiState.transType,
                onRemove = { screenVM.removeRow(index) },
                onCategoryChanged = { screenVM.setCategory(it) { cat -> screenVM.updateRow(index, rowData.copy(category = cat)) } },
                onChanged = { updated -> screenVM.updateRow(index, updated) }
            )
        }

        // Rows can be added only when creating; an edited transaction keeps its row count.
        if (uiState.editTrans == null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                ExtendedFloatingActionButton(
                    onClick = { screenVM.addRow() },
                    text = ComposableSingletons.addRowTextLambda,
                    icon = { Icon(Icons.Rounded.AddCircle, null) }
                )
            }
        }

        WaveShadowCard {
            val configuration = LocalConfiguration.current
            // Fields are laid out one per line up to 600dp of screen width and two per line above
            // it. At 720dp, for example, wage and card share the first line and ClockDate takes
            // the next.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    12.dp,
                    Alignment.CenterHorizontally
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                maxItemsInEachRow = if (configuration.screenWidthDp.dp > 600.dp) 2 else 1
            ) {
                if (uiState.editTrans == null) {
                    // The wage field appears only when creating and when every row has the same
                    // category id, with null counting as its own value. Rows in categories 5 and 5
                    // give [5], so it is shown. Rows in 5 and 7, or null and 5, give two entries,
                    // so it is hidden. An empty row list gives size 0, so it is shown.
                    val rowCategories = uiState.transactionRows.map { it.category?.id }.distinct()
                    if (rowCategories.size <= 1) {
                        WavePriceTextField(
                            number = uiState.wage,
                            onNumberChange = { screenVM.updateWage(it) },
                            label = stringResource(R.string.wage),
                            placeholder = { Text("${stringResource(R.string.wage)} ($moneyUnit)") },
                            enabled = true,
                            singleLine = true,
                            controller = navController,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                CardsDropdownMenu(
                    modifier = Modifier.weight(1f),
                    selectedCard = uiState.card,
                    cards = uiState.cardList,
                    navController = navController,
                    onChanged = { screenVM.updateCard(it) }
                )
                // ClockDate fills the full width itself, so it never shares a line inside the
                // FlowRow.
                ClockDate(
                    date = uiState.date,
                    time = uiState.time,
                    onDateChange = { screenVM.updateDate(it) },
                    onTimeChange = { screenVM.updateTime(it) }
                )
            }
        }

        WaveShadowCard {
            WaveTextField(
                value = uiState.desc,
                onValueChange = { screenVM.updateDesc(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                label = stringResource(R.string.description),
                leadingIcon = { Icon(Icons.Rounded.Description, contentDescription = null) },
            )
        }

        // Images are looked up under the "trans" key with the edited transaction's id. A new
        // transaction, with no editTrans, uses -1.
        CardAttachedImages(
            Extra.getDocImgAdrs(
                context, "trans", uiState.editTrans?.pTrans?.id ?: -1
            )!!
        )

        // Leaves 300dp of empty space past the images, so the last content can be scrolled well up
        // from the screen's bottom edge.
        Spacer(modifier = Modifier.height(300.dp))
    }
}

/**
 * Switches between cost ("-") and received ("+"). Choosing the other type also clears the category
 * through updateCategory(null), since categories depend on the type. Clicking the type already
 * selected does nothing, so the chosen category survives.
 */
@Composable
internal fun TypeSelector(
    screenVM: AddTransactionScreenVM = hiltViewModel()
) {
    val uiState = screenVM.uiState.collectAsState().value
    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        WaveRadioButtonVertical(
            title = stringResource(R.string.cost),
            icon = Icons.Rounded.KeyboardArrowUp,
            selected = uiState.transType == "-",
            isFirst = true,
            onClick = {
                if (uiState.transType != "-") {
                    screenVM.updateTransType("-")
                    screenVM.updateCategory(null)
                }
            },
            modifier = Modifier.weight(1f)
        )
        WaveRadioButtonVertical(
            title = stringResource(R.string.received_amount),
            icon = Icons.Rounded.KeyboardArrowDown,
            selected = uiState.transType == "+",
            onClick = {
                if (uiState.transType != "+") {
                    screenVM.updateTransType("+")
                    screenVM.updateCategory(null)
                }
            },
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Splits the line evenly between the date and time pickers and reports both values as strings.
 */
@Composable
private fun ClockDate(
    date: String, time: String,
    onDateChange: (String) -> Unit, onTimeChange: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null date from the picker is dropped, so the previous date stays. The time callback is
        // passed through unchanged.
        DatePickerButton(
            title = stringResource(R.string.transaction_date),
            date = date,
            onChangedDate = { if (it != null) onDateChange(it) },
            modifier = Modifier.weight(1f)
        )
        ClockPickerButton(
            title = stringResource(R.string.transaction_time),
            time = time,
            onChangedDate = onTimeChange,
            modifier = Modifier.weight(1f)
        )
    }
}
