/*
 * Holds add-card form state as one immutable value; every field has a default, so AddCardUiState()
 * describes a blank form.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import ir.pelrotro.wave.compose.model.common.Card

/**
 * editCard, accountNumber and shaba default to null; firstCharge is kept as text starting at "0".
 */
data class AddCardUiState(
    val editCard: Card? = null,
    val name: String = "",
    val cardNumber: String = "",
    val bankName: String = "",
    val accountNumber: String? = null,
    val firstCharge: String = "0",
    val haveDasteChk: Boolean = true,
    val isVisibility: Boolean = true,
    val shaba: String? = null,
    val showHelpDialog: Boolean = false
)
