/*
 * Builds the backup and restore settings screen. A scaffold with a help action wraps a scrolling
 * list of cards for file backup, file restore, Dropbox and computer backup, a daily backup
 * reminder, and clearing app data. Taps in the list only flip MutableState flags or start
 * activities, and the next recomposition reads those flags to show the matching dialog. The two
 * document-picker launchers hand the chosen Uri to BackupAndRestore, so a backup or restore runs
 * only when the picker is launched through them. Reminder changes go both to SettingVM state,
 * which drives the UI, and to Setting, which the alarm is re-armed from.
 */
package ir.pelrotro.wave.compose.page.setting

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.MutableState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.foundation.layout.RowScope
import androidx.activity.result.ActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Alarm
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.CloudCircle
import androidx.compose.material.icons.rounded.Computer
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.RestorePage
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.backup.PcBackupActivity
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.Other.alarm.AlarmManagerBroadcastReceiver
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.clockDialog
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingItem
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingPopUp
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingSwitch
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.theme.mowjBg

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackupSettingPage(navController: NavController) {
    // Plain remember rather than rememberSaveable, so an open help dialog is not restored after
    // the activity is recreated, for example on rotation.
    val showHelpDialog = remember { mutableStateOf(false) }
    Scaffold(topBar = {
         SimpleTopBar(title= "پشتیبان گیری و بازنشانی",
             onBackClick={ topBarBack(navController) },
            actions =  { topBarActions(showHelpDialog) },
             docsUrl = Docs.Urls.Backup)
    }, content = {BackupSettingContent(it)})


    // The help dialog is composed outside the Scaffold, so it sits above the whole page; closing
    // it clears the flag, which removes it on the next recomposition.
    if(showHelpDialog.value){
        val context = LocalContext.current
        val desc = context.getString(R.string.backupDesc)
        HelpDialog(text = desc) {
            showHelpDialog.value=false
        }
    }


}

@Composable
internal fun BackupSettingContent(paddingValues: PaddingValues) {
    val context = LocalContext.current
    // SettingVM is fetched through getInstance on every recomposition. Its activeBackupAlarm and
    // backupAlarmTime states are what the reminder switch and the time row read.
    val settingVM = SettingVM.getInstance(context)
    val setting = settingVM.setting

    // Receives the result of the ACTION_CREATE_DOCUMENT picker started by backupAction. A
    // cancelled picker gives a non-OK result code or no Uri, and then Backup is not called.
    val onBackupSlct =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { actResult ->
            if (actResult.resultCode == Activity.RESULT_OK) {
                actResult.data?.data?.also { uri ->
                    BackupAndRestore(context).Backup(
                        null,
                        uri,
                        false
                    )
                }
            }
        }

    // Works like onBackupSlct, but for the ACTION_OPEN_DOCUMENT picker that the restore warning
    // dialog launches; the picked Uri is passed to Restore with the same extra arguments.
    val onRestoreSlct =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { actResult ->
            if (actResult.resultCode == Activity.RESULT_OK) {
                actResult.data?.data?.also { uri ->
                    BackupAndRestore(context).Restore(
                        null,
                        uri,
                        false
                    )
                }
            }
        }

    // rememberSaveable keeps the clear-data and alarm dialog flags across activity recreation,
    // unlike the restore warning flag below, so these two dialogs reappear after rotation.
    val showClearCacheDialog = rememberSaveable {
        mutableStateOf(false)
    }
    val showAlarmDialog = rememberSaveable {
        mutableStateOf(false)
    }

    val showRestoreHelpDialog = remember { mutableStateOf(false) }


    if (showAlarmDialog.value) {
        // clockDialog returns a dialog that is shown once while showAlarmDialog is true; the
        // flag is cleared when a time is picked or the dialog is dismissed.
        val dialog = clockDialog {
            // The picked time is a string of the form hour:minute split on ':'. For "21:05" the
            // hour is 21 and the minute "05".toInt() is 5. The string goes to SettingVM for
            // display, and the parsed numbers go to Setting for storage.
            settingVM.backupAlarmTime.value = it
            setting.setBackupAlarmTime(
                it.split(":")[0].toInt(),
                it.split(":")[1].toInt()
            )
            // the daily reminder is re-armed for the new time
            AlarmManagerBroadcastReceiver().setAlarm(it.split(":")[0].toInt(), it.split(":")[1].toInt(), BACKUP_ALARM_ID, context)
            showAlarmDialog.value = false

        }
        // Keyed on Unit, so the effect runs once while the flag stays true. The dismiss listener
        // is set before show, so backing out of the dialog also clears the flag and a later tap
        // can open it again.
        LaunchedEffect(Unit) {
            dialog.setOnDismissListener { showAlarmDialog.value = false }
            dialog.show()
        }

    }

    if (showRestoreHelpDialog.value) {
        HelpDialog(
            text = "با بازگردانی، اطلاعات داخل برنامه حذف و اطلاعات فایل پشتیبان جایگذاری می شود.\nپسوند فایل های پشتیبان موج .wave می باشد." ,
            onCloseClick = { showRestoreHelpDialog.value = false },
            onButtonClick = {
                showRestoreHelpDialog.value = false
                val intent: Intent =
                    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a
                        // stream.
                        this.addCategory(Intent.CATEGORY_OPENABLE)
                        this.type = "application/*"
                    }

                onRestoreSlct.launch(intent)
            }

        )
    }


    // Confirming opens the system app details screen for this package, addressed by a package:
    // Uri. The user clears the data there; this code does not delete anything itself.
    if (showClearCacheDialog.value) {
        HelpDialog(
            onCloseClick = { showClearCacheDialog.value = false },
            text = "با کلیک برروی ؛تایید؛ به صفحه تنظیمات برنامه در دستگاه خود منتقل می شوید، برای حذف کامل اطلاعات خود برروی \"محل ذخیره (Storage)\" کلیک و \"پاک کردن داده (Clear Storage)\" و \"پاک کردن حافظه پنهان (Clear Cache)\" را فشار دهید." ,
            onButtonClick = {
                showClearCacheDialog.value = false
                context.startActivity(
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                        Uri.parse("package:${context.packageName}")
                    )
                )
            },
            icon = Icons.Rounded.Warning
        )
    }


    // Modifier order matters here. The background fills the full size, the column then scrolls,
    // and the scaffold padding is applied inside the scrolled content so the top bar does not
    // cover the first card.
    Column(
        Modifier
            .background(MaterialTheme.mowjBg(true))
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(paddingValues), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WaveShadowCard(modifier = Modifier.padding(7.dp)) {
            SettingItem(
                "پشتیبان گیری برروی حافظه", Icons.Rounded.Backup,
                false, onClick = {
                    backupAction(onBackupSlct)
                }

            )
            SettingItem(
                "بازنشانی از حافظه", Icons.Rounded.RestorePage,
                true, onClick = {
                    restoreOpenAction(showRestoreHelpDialog)

                }

            )

            SettingItem(
                "پشتیبان گیری دراپ باکس", Icons.Rounded.CloudCircle,
                false, onClick = {
                    driveBackupAction(context)
                }

            )
            SettingItem(
                "پشتیبان گیری برروی رایانه", Icons.Rounded.Computer,
                true, onClick = {
                    computerBackupAction(context)
                }

            )


        }

        Text(
            "\uFE0F⚠دقت فرمایید که اگر برنامه را گوگل پلی دانلود کرده اید فایل پشتیبان برروی نسخه دانلود شده از بازار/مایکت قابل بازگردانی نیست و بلعکس."
            , modifier = Modifier.padding(start = 7.dp, end = 7.dp, bottom = 12.dp)
        )

        WaveShadowCard(modifier = Modifier.padding(7.dp)) {
            // The toggle flips the SettingVM state first, and alarmSwitchAction then reads that
            // new value when it persists, so the flip must stay before that call.
            SettingSwitch(title = "یادآور پشتیبان\u200Cگیری روزانه",
                help = context.getString(R.string.notifbackupDesc),
                icon = Icons.Rounded.Alarm,
                checked = settingVM.activeBackupAlarm.value,
                onClick = {
                    when (settingVM.activeBackupAlarm.value) {
                        true -> {
                            settingVM.activeBackupAlarm.value = false
                        }

                        false -> {
                            settingVM.activeBackupAlarm.value = true

                        }
                    }

                    alarmSwitchAction(settingVM, setting, context)
                }
            )
            // Read from SettingVM state, so the row text updates as soon as the clock dialog
            // writes a new time.
            val backupAlarmTime = settingVM.backupAlarmTime.value
            SettingPopUp(title = "ساعت نمایش اعلان",
                onClick = {
                    alarmPopUpDismiss(showAlarmDialog)
                }, popText = backupAlarmTime
            )
        }
        // Kept in its own card, apart from the backup actions, because it leads to wiping the
        // app's data.
        WaveShadowCard(modifier = Modifier.padding(7.dp)) {
            SettingItem(
                "حذف اطلاعات برنامه", Icons.Rounded.Delete,
                true, onClick = {
                    clearCacheAction(showClearCacheDialog)

                }

            )
        }
        Spacer(modifier = Modifier.weight(1f))

    }

}

/** Request code of the daily backup reminder alarm (the same id the alarm receiver handles). */
private const val BACKUP_ALARM_ID = KEYS.ALARM_NOTIF_BACKUP

/**
 * Returns to the previous destination on the NavController back stack.
 */
private fun topBarBack(navController: NavController) {
    navController.popBackStack()
}

@Composable
private fun RowScope.topBarActions(showHelpDialog: MutableState<Boolean>) {
    // Only sets the flag; BackupSettingPage reads it and composes the HelpDialog.
    IconButton(onClick = { showHelpDialog.value = true }) {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.Help,
            contentDescription = stringResource(id = R.string.help_button_description),
        )
    }
}

/** Lets the user pick where the backup file goes; the launcher's result runs the backup. */
private fun backupAction(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    // CREATE_DOCUMENT makes the user choose the location and name of a new file; the suggested
    // name comes from BackupAndRestore.makeBackuapName(true).
    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "application/*"
        putExtra(Intent.EXTRA_TITLE, BackupAndRestore.makeBackuapName(true))
    }
    launcher.launch(intent)
}

/** Restoring replaces the app's data, so the warning dialog opens first; it starts the picker. */
private fun restoreOpenAction(showRestoreHelpDialog: MutableState<Boolean>) {
    showRestoreHelpDialog.value = true
}

/** The Dropbox backup screen is started from an activity; LocalContext is the hosting activity. */
private fun driveBackupAction(context: Context) {
    (context as? Activity)?.let { DropBoxActivity.startDropBoxAct(it, false) }
}

/**
 * Starts PcBackupActivity with an explicit Intent; no result is read back here.
 */
private fun computerBackupAction(context: Context) {
    context.startActivity(Intent(context, PcBackupActivity::class.java))
}

/** Stores the reminder switch and re-arms the daily alarm at the stored time. */
private fun alarmSwitchAction(settingVM: SettingVM, setting: Setting, context: Context) {
    // Stores the value already flipped in SettingVM, then reads the time back from Setting as an
    // array with the hour at index 0 and the minute at index 1, the same pair the clock dialog
    // stores.
    setting.setActiveBackupAlarm(settingVM.activeBackupAlarm.value)
    val time = setting.getBackupAlarmTime()
    AlarmManagerBroadcastReceiver().setAlarm(time[0], time[1], BACKUP_ALARM_ID, context)
}

/** Opens the clock dialog for the reminder time. */
private fun alarmPopUpDismiss(showAlarmDialog: MutableState<Boolean>) {
    showAlarmDialog.value = true
}

/**
 * Only raises the flag; the warning dialog in BackupSettingContent does the navigation to system
 * settings.
 */
private fun clearCacheAction(showClearCacheDialog: MutableState<Boolean>) {
    showClearCacheDialog.value = true
}
