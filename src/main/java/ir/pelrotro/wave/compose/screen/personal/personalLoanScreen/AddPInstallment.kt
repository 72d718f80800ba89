/*
 * Compose screen for adding, editing or deleting one installment repayment on a personal loan,
 * with all form state held in AddPInstallmentPageVM and read back through its uiState flow.
 * AddPInstallment seeds the view model once, and optionally a second time from an SMS. It then
 * lays out Content, the remove dialog and the save and delete buttons inside a Scaffold. Each
 * field edit calls a pageVM update method and returns through uiState, so the composables keep no
 * form values of their own. onSaveClick checks the amount, builds a PersonalInstallment and calls
 * add or update depending on whether editPInstallment is set, then navigates back once that job
 * completes.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.outlined.Create
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * pInstallmentId and pLoanId go straight to setPInstallment. When smsId is given, fromSms also
 * runs, receiving addSmsTxtTodesc and whether the stored money unit is toman.
 */
@Composable
fun AddPInstallment(navController: NavHostController, pInstallmentId: Long? = null, pLoanId: Long?, smsId: Long? = null, addSmsTxtTodesc: Boolean = false, pageVM: AddPInstallmentPageVM = hiltViewModel()) {
    val context = LocalContext.current
    // The flag is rememberSaveable, so it survives recreation of the screen state. When
    // LaunchedEffect(Unit) runs again, the check stops setPInstallment from being called a second
    // time over values the user has already edited.
    val inited = rememberSaveable {
        mutableStateOf(false)
    }
    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true
            pageVM.setPInstallment(pInstallmentId, pLoanId)
        }
    }
    // smsId is a screen argument, so this branch, with its remembered flag, is either taken on
    // every composition of the screen or on none.
    if (smsId != null) {
        val smsInited = rememberSaveable {
            mutableStateOf(false)
        }
        LaunchedEffect(Unit) {
            if (!smsInited.value) {
                smsInited.value = true
                // The third argument is true only when Setting reports KEYS.MONEY_UNIT_TOMAN.
                pageVM.fromSms(
                    smsId,
                    addSmsTxtTodesc,
                    Setting(context).getMoneyUnit() == KEYS.MONEY_UNIT_TOMAN,
                )
            }
        }
    }
    // This one callback serves the top bar back arrow, completed deletion and completed save.
    val navigateBack: () -> Unit = {
        navController.popBackStack()
    }
    // This shows the validation message that onSaveClick assembles as a short toast.
    val onError: (msg: String) -> Unit = { msg ->
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
    // This snapshot is passed to Content, RemoveDialog and onSaveClick. The save button therefore
    // works from the uiState of the latest recomposition.
    val uiState = pageVM.uiState.collectAsState().value

    Scaffold(
        topBar = {
            SimpleTopBarNew(stringResource(id = R.string.loan_return)) {
                navigateBack()
            }
        },
        content = { values ->
            Content(values, navController, pageVM, uiState)
            if (uiState.showRemoveDialog)
                RemoveDialog(navigateBack, pageVM, uiState)
        },
        bottomBar = {
            BottomAppBar(
                actions = {
                    if (uiState.editPInstallment != null)
                        FloatingActionButton(
                            onClick = { pageVM.updateShowRemoveDialog(true) },
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                            contentColor = MaterialTheme.colorScheme.error
                        ) {
                            // The delete button appears only while editPInstallment is non-null.
                            // It only opens the confirmation dialog, and removal waits for
                            // confirmation there.
                            Icon(
                                imageVector = Icons.Outlined.Delete,
                                contentDescription = "showDeleteAlertDialog"
                            )
                        }
                },
                floatingActionButton = {
                    FloatingActionButton(
                        onClick = { onSaveClick(pageVM, uiState, context, navigateBack, onError) }) {
                        // Saving goes through onSaveClick, which validates before touching the
                        // view model.
                        Icon(
                            imageVector = Icons.Default.Done,
                            contentDescription = stringResource(id = R.string.submit)
                        )
                    }
                }
            )
        }
    )
}

/**
 * This draws the form from uiState and sends every change to pageVM, in three cards: amount and
 * date, transaction options, and description.
 */
@Composable
private fun Content(paddingValues: PaddingValues, navController: NavHostController, pageVM: AddPInstallmentPageVM = hiltViewModel(), uiState: AddPInstallmentUiState = pageVM.uiState.collectAsState().value) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.mowjBg(true))
            .padding(paddingValues)
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        WaveShadowCard {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WavePriceTextField(
                    uiState.amount,
                    { amount -> pageVM.updateAmount(amount) },
                    modifier = Modifier.weight(1f),
                    leadingIcon = {
                        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                    },
                    label = stringResource(id = R.string.amount), navController = navController
                )

                // A null result from the picker is ignored, so payDate keeps its previous value.
                DatePickerButton(
                    stringResource(id = R.string.payment_date),
                    uiState.payDate,
                    modifier = Modifier.weight(1f)
                ) {
                    if (it != null) pageVM.updatePayDate(it)
                }
            }
        }
        WaveShadowCard {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The second word depends on the loan direction. If giveLoan is 0, the label reads
                // "paid amount". Any other value, including a null fromPLoan, gives "received
                // amount".
                val s1 = stringResource(id = R.string.calculate_as)
                val s2 =
                    if (uiState.fromPLoan?.giveLoan == 0) stringResource(id = R.string.paid_amount)
                    else stringResource(id = R.string.received_amount)
                WaveCheckbox(
                    modifier = Modifier,
                    label = " $s1 $s2",
                    uiState.calcAsTrans
                ) { v ->
                    pageVM.updateCalcAsTrans(v)
                }
                // Card and category are shown only when calcAsTrans is set. onSaveClick discards
                // them when it is off, so hidden selections are never saved.
                AnimatedVisibility(visible = uiState.calcAsTrans) {
                    Column(
                        modifier = Modifier
                            .padding(top = 7.dp)
                            .fillMaxWidth()
                            .height(150.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        CardsDropdownMenu(
                            modifier = Modifier.weight(1f),
                            selectedCard = uiState.card,
                            cards = uiState.cardList,
                            navController = navController,
                        ) {
                            pageVM.updateCard(it)
                        }
                        // The test here is giveLoan == 1, while the label above tests == 0. For
                        // example, a null fromPLoan gives the "received amount" label and catType
                        // 22.
                        CategorySelector(
                            modifier = Modifier.weight(1f),
                            category = uiState.category,
                            // category type follows the loan direction
                            catType = if (uiState.fromPLoan?.giveLoan == 1) 11
                            else 22,
                            navController = navController
                        ) {
                            pageVM.setCategory(it)
                        }
                    }
                }
            }
        }

        WaveShadowCard {
            WaveTextField(
                uiState.desc,
                { pageVM.updateDesc(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
                    .height(110.dp),
                label = stringResource(id = R.string.description),
                leadingIcon = {
                    Icon(imageVector = Icons.Outlined.Create, contentDescription = null)
                }
            )
        }
        Spacer(modifier = Modifier.size(24.dp))
    }
}

/**
 * This wraps the shared RemoveDialog component. Both buttons hide the dialog first. Confirm then
 * removes the edited installment and calls onRemoved once the returned Job completes, including
 * when it fails or is cancelled.
 */
@Composable
private fun RemoveDialog(onRemoved: () -> Unit, pageVM: AddPInstallmentPageVM = hiltViewModel(), uiState: AddPInstallmentUiState = pageVM.uiState.collectAsState().value) {
    RemoveDialog(title = stringResource(id = R.string.delete_return_money),
        text = stringResource(id = R.string.are_you_sure_to_delete),
        onCloseClick = {
            pageVM.updateShowRemoveDialog(false)
        }, onConfirmClick = {
            pageVM.updateShowRemoveDialog(false)
            uiState.editPInstallment?.let { editPIns ->
                pageVM.removePInstallment(editPIns.pInstallment).invokeOnCompletion {
                    onRemoved()
                }
            }
        }
    )
}

/**
 * Validation covers only the amount. On failure, onError gets the message and the view model is
 * left unchanged. On success, exactly one of add or update is started.
 */
private fun onSaveClick(pageVM: AddPInstallmentPageVM, uiState: AddPInstallmentUiState, context: Context, onDone: () -> Unit, onError: (msg: String) -> Unit) {
    // Each missing field name is appended here, followed by an Arabic comma and a space.
    var errorStr = ""
    if (uiState.amount.isEmpty())
        errorStr += "${context.resources.getString(R.string.amount)}\u060c "
    if (errorStr.isNotEmpty()) {
        // The message is the missing field names followed by the specify_fields text.
        onError(
            errorStr.replace(",$", "") + " " + context.resources.getString(R.string.specify_fields)
        )
    } else {
        // id is null when nothing is being edited. fromPLoan must already be loaded by the view
        // model, because the !! on pLoanId throws if it is null.
        val personalInstallment = PersonalInstallment(
            id = uiState.editPInstallment?.pInstallment?.id,
            payDate = uiState.payDate,
            amount = uiState.amount,
            desc = uiState.desc,
            pLoanId = uiState.fromPLoan?.id!!,
            payedCard_id = if (uiState.calcAsTrans) uiState.card?.id?.toInt() ?: -1 else -1,
            calculateAstrans = if (uiState.calcAsTrans) 1 else 0,
            catID = if (uiState.calcAsTrans) uiState.category?.id?.toInt() ?: Category.NOCATID else Category.NOCATID
        )
        // Whether this is an add or an update is decided only by editPInstallment. Either way,
        // onDone pops the back stack after the job completes. Example: calcAsTrans on with card id
        // 5 saves payedCard_id 5 and calculateAstrans 1; with calcAsTrans off, it saves -1 and
        // Category.NOCATID.
        if (uiState.editPInstallment == null)
            pageVM.addPInstallment(personalInstallment).invokeOnCompletion {
                onDone()
            }
        else
            pageVM.updatePInstallment(personalInstallment).invokeOnCompletion {
                onDone()
            }
    }
}
