package ir.pelrotro.wave.common

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.icu.util.ULocale
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.util.format
import java.util.Calendar
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Persian calendar (opened by the program's "calendar" shortcut): today in both calendars, today's note in its
 * Notes tab and a customer born on this day in its Birthdays tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class CalendarTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Each poll idles the main looper so posted work, such as database reads and navigation, can
     * run. The match is by substring, and the wait gives up after 10 seconds.
     */
    private fun waitText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun todayShowsInBothCalendarsWithItsNoteAndBirthday() {
        Host.start()
        val today = Calendar.getInstance().format()             // the app's stored date form (zero-based month)
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try {
            val sql: SupportSQLiteDatabase = db.openHelper.writableDatabase
            sql.insert("tb_notes", 0, ContentValues().apply {
                put("n_title", "Pay the rent"); put("n_txt", "-"); put("n_showdate", today); put("n_adddate", today); put("n_isdone", 0)
                put("n_icon_name", "cat_ic_3_1119"); put("n_icon_color", -1)  // the add page's default icon
            })
            sql.insert("tb_customer", 0, ContentValues().apply {
                // Keeps the month and day of today's stored form and replaces its first four
                // characters, the year. For example, "2025-5-14" becomes "1990-5-14".
                put("name", "Sara Ahmadi"); put("showName", "Sara Ahmadi"); put("birthDate", "1990" + today.substring(4))
            })
        } finally { db.close() }

        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("shortcut.type", "calendar")).setup()
        // today in both calendars, as an independent Persian calendar counts it
        val civil = Calendar.getInstance()
        // The Persian calendar is set to the same instant as the Gregorian one, so both expected
        // dates come from one moment.
        val persian = android.icu.util.Calendar.getInstance(ULocale("fa_IR@calendar=persian")).apply { time = civil.time }
        // ICU months are zero-based, hence the +1. The expected text has no zero padding, for
        // example "1403/1/1".
        waitText("${persian[android.icu.util.Calendar.YEAR]}/${persian[android.icu.util.Calendar.MONTH] + 1}/${persian[android.icu.util.Calendar.DAY_OF_MONTH]}")
        waitText("${civil[Calendar.YEAR]}/${civil[Calendar.MONTH] + 1}/${civil[Calendar.DAY_OF_MONTH]}")

        // The tab is clicked first, and only then is its content awaited. onFirst picks one node
        // if the label appears more than once.
        compose.onAllNodes(hasText("Notes")).onFirst().performClick()
        waitText("Pay the rent")
        compose.onAllNodes(hasText("Birthdays")).onFirst().performClick()
        waitText("Sara Ahmadi")
    }
}
