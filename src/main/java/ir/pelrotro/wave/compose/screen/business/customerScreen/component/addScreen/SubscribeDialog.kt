/*
 * Shows a dialog that reports the customer code figures held in the view model's userCodeStatus
 * (the last, largest and smallest codes) and offers three ways to fill in the new customer's
 * subscriptCode from them. Each button writes a derived code into vm.customerItem and then clears
 * vm.isShowCodeStatusDialog. Dismissing the dialog only clears that flag and leaves the code as it
 * was.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * The dialog reads and writes only the state of the vm it is given, which by default is the one
 * Hilt provides.
 */
@Composable
fun SubscribeDialog(vm : AddCustomerVM = hiltViewModel()){
    // Each handler is remembered with vm as its key, so the same lambda is kept across
    // recompositions until the view model changes.
    AlertDialog(
        onDismissRequest =  remember(vm) { { vm.isShowCodeStatusDialog.value = false } },
        confirmButton = {
            Row(
                modifier = Modifier
                    .padding(7.dp)
                    .fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                // One below the smallest existing code
                TextButton(
                    onClick = remember(vm) {
                        {
                            // Assigning a copy, rather than changing the item in place, sets a new
                            // value on the state holder so that readers of customerItem recompose.
                            vm.customerItem.value= vm.customerItem.value.copy(
                                subscriptCode = vm.userCodeStatus.value?.run {
                                    // If the status is null or minCode is missing or not a number,
                                    // the chain yields null and the current subscriptCode is kept.
                                    // For example, minCode "100" gives "99", and "0" gives "-1".
                                    minCode?.toLongOrNull()?.minus(1)
                                }?.toString() ?: vm.customerItem.value.subscriptCode
                            )
                            // The dialog closes only after the code has been written.
                            vm.isShowCodeStatusDialog.value= false
                        }
                    },
                    content = ComposableSingletonsSubscribeDialog.smallestCodeMinusOneLambda
                )
                // One above the largest existing code
                TextButton(
                    onClick = remember(vm) {
                        {
                            // A missing or non-numeric maxCode counts as 0, so the result is "1".
                            // For example, maxCode "250" gives "251".
                            vm.customerItem.value= vm.customerItem.value.copy(
                                subscriptCode = (vm.userCodeStatus.value?.run { maxCode?.toLongOrNull() } ?: 0).plus(1).toString()
                            )
                            // This closes the dialog, the same as the other buttons.
                            vm.isShowCodeStatusDialog.value= false
                        }
                    },
                    content = ComposableSingletonsSubscribeDialog.largestCodePlusOneLambda
                )
                // One after the last used code
                TextButton(
                    onClick = remember(vm) {
                        {
                            // This follows the same rule as the largest-code button but uses
                            // lastCode. For example, "41" gives "42", and no last code gives "1".
                            vm.customerItem.value= vm.customerItem.value.copy(
                                subscriptCode = (vm.userCodeStatus.value?.run { lastCode?.toLongOrNull() } ?: 0).plus(1).toString()
                            )
                            vm.isShowCodeStatusDialog.value= false
                        }
                    },
                    content = ComposableSingletonsSubscribeDialog.lastCodePlusOneLambda
                )
            }
        },
        dismissButton = ComposableSingletonsSubscribeDialog.emptyDismissButton,
        icon = ComposableSingletonsSubscribeDialog.codeIcon,
        title = { Text(stringResource(R.string.subscription_code)) },
        text = {
            val bigestSubs = stringResource(R.string.largest_subscription_code)
            val smallestPath = stringResource(R.string.smallest_subscription_code)
            val last = stringResource(R.string.last_subscription_code)
            val noCode = stringResource(R.string.no_subscription_code_hint)
            Text(
               """
                        $last:${vm.userCodeStatus.value?.lastCode}
                        $bigestSubs:${vm.userCodeStatus.value?.maxCode}
                        $smallestPath:${vm.userCodeStatus.value?.minCode}
                        $noCode
                    """.trimIndent().trim(),
                textAlign = TextAlign.Right)
         }

    )
}
