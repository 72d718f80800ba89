/*
 * Shows a bottom-sheet exit dialog offering Dropbox backup then exit, storage backup, plain exit
 * and rating the app. No action does the backup or exit itself: it sets shared flags or calls
 * other components. The caller's MutableState flags control dialog visibility. MainScreenVM holds
 * the storage-permission dialog flag and hasPermissionStorage. MainPermissionDialog flips those
 * same view-model flags once the user answers. The context passed in is cast to Activity on
 * several paths, so it must be an Activity or those clicks throw ClassCastException.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.SdCardAlert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.ConnectedToInternet
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.PermissionDialog
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.screen.common.MainScreenVM

@Composable
fun ExitDialog(
    isShowExistDialog: MutableState<Boolean>,
    isShowHelpDialog: MutableState<Boolean>,
    context: Context,
    screenVM: MainScreenVM
) {
    // The empty first lambda gives BottomCard no behaviour for that slot; dismissing only clears
    // isShowExistDialog, so the caller must stop drawing the sheet when that flag is false.
    BottomCard(
        {},
        onDismissRequest = {
            isShowExistDialog.value = false
        }
    ){

        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp),
            horizontalArrangement = Arrangement.Start ,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = "می خواهید از برنامه خارج شوید؟",
                modifier = Modifier.weight(8f),
                textAlign = TextAlign.Center,
            )

            // The help button only raises isShowHelpDialog; it leaves the exit sheet open.
            IconButton(
                onClick = {
                    isShowHelpDialog.value = true
                },
            ) {
                Icon(
                    Icons.Rounded.Help,
                    "help",
                    Modifier.weight(2f),
                    MaterialTheme.colorScheme.primary
                )
            }

        }

        HorizontalButton(
            icon = R.drawable.ic_dropbox,
            text ="پشتیبان گیری دراپ باکس و خروج",
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clickable {
                    // Offline taps do nothing and give no feedback.
                    if (ConnectedToInternet.`is`(context)) {
                        // The activity finishes only when startDropBoxAct returns true, so a false
                        // result keeps the user in the app with the sheet still open.
                        if (DropBoxActivity.startDropBoxAct(context as Activity, true))
                            (context as Activity).finish()
                    }
                }
        )

        HorizontalButton(
            icon = R.drawable.ic_sd_card,
            text = "پشتیبان گیری حافظه و خروج",
            Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clickable {
                    // Runtime storage permission is only requested on API 23..32
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                        // For example, on SDK 30 this shows the permission dialog, while on SDK 22
                        // or SDK 33 the else branch marks storage as permitted without asking.
                        screenVM.isShowPermissionDialog().value = true
                    else
                        screenVM.hasPermissionStorage.value = true
                }
        )

        Row (modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top) {
            // Finishes the activity at once, with no backup.
            VerticalButton(
                icon = R.drawable.ic_exit_out,
                text = "فقط خروج",
                Modifier
                    .weight(5f)
                    .clickable {
                        (context as Activity).finish()
                    }
            )

            // Both bottom buttons use weight 5f, so they split the row's width equally.
            VerticalButton(
                icon = R.drawable.ic_round_star_rate_24,
                text = "امتیاز به برنامه",
                Modifier
                    .weight(5f)
                    .clickable {
                        rateApp(context)
                    }
            )
        }
    }
}

/**
 * Sends an ACTION_EDIT intent with a bazaar details URI for this package and pins it to one store
 * package. If that app is missing, startActivity throws ActivityNotFoundException, which the catch
 * turns into a short toast.
 */
private fun rateApp(context: Context){
    try {
        val intent = Intent(Intent.ACTION_EDIT)
        intent.data = Uri.parse("bazaar://details?id=" + context.packageName)
        intent.setPackage("com.farsitel.bazaar")
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(context, "بازار نصب نیست!", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Confirming sets hasPermissionStorage before hiding the dialog, while dismissing only hides it,
 * so a denied prompt leaves the permission flag unchanged. Without an argument it uses the
 * Hilt-provided MainScreenVM.
 */
@Composable
fun MainPermissionDialog(screenVM: MainScreenVM = hiltViewModel()) {
    PermissionDialog(
        title = "نوشتن بر روی حافظه خارجی",
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
        icon = Icons.Rounded.SdCardAlert,
        onDismissRequest = { screenVM.isShowPermissionDialog().value = false },
        onConfirm = {
            screenVM.hasPermissionStorage.value = true
            screenVM.isShowPermissionDialog().value = false
        }
    )
}

/**
 * Draws an icon and label side by side inside a WaveCard. Click handling and width come entirely
 * from the caller's modifier. Passing any modifier replaces the fillMaxWidth default.
 */
@Composable
private fun HorizontalButton(
    icon: Int,
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth()
){
    WaveCard(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ButtonIcon(icon)
            Spacer(modifier = Modifier.width(10.dp))
            Text(text, textAlign = TextAlign.Center)
        }
    }
}

/**
 * Stacks an icon above its label inside a WaveCard. The default 5dp padding applies only when the
 * caller passes no modifier, as in the weighted row above.
 */
@Composable
private fun VerticalButton(
    icon: Int,
    text: String,
    modifier: Modifier = Modifier.padding(5.dp)
){
    WaveCard(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ButtonIcon(icon)
            Text(text, textAlign = TextAlign.Center)
        }
    }
}

/**
 * Draws the drawable at 32dp inside a 48dp primary-coloured circle. The image is tinted onPrimary,
 * so it contrasts with the circle whatever the drawable's own colours. The content description is
 * the same fixed text for every icon passed in.
 */
@Composable
private fun ButtonIcon(icon: Int) {
    val colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(48.dp)
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = "dropbox",
            modifier = Modifier
                .size(32.dp)
                .background(MaterialTheme.colorScheme.primary),
            colorFilter = colorFilter,
        )
    }
}
