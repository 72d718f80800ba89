package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import ir.pelrotro.wave.compose.model.common.Category

/**
 * Indexing items still throws for an out-of-range index.
 */
internal fun CatContentTypeFactory(
    items: List<Category>
): (Int) -> Any? = { index ->
    // All items share a single content type
    items[index]
    null
}
