/*
 * Shows a settings dialog for reading bank transaction SMS. It holds a checkbox that toggles a
 * stored flag, a bank picker, the list of sender numbers saved for the chosen bank, and buttons
 * that add a number or refresh data from the web. All data goes through one BankSmsScreenVM: the
 * dialog loads bank names when it first enters composition, the picker writes the chosen bank back
 * into the view model, and the list and the add and remove dialogs read that choice. Each
 * secondary dialog is driven by a rememberSaveable value held in SmsSettingDialog, is drawn only
 * while that value is set, and resets it when it closes.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BanksDropdownMenu
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveIcon
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM

/**
 * Hosts the main dialog and owns the state for its three child dialogs, so every child is drawn in
 * the same composition as the main dialog. onCloseClick is called only when the main dialog is
 * dismissed from outside; none of the buttons call it.
 */
@Composable
fun SmsSettingDialog(
    vm: BankSmsScreenVM = hiltViewModel(),
    navController: NavController,
    onCloseClick: () -> Unit,
) {
    // Needed both to build Setting and, in the child composables, to show toasts.
    val context = LocalContext.current
    // A new Setting is built on every recomposition, so reads and writes always go to whatever
    // store Setting wraps, never to a cached copy in this composable.
    val setting = Setting(context)
    // rememberSaveable keeps these values across configuration changes, so an open child dialog
    // stays open after a rotation.
    val isShowPermissionDialog = rememberSaveable{ mutableStateOf(false) }
    val isShowAddNewBankNumberDialog = rememberSaveable{ mutableStateOf(false) }
    // The stored flag is read only the first time this value is created; after that the checkbox
    // follows this local state, and the handler below keeps the two in step.
    val isCheckedActiveDialog = rememberSaveable{ mutableStateOf(setting.activeSmsReceive) }
    // Holds the number picked for deletion. A null or empty value means no delete is pending and
    // the confirm dialog is hidden.
    val selectedNumberForRemove = rememberSaveable{ mutableStateOf<String?>(null) }

    // The Unit key runs this once each time the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit){
        // Loads the names that fill BanksDropdownMenu through vm.bankNameList.
        vm.getAllBankNames()
    }

    // Shown after the user unchecks the activation checkbox. Both buttons clear the flag, so the
    // dialog never reopens by itself.
    if(isShowPermissionDialog.value) {
        // Confirming navigates to the "PermissionScreen" route before clearing the flag.
        // Dismissing only clears the flag.
        PermissionSmsDialog(
            onCloseClick = {
                isShowPermissionDialog.value = false
            },
            onConfirmClick = {
                navController.navigate("PermissionScreen")
                isShowPermissionDialog.value = false
            }
        )
    }


    // Both checks must pass. Deleting needs a number, and the message names the bank, so the !!
    // reads below are covered by this guard.
    if(!selectedNumberForRemove.value.isNullOrEmpty() && !vm.selectedBankName.value.isNullOrEmpty()){
        // Confirming must call deleteBankNumberByNumber before the value is reset to null. If the
        // order were reversed, the !! read inside onConfirmClick would throw.
        RemoveNumberFromDbDialog(
            number = selectedNumberForRemove.value!!,
            bankName = vm.selectedBankName.value!!,
            onCloseClick = {
                selectedNumberForRemove.value = null
            },
            onConfirmClick = {
                vm.deleteBankNumberByNumber(numberVal = selectedNumberForRemove.value!!)
                selectedNumberForRemove.value = null
            }
        )
    }

    // Unlike the remove dialog, this branch does not check the bank name itself; it relies on
    // Buttons having refused to set the flag while no bank was selected.
    if(isShowAddNewBankNumberDialog.value) {
        // AddNewNumberDialog is not passed vm. It gets its own instance from hiltViewModel() and
        // reads the typed number and sample text from there.
        AddNewNumberDialog(
            bankName = vm.selectedBankName.value!!,
            onCloseClick = {
                isShowAddNewBankNumberDialog.value = false
            }
        )
    }

    // The content area is a scrolling Column, and the confirm slot holds the two action buttons
    // rather than a close button.
    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {
            Buttons(vm = vm,
                isShowAddNewBankNumberDialog = isShowAddNewBankNumberDialog)
        },
        icon = {
            WaveIcon(
                modifier = Modifier.size(35.dp),
                icon = DrawableResources.icon.ic_bank_sms,
                contentDescription = "Bank sms icon",
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.bankSmsTitle),
                style = MaterialTheme.typography.labelLarge
            )
        },
        text = {
            Column(
                modifier = Modifier
                    .padding(1.dp)
                    .wrapContentHeight()
                    .verticalScroll(state = rememberScrollState())
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                //active bank sms receiver
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(1.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                    ){
                    // Label text and state are local, and each change writes straight to Setting.
                    // No view model call is involved.
                    WaveRtlCheckbox(
                        text = "فعال سازی دریافت تراکنش از پیامک بانکی",
                        isChecked = isCheckedActiveDialog.value,
                        onCheckedChanged = { checked ->
                            if(!checked){
                                // Unchecking clears the stored setting and the local state, then
                                // opens the permission dialog.
                                setting.activeSmsReceive = false
                                // Keeps the checkbox in line with the stored value just written,
                                // because the rememberSaveable state does not reread Setting.
                                isCheckedActiveDialog.value = false
                                // Opening the permission dialog is tied only to the unchecked
                                // branch. Checking the box never shows it.
                                isShowPermissionDialog.value = true
                            }
                            else{
                                // Checking stores true and updates the local state, with no dialog
                                // and no navigation.
                                setting.activeSmsReceive = true
                                // Without this line the checkbox would keep showing unchecked
                                // until the dialog was recreated and reread Setting.
                                isCheckedActiveDialog.value = true
                            }
                        }
                    )
                }

                // A faded divider separates the activation toggle from the bank number section.
                Divider(modifier = Modifier.alpha(0.5f))

                //attention
                Text(
                    text = "شماره های ثبت شده برای بانک",
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Right
                )

                //bank names list
                BanksDropdownMenu(
                    selectedBankName = vm.selectedBankName.value!!,
                    items = vm.bankNameList,
                    onValueChange = { bank ->
                        vm.updateSelectedBankName(bankValue = bank)
                    }
                )

                // vm.isRefreshing decides whether the spinner row is shown above the list; this
                // composable never sets that value.
                if (vm.isRefreshing.value) {
                    // A full-width row with centered arrangement is used so the spinner is
                    // centered horizontally in the dialog.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) { // keeps the progress indicator centered
                        // Indeterminate indicator with no progress value.
                        CircularProgressIndicator()
                    }
                }

                // The fixed 300.dp height is required because this LazyColumn sits inside a
                // verticalScroll Column. A lazy list given an unbounded height there fails at
                // measure time.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    verticalArrangement = Arrangement.spacedBy(7.dp),
                    content = {
                        items(vm.getAllBankNumbersByBankName()) { bankNumberData ->
                            BankNumberSample(
                                number = bankNumberData.number!!,
                                modifier = Modifier,
                                onDeleteClick = {
                                    selectedNumberForRemove.value = it //show dialog confirm remove number from db
                                }
                            )
                        }
                    }
                )
            }
        }
    )
}

/**
 * Draws the two action buttons in right-to-left layout. One opens the add dialog and the other
 * asks the view model to refresh data from the web.
 */
@Composable
private fun Buttons(
    vm: BankSmsScreenVM,
    isShowAddNewBankNumberDialog: MutableState<Boolean>,
){
    // Used only for the error toast when no bank is chosen.
    val context = LocalContext.current
    // Forces right-to-left layout for the buttons below, whatever the device's own layout
    // direction is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // Stacks the two buttons vertically and centers them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Add button. It opens the add dialog only when a bank is selected; a null or empty
            // selection shows an error instead.
            WaveButton(
                modifier = Modifier.padding(1.dp),
                text = "افزودن شماره جدید برای این بانک",
                onClick = {
                    if(vm.selectedBankName.value.isNullOrEmpty()) { //no bank selected
                        // Shows the chooseBankErr string resource, and the add flag stays false.
                        context.showToast(
                            message = R.string.chooseBankErr,
                            type = STYPE.ERROR,
                        )
                    } else{
                        // Opens AddNewNumberDialog through the state owned by SmsSettingDialog.
                        isShowAddNewBankNumberDialog.value = true
                    }
                },
                imageIcon = {
                    WaveIcon(
                        icon = DrawableResources.icon.ic_add_24,
                        contentDescription = "Add icon",
                    )
                },
                isEnable = true,
            )
            // Refresh button. It passes empty success and failure callbacks, so this screen shows
            // nothing when the call ends; any visible change has to come from view model state
            // such as isRefreshing or the list data.
            WaveButton(
                modifier = Modifier.padding(1.dp),
                text = "بروزرسانی شماره پیامک بانک",
                onClick = {
                    vm.getAllBankDataFromWeb(
                        onSuccess = {},
                        onFailure = {}
                    )
                },
                imageIcon = {
                    WaveIcon(
                        icon = DrawableResources.icon.ic_refresh_24,
                        contentDescription = "Refresh icon",
                    )
                },
                isEnable = true,
            )
        }
    }
}

/**
 * A pure confirm dialog. It only shows the number and bank name in its message; the deletion
 * itself is done by the caller's onConfirmClick.
 */
@Composable
private fun RemoveNumberFromDbDialog(
    number: String,
    bankName: String,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit
){
    // The delete button calls onConfirmClick, and both the close button and dismissing from
    // outside call onCloseClick.
    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {
            TextButton(
                onClick = onConfirmClick,
                content = {
                    Text(
                        text = "حذف",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onCloseClick,
                content = {
                    Text(
                        text = "بستن",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        },
        icon = {
            WaveIcon(
                modifier = Modifier.size(35.dp),
                icon = DrawableResources.icon.ic_question_circle,
                contentDescription = "Question icon",
            )
        },
        title = {
            Text(
                text = "حذف شماره از لیست بانکی",
                style = MaterialTheme.typography.labelLarge
            )
        },
        text = {
            Text(
                text = "قصد حذف شماره $number را از بانک $bankName دارید؟",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Right
            )
        }
    )
}

/**
 * Form for adding a sender number and a sample SMS for bankName. The text fields write into the
 * view model's state, and the confirm button checks that state before asking the view model to
 * save.
 */
@Composable
private fun AddNewNumberDialog(
    bankName: String,
    onCloseClick: () -> Unit,
    vm: BankSmsScreenVM = hiltViewModel()
){
    // Used for the validation and result toasts.
    val context = LocalContext.current
    // The confirm button runs three checks in order. Missing input shows fillFormValidation, a
    // positive isCompareTheIdentityOfNumber result shows numberIsIdentity, and only otherwise is
    // addBankSmsToDb called.
    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {
            TextButton(
                onClick = {
                    //validation
                    if(vm.bankSmsNumberTxt.value.isNullOrEmpty() || vm.bankSmsSampleTxt.value.isNullOrEmpty()) {
                        // Both fields must be non-null and non-empty, so a form with only the
                        // number filled in stops here.
                        context.showToast(
                            message = R.string.fillFormValidation,
                            type = STYPE.ERROR
                        )
                    }
                    else if (vm.isCompareTheIdentityOfNumber(
                            number = vm.bankSmsNumberTxt.value!!
                    ))
                    {
                        // Shown when vm.isCompareTheIdentityOfNumber returns true for the typed
                        // number. Nothing is saved and the dialog stays open.
                        context.showToast(
                            message = R.string.numberIsIdentity,
                            type = STYPE.ERROR
                        )
                    }
                    else{
                        // On success a toast is shown and onCloseClick hides the dialog. On
                        // failure only an error toast is shown, so the dialog and its typed text
                        // remain for another try.
                        vm.addBankSmsToDb(
                            bankName = bankName,
                            onSuccess = {
                                context.showToast(
                                    message = R.string.succ,
                                    type = STYPE.SUCCESS
                                )
                                onCloseClick()
                            },
                            onFailure = {
                                context.showToast(
                                    message = R.string.unknownErrorHappen,
                                    type = STYPE.ERROR
                                )
                            }
                        )
                    }
                },
                content = {
                    WaveIcon(
                        modifier = Modifier.size(35.dp),
                        icon = DrawableResources.icon.ic_confirm_24,
                        contentDescription = "Confirm icon",
                    )
                }
            )
        },
        icon = {
            WaveIcon(
                modifier = Modifier.size(35.dp),
                icon = DrawableResources.icon.ic_bank_add,
                contentDescription = "Add new icon",
            )
        },
        title = {
            Text(
                text = "ثبت شماره برای بانک ${bankName}",
                style = MaterialTheme.typography.titleSmall
            )
        },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(state = rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                // Right-aligned intro text that asks the user to send a number missing from the
                // list on the previous screen.
                Text(
                    text = "اگر شماره ای که شما با آن، از بانک پیامک دریافت می کنید در لیست صفحه قبل نیست،آن را از طریق فرم زیر برای ما ارسال کنید:",
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Right
                )

                // Separates the intro text from the input fields.
                Divider(modifier = Modifier.alpha(0.7f))

                // The view model state is nullable, so null is shown as an empty field. Each
                // keystroke writes straight into vm.bankSmsNumberTxt.
                WaveTextField(
                    value = vm.bankSmsNumberTxt.value ?: "",
                    onValueChange = {
                        vm.bankSmsNumberTxt.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    icon = {
                        WaveIcon(
                            icon = DrawableResources.icon.ic_recipet,
                            contentDescription = "Number icon",
                        )
                    },
                    text = "شماره پیامک بانک",
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    isOnClickable = true
                )

                // Same pattern as the number field, writing into vm.bankSmsSampleTxt. The
                // validation above reads both values.
                WaveTextField(
                    value = vm.bankSmsSampleTxt.value ?: "",
                    onValueChange = {
                        vm.bankSmsSampleTxt.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    icon = {
                        WaveIcon(
                            icon = DrawableResources.icon.ic_sms_sample_24,
                            contentDescription = "Sms sample icon",
                        )
                    },
                    text = "نمونه پیامک دریافتی",
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    isOnClickable = true
                )

                // Asks the user to paste a received bank SMS exactly as it arrived.
                Text(
                    text = "لطفا یکی از پیامک های دریافتی از بانک را عینا در فیلد بالا کپی کنید. تا بتوانیم الگوی پیامکی بانک را بروزکنیم.",
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Right
                )

                // Separates the input fields from the notices below.
                Divider(modifier = Modifier.alpha(0.7f))

                // Notice that entered numbers are sent to the server as well as stored in the
                // local database.
                Text(
                    text = "شماره های وارد شده، علاوه بر ثبت در دیتابیس شما، برای استفاده سایر کاربران به سرور ارسال می شوند.",
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Right
                )

                // Drawn in the theme's error color. It tells the user that a number saved under
                // the wrong bank must be deleted before it is added again.
                Text(
                    text = "در صورتی که شماره ای را اشتباها برای بانک دیگری ثبت کرده باشید ابتدا باید آن را حذف و سپس شماره جدید را مجددا ثبت نمایید.",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Right
                )
            }
        }
    )
}

/**
 * Explains SMS reading and offers to open the permission screen. It holds no state; the caller
 * decides what confirm and dismiss do.
 */
@Composable
private fun PermissionSmsDialog(
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit
){
    // The confirm button runs onConfirmClick, and both the dismiss button and an outside tap run
    // onCloseClick.
    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {
            TextButton(
                onClick = onConfirmClick,
                content = {
                    Text(
                        text = "اعطا مجوز",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onCloseClick,
                content = {
                    Text(
                        text = "فعلا نه",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        },
        icon = {
            WaveIcon(
                modifier = Modifier.size(35.dp),
                icon = DrawableResources.icon.ic_question_circle,
                contentDescription = "Question icon",
            )
        },
        title = {
            Text(
                text = "دریافت پیامک از بانک",
                style = MaterialTheme.typography.labelLarge
            )
        },
        text = {
            Text(
                text = "موبایل پیام" +
                        "\n" +
                        "برای دریافت تراکنش های بانکی به شما کمک می کند تا از ثبت دستی تراکنش ها جلوگیری کنید" +
                        "\n" +
                        "در صورتی که با آمدن پیامک از بانک، اقدام به ثبت تراکنش می کنید، موردی ندارد.",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Right
            )
        }
    )
}

/**
 * Help dialog with only a close button. The empty confirmButton lambda leaves that slot blank.
 */
@Composable
private fun HelpSmsDialog(
    onCloseClick: () -> Unit,
){
    // Used to resolve the smsBankDesc string resource for the body text.
    val context = LocalContext.current
    // Closing by button or by outside tap both call onCloseClick.
    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {},
        dismissButton = {
            TextButton(
                onClick = onCloseClick,
                content = {
                    Text(
                        text = "بستن",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        },
        icon = {
            WaveIcon(
                modifier = Modifier.size(35.dp),
                icon = DrawableResources.icon.ic_manual,
                contentDescription = "Question icon",
            )
        },
        title = {
            Text(
                text = "راهنمای پیامک بانک",
                style = MaterialTheme.typography.labelLarge
            )
        },
        text = {
            Text(
                text = context.getString(R.string.smsBankDesc),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Right
            )
        }
    )
}
