package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SmsPatternParam.KEY_PERSON_BALANCE
import ir.pelrotro.wave.compose.model.business.InvoiceV2

/**
 * Sends one of the user's SMS panel patterns to counterparties. With [customerIdList] the
 * recipients are those counterparties, otherwise all of them; with [invoice] the invoice keys of
 * the pattern (total, code, date) are filled from it. [onShowChange] gets false when the dialog
 * closes.
 */
@Composable
fun SmsPatternDialog(
    navController: NavController,
    isShow: Boolean,
    invoice: InvoiceV2? = null,
    customerIdList: List<Int>? = null,
    vm: SmsPatternDialogVM = hiltViewModel(),
    onShowChange: (Boolean) -> Unit,
) {
    // Returning before any state is created means the effect below starts fresh each time the
    // dialog is shown.
    if (!isShow) return
    val context = LocalContext.current
    val setting = Setting(context)

    // Re-runs when the dialog is shown again, or when the recipients or the invoice id change.
    LaunchedEffect(isShow, customerIdList, invoice?.id) {
        // A missing or empty list means all counterparties. Names are fetched only for an explicit
        // list.
        vm.allSelected.value = customerIdList.isNullOrEmpty()
        vm.setCustomer(customerIdList)
        if (!customerIdList.isNullOrEmpty()) vm.getUserNameById(customerIdList)
        if (invoice != null) vm.sumTotalInvoice(invoice.id.toString())
        vm.getPanelSms { message ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        // The wallet is refreshed on every opening, so the balance line reflects the latest
        // charge.
        vm.updateWallet(context)
    }

    val selected = vm.selectedListItem.value
    // With nothing selected the pattern is empty and selected.id is null, which keeps the send
    // button disabled.
    val pattern = selected.message ?: ""

    // Tapping outside is ignored while a send is in progress. The close button still closes the
    // dialog.
    AlertDialog(
        onDismissRequest = { if (!vm.isSanding.value) onShowChange(false) },
        icon = { Icon(Icons.Rounded.Sms, contentDescription = null) },
        title = { Text(stringResource(R.string.sms_send_by_pattern)) },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 460.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    stringResource(R.string.sms_account_balance) + ": " +
                            Extra.seRaghmBandi(vm.userWallet.longValue.toString()) + " " +
                            (vm.smsConfig.value?.costUnit ?: ""),
                    style = MaterialTheme.typography.bodySmall
                )
                // Names appear only when specific recipients were given.
                if (!vm.allSelected.value && vm.namesCustomerDefault.isNotEmpty())
                    Text(vm.namesCustomerDefault.joinToString("، "), style = MaterialTheme.typography.titleSmall)

                // The spinner shows whenever the panel list is empty, including while it loads.
                if (vm.smsPanel.isEmpty()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                }
                vm.smsPanel.forEach { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { vm.selectedListItem.value = item },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = item.id == selected.id,
                            onClick = { vm.selectedListItem.value = item })
                        Column(Modifier.weight(1f)) {
                            Text(item.title ?: "", style = MaterialTheme.typography.titleSmall)
                            Text(item.message ?: "", style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }

                // Zero balances are skipped unless the user asks to send them too.
                if (vm.isExitKey(pattern, KEY_PERSON_BALANCE.value)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { vm.isSendBedBes0.value = !vm.isSendBedBes0.value },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The box is checked when isSendBedBes0 is false, so the checked state
                        // means zero balances are skipped.
                        Checkbox(
                            checked = !vm.isSendBedBes0.value,
                            onCheckedChange = { vm.isSendBedBes0.value = !it })
                        Text(stringResource(R.string.send_to_zero_balance), style = MaterialTheme.typography.bodySmall)
                    }
                }
                // The filled preview is hidden while parameters are being prepared for sending.
                if (vm.smsPatternString.value.isNotBlank() && vm.setParamLoading.value.not())
                    Text(vm.smsPatternString.value, style = MaterialTheme.typography.bodyMedium)
            }
        },
        confirmButton = {
            TextButton(
                enabled = selected.id != null && !vm.isSanding.value,
                onClick = {
                    vm.isSanding.value = true
                    vm.setParamLoading.value = true
                    vm.setParamSmsPlan(
                        smsPattern = pattern,
                        setting = setting,
                        invoice = invoice,
                        onError = { res ->
                            vm.isSanding.value = false
                            vm.setParamLoading.value = false
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                                // These callbacks are not assumed to run on the main thread, so
                                // toasts are posted to the main looper.
                                Toast.makeText(context, context.getString(res), Toast.LENGTH_LONG).show()
                            }
                        }
                    ) { requests ->
                        vm.setParamLoading.value = false
                        // The id captured is the one selected at click time, even if the selection
                        // changes while the send is in flight.
                        vm.sendPanelToServer(context, "", selected.id, requests) { response ->
                            vm.isSanding.value = false
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                                Toast.makeText(context, response.message ?: "", Toast.LENGTH_LONG).show()
                                // The dialog closes only on status "success". Otherwise it stays
                                // open so the user can try again.
                                if (response.status == "success") onShowChange(false)
                            }
                        }
                    }
                }) {
                // The spinner replaces the label until the server response arrives or an error is
                // reported.
                if (vm.isSanding.value) CircularProgressIndicator(Modifier.heightIn(max = 18.dp))
                else Text(stringResource(R.string.send))
            }
        },
        dismissButton = {
            TextButton(onClick = { onShowChange(false) }) {
                Text(stringResource(R.string.close))
            }
        }
    )
}
