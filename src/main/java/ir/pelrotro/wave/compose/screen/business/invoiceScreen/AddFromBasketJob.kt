/*
 * Converts each basket map entry into an invoice row on the view model. The key's second
 * underscore-separated part is read as a product id and the value as the quantity. The product's
 * first sell or buy price, chosen by vm.isSell, supplies the unit price and the default discount.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.util.Log
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceRowWithProduct

internal class AddFromBasketJob(private val shpBasket : Map<String, *>, private val vm: AddInvoiceVM){
    fun run() {
        for ((key, value) in shpBasket) {
            // Split on "_" and drop trailing empty parts
            val keysData = key.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The key must hold an underscore followed by a numeric id: for "a_42", keysData is
            // ["a","42"] and product 42 is looked up. Fewer parts or a non-number throws.
            val prd =
                vm.productRepository.getProductById(keysData[1].toLong())
            // Entries whose product is not found are skipped without adding a row.
            if (prd != null) {
                val price = if (vm.isSell.value)
                    prd.sellPrice().getOrNull(0)
                else
                    prd.buyPrice().getOrNull(0)

                // With no price entry, both price and discount stay "0", so the row is still added
                // at zero price.
                val prdStr = price?.price_price ?: "0"
                val dsc = price?.price_def_discount ?: "0"

                InvoiceRowWithProduct(
                    null,
                    vm.invoiceId ?: -1,
                    value.toString().trim(),
                    prd.product.unit,
                    prdStr,
                    prd.product.name,
                    null,
                    prd.product.id.toInt(),
                    0,
                    1,
                    Extra.CalculatorString("${prdStr} - ${dsc}"),
                    value.toString().trim(),
                    product = prd.product,
                )

                // Builds an expression string such as "100 - 10" for price 100 and discount 10.
                // Below, it is combined with the quantity, which must parse as a Double.
                val discountedPrice = Extra.CalculatorString("${prdStr} - ${dsc}")

                // Add the invoice item
                vm.addInvoiceRow(
                    InvoiceItemWithProduct(
                        0L,
                        -1L,
                        -1L,
                        prd.product.id,
                        prd.product.name,
                        prdStr,
                        Extra.CalculatorString("${discountedPrice} × ${value.toString().trim()}"),
                        value.toString().trim().toDouble(),
                        value.toString().trim(),
                        Extra.CalculatorString("${prdStr} - ${discountedPrice}"),
                        Extra.CalculatorString("(${prdStr} - ${discountedPrice}) × ${value.toString().trim()}"),
                        null,
                        -1L,
                        prd.product.unit,
                        stockApply = 1,
                        isTrash = 0,
                        tax = "0",
                        taxPercent = 0.0,
                        unitPriceWDiscount = discountedPrice,
                        product = prd.product,
                    )
                ) {}
                // Logged only for entries that produced a row.
                Log.d("basket", "$key: $value")
            }
        }
    }
}
