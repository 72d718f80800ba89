package ir.pelrotro.wave.services

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.stubs.server.ApiStandIn
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The home screen's start-up calls reach the API server (here the stand-in): its init call brings the server's bank
 * list into the app's database, and an SMS the parser could not read (the program opens the home screen with its
 * "exception_sms_parse_*" extras) is reported to the server. The analytics event of the start (the placeholder wallet
 * the home screen adds, TraceFireBase.addCard) reaches the bundled SDK's event queue, which it keeps on disk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ApiServicesTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Test fun homeInitStoresTheServerBanksAndTheSmsReportReachesTheServer() {
        Host.start()
        // Clears what earlier tests left on the server, so single() below sees only this test's
        // report.
        ApiStandIn.reset()
        // The server's operator registers a bank number (the server's own API for it).
        (URL(ApiStandIn.start() + "banks").openConnection() as HttpURLConnection).run {
            // The bank is registered before the home screen starts, so its init call has a bank to
            // return.
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"bank_name":"ملت","bank_number":"+98300012"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }

        // The extras must be on the intent before setup, because the home screen reads them at
        // start.
        Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)
            .putExtra("exception_sms_parse_bank_name", "ملت")
            .putExtra("exception_sms_parse_bank_number", "+98300012")
            .putExtra("exception_sms_parse_bank_sms", "برداشت 120,000 مانده 5,000")).setup()

        // A second Room connection to the app's "tb_app" file. Main-thread queries are allowed
        // because the checks below query it directly from the test.
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()
        try {
            compose.waitUntil(15_000) {
                // Robolectric runs posted main-thread work only when the looper is idled, so each
                // poll drains it before checking.
                shadowOf(Looper.getMainLooper()).idle()
                // Both start-up calls must have finished: the bank is stored locally and the
                // report has reached the server.
                db.bankSmsDbDAO().getAllBanks().any { it.number == "+98300012" } && ApiStandIn.smsExceptions().isNotEmpty()
            }
            assertEquals("ملت", db.bankSmsDbDAO().getAllBanks().first { it.number == "+98300012" }.name)
            val report = ApiStandIn.smsExceptions().single()
            assertEquals("برداشت 120,000 مانده 5,000", report.bankSms)
            // The report carries the same bank number and name as the intent extras.
            assertTrue(report.bankNumber == "+98300012" && report.bankName == "ملت")

            val queue = ctx.getSharedPreferences("metrix_event_store", Context.MODE_PRIVATE)
            // The SDK keeps its event queue in these shared preferences. The test waits until some
            // entry holds this marker.
            compose.waitUntil(10_000) { queue.all.values.any { "lxplg" in it.toString() } }
        } finally { db.close() }
    }
}
