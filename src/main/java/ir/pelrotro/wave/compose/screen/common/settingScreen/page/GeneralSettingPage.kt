/*
 * Builds the general settings screen: a scaffold with a back-navigating top bar, and a scrolling
 * column of cards for login protection, theme, display and currency options, SMS and category
 * links, and a next-day reminder. Most toggles and choices write the new value both to observable
 * state on the SettingVM instance and to its setting object, so the controls redraw from the view
 * model while setting also holds the value. Dialogs and selectors are driven by boolean flags: a
 * row only sets its flag to true, the flag's block above the column draws the dialog, and the
 * dialog's close or confirm callback sets the flag back to false. Notification permission is
 * re-read on every resume and gates the reminder controls.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import android.os.Build
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.material.icons.rounded.FontDownload
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Looks6
import androidx.compose.material.icons.rounded.Money
import androidx.compose.material.icons.rounded.Pin
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.Style
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.component.core.dialog.WaveTimePickerDialog
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.infrastructure.BaseContract.ThemeType
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.DarkModeSetting
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingDivider
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingItem
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingPopUp
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingSwitch
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.general.CalendarTypeSelector
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.general.ChangePassDialog
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.general.FontAppSelector
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.general.LangSelector
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.general.MoneyUnitSelector
import ir.pelrotro.wave.compose.screen.common.smsScreen.component.SmsSettingDialog
import ir.pelrotro.wave.compose.theme.lightPinkGreenScheme
import ir.pelrotro.wave.compose.theme.lightPurpleBlueScheme
import ir.pelrotro.wave.compose.theme.mowjBg
import unnamed.LanguageManager

/**
 * Wraps the page content in a Scaffold whose back action pops the navigation back stack; the
 * padding the Scaffold supplies is handed to Content so the column is laid out below the top bar.
 */
@Composable
fun GeneralSettingPage(
    navController: NavController
) {
    Scaffold(modifier = Modifier.sentryTag("GeneralSettingPage"), topBar = {
        SimpleTopBar(
            title = stringResource(R.string.general_settings),
            onBackClick = {
                navController.popBackStack()
            }
        )
    }, content = {
        Content(it, navController)
    })
}

/**
 * Holds all page state and draws both the dialogs and the settings column; each dialog or selector
 * block runs only while its flag is true.
 */
@Composable
private fun Content(
    paddingValues: PaddingValues,
    navController: NavController
) {
    val context = LocalContext.current
    // The view model is obtained through getInstance with the current context; its observable
    // values decide what each control shows, and its setting field is where the changes made on
    // this screen are also written.
    val vm = SettingVM.getInstance(context)
    val setting = vm.setting
    // These flags use rememberSaveable, so a dialog that was open is drawn again after a
    // configuration change such as rotation.
    var showMoneyUnit by rememberSaveable { mutableStateOf(false) }
    var showLang by rememberSaveable { mutableStateOf(false) }
    var showFont by rememberSaveable { mutableStateOf(false) }
    var showChangePass by rememberSaveable { mutableStateOf(false) }
    var showPin by rememberSaveable { mutableStateOf(false) }
    var showHint by rememberSaveable { mutableStateOf(false) }
    var showTimePicker by rememberSaveable { mutableStateOf(false) }
    var showSms by rememberSaveable { mutableStateOf(false) }
    var showCalendar by rememberSaveable { mutableStateOf(false) }
    // Uses plain remember, not rememberSaveable, and starts as true; only the ON_RESUME handler at
    // the end corrects it, so the reminder controls count as enabled until that event has run.
    var isNotificationAllowed by remember { mutableStateOf(true) }

    // Local copy of the calendar type, seeded once from the view model; after that it changes only
    // through the calendar selector, which updates this copy, setting and the view model together.
    var selectedCalendar by rememberSaveable {
        mutableStateOf(vm.calendarType.value)
    }

    // Modifier order matters: background first, then vertical scroll, then fill size, and the
    // Scaffold padding last, so the padding is applied inside the scrolling area rather than
    // outside it.
    val content = Modifier.sentryTag("Content") then Modifier
        .background(MaterialTheme.mowjBg(true))
        .verticalScroll(rememberScrollState())
        .fillMaxSize()
        .padding(paddingValues)

    //  ----------- selectors ---------------
    if (showMoneyUnit) {
        // A chosen unit is stored in setting, then in the view model's int state, and finally
        // updateMoneyUnitText recomputes moneyUnitText, which is the label the currency row
        // displays.
        MoneyUnitSelector(
            unit = vm.moneyUnit.intValue,
            onClose = { showMoneyUnit = false },
        ) {
            setting.moneyUnit = it
            vm.moneyUnit.intValue = it
            vm.updateMoneyUnitText(context)
        }
    }
    if (showFont) {
        // Read on each recomposition so the selector opens with the font that is active now.
        val type = vm.fontApp.value
        FontAppSelector(
            currentFont = type,
            onClose = { showFont = false },
        ) {
            setting.fontApp = it
            vm.fontApp.value = it
        }
    }
    if (showLang) {
        // LangSelector gets the whole view model and only a close callback, so any language change
        // is carried out inside it rather than here.
        LangSelector(vm) { showLang = false }
    }
    if (showCalendar) {
        val type = selectedCalendar
        CalendarTypeSelector(
            type = type,
            onClose = { showCalendar = false }) {
            // All three copies are updated, keeping the row label built from
            // selectedCalendar.title in step with anything that reads vm.calendarType.
            selectedCalendar = it
            setting.calendarType = it
            vm.calendarType.value = it
        }
    }

    //  ------------ dialog ---------------
    if (showHint) {
        // The stored hint prefills the input; confirming replaces setting.hintPass with the
        // entered text and closes the dialog.
        val pass = setting.hintPass
        WaveInputDialog(
            title = stringResource(id = R.string.change_hint),
            desc = stringResource(id = R.string.hlp_hintpswrd),
            defVal = pass,
            placeholder = stringResource(id = R.string.update_hint),
            onCloseClick = {
                showHint = false
            },
            onConfirmClick = {
                setting.hintPass = it
                showHint = false
            },
        )
    }
    if (showChangePass) {
        // ChangePassDialog receives the current password to check against; only its onChanged
        // callback stores the new one, closes the dialog and shows a confirmation toast.
        val pass = setting.pass
        ChangePassDialog(
            oldPass = pass,
            onClose = { showChangePass = false },
            onChanged = {
                showChangePass = false
                setting.pass = it
                Toast.makeText(context, R.string.password_changed, Toast.LENGTH_SHORT).show()
            }
        )
    }
    // Shown before the login lock is toggled when the stored password is not "0000"; it uses a
    // numeric keyboard and accepts at most 4 characters.
    if (showPin) {
        WaveInputDialog(
            title = stringResource(id = R.string.current_password),
            desc = stringResource(id = R.string.pin_required),
            icon = Icons.Rounded.Pin,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number
            ),
            placeholder = stringResource(id = R.string.current_password),
            onCloseClick = {
                showPin = false
            },
            onConfirmClick = {
                if (setting.pass == it) {
                    showPin = false
                    // This is a toggle, not a set, so the same dialog serves both turning the lock
                    // on and turning it off.
                    vm.activePinScreen.value = !vm.activePinScreen.value
                    // The flag in setting is copied from the view model after the flip, so both
                    // hold the same value.
                    setting.activePinScreen = vm.activePinScreen.value
                } else {
                    // On a wrong entry the flag stays true, so the dialog remains open for another
                    // attempt.
                    Toast.makeText(
                        context,
                        R.string.incorrect_current_password,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            maxLength = 4
        )
    }
    if (showTimePicker) {
        // The label is built from the raw ints without zero padding, so hour 9 minute 5 shows as
        // "9:5", while setTomorrowAlarmTime receives hour and minute as separate values.
        WaveTimePickerDialog(
            onDismiss = { showTimePicker = false },
            onConfirm = { time ->
                vm.tomorrowAlarmTime.value = "${time.hour}:${time.minute}"
                setting.setTomorrowAlarmTime(time.hour, time.minute)
                showTimePicker = false
            }
        )
    }
    if (showSms) {
        // The SMS dialog receives the NavController so it can navigate by itself; the trailing
        // lambda only clears the flag.
        SmsSettingDialog(
            navController = navController,
        ) {
            showSms = false
        }
    }

    Column(modifier = content) {
        WaveShadowCard(Modifier.sentryTag("Content") then Modifier.padding(7.dp)) {
            // When the stored password equals "0000" the lock flips at once; any other password
            // opens the PIN dialog first, so the current password must be entered to change the
            // lock either way.
            SettingSwitch(
                stringResource(id = R.string.login_password),
                icon = Icons.Rounded.Lock,
                showDivider = true,
                checked = vm.activePinScreen.value,
                onClick = {
                    if (setting.pass == "0000") {
                        vm.activePinScreen.value = !vm.activePinScreen.value
                        setting.activePinScreen = vm.activePinScreen.value
                    } else {
                        showPin = true
                    }
                })
            // Biometric login flips with no password check; setting takes the view model's value
            // after the flip.
            SettingSwitch(
                stringResource(R.string.biometric_login),
                help = stringResource(R.string.biometric_login_help),
                icon = Icons.Rounded.Fingerprint,
                checked = vm.activeBiometric.value,
                onClick = {
                    vm.activeBiometric.value = !vm.activeBiometric.value
                    setting.activeBiometric = vm.activeBiometric.value
                }
            )
            // Opens ChangePassDialog, which is drawn only while showChangePass is true.
            SettingItem(title = stringResource(R.string.change_password)) { showChangePass = true }
            SettingDivider()
            SettingItem(title = stringResource(id = R.string.change_hint)) { showHint = true }
        }
        //  ------------- theme setting --------------
        WaveShadowCard(Modifier.sentryTag("Content") then Modifier.padding(7.dp)) {
            // DarkModeSetting reports the chosen mode as an int, which is stored in the view model
            // and then in setting.
            DarkModeSetting(mode = vm.darkMode.intValue) {
                vm.darkMode.intValue = it
                setting.darkMode = it
            }
            SettingDivider()
            SettingItem(
                stringResource(id = R.string.app_theme),
                icon = Icons.Rounded.Style,
                showDivider = true
            )
                // The theme swatches share the row with equal weights, so it splits into three
                // columns on API 31 and above and into two below, where the dynamic option is left
                // out.
                Row(modifier = Modifier.sentryTag("Content") then Modifier.padding(bottom = 7.dp)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Column(
                        modifier = Modifier.sentryTag("Content")  then Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Its fill is the primary colour of dynamicLightColorScheme for this
                        // context, so the swatch previews the system's dynamic colours.
                        FilledIconButton(
                            onClick = { vm.theme.value = ThemeType.DYNAMIC; setting.theme = ThemeType.DYNAMIC },
                            modifier = Modifier.sentryTag("Content")  then Modifier.fillMaxSize(0.8f),
                            colors = IconButtonDefaults.filledIconButtonColors(containerColor = dynamicLightColorScheme(
                                context
                            ).primary)
                        ) {
                            // The selection content appears, with animation, only while the
                            // current theme is DYNAMIC; the other two swatches follow the same
                            // pattern with their own ThemeType.
                            androidx.compose.animation.AnimatedVisibility(modifier = Modifier.sentryTag("Content") ,visible = vm.theme.value == ThemeType.DYNAMIC, content = ComposableSingletonsGeneralSettingPage.selectedIcon1)
                        }
                        Text(text = stringResource(R.string.dynamic_theme), modifier = Modifier.sentryTag("Content") )
                    }
                }
                Column(
                    modifier = Modifier.sentryTag("Content") then Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // Each swatch writes its ThemeType to the view model, which drives the
                    // markers, and to setting.
                    FilledIconButton(
                        onClick = { vm.theme.value = ThemeType.PURPLE_BLUE; setting.theme = ThemeType.PURPLE_BLUE },
                        modifier = Modifier.sentryTag("Content")  then Modifier.fillMaxSize(0.8f),
                        colors = IconButtonDefaults.filledIconButtonColors(
                            containerColor = lightPurpleBlueScheme.primary
                        ),
                    ) {
                        AnimatedVisibility(modifier = Modifier.sentryTag("Content") ,visible = vm.theme.value == ThemeType.PURPLE_BLUE, content = ComposableSingletonsGeneralSettingPage.selectedIcon2)
                    }
                    Text(text = stringResource(R.string.purple_blue_theme), modifier = Modifier.sentryTag("Content") )
                }
                Column(
                    modifier = Modifier.sentryTag("Content") then Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    FilledIconButton(
                        onClick = { vm.theme.value = ThemeType.PINK_GREEN; setting.theme = ThemeType.PINK_GREEN },
                        modifier = Modifier.sentryTag("Content")  then Modifier.fillMaxSize(0.8f),
                        colors = IconButtonDefaults.filledIconButtonColors(
                            containerColor = lightPinkGreenScheme.primary
                        ),
                    ) {
                        AnimatedVisibility(modifier = Modifier.sentryTag("Content") ,visible = vm.theme.value == ThemeType.PINK_GREEN, content = ComposableSingletonsGeneralSettingPage.selectedIcon3)
                    }
                    Text(text = stringResource(R.string.pink_green_theme), modifier = Modifier.sentryTag("Content") )
                }
            }
        }
        //  --------- dynamic color help ----------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            // The dynamic-colour help text appears only where the dynamic swatch exists, under the
            // same API 31 check.
            Text(
                stringResource(R.string.hlp_dynamic_mode),
                modifier = Modifier.sentryTag("Content") then Modifier
                    .padding(start = 7.dp, end = 7.dp, bottom = 12.dp, top = 0.dp)
                    .alpha(.7f)
            )
        //  --------- end of help -----------
        //  -------------- language setting ----------
        WaveShadowCard(Modifier.sentryTag("Content") then Modifier.padding(7.dp)) {
            // The second argument is the help text, read through context.getString instead of
            // stringResource.
            SettingSwitch(
                stringResource(R.string.hide_balance),
                context.getString(R.string.hlp_hide_sharj),
                icon = Icons.Rounded.VisibilityOff,
                checked = vm.activeHideSharj.value,
                onClick = {
                    vm.activeHideSharj.value = !vm.activeHideSharj.value
                    setting.activeHideSharj = vm.activeHideSharj.value
                }
            )
            // Displays the view model's moneyUnitText, which the currency selector refreshes after
            // each change.
            SettingPopUp(
                stringResource(R.string.currency_unit),
                icon = Icons.Rounded.Money,
                showDivider = true,
                popText = vm.moneyUnitText.value
            ) {
                showMoneyUnit = true
            }
            // The label comes from a new LanguageManager on each recomposition, so it shows the
            // language currently in effect.
            SettingPopUp(stringResource(R.string.app_language), icon = Icons.Rounded.Language, popText = LanguageManager(context).currentLanguage.displayName) { showLang = true }
            SettingPopUp(
                stringResource(R.string.font_name),
                icon = Icons.Rounded.FontDownload,
                showDivider = true,
                popText = vm.fontApp.value.name
            ) {
                showFont = true
            }
            // The calendar row appears only on API 26 and above; on older versions
            // selectedCalendar keeps its first value because nothing else on this screen opens the
            // selector.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                SettingPopUp(
                    stringResource(R.string.select_calendar_type),
                    icon = Icons.Rounded.CalendarMonth,
                    showDivider = true,
                    popText = selectedCalendar.title,
                ) {
                    showCalendar = true
                }
            // Both enabled and checked depend on LanguageManager.faNum(): when it returns false
            // the switch is disabled and shows unchecked even if faNumApp is true, and when it
            // returns true the switch shows faNumApp.
            SettingSwitch(
                stringResource(R.string.fa_nums_in_app),
                context.getString(R.string.hlp_fa_nums),
                icon = Icons.Rounded.Looks6,
                checked = LanguageManager(context).faNum() && vm.faNumApp.value,
                enabled = LanguageManager(context).faNum(),
                onClick = {
                    vm.faNumApp.value = !vm.faNumApp.value
                    setting.faNumApp = vm.faNumApp.value
                }
            )
        }

        //  ---------- Helps ---------
        Text(
            stringResource(id = R.string.no_change_in_previous_transactions),
            modifier = Modifier.sentryTag("Content") then Modifier
                .padding(start = 7.dp, end = 7.dp, bottom = 12.dp, top = 0.dp)
                .alpha(.7f)
        )
        //  ------------ category setting ---------
        WaveShadowCard(modifier = Modifier.sentryTag("Content") then Modifier.padding(7.dp)) {
            // These rows take no settings action here: SMS detection opens its dialog, and
            // category and permission management navigate by the route strings
            // "AllTransactionCategory" and "PermissionScreen".
            SettingItem(title = stringResource(id = R.string.sms_detection), Icons.Rounded.Sms) { showSms = true }
            SettingItem(
                title = stringResource(id = R.string.category_management),
                showDivider = true,
                icon = Icons.Rounded.Category
            ) { navController.navigate("AllTransactionCategory") }
            SettingItem(
                title = stringResource(id = R.string.permissions_management),
                icon = Icons.Rounded.WorkspacePremium
            ) { navController.navigate("PermissionScreen") }
        }

        // --------- Tomorrow Alarm ---------
        WaveShadowCard(modifier = Modifier.sentryTag("Content") then Modifier.padding(7.dp)) {
            // Disabled while notifications are off; its checked value comes from the view model
            // and is left unchanged while it is disabled.
            SettingSwitch(
                title = stringResource(R.string.tomorrow_task_reminder),
                icon = Icons.Rounded.VisibilityOff,
                showDivider = true,
                enabled = isNotificationAllowed,
                checked = vm.activeTomorrowAlarm.value,
                onClick = {
                    vm.activeTomorrowAlarm.value = !vm.activeTomorrowAlarm.value
                    setting.activeTomorrowAlarm = vm.activeTomorrowAlarm.value
                }
            )
            // Shows the hour:minute label built in the time picker's confirm callback, and is
            // disabled under the same notification check.
            SettingPopUp(
                title = stringResource(R.string.alarm_time),
                showDivider = true,
                popText = vm.tomorrowAlarmTime.value,
                enabled = isNotificationAllowed
            ) {
                showTimePicker = true
            }
            // The warning is shown only after an ON_RESUME check has found notifications turned
            // off.
            if (!isNotificationAllowed)
                Text(
                    text = stringResource(R.string.notification_permission_warning),
                    modifier = Modifier.sentryTag("Content")  then Modifier.padding(horizontal = 7.dp).alpha(.7f),
                    color = MaterialTheme.colorScheme.error
                )
        }

        Spacer(Modifier.sentryTag("Content") then Modifier.weight(1f))
    }

    // Re-reads whether notifications are enabled each time the screen resumes, including after the
    // user returns from the system settings, so the reminder controls and the warning follow the
    // current permission.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            isNotificationAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
