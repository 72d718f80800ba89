/*
 * Adapts an (index, category) key function into the index-only key lambda that lazy lists take.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import ir.pelrotro.wave.compose.model.common.Category

internal fun CatKeyFactory(
    key: (Int, Category) -> Any,
    items: List<Category>
): (Int) -> Any = { index ->
    val category = items[index]
    key(index, category)
}
