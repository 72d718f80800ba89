/*
 * Fills the product-code field of AddNewProductVM from the values held in productCodeStatus,
 * offering one above lastProductCode, one above lastCode, or one below firstCode. Each choice
 * writes its result as a string into vm.productCode and then sets the flag returned by
 * isShowCodeStatusDialog() to false, the same step dismissal takes. The dialog's body is drawn by
 * ProductCodeDialog3 under a right-to-left layout, using the same view model.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM

/**
 * The vm default comes from hiltViewModel(), so callers that pass nothing get the view model
 * scoped to the current navigation entry, and the body below reads and writes that same instance.
 */
@Composable
fun ProductCodeDialog(
    vm: AddNewProductVM = hiltViewModel(),
) {
    // Tapping outside or pressing back only clears the visibility flag; vm.productCode is left
    // unchanged.
    AlertDialog(
        onDismissRequest = {
            vm.isShowCodeStatusDialog().value = false
        },

        confirmButton = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Uses lastProductCode, not lastCode: an empty value becomes "0" and so "1", but
                // any non-digit text or a value past Long range also falls back to 0.
                TextButton(
                    content = {
                        Text(
                            text = "کد اول یک واحد زیاد تر",
                        )
                    },
                    onClick = {
                        val data = vm.productCodeStatus.value.lastProductCode.ifEmpty { "0" }
                        vm.productCode.value =
                            (data.toLongOrNull() ?: 0L).inc()
                                .toString()
                        vm.isShowCodeStatusDialog().value = false
                    }
                )
                // An empty lastCode needs no ifEmpty here, because toLongOrNull returns null for
                // it, so it falls back to 0 and gives "1"; e.g. "41" gives "42".
                TextButton(
                    content = {
                        Text(
                            text = "آخرین کد",
                        )
                    },
                    onClick = {

                        vm.productCode.value =
                            (vm.productCodeStatus.value.lastCode.toLongOrNull() ?: 0L)
                                .inc()
                                .toString()
                        vm.isShowCodeStatusDialog().value = false
                    }
                )
                // An empty firstCode becomes "0", giving "-1"; e.g. "100" gives "99". Non-numeric
                // text falls back to 0 as above.
                TextButton(
                    content = {
                        Text(
                            text = "کد اول یک واحد کم تر",
                        )
                    },
                    onClick = {

                        vm.productCode.value = ((vm.productCodeStatus.value.firstCode.ifEmpty { "0" }.toLongOrNull() ?: 0L) - 1)
                            .toString()
                        vm.isShowCodeStatusDialog().value = false
                    }
                )

            }
        },
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The vm is passed on explicitly, so the body works on this dialog's view model
                // instance.
                ProductCodeDialog3(vm = vm)
            }
        }
    )


}
