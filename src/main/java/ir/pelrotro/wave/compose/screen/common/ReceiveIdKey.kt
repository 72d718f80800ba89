/*
 * Key for a receive: its id, or -1 when the id is null.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

object ReceiveIdKey : (ReceiveWithCardAndCat) -> Int {
    override fun invoke(items: ReceiveWithCardAndCat): Int = items.receive.id ?: -1

}
