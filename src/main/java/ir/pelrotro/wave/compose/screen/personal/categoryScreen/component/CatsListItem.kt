package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.model.common.Category

/**
 * Row index of the ordering list: the category row built by CatItemContent, with the up and down
 * arrows checked against the same list.
 */
@Composable
internal fun LazyItemScope.CatsListItem(
    list: List<Category>,
    onUp: ((Int, Category) -> Unit)?,
    onDown: ((Int, Category) -> Unit)?,
    onClicked: ((Category) -> Unit)?,
    index: Int,
    cat: Category,
) {
    // cat is the row at index; the row content reads it from the list by that index
    CatItemContent(list, onClicked, onUp, onDown, list)(this, index)
}

/** The category name, on one line. */
internal fun CatHeadlineContent(cat: Category): @Composable () -> Unit = {
    Text(cat.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** Whether the category is for costs, receipts or both. */
internal fun CatSupportingContent(cat: Category): @Composable () -> Unit = {
    Text(
        cat.typeString(),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/** The category icon on a round primary background. */
internal fun CatLeadingContent(cat: Category): @Composable () -> Unit = {
    CategoryIcon(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary, CircleShape)
            .padding(8.dp),
        tint = MaterialTheme.colorScheme.onPrimary,
        slctdCat = cat,
    )
}

/** Moves the category one row up. */
@Composable
internal fun CatUpIcon(onUp: (Int, Category) -> Unit, index: Int, cat: Category) {
    // The index and category are the ones this row was last composed with, so they come from the
    // same list snapshot. This button does not check whether a row above exists, so onUp must
    // handle index 0.
    IconButton(onClick = { onUp(index, cat) }) {
        Icon(Icons.Rounded.KeyboardArrowUp, contentDescription = null)
    }
}

/** Moves the category one row down. */
@Composable
internal fun CatDownIcon(onDown: (Int, Category) -> Unit, index: Int, cat: Category) {
    // Like CatUpIcon, the last row's index reaches onDown as it is, so onDown has to handle the
    // end of the list.
    IconButton(onClick = { onDown(index, cat) }) {
        Icon(Icons.Rounded.KeyboardArrowDown, contentDescription = null)
    }
}
