/*
 * Pairs a transaction with the Card and Category whose id matches its card_id and cat_id; Room
 * fills each relation through a separate lookup.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

data class PersonalTransactionWithCardAndCat(
    @Embedded val pTrans: PersonalTransaction,
    @Relation(parentColumn = "card_id", entityColumn = "id") val card: Card?,
    @Relation(parentColumn = "cat_id", entityColumn = "id") val category: Category?
)
