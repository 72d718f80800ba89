/*
 * Shows an undismissable bottom card that urges the user to back up, with a Dropbox action and a
 * device-storage action, and decides through isNeedToBackup whether a backup is overdue. The
 * storage action does no work itself: it only sets flags on MainScreenVM, so the screen observing
 * isShowPermissionDialog and hasPermissionStorage carries the flow on. isNeedToBackup reads the
 * last backup time kept in TinyDB under "last_backup_date".
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.ConnectedToInternet
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.screen.common.MainScreenVM

@Composable
fun ForceBackupDialog(context: Context, screenVM: MainScreenVM) {
    // Both callbacks are empty, so dismissing or confirming the card does nothing here; it stays
    // until the caller stops composing it.
    BottomCard(onDismissRequest = { },
        onConfirmation = { }) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // As the row's only child, the weight makes the text take the whole row width.
            Text(
                "به نظر می رسد که بیش از یک هفته هست که هیچ پشتیبان گیری از داده هاتون انجام ندادید. برای اطمینان بیشتر ، قبل از شروع کار با برنامه یک پشتیبان بگیرید."
                , modifier = Modifier.weight(8f),
                textAlign = TextAlign.Center
            )

        }
        HorizontalButton(R.drawable.ic_dropbox, "پشتیبان گیری دراپ باکس ",
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clickable {
                    // context must be an Activity or the casts throw. The activity is finished
                    // only when the Dropbox start call reports true, and nothing happens when
                    // offline.
                    if (ConnectedToInternet.`is`(context))
                        if (DropBoxActivity.startDropBoxAct(context as Activity, true))
                            (context as Activity).finish()
                }
        )
        HorizontalButton(
            R.drawable.ic_sd_card, "پشتیبان گیری حافظه ",
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clickable {
                    // The permission dialog is requested only on API 23 through 32. Below 23, or
                    // on 33 and above, such as API 33, storage permission is treated as already
                    // granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                        screenVM.isShowPermissionDialog.value = true
                    else
                        screenVM.hasPermissionStorage.value = true
                }
        )


    }
}

/**
 * The caller's modifier, including its clickable, goes to the WaveCard, so the whole card is the
 * tap target.
 */
@Composable
private fun HorizontalButton(
    icon: Int,
    text: String,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    WaveCard(modifier = modifier) {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ButtonIcon(icon = icon)
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = text,
                textAlign = TextAlign.Center
            )

        }
    }
}


@Composable
private fun ButtonIcon(icon: Int) {
    // A 48dp circle in the primary color holds a 32dp icon tinted onPrimary.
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
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
        )
    }
}

fun isNeedToBackup(c: Context): Boolean {
    // A missing key defaults to now, so a fresh install reads as freshly backed up and returns
    // false.
    var lastBackUp = TinyDB(c).getLong("last_backup_date", System.currentTimeMillis())
    // The threshold is 604,800,000 ms, seven days, which fits in Int. A backup 8 days old gives
    // 691,200,000, so the result is true. At exactly seven days the result is false, because the
    // comparison is strict.
    return System.currentTimeMillis() - lastBackUp > 1000 * 60 * 60 * 24 * 7
}
