/*
 * Plain record of one budget row; unless given, it has no category, card -1, monthly mode, and is
 * neither archived nor a favourite.
 */
package ir.pelrotro.wave.compose.model.personal

import ir.pelrotro.wave.compose.model.common.Category

data class Budget(
    var id: Long?,
    var cat_id: Long = Category.NOCATID.toLong(),
    var card_id: Long = -1,
    var amount: String,
    var mode: Int = M_MONTHLY,
    var desc: String?,
    var from_date: String?,
    var to_date: String?,
    var is_archive: Int = 0,
    var is_fav: Int = 0
) {
    companion object {
        /**
         * Custom falls to the else branch of AnyBudget.getFromToDate, which uses the stored dates.
         */
        const val M_CUSTOM = -1
        const val M_DAILY = 1
        const val M_MONTHLY = 30
        const val M_YEARLY = 365
    }
}
