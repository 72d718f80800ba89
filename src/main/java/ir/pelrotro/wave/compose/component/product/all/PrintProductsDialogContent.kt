/*
 * Renders a column of checkboxes that choose which product columns go into a print or export, plus
 * two PricePicker controls for buy and sell price numbers. screenVM.exportItems, a collection of
 * string keys, is the only selection state. Each checkbox reads its checked state from whether its
 * key is in that collection and writes its toggle straight back to it. The price numbers are read
 * from and written to exportBuyPriceNumber and exportSellPriceNumber. It is an invoke operator on
 * ColumnScope, so a caller can place it inside an existing Column.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class PrintProductsDialogContent(private val screenVM: AllProductsScreenVM) {
    @Composable
    operator fun ColumnScope.invoke() {
        // All checkboxes share this one modifier, so each row is full width with 4 dp padding.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
        // The first entry is fixed as checked and disabled, with a no-op toggle. The user cannot
        // turn it off, and it never adds a key to exportItems.
        WaveRtlCheckbox(
            modifier = modifier,
            text = "نام محصول",
            isChecked = true,
            enabled = false,
            onToggle = {}
        )
        WaveRtlCheckbox(
            modifier = modifier,
            text = "کد محصول",
            isChecked = screenVM.exportItems.contains("product_code"),
            onToggle = {
                if (it) screenVM.exportItems.add("product_code")
                else screenVM.exportItems.remove("product_code")
            }
        )
        WaveRtlCheckbox(
            modifier = modifier,
            text = "گروه محصول",
            isChecked = screenVM.exportItems.contains("group"),
            onToggle = {
                if (it) screenVM.exportItems.add("group")
                else screenVM.exportItems.remove("group")
            }
        )
        WaveRtlCheckbox(
            modifier = modifier,
            text = "موجودی",
            isChecked = screenVM.exportItems.contains("stock"),
            onToggle = {
                if (it) screenVM.exportItems.add("stock")
                else screenVM.exportItems.remove("stock")
            }
        )
        WaveRtlCheckbox(
            modifier = modifier,
            text = "قیمت خرید",
            isChecked = screenVM.exportItems.contains("buy_price"),
            onToggle = {
                if (it) {
                    screenVM.exportItems.add("buy_price")
                }
                else {
                    screenVM.exportItems.remove("buy_price")
                }
            }
        )
        // The buy price number is stored apart from the "buy_price" checkbox, so the picker stays
        // usable and keeps its value while that column is unchecked.
        PricePicker(screenVM.exportBuyPriceNumber.intValue) {
            screenVM.exportBuyPriceNumber.intValue = it
        }
        WaveRtlCheckbox(
            modifier = modifier,
            text = "قیمت فروش",
            isChecked = screenVM.exportItems.contains("sell_price"),
            onToggle = {
                if (it) screenVM.exportItems.add("sell_price")
                else screenVM.exportItems.remove("sell_price")
            }
        )
        // Like the buy price picker, this writes straight into the view model's int state, and it
        // gets no shared modifier.
        PricePicker(screenVM.exportSellPriceNumber.intValue) {
            screenVM.exportSellPriceNumber.intValue = it
        }
    }
}
