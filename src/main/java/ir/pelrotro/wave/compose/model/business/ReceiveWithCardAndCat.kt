/*
 * Bundles one Receive with its card, category and customer, where card and customer may be null
 * but category cannot.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer

data class ReceiveWithCardAndCat(
	val receive: Receive,
	val card: Card?,
	val category: Category,
	val customer: Customer?
)
