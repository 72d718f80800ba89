/*
 * Shows a screen that lists the permissions the app asks for as cards, each highlighted once its
 * permission is held. PermissionsScreen keeps one granted flag and one dialog flag per permission.
 * Tapping a card raises its dialog flag, and the matching dialog below the layout either runs a
 * system request or opens app settings. The request's result, or the next ON_RESUME, writes back
 * into the granted flag, and the card recomposes. The continue button leaves through the
 * NavController, but below API 33 only once storage is granted.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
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
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.PermissionDialogSystem
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveSwitch
import ir.pelrotro.wave.shape.starShape

/**
 * Builds the permission list, its dialogs and the resume check. Each dialog is driven only by its
 * own boolean state, so several dialogs can be composed at once if several flags are true.
 */
@Composable
@OptIn(ExperimentalPermissionsApi::class)
fun PermissionsScreen(
    navController: NavController,
) {
    val context = LocalContext.current

    // Only the revoked list of this state is read here, to seed the SMS and storage flags. No
    // request is launched through it in this screen.
    val permissions= multiplePermissionsState()

    // Computed once inside remember with no keys, so a later grant or revoke made outside this
    // screen is not picked up. Only the dialog callback further down can turn it true.
    val receiveSmsPermissionState = remember { mutableStateOf(
        !permissions
            .revokedPermissions
            .map { it.permission }
            .contains("android.permission.RECEIVE_SMS") ) }


    val readSmsPermissionState = remember { mutableStateOf(
        !permissions
            .revokedPermissions
            .map { it.permission }
            .contains("android.permission.READ_SMS") ) }

    // On API 33 and above this starts true whatever the permission state is. That hides the
    // storage card and lets the continue button leave at once.
    val storagePermissionState = remember { mutableStateOf(
        VERSION.SDK_INT >= 33  ||  !permissions
            .revokedPermissions
            .map { it.permission }
            .contains("android.permission.WRITE_EXTERNAL_STORAGE") ) }

    // Starts false and is only filled in by the ON_RESUME handler at the bottom. For example, if
    // notifications are already enabled, the card shows briefly and disappears after the first
    // resume.
    val notificationPermissionState = remember { mutableStateOf(false) }

    // Also refreshed on ON_RESUME. Below API M it is never set, so it stays false.
    val batteryPermissionState = remember { mutableStateOf(false) }

    val showStorageRationaleDialog = remember { mutableStateOf(false) }
    val showReadSmsRationaleRationaleDialog = remember { mutableStateOf(false) }
    val showReceiveSmsRationaleRationaleDialog = remember { mutableStateOf(false) }
    val showNotificationRationaleRationaleDialog = remember { mutableStateOf(false) }
    val showBatteryRationaleRationaleDialog = remember { mutableStateOf(false) }

    Box(
        Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter
    ) {
        Column(
            Modifier
                .widthIn(max = 800.dp)
                .padding(10.dp)
                .statusBarsPadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(stringResource(R.string.required_permissions_for))
            Text(
                stringResource(R.string.app_nameSahih),
                style = MaterialTheme.typography.titleSmall
            )


            // The storage card is removed entirely once granted, rather than shown in its
            // highlighted state.
            if(!storagePermissionState.value)
            {
                PermissionItem(
                    stringResource(R.string.permission_storage),
                    stringResource(R.string.permission_storage_description),
                    Icons.Rounded.SdCard,
                    storagePermissionState.value
                ) {
                    showStorageRationaleDialog.value = true
                }
            }

            PermissionItem(
                stringResource(R.string.permission_sms_read),
                stringResource(R.string.permission_sms_read_description),
                Icons.Rounded.Sms,
                readSmsPermissionState.value
            ) {
                showReadSmsRationaleRationaleDialog.value = true
            }

            PermissionItem(
                stringResource(R.string.permission_receive_sms),
                stringResource(R.string.permission_receive_sms_description),
                Icons.Rounded.Sms,
                receiveSmsPermissionState.value
            ) {
                showReceiveSmsRationaleRationaleDialog.value = true
            }
            // The braceless if covers only the notification item. The battery item after it is
            // composed every time, whatever the notification state.
            if(!notificationPermissionState.value)
                PermissionItem(
                    stringResource(R.string.permission_show_notifications),
                    stringResource(R.string.permission_show_notifications_desc),
                    Icons.Rounded.Notifications,
                    notificationPermissionState.value
                ) {
                    showNotificationRationaleRationaleDialog.value = true
                }
                PermissionItem(
                    stringResource(R.string.battery_settings),
                    stringResource(R.string.sms_detection_background),
                    Icons.Rounded.BatteryFull,
                    batteryPermissionState.value
                ) {
                    showBatteryRationaleRationaleDialog.value = true
                }

            // Tapping the button first calls setIsFrst with false, then decides whether to leave.
            // Below API 33 without storage, it stays on the screen and shows a toast instead.
            ExtendedFloatingActionButton(
                text = { Text("ادامه") },
                icon = { Icon(Icons.Rounded.ChevronLeft, contentDescription = null) },
                onClick = {
                    Setting(context).setIsFrst("chkusrprmsn782kes", false)
                    if(storagePermissionState.value || VERSION.SDK_INT >= 33)
                    {
                        // Returns to the previous destination instead of navigating forward, so
                        // whichever screen opened this one receives control again.
                        navController.popBackStack()
                    }else
                        Toast.makeText(context,context.resources.getString(R.string.storage_permission_required),Toast.LENGTH_SHORT).show()
                },
                Modifier.padding(bottom = 12.dp),
                expanded = storagePermissionState.value
            )
        }

    }

    // This callback marks receive-SMS as granted only when the result is true, like the read-SMS
    // and storage callbacks.
    if(showReceiveSmsRationaleRationaleDialog.value)
        PermissionDialogSystem( permission = Manifest.permission.RECEIVE_SMS)
        {
            if(it)
                receiveSmsPermissionState.value = true
        }

    if(showReadSmsRationaleRationaleDialog.value)
        // The same as the receive-SMS request above: a false result leaves the card unhighlighted.
        PermissionDialogSystem( permission = Manifest.permission.READ_SMS)
        {
            if(it)
                readSmsPermissionState.value = true
        }

    if(showStorageRationaleDialog.value)
        // Only reachable below API 33, because the storage card that raises this flag is hidden on
        // newer versions.
        PermissionDialogSystem( permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
        {
            if(it)
                storagePermissionState.value = true
        }

    if (showNotificationRationaleRationaleDialog.value) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions, or when
        // notifications are already on, the flag is simply cleared. The granted state still comes
        // only from the resume check, since this callback ignores the result.
        if (VERSION.SDK_INT >= 33 && !notificationPermissionState.value)
            PermissionDialogSystem(
                permission = Manifest.permission.POST_NOTIFICATIONS,
                {})
        else {
            // Writing state during composition triggers another recomposition, in which this
            // branch is skipped.
            showNotificationRationaleRationaleDialog.value = false
        }
    }
    if(showBatteryRationaleRationaleDialog.value)
        // Battery optimisation is not requested in place. The button opens this app's system
        // details page instead. Returning from there fires ON_RESUME, which rereads the battery
        // flag. The dialog stays open until cancel is pressed.
        WaveDialog(
            title = stringResource(R.string.battery_settings),
            text = stringResource(R.string.hlp_battery),
            buttons = {
                androidx.compose.material3.TextButton(onClick = {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                }) { androidx.compose.material3.Text(stringResource(R.string.go_to_settings)) }
            },
            close = stringResource(R.string.cancel),
            icon = Icons.Rounded.BatteryFull,
            onCloseClick = { showBatteryRationaleRationaleDialog.value = false}
        )

    // Rechecks on every resume, including the first one and every return from the system settings
    // or a permission dialog. This keeps the notification and battery cards in line with changes
    // the user made outside the app.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            notificationPermissionState.value =
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            if(VERSION.SDK_INT >= VERSION_CODES.M) {
                val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                batteryPermissionState.value = pm.isIgnoringBatteryOptimizations(context.packageName)
            }
        }
    }

}


/**
 * Remembers accompanist state for five permissions. The battery entry is passed as a plain string.
 * On the screen above, only the first three are read back from it.
 */
@Composable
@OptIn(ExperimentalPermissionsApi::class)
private fun multiplePermissionsState(): MultiplePermissionsState =
    rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.POST_NOTIFICATIONS,
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
        )
    )

/**
 * Draws one permission card. gValue swaps the palette: a primary-coloured card when true, and a
 * surface-variant card when false. The icon badge uses the opposite pair so it stays in contrast
 * with the card.
 */
@Composable
private fun PermissionItem(title:String, desc:String, icon: ImageVector, gValue: Boolean, onClick:()-> Unit){

    val contentColor = if (gValue) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
    val containerColor = if (gValue) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant;

    Card(Modifier.padding(8.dp).clickable(onClick = onClick),
    colors = CardDefaults.cardColors(containerColor = containerColor,
        contentColor =contentColor
        )
    ){
        Row(
            Modifier.padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.CenterVertically) {

            // A granted item gets the star badge and a pending one gets a circle, so the state can
            // be told apart by shape as well as by colour.
            val shape : Shape = if (gValue) starShape else CircleShape;
            val bgColor = if (gValue) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.primary;
            val iconColor = if (gValue) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onPrimary;

            Icon(icon,
                title,
                Modifier.background(bgColor,shape).padding(17.dp).size(30.dp),
                iconColor,)
            // As the only weighted child of the Row, this column takes all the width left after
            // the icon and the switch.
            Column(
                Modifier.weight(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(title, fontWeight = FontWeight.W600)
                Text(desc)
            }
            // The switch's new value is ignored. Flipping it calls the same onClick as tapping the
            // card. Its displayed position always follows gValue, so it moves only when the
            // caller's state changes.
            WaveSwitch(gValue, onCheckedChange =  {onClick()})
        }
    }
}
