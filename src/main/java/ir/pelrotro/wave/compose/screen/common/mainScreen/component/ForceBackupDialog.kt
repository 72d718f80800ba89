/*
 * Shows a bottom card that prompts the user to make a backup and offers three routes: the Bale
 * path, which opens a wallet and cost dialog, launching the Dropbox activity, or saving to device
 * storage through a permission flow. All state is read from MainScreenVM's uiState and written
 * back through its update methods; the composable itself keeps only a coroutine scope. The Bale
 * button sets showBackupDialog and refreshes wallet and SMS config, and the dialog's confirm
 * action then sends the backup on the IO dispatcher. isNeedToBackup uses a stored timestamp to
 * decide whether a week has passed since the last backup.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.ConnectedToInternet
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.SendBackupToBale
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.dialog.WalletDialog.WalletDialog
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ForceBackupDialog(
    context: Context,
    screenVM: MainScreenVM
) {
    // Reading .value from collectAsState makes this composable recompose on every uiState
    // emission, so the dialog and its loading status follow the view model.
    val state = screenVM.uiState.collectAsState().value
    // Jobs launched from this scope are cancelled when ForceBackupDialog leaves the composition.
    val scope = rememberCoroutineScope()

    // The close and FAB callbacks passed here are no-ops, so leaving happens only through the
    // dialog dismiss or the buttons below.
    BottomCard(
        fabButtons = {},
        onClose = {}
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the only weighted child, weight(8f) makes the text take all of the row's
            // remaining width.
            Text(
                text = stringResource(R.string.backup_reminder),
                modifier = Modifier
                    .weight(8f),
                textAlign = TextAlign.Center
            )
        }
        // The cost argument is built with toString on a nullable chain, so if smsConfig, smsCost
        // or backup is null the dialog receives the text "null". The dialog is visible only while
        // state.showBackupDialog is true.
        WalletDialog(
            stringResource(R.string.send_backup_file_to_bale),
            Icons.Rounded.Backup,
            state.userWallet,
            state.smsConfig?.smsCost?.backup.toString(),
            state.smsConfig?.costUnit,
            state.loadingStatus,
            {
                // The send runs on Dispatchers.IO, and its callback posts results back through the
                // view model's update methods.
                scope.launch(Dispatchers.IO) {
                    SendBackupToBale(context).sendBackup(screenVM.initRepository) { result ->
                        screenVM.updateLoadingWalletStatus(result.status)
                        val config = result.config
                        // The loading status is always updated, but balance and SMS config are
                        // replaced only when the result carries a config.
                        if (config != null) {
                            screenVM.updateUserWallet(result.balance)
                            screenVM.updateSmsConfig(config)
                        }
                    }
                }
            },
            state.showBackupDialog,
            { _ ->
                screenVM.updateShowBackupDialog(false)
                // Dismissing also clears the need-backup flag, so it covers more than hiding the
                // dialog.
                screenVM.updateIsNeedBackup(false)
            }
        ) {
            Column {
                // The message is formatted with a value read from TinyDB under a fixed key. A new
                // TinyDB is created on each recomposition.
                Text(
                    text = stringResource(
                        R.string.backup_will_be_sent,
                        TinyDB(context).getString("m98l")
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start
                )
            }
        }
        HorizontalButton(
            icon = R.drawable.ic_dropbox,
            text = stringResource(R.string.backup_bale),
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clickable {
                    // When there is no connection the click does nothing and shows no feedback.
                    if (ConnectedToInternet.`is`(context)) {
                        scope.launch {
                            // The dialog is made visible before the wallet refresh, so its loading
                            // status can show while updateWallet runs.
                            screenVM.updateShowBackupDialog(true)
                            SendBackupToBale(context).updateWallet(screenVM.initRepository) { result ->
                                screenVM.updateLoadingWalletStatus(result.status)
                                screenVM.updateUserWallet(result.balance)
                                screenVM.updateSmsConfig(result.config)
                            }
                        }
                    }
                }
        )
        HorizontalButton(
            icon = R.drawable.ic_dropbox,
            text = stringResource(R.string.backup_dropbox),
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clickable {
                    if (ConnectedToInternet.`is`(context)) {
                        // The context must be an Activity, otherwise this cast throws.
                        val activity = context as Activity
                        if (DropBoxActivity.startDropBoxAct(activity, true)) {
                            // The current activity is finished only when startDropBoxAct returns
                            // true.
                            activity.finish()
                        }
                    }
                }
        )
        HorizontalButton(
            icon = R.drawable.ic_sd_card,
            text = stringResource(R.string.backup_memory),
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clickable {
                    // Storage permission has to be requested only on API 23..32
                    if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
                        screenVM.updateIsShowPermissionDialog(true)
                    } else {
                        // On API 33 and above, or below 23, no dialog is shown and storage
                        // permission is marked as granted directly. For example, API 33 takes this
                        // branch.
                        screenVM.updateHasPermissionStorage(true)
                    }
                }
        )
    }
}

/**
 * Draws a WaveCard holding a row with a circular icon, a 10dp gap and centred text. Clicks come
 * from the caller's modifier.
 */
@Composable
private fun HorizontalButton(
    @DrawableRes icon: Int,
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    WaveCard(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ButtonIcon(icon = icon)
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a 48dp circle filled with the primary colour and centres the drawable inside it.
 */
@Composable
private fun ButtonIcon(
    @DrawableRes icon: Int
) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(48.dp)
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center
    ) {
        // The 32dp image in the 48dp circle leaves an 8dp margin on each side. The image is tinted
        // onPrimary so it contrasts with the primary background.
        Image(
            painterResource(id = icon),
            contentDescription = "dropbox",
            modifier = Modifier
                .size(32.dp)
                .background(MaterialTheme.colorScheme.primary),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
        )
    }
}

// True when the last backup is more than a week old
fun isNeedToBackup(c: Context): Boolean {
    // The last backup time is kept in TinyDB under "last_backup_date", in milliseconds.
    val tinyDB = TinyDB(c)
    val sections = "last_backup_date"
    // When no date is stored, the default is the current time, so the difference is about 0 and
    // the function returns false.
    val timeStamp: Long = tinyDB.getLong(sections, System.currentTimeMillis())
    val t2: Long = System.currentTimeMillis() - timeStamp
    // The threshold is 7 × 24 × 3,600,000 = 604,800,000 ms, which fits in Int. A stored time in
    // the future gives a negative difference and returns false.
    return t2 > 7 * 24 * 3600000
}
