/*
 * Room result row that repeats InOutProduct's columns, with the flag named isInput. It adds a text
 * sum column and embeds the Product's columns in the same row.
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.PrimaryKey

data class InOutProductWithSum(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = "product_id")
    var productId: Long = -1L,
    var amount: String = "",
    var isInput: Int = 1,
    var desc: String? = null,
    var date: String = "",
    var time: String = "",
    var sum: String = "",
    @Embedded
    val product: Product
)
