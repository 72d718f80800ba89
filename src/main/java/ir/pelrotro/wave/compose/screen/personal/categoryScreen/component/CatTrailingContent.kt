/*
 * Lays out a category row's trailing controls in a row; each control appears only when its handler
 * is non-null, then animates in or out by position.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import ir.pelrotro.wave.compose.model.common.Category

@Composable
internal fun CatTrailingContent(
    index: Int,
    onClicked: ((Category) -> Unit)?,
    onUp: ((Int, Category) -> Unit)?,
    onDown: ((Int, Category) -> Unit)?,
    cat: Category,
    cats: List<Category>,
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        if (onClicked != null) {
            // The back icon follows the same rule as the up control: it is hidden on the first
            // row, where index is 0.
            AnimatedVisibility(visible = (index > 0), content = ComposableSingletonsOrderCatsDialog.backIcon)
        }
        if (onUp != null) {
            AnimatedVisibility(visible = (index > 0)) {
                CatUpIcon(onUp, index, cat)
            }
        }
        if (onDown != null) {
            // With three categories, index 2 fails 2 < 2, so the last row hides its down control.
            AnimatedVisibility(visible = (index < cats.size - 1)) {
                CatDownIcon(onDown, index, cat)
            }
        }
    }
}
