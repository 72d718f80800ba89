/*
 * Drawer item action that closes the drawer and starts DateConverterActivity as a separate screen.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.content.Context
import android.content.Intent
import androidx.compose.material3.DrawerState
import ir.pelrotro.wave.CalendarPart.Activity.DateConverterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemsDrawerDateConverter(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val drawerState: DrawerState,
) : () -> Unit {

    override fun invoke() {
        // The close is launched without awaiting, so the new activity starts while the drawer is
        // still closing.
        coroutineScope.launch { drawerState.close() }
        // An explicit Intent is built from the held context, and if that context is not an
        // Activity, Android needs a new-task flag to start it.
        context.startActivity(
            Intent(
                context,
                DateConverterActivity::class.java
            )
        )
    }
}
