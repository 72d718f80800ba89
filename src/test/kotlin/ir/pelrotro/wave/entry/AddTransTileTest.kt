package ir.pelrotro.wave.entry

import android.content.Context
import android.service.quicksettings.Tile
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.AddTransTileService
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The quick-settings tile: added, it shows inactive; tapped, it opens the quick add sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AddTransTileTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test fun tappedTileOpensTheQuickAddSheet() {
        ctx.applicationInfo.processName = ctx.packageName   // the program's default process, as on the device
        // Both the application info and Robolectric's process name are set before Host.start(), so
        // it starts as in the package's own process.
        org.robolectric.shadows.ShadowApplication.setProcessName(ctx.packageName)
        Host.start()
        val tile = Robolectric.buildService(AddTransTileService::class.java).create().get()
        tile.onTileAdded()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        tile.onClick()
        // The tile's click starts the activity outside any activity, so the start is recorded on
        // the application's shadow.
        val open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainComposeActivity::class.java.name, open.component!!.className)
        assertEquals("AddTransSheet", open.getStringExtra("Route"))
        // The very intent the tile started is replayed, so its "Route" extra reaches the sheet as
        // on the device.
        Robolectric.buildActivity(MainComposeActivity::class.java, open).setup()
        // Waits up to 10 s for the sheet's title.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(ctx.getString(R.string.personal_transaction)).fetchSemanticsNodes().isNotEmpty() }
    }
}
