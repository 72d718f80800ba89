/*
 * Builds the item lambda for a lazy list of categories. Each index is looked up in items and drawn
 * as a rounded ListItem whose slots come from the Cat* helpers. Rows animate placement changes
 * without fading, so a reorder slides rows rather than cross-fading them. Rows are read from
 * items, but cats is handed to the trailing slot, where its size alone decides whether the down
 * control shows.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.model.common.Category

/**
 * The index passed in must lie within items, since it is used directly for lookup with no bounds
 * check.
 */
internal fun CatItemContent(
    items: List<Category>,
    onClicked: ((Category) -> Unit)?,
    onUp: ((Int, Category) -> Unit)?,
    onDown: ((Int, Category) -> Unit)?,
    cats: List<Category>
): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        val cat = items[index]
        Column(
            modifier = Modifier
                .animateItem(fadeInSpec = null, fadeOutSpec = null),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row becomes clickable only when a click handler exists; with a null handler the
            // bare Modifier leaves the row inert.
            val itemModifier = onClicked
                ?.let {
                    Modifier.clickable(onClick = CatClickAction(it, cat))
                } ?: Modifier
            // The trailing slot receives the index and list so it can show or hide
            // position-dependent controls at the list ends.
            ListItem(
                modifier = itemModifier.clip(
                    RoundedCornerShape(12.dp)
                ),
                headlineContent = CatHeadlineContent(cat),
                supportingContent = CatSupportingContent(cat),
                leadingContent = CatLeadingContent(cat),
                trailingContent = {
                    CatTrailingContent(
                        index,
                        onClicked,
                        onUp,
                        onDown,
                        cat,
                        cats
                    )
                }
            )
        }

    }
