/*
 * Shows a dialog that reports the last, largest and smallest registered product codes held in the
 * view model's productCodeStatus, and lets the user fill productCode from one of them. Each code
 * is read as text, and an empty value is shown as "0". Each of the three buttons derives a new
 * code from one of those values, writes it to vm.productCode, and then sets isShowCodeStatusDialog
 * to false. Dismissing the dialog also sets that flag to false, so the dialog and the screen share
 * state only through the view model.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM

/**
 * The click and dismiss lambdas are remembered with vm as the key, so they are rebuilt only when a
 * different view model instance is supplied. The text block forces right-to-left layout whatever
 * the surrounding direction is.
 */
@Composable
fun ProductCodeDialog(vm: AddNewProductVM = hiltViewModel()) = AlertDialog(
    modifier = Modifier.sentryTag("ProductCodeDialog"),
    onDismissRequest = remember(vm) { { vm.isShowCodeStatusDialog.value = false } },
    text = {
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl,
            content = {
                Column(
                    content = {
                        Text(
                            modifier = Modifier.sentryTag("ProductCodeDialog"),
                            text = stringResource(R.string.last_registered_product_code) +
                                    ": ${(vm.productCodeStatus.value.lastCode.ifEmpty { "0" })}",
                        )
                        Text(
                            modifier = Modifier.sentryTag("ProductCodeDialog"),
                            text = stringResource(R.string.largest_registered_code) +
                                    ": ${(vm.productCodeStatus.value.largestCode.ifEmpty { "0" })}",
                        )
                        Text(
                            modifier = Modifier.sentryTag("ProductCodeDialog"),
                            text = stringResource(R.string.smallest_registered_code) +
                                    ": ${(vm.productCodeStatus.value.firstCode.ifEmpty { "0" })}",
                        )
                        Text(
                            modifier = Modifier.sentryTag("ProductCodeDialog"),
                            text = stringResource(R.string.smallest_code_zero_warning),
                        )
                    }
                )
            }
        )
    },
    confirmButton = {
        FlowRow(
            modifier = Modifier.sentryTag("ProductCodeDialog"),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
            content = {
                TextButton(
                    onClick = remember(vm) {
                        {
                            // The new code is one more than the last code. For example, lastCode
                            // "41" gives "42". An empty or non-numeric lastCode fails toLongOrNull
                            // and counts as 0, which gives "1".
                            vm.productCode.value =
                                ((vm.productCodeStatus.value.lastCode.toLongOrNull()
                                    ?: 0L) + 1).toString()
                            // The dialog closes only after productCode is set, so the chosen value
                            // is already in the view model when the dialog goes away.
                            vm.isShowCodeStatusDialog.value = false
                        }
                    },
                    modifier = Modifier.sentryTag("ProductCodeDialog"),
                    content = { Text(text = stringResource(R.string.assign_last_product_code)) },
                )
                TextButton(
                    onClick = remember(vm) {
                        {
                            // The new code is one more than the largest code. For example,
                            // largestCode "900" gives "901", and an empty value gives "1".
                            vm.productCode.value =
                                ((vm.productCodeStatus.value.largestCode.toLongOrNull()
                                    ?: 0L) + 1).toString()
                            // Closes the dialog the same way as the first button.
                            vm.isShowCodeStatusDialog.value = false
                        }
                    },
                    modifier = Modifier.sentryTag("ProductCodeDialog"),
                    content = { Text(text = stringResource(R.string.assign_largest_product_code)) },
                )
                TextButton(
                    onClick = remember(vm) {
                        {
                            // This button subtracts instead of adding. For example, firstCode "5"
                            // gives "4". Both an empty value and "0" give "-1", so this path can
                            // produce a negative code.
                            vm.productCode.value =
                                ((vm.productCodeStatus.value.firstCode.toLongOrNull()
                                    ?: 0L) - 1).toString()
                            // Closes the dialog after the code below the smallest one has been
                            // assigned.
                            vm.isShowCodeStatusDialog.value = false
                        }
                    },
                    modifier = Modifier.sentryTag("ProductCodeDialog"),
                    content = { Text(text = stringResource(R.string.assign_smallest_product_code)) },
                )
            }
        )
    },
)
