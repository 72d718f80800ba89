/*
 * Renders the business header strip on the main screen: a shop logo with an edit shortcut to
 * invoice settings, the shop name held by BusinessPageVM, and a button that opens a help page in
 * WebViewActivity. BusinessInfoAndShortcuts only wraps the private Info composable in a full-width
 * row on the mowjBg background. Info checks the disk for a logo file on every recomposition and
 * falls back to a bundled drawable. On each ON_RESUME event it writes the saved shop name into the
 * view model's shopName flow and updates a timestamp that keys the logo animation.
 */
package ir.pelrotro.wave.compose.component.mainScreen.business

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.mainScreen.DashboardIcon
import ir.pelrotro.wave.compose.page.main.BusinessPageVM
import ir.pelrotro.wave.compose.theme.mowjBg
import java.io.File

@Composable
fun BusinessInfoAndShortcuts(navController: NavController) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.mowjBg(true)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Info(modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp), controller = navController)
    }
}

@Composable
private fun Info(modifier: Modifier = Modifier, controller: NavController, vm: BusinessPageVM = hiltViewModel()) {
    val context = LocalContext.current
    // A new Setting is built on each recomposition; it is read only inside the resume callback.
    val setting = Setting(context)
    // Updated on resume so the logo animation replays and picks up a changed logo file
    val refreshTime = rememberSaveable { mutableLongStateOf(System.currentTimeMillis()) }

    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The directory from Extra.getLogoImgAdrs is joined to the file name with no separator, so
        // it must already end with one.
        val path = "${Extra.getLogoImgAdrs(context)}logo.png"
        // If the file is missing, a Drawable is used instead; AsyncImage accepts either a File or
        // a Drawable as its model.
        val logo = if (File(path).exists()) {
            File(path)
        } else {
            context.resources.getDrawable(R.drawable.logo_large_new)
        }
        Box(contentAlignment = Alignment.BottomStart) {
            Box(modifier = Modifier.padding(start = 7.dp, bottom = 7.dp), contentAlignment = Alignment.TopStart) {
                AnimatedContent(targetState = refreshTime.longValue, label = "logoAnime") {
                    // currentTimeMillis values are positive, so this check always passes; each new
                    // timestamp just makes AnimatedContent swap in a fresh image.
                    if (it > 0)
                        AsyncImage(model = logo, contentDescription = "لوگو فروشگاه", modifier = Modifier
                            .size(60.dp)
                            .clip(CircleShape)
                            .border(1.dp, MaterialTheme.colorScheme.primary, CircleShape))
                }
            }
            // Tapping the edit badge over the logo navigates to the "InvoiceSettings" route on the
            // passed controller.
            DashboardIcon(Icons.Rounded.Edit, "تنظیمات", Modifier.size(25.dp), Modifier.size(15.dp),true) {
                controller.navigate("InvoiceSettings")
            }
        }
        // weight(1f) gives the name column the leftover width, which keeps the help button at the
        // row's end.
        Column(
            modifier = Modifier
                .padding(horizontal = 7.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "کسب و کار:")
            // The flow is collected as state, so the assignment in the resume callback recomposes
            // this text.
            Text(text = vm.shopName.collectAsState().value, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.W600)
        }
        // The page address and title travel as the "webadrs" and "titles" extras, which
        // WebViewActivity reads.
        FilledTonalButton(
            onClick = {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("webadrs", "https://docs.shop.example/")
                intent.putExtra("titles", "آموزش امور تجاری موج")
                context.startActivity(intent)
            },
        ) {
            Icon(
                painter = painterResource(R.drawable.question),
                modifier = Modifier.size(27.5.dp),
                contentDescription = ""
            )
            Text(
                text = "آموزش",
                modifier = Modifier.padding(start = 5.dp)
            )
        }
        ComposableLifecycle { source, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // A blank saved name is shown as a placeholder label rather than as an empty line.
                vm.shopName.value = setting.shopName.ifBlank { "تنظیم نشده" }
                refreshTime.longValue = System.currentTimeMillis()
            }
        }
    }

}
