/*
 * Bundles a product with its stock text, category and price rows, and derives views from them:
 * sell or buy prices ordered by level, and a display string for the stock.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class ProductWithCatAndPrice(
    val product: Product,
    val stock: String,
    val productCat: ProductCat?,
    val prices: List<ProductPrice>?
) {
    /**
     * Null prices yield an empty list, and levels 3, 1, 2 come back as 1, 2, 3.
     */
    fun sellPrice(): List<ProductPrice> {
        return prices?.filter { it.price_type == ProductPrice.PTYPE_SELL }?.sortedBy { it.price_level } ?: emptyList()
    }
    fun buyPrice(): List<ProductPrice> {
        return prices?.filter { it.price_type == ProductPrice.PTYPE_BUY }?.sortedBy { it.price_level } ?: emptyList()
    }
    /**
     * Services show no stock, so an empty string is returned even when includeUnit is false.
     */
    fun stockInString(includeUnit: Boolean = true): String {
        if (product.p_type == BaseContract.ProductType.TYPE_SRVC.value) {
            return ""
        }
        val mDF = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        // Unparseable or empty stock text formats as 0.0 instead of throwing.
        val stockNum = mDF.format(stock.toDoubleOrNull() ?: 0.0)

        if (!includeUnit) {
            return stockNum
        }
        // stock converted to the secondary unit is appended when one is set
        return Extra.seRaghmBandi(stockNum) + " " + product.unit + (product.secondaryUnit?.takeIf { it.isNotBlank() }?.let { secUnit ->
            " (" + Extra.CalculatorString("$stockNum÷${product.secUnitEquivalentOrgUnit}") + " " + secUnit + ")"
        }?:"" )
    }
}
