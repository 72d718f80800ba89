/*
 * Builds the main screen's exit sheet, which offers backup routes (a paid backup send, a
 * DropBoxActivity backup, a memory backup), a plain exit and an app-rating link. ExitDialog reads
 * MainScreenVM's uiState and reports user choices back through the view model's update methods, so
 * the visibility of the sheet, the wallet dialog and the permission dialog all live in the view
 * model. Only the help dialog's visibility is local state. MainPermissionDialog shares those view
 * model flags: the memory button may raise isShowPermissionDialog, and a grant there sets
 * hasPermissionStorage. HorizontalButton and VerticalButton both wrap ButtonIcon and a label in a
 * WaveCard and differ only in layout.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.SdCardAlert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.Other.ConnectedToInternet
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.PermissionDialog
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.dialog.WalletDialog.WalletDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Draws the sheet and its sub-dialogs; the hiltViewModel default resolves the instance from the
 * nearest ViewModelStoreOwner, so a caller that passes nothing shares the screen's view model and
 * its state.
 */
@Composable
fun ExitDialog(
    paddingValues: PaddingValues = PaddingValues(),
    screenVM: MainScreenVM = hiltViewModel()
) {

    // remember keeps this flag across recompositions, but it resets to false whenever ExitDialog
    // leaves composition.
    val showHelp = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // This scope is cancelled when ExitDialog leaves composition, which also cancels any backup
    // work launched from it.
    val scope = rememberCoroutineScope()
    // collectAsState triggers a recomposition on each new uiState, and every wallet field below
    // reads from this snapshot.
    val uiState by screenVM.uiState.collectAsState()

    // Closing only clears the view model flag; whoever hosts ExitDialog decides whether it stays
    // on screen.
    BottomCard(
        modifier = Modifier.padding(paddingValues),
        {
            Image(
                painter = painterResource(R.drawable.exit_image),
                contentDescription = null
            )
        },
        onClose = { screenVM.updateIsShowExitDialog(false) }
    ) {

        Row(
            modifier = Modifier.fillMaxWidth().padding(3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 8 lets the prompt fill the row space that the help button leaves.
            Text(
                text = stringResource(R.string.exit_confirmation),
                modifier = Modifier
                    .weight(8f),
                textAlign = TextAlign.Center
            )

            IconButton(
                onClick = { showHelp.value = true }
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.Help,
                    contentDescription = "help",
                    modifier = Modifier
                        .weight(2f),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }

        // Wallet dialog for the paid backup: it shows the wallet balance against the backup cost
        // taken from smsConfig, and its visibility follows uiState.showBackupDialog.
        WalletDialog(
            title = stringResource(R.string.send_backup_file_to_bale),
            icon = Icons.Rounded.Backup,
            balance = uiState.userWallet,
            cost = uiState.smsConfig?.smsCost?.backup.toString(),
            costUnit = uiState.smsConfig?.costUnit,
            loadingStatus = uiState.loadingStatus,
            onSave = {
                scope.launch(Dispatchers.IO) {
                    // Work runs on the IO dispatcher, and the composition scope is passed on so
                    // the helper can start further work that is cancelled together with this
                    // sheet.
                    sendBackupAndFinish(context, screenVM, scope)
                }
            },
            isShow = uiState.showBackupDialog,
            callback = { screenVM.updateShowBackupDialog(false) },
            showMessageLoading = false,
            extraButtons = {
                if (uiState.loadingStatus == BaseContract.WalletLoadingStatus.Done) {
                    // The exit link appears only once loadingStatus reaches Done, so the user can
                    // leave after the backup step has finished.
                    Text(
                        text = stringResource(R.string.exit),
                        modifier = Modifier
                            .clickable {
                                // The finish call is guarded by a type check, so a tap from a
                                // non-Activity context does nothing.
                                if (context is Activity) {
                                    context.finish()
                                }
                            },
                        color = MaterialTheme.colorScheme.secondary
                    )
                }
            },
            content = {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Phone number the backup is sent to
                    val phone = TinyDB(context).getString("m98l")
                    // TinyDB is read again each time this content recomposes, and the stored
                    // number is inserted into the formatted backup message.
                    Text(
                        text = stringResource(R.string.backup_will_be_sent, phone),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start
                    )
                }
            }
        )

        // The send is started only when ConnectedToInternet reports a connection; offline taps are
        // dropped silently.
        HorizontalButton(
            icon = R.drawable.ic_dropbox,
            text = stringResource(R.string.backup_to_bale_and_exit),
            modifier = Modifier.fillMaxWidth().padding(5.dp)
                .clickable {
                    if (ConnectedToInternet.`is`(context)) {
                        scope.launch {
                            updateBackupWallet(context, screenVM)
                        }
                    }
                }
        )
        HorizontalButton(
            icon = R.drawable.ic_dropbox,
            text = stringResource(R.string.backup_dropbox_exit),
            modifier = Modifier.fillMaxWidth().padding(5.dp)
                .clickable {
                    if (ConnectedToInternet.`is`(context)) {
                        // The activity finishes only when startDropBoxAct returns true; the
                        // unchecked cast throws if the context is not an Activity.
                        if (DropBoxActivity.startDropBoxAct(context as Activity, true)) {
                            context.finish()
                        }
                    }
                }
        )
        HorizontalButton(
            icon = R.drawable.ic_sd_card,
            text = stringResource(R.string.backup_memory_exit),
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
                .clickable {
                    // Only on API 23 to 32 must the storage permission be asked for at runtime.
                    // Below 23 it is granted at install, and from 33 WRITE_EXTERNAL_STORAGE no
                    // longer applies, so those versions skip straight to the granted flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    ) {
                        screenVM.updateIsShowPermissionDialog(true)
                    } else {
                        screenVM.updateHasPermissionStorage(true)
                    }
                }
        )

        // The two equal weights of 5 split the row width in half, minus the 5dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The cast to Activity is unchecked here, unlike the guarded exit link in the wallet
            // dialog.
            VerticalButton(
                icon = R.drawable.ic_exit_out,
                text = stringResource(R.string.exit_only),
                modifier = Modifier.weight(5f).clickable { (context as Activity).finish() }
            )
            VerticalButton(
                icon = R.drawable.ic_round_star_rate_24,
                text = stringResource(R.string.rate_app),
                modifier = Modifier.weight(5f).clickable { rateApp(context) }
            )
        }
    }

    // The help dialog is drawn outside BottomCard, so it can show on top of the sheet.
    if (showHelp.value) {
        HelpDialog(
            text = context.getString(R.string.backupDesc),
            onCloseClick = {
                showHelp.value = false
            }
        )
    }
}

/**
 * Opens this app's details page through an ACTION_EDIT intent with a store-specific URI scheme.
 * The intent is pinned to one store package, so only that app can handle it.
 */
private fun rateApp(context: Context) {
    try {
        val intent = Intent(Intent.ACTION_EDIT)
        intent.data = Uri.parse("bazaar://details?id=" + context.packageName)
        intent.setPackage("com.farsitel.bazaar")
        // If that package is missing, startActivity throws ActivityNotFoundException; the catch
        // turns any exception into a short toast instead of a crash.
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(
            context,
            R.string.bazaar_not_installed,
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * On a grant, the permission flag is set before the dialog is hidden, so observers see the
 * permission as granted by the time the dialog closes.
 */
@Composable
fun MainPermissionDialog(screenVM: MainScreenVM = hiltViewModel()) {

    PermissionDialog(
        title = stringResource(R.string.write_to_external_storage),
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
        icon = Icons.Rounded.SdCardAlert,
        onCloseClick = { screenVM.updateIsShowPermissionDialog(false) },
        onGenerated = {
            screenVM.updateHasPermissionStorage(true)
            screenVM.updateIsShowPermissionDialog(false)
        }
    )
}

/**
 * Wide card with the icon to the left of the label; the caller supplies the click handling and
 * width through modifier.
 */
@Composable
private fun HorizontalButton(
    @DrawableRes icon: Int,
    text: String,
    modifier: Modifier
) {
    WaveCard(
        modifier
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ButtonIcon(icon)
            Spacer(Modifier.width(10.dp))
            Text(
                text = text,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Stacked card with the icon above the label, sized by the caller's modifier, which in the exit
 * row is a weight.
 */
@Composable
private fun VerticalButton(
    @DrawableRes icon: Int,
    text: String,
    modifier: Modifier
) {
    WaveCard(
        modifier
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ButtonIcon(icon)
            Text(
                text = text,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws a 48dp primary-colored circle with a 32dp image centered in it. The image is tinted with
 * onPrimary and given the same background, so the drawable's own colors are replaced by the theme
 * pair.
 */
@Composable
private fun ButtonIcon(icon: Int) {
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
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
            modifier = Modifier
                .size(32.dp)
                .background(MaterialTheme.colorScheme.primary)
        )
    }
}
