/*
 * Runs the backup and restore flows end to end under Robolectric. Rows are inserted through the
 * Room DAO. A backup is then written either through the reminder sheet or by calling
 * BackupAndRestore.Backup directly, and a restore is run from SafeModeActivity. Files the user
 * would pick are created in filesDir and passed in as content URIs from a FileProvider, which
 * serveFilesFromTheAppProvider must build before any backup or restore opens those URIs. The cards
 * helper reads the database file at DB_AppPATH directly, so states can be compared as lists, and
 * waitFor polls the main looper until an asynchronous toast or dialog appears.
 */
package ir.pelrotro.wave.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.backup.BackupFromNotifActivity
import ir.pelrotro.wave.compose.activity.SafeModeActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.Card
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * A .wave backup made from the backup reminder's sheet, and restored from the safe-mode screen: the app's rows come
 * back as they were. The system's document picker is absent here; the file the user picks is served by the app's own
 * FileProvider, which answers the same size query and streams.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceStorageLayout::class])
class BackupRestoreTest {
    /**
     * Application context used for the database, provider URIs and string lookups; the activities
     * under test are built separately.
     */
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test fun backupMadeFromTheReminderIsRestoredToTheSameRows() {
        // The external storage root must be a real temporary folder before any backup code runs,
        // because DeviceStorageLayout builds the app's external cache folder under it.
        ShadowEnvironment.setExternalStorageDirectory(org.robolectric.RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard"))
        ctx.applicationInfo.processName = ctx.packageName   // the program's default process, as on the device
        // Set together with the line above so that both the application info and Robolectric's
        // shadow application report the same process name.
        org.robolectric.shadows.ShadowApplication.setProcessName(ctx.packageName)
        Host.start()
        // The provider must exist before any URI from getUriForFile is opened through the content
        // resolver.
        serveFilesFromTheAppProvider()
        val db = AppModule.provideAppDatabase(ctx)
        runBlocking {
            // Both rows are inserted with id 0; cards later reads them ordered by id, so the
            // snapshot lists them in stored order.
            db.cardDao().insertCard(Card(id = 0, name = "Wallet", firstCharge = "1500"))
            db.cardDao().insertCard(Card(id = 0, name = "Bank", card_number = "6037991234567890", firstCharge = "2500"))
        }
        // Snapshot read from the database file the backup copies, taken before the backup so the
        // final restore can be compared against it.
        val before = cards(BackupAndRestore(ctx).DB_AppPATH)

        // The BackupNotifCode extra starts the sheet as the reminder does; setup() drives the
        // lifecycle through resume, so its dialog is already showing.
        val sheet = Robolectric.buildActivity(BackupFromNotifActivity::class.java,
            Intent(ctx, BackupFromNotifActivity::class.java).putExtra("BackupNotifCode", 7)).setup().get()
        // The sheet is a dialog, so the backup card is looked up in the latest dialog rather than
        // in the activity's own views.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.backupCard)!!.performClick()
        // The click asks for a save location; Robolectric records that request instead of opening
        // a picker, and the test answers it itself.
        val save = shadowOf(sheet).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        // The suggested title becomes the name of the file the test creates in filesDir, and it
        // must end in .wave.
        val name = save.intent.getStringExtra(Intent.EXTRA_TITLE)!!
        assertTrue(name, name.endsWith(".wave"))
        val file = File(ctx.filesDir, name)
        // This same URI is used again later as the file the user picks for the successful restore.
        val uri = FileProvider.getUriForFile(ctx, "ir.pelrotro.mowj.provider", file)
        // Returning RESULT_OK with the URI plays the user's choice of location, which starts the
        // backup writing into that file.
        shadowOf(sheet).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The backup is written asynchronously, so the test waits until any toast appears before
        // checking its text.
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
        assertEquals("فایل پشتیبان در پوشه WaveAutoBackups در حافظه خارجی ذخیره شد!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // More than 1 KB rules out an empty or near-empty file.
        assertTrue(file.length() > 1024)

        // the data changes after the backup
        runBlocking { db.cardDao().insertCard(Card(id = 0, name = "Later", firstCharge = "10")) }
        // Raw SQL on the same database removes a row, so the state before restore differs from the
        // snapshot twice: Later added and Wallet gone.
        db.openHelper.writableDatabase.execSQL("DELETE FROM tb_creditcard WHERE name = ?", arrayOf("Wallet"))

        val safe = Robolectric.buildActivity(SafeModeActivity::class.java).setup().get()
        // The three dialog titles a restore can end with; polling on these skips the confirmation
        // and progress dialogs shown along the way.
        val ends = listOf(R.string.restore_completed, R.string.warning, R.string.error_occurred).map(ctx::getString)
        // a backup copy that stopped partway fails to restore, and the app's data stay as they are
        val changed = cards(BackupAndRestore(ctx).DB_AppPATH)
        // Holds only the first half of the backup's bytes, e.g. a 4096-byte backup gives a
        // 2048-byte copy.
        val cut = File(ctx.filesDir, "cut_$name").apply { writeBytes(file.readBytes().copyOf(file.length().toInt() / 2)) }
        // Restore first shows a confirmation dialog, and only its positive button leads to the
        // document request answered below.
        safe.findViewById<android.view.View>(R.id.restore)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        val openCut = shadowOf(safe).nextStartedActivityForResult
        shadowOf(safe).receiveResult(openCut.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(ctx, "ir.pelrotro.mowj.provider", cut)))
        // Only the error title passes; either of the other two would mean the half file was
        // accepted or merely warned about.
        assertEquals(ctx.getString(R.string.error_occurred),
            waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.titleView?.text?.toString()?.takeIf { it in ends } })
        assertEquals(changed, cards(BackupAndRestore(ctx).DB_AppPATH))

        // The same activity runs the restore flow again, this time with the complete backup.
        safe.findViewById<android.view.View>(R.id.restore)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        val open = shadowOf(safe).nextStartedActivityForResult
        // Restore asks to open an existing document, unlike the backup step's create request.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.action)
        shadowOf(safe).receiveResult(open.intent, Activity.RESULT_OK, Intent().setData(uri))
        val done = waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.titleView?.text?.toString()?.takeIf { it in ends } }
        assertEquals(ctx.getString(R.string.restore_completed), done)
        // The restored rows equal the first snapshot: Later is gone and Wallet is back.
        assertEquals(before, cards(BackupAndRestore(ctx).DB_AppPATH))
    }

    /** A backup whose database copy fails (the app's database file is not at the path it is read from) reports the error, not success. */
    @Test fun backupWhoseDatabaseCopyFailsReportsTheError() {
        ShadowEnvironment.setExternalStorageDirectory(org.robolectric.RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard"))
        Host.start()
        serveFilesFromTheAppProvider()
        runBlocking { AppModule.provideAppDatabase(ctx).cardDao().insertCard(Card(id = 0, name = "Wallet", firstCharge = "1500")) }
        // The activity is passed to BackupAndRestore below in the role SafeModeActivity gives it.
        val safe = Robolectric.buildActivity(SafeModeActivity::class.java).setup().get()
        // an earlier backup, made as SafeModeActivity makes it, succeeds (its database copy stays in the external folder)
        val first = File(ctx.filesDir, "first" + BackupAndRestore.Backup_Ex)
        // Calls Backup directly instead of going through a picker, targeting a FileProvider URI
        // just as a picked file would.
        BackupAndRestore(safe).Backup(null, FileProvider.getUriForFile(ctx, "ir.pelrotro.mowj.provider", first), false)
        // waitFor returns as soon as any toast text exists, so a wrong text fails this assertion
        // rather than timing out.
        assertEquals("اطلاعات با موفقیت پشتیبان گیری شد", waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() })
        // Cleared so the next waitFor cannot return the first backup's toast.
        org.robolectric.shadows.ShadowToast.reset()

        val file = File(ctx.filesDir, "second" + BackupAndRestore.Backup_Ex)
        // DB_AppPATH now points to a file that nothing here creates, so copying the database from
        // it fails.
        val backup = BackupAndRestore(safe).apply { DB_AppPATH = File(ctx.filesDir, "tb_app_moved").path }
        backup.Backup(null, FileProvider.getUriForFile(ctx, "ir.pelrotro.mowj.provider", file), false)
        assertEquals("خطایی رخ داد", waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() })
    }

    /** The app's FileProvider, which serves the files the user picks or saves to. */
    private fun serveFilesFromTheAppProvider() {
        // Builds the provider with the ProviderInfo the manifest would give it: the authority,
        // permission grants, and the path rules from R.xml.file_paths under the meta-data key
        // FileProvider reads.
        Robolectric.buildContentProvider(FileProvider::class.java).create(android.content.pm.ProviderInfo().apply {
            authority = "ir.pelrotro.mowj.provider"; grantUriPermissions = true
            metaData = android.os.Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", R.xml.file_paths) }
        })
    }

    /**
     * Opens the file read-only on its own connection and turns each row, in id order, into name,
     * card_number and frstSharj joined by colons, so a row named Bank gives a string starting
     * Bank:.
     */
    private fun cards(path: String): List<String> = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { d ->
        d.rawQuery("SELECT name || ':' || card_number || ':' || frstSharj FROM tb_creditcard ORDER BY id", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    /**
     * Polls for at most 20 seconds. Each round runs the main looper's queued work and returns
     * block's first non-null result; otherwise it sleeps 50 ms. If every round gives null, it
     * throws an AssertionError.
     */
    private fun <T> waitFor(block: () -> T?): T {
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) {
            // Idling first lets callbacks posted from background work, such as toasts and dialogs,
            // run before block checks.
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}

/** The device's layout of the app's external folder (Android/data/<package>/cache), which the backup file mirrors. */
@Implements(android.os.Environment::class)
class DeviceStorageLayout : ShadowEnvironment() {
    companion object {
        /**
         * Replaces Environment.buildExternalStorageAppCacheDirs: each call returns one folder
         * under the current external storage root, created if absent, e.g.
         * <sdcard>/Android/data/<package>/cache.
         */
        @JvmStatic @Implementation(methodName = "buildExternalStorageAppCacheDirs")
        fun appCacheDirs(packageName: String): Array<File> =
            arrayOf(File(android.os.Environment.getExternalStorageDirectory(), "Android/data/$packageName/cache").apply { mkdirs() })
    }
}
