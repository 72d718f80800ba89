/*
 * Maps a query row holding id and price, and builds the Category from result columns whose names
 * start with "cat_".
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Embedded
import ir.pelrotro.wave.compose.model.common.Category

data class PersonalTransactionRow(
    @ColumnInfo(name = "id") var id: Long? = null,
    @ColumnInfo(name = "price") var price: String = "",
    @Embedded(prefix = "cat_")
    var category: Category? = null,
)
