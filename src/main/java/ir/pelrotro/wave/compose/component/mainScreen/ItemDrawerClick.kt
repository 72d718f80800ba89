package ir.pelrotro.wave.compose.component.mainScreen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.api.model.Items

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ItemDrawerClick(
    private val coroutineScope: CoroutineScope,
    private val item: Items,
    private val context: Context,
    private val drawerState: DrawerState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { drawerState.close() }
        val intent: Intent
        // Opens the item in the in-app web view, otherwise hands the URL to an external app
        if (item.openInApp.equals("true")) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webadrs", item.url)
            intent.putExtra("titles", item.name)
        } else {
            // If no installed app handles this URL, startActivity throws
            // ActivityNotFoundException.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app can open this URL; nothing is opened.
        }
    }
}
