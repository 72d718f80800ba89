package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.RewardDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.WizardContract
import kotlinx.coroutines.launch

/**
 * The business set-up wizard on the business page: five steps (sign in, shop settings, first
 * product, first customer, first invoice), each DONE, RUNNING or WAITING as WizardVM works it out.
 * Tapping the running step shows its instructions and opens the screen where it is done; coming
 * back to the page checks the steps again and reports a finished one. cancelLambda closes the
 * wizard; setInitUser reloads the user's plans after the reward of the last step.
 */
@Composable
fun Wizard(
    navController: NavController,
    setInitUser: () -> Unit,
    cancelLambda: () -> Unit,
    vm: WizardVM = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Checks the steps once when the wizard enters composition.
    LaunchedEffect(Unit) {
        wizardInit(vm, context, scrollState)
    }
    // The user may have done the step on another screen, so the steps are checked on every return.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The lifecycle callback is not a coroutine, so the check runs in the composition's
            // scope, which is cancelled when the wizard leaves the screen.
            scope.launch { wizardInit(vm, context, scrollState) }
        }
    }

    // This return comes after the effects, so the step checks stay registered even while the
    // wizard is closed. Once closed, the card and all the dialogs below are skipped.
    if (vm.closed.value) return

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "راه‌اندازی کسب‌وکار",
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // Closing only opens the confirmation. cancelLambda runs from the close dialog's
                // confirm button.
                IconButton(onClick = { vm.isShowDetailStepCloseDialog.value = true }) {
                    Icon(Icons.Rounded.Close, contentDescription = null)
                }
            }
            // The reward line is shown only for a positive reward.
            if (vm.reward.longValue > 0) {
                Text(
                    text = "هدیه پایان مراحل: ${vm.reward.longValue} ${vm.unitReward.value}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            // The lambda form lets the progress be read at draw time rather than during
            // composition.
            LinearProgressIndicator(
                progress = { vm.getWizardProgressPercentage() },
                modifier = Modifier.fillMaxWidth()
            )
            if (vm.errorSendStep.value) {
                Text(
                    text = "ثبت مرحله انجام نشد؛ اتصال اینترنت را بررسی کنید.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error
                )
            }
            Row(
                modifier = Modifier.horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Steps are shown in enum order, and stepStatuses is read by the same index. A
                // missing status, for example before the first check fills the list, counts as
                // WAITING.
                WizardContract.WizardStep.entries.forEachIndexed { index, step ->
                    val status = vm.stepStatuses.getOrNull(index) ?: BaseContract.WizardStepStatus.WAITING
                    WizardStepItem(step, status) {
                        // Only the running step opens its dialog; WizardStepItem also disables
                        // clicks for the other steps.
                        if (status == BaseContract.WizardStepStatus.RUNNING) {
                            vm.currentStep.value = step
                            vm.isShowDetailStepDialog.value = true
                        }
                    }
                }
            }
        }
    }

    // currentStep is set before this flag is raised, so the dialog shows the step that was tapped.
    if (vm.isShowDetailStepDialog.value) {
        val step = vm.currentStep.value
        AlertDialog(
            onDismissRequest = { vm.isShowDetailStepDialog.value = false },
            title = { Text(stringResource(step.info.subTitle)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The description is a string-array resource, with one bullet per item.
                    stringArrayResource(step.info.description).forEach { Text(text = "• $it") }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    vm.isShowDetailStepDialog.value = false
                    openStep(step, navController)
                }) { Text("انجام این مرحله") }
            },
            dismissButton = {
                TextButton(onClick = {
                    vm.isShowDetailStepDialog.value = false
                    // Done elsewhere already: check it now and send it.
                    scope.launch { submitWizardStep(vm, context, scrollState) }
                }) { Text("انجام دادم") }
            }
        )
    }

    if (vm.isShowDetailStepCloseDialog.value) {
        AlertDialog(
            onDismissRequest = { vm.isShowDetailStepCloseDialog.value = false },
            text = { Text("راهنمای راه‌اندازی بسته شود؟ هدیه پایان مراحل از دست می‌رود.") },
            confirmButton = {
                TextButton(onClick = {
                    vm.isShowDetailStepCloseDialog.value = false
                    cancelLambda()
                }) { Text("بستن") }
            },
            dismissButton = {
                TextButton(onClick = { vm.isShowDetailStepCloseDialog.value = false }) { Text("ادامه") }
            }
        )
    }

    // onAllStepsCompleted runs before setInitUser, so the plans are reloaded after the wizard
    // records completion.
    if (vm.isShowRewardDialog.value) {
        RewardDialog(
            text = "همه مراحل انجام شد. هدیه شما: ${vm.reward.longValue} ${vm.unitReward.value}",
            onCloseClick = {
                vm.isShowRewardDialog.value = false
                vm.onAllStepsCompleted(context)
                // The reward is a plan change on the server: reload the user's plans.
                setInitUser()
            }
        )
    }
}

/**
 * Fixed 130dp width so the cards line up in the scrolling row. A card is highlighted and clickable
 * only while its step is RUNNING, and the status icon uses the status name as its description.
 */
@Composable
private fun WizardStepItem(
    step: WizardContract.WizardStep,
    status: BaseContract.WizardStepStatus,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .width(130.dp)
            .clickable(enabled = status == BaseContract.WizardStepStatus.RUNNING, onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (status == BaseContract.WizardStepStatus.RUNNING)
                MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
        )
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(step.info.icon, contentDescription = null, modifier = Modifier.size(22.dp))
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    painter = painterResource(status.icon),
                    contentDescription = status.name,
                    modifier = Modifier.size(18.dp)
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(step.info.title),
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(step.info.subTitle),
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
    }
}

/** Opens the screen where the step is done. */
private fun openStep(step: WizardContract.WizardStep, navController: NavController) {
    // The when covers every step, so adding a step needs a branch here. Route strings must match
    // the nav graph's routes.
    when (step) {
        WizardContract.WizardStep.REGISTER -> {
            val context = navController.context
            // NEW_TASK because the NavController's context is not checked to be an Activity.
            context.startActivity(
                Intent(context, NativeLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        WizardContract.WizardStep.CONFIG_STORE -> navController.navigate("InvoiceSettings")
        WizardContract.WizardStep.FIRST_PRODUCT -> navController.navigate("add_new_product")
        WizardContract.WizardStep.FIRST_PERSON -> navController.navigate("AddCustomer")
        WizardContract.WizardStep.FIRST_INVOICE -> navController.navigate("addInvoice?sell=1")
    }
}
