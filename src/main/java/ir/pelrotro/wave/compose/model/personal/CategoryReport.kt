/*
 * Pairs a category with received and paid totals; sumBoth returns rec minus pay, so 500 received
 * and 200 paid give 300.
 */
package ir.pelrotro.wave.compose.model.personal

import ir.pelrotro.wave.compose.model.common.Category

data class CategoryReport (
    val category: Category,
    var rec : Long,
    var pay : Long
) {
    fun sumBoth() : Long {
        return this.rec - this.pay
    }
}
