package ir.pelrotro.wave.settings

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.SplashScreenActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A database file of the older DBAdapter layer (schema 40, a note in tb_notes) is brought to Room's schema: the
 * start-up migration (SplashScreenActivity.migrateDb) and then the "MigrationToRoom" screen it opens, which has Room
 * open the file, and which closes once Room has it. The note is then a Room row.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class MigrateToRoomTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Test fun olderDatabaseIsMigratedIntoRoomRows() {
        Host.start()
        // The databases folder may not exist yet. It is created so the file can be opened.
        val file = ctx.getDatabasePath(DBAdapter.DATABASE_NAME).apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            DBAdapter.migrateTo41(old, 40)
            old.execSQL("INSERT INTO tb_notes (n_title, n_txt, n_showdate, n_adddate, n_isdone) VALUES (?, ?, ?, ?, ?)",
                arrayOf<Any>("Call the supplier", "about the March invoice", "1403/01/05", "1403/01/01", 0))
            // The version is set to 40 so the start-up migration treats the file as the older
            // schema.
            old.version = 40
        }

        // migrateDb gets a plain Activity. What it starts is read from that activity's shadow.
        val starting = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()   // the screen that runs it
        SplashScreenActivity.migrateDb(0, false, starting)
        // idleFor advances the looper's clock by 2 seconds, so work posted with a delay up to that
        // length runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))   // it then opens the migration screen
        val next = shadowOf(starting).nextStartedActivity
        assertEquals("MigrationToRoom", next.getStringExtra("Route"))
        // The intent is sent to MainComposeActivity with its extras kept, including "Route".
        val screen = Robolectric.buildActivity(MainComposeActivity::class.java, Intent(next).setClass(ctx, MainComposeActivity::class.java)).setup().get()
        // Room opens (and migrates) the file, the screen shows its message, then leaves (back at Home the opener ends).
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); screen.isFinishing }

        // The file is opened again only after the migration screen has finished, so this
        // connection sees the migrated schema.
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()
        try {
            val notes = db.openHelper.readableDatabase.query("SELECT n_title, n_txt FROM tb_notes").use { c ->
                buildList { while (c.moveToNext()) add(c.getString(0) + " / " + c.getString(1)) }
            }
            // Exactly one row, with the title and text carried over unchanged.
            assertEquals(listOf("Call the supplier / about the March invoice"), notes)
        } finally { db.close() }
    }
}
