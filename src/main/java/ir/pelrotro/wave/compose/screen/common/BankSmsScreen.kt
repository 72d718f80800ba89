/*
 * Builds the bank SMS screen: a scaffold with a top bar, a snackbar, floating buttons and a
 * scrolling message list, plus several dialogs that each show while a flag in BankSmsScreenVM is
 * true. The composables read and write those view-model flags directly, so a dialog opens or
 * closes through recomposition rather than through returned values. One LazyListState is created
 * in BankSmsScreen and passed to the floating buttons, the header and the list. This lets one
 * scroll position drive the scroll-to-top button, the FAB's expansion and the header's visibility.
 * On every resume, the current notification-enabled state is written back into the view model.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ListAlt
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.bankSms.BankSmsList
import ir.pelrotro.wave.compose.component.bankSms.BankSmsRemoveDialog
import ir.pelrotro.wave.compose.component.bankSms.FilterDialog
import ir.pelrotro.wave.compose.component.bankSms.Header
import ir.pelrotro.wave.compose.component.bankSms.ReadSmsBottomSheet
import ir.pelrotro.wave.compose.component.bankSms.SmsSettingDialog
import ir.pelrotro.wave.compose.component.bankSms.TopBar
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.PermissionDialog
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton

@Composable
fun BankSmsScreen(
    navController: NavController,
    vm: BankSmsScreenVM = hiltViewModel()
) {
    // Hoisted here so that FabButtons, Content and BankSmsList all read the same scroll position;
    // separate states would let them disagree.
    val state = rememberLazyListState()
    val inited = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // Refresh the phone numbers only once, not on every recomposition or restore
    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true
            vm.refreshAllPhoneNumbers()
        }
    }
    Scaffold(
        topBar = { TopBar(navController = navController) },
        snackbarHost = { SnackbarHost(vm.snackbarHostState) },
        floatingActionButton = { FabButtons(state) },
        content = { Content(paddingValues = it, navController = navController, state = state) }
    )

    // The FAB sets showReadOldSms. While generatedReadSms is false, a permission dialog appears
    // first. Confirming it sets generatedReadSms to true, and the next recomposition swaps in the
    // bottom sheet. Dismissing it only clears showReadOldSms.
    if (vm.showReadOldSms.value) {
        if (vm.generatedReadSms.value) {
            ReadSmsBottomSheet()
        } else {
            PermissionDialog(
                title = "خواندن پیامک‌ها",
                desc = "android.permission.READ_SMS",
                icon = Icons.Rounded.Sms,
                onDismiss = { vm.showReadOldSms.value = false }) { vm.generatedReadSms.value = true }
        }
    }


    if (vm.showRemoveDialog.value) {
        BankSmsRemoveDialog()
    }

    if (vm.showHelpDialog.value) {
        HelpDialog(
            desc = LocalContext.current.resources.getString(R.string.hlp_smsbank),
        ) { vm.showHelpDialog.value = false }
    }

    if (vm.showFilerDialog.value) {
        FilterDialog()
    }

    // This check does not depend on showReadOldSms, so it runs whenever generatedReadSms is false.
    // Unlike the dialog above, dismissing this one also pops the back stack and leaves the screen.
    if (!vm.generatedReadSms.value) {
        PermissionDialog(
            title = "خواندن پیامک‌ها",
            desc = "android.permission.READ_SMS",
            icon = Icons.Rounded.Sms,
            onDismiss = {
                vm.showReadOldSms.value = false
                navController.popBackStack()
            }) {
            vm.generatedReadSms.value = true
        }
    }

    if (vm.showSmsSettingDialog.value) {
        SmsSettingDialog(navC = navController) { vm.showSmsSettingDialog.value = false }
    }
    // Rereading on each ON_RESUME picks up notification changes the user made in system settings
    // while away from the app. Every other lifecycle event is ignored.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                vm.generatedNotif.value =
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
            }

            else -> {}
        }

    }
}

@Composable
private fun FabButtons(state: LazyListState, vm:BankSmsScreenVM = hiltViewModel()) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button shows once the first list item has scrolled off, meaning the first visible
        // index is 1 or more.
        ScrollToTopButton(
            modifier = Modifier.padding(0.dp),
            showButton = state.firstVisibleItemIndex > 0,
            state = state
        )
        // The old-messages FAB hides while selectedList holds any item. It is expanded with its
        // label only at index 0 and collapses to its icon once the list scrolls past the first
        // item.
        AnimatedVisibility(visible = vm.selectedList.isEmpty()) {
            ExtendedFloatingActionButton(
                text = { Text("مشاهدهٔ پیام‌های قدیمی") },
                icon = { Icon(imageVector = Icons.Rounded.ListAlt, contentDescription = "") },
                onClick = { vm.showReadOldSms.value = true },
                expanded = state.firstVisibleItemIndex < 1
            )
        }
    }
}

@Composable
private fun Content(
    paddingValues: PaddingValues,
    navController: NavController,
    state: LazyListState
) {
    Column(
        Modifier.padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The header stays visible while the first visible index is 0 or 1, and animates out from
        // index 2 onward.
        AnimatedVisibility(state.firstVisibleItemIndex < 2) {
            Header(navController)
        }

        // The list receives the shared state, so its scrolling drives the header and the floating
        // buttons.
        BankSmsList(navC = navController, state = state)
    }
}
