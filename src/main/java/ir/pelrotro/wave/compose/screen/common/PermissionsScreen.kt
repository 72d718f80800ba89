/*
 * Shows an onboarding checklist of the permissions the app needs and lets the user leave only
 * through a continue button. These are reading and receiving SMS, storage on older Android,
 * notifications and exemption from battery optimization. Each row is a PermissionItem, and tapping
 * it raises one of five dialog flags. The matching dialog either hands a runtime permission to
 * PermissionDialog or opens a system settings page through XXPermissions. The per-permission
 * "done" flags are seeded once, then changed only by dialog callbacks or by a re-check on every
 * ON_RESUME.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BatteryFull
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.SdCard
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.hjq.permissions.XXPermissions
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.PermissionDialog
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveSwitch
import ir.pelrotro.wave.shape.starShape

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionsScreen(navController: NavController) {
    val context = LocalContext.current
    // Used only to seed the SMS and storage flags below; the remembered values are not re-read
    // when these Accompanist statuses change later.
    val permissions = multiplePermissionsState()


    // True when no entry is RECEIVE_SMS with a non-granted status, i.e. it was already granted at
    // first composition. Because remember has no keys, this is a snapshot: afterwards only
    // PermissionDialog's second callback changes it, and nothing sets it back to false.
    var generatedReceiveSms by remember {
        mutableStateOf(
            permissions.permissions.none {
                it.permission == android.Manifest.permission.RECEIVE_SMS
                        && it.status != PermissionStatus.Granted
            }
        )
    }

    var generatedReadSms by remember {
        mutableStateOf(
            permissions.permissions.none {
                it.permission == android.Manifest.permission.READ_SMS
                        && it.status != PermissionStatus.Granted
            }
        )
    }
    // From API 33 the storage flag starts as true, so the storage row is hidden and the continue
    // button is expanded at once; below 33 it follows the WRITE_EXTERNAL_STORAGE status like the
    // SMS flags.
    var generatedSd by remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT < 33)
                permissions.permissions.none {
                    it.permission == android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            && it.status != PermissionStatus.Granted
                }
            else true
        )
    }
    // Both start false and are filled in by the ON_RESUME check at the end; until that fires, the
    // notification row is shown and the battery row looks unchecked.
    var generatedNotif by remember {
        mutableStateOf(false)
    }
    var generatedBattry by remember {
        mutableStateOf(false)
    }


    // Each flag decides whether its dialog is composed in this pass; rows set them to true and the
    // dialog callbacks reset them.
    var showSdDialog by remember { mutableStateOf(false) }
    var showSmsDialog by remember { mutableStateOf(false) }
    var showRcvSmsDialog by remember { mutableStateOf(false) }
    var showNotifDialog by remember { mutableStateOf(false) }
    var showBattryDialog by remember { mutableStateOf(false) }


    Column(
        Modifier
            .padding(10.dp)
            .verticalScroll(rememberScrollState()),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Text("دسترسی های لازم برای")
        Text(
            "حسابدار موج",
            style = MaterialTheme.typography.titleSmall,
        )

        // The storage and notification rows disappear once done, while the SMS and battery rows
        // stay and only switch to their agreed styling.
        if (!generatedSd) {
            PermissionItem(
                title = "دسترسی به حافظه",
                desc = "به منظور پشتیبان گیری، خروجی گزارشات، واردسازی اسناد و...",
                ic = Icons.Rounded.SdCard,
                agree = generatedSd,
                { showSdDialog = true }
            )
        }

        PermissionItem(
            title = "دسترسی به خواندن پیامک",
            desc = "به منظور تشخیص پیامک های قدیمی بانکی و ثبت در برنامه",
            ic = Icons.Rounded.Sms,
            agree = generatedReadSms,
            { showSmsDialog = true }
        )

        PermissionItem(
            title = "دسترسی به دریافت پیامک",
            desc = "به منظور دریافت پیامک های بانکی جدید و ثبت در برنامه",
            ic = Icons.Rounded.Sms,
            agree = generatedReceiveSms,
            { showRcvSmsDialog = true }
        )

        if (!generatedNotif) {
            PermissionItem(
                title = "نمایش اعلانات",
                desc = "به منظور نمایش اعلانِ ثبت تراکنش، یادآوری چک‌ها،  اقساط وام‌ها و...",
                ic = Icons.Rounded.Notifications,
                agree = generatedNotif,
                { showNotifDialog = true }
            )
        }
        PermissionItem(
            title = "تنظیمات باتری",
            desc = "به منظور تشخیص صحیح پیامک‌های بانکی در پس زمینه",
            ic = Icons.Rounded.BatteryFull,
            agree = generatedBattry,
            ac = { showBattryDialog = true }
        )


        // Below API 33 storage is required, so pressing continue without it shows a toast and
        // stays on the screen; otherwise it pops back. On 33 and later generatedSd is already
        // true, so the button is always expanded and always pops.
        ExtendedFloatingActionButton(
            text = { Text("ادامه") },
            icon = { Icon(Icons.Rounded.ChevronLeft, contentDescription = null) },
            onClick = {
                if (!generatedSd && Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(
                        context,
                        "دسترسی به حافطه برای عملکرد برنامه، الزامیست!",
                        Toast.LENGTH_SHORT
                    ).show()
                } else navController.popBackStack()
            },
            modifier = Modifier.padding(bottom = 12.dp),
            expanded = generatedSd
        )
    }


    // The second lambda is the grant path: it marks the permission as agreed and closes the
    // dialog; the first only closes it. The read-SMS and storage dialogs below follow the same
    // pattern.
    if (showRcvSmsDialog)
        PermissionDialog(
            title = "دریافت پیامک‌ها",
            permission = android.Manifest.permission.RECEIVE_SMS,
            icon = Icons.Rounded.Sms,
            {
                showRcvSmsDialog = false
            },
            {
                generatedReceiveSms = true
                showRcvSmsDialog = false
            }
        )

    if (showSmsDialog)
        PermissionDialog(
            title = "خواندن پیامک‌ها",
            permission = android.Manifest.permission.READ_SMS,
            icon = Icons.Rounded.Sms,
            { showSmsDialog = false },
            {
                generatedReadSms = true
                showSmsDialog = false
            }
        )

    if (showSdDialog)
        PermissionDialog(
            title = "خواندن از حافظه",
            permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            icon = Icons.Rounded.SdCard,
            { showSdDialog = false },
            {
                generatedSd = true
                showSdDialog = false
            }
        )


    if (showNotifDialog) {
        // Notifications get a runtime permission only from TIRAMISU; on older versions, or when
        // notifications are already enabled, the flag is reset straight away during composition,
        // so tapping the row shows no dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !generatedNotif) {
            WaveDialog(
                title = "نمایش اعلانات",
                desc = ".دسترسی به اعلانات را فعال کنید\n All notifications",
                okTxt = "برو به تنظیمات",
                cancelTxt = "انصراف",
                icon = Icons.Rounded.Notifications,
                {
                    // Opens a settings page for POST_NOTIFICATIONS; no result comes back here, and
                    // the new state is picked up by the ON_RESUME check when the user returns.
                    XXPermissions.startPermissionActivity(
                        context,
                        arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)
                    )
                    showNotifDialog = false
                },
                dismiss = {
                    showNotifDialog = false
                }
            )
        } else {
            showNotifDialog = false
        }
    }

    if (showBattryDialog) {
        // Unlike the other dialogs, the help text comes from a string resource rather than a
        // literal.
        val batteryHelp = stringResource(id = R.string.hlp_battery)
        WaveDialog(
            title = "تنظیمات باتری",
            desc = batteryHelp,
            okTxt = "برو به تنظیمات",
            cancelTxt = "انصراف",
            icon = Icons.Rounded.BatteryFull,
            {
                // Called with no permission list, so XXPermissions chooses the page; the exemption
                // is read again on resume.
                XXPermissions.startPermissionActivity(context)
                showBattryDialog = false
            },
            dismiss = {
                showBattryDialog = false
            }
        )
    }

    // Runs on every resume, which covers returning from the settings pages opened above.
    // Notifications are read through NotificationManagerCompat, and the battery exemption through
    // PowerManager.isIgnoringBatteryOptimizations behind an API 23 guard, so below 23
    // generatedBattry stays false.
    ComposableLifecycle { source, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            generatedNotif = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (Build.VERSION.SDK_INT >= 23) {
                val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                generatedBattry = pm.isIgnoringBatteryOptimizations(context.packageName)
            }
        }
    }
    // Back is swallowed; the screen is left only through the continue button
    BackHandler(true) {

    }

}

/**
 * Remembers an Accompanist state for five permissions; the screen reads statuses only for the SMS
 * and storage entries and never launches a request through it.
 */
@Composable
@ExperimentalPermissionsApi
private fun multiplePermissionsState(): MultiplePermissionsState {
    return rememberMultiplePermissionsState(
        listOf(
            android.Manifest.permission.RECEIVE_SMS,
            android.Manifest.permission.READ_SMS,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.POST_NOTIFICATIONS,
            android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
        )
    )
}

/**
 * Draws one card row whose colors invert when agree is true. Both the card click and the switch
 * call ac whichever way the switch is toggled, so unchecking an agreed switch reopens the dialog
 * rather than revoking anything.
 */
@Composable
private fun PermissionItem(
    title: String,
    desc: String,
    ic: ImageVector,
    agree: Boolean,
    ac: () -> Unit,
) {
    Card(
        Modifier
            .padding(8.dp)
            .clickable(
                onClick = ac
            ), colors = CardDefaults.cardColors(
            containerColor = if (agree) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
            contentColor = if (agree) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    ) {
        Row(
            Modifier.padding(18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // The icon background takes the color opposite to the card and changes from
            // CircleShape to starShape once agreed, so the two states differ by shape as well as
            // color.
            Icon(
                imageVector = ic,
                contentDescription = title,
                Modifier
                    .background(
                        if (agree) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.primary,
                        if (!agree) CircleShape else starShape
                    )
                    .padding(17.dp)
                    .size(30.dp),
                tint = if (agree) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onPrimary
            )
            // weight(.8f) lets the text column take the leftover width of the row, pushing the
            // switch to the end.
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(.8f)
            ) {
                Text(title, fontWeight = FontWeight.W600)
                Text(desc)
            }
            WaveSwitch(
                checked = agree,
                onCheckedChange = { ac() }
            )
        }
    }
}
