/*
 * One product price row, with the price and the default discount held as strings.
 */
package ir.pelrotro.wave.compose.model.business

data class ProductPrice(
    var id: Long = 0,
    var productId: Long,
    var price_price: String = "0",
    var price_type: String,
    var price_level: Int = 1,
    var price_def_discount: String = "0"
) {
    companion object {
        /**
         * These are the values that price_type is compared against, with an exact, case-sensitive
         * match.
         */
        const val PTYPE_SELL = "SELL"
        const val PTYPE_BUY = "BUY"
    }
}
