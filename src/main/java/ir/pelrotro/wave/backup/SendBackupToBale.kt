/*
 * Builds an encrypted backup archive of the app's databases and shared preferences, and asks the
 * server to send a backup to Bale, reporting progress through callbacks. createTempDB first
 * deletes earlier "backup_" files from the external cache. It then copies both databases and
 * writes the preferences to their external paths, and zips them into that cache under a name built
 * from the converted date and the time. sendBackup reports Processing and then Done or Error. On
 * success it can go on to updateWallet, which reports Balance and then the cached credit together
 * with a freshly fetched SMS config.
 */
package ir.pelrotro.wave.backup

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.SmsConfig
import ir.pelrotro.wave.compose.api.model.User
import ir.pelrotro.wave.compose.infrastructure.BaseContract.FetchStrategy
import ir.pelrotro.wave.compose.infrastructure.BaseContract.WalletLoadingStatus
import ir.pelrotro.wave.compose.repository.InitRepository
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendBackupToBale (val context: Context)  {

    fun createTempDB(): File {
        val currentDate = Extra.toStoredDate(Calendar.getInstance())   // the stored form (zero-based month) Milady2Persian reads
        val backupAndRestore = BackupAndRestore(context)
        val month = Calendar.getInstance()
        // Hour, minute and second are joined without padding, so 9:05:07 becomes "957" and
        // different times can produce the same name.
        val time = month.get(Calendar.HOUR_OF_DAY).toString() + month.get(Calendar.MINUTE).toString() + month.get(
            Calendar.SECOND).toString()
        val d1 = currentDate
        val d = Extra.Milady2Persian(d1, true, true, true, false)
        // Slashes are removed from the date, so with time "957" the base name is "backup_" + date
        // digits + "_957".
        val zipBaseName = "backup_" + d.replace("/","") + "_" + time
        // This must run before zipping so the new archive is not deleted; its return value is the
        // folder the zip is written to.
        val tempPath = removeTmpBackups()
        val canboom = false
        BackupAndRestore.copyDb(backupAndRestore.DB_AppPATH, backupAndRestore.DB_ExtrnalPATH, context,canboom)
        BackupAndRestore.copyDb(backupAndRestore.DB_BACKUP_MIGRATIN_PATH, backupAndRestore.DB_BACKUP_MIGRATIN_EXTERNAL_PATH, context,canboom)
        backupAndRestore.saveSharedPreferencesToFile(
            File(backupAndRestore.SHP_EXT_PATH),
            context
        )
        BackupAndRestore.AddFilesWithStandardZipEncryption(tempPath, null, context, zipBaseName)
        return File(tempPath + File.separator + zipBaseName + ".wave")
    }

    data class BackupUpdateResult(var status: WalletLoadingStatus, val balance : Long = 0,val config : SmsConfig? = null)
    suspend fun sendBackup(repository: InitRepository,updateWallet : Boolean = true,onStatusChange: (BackupUpdateResult) -> Unit) {
        val onStatus = onStatusChange
        onStatus.invoke(BackupUpdateResult(WalletLoadingStatus.Processing))
        /**
         * The !! throws if no token is stored under this key.
         */
        val token = TinyDB(context).getString("twk23n")!!

        val resp = repository.sendBackupToBale(token)
        /**
         * Any status other than "error" counts as success.
         */
        if (resp.status != "error") {
            val status = WalletLoadingStatus.Done
            onStatus.invoke(BackupUpdateResult(status))
            if (updateWallet){
                updateWallet(repository) {
                    // a wallet update that ends without its own status counts as done
                    it.status = if (it.status == WalletLoadingStatus.None) WalletLoadingStatus.Done else it.status
                    onStatus.invoke(it)
                }
            }

        }
        else {
            // The Toast is shown on the main thread because this suspend function may be running
            // on another dispatcher.
            withContext(Dispatchers.Main){
                Toast.makeText(context,resp.message,Toast.LENGTH_SHORT).show()
            }
            onStatus.invoke(BackupUpdateResult(WalletLoadingStatus.Error))
        }
    }

    suspend fun updateWallet(initRepository: InitRepository,callBack: (BackupUpdateResult) -> Unit) {
        callBack.invoke(BackupUpdateResult(WalletLoadingStatus.Balance))
        val init = initRepository.initUser(FetchStrategy.OnlyOnline,)
        // None here is turned into Done by sendBackup's callback.
        val status = WalletLoadingStatus.None
        val info = TinyDB(context).getObject("jUser", User::class.java)
        // The balance comes from the cached user in TinyDB, not from init, and is 0 when none is
        // stored.
        val balance = info?.credit ?: 0
        val d1 = init.entity
        // The config is null when the online fetch returns no entity.
        val config = d1?.smsConfig


        callBack.invoke(
            BackupUpdateResult(
                status,balance,config
            )
        )
    }

    private fun removeTmpBackups(): String {

        // Both !! throw when the external cache is unavailable or cannot be listed.
        val appPath = context.externalCacheDir!!.path
        val path = File(appPath)
        for( item in path.listFiles()!!) {
            // The match is against the whole path, so any file whose path contains "backup_" is
            // deleted.
            if (item.path.contains("backup_"))
                item.delete()
        }
        return appPath
    }
}
