/*
 * Room loads an installment with the card whose id equals payedCard_id and the category whose id
 * equals catID; either is null when no row matches.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

data class InstallmentWithCardAndCat(
    @Embedded val installment: Installment,
    @Relation(
        parentColumn = "payedCard_id",
        entityColumn = "id",
        entity = Card::class
    )
    val card: Card?,
    @Relation(
        parentColumn = "catID",
        entityColumn = "id",
        entity = Category::class
    )
    val category: Category?
)
