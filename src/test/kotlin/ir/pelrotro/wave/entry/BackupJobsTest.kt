package ir.pelrotro.wave.entry

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dropbox.core.android.Auth
import com.google.android.gms.wearable.MessageEvent
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Wear.WatchActivity
import ir.pelrotro.wave.Wear.WearableListenerService
import ir.pelrotro.wave.backup.PcBackupActivity
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.stubs.server.ApiStandIn
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.DataFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/**
 * The backup and export jobs that leave the app: a backup sent to the app's server (backup/bale) and the Dropbox
 * backup, both from Home's exit dialog; the PC backup page; an Excel export of a report; and the watch's messages.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp", shadows = [DeviceStorageLayout::class])
class BackupJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /** The device: its shared storage (/storage/emulated/0), under which the app's external folders are, and online. */
    private fun start() {
        val storage = File(RuntimeEnvironment.getTempDirectory().createIfNotExists("storage").toFile(), "emulated/0").apply { mkdirs() }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        Host.start()
    }

    private fun idleUntil(what: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); what() }

    private fun sql(block: (androidx.sqlite.db.SupportSQLiteDatabase) -> Unit) {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try { block(db.openHelper.writableDatabase) } finally { db.close() }
    }

    private fun homeExitDialog(): Activity {
        val home = Robolectric.buildActivity(MainComposeActivity::class.java).setup().get()
        compose.waitForIdle()
        val exit = ctx.getString(R.string.backup_to_bale_and_exit)
        repeat(2) {   // back on the middle page asks to exit; on another page it first goes back to the middle one
            if (compose.onAllNodesWithText(exit).fetchSemanticsNodes().isEmpty()) {
                home.onBackPressedDispatcher.onBackPressed()
                compose.waitForIdle()
            }
        }
        idleUntil { compose.onAllNodesWithText(exit).fetchSemanticsNodes().isNotEmpty() }
        return home
    }

    /** Signed in (the token and mobile the sign-in stores), Home's exit dialog sends a .wave backup to the server. */
    @Test fun exitDialogSendsTheBackupToTheServer() {
        start()
        ApiStandIn.reset()
        val mobile = "09120000007"
        (URL(ApiStandIn.start() + "auth/login").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"mobile":"$mobile","password":"p4ss"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        TinyDB(ctx).putString("twk23n", ApiStandIn.tokenOf(mobile))
        TinyDB(ctx).putString("m98l", mobile)
        sql { it.execSQL("INSERT INTO tb_customer (name, showName) VALUES (?, ?)", arrayOf("Reza", "Reza")) }

        val home = homeExitDialog()
        compose.onAllNodesWithText(ctx.getString(R.string.backup_to_bale_and_exit)).onFirst().performClick()
        idleUntil { compose.onAllNodesWithText(ctx.getString(R.string.send)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText(mobile, substring = true).fetchSemanticsNodes().isNotEmpty())
        compose.onAllNodesWithText(ctx.getString(R.string.send)).onFirst().performClick()
        idleUntil { ApiStandIn.backups(mobile).isNotEmpty() && home.isFinishing }
        val sent = ApiStandIn.backups(mobile).single()
        assertTrue(sent.fileName, sent.fileName.matches(Regex("backup_\\d+_\\d+\\.wave")))
        assertTrue(sent.fileName, sent.fileName.startsWith("backup_" + Extra.Today()[0].replace("/", "") + "_"))   // today's Persian date
        assertEquals("PK", String(sent.bytes, 0, 2))                       // a zip archive
        assertEquals(ctx.getString(R.string.msg_backup_submission_success), ShadowToast.getTextOfLatestToast())
        assertTrue("the temporary archive is the only one left", home.externalCacheDir!!.listFiles()!!.count { it.name.startsWith("backup_") } <= 1)

        // not signed in: nothing is sent
        ApiStandIn.reset()
        TinyDB(ctx).putString("twk23n", "expired-token")
        val again = homeExitDialog()
        compose.onAllNodesWithText(ctx.getString(R.string.backup_to_bale_and_exit)).onFirst().performClick()
        idleUntil { compose.onAllNodesWithText(ctx.getString(R.string.send)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(ctx.getString(R.string.send)).onFirst().performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != ctx.getString(R.string.msg_backup_submission_success) }
        assertFalse(again.isFinishing)
        assertTrue(ApiStandIn.backups(mobile).isEmpty())
    }

    /** The exit dialog's Dropbox backup opens the Dropbox screen, which reports Dropbox is not available and closes. */
    @Test fun dropboxBackupReportsNotAvailable() {
        start()
        val home = homeExitDialog()
        compose.onAllNodesWithText(ctx.getString(R.string.backup_dropbox_exit)).onFirst().performClick()
        compose.waitForIdle()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(DropBoxActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("autoBackup", false))
        assertTrue(home.isFinishing)

        val dropbox = Robolectric.buildActivity(DropBoxActivity::class.java, started).setup()
        assertEquals(Auth.NOT_AVAILABLE, ShadowToast.getTextOfLatestToast())
        dropbox.pause().resume()                                          // the user comes back without a sign-in
        assertEquals("ورود به دراپ باکس انجام نشد", ShadowToast.getTextOfLatestToast())
        assertTrue(dropbox.get().isFinishing)
    }

    /**
     * The PC backup page (BackupSettings' "computer backup"): it needs Wi-Fi; then it makes a .wave backup and serves, on
     * port 8080, the page that links it and the file itself to the computer's browser.
     */
    @Test fun pcBackupServesTheBackupToTheComputer() {
        start()
        val cm = shadowOf(ctx.getSystemService(ConnectivityManager::class.java))
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        val offline = Robolectric.buildActivity(PcBackupActivity::class.java).setup()
        assertEquals("ابتدا به wi-fi متصل شوید.", ShadowToast.getTextOfLatestToast())
        offline.pause().stop().destroy()

        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val page = Robolectric.buildActivity(PcBackupActivity::class.java).setup()
        try {
            // the address the phone shows for the computer's browser: ip:port, then its secret path
            val home = "/" + page.get().findViewById<TextView>(R.id.txt_ip)!!.text.toString().substringAfter('/', "")
            var html = ""
            idleUntil {
                html = try { get(home) } catch (e: java.io.IOException) { "" }
                html.contains(".wave")
            }
            // another host on the network, without that path, gets neither the page nor the backup
            assertEquals("", try { get("/") } catch (e: java.io.IOException) { "" })
            val link = Regex("href=\"([^\"]+\\.wave)\"").find(html)!!.groupValues[1]
            val path = link.removePrefix(home)
            assertTrue(path, path.contains("storage") && File(path).isFile)
            // a connection the browser opens and drops unused leaves the server answering the next one
            Socket("127.0.0.1", 8080).close()
            // the browser asks for the linked path; the device resolves it from its root folder
            val reply = getBytes(link)
            val head = String(reply, Charsets.ISO_8859_1).substringBefore("\r\n\r\n")
            assertTrue(head, head.startsWith("HTTP/1.1 200 OK"))                 // a browser takes no reply without a status line
            val file = reply.copyOfRange(head.length + 4, reply.size)
            assertTrue(file.size > 1024)
            assertEquals("PK", String(file, 0, 2))
            assertTrue(file.contentEquals(File(path).readBytes()))
        } finally {
            page.pause().stop().destroy()
        }
    }

    private fun get(path: String): String = String(getBytes(path), Charsets.UTF_8)

    private fun getBytes(path: String): ByteArray = Socket("127.0.0.1", 8080).use { s ->
        s.soTimeout = 10_000
        s.getOutputStream().write("GET $path HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".toByteArray())
        s.getInputStream().readBytes()
    }

    /** The debtors/creditors report (a5Report) exported to Excel: the file the user picks holds the report's rows. */
    // A text field in a Compose dialog (the file name): on a screen narrower than 600dp, Robolectric's window layout
    // measures the dialog at two widths on every traversal and Compose never gets idle; a tablet-wide screen measures it once.
    @Config(qualifiers = "w600dp-h1000dp")
    @Test fun debtorsReportIsExportedToExcel() {
        start()
        Robolectric.buildContentProvider(FileProvider::class.java).create(android.content.pm.ProviderInfo().apply {
            authority = "ir.pelrotro.mowj.provider"; grantUriPermissions = true
            metaData = android.os.Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", R.xml.file_paths) }
        })
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()
        runBlocking {
            db.customerDao().insertCustomer(Customer(name = "Ali", showName = "Ali", frst_cash = "-1500"))
            db.customerDao().insertCustomer(Customer(name = "Sara", showName = "Sara", frst_cash = "2700"))
            db.customerDao().insertCustomer(Customer(name = "Nima", showName = "Nima", frst_cash = "0"))
        }
        db.close()
        val report = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "a5Report")).setup().get()
        // the report's empty-list animation runs without end: the clock goes on by hand
        compose.mainClock.autoAdvance = false
        fun advanceUntil(what: () -> Boolean) = compose.waitUntil(20_000) {
            compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle(); what()
        }
        advanceUntil { compose.onAllNodesWithContentDescription("جستجو").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("جستجو").performClick()
        advanceUntil { compose.onAllNodes(hasText("Sara", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodesWithContentDescription("Localized description").onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)   // the bar's Excel button (a tap needs the stopped clock)
        advanceUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("debtors")
        advanceUntil { compose.onAllNodesWithContentDescription("confirm").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("confirm").performClick()
        advanceUntil { shadowOf(report).peekNextStartedActivityForResult() != null }
        val save = shadowOf(report).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        assertEquals("debtors.xls", save.intent.getStringExtra(Intent.EXTRA_TITLE))
        val file = File(ctx.filesDir, "debtors.xls")
        shadowOf(report).receiveResult(save.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(ctx, "ir.pelrotro.mowj.provider", file)))
        advanceUntil { file.length() > 0 }

        val cells = HSSFWorkbook(file.inputStream()).use { wb ->
            val f = DataFormatter()
            wb.getSheetAt(0).flatMap { row -> row.map { f.formatCellValue(it).trim() } }
        }
        assertTrue(cells.toString(), "Ali" in cells && "Sara" in cells && "Nima" !in cells)
        assertTrue(cells.toString(), cells.any { it.startsWith("1,500") } && cells.any { it.startsWith("2,700") })
    }

    /**
     * The watch's messages to WearableListenerService: "doneEvent" marks a cheque as cashed in the app's data,
     * "openModel" opens the event's page, "getNotifs" answers with the coming events (sent back through the Wear
     * data layer, which has no device to reach here: the send fails and is logged).
     */
    @Test fun watchMessagesActOnTheAppsData() {
        start()
        sql {
            it.execSQL("INSERT INTO tb_revice (rcv_type, rcv_status, rcv_is_recive, rcv_check_number, rcv_added_date, rcv_rec_check_date, rcv_price) " +
                "VALUES (2, 0, 1, ?, ?, ?, ?)", arrayOf("A-17", "2026-11-10", "2026-11-20", "500000"))
        }
        val cheque = query("SELECT max(rcv_id) FROM tb_revice").toInt()
        sql {
            it.execSQL("INSERT INTO tb_loan (loan_type, loan_reciveDate, loan_lenderType, loan_lender) VALUES (?, ?, 1, ?)",
                arrayOf("Car", "2026-01-01", "Bank"))
            it.execSQL("INSERT INTO tb_installment (installment_number, Installment_maturityDate, Installment_amount, installment_loadID) " +
                "VALUES (3, ?, ?, (SELECT max(loan_id) FROM tb_loan))", arrayOf("2026-11-25", "2000000"))
        }
        val installment = query("SELECT max(Installment_id) FROM tb_installment").toInt()
        val service = Robolectric.setupService(WearableListenerService::class.java)
        fun message(json: String) = object : MessageEvent {
            override fun getRequestId() = 1
            override fun getPath() = "/wave"
            override fun getData() = json.toByteArray()
            override fun getSourceNodeId() = "watch-1"
        }

        service.onMessageReceived(message("""{"type":"getNotifs","showAllEvent":true}"""))
        idleUntil { ShadowLog.getLogsForTag("send1").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("rcvd").any { it.msg.contains("getNotifs") })

        service.onMessageReceived(message("""{"type":"openModel","data":"{\"type\":\"note\",\"id\":12}"}"""))
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainComposeActivity::class.java.name, opened.component!!.className)
        assertEquals("EditNote/12", opened.getStringExtra("Route"))

        val event = """{\"type\":\"chk\",\"id\":$cheque}"""
        service.onMessageReceived(message("""{"type":"doneEvent","event":"$event"}"""))
        assertEquals("2", query("SELECT rcv_status FROM tb_revice WHERE rcv_id = $cheque"))
        val paid = """{\"type\":\"installment\",\"id\":$installment}"""
        service.onMessageReceived(message("""{"type":"doneEvent","event":"$paid"}"""))
        assertEquals("1|1", query("SELECT Installment_paystatus || '|' || Installment_calculateAstrans FROM tb_installment WHERE Installment_id = $installment"))
        assertTrue(query("SELECT Installment_payDate FROM tb_installment WHERE Installment_id = $installment").isNotEmpty())

        // the pairing page (the settings' developer code): no watch is connected here, so it asks for one
        val pairing = Robolectric.buildActivity(WatchActivity::class.java).setup().get()
        val status = pairing.findViewById<TextView>(R.id.deviceconnectionStatusTv)!!
        idleUntil { status.text.isNotEmpty() }
        assertEquals("ابتدا به یک ساعت اندرویدی متصل شوید، مجددا تلاش کنید...", status.text.toString())
        pairing.onGooglePlay(status)
        assertEquals("برروی اتصال کلیک نمایید.", ShadowToast.getTextOfLatestToast())
        pairing.onMessageReceived(object : MessageEvent {                // the watch app's acknowledgement
            override fun getRequestId() = 2
            override fun getPath() = "/APP_OPEN_WEARABLE_PAYLOAD"
            override fun getData() = "AppOpenWearableACK".toByteArray()
            override fun getSourceNodeId() = "watch-1"
        })
        assertEquals("متصل شدید.", ShadowToast.getTextOfLatestToast())
        assertTrue(status.text.endsWith("متصل شدید."))
    }

    private fun query(q: String): String {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try { db.openHelper.readableDatabase.query(q).use { c -> c.moveToFirst(); return c.getString(0) } } finally { db.close() }
    }
}
