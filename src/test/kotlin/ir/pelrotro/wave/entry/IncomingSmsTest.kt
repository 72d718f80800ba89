package ir.pelrotro.wave.entry

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.SplashScreenActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.stubs.server.ApiStandIn
import kotlinx.coroutines.runBlocking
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
import java.io.ByteArrayOutputStream

/** A bank SMS arriving as the system's SMS_RECEIVED broadcast, handled by the manifest's IncomingSms receiver. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class IncomingSmsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test fun bankSmsIsStoredAndItsNotificationOpensTheAddSheet_unreadableOneGoesToTheExceptionReport() {
        // This also sets the process name, as at the top of the test, so the run matches the
        // program's default process.
        ctx.applicationInfo.processName = ctx.packageName   // the program's default process, as on the device
        org.robolectric.shadows.ShadowApplication.setProcessName(ctx.packageName)
        Host.start()
        val db = AppModule.provideAppDatabase(ctx)
        // Only SMS from a registered bank number are read. The stored number is the sender's
        // address with the leading "+98" removed.
        runBlocking { db.bankSmsDbDAO().insertBankNumber(BankSmsNumber(number = "3000123", name = "پاسارگاد")) }

        // The amount "1,250,000-" is expected to come out as price 1250000 with type "-".
        ctx.sendBroadcast(smsReceived("+983000123", "پاسارگاد برداشت 1,250,000- کارت 1234 1403/05/12 14:30"))
        // The receiver finishes after sendBroadcast returns, so the row is polled for.
        val stored = waitFor { db.query("SELECT id FROM tb_banksms", null).use { c -> if (c.moveToFirst()) c.getLong(0) else null } }
        val sms = db.bankSmsDbDAO().getSmsById(stored)
        assertEquals("1250000", sms.price)
        assertEquals("-", sms.transType)
        assertEquals("14:30", sms.time)

        // This is null while there is no notification or more than one, and is retried until there
        // is exactly one.
        val notif = waitFor { shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull() }
        val open = shadowOf(notif.contentIntent).savedIntent
        assertEquals(MainComposeActivity::class.java.name, open.component!!.className)
        // The Route extra opens the add sheet for the stored row's id.
        assertEquals("AddBankSmsSheetAsScreen/$stored", open.getStringExtra("Route"))
        Robolectric.buildActivity(MainComposeActivity::class.java, open).setup()
        // The sheet shows the amount with digit grouping.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1,250,000", substring = true).fetchSemanticsNodes().isNotEmpty() }

        // a text the bank's patterns cannot read: no row, a notification that leads to the exception report
        ctx.sendBroadcast(smsReceived("3000123", "پاسارگاد پیام تبریک نوروز"))
        val failed = waitFor {
            shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications
                .map { shadowOf(it.contentIntent).savedIntent }.firstOrNull { it.hasExtra("exception_sms_parse_bank_sms") }
        }
        // The unreadable text adds no row, so only the first SMS's row remains.
        assertEquals(1, db.query("SELECT count(*) FROM tb_banksms", null).use { it.moveToFirst(); it.getInt(0) })
        assertEquals(SplashScreenActivity::class.java.name, failed.component!!.className)
        assertEquals("پاسارگاد", failed.getStringExtra("exception_sms_parse_bank_name"))
        // The failure intent's extras are kept, but the main screen is started directly instead of
        // the splash screen.
        Robolectric.buildActivity(MainComposeActivity::class.java, Intent(failed).setClass(ctx, MainComposeActivity::class.java)).setup()
        waitFor { ApiStandIn.smsExceptions().firstOrNull() }.let { assertTrue(it.toString(), it.toString().contains("نوروز")) }
    }

    /**
     * This idles the main looper and retries the block until it returns non-null, for up to 10 s
     * of wall-clock time.
     */
    private fun <T> waitFor(block: () -> T?): T {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** SMS_RECEIVED with one SMS-DELIVER PDU (3gpp, UCS-2 text), as the telephony stack sends it. */
    private fun smsReceived(from: String, text: String): Intent {
        val pdu = ByteArrayOutputStream()
        pdu.write(0)                       // no SMSC address
        pdu.write(0x04)                    // SMS-DELIVER
        val digits = from.removePrefix("+")
        // The address length counts digits, not octets. Type 0x91 is an international number (the
        // leading "+"); 0x81 is used otherwise.
        pdu.write(digits.length); pdu.write(if (from.startsWith("+")) 0x91 else 0x81)
        semiOctets(digits).forEach { pdu.write(it) }
        pdu.write(0); pdu.write(0x08)      // PID, DCS = UCS-2
        semiOctets("24061212000000").forEach { pdu.write(it) } // service centre time stamp
        val body = text.toByteArray(Charsets.UTF_16BE)
        // The user-data length for UCS-2 counts octets. One PDU holds at most 140 octets, which is
        // 70 UCS-2 characters.
        pdu.write(body.size); pdu.write(body)
        return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(pdu.toByteArray())).putExtra("format", "3gpp")
    }

    /**
     * An odd-length number is padded with F, and each digit pair is swapped. For example,
     * "3000123" becomes "3000123F", written as 0x03, 0x00, 0x21, 0xF3.
     */
    private fun semiOctets(d: String): List<Int> = (if (d.length % 2 == 1) d + "F" else d).chunked(2)
        .map { Integer.parseInt("${it[1]}${it[0]}", 16) }
}
