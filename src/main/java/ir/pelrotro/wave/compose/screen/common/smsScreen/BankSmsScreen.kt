/*
 * Builds the bank SMS screen: a Scaffold whose content is a collapsible header above the message
 * list, with a floating row for scrolling to the top and for reading older messages, and dialogs
 * that appear according to flags in the view model's uiState. The screen, the floating row and the
 * list share one LazyListState, so the scroll position decides both when the header shows and when
 * the extended button collapses. On first composition the screen asks the view model to refresh
 * phone numbers once. On each resume it reports whether notifications are enabled. When the bank
 * count is zero, it offers a retry that calls getAllBanksCount.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.Manifest
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.PermissionDialog
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.screen.common.smsScreen.component.BankSmsList
import ir.pelrotro.wave.compose.screen.common.smsScreen.component.BankSmsRemoveDialog
import ir.pelrotro.wave.compose.screen.common.smsScreen.component.FilterDialog
import ir.pelrotro.wave.compose.screen.common.smsScreen.component.Header
import ir.pelrotro.wave.compose.screen.common.smsScreen.component.ReadSmsBottomSheet
import ir.pelrotro.wave.compose.screen.common.smsScreen.component.SmsSettingDialog
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.theme.secondaryContainerLight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
private fun Content(
    paddingValues: PaddingValues,
    navController: NavController,
    listState: LazyListState
) {
    // header stays visible while the list is near its top
    val expanded = remember { derivedStateOf { listState.firstVisibleItemIndex } }.value < 2
    // Top padding is zero while the header is shown and the scaffold's top inset only after it
    // hides. For example, once item 2 becomes the first visible item, the header animates out and
    // the list moves down by the scaffold's top padding.
    Column(
        modifier = Modifier
            .background(MaterialTheme.mowjBg(true))
            .padding(
                start = paddingValues.calculateLeftPadding(LayoutDirection.Ltr),
                top = if (expanded) 0.dp else paddingValues.calculateTopPadding(),
                end = paddingValues.calculateRightPadding(LayoutDirection.Ltr),
                bottom = paddingValues.calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header animates in and out each time the first visible index crosses the threshold
        // of 2, in either direction.
        AnimatedVisibility(expanded) {
            Header(navController)
        }
        BankSmsList(navController, listState)
    }
}

/**
 * This row gets its view model through hiltViewModel. When both this row and BankSmsScreen use the
 * default, the view model resolves from the same ViewModelStoreOwner, so both read one uiState.
 */
@Composable
private fun FabButtons(
    listState: LazyListState,
    vm: BankSmsScreenVM = hiltViewModel()
) {
    val state = vm.uiState.collectAsState().value
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // This becomes true as soon as the first item scrolls out of view (index > 0). It both
        // reveals the scroll-to-top button and collapses the extended button below to its icon,
        // through expanded = !expanded.
        val expanded = remember { derivedStateOf { listState.firstVisibleItemIndex } }.value > 0
        ScrollToTopButton(modifier = Modifier.padding(0.dp), showFabUp = expanded, listState = listState)
        // The read-old-messages button hides while any message is selected, so it does not compete
        // with selection actions.
        val visible = state.selectedList.isEmpty()
        AnimatedVisibility(
            visible = visible
        ) {
            // Clicking sets showReadOldSms. BankSmsScreen reacts to that flag by showing either
            // the READ_SMS permission dialog or the bottom sheet.
            ExtendedFloatingActionButton(
                onClick = { vm.updateShowReadOldSms(true) },
                text = {
                    Text(
                        text = stringResource(id = R.string.check_old_messages)
                    )
                },
                expanded = !expanded,
                icon = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        imageVector = Icons.Rounded.Sms,
                        tint = secondaryContainerLight,
                        contentDescription = null
                    )
                }
            )
        }
    }
}

@Composable
fun BankSmsScreen(
    navController: NavController,
    vm: BankSmsScreenVM = hiltViewModel()
) {


    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState: LazyListState = rememberLazyListState()
    val state = vm.uiState.collectAsState().value
    // rememberSaveable keeps this flag across configuration changes. LaunchedEffect(Unit) runs
    // again after, for example, a rotation, and the saved flag keeps refreshAllPhoneNumbers to a
    // single call.
    val inited = rememberSaveable { mutableStateOf(false) }

    // This is keyed on banksCount, so every change of the count resets the flag to count == 0. For
    // example, a retry that yields 3 hides the dialog, and a count of 0 shows it again. A manual
    // dismiss lasts only until the count changes.
    var showErrorDialog by remember(state.banksCount) {
        mutableStateOf(state.banksCount == 0)
    }

    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true
            vm.refreshAllPhoneNumbers()
        }
    }

    Scaffold(
        modifier = Modifier,
        snackbarHost = {
            SnackbarHost(hostState = state.snackbarHostState, modifier = Modifier)
        },
        floatingActionButton = {
            FabButtons(listState = listState)
        },
        content = { paddingValues ->
            Content(paddingValues, navController, listState)
        }
    )

    // This is a two-step flow. While generatedReadSms is false, only the permission dialog shows.
    // Granting it sets generatedReadSms, and because showReadOldSms stays true, the next
    // recomposition swaps in ReadSmsBottomSheet.
    if (state.showReadOldSms) {
        if (state.generatedReadSms) {
            ReadSmsBottomSheet()
        } else {
            PermissionDialog(
                title = stringResource(R.string.read_sms_permission),
                permission = Manifest.permission.READ_SMS,
                icon = Icons.Rounded.Sms,
                onCloseClick = {
                    vm.updateShowReadOldSms(false)
                },
            ) {
                vm.updateGeneratedReadSms(true)
            }
        }
    }
    if (state.showRemoveDialog) {
        BankSmsRemoveDialog()
    }

    if (state.showHelpDialog) {
        // Closing the help dialog clears showHelpDialog through the view model.
        HelpDialog(text = LocalContext.current.resources.getString(R.string.hlp_smsbank)) {
            vm.updateShowHelpDialog(false)
        }
    }

    if (state.showFilerDialog) {
        FilterDialog()
    }

    // While generatedReadSms is false, a dialog asks for the receive and read SMS permissions.
    // POST_NOTIFICATIONS is added only on API 33 (TIRAMISU) and above, where it is a runtime
    // permission. Closing this dialog also leaves the screen through popBackStack.
    if (!state.generatedReadSms) {
        val permissions = buildList{
            add(Manifest.permission.RECEIVE_SMS)
            add(Manifest.permission.READ_SMS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        PermissionDialog(
            title = stringResource(R.string.sms_permission),
            permissionList = permissions,
            icon = Icons.Rounded.Sms,
            onCloseClick = {
                vm.updateShowReadOldSms(false)
                navController.popBackStack()
            },
        )
    }

    if (state.showSmsSettingDialog) {
        SmsSettingDialog(
            navController = navController
        ) {
            // Closing the settings dialog clears showSmsSettingDialog, so it disappears on the
            // next recomposition.
            vm.updateShowSmsSettingDialog(false)
        }
    }

    // The notification setting is checked again on every ON_RESUME, so a change made in system
    // settings is reflected when the user returns.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            vm.updateGeneratedNotif(
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            )
        }
    }

    if (showErrorDialog) {
        WaveDialog(
            title = stringResource(R.string.error_fetching_banks),
            text = stringResource(R.string.check_internet_and_retry),
            buttons = {
                TextButton(
                    onClick = {
                        scope.launch(Dispatchers.IO) {
                            // The retry runs on the IO dispatcher inside the composition's scope,
                            // so it is cancelled if the screen leaves composition. Its new
                            // banksCount rekeys showErrorDialog above.
                            vm.getAllBanksCount()
                        }
                    },
                    content = ComposableSingletonsBankSmsScreen.reloadText
                )
            },
            close = stringResource(R.string.exit),
            icon = Icons.Rounded.Sms,
            onCloseClick = {
                showErrorDialog = false
                navController.popBackStack()
            }
        )
    }

}
