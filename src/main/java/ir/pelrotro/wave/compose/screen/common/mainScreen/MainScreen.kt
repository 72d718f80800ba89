/*
 * Builds the app's main screen: a navigation drawer wrapping a scaffold whose horizontal pager
 * holds personal, shortcut and business pages and opens on the middle one. The screen's shared
 * state lives in MainScreenVM's uiState flow; this composable reads flags such as isNeedBackup,
 * hasPermissionStorage and isShowExitDialog from it and calls the view model's update methods to
 * change them. One-time setup runs behind a saveable flag, while user data is reloaded when a
 * stored value changes, on resume and on connectivity broadcasts. A storage flag opens a
 * create-document picker whose result is handed to a backup, and VersionInfoDialog shows update
 * details taken from the same kind of state.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.adivery.sdk.Adivery
import ir.pelrotro.wave.Other.ConnectedToInternet
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.ExitDialog
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.ForceBackupDialog
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.MainDrawerSheet
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.MainPermissionDialog
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.MainScreenBottomBar
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.isNeedToBackup
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPage
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalPage
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.ShortcutPage
import ir.pelrotro.wave.compose.util.SystemBroadcastReceiver
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun MainScreen(
    navController: NavController,
    mainScreenVM: MainScreenVM = hiltViewModel()
) {
    val state by mainScreenVM.uiState.collectAsState()
    val activity = LocalContext.current
    val settingVM = SettingVM.getInstance(activity)
    // Kept with rememberSaveable so that when the activity is recreated the ad preparation, backup
    // check and language setup are not repeated, while setInit below still runs every time.
    val inited = rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so this runs once each time MainScreen enters composition.
    LaunchedEffect(Unit) {
        if (inited.value.not()) {
            inited.value = true
            Adivery.prepareRewardedAd(activity, activity.getString(R.string.adivery_Rewarded_ad))
            mainScreenVM.updateIsNeedBackup(isNeedToBackup(activity))
            mainScreenVM.initLan(activity)
        }
        mainScreenVM.setInit()
    }

    // The key is read again on every recomposition; whenever the stored string differs from the
    // last one, the effect restarts and the current user is fetched again.
    LaunchedEffect(TinyDB(activity).getString("twk23n")) {
        mainScreenVM.setInitUser()
        mainScreenVM.getCurrentUser(activity)
    }

    val scope = rememberCoroutineScope()
    // The page count is 2 when the business section is deactivated and 3 otherwise; with 2 pages
    // only indices 0 and 1 exist, so BusinessPage is never reached.
    val pagerState =
        rememberPagerState(initialPage = 1, pageCount = { if (settingVM.deActiveBsnsSection.value) 2 else 3 })
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // Only an OK result that carries an intent starts the backup, writing to the document URI the
    // user picked and then clearing the storage flag.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                BackupAndRestore(activity).Backup(null, data.data, true)
                mainScreenVM.updateHasPermissionStorage(false)
            }

        }
    }
    // While a backup is forced, back presses are consumed and do nothing. Otherwise the steps run
    // in priority order: for example, on page 2 with the drawer closed, the first press scrolls to
    // page 1, the second shows the exit dialog and the third hides it.
    BackHandler {
        if (state.isNeedBackup.not()) {
            if (state.isShowExitDialog) {
                mainScreenVM.updateIsShowExitDialog(false)
            } else if (drawerState.isOpen) {
                scope.launch { drawerState.close() }
            } else if (pagerState.currentPage == 1) {
                mainScreenVM.updateIsShowExitDialog(true)
            } else {
                scope.launch { pagerState.animateScrollToPage(1) }
            }
        }
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            MainDrawerSheet(drawerState, navController)
        }) {

        // The bottom bar is hidden while a backup is forced, so no page switching is possible from
        // it.
        Scaffold(bottomBar = {
            if (state.isNeedBackup.not()) {
                MainScreenBottomBar(navController, pagerState.currentPage, mainScreenVM) { page ->
                    scope.launch {
                        pagerState.animateScrollToPage(page)
                    }
                }
            }
        }) { paddingValues ->
            Box(contentAlignment = Alignment.TopEnd) {
                // Only the bottom inset is applied, which keeps page content clear of the bottom
                // bar.
                HorizontalPager(
                    modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()), // Pass the paddingValues here
                    state = pagerState,
                ) { index ->
                    Log.d("absts", "page is " + index)
                    when (index) {
                        // The second argument tells the page whether it is the one currently
                        // settled on.
                        0 -> PersonalPage(navController, pagerState.currentPage == 0)

                        // The shortcut page gets the drawer state and a callback so it can open
                        // the drawer or move the pager itself.
                        1 -> ShortcutPage(navController, drawerState) { page ->
                            scope.launch {
                                pagerState.animateScrollToPage(page)
                            }
                        }

                        2 -> BusinessPage(navController, pagerState.currentPage == 2)

                        else -> Text(text = index.toString())
                    }
                }

                // This check runs during composition; the flag is cleared before launching so that
                // the recomposition caused by that change does not open the picker a second time.
                if (state.hasPermissionStorage) {
                    mainScreenVM.updateHasPermissionStorage(false)
                    val intent =
                        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            // A broad MIME type is used, and the suggested file name comes from
                            // BackupAndRestore.
                            type = "application/*"
                            putExtra(Intent.EXTRA_TITLE, BackupAndRestore.makeBackuapName(true))
                        }
                    launcher.launch(intent)


                }
            }
        }

        // The permission dialog shows whenever the view model sets its flag; this screen never
        // clears it.
        if (state.isShowPermissionDialog) MainPermissionDialog()

        // The forced-backup dialog is animated in and out as isNeedBackup changes.
        WaveAnimatedContent(state.isNeedBackup) { show ->
            if (show) ForceBackupDialog(activity, mainScreenVM)
        }

        // The initial offset equals the dialog's full height, so it slides up from just below its
        // final place and fades when hidden.
        AnimatedVisibility(
            visible = state.isShowExitDialog,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = fadeOut(),
            content = { ExitDialog() })

        WaveAnimatedContent(
            state.isShowVersionDialog
        ) {
            // The dialog appears only when the flag is set and versionInfo reports hasUpdate
            // exactly 1; a null versionInfo shows nothing.
            if (it && state.versionInfo?.hasUpdate == 1) {
                VersionInfoDialog()
            }
        }
    }

    // On every resume the remaining VIP days and the suggestions are refreshed.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            mainScreenVM.setDayLeftVip(activity.applicationContext)
            mainScreenVM.suggestions()

        }
    }

    // The broadcast can arrive for any connectivity change, so the internet check limits reloading
    // the user and re-preparing the ad to times when a connection is present.
    SystemBroadcastReceiver(ConnectivityManager.CONNECTIVITY_ACTION) { intent ->
        if (ConnectedToInternet.`is`(activity, false)) {
            mainScreenVM.getCurrentUser(activity)
            mainScreenVM.setUserInfo(activity)
            Adivery.prepareRewardedAd(activity, activity.getString(R.string.adivery_Rewarded_ad))
        }
    }
}

/**
 * Shows the version, a right-to-left changelog and an update button that opens the link from
 * versionInfo.
 */
@Composable
fun VersionInfoDialog(mainScreenVM: MainScreenVM = hiltViewModel()) {
    val state by mainScreenVM.uiState.collectAsState()
    val context = LocalContext.current
    // Dismissing leaves the dialog shown when isForce is 1 and hides it in every other case,
    // including a null versionInfo.
    AlertDialog(onDismissRequest = {
        mainScreenVM.updateIsShowVersionDialog(state.versionInfo?.isForce == 1)
    }, confirmButton = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The cancel button appears only when isForce is exactly 0, so a null versionInfo
            // leaves only the update button.
            if (state.versionInfo?.isForce == 0) {
                TextButton(
                    onClick = {
                        mainScreenVM.updateIsShowVersionDialog(false)
                    }, modifier = Modifier.padding(4.dp)
                ) {
                    Text(stringResource(R.string.cancel))
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
            // Opens the update link with ACTION_VIEW; the intent's data is null when any part of
            // the link chain is missing.
            TextButton(
                onClick = {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = state.versionInfo?.versionInfo?.link?.toUri()
                    context.startActivity(intent)
                }, modifier = Modifier.padding(4.dp)
            ) {
                Text(stringResource(R.string.update))
            }
        }
    }, icon = {
        Icon(Icons.Filled.Info, contentDescription = null)
    }, title = {
        Text(
            stringResource(R.string.changelog_header_version) + ": " + state.versionInfo?.versionInfo?.version
        )
    }, text = {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // Falls back to an empty string when no description is available.
            Text(
                text = state.versionInfo?.versionInfo?.description ?: ""
            )
        }
    })
}
