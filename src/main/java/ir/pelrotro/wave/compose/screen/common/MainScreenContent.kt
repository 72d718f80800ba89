/*
 * Lays out the main screen body within the scaffold padding: a horizontal pager of MainScreenPage
 * pages with dialogs overlaid. Help, update and exit visibility come from caller-owned
 * MutableState flags, while the storage permission, permission dialog and version dialog flags
 * come from MainScreenVM's collected uiState, so a change to either recomposes it. A granted
 * storage permission launches a document-creation picker whose result goes to backupLauncher.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.MainPermissionDialog

import kotlinx.coroutines.CoroutineScope
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

/**
 * Dependencies are fixed at construction, so invoke needs only the padding and fits a content slot
 * that takes PaddingValues.
 */
class MainScreenContent(
    private val pagerState: PagerState,
    private val mainScreenVM: MainScreenVM,
    private val backupLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isShowHelpDialog: MutableState<Boolean>,
    private val isNeedUpdate: MutableState<Boolean>,
    private val isShowExistDialog: MutableState<Boolean>,
    private val navController: NavController,
    private val drawerState: DrawerState,
    private val coroutineScope: CoroutineScope,
    private val context: Context
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Box draws children in declaration order, so the overlays cover the pager and any earlier
        // overlays; children without their own alignment sit at the top end.
        Box(
            modifier = Modifier.padding(innerPadding),
            contentAlignment = Alignment.TopEnd
        ) {
            HorizontalPager(
                state = pagerState
            ) { page -> MainScreenPage(page, navController, drawerState, coroutineScope, pagerState) }

            // Once storage permission is granted, ask the user where to save the backup file
            val uiState = mainScreenVM.uiState.collectAsState().value
            if (uiState.hasPermissionStorage) {
                // This runs in an effect, so the document picker is launched once each time the
                // permission flag becomes true rather than on every recomposition.
                LaunchedEffect(Unit) {
                    // Requests a new openable document with an application MIME type and a
                    // suggested name from BackupAndRestore.makeBackuapName(true); the chosen
                    // location comes back through backupLauncher.
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "application/*"
                    intent.putExtra(
                        Intent.EXTRA_TITLE, BackupAndRestore
                            .makeBackuapName(true)
                    )
                    backupLauncher.launch(intent)
                }
            }

            // Rendered on each composition for as long as the VM flag stays true.
            if (uiState.isShowPermissionDialog) {
                MainPermissionDialog()
            }

            WaveAnimatedContent(
                targetState = isShowHelpDialog.value,
                content = { MainScreenHelpDialog(it, context, isShowHelpDialog) }
            )

            WaveAnimatedContent(
                targetState = isNeedUpdate.value,
                content = { MainScreenForceBackup(it, context, mainScreenVM) }
            )

            // Pinned to the bottom centre rather than the Box default; a fresh ExitDialogContent
            // is built and invoked with the Boolean the content lambda receives.
            WaveAnimatedContent(
                targetState = isShowExistDialog.value,
                modifier = Modifier.align(Alignment.BottomCenter),
                true,
                content = { ExitDialogContent(isShowExistDialog, isShowHelpDialog, context, mainScreenVM)(it) }
            )

            // Showing the dialog needs both this flag and the hasUpdate check inside
            // VersionInfoDialogContent.
            WaveAnimatedContent(
                targetState = uiState.isShowVersionDialog,
                content = { VersionInfoDialogContent(mainScreenVM)(it) }
            )

        }
    }
}
