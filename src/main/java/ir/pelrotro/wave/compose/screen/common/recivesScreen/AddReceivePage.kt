/*
 * Builds the screen for adding or editing a received or paid amount, in cash or by cheque, tied
 * either to a person or to an invoice. EditReceivePage loads one record through the view model and
 * then renders AddReceivePage with it. AddReceivePage seeds the view model from its arguments
 * once, then lays out a Scaffold with Content, ReceiveBottomBar and two dialogs. Every composable
 * here gets AddReceivePageVM from hiltViewModel(), which returns the instance held by the current
 * ViewModelStoreOwner, so they all read and write one shared uiState. UI actions call view model
 * update methods, and the new uiState comes back through collectAsState and recomposes each
 * reader.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import android.app.NotificationManager
import android.content.Context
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
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.automirrored.rounded.Notes
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Person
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardAttachedImages
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.InvoiceStatusDropdownMenu
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonHorizontal
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract.InvoiceStatus
import ir.pelrotro.wave.compose.infrastructure.BaseContract.RecevieType
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.ReceiveRow
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.ChangeStatusDialog
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.add.InvoiceSelector
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.add.ReceiveRowItem
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Loads the record with the given id through screenVM.getReceive. Once the callback delivers it,
 * this shows AddReceivePage in edit mode with that single record; until then nothing is drawn.
 */
@Composable
fun EditReceivePage(
    id: Int,
    navController: NavController,
    screenVM: AddReceivePageVM = hiltViewModel(),
) {
    // Held with remember, not rememberSaveable, so it starts as null again whenever this
    // composable is recreated, and the record has to be fetched again.
    val editRec = remember {
        mutableStateOf<ReceiveWithCardAndCat?>(null)
    }

    // Guards the fetch below, which runs only while this flag is false.
    val inited = rememberSaveable {
        mutableStateOf(false)
    }

    // LaunchedEffect(Unit) starts once each time this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        if (!inited.value) {
            screenVM.getReceive(id) { rec ->
                editRec.value = rec
            }
        }
    }


    // AddReceivePage gets no screenVM argument here. Its own hiltViewModel() call resolves through
    // the same ViewModelStoreOwner, so the record is handed to the same view model instance that
    // loaded it.
    editRec.value?.also {
        AddReceivePage(
            isNew = false,
            editReceive = listOf(it),
            navController = navController
        )
    }

}

/**
 * The entry screen for a new record and also the editor behind EditReceivePage. isReceive picks
 * receive (true) or pay (false). When notifCode is set, it names a notification to cancel. A
 * non-empty editReceive fills the form from existing records instead of a blank row. invoiceId
 * defaults to -1 and is passed to setInvoiceId unchanged.
 */
@Composable
fun AddReceivePage(
    isNew: Boolean = true,
    invoiceId: Int = -1,
    isReceive: Boolean = true,
    notifCode: Int? = null,
    smsIds: List<Long>? = null,
    customerId: Long? = null,
    editReceive: List<ReceiveWithCardAndCat>? = null,
    navController: NavController,
    screenVM: AddReceivePageVM = hiltViewModel(),
) {
    val context = LocalContext.current


    // rememberSaveable keeps this flag across recomposition and configuration changes. Because of
    // that, the setup below seeds the view model only once and does not overwrite what the user
    // has already entered after a rotation.
    val inited = rememberSaveable {
        mutableStateOf(false)
    }

    val uiState = screenVM.uiState.collectAsState().value

    LaunchedEffect(Unit) {
        if (!inited.value) {
            // Set before the first suspending step, so a restart of the effect cannot run the
            // seeding a second time.
            inited.value = true
            screenVM.updateSmsIds(smsIds)
            screenVM.updateIsNew(isNew)
            screenVM.setInvoiceId(invoiceId)
            // The view model stores receive/pay as an Int: 1 for receive and 0 for pay. These are
            // the values Content and RecPaySelector compare against.
            screenVM.updateIsReceive(if (isReceive) 1 else 0)
            // The customer is set first, and the 200 ms pause comes before the rows are filled.
            // With no customerId there is no pause.
            if (customerId != null) {
                screenVM.setCustomer(customerId)
                delay(200.milliseconds)
            }
            // Each record is passed to setReceive together with isNew. With a null or empty list,
            // one blank ReceiveRow is added, so a new form starts with one row to fill.
            if (!editReceive.isNullOrEmpty()) {
                editReceive.forEach { cat ->
                    screenVM.setReceive(cat, isNew)
                }
            } else {
                screenVM.addReceiveRow(ReceiveRow())
            }

        }
    }

    // This runs on every recomposition, not inside an effect, so cancel is called each time.
    // NotificationManager.cancel does nothing for an id that has no notification showing.
    notifCode?.also {
        val nMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancel(it)
    }

    Scaffold(
        topBar = {
            val title = if (uiState.editReceive != null) {
                stringResource(id = R.string.edit_receive_payment)
            } else {
                stringResource(id = R.string.add_receive_payment)
            }
            SimpleTopBarNew(
                title = title,
                onBackClick = {
                    navController.popBackStack()
                }
            )

        },
        bottomBar = {
            ReceiveBottomBar(navController = navController)
        },
        snackbarHost = {
            SnackbarHost(
                hostState = screenVM.snackbarHostState
            )
        },
    ) { it ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.mowjBg(true))
                .padding(it)
        ) {
            // Content receives only the NavController and reaches the form state through its own
            // hiltViewModel() call.
            Content(navController = navController)
        }
    }

    // Accepting writes the chosen status into the view model before the dialog closes. Dismissing
    // only closes it and leaves chequeStatus unchanged.
    if (uiState.showStatusDialog) {
        ChangeStatusDialog(
            isReceive = uiState.isReceive,
            currentStatus = uiState.chequeStatus,
            isChangingWholeGroup = false,
            onDismiss = { screenVM.updateShowStatusDialog(false) },
            onAccept = { status ->
                screenVM.updateChequeStatus(status)
                screenVM.updateShowStatusDialog(false)
            },
        )
    }

    // On confirm, the back stack is popped right after removeReceive is called, without waiting
    // for the removal to finish.
    if (uiState.showRemoveDialog) {
        RemoveDialog(
            title = stringResource(id = R.string.delete_receive_payment),
            text = stringResource(id = R.string.confirm_delete_item),
            onCloseClick = { screenVM.updateShowRemoveDialog(false) },
            onConfirmClick = {
                screenVM.removeReceive()
                navController.popBackStack()
            }
        )
    }

}


/**
 * The scrolling body of the form. It holds one card with the party, account, category, cheque
 * status and invoice status, then one ReceiveRowItem per row, an optional add-row button, the
 * description field and the attached images.
 */
@Composable
private fun Content(
    navController: NavController,
    screenVM: AddReceivePageVM = hiltViewModel(),
) {
    val scroll = rememberScrollState()

    val res = LocalContext.current.resources

    val context = LocalContext.current

    // This scope belongs to this composition, so work launched in it is cancelled when Content
    // leaves composition.
    val scope = rememberCoroutineScope()

    val uiState = screenVM.uiState.collectAsState().value
    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // the cheque/cash selector above the receive/pay selector (waveShadowCardContent)
        WaveShadowCard(content = waveShadowCardContent)

        WaveShadowCard {
            // isReceive is stored as 1 or 0, and any value other than 1 is treated as pay in this
            // card.
            val isReceive = uiState.isReceive == 1
            val isCheck =
                uiState.recType == RecevieType.CHECK.value
            val invoice = uiState.invoice
            Column(
                modifier = Modifier
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {

                WaveAnimatedContent(
                    isRTL = true,
                    condition = isReceive,
                ) {
                    Text(
                        text = if (isReceive) {
                            stringResource(id = R.string.paid_by) + " :"
                        } else {
                            stringResource(id = R.string.payee_optional)
                        }
                    )
                }

                // The radio choice in CustomerSelector sets uiState.isForCustomer, which decides
                // which of the two pickers below is shown.
                CustomerSelector()

                if (uiState.isForCustomer) {
                    // The person picker is disabled once an invoice is set. A selection is
                    // converted to Long, and a null selection is passed on as null.
                    PersonSelector(
                        customer = uiState.customer,
                        enabled = uiState.invoice == null,
                        navController = navController,
                        onPersonSelect = {
                            screenVM.setCustomer(it?.toLong())
                        },
                    )
                } else {
                    InvoiceSelector(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                WaveAnimatedContent(
                    isRTL = true,
                    condition = isReceive,
                ) {
                    Text(
                        text = if (isReceive) {
                            stringResource(id = R.string.deposit_account) + " :"
                        } else {
                            stringResource(id = R.string.withdraw_account) + " :"
                        }
                    )
                }


                CardsDropdownMenu(
                    selectedCard = uiState.card,
                    cards = uiState.cardList,
                    navController = navController,
                    onChanged = {
                        screenVM.setCard(it)
                    },
                )


                Text(text = stringResource(id = R.string.category) + " :")

                CategorySelector(
                    category = uiState.category,
                    // page code 11 for receives, 22 for payments
                    catType = if (isReceive) {
                        11
                    } else 22,
                    onCategorySelect = {
                        if (it != null) {
                            screenVM.setCategory(it)
                        }
                    },
                    navController = navController,
                )


                // The cheque status block appears only when the record type is CHECK.
                AnimatedVisibility(visible = isCheck) {

                    // The labels are indexed by status code, because chequeStatus is used directly
                    // as a list index below.
                    val chkStatusList =
                        res.getStringArray(R.array.chk_status).toMutableList()

                    // For a record already in the spent state, the spent label is inserted at the
                    // position equal to STATUS_KHARJ_SHODE, so indexing by chequeStatus finds it.
                    if (uiState.editReceive?.receive?.status == Receive.STATUS_KHARJ_SHODE) {
                        chkStatusList.add(
                            Receive.STATUS_KHARJ_SHODE,
                            res.getString(R.string.spent),
                        )
                    }


                    Column(
                        modifier = Modifier
                            .padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(
                                id = R.string.check_status_single
                            ) + " :"
                        )
                        // getOrNull returns null for an index outside the list, for example a
                        // status of -1 or one past the last label, and "--" is shown instead.
                        WaveButton(
                            text = chkStatusList.getOrNull(uiState.chequeStatus)
                                ?: "--",
                            onClick = {
                                screenVM.updateShowStatusDialog(true)
                            }
                        )
                    }
                }


                // Shown only when an invoice is attached and its isDraft flag is 0.
                AnimatedVisibility(
                    visible = invoice != null
                            && invoice.invoice.isDraft == 0
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(text = stringResource(id = R.string.change_status_invoice) + " :")
                        Spacer(modifier = Modifier.height(8.dp))

                        // A missing invoiceStatus is looked up as -1.
                        InvoiceStatusDropdownMenu(
                            selectedInvoiceStatus = InvoiceStatus.fromCategoryId(
                                uiState.invoiceStatus
                                    ?: -1
                            ),
                            invoiceStatus = uiState.invoiceStatusList,
                            onChanged = {
                                if (it != null) {
                                    // The chosen status is stored first, and then
                                    // changeGroupStatus is called with it. Its callback receives a
                                    // message id, and the toast is shown from a coroutine in scope
                                    // because updateGroupStatus is a suspend function.
                                    screenVM.updateInvoiceStatus(it.categoryId)
                                    screenVM.changeGroupStatus(it) {
                                        scope.launch {
                                            updateGroupStatus(context, it)
                                        }
                                    }
                                }
                            },
                        )
                    }
                }

            }

        }


        // Each row's callback captures its index, so an edit replaces the row at that position in
        // rcvRowList. Only the first row is marked with isFirst.
        uiState.rcvRowList.forEachIndexed { index, rw ->
            ReceiveRowItem(
                row = rw,
                isFirst = index == 0,
                navController = navController,
                onChanged = {
                    screenVM.updateReceiveRow(
                        index = index,
                        row = it.copy(),
                    )
                }
            )
        }

        // Rows can be added only while isNew is true. In edit mode this button is not shown.
        if (uiState.isNew) {
            ExtendedFloatingActionButton(
                text = {
                    Text(text = stringResource(id = R.string.add_more_item))
                },
                icon = {
                    Icon(imageVector = Icons.Rounded.Add, contentDescription = null)
                },
                onClick = {
                    screenVM.addReceiveRow(ReceiveRow())
                }
            )
        }

        WaveShadowCard {
            WaveTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                value = uiState.desc,
                onValueChange = {
                    screenVM.updateDesc(it)
                },
                placeHolder = stringResource(id = R.string.description_ellipsis),
                leadingIcon = {
                    Icon(imageVector = Icons.AutoMirrored.Rounded.Notes, contentDescription = null)
                },
            )
        }
        // The image folder is keyed by the prefix "rcv" and the record id. A new record has no
        // editReceive, so -1 is used as the id.
        val docImgAdrs = Extra.getDocImgAdrs(
            LocalContext.current,
            "rcv",
            uiState.editReceive?.receive?.id?.toLong() ?: -1,
        )
        CardAttachedImages(
            folderPath = docImgAdrs,
        )


        // Adds 300 dp of empty space at the end of the scrolling column.
        Spacer(modifier = Modifier.height(300.dp))
    }
}


/**
 * Two radio buttons that choose whether the record is tied to a person or to an invoice. Either
 * choice clears the current selection through clearCustomerSelector after switching.
 */
@Composable
private fun CustomerSelector(
    screenVM: AddReceivePageVM = hiltViewModel(),
) {


    val uiState = screenVM.uiState.collectAsState().value

    // The code uses .let, not ?.let. With no editReceive, it is null, it?.status is null, and null
    // != STATUS_KHARJ_SHODE is true, so only the invoice check remains. Traced: any new record
    // gives true; an edited record in the spent state gives false; an edited record with an
    // invoice attached gives false.
    val isEditable =
        uiState.isNew || (uiState.editReceive?.receive.let {
            it?.status != Receive.STATUS_KHARJ_SHODE
        } && uiState.invoice == null)

    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Clicking the option that is already selected still calls clearCustomerSelector and drops
        // the current choice.
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            selected = uiState.isForCustomer,
            text = stringResource(id = R.string.for_account),
            icon = Icons.Rounded.Person,
            enabled = isEditable,
            onClick = {
                screenVM.updateIsForCustomer(true)
                screenVM.clearCustomerSelector()
            },
        )

        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            selected = !uiState.isForCustomer,
            text = stringResource(id = R.string.for_invoice),
            icon = Icons.Rounded.Payments,
            enabled = isEditable,
            onClick = {
                screenVM.updateIsForCustomer(false)
                screenVM.clearCustomerSelector()
            },
        )
    }

}

/**
 * The cheque/cash choice, which writes RecevieType.CHECK.value or RecevieType.NAGHD.value into
 * recType. It is locked by the same rule as CustomerSelector.
 */
@Composable
internal fun RecTypeSelector(
    screenVM: AddReceivePageVM = hiltViewModel(),
) {
    val uiState = screenVM.uiState.collectAsState().value

    // This is the same rule as in CustomerSelector, so the two copies must be changed together.
    val isEditable =
        uiState.isNew || (uiState.editReceive?.receive.let {
            it?.status != Receive.STATUS_KHARJ_SHODE
        } && uiState.invoice == null)

    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            selected = uiState.recType == RecevieType.CHECK.value,
            text = stringResource(id = R.string.check),
            icon = Icons.AutoMirrored.Rounded.Note,
            enabled = isEditable,
            onClick = {
                screenVM.updateRecType(RecevieType.CHECK.value)
            },
        )
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            selected = uiState.recType == RecevieType.NAGHD.value,
            text = stringResource(id = R.string.cash),
            icon = Icons.Rounded.AttachMoney,
            enabled = isEditable,
            onClick = {
                screenVM.updateRecType(RecevieType.NAGHD.value)
            },
        )
    }

}

/**
 * The receive/pay choice. Unlike the other selectors, it is locked only by an attached invoice,
 * not by isNew or the spent state.
 */
@Composable
internal fun RecPaySelector(
    screenVM: AddReceivePageVM = hiltViewModel(),
) {
    val uiState = screenVM.uiState.collectAsState().value

    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            selected = uiState.isReceive == 1,
            text = stringResource(id = R.string.received_amount),
            icon = Icons.Rounded.KeyboardArrowDown,
            onClick = {
                screenVM.updateIsReceive(1)
                uiState.category?.also {
                    // Switching to receive resets a category not meant for incomes (forIncoms ==
                    // 0) to Category.NOCATID. With no category, nothing is reset. uiState is the
                    // value from the last composition, read at click time.
                    if (it.forIncoms == 0) {
                        screenVM.setCategory(Category.NOCATID)
                    }
                }
            },
            enabled = uiState.invoice == null,
        )
        WaveRadioButtonHorizontal(
            modifier = Modifier
                .weight(1f),
            selected = uiState.isReceive == 0,
            text = stringResource(id = R.string.paid_amount),
            icon = Icons.Rounded.KeyboardArrowUp,
            onClick = {
                screenVM.updateIsReceive(0)
                uiState.category?.also {
                    // The same check for costs: a category with forCosts == 0 is reset when
                    // switching to pay.
                    if (it.forCosts == 0) {
                        screenVM.setCategory(Category.NOCATID)
                    }
                }
            },
            enabled = uiState.invoice == null,
            isRedButton = true,
        )

    }
}

/**
 * The bottom bar, with a delete action for existing records and a save button that checks every
 * row before saving.
 */
@Composable
private fun ReceiveBottomBar(
    navController: NavController,
    screenVM: AddReceivePageVM = hiltViewModel(),
) {
    val context = LocalContext.current


    val uiState = screenVM.uiState.collectAsState().value
    // isSaving blocks repeated taps once a save has started. It lives in remember, so it goes back
    // to false only when this composable is recreated.
    var isSaving by remember { mutableStateOf(false) }

    BottomAppBar(
        actions = {
            if (uiState.editReceive != null) {
                // This only opens the confirmation dialog; the removal itself happens in the
                // dialog handled by AddReceivePage.
                IconButton(
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.error,
                    ),
                    onClick = {
                        screenVM.updateShowRemoveDialog(true)
                    },
                ) {
                    Icon(Icons.Outlined.Delete, contentDescription = null)
                }
            }

        },
        floatingActionButton = {
            val noItemError =
                stringResource(id = R.string.mandatory_fields_except_notes_and_customer)

            FloatingActionButton(
                onClick = {
                    if (isSaving) return@FloatingActionButton

                    kotlin.run {
                        // Every row needs a price, and for cheques each row also needs chkNumber
                        // and expireDate; blank means empty or whitespace only. Traced: a cash row
                        // with price "" fails; a cash row with a blank chkNumber passes; a cheque
                        // row with price "500" but a blank expireDate fails.
                        for (it in uiState.rcvRowList) {
                            if ((
                                        uiState.recType == RecevieType.CHECK.value
                                                && (it.chkNumber.isBlank() || it.expireDate.isBlank())
                                        ) || it.price.isBlank()
                            ) {
                                screenVM.showSnack(noItemError)
                                // return@run leaves the whole run block, so the first failing row
                                // shows one snackbar and nothing is saved.
                                return@run
                            }
                        }

                        // Set before addReceive starts, so a second tap during the save returns
                        // early.
                        isSaving = true
                        // addReceive returns a Job. invokeOnCompletion runs when the job ends for
                        // any reason, including cancellation or an exception, and the screen is
                        // closed at that point.
                        screenVM.addReceive(context).invokeOnCompletion {
                            navController.popBackStack()
                        }
                    }

                },
                containerColor = BottomAppBarDefaults.bottomAppBarFabColor,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation(),
            ) {
                Icon(Icons.Rounded.Check, contentDescription = null)
            }
        },
    )
}

/** Shows the message (a string resource id) that the invoice group-status change reported. */
private suspend fun updateGroupStatus(context: Context, messageId: Int) {
    // ReceiveToast is built from the context and message id, and the result is invoked at once.
    ReceiveToast(context, messageId)()
}
