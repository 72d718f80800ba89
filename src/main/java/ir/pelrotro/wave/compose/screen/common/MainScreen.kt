/*
 * Builds the main screen: a navigation drawer wrapped around a Scaffold. The screen creates the
 * pager, drawer, dialog flags and backup launcher, and passes them to MainScreenBottomBar and
 * MainScreenContent so that both work on the same state. On first composition it loads the user,
 * the online tools and a rewarded ad through MainScreenVM. On each resume it calls setDayLeftVip,
 * getUnreadCHat and suggestions, and it reloads user data whenever a connectivity broadcast finds
 * the device online. VersionInfoDialog reads the view model's version response and offers an
 * update, with a "later" option only when isForce is 0.
 */
package ir.pelrotro.wave.compose.screen.common

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.adivery.sdk.Adivery
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import ir.pelrotro.wave.Other.ConnectedToInternet
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.compose.api.model.CheckLastVersionResponse
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.mainScreen.MainDrawerSheet
import ir.pelrotro.wave.compose.component.mainScreen.isNeedToBackup
import ir.pelrotro.wave.compose.screen.other.AgreementScreen
import ir.pelrotro.wave.compose.util.SystemBroadcastReceiver
import kotlinx.coroutines.launch

/**
 * The flags are held with rememberSaveable, so they survive recreation, while showAgree uses plain
 * remember and is reset. The agreement dialog still stays hidden once setting.getAgreement(3) is
 * true.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainScreen(
    navController: NavController,
    vm: MainScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    val setting = Setting(context)
    // This flag is later set from isNeedToBackup. While it is true, the back button does nothing,
    // and the flag is also handed to the bottom bar and the content.
    var isNeedUpdate = rememberSaveable { isNeedUpdateInit() }
    val showAgree = remember { mutableStateOf(true) }
    val inited = rememberSaveable { initedInit() }

    // The Unit key runs this block each time MainScreen enters composition. Because inited is
    // saveable, the one-time loading runs only once across recreations, while checkLastVersion
    // runs on every entry.
    LaunchedEffect(key1 = Unit, block = {
        if (!inited.value) {
            inited.value = true
            vm.getCurrentUser(context).value
            vm.getOnlineTools(context)
            Adivery.prepareRewardedAd(context, context.getString(R.string.adivery_Rewarded_ad))
            isNeedUpdate.value = isNeedToBackup(context)
        }
        vm.checkLastVersion()
    })

    CheckPermission(navController)

    val isShowExistDialog = rememberSaveable { isShowExistDialogInit() }
    val isShowHelpDialog = rememberSaveable { isShowHelpDialogInit() }

    val coroutineScope = rememberCoroutineScope()
    // Page 1 is the home page. The screen starts there, and the back handler treats it as the page
    // from which back asks to exit.
    val pagerState = rememberPagerState(pageCount = { pagerPageCount() }, initialPage = 1)
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // The result of the launched activity feeds BackupAndRestore. On RESULT_OK with a non-null
    // result intent, the backup is written to that intent's Uri. Either that path or a non-OK
    // result resets hasPermissionStorage to false, but an OK result with no intent leaves the flag
    // unchanged.
    val backupLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { actResult ->
        if (actResult.resultCode == Activity.RESULT_OK) {
            actResult.data?.let {
                BackupAndRestore(context).Backup(null, it.data, true)
                vm.hasPermissionStorage.value = false
            }
        } else {
            vm.hasPermissionStorage.value = false
        }
    }
    // The order of checks matters. An open drawer is closed first. Then, on page 1, the exit
    // dialog is shown. From any other page, back animates to page 1, so two presses from another
    // page lead to the exit dialog.
    BackHandler {
        if (isNeedUpdate.value)
            return@BackHandler
        when {// BackHandler is called when the user click the back button on his phone
            drawerState.isOpen -> {
                // Closing the drawer and scrolling the pager are suspend calls, so they run in the
                // screen's coroutine scope rather than inside the handler.
                coroutineScope.launch {
                    drawerState.close()
                }
            }

            pagerState.currentPage == 1 -> {
                isShowExistDialog.value = true
            }

            else -> {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(1)
                }
            }
        }
    }

    ModalNavigationDrawer(
        drawerContent = {
            MainDrawerSheet(drawerState, navController)
        },
        drawerState = drawerState
    ) {
        /////////////////////////////////////////////////////////////////////
        // The content starts here
        /////////////////////////////////////////////////////////////////////
        Scaffold(
            bottomBar = {
                MainScreenBottomBar(
                    isNeedUpdate,
                    navController,
                    pagerState,
                    vm,
                    coroutineScope
                )
            }) { innerPaddingValues ->
            MainScreenContent(
                pagerState,
                vm,
                backupLauncher,
                isShowHelpDialog,
                isNeedUpdate,
                isShowExistDialog,
                navController,
                drawerState,
                coroutineScope,
                context
            )(innerPaddingValues)
        }

        /////////////////////////////////////////////////////////////////////
        // show Agreement Dialog
        /////////////////////////////////////////////////////////////////////
        if (showAgree.value && !setting.getAgreement(3))
            // The dialog shows while showAgree is true and agreement 3 is not stored.
            // acceptAgreement receives all three objects so that it can hide the dialog and record
            // acceptance.
            AgreementScreen {
                acceptAgreement(showAgree, vm, setting)
            }
    }//ModalNavigationDrawer

    /////////////////////////////////////////////////////////////////////
    // some action when the screen on Resume and connected to the Internet
    /////////////////////////////////////////////////////////////////////
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // These calls repeat on every ON_RESUME, so data changed while the app was in the
            // background is refreshed.
            vm.setDayLeftVip(context)
            vm.getUnreadCHat(context)
            vm.suggestions()
        }
    }

    // The callback fires on every CONNECTIVITY_ACTION broadcast, but the reloads happen only when
    // ConnectedToInternet reports a connection. The intent itself is not read.
    SystemBroadcastReceiver(systemAction = ConnectivityManager.CONNECTIVITY_ACTION) { intent ->
        if (ConnectedToInternet.`is`(context, false)) {
            vm.getCurrentUser(context).value
            vm.getOnlineTools(context)
            vm.getUnreadCHat(context)
            vm.setUserInfo(context)
            Adivery.prepareRewardedAd(context, context.getString(R.string.adivery_Rewarded_ad))
        }
    }
}//MainScreen


/**
 * When needRequest is true, navigation moves to PermissionScreen. The effect is keyed on
 * needRequest, so it runs again only when that value changes.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun CheckPermission(navController: NavController) {
    val context = LocalContext.current
    val setting = Setting(context)
    val permissionStorageState =
        rememberPermissionState(permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    // Because && binds tighter than ||, this is firstFlag || (notGranted && SDK < 33). For
    // example, on SDK 33 with the flag false, the result is false whatever the permission status.
    // On SDK 30 with the permission denied, it is true.
    val needRequest = setting.getIsFrst("chkusrprmsn782kes", true) ||
            permissionStorageState.status != PermissionStatus.Granted
                    && Build.VERSION.SDK_INT < 33
    LaunchedEffect(key1 = needRequest, block = {
        if (needRequest)
            navController.navigate("PermissionScreen")
    })
}


/**
 * All three readings cast versionInfo to CheckLastVersionResponse?, so a null response gives
 * isForce null. This means no "later" button, dismissal sets the flag to false, and the title
 * shows "null".
 */
@Composable
fun VersionInfoDialog(vm: MainScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // Dismissing sets isShowVersionDialog to isForce == 1. A forced update therefore keeps the
    // dialog showing, and an optional one hides it.
    AlertDialog(
        onDismissRequest = {
            val isForceState =
                ((vm.versionInfo.value) as CheckLastVersionResponse?)?.isForce == 1
            vm.isShowVersionDialog.value = isForceState
        },
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                val isForceState =
                    ((vm.versionInfo.value) as CheckLastVersionResponse?)?.isForce == 0
                // The "later" button and its spacer appear only for isForce == 0. The update
                // button is always shown and calls openStore.
                if (isForceState) {
                    TextButton(
                        onClick = { hideVersionInfo(vm) },
                        modifier = Modifier.padding(4.dp),
                        content = { Text(stringResource(id = R.string.later)) }
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                TextButton(
                    onClick = {
                        openStore(vm, context)
                    },
                    modifier = Modifier.padding(4.dp),
                    content = { Text(stringResource(id = R.string.updateAction)) }
                )
            }
        },
        icon = { Icon(imageVector = Icons.Filled.SystemUpdate, null) },
        title = {
            val version = ((vm.versionInfo.value) as CheckLastVersionResponse?)?.versionInfo?.version
            Text(text = "نسخه: $version")
        },
        text = {
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl,
                content = {
                    rtlVersionContent(vm)
                })
        }//text
    )
}
