/*
 * Immutable snapshot of the receives page: the filtered list, a searching flag and three formatted
 * totals.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

data class ReceivesPageUiState(
    val receiveList: List<ReceiveWithCardAndCat> = listOf(),
    val inSearch: Boolean = false,
    val sums: List<String> = listOf("", "", "")
)
