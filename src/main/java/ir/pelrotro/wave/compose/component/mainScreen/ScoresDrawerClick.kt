/*
 * Click callback that starts closing the drawer and opens a fixed support page in the in-app web
 * view, passing the page address and a screen title as intent extras.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.content.Context
import android.content.Intent

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ScoresDrawerClick(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val drawerState: DrawerState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { drawerState.close() }
        val intent = Intent(context, WebViewActivity::class.java)
        // These are the same extra keys ItemDrawerClick sets for in-app items, so both paths hand
        // WebViewActivity the same kind of data.
        intent.putExtra("webadrs", "https://support.app.example/user/scores")
        intent.putExtra("titles", "معرفی موج به دوستان")
        context.startActivity(intent)
    }
}
