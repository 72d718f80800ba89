/*
 * Shows a dialog where the user picks one of four orderings for the product list. The view model's
 * orderByProduct state decides which radio button is marked, and each click also saves the chosen
 * code through Setting. The check button runs vm.search() and then closes the dialog. Dismissing
 * the dialog only closes it, but the last picked mode stays in the view model and the settings.
 * Whether the dialog shows is controlled by the state that vm.isShowOrderByDialog() returns.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.HeaderText
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

/**
 * If the caller passes no vm, hiltViewModel() supplies the AllProductsScreenVM from the nearest
 * ViewModelStoreOwner, so the dialog shares state with a screen hosted under the same owner.
 */
@Composable
fun OrderByDialog(
    vm: AllProductsScreenVM = hiltViewModel()
) {

    val context = LocalContext.current
    // Setting is built again from the context on every recomposition, and only the option click
    // handlers below use it.
    val setting = Setting(context)

    // The title, the option list and the check button all sit inside one AlertDialog, and the
    // dialog has no dismiss button.
    AlertDialog(
        onDismissRequest = { vm.isShowOrderByDialog().value = false },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // vm.search() runs before the visibility flag is cleared, and by then the view
                // model already holds the mode from the last radio click.
                IconButton(onClick = {
                    vm.search()
                    vm.isShowOrderByDialog().value = false
                }) {
                    // Modifiers apply in order, so the icon takes 40dp and the 2dp padding sits
                    // inside it, leaving 36dp for the glyph.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .padding(2.dp)
                    )
                }
            }
        },
        title = {
            HeaderText(text = "انتخاب نوع مرتب‌ سازی کالا‌ها", fontSize = 20)
        },
        text = {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
            ) {

                // Each option stores its sort-mode code both in the view model and in the saved settings
                WaveRadioButton(
                    selected = vm.orderByProduct.intValue == 5823,
                    text = "حروف الفبا",
                    onClick = {
                        vm.orderByProduct.intValue = 5823
                        setting.prdOrderMode = 5823
                    },
                )

                // Each button counts as selected only when the stored code equals its own, so at
                // most one is marked, and a code outside these four marks none.
                WaveRadioButton(
                    selected = vm.orderByProduct.intValue == 4232,
                    text = "موجودی محصول",
                    onClick = {
                        vm.orderByProduct.intValue = 4232
                        setting.prdOrderMode = 4232
                    },
                )

                // The option labeled product code writes 4230 in both places, the same way as the
                // others.
                WaveRadioButton(
                    selected = vm.orderByProduct.intValue == 4230,
                    text = "کد محصول",
                    onClick = {
                        vm.orderByProduct.intValue = 4230
                        setting.prdOrderMode = 4230
                    },
                )

                // To add an ordering, add a button whose selected check and click handler use the
                // same new code.
                WaveRadioButton(
                    selected = vm.orderByProduct.intValue == 3269,
                    text = "جدید بودن محصول",
                    onClick = {
                        vm.orderByProduct.intValue = 3269
                        setting.prdOrderMode = 3269
                    },
                )
            }
        }
    )

}
