/*
 * Click callback for a drawer entry, usable wherever a () -> Unit is expected; each call starts
 * closing the drawer and opens the birthday screen as a separate activity.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.content.Context
import android.content.Intent

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api

import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.BirthdayActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class BirthdayDrawerClick(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val drawerState: DrawerState,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the activity starts while the drawer is still closing.
        coroutineScope.launch { drawerState.close() }
        context.startActivity(Intent(context, BirthdayActivity::class.java))
    }
}
