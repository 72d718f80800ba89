/*
 * Shows a category as a rounded Material 3 filter chip with its name as the label and its icon in
 * front; tapping it hands the same category back through onClick.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun CategoryChip(
    modifier: Modifier = Modifier,
    cat: Category?,
    slctd: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: (Category) -> Unit = {},
) {
    // A null category draws nothing, so callers need no null check; inside this block, this is the
    // category.
    cat?.run {
        val shape: Shape = RoundedCornerShape(24.dp)

        val container = iconColor?.let { Color(it) }

        // The click lambda is remembered with cat and onClick as keys, so it is rebuilt only when
        // one of them changes. The border always uses the unselected style, even when slctd is
        // true.
        FilterChip(
            selected = slctd,

            onClick = remember(cat, onClick) { { onClick(this) } },

            label = { Text(name) },

            leadingIcon = { CategoryIcon(slctdCat = this) },

            trailingIcon = trailingIcon,

            shape = shape,

            modifier = modifier,

            border = FilterChipDefaults.filterChipBorder(
                enabled = true,
                selected = false
            )
        )

    }
}
