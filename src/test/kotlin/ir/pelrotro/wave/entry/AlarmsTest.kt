/*
 * Checks the alarms MainComposeActivity schedules and the receivers behind them under Robolectric.
 * scheduled reads the shadow AlarmManager and keys each pending intent by its "which" extra, so
 * the tests compare sets of ids: three at activity start and two after a boot broadcast. The first
 * test fires each saved intent as a broadcast and follows its notification into the screen it
 * opens, then waits for the daily WorkManager job. The second test cancels one alarm and checks
 * that the next activity start sets it again.
 */
package ir.pelrotro.wave.entry

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.backup.BackupFromNotifActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.services.DailyTaskWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The daily alarms the program sets at its start, set again after a reboot, and what each does when it goes off. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AlarmsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * Because it is a getter, every use takes a fresh shadow of the current NotificationManager.
     */
    private val notifications get() = shadowOf(ctx.getSystemService(NotificationManager::class.java))

    @Test fun alarmsAreSetAtStartAndAfterBoot_andTheirNotificationsOpenTheirScreens() {
        // the device runs the program in its default process, where WorkManager runs work in-process too
        ctx.applicationInfo.processName = ctx.packageName
        ShadowApplication.setProcessName(ctx.packageName)
        Host.start()
        val db = AppModule.provideAppDatabase(ctx)
        runBlocking {
            // A transaction dated today gives the backup reminder something recorded today; a note
            // shown tomorrow gives tomorrow's reminder something to list.
            db.personalTransactionDao().insertTrans(PersonalTransaction(price = "5000", trans_type = "-", date = Extra.Today()[1]))
            db.noteDao().insertNote(Note(title = "تحویل سفارش", showdate = Extra.Tomorrow()[1], adddate = Extra.Today()[1], customer_id = null))
        }
        val home = Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)).setup()
        compose.waitForIdle()
        val atStart = scheduled(home.get())   // the activity's own AlarmManager
        // The alarms are read before destroy, through the activity's own context.
        home.pause().stop().destroy()
        assertEquals(setOf(65432, 9822, 10082), atStart.keys)

        ctx.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling the main looper delivers the boot broadcast to its receivers before the alarms
        // are read again.
        shadowOf(Looper.getMainLooper()).idle()
        val afterBoot = scheduled()
        // After boot only 65432 and 9822 are set again; 10082 comes only from an activity start,
        // which the second test also relies on.
        assertEquals(setOf(65432, 9822), afterBoot.keys)

        // tomorrow's events: the notification opens the calendar, which lists the note
        ctx.sendBroadcast(afterBoot.getValue(9822))
        shadowOf(Looper.getMainLooper()).idle()
        // The notification is looked up under the same number that the alarm carried as its
        // "which" extra.
        val reminder = notifications.getNotification(9822)
        assertTrue(shadowOf(reminder).contentText.contains("تحویل سفارش"))
        // The last saved intent is the one the notification's PendingIntent would launch; the test
        // builds the activity from it directly rather than sending it.
        val tomorrow = shadowOf(reminder.contentIntent).savedIntents.last()
        assertEquals("CalendarScreen", tomorrow.getStringExtra("Route"))
        Robolectric.buildActivity(MainComposeActivity::class.java, tomorrow).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Work calendar").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(ctx.getString(ir.pelrotro.wave.R.string.notes)).onFirst().performClick()   // tomorrow is selected: its note is listed
        compose.waitUntil(10_000) { compose.onAllNodesWithText("تحویل سفارش").fetchSemanticsNodes().isNotEmpty() }

        // backup reminder (a document was recorded today): the notification opens the backup sheet
        ctx.sendBroadcast(afterBoot.getValue(65432))
        shadowOf(Looper.getMainLooper()).idle()
        // Among all posted notifications, single picks the one whose tap opens
        // BackupFromNotifActivity, and fails if none or several do.
        val backup = notifications.allNotifications.map { shadowOf(it.contentIntent).savedIntents.last() }
            .single { it.component?.className == BackupFromNotifActivity::class.java.name }
        Robolectric.buildActivity(BackupFromNotifActivity::class.java, backup).setup()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(ir.pelrotro.wave.R.id.backupCard) != null)
        // Opening the sheet must also remove that notification, so no remaining notification may
        // carry the intent just used.
        assertEquals(null, notifications.allNotifications.firstOrNull { shadowOf(it.contentIntent).savedIntents.last() == backup })

        // the daily worker recalculates the invoice summaries
        ctx.sendBroadcast(Intent(atStart.getValue(10082)))
        // WorkManager is polled for up to 10 seconds of real time. The main looper is idled
        // between checks, and get blocks on the list of infos tagged with the worker's class name.
        val until = System.currentTimeMillis() + 10_000
        fun done() = WorkManager.getInstance(ctx).getWorkInfosByTag(DailyTaskWorker::class.java.name).get()
            .any { it.state == WorkInfo.State.SUCCEEDED }
        while (!done() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue("the daily worker ran", done())
    }

    // a cancelled invoice-update alarm is no longer active, so the next start of the program sets it again
    @Test fun cancelledInvoiceAlarmIsSetAgainAtTheNextStart() {
        Host.start()
        val home = Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)).setup()
        compose.waitForIdle()
        // This is the app's own AlarmManager class, not android.app.AlarmManager; it cancels and
        // checks alarms by the same ids.
        val alarms = ir.pelrotro.wave.compose.services.AlarmManager(home.get())
        alarms.cancelAlarm(10082)
        assertEquals(false, alarms.isAlarmActive(10082))
        // After the cancel the platform's scheduled list holds only the other two ids.
        assertEquals(setOf(65432, 9822), scheduled(home.get()).keys)
        home.pause().stop().destroy()

        val again = Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)).setup()
        compose.waitForIdle()
        // A fresh activity finds the alarm inactive and schedules it again.
        assertTrue(10082 in scheduled(again.get()).keys)
    }

    /**
     * Maps each scheduled alarm to its saved intent, keyed by the int extra "which" (-1 when it is
     * missing). associate keeps the last intent for a duplicate key, so the key sets reflect each
     * alarm only while the ids are distinct.
     */
    private fun scheduled(c: Context = ctx): Map<Int, Intent> = shadowOf(c.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .associate { shadowOf(it.operation as PendingIntent).savedIntent.let { i -> i.getIntExtra("which", -1) to i } }
}
