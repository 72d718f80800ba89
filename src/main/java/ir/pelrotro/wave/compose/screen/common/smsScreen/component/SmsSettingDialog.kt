/*
 * Compose dialogs for configuring bank SMS reception: a main settings dialog, plus nested dialogs
 * for adding a number, confirming a deletion, and asking for SMS permission. The main dialog and
 * its helpers read one BankSmsScreenVM `uiState` flow and send user actions back through VM calls.
 * Per-bank and global on/off flags are read and written through a `Setting` object built from the
 * context, then copied into the VM where the UI needs them. Each nested dialog is drawn when its
 * own flag is set, either a local saveable state or a `uiState` field. Each close or confirm
 * callback clears that flag again.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BanksDropdownMenu
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenUiState
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

@Composable
fun SmsSettingDialog(
        screenVM: BankSmsScreenVM = hiltViewModel(),
        navController: NavController,
        onCloseClick: () -> Unit
) {

    // Collecting the flow as state makes this composable recompose on every new `uiState`, so all
    // reads below always see the latest selection, number list and refresh flag.
    val uiState: BankSmsScreenUiState by screenVM.uiState.collectAsState()

    val context = LocalContext.current
    // A new `Setting` is built on each recomposition; every read and write of the SMS flags in
    // this dialog goes through whichever instance is current.
    val setting = Setting(context)

    // These four values use `rememberSaveable`, so the dialog's sub-state survives configuration
    // changes such as rotation, while `uiState` comes from the VM.
    val showPermissionDialog = rememberSaveable { mutableStateOf(false) }
    val showAddNumberDialog = rememberSaveable { mutableStateOf(false) }
    // Seeded once from `setting.activeSmsReceive`; after that it is updated only in the checkbox
    // callback, which reads the stored value back.
    val isActive = rememberSaveable { mutableStateOf(setting.activeSmsReceive) }
    // `null` or empty means no delete confirmation is pending; a number string here opens
    // `RemoveNumberFromDbDialog`.
    val selectedNumber = rememberSaveable { mutableStateOf<String?>(null) }

    // Keyed on `Unit`, so bank names are requested once each time this dialog enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { screenVM.getAllBankNames() }

    // Shown whenever the main checkbox is set to true, because its callback assigns the checked
    // value straight to this flag; unchecking hides it again.
    if (showPermissionDialog.value) {
        PermissionSmsDialog(
                onCloseClick = { showPermissionDialog.value = false },
                onConfirmClick = {
                    navController.navigate("PermissionScreen")
                    showPermissionDialog.value = false
                }
        )
    }

    // Both a tapped number and a selected bank are required; with no bank selected, setting
    // `selectedNumber` shows nothing and the value stays set until a bank is chosen.
    if (!selectedNumber.value.isNullOrEmpty() && !uiState.selectedBankName.isNullOrEmpty()) {

        // The bank name appears only in the prompt text; confirming calls
        // `deleteBankNumberByNumber` with the number alone, then clears `selectedNumber` to close
        // the dialog.
        RemoveNumberFromDbDialog(
            number = selectedNumber.value,
            bankName = uiState.selectedBankName,
            onCloseClick = {
                selectedNumber.value = null
            },
            onConfirmClick = {
                screenVM.deleteBankNumberByNumber(selectedNumber.value)
                selectedNumber.value = null
            }
        )

    }

    // `AddNewNumberDialog` gets only the bank name here and resolves its own VM through
    // `hiltViewModel`; the only way to set this flag is the first button in `Buttons`, which
    // refuses when no bank is selected.
    if (showAddNumberDialog.value) {
        AddNewNumberDialog(uiState.selectedBankName,
            onCloseClick = {
                showAddNumberDialog.value = false
            }
        )
    }

    // This visibility flag lives in the VM rather than in local state; it is set by the third
    // button in `Buttons`.
    if (uiState.isShowAddExcludedWordsDialog){ AddExcludedWordsDialog() }

    // Main Dialog For Setting
    AlertDialog(
            onDismissRequest = { onCloseClick() },
            confirmButton = {

                Buttons(screenVM,showAddNumberDialog)


            },
            icon = { Icon(painter = painterResource(id = R.drawable.icon_setting)
                , contentDescription = null) },
            title = { Text(text = stringResource(id = R.string.setting_bank_sms)) },
            text = {
                Column(
                        modifier =
                        Modifier
                                .padding(1.dp)
                                .wrapContentHeight()
                                .verticalScroll(rememberScrollState())
                                .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // On change, three things happen in order: the permission dialog follows the
                    // new value, the value is written to `setting`, and `isActive` is read back
                    // from `setting`. The box therefore shows what was stored rather than the raw
                    // click.
                    WaveRtlCheckbox(
                            modifier = Modifier.fillMaxWidth(),
                            title = stringResource(id = R.string.enable_receive_bank_sms),
                            defaultValue = isActive.value,
                            updateValue = {
                                showPermissionDialog.value = it
                                setting.activeSmsReceive = it
                                isActive.value = setting.activeSmsReceive
                            }
                    )


                    // The divider is drawn at half opacity to separate the global switch from the
                    // per-bank section.
                    HorizontalDivider(modifier = Modifier.alpha(0.5f))

                    Text(
                            text = stringResource(id = R.string.registered_numbers_for_bank),
                            textAlign = TextAlign.Right,
                            modifier = Modifier.fillMaxWidth()
                    )

                    // `getBankNumbers` takes no bank argument, which is why the new selection is
                    // stored before it is called. The disabled-bank list is then re-read from
                    // `setting` so the per-bank checkbox matches the new bank.
                    BanksDropdownMenu(
                            bankName = uiState.selectedBankName,
                            importBankNameListDefault = uiState.bankNameList,
                            onChanged = {
                                screenVM.updateSelectedBankName(it)
                                screenVM.getBankNumbers()
                                screenVM.updateDisabledBanksSms(setting.disabledBanksSms())
                            }
                    )

                    // The per-bank checkbox is shown only after a bank is chosen. It is checked
                    // when that bank is absent from `disabledBanksSms`. For example, with disabled
                    // = [A] and A selected, the box shows unchecked.
                    if(uiState.selectedBankName != null) {
                        // The callback ignores the new checked value. `toggleBankSms` receives
                        // only the bank name, and the VM list is reloaded from `setting`, so the
                        // box reflects whatever `setting` now holds.
                        WaveRtlCheckbox(
                            modifier = Modifier.fillMaxWidth(),
                            title = "${stringResource(R.string.sms_bank)} ${uiState.selectedBankName} ${stringResource(
                                R.string.active_in
                            )} ",
                            defaultValue = !uiState.disabledBanksSms.contains(uiState.selectedBankName),
                            updateValue = {
                                setting.toggleBankSms(uiState.selectedBankName)
                                screenVM.updateDisabledBanksSms(setting.disabledBanksSms())
                            }
                        )

                        HorizontalDivider(modifier = Modifier.alpha(0.5f))

                    }

                    // While `isRefreshing` is true, a centered spinner is shown and the number
                    // list below renders no items. Both depend on the same flag, so they never
                    // appear together.
                    if (uiState.isRefreshing) {
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                        ) { CircularProgressIndicator() }
                    }

                    // A fixed height is required here because a `LazyColumn` inside a
                    // `verticalScroll` `Column` would otherwise get an unbounded height and fail
                    // to measure. The 300dp box stays even when the list is empty.
                    LazyColumn(
                            modifier = Modifier.fillMaxWidth().height(300.dp),
                            verticalArrangement = Arrangement.spacedBy(7.dp)
                    ) {

                        // Lazy item keys must be unique. Combining index, id and number keeps
                        // duplicate entries distinct; for example, two rows with id 5 and number
                        // 123 get the keys "0-5-123" and "1-5-123".
                        if (uiState.isRefreshing.not()) {
                            // Numbers List

                            itemsIndexed(uiState.selectedBankNumbers, key = { index, item -> "$index-${item.id}-${item.number}" }) {
                                    index,
                                    item ->
                                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                    Text(text = item.number)
                                    // The tap only records the number; the actual deletion waits
                                    // for the confirmation dialog near the top of
                                    // `SmsSettingDialog`.
                                    TextButton(onClick = { selectedNumber.value = item.number }) {
                                        Icon(painter = painterResource(
                                            id = R.drawable.icon_delete)
                                            , contentDescription = null
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
    )
}


/**
 * Form dialog for registering an SMS sender number for `bankName`. Field values are kept in the
 * VM's `uiState` rather than locally, so the confirm handler reads them from there.
 */
@Composable
private fun AddNewNumberDialog(
    bankName: String?,
    onCloseClick: () -> Unit,
    screenVM: BankSmsScreenVM = hiltViewModel()
) {


    val uiState by screenVM.uiState.collectAsState()

    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {
            TextButton(
                onClick = {

                    if(uiState.bankSmsNumberTxt.isNullOrBlank() || bankName.isNullOrBlank()) {

                        // Only the number and the bank name are validated; a blank sample SMS does
                        // not block sending.
                        Toast.makeText(context, context.resources.getString(R.string.bank_number_required), Toast.LENGTH_LONG).show()

                    }else {

                        // `saveNewBankNumber` takes no field arguments and reports through a
                        // callback. The dialog closes when the result is `null` or its status is
                        // "success". Any other status shows the returned message and leaves the
                        // dialog open, so the user can correct the input.
                        screenVM.saveNewBankNumber{
                            it?.let {
                                Toast.makeText(context, it.msg, Toast.LENGTH_LONG).show()

                                if(it.status=="success") onCloseClick() }?:run { onCloseClick() }
                        }


                    }

                }
            ) { Text(text = "ارسال") }
        },
        icon = {
            Icon(
                painter = painterResource(id = R.drawable.icon_add_account_bank),
                contentDescription = null
            )
        },
        title = {
            Text(
                text = "${stringResource(R.string.register_number_for_bank)} $bankName",
                style = MaterialTheme.typography.titleSmall
            )
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.if_not_in_list),
                    textAlign = TextAlign.Right,
                    modifier = Modifier.fillMaxWidth()
                )
                Divider(
                    modifier = Modifier.alpha(0.7f)
                )
                // Each keystroke goes to `updateBankSmsNumberTxt`, and the field displays
                // `uiState.bankSmsNumberTxt`, with `null` shown as an empty string. The text
                // therefore changes only after the VM emits the new state.
                WaveTextField(
                    value = uiState.bankSmsNumberTxt ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_phone),
                            contentDescription = null
                        )
                    },
                    onNewText = {
                        screenVM.updateBankSmsNumberTxt(it)
                    },
                    hintText = stringResource(R.string.sms_number_bank),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true
                )

                // Same VM round-trip as the number field, but for the sample SMS text. Its value
                // is not checked before saving.
                WaveTextField(
                    value = uiState.bankSmsSampleTxt ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_chat_bubble),
                            contentDescription = null
                        )
                    },
                    onNewText = { screenVM.updateBankSmsSampleTxt(it) },
                    hintText = stringResource(R.string.sample_received_sms),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true
                )

                Text(
                    text = stringResource(R.string.copy_received_sms),
                    textAlign = TextAlign.Right,
                    modifier = Modifier.fillMaxWidth()
                )
                Divider(
                    modifier = Modifier.alpha(0.7f)
                )
                Text(
                    text = stringResource(R.string.numbers_sent_to_server),
                    textAlign = TextAlign.Right,
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    text = stringResource(R.string.incorrect_number_registration),
                    textAlign = TextAlign.Right,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        })
}


/**
 * Action buttons for the main dialog's confirm slot. It receives the parent's `MutableState`
 * directly so the first button can open `AddNewNumberDialog` without a callback.
 */
@Composable
private fun Buttons( screenVM: BankSmsScreenVM,
                     isShowAddNewBankNumberDialog: MutableState<Boolean>){

    val uiState by screenVM.uiState.collectAsState()
    val context = LocalContext.current

    // The layout direction is forced to right-to-left for these buttons, regardless of the device
    // locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no bank selected, a toast is shown instead of the dialog; this guard keeps
            // `AddNewNumberDialog` from opening with a `null` bank name.
            WaveButton(
                modifier = Modifier.padding(1.dp),
                text = stringResource(id = R.string.add_new_number_for_bank),
                onClick = {
                    if(uiState.selectedBankName.isNullOrEmpty())
                        Toast.makeText(context,context.resources.getString(
                            R.string.please_select_bank),Toast.LENGTH_LONG).show()
                    else
                        isShowAddNewBankNumberDialog.value = true
                },
                icon = {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_add),
                        contentDescription = null
                    )
                },
                isEnable = true
            )

            // Delegates straight to the VM with no local state change.
            WaveButton(
                modifier = Modifier.padding(1.dp),
                text = stringResource(id = R.string.update_bank_sms_number),
                onClick = { screenVM.refreshAllPhoneNumbers() },
                icon = {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_refresh),
                        contentDescription = null
                    )
                },
                isEnable = true
            )

            // Raises the VM flag that `SmsSettingDialog` checks before drawing
            // `AddExcludedWordsDialog`.
            WaveButton(
                modifier = Modifier.padding(1.dp),
                text = stringResource(id = R.string.add_excluded_words),
                onClick = { screenVM.updateIsShowAddExcludedWordsDialog(true) },
                icon = {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_close),
                        contentDescription = null
                    )
                },
                isEnable = true
            )
        }

    }
}

/**
 * Stateless confirmation dialog. The caller owns both the pending number and the deletion, so the
 * no button and an outside dismissal both just call `onCloseClick`.
 */
@Composable
private fun RemoveNumberFromDbDialog(
        number: String?,
        bankName: String?,
        onCloseClick: () -> Unit,
        onConfirmClick: () -> Unit
) {
    AlertDialog(
            onDismissRequest = { onCloseClick() },
            confirmButton = {
                TextButton(onClick = { onConfirmClick() }) {
                    Text(text = stringResource(id = R.string.yes))
                }
            },
            dismissButton = {
                TextButton(onClick = { onCloseClick() }) {
                    Text(text = stringResource(id = R.string.no))
                }
            },
            icon = { Icon(painter = painterResource(
                id = R.drawable.icon_delete)
                , contentDescription = null
            ) },
            title = { Text(text = stringResource(id = R.string.do_you_have)) },
            text = {
                Text(
                        text =
                        "${stringResource(R.string.delete_number_confirmation)} $number ${stringResource(R.string.from_bank)} $bankName ${stringResource(R.string.do_you_have)}",
                        textAlign = TextAlign.Right,
                        modifier = Modifier.fillMaxWidth()
                )
            }
    )
}

/**
 * Stateless prompt shown after SMS receiving is switched on. The caller's confirm handler
 * navigates to the "PermissionScreen" route and then hides this dialog.
 */
@Composable
private fun PermissionSmsDialog(onCloseClick: () -> Unit, onConfirmClick: () -> Unit) {
    AlertDialog(
            onDismissRequest = { onCloseClick() },
            confirmButton = {
                TextButton(onClick = { onConfirmClick() }) {
                    Text(text = stringResource(id = R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { onCloseClick() }) {
                    Text(text = stringResource(id = R.string.no))
                }
            },
            icon = { Icon(painter = painterResource(
                id = R.drawable.icon_message)
                , contentDescription = null
                , modifier = Modifier
                    .size(35.dp)) },
            title = {
                Text(
                        text = stringResource(id = R.string.receive_permission_sms_msg),
                        textAlign = TextAlign.Right,
                        modifier = Modifier.fillMaxWidth()
                )
            },
            text = {
                Text(
                        text = stringResource(id = R.string.permission_available_hint),
                        textAlign = TextAlign.Right,
                        modifier = Modifier.fillMaxWidth()
                )
            }
    )
}

/**
 * Help dialog that takes only a close callback. Its confirm slot is empty, so the dismiss button
 * labeled ok and an outside tap are the only ways to close it.
 */
@Composable
private fun HelpSmsDialog(onCloseClick: () -> Unit) {

    // The context is used to load the help text with `getString` directly instead of
    // `stringResource`.
    val context = LocalContext.current

    AlertDialog(
            onDismissRequest = { onCloseClick() },
            confirmButton = { },
            dismissButton = {
                TextButton(onClick = { onCloseClick() }) {
                    Text(text = stringResource(id = R.string.ok))
                }
            },
            icon = { Icon(painter = painterResource(
                id = R.drawable.icon_help)
                , contentDescription = null
            ) },
            title = { Text(text = "راهنما") },
            text = {

                Text(
                        text = context.getString(R.string.smsBankDesc),
                        textAlign = TextAlign.Right,
                        modifier = Modifier.fillMaxWidth()
                )
            }
    )
}
