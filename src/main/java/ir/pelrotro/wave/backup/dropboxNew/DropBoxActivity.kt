package ir.pelrotro.wave.backup.dropboxNew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dropbox.core.DbxException
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.WriteMode
import ir.pelrotro.wave.Other.ConnectedToInternet
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.backup.SendBackupToBale
import ir.pelrotro.wave.databinding.AppBarDropboxBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backups in the user's Dropbox (the app folder): lists the files there, uploads a fresh .wave
 * backup, downloads one to restore it, and deletes files. The user signs in with Dropbox's OAuth
 * (PKCE) flow; the credential is kept in private preferences until the user signs out.
 *
 * Started with [startDropBoxAct]; with autoBackup set, it uploads a backup as soon as it is signed
 * in and closes when the upload is done (the exit and backup-reminder flows).
 */
class DropBoxActivity : AppCompatActivity() {

    private lateinit var adapter: FilesAdapter
    private lateinit var progress: ProgressBar
    private lateinit var emptyText: TextView
    private var client: DbxClientV2? = null
    private var autoBackup = false
    /**
     * This is set once the sign-in page has been opened. It is saved across recreation so that the
     * return from that page is not taken for a first start.
     */
    private var authStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoBackup = intent.getBooleanExtra(EXTRA_AUTO_BACKUP, false)
        authStarted = savedInstanceState?.getBoolean(STATE_AUTH_STARTED) ?: false

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // The screen is laid out right-to-left to match its Persian text.
        root.layoutDirection = View.LAYOUT_DIRECTION_RTL

        val appBar = AppBarDropboxBinding.inflate(layoutInflater, root, false)
        appBar.toolbarTitle.text = getString(R.string.backup_dropbox)
        appBar.signOut.setOnClickListener { signOut() }
        root.addView(appBar.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val backupButton = Button(this)
        backupButton.text = getString(R.string.backup_dropbox)
        backupButton.setOnClickListener { uploadBackup() }
        root.addView(backupButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        progress = ProgressBar(this)
        progress.isIndeterminate = true
        progress.visibility = View.GONE
        root.addView(progress, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        emptyText = TextView(this)
        emptyText.text = "فایل پشتیبانی در دراپ باکس نیست"
        emptyText.visibility = View.GONE
        emptyText.setPadding(24, 24, 24, 24)
        root.addView(emptyText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        adapter = FilesAdapter(this)
        list.adapter = adapter
        // A height of 0 with weight 1 lets the list take the space left below the other views.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        setContentView(root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_AUTH_STARTED, authStarted)
    }

    override fun onResume() {
        super.onResume()
        // A client already exists, so returning from a dialog or another screen neither signs in
        // again nor reloads.
        if (client != null) return
        var credential = readCredential(this)
        // Back from Dropbox's sign-in page: the SDK holds the new credential.
        if (credential == null && authStarted) {
            // This only holds a credential when the sign-in flow has just completed.
            credential = Auth.getDbxCredential()
            if (credential != null) saveCredential(this, credential)
        }
        if (credential == null) {
            // The user returned without signing in. The screen closes instead of reopening the
            // sign-in page in a loop.
            if (authStarted) {
                // The user came back without signing in.
                Toast.makeText(this, "ورود به دراپ باکس انجام نشد", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                // This is set before leaving, so the next onResume looks for the sign-in result.
                authStarted = true
                Auth.startOAuth2PKCE(this, getString(R.string.dropbox_app_key), requestConfig())
            }
            return
        }
        client = DbxClientV2(requestConfig(), credential)
        if (autoBackup) {
            // Cleared so that the automatic upload runs only once.
            autoBackup = false
            uploadBackup(finishWhenDone = true)
        } else loadFiles()
    }

    /** Lists the entries of the app folder, newest first. */
    private fun loadFiles() {
        val dbx = client ?: return
        showProgress(true)
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) { getFiles(dbx) }
            showProgress(false)
            when (response) {
                is GetFilesResponse.Success -> {
                    // Folders have no server date and sort as 0, so they fall after every file.
                    val files = response.result.sortedByDescending { (it as? FileMetadata)?.serverModified?.time ?: 0L }
                    adapter.submitList(files)
                    emptyText.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
                }

                is GetFilesResponse.Failure -> showError(response.exception)
            }
        }
    }

    private fun listFolder(dbx: DbxClientV2, cursor: String?): GetFilesApiResponse = try {
        GetFilesApiResponse.Success(
            if (cursor == null) dbx.files().listFolder("") else dbx.files().listFolderContinue(cursor)
        )
    } catch (e: DbxException) {
        GetFilesApiResponse.Failure(e)
    }

    private fun getFiles(dbx: DbxClientV2): GetFilesResponse {
        val entries = ArrayList<Metadata>()
        var cursor: String? = null
        // The listing follows the cursor until hasMore is false. A failure on any page fails the
        // whole listing, so no partial list is shown.
        while (true) {
            when (val page = listFolder(dbx, cursor)) {
                is GetFilesApiResponse.Failure -> return GetFilesResponse.Failure(page.exception)
                is GetFilesApiResponse.Success -> {
                    entries.addAll(page.result.entries)
                    if (!page.result.hasMore) return GetFilesResponse.Success(entries)
                    cursor = page.result.cursor
                }
            }
        }
    }

    /** Makes a .wave backup of the data and uploads it to the app folder. */
    private fun uploadBackup(finishWhenDone: Boolean = false) {
        val dbx = client ?: return
        showProgress(true)
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                // The temporary backup is deleted in the finally block, whether the upload
                // succeeds or fails.
                val backup = SendBackupToBale(this@DropBoxActivity).createTempDB()
                try {
                    // WriteMode.ADD never overwrites an existing file of the same name.
                    FileInputStream(backup).use { input ->
                        DropboxUploadApiResponse.Success(
                            dbx.files().uploadBuilder("/" + backup.name).withMode(WriteMode.ADD).uploadAndFinish(input)
                        )
                    }
                } catch (e: DbxException) {
                    DropboxUploadApiResponse.Failure(e)
                } finally {
                    backup.delete()
                }
            }
            showProgress(false)
            when (response) {
                is DropboxUploadApiResponse.Success -> {
                    Toast.makeText(this@DropBoxActivity, "پشتیبان در دراپ باکس ذخیره شد", Toast.LENGTH_SHORT).show()
                    // In automatic mode the screen closes after the upload; otherwise the list is
                    // reloaded to show the new file.
                    if (finishWhenDone) finish() else loadFiles()
                }

                is DropboxUploadApiResponse.Failure -> showError(response.exception)
            }
        }
    }

    /** Asks, then downloads the backup and restores it (the app restarts after a restore). */
    fun downloadFIle(file: FileMetadata) {
        val dbx = client ?: return
        // Only names ending in the backup extension are offered for restore.
        if (!file.name.endsWith(BackupAndRestore.Backup_Ex)) {
            Toast.makeText(this, "این فایل پشتیبان موج نیست", Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(this)
            .setTitle(file.name)
            .setMessage("اطلاعات فعلی با این پشتیبان جایگزین شود؟")
            .setPositiveButton("بازیابی") { _, _ ->
                showProgress(true)
                lifecycleScope.launch {
                    val response = withContext(Dispatchers.IO) {
                        // externalCacheDir is null when external storage is unavailable, and the
                        // internal cache is used then.
                        val target = File(externalCacheDir ?: cacheDir, file.name)
                        try {
                            FileOutputStream(target).use { out ->
                                DropboxDownloadApiResponse.Success(dbx.files().download(file.pathLower).download(out), target)
                            }
                        } catch (e: DbxException) {
                            // A partly written file is removed when the download fails.
                            target.delete()
                            DropboxDownloadApiResponse.Failure(e)
                        }
                    }
                    showProgress(false)
                    when (response) {
                        is DropboxDownloadApiResponse.Success ->
                            BackupAndRestore(this@DropBoxActivity).Restore(response.target.path, null, true)

                        is DropboxDownloadApiResponse.Failure -> showError(response.exception)
                    }
                }
            }
            .setNegativeButton("انصراف", null)
            .show()
    }

    /** Asks, then deletes the file from Dropbox. */
    fun deleteFIle(file: FileMetadata) {
        val dbx = client ?: return
        AlertDialog.Builder(this)
            .setTitle(file.name)
            .setMessage("این فایل از دراپ باکس حذف شود؟")
            .setPositiveButton("حذف") { _, _ ->
                showProgress(true)
                lifecycleScope.launch {
                    val response = withContext(Dispatchers.IO) {
                        try {
                            // deleteV2 returns the removed entry's metadata.
                            DropboxDeleteApiResponse.Success(dbx.files().deleteV2(file.pathLower).metadata as FileMetadata)
                        } catch (e: DbxException) {
                            DropboxDeleteApiResponse.Failure(e)
                        }
                    }
                    showProgress(false)
                    when (response) {
                        is DropboxDeleteApiResponse.Success -> loadFiles()
                        is DropboxDeleteApiResponse.Failure -> showError(response.exception)
                    }
                }
            }
            .setNegativeButton("انصراف", null)
            .show()
    }

    /** Forgets the stored credential, revokes the token on Dropbox's side and closes. */
    private fun signOut() {
        val dbx = client
        clearCredential(this)
        client = null
        // The local credential is already gone, so a failed revoke is only logged.
        if (dbx != null) lifecycleScope.launch(Dispatchers.IO) {
            try {
                dbx.auth().tokenRevoke()
            } catch (e: DbxException) {
                Log.e("DropBox", Log.getStackTraceString(e))
            }
        }
        Toast.makeText(this, "از دراپ باکس خارج شدید", Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showError(e: DbxException) {
        Log.e("DropBox", Log.getStackTraceString(e))
        Toast.makeText(this, "خطا در ارتباط با دراپ باکس", Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val EXTRA_AUTO_BACKUP = "autoBackup"
        private const val STATE_AUTH_STARTED = "authStarted"
        private const val PREFS = "dropbox"
        private const val KEY_CREDENTIAL = "credential"

        /**
         * This is the client identifier sent with every Dropbox request.
         */
        private fun requestConfig(): DbxRequestConfig = DbxRequestConfig.newBuilder("mowj-backup").build()

        private fun readCredential(context: Context): DbxCredential? {
            val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CREDENTIAL, null)
                ?: return null
            return try {
                // A stored credential that cannot be read counts as signed out, which leads to a
                // new sign-in.
                DbxCredential.Reader.readFully(json)
            } catch (e: Exception) {
                null
            }
        }

        private fun saveCredential(context: Context, credential: DbxCredential) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CREDENTIAL, DbxCredential.Writer.writeToString(credential)).apply()
        }

        private fun clearCredential(context: Context) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_CREDENTIAL).apply()
        }

        /**
         * Opens the Dropbox backup screen from [activity]; with [autoBackup] it uploads a backup
         * right away and closes itself. Returns false (after telling the user) when there is no
         * internet connection, true once the screen is started.
         */
        @JvmStatic
        fun startDropBoxAct(activity: Activity, autoBackup: Boolean): Boolean {
            // Without a connection the screen is not opened and the caller gets false.
            if (!ConnectedToInternet.`is`(activity)) {
                Toast.makeText(activity, "اتصال به اینترنت برقرار نیست", Toast.LENGTH_SHORT).show()
                return false
            }
            activity.startActivity(
                Intent(activity, DropBoxActivity::class.java).putExtra(EXTRA_AUTO_BACKUP, autoBackup)
            )
            return true
        }
    }
}
