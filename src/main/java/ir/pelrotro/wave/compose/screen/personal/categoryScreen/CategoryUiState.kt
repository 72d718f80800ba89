/*
 * Holds the category screen's state as one immutable value: category maps, selected and expanded
 * items, search text, mode, type and dialog flags.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.model.common.Category

/**
 * Every field has a default, so CategoryUiState() builds an empty starting state.
 */
data class CategoryUiState(
    val allCats: Map<Category, List<Category>> = mapOf(),
    val filterCats: Map<Category, List<Category>> = mapOf(),
    val slctdCats: List<Category> = listOf(),
    val searchWord: String = "",
    val actMode: Int = KEYS.CAT_MODE_FULLMANAGE,
    val type: Int = 12,
    val expandsItems: List<Category> = listOf(),
    val showHelpDialog: Boolean = false,
    val showOrderDialog: Boolean = false
)
