/*
 * Renders one product category group as a clickable header: an icon and bold name on top, then a
 * faint divider ending in a chevron. Expansion lives in a caller-owned list of category ids passed
 * as openList. A click adds or removes this group's id, and the chevron reads the same list to
 * pick its angle. With a null openList the item keeps no expansion state, a plain click runs
 * onLongClick, and the title shows no product count.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.combinedClickable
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ProductCategoryIcon
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

@Composable
fun ProductCategoryItem(
    pair: Map.Entry<ProductCat?, List<ProductWithCatAndPrice>>,
    openList: MutableState<List<Long?>>?,
    onLongClick: () -> Unit,
) {
    Column(modifier = Modifier.combinedClickable(
        onLongClick = onLongClick,
        onClick = {
            // With an open-list state, a click toggles this category; otherwise it falls back to onLongClick
            openList?.let { s ->
                val id: Long? = pair.key?.id
                // A new list is built and assigned so the state holds a new value. A null key
                // gives a null id, which is toggled like any other id.
                s.value = s.value.toMutableList().apply {
                    if (contains(id)) remove(id)
                    else add(id)
                }
            } ?: onLongClick()
        }
    )) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProductCategoryIcon(cat = pair.key)
            Spacer(modifier = Modifier.width(4.dp))

            // Example: a key named Tools with 3 products and a non-null openList shows "Tools
            // (3)". A null key shows the defined_products string instead of a name.
            Text(
                if (openList == null) (pair.key?.pcat_name
                    ?: stringResource(id = R.string.defined_products))
                else
                    (pair.key?.pcat_name
                        ?: stringResource(id = R.string.defined_products)) + " (" + pair.value.size + ")",
                modifier = Modifier.padding(horizontal = 7.dp),
                fontWeight = FontWeight.Bold,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                thickness = 1.dp,
                color = DividerDefaults.color.copy(alpha = .3f),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            // This is true only when openList exists and holds this key's id, so a null openList
            // always gives false.
            val expended = openList?.value?.contains(pair.key?.id) == true

            Icon(
                Icons.Rounded.ChevronLeft,
                contentDescription = "expand",
                modifier = Modifier.rotate(rotateAnimation(expended, -90f)),
                tint = LocalContentColor.current.copy(alpha = .3f)
            )
        }
    }
}
