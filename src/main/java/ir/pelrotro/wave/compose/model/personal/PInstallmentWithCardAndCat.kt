/*
 * Room relation result that embeds a PersonalInstallment and loads the Card and Category whose ids
 * match its card_id and cat_id; each is null when no row matches.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

data class PInstallmentWithCardAndCat(
    @Embedded val pInstallment: PersonalInstallment,

    @Relation(parentColumn = "card_id", entityColumn = "id", entity = Card::class) val card: Card?,

    @Relation(parentColumn = "cat_id", entityColumn = "id", entity = Category::class) val category: Category?,
)
