/*
 * Immutable state holder whose val fields can change only by building a new instance, for example
 * with the generated copy().
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import ir.pelrotro.wave.compose.model.common.Category

/**
 * Defaults describe a blank entry: editCat null, empty name, no parent with parentCat set to
 * Category.DefCat, and every dialog flag false.
 */
data class AddTransCatUiState(
    val editCat: Category? = null,
    val transOfCat: Int? = null,
    val countOfChild: Int? = null,
    val showRemoveDialog: Boolean = false,
    val showTransferTransHelp: Boolean = false,
    val showIconSelector: Boolean = false,

    val name: String = "",
    val iconName: String = "cat_ic_3_1248",
    val iconColor: Int = -11125120,
    val forCosts: Int = 1,
    val forIncoms: Int = 1,
    val hasParent: Boolean = false,
    val parentCat: Category = Category.DefCat,
    val allParentCats: List<Category> = emptyList(),
    val showChangeDialog: Boolean = false,

    )
