package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import android.app.Activity
import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.SendBackupToBale
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun sendBackupAndFinish(
    context: Context,
    screenVM: MainScreenVM,
    scope: CoroutineScope
) {
    SendBackupToBale(context).sendBackup(screenVM.initRepository, false) { result ->
        screenVM.updateLoadingWalletStatus(result.status)
        if (result.status == BaseContract.WalletLoadingStatus.Done && context is Activity) {
            // Once the backup is sent, confirm on the main thread and close the activity
            scope.launch(Dispatchers.Main) {
                Toast.makeText(
                    context,
                    R.string.msg_backup_submission_success,
                    Toast.LENGTH_SHORT
                ).show()
                // finish() only runs when the status is Done and the context is an Activity; any
                // other status or a non-Activity context leaves the screen open.
                context.finish()
            }
        }
        // Wallet and SMS config are applied only when a config came back, so a result without one
        // leaves the current values untouched.
        result.config?.let {
            screenVM.updateUserWallet(result.balance)
            screenVM.updateSmsConfig(it)
        }
    }
}


internal suspend fun updateBackupWallet(
    context: Context,
    screenVM: MainScreenVM
) {
    // The backup dialog is shown before the wallet update starts, so it is visible while the
    // callback reports loading status.
    screenVM.updateShowBackupDialog(true)
    SendBackupToBale(context).updateWallet(screenVM.initRepository) { result ->
        screenVM.updateLoadingWalletStatus(result.status)
        screenVM.updateUserWallet(result.balance)
        screenVM.updateSmsConfig(result.config)
    }
}
