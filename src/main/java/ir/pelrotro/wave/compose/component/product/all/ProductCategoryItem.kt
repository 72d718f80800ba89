/*
 * Draws a collapsible header for one product category: its icon, its name with the product count,
 * and a divider ending in a chevron. Whether the category is open lives in openList, a list of
 * category ids held outside this function. A tap toggles this category's id in that list, and the
 * chevron's rotation follows the same membership test, so every header sharing openList reacts. A
 * long press is simply forwarded to the caller's onLongClick.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.ProductCategoryIcon
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

/**
 * The entry's key is the category and may be null. Its value is the list of products in it, and
 * only the size of that list is used here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductCategoryItem(
    pair: Map.Entry<ProductCat?, List<ProductWithCatAndPrice>>,
    openList: MutableState<List<Long?>>,
    onLongClick: () -> Unit
) {
    Column(
        modifier = Modifier.combinedClickable(
            onLongClick = onLongClick,
            onClick = {
                val id = pair.key?.id
                val newList = openList.value.toMutableList()
                if (openList.value.contains(id)) newList.remove(id)
                else newList.add(id)
                openList.value = newList
            }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProductCategoryIcon(cat = pair.key)
            Spacer(modifier = Modifier.width(4.dp))
            // A null key falls back to a fixed label. The number in parentheses is the product
            // count, so a category with 12 products shows "(12)".
            Text(
                text = "${pair.key?.pcat_name ?: "کالاهای تعریف شده"} (${pair.value.size})",
                modifier = Modifier.padding(horizontal = 7.dp, vertical = 0.dp),
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the divider take all the row width left after the chevron icon.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                thickness = 1.dp,
                color = DividerDefaults.color.copy(alpha = 0.3f)
            )
            // The chevron's rotation animates from the open/closed state of this category's id in
            // openList, with -90f passed as the from angle.
            Icon(
                Icons.Rounded.ChevronLeft, "expand",
                modifier = Modifier
                    .rotate(
                        rotateAnimation(
                            targetValue = openList.value.contains(pair.key?.id),
                            from = -90f
                        )
                    ),
                tint = LocalContentColor.current.copy(alpha = 0.3f)
            )
        }
    }
}
