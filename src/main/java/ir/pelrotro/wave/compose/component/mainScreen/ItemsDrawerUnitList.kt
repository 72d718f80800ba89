/*
 * Drawer item action that closes the drawer and starts UnitListActivity as a separate screen.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.content.Context
import android.content.Intent
import androidx.compose.material3.DrawerState
import ir.pelrotro.wave.Other.UnitConverter.UnitListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemsDrawerUnitList(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val drawerState: DrawerState,
) : () -> Unit {

    override fun invoke() {
        // The close is not awaited, so the activity launch begins at once and overlaps the close
        // animation.
        coroutineScope.launch { drawerState.close() }
        // The explicit Intent uses the held context, so UnitListActivity opens on top of whatever
        // screen that context belongs to.
        context.startActivity(
            Intent(
                context,
                UnitListActivity::class.java
            )
        )
    }
}
