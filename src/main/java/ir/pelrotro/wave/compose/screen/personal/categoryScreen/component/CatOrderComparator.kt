/*
 * Compares categories by catOrder ascending, so lower catOrder values sort first.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import ir.pelrotro.wave.compose.model.common.Category

internal fun CatOrderComparator(): Comparator<Category> = compareBy { it.catOrder }
