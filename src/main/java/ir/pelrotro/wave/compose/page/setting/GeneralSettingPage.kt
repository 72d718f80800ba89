/*
 * Builds the general settings screen: a Scaffold with a back-navigating top bar whose body lists
 * switches, pickers and links grouped in shadow cards. Content keeps one saveable visibility flag
 * per dialog, and each dialog is drawn above the column only while its flag is true. Every change
 * is written twice: once to the SettingVM state the widgets observe, and once to the view-model's
 * setting object. ChangePassDialog runs a three-step password change through its own flags and
 * hands the new password back through a callback.
 */
package ir.pelrotro.wave.compose.page.setting

import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Money
import androidx.compose.material.icons.rounded.Password
import androidx.compose.material.icons.rounded.Pin
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.Style
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.bankSms.SmsSettingDialog
import ir.pelrotro.wave.compose.component.core.clockDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.component.setting.DarkModeSetting
import ir.pelrotro.wave.compose.component.setting.SeetingDivider
import ir.pelrotro.wave.compose.component.setting.SettingItem
import ir.pelrotro.wave.compose.component.setting.SettingPopUp
import ir.pelrotro.wave.compose.component.setting.SettingSwitch
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Pops the back stack from the top bar and passes the Scaffold's inner padding to Content, so the
 * list does not sit under the bar.
 */
@Composable
fun GeneralSettingPage(
    navController: NavController,
) = Scaffold(
    topBar = {
        SimpleTopBar(
            title = "تنظیمات کلی",
            onBackClicked = { navController.popBackStack() }
        )
    }
) { Content(it, navController) }

@Composable
private fun Content(
    values: PaddingValues, controller: NavController,
) {
    val context = LocalContext.current
    // Widgets read SettingVM's observable fields, while setting receives the matching writes, so
    // each handler below updates both.
    val settingVM = SettingVM.getInstance(context)
    val setting = settingVM.setting

    // Kept in rememberSaveable so that a dialog open before the activity is recreated, for example
    // on rotation, is still open afterwards.
    val showUnitDialog = rememberSaveable { mutableStateOf(false) }
    val showChangePassDialog = rememberSaveable { mutableStateOf(false) }
    val showOffPassDialog = rememberSaveable { mutableStateOf(false) }
    val showChangeHintDialog = rememberSaveable { mutableStateOf(false) }
    val showAlarmDialog = rememberSaveable { mutableStateOf(false) }
    val showSmsDialog = rememberSaveable { mutableStateOf(false) }


    /** UI (Dialogs) */
    if (showUnitDialog.value) MoneyUnitSelector(
        unit = settingVM.moneyUnit.intValue,
        onClose = { showUnitDialog.value = false }
    ) {
        // The unit index is stored first, then the observable index is set, and then the display
        // text is rebuilt from the context, so the SettingPopUp that reads moneyUnitText shows the
        // new unit's label.
        setting.setMoneyUnit(it)
        settingVM.moneyUnit.intValue = it
        settingVM.updateMoneyUnitText(context)
    }
    // The hint dialog opens with the current hintPass filled in, and confirming overwrites
    // hintPass with the entered text.
    if (showChangeHintDialog.value) WaveInputDialog(
        title = "تغییر راهنما",
        text = context.resources.getString(R.string.hlp_hintpswrd),
        placeHolder = "متن راهنما را وارد نمایید...",
        textFiledValue = setting.hintPass,
        onDismiss = { showChangeHintDialog.value = false },
        onConfirmButton = {
            setting.hintPass = it
            showChangeHintDialog.value = false
        },
    )
    // ChangePassDialog gets the current password to check against. Its success callback closes the
    // flow, stores the new password and confirms with a toast.
    if (showChangePassDialog.value) ChangePassDialog(
        oldPass = setting.pass,
        onClose = { showChangePassDialog.value = false }
    ) {
        showChangePassDialog.value = false
        setting.pass = it
        Toast.makeText(context, "کلمه عبور جدید جایگزین شد!", Toast.LENGTH_SHORT).show()
    }
    // Opened only from the PIN switch while the PIN screen is active, so turning the PIN off
    // requires the current four-digit password.
    if (showOffPassDialog.value) WaveInputDialog(
        title = "کلمه عبور فعلی",
        text = "کلمه عبور فعلی خود را وارد نمایید:",
        icon = Icons.Rounded.Pin,
        number = 4,
        maxLength = 4,
        placeHolder = "کمله عبور فعلی",
        onDismiss = { showOffPassDialog.value = false },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
    ) {
        // On a match, the flip below always turns an active PIN screen off. A wrong entry only
        // shows a toast and leaves the dialog open for another try.
        if (setting.pass == it) {
            showOffPassDialog.value = false
            settingVM.activePinScreen.value = !settingVM.activePinScreen.value
            setting.activePinScreen = settingVM.activePinScreen.value
        } else Toast.makeText(context, "کلمه عبور فعلی، صحیح نیست!", Toast.LENGTH_SHORT).show()
    }
    // clockDialog is shown imperatively with show() rather than composed, so the flag is cleared
    // first; otherwise every recomposition while it stayed true would open another clock.
    if (showAlarmDialog.value) {
        showAlarmDialog.value = false
        clockDialog {
            settingVM.tomorrowAlarmTime.value = it
            // The picked time arrives as "hour:minute" text and is split on the colon, so "21:30"
            // becomes hour 21 and minute 30. The text is also kept as-is for display.
            setting.setTomorrowAlarmTime(it.split(":")[0].toInt(), it.split(":")[1].toInt())

            showAlarmDialog.value = false
        }.show()
    }
    if (showSmsDialog.value) SmsSettingDialog(navHost = controller) { showSmsDialog.value = false }


    // Padding is applied after the background and scroll modifiers, so the background fills the
    // space behind the top bar while the content starts below it.
    Column(
        modifier = Modifier
            .background(MaterialTheme.mowjBg(true))
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /** General Settings **/
        WaveShadowCard(modifier = Modifier.padding(7.dp)) {
            SettingSwitch(
                text = "کلمه ورود",
                icon = Icons.Rounded.Lock,
                hasDivider = true,
                isChecked = settingVM.activePinScreen.value,
                onCheckedChange = {
                    if (!settingVM.activePinScreen.value) settingVM.activePinScreen.value =
                        !settingVM.activePinScreen.value
                    else showOffPassDialog.value = true
                    setting.activePinScreen = settingVM.activePinScreen.value
                }
            )
            // A plain toggle: it flips the observable flag and copies the result into
            // setting.activeBiometric.
            SettingSwitch(
                text = "ورود بیومتریک",
                helperTxt = "در صورت فعال بودن، می توانید با استفاده از اثرانگشت یا چهره ثبت شده برای دستگاه، به برنامه وارد شوید.",
                icon = Icons.Rounded.Fingerprint,
                hasDivider = false,
                isChecked = settingVM.activeBiometric.value,
                onCheckedChange = {
                    settingVM.activeBiometric.value = !settingVM.activeBiometric.value
                    setting.activeBiometric = settingVM.activeBiometric.value
                }
            )
            SettingItem(
                text = "تغییر کلمه عبور",
                icon = null,
                hasDivider = false,
                onClick = { showChangePassDialog.value = true },
            )
            SeetingDivider()
            SettingItem(
                text = "تغییر راهنما",
                icon = null,
                hasDivider = false,
                onClick = { showChangeHintDialog.value = true },
            )
        }
        /** Theme Settings **/
        WaveShadowCard(modifier = Modifier.padding(7.dp)) {
            // The selector's value is normalised to 0, 1 or 2 before storing: 0 and 2 pass through
            // and any other value, such as 5, becomes 1. The stored value is then turned into an
            // AppCompat night mode by Setting.getDarkModeValue, which applies the theme app-wide
            // without a restart.
            DarkModeSetting(
                value = settingVM.darkMode.intValue,
                onChange = {
                    when (it) {
                        0 -> {
                            setting.darkMode = 0
                            settingVM.darkMode.intValue = 0
                        }
                        2 -> {
                            setting.darkMode = 2
                            settingVM.darkMode.intValue = 2
                        }
                        else -> {
                            setting.darkMode = 1
                            settingVM.darkMode.intValue = 1
                        }
                    }
                    AppCompatDelegate.setDefaultNightMode(Setting.getDarkModeValue(settingVM.darkMode.intValue))
                }
            )
            // Flips dynamic colour and mirrors it into setting.isDynamicColor.
            SettingSwitch(
                text = "تم پویا",
                helperTxt = context.getString(R.string.hlp_dynamic_mode),
                icon = Icons.Rounded.Style,
                hasDivider = true,
                isChecked = settingVM.dynamicColor.value,
                onCheckedChange = {
                    settingVM.dynamicColor.value = !settingVM.dynamicColor.value
                    setting.isDynamicColor = settingVM.dynamicColor.value
                }
            )
        }
        /** Balance Settings **/
        WaveShadowCard(modifier = Modifier.padding(7.dp)) {
            // Flips the hide-balance flag and mirrors it into setting.activeHideSharj.
            SettingSwitch(
                text = "مخفی بودن موجودی",
                helperTxt = context.getString(R.string.hlp_hide_sharj),
                icon = Icons.Rounded.VisibilityOff,
                hasDivider = false,
                isChecked = settingVM.activeHideSharj.value,
                onCheckedChange = {
                    settingVM.activeHideSharj.value = !settingVM.activeHideSharj.value
                    setting.activeHideSharj = settingVM.activeHideSharj.value
                }
            )
            // Shows the current unit label from moneyUnitText. Tapping only raises the flag for
            // MoneyUnitSelector.
            SettingPopUp(
                title = "واحد پول",
                icon = Icons.Rounded.Money,
                hasDivider = true,
                value = settingVM.moneyUnitText.value,
                onClick = {
                    showUnitDialog.value = true
                }
            )
        }
        Text(
            text = "با تغییر واحد، تغییری در تراکنش های قبلی رخ نمی دهد.",
            modifier = Modifier.padding(start = 7.dp, end = 7.dp, bottom = 12.dp)
        )
        WaveShadowCard(modifier = Modifier.padding(7.dp)) {
            /** Parser */
            SettingItem(
                text = "تشخیص پیامک\u200cهای بانکی",
                icon = Icons.Rounded.Sms,
                hasDivider = false,
            ) { showSmsDialog.value = true }
            /** Categories */
            SettingItem(
                text = "مدیریت دسته بندی\u200cها",
                icon = Icons.Rounded.Category,
                hasDivider = true,
            ) {
                controller.navigateToCat()
            }
            /** Permissions */
            SettingItem(
                text = "مدیریت دسترسی ها",
                icon = Icons.Rounded.WorkspacePremium,
                hasDivider = false,
            ) {
                controller.navigateToPermission()
            }
        }
        /** Next day Tasks */
        WaveShadowCard(modifier = Modifier.padding(7.dp)) {
            // Flips the next-day reminder flag and mirrors it into setting.activeTomorrowAlarm.
            // The reminder time is kept separately and is not changed here.
            SettingSwitch(
                text = "یادآور کارهای فردا",
                hasDivider = true,
                icon = Icons.Rounded.VisibilityOff,
                isChecked = settingVM.activeTomorrowAlarm.value,
                onCheckedChange = {
                    settingVM.activeTomorrowAlarm.value = !settingVM.activeTomorrowAlarm.value
                    setting.activeTomorrowAlarm = settingVM.activeTomorrowAlarm.value
                }
            )
            SettingPopUp(
                title = "ساعت نمایش اعلان",
                icon = null,
                hasDivider = true,
                value = settingVM.tomorrowAlarmTime.value,
                onClick = {
                    showAlarmDialog.value = true
                }
            )
        }
        Spacer(Modifier.weight(1f))
    }
}


/**
 * Offers a single choice from the monetary_unit string array, with the current unit preselected.
 * The chosen index goes to onSelect and then onClose is called; dismissing calls only onClose.
 */
@Composable
private fun MoneyUnitSelector(
    unit: Int,
    onClose: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    val context = LocalContext.current
    val units = context.resources.getStringArray(R.array.monetary_unit)
    // Each label is keyed by its array position, so the selected key is the int stored as the
    // money unit; a three-entry array gives keys 0, 1 and 2.
    val newList = units.mapIndexed { i, s -> i to s }.toMap()

    WaveDialogSelector(
        "انتخاب واحد",
        items = newList,
        initialSelection = listOf(unit),
        btnText = "انتخاب",
        chosenItemIcon = Icons.Rounded.Money,
        isMultiSelect = false,
        onChosen = {
            onSelect(it[0])
            onClose()
        },
        onDismiss = { onClose() }
    )
}


/**
 * Three saveable flags form a small state machine: current password, then new password, then
 * confirmation. Exactly one is true at a time until the last step clears them all. Cancelling a
 * step calls onClose; a successful confirmation calls onChanged, and the caller is expected to
 * remove this composable.
 */
@Composable
fun ChangePassDialog(
    oldPass: String,
    onClose: () -> Unit,
    onChanged: (newPass: String) -> Unit,
) {
    val context = LocalContext.current

    // The flow starts at the current-password step.
    val showOldPasDialog = rememberSaveable { mutableStateOf(true) }
    val showNewPassDialog = rememberSaveable { mutableStateOf(false) }
    val showConfirmPassDialog = rememberSaveable { mutableStateOf(false) }

    // Holds the first new-password entry until the confirmation step compares against it. It is
    // saveable, so it survives recreation between the two steps.
    val newPass = rememberSaveable { mutableStateOf("") }

    // The default password skips the current-password check
    if (oldPass == "0000" && showOldPasDialog.value) {
        // Runs during composition, before any dialog is drawn, and only while the first step is
        // still showing, so it moves straight to the new-password step exactly once.
        showOldPasDialog.value = false
        showNewPassDialog.value = true
    }

    /** ---+ Old Password +--- */
    if (showOldPasDialog.value) WaveInputDialog(
        title = "کلمه عبور فعلی",
        text = "کلمه عبور فعلی خود را وارد نمایید:",
        icon = Icons.Rounded.Pin,
        placeHolder = "کمله عبور فعلی",
        onDismiss = {
            showOldPasDialog.value = false
            onClose()
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
    ) {
        // A wrong password keeps this step open and shows a toast; it does not count failed
        // attempts.
        if (oldPass == it) {
            showOldPasDialog.value = false
            showNewPassDialog.value = true
        } else Toast.makeText(context, "کلمه عبور فعلی، صحیح نیست!", Toast.LENGTH_SHORT).show()
    }
    /** ---+ New Password +--- */
    if (showNewPassDialog.value) WaveInputDialog(
        title = "تغییر کلمه عبور",
        text = "کلمه عبور خود را وارد نمایید:",
        icon = Icons.Rounded.Password,
        number = 4,
        maxLength = 4,
        placeHolder = "کمله عبور جدید",
        onDismiss = {
            showNewPassDialog.value = false
            onClose()
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
    ) {
        // Records the first entry and moves on to the confirmation step.
        newPass.value = it
        showNewPassDialog.value = false
        showConfirmPassDialog.value = true
    }
    /** ---+ Confirm New Password +--- */
    if (showConfirmPassDialog.value) WaveInputDialog(
        title = "تایید کلمه عبور",
        text = "کلمه عبور خود را مجددا وارد نمایید:",
        icon = Icons.Rounded.Password,
        number = 4,
        maxLength = 4,
        placeHolder = "تکرار کمله عبور",
        onDismiss = {
            showNewPassDialog.value = false
            onClose()
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
    ) {
        // On a match, onChanged runs before the last flag is cleared. On a mismatch the
        // confirmation step stays open with newPass unchanged, so the user re-enters the
        // confirmation for the same first entry.
        if (newPass.value == it) {
            onChanged(it)
            showConfirmPassDialog.value = false
        } else {
            Toast.makeText(
                context,
                "تکرار وارد شده با کلمه عبور وارد شده یکسان نیست!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
