/*
 * Room query result that pairs one embedded InOutProduct row with the Product whose id matches its
 * product_id.
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.Embedded
import androidx.room.Relation

data class InOutProductWithProduct(
    @Embedded
    val inOutProduct: InOutProduct,
    @Relation(
        parentColumn = "product_id",
        entityColumn = "id")
    val product: Product)
