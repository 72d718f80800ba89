/*
 * Shows a modal dialog where the user picks one of five product sort orders, using state held in
 * the products view model. Each radio button writes its BaseContract.ProductOrderBy into
 * vm.orderByProduct, which decides the highlighted option, and also saves the value through
 * Setting. Selecting an option does not run a search. The confirm icon calls vm.search() and then
 * hides the dialog. Dismissing only clears vm.isShowOrderByDialog, so the chosen order stays
 * stored but vm.search() is not called.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/**
 * When vm is omitted, hiltViewModel() resolves the instance scoped to the current owner, so the
 * dialog shares its flags with a screen that uses the same owner.
 */
@Composable
fun OrderByDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    // A new Setting is built from the current Context on each recomposition. It is used only
    // inside the radio callbacks.
    val setting = Setting(LocalContext.current)
    // A tap outside the dialog or a back press ends up here, which only hides the dialog and skips
    // vm.search().
    AlertDialog(onDismissRequest = { vm.isShowOrderByDialog.value = false }, confirmButton = {
        Row(
            Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
        ) {
            // Apply the chosen order and close the dialog
            IconButton(onClick = {
                vm.search()
                vm.isShowOrderByDialog.value = false
            }) {
                // "Search" is the label accessibility services read for this icon.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_check), contentDescription = "Search"
                )
            }

        }
    }, title = {
        Text(text = stringResource(R.string.order_by))
    }, text = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start
        ) {
            // Only one order is stored, so at most one button shows as selected. None does if the
            // stored value matches none of these five.
            WaveRadioButton(
                selected = vm.orderByProduct.value == BaseContract.ProductOrderBy.SORT_AS_ALPHABET,
                text = stringResource(R.string.alphabetical_order),
                onChange = {
                    vm.orderByProduct.value = BaseContract.ProductOrderBy.SORT_AS_ALPHABET
                    setting.setPrdOrderMode(BaseContract.ProductOrderBy.SORT_AS_ALPHABET.value)
                })

            // Each option first sets the view-model state, which recomposes the selection, then
            // saves the enum's value so the choice persists.
            WaveRadioButton(
                selected = vm.orderByProduct.value == BaseContract.ProductOrderBy.SORT_AS_STOCK,
                text = stringResource(R.string.product_inventory),
                onChange = {
                    vm.orderByProduct.value = BaseContract.ProductOrderBy.SORT_AS_STOCK
                    setting.setPrdOrderMode(BaseContract.ProductOrderBy.SORT_AS_STOCK.value)
                })



            WaveRadioButton(
                selected = vm.orderByProduct.value == BaseContract.ProductOrderBy.SORT_AS_SUBSCODE_DESC,
                text = stringResource(R.string.product_code_desc),
                onChange = {
                    vm.orderByProduct.value = BaseContract.ProductOrderBy.SORT_AS_SUBSCODE_DESC
                    setting.setPrdOrderMode(BaseContract.ProductOrderBy.SORT_AS_SUBSCODE_DESC.value)
                })

            WaveRadioButton(
                selected = vm.orderByProduct.value == BaseContract.ProductOrderBy.SORT_AS_SUBSCODE,
                text = stringResource(R.string.product_code_asc),
                onChange = {
                    vm.orderByProduct.value = BaseContract.ProductOrderBy.SORT_AS_SUBSCODE
                    setting.setPrdOrderMode(BaseContract.ProductOrderBy.SORT_AS_SUBSCODE.value)
                })

            // This is the last of the five options. Adding an order means adding another button
            // that follows the same two-step pattern.
            WaveRadioButton(
                selected = vm.orderByProduct.value == BaseContract.ProductOrderBy.SORT_AS_NEWST,
                text = stringResource(R.string.new_product2),
                onChange = {
                    vm.orderByProduct.value = BaseContract.ProductOrderBy.SORT_AS_NEWST
                    setting.setPrdOrderMode(BaseContract.ProductOrderBy.SORT_AS_NEWST.value)
                })
        }
    })
}
