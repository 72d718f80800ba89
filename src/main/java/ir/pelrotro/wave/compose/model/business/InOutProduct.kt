/*
 * Room table holding one record per row for a product, with an amount, an integer flag defaulting
 * to 1, an optional description, and a date and time, all stored as text apart from the flag.
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a Product also deletes its rows here, and the product_id index serves lookups on that
 * key.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Product::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("product_id"),
            onDelete = ForeignKey.CASCADE
        )],
    indices = [Index("product_id")]
)
data class InOutProduct(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = "product_id")
    var productId: Long = -1L,
    var amount: String = "",
    var entryIs: Int = 1,
    var desc: String? = null,
    var date: String = "",
    var time: String = ""
)
