/*
 * Holds cards-screen state as one immutable value: four dialog flags, the card list and a
 * String-to-Double map.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import ir.pelrotro.wave.compose.model.common.Card

/**
 * By default no dialog is shown and both collections are empty.
 */
data class CardsScreenUiState(
    val showRemoveDialog: Boolean = false,
    val showOrderDialog: Boolean = false,
    val showEditWalletFirstCharge: Boolean = false,
    val showCalMoujudyDialog: Boolean = false,
    val cardList: List<Card> = listOf(),
    val cardAnalyze: Map<String, Double> = emptyMap()
)
