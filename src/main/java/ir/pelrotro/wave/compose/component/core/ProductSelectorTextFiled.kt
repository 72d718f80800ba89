/*
 * Renders a searchable product picker that sorts the supplied list by an order code, then shows a
 * text field above a dropdown list of matching products. The field is both the search box and the
 * display of the current choice: when the caller passes a selected product, its name is shown and
 * editing is locked. The caller owns the selection and receives changes through onItemSelected.
 * Only the search text and the open/closed flag are kept locally, and picking an item collapses
 * the list and clears the search. ProductSelectorItemMenu is the default row drawn for each entry.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

@Composable
fun ProductSelectorTextFiled(
    modifier: Modifier = Modifier,
    emptyTitle: String = stringResource(R.string.select_product_service),
    unSortedItems: List<ProductWithCatAndPrice>,
    orderByProduct: Int = BaseContract.ProductOrderBy.SORT_AS_ALPHABET.value,
    showZeroStockPrds: Boolean,
    selectedPrd: ProductWithCatAndPrice?,
    sellPrice: Boolean,
    buyPrice: Boolean,
    onItemSelected: (ProductWithCatAndPrice?) -> Unit,
    trailingIcon: @Composable () -> Unit = {},
    drawItem: @Composable (ProductWithCatAndPrice, Boolean, () -> Unit) -> Unit = { item, isSelected, onClick ->
        ProductSelectorItemMenu(item, sellPrice, buyPrice, onClick)
    }
) {

    // The sort runs on every recomposition because it is not remembered; an unmatched order code
    // falls back to sorting by name.
    val items = when (orderByProduct) {

        BaseContract.ProductOrderBy.SORT_AS_ALPHABET.value ->
            unSortedItems.sortedBy { it.product.name }
        BaseContract.ProductOrderBy.SORT_AS_STOCK.value -> {
            // Stock is a string, so anything that does not parse counts as 0.0; for example
            // "12.5", "3" and "x" sort as 12.5, 3, 0.
            unSortedItems.sortedByDescending { it.stock.toDoubleOrNull() ?: 0.0 }
        }

        BaseContract.ProductOrderBy.SORT_AS_SUBSCODE.value -> {
            // Items without a numeric shortcode go to the end
            unSortedItems.sortedWith(compareBy(nullsLast(naturalOrder<Double>())) { it.product.shortcode?.toDoubleOrNull() })
        }

        // Missing or non-numeric shortcodes become 0.0 here, so "10", null and "2" sort as 10, 2,
        // null, and a negative code would sort after the null one.
        BaseContract.ProductOrderBy.SORT_AS_SUBSCODE_DESC.value -> {
            unSortedItems.sortedByDescending { it.product.shortcode?.toDoubleOrNull() ?: 0.0 }
        }

        // A higher id counts as newer, so the list runs from the highest id to the lowest.
        BaseContract.ProductOrderBy.SORT_AS_NEWST.value ->
            unSortedItems.sortedByDescending { it.product.id }

        else -> unSortedItems.sortedBy { it.product.name }
    }

    // These remembered values survive recomposition; clearing the selection from outside does not
    // reset them.
    var expanded by remember { mutableStateOf(false) }
    var search by remember { mutableStateOf("") }

    Column(modifier = modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Typing updates the search and opens the list, and focus alone also sets the list
            // open or closed.
            WaveTextField(
                value = selectedPrd?.product?.name ?: search,
                onValueChange = {
                    search = it
                    expanded = true
                },
                modifier = Modifier
                    .weight(1f)
                    .onFocusEvent { focusState ->
                        expanded = focusState.hasFocus
                    },

                readOnly = selectedPrd != null,
                placeholder = { Text(emptyTitle) },
                leadingIcon = {
                    WaveAnimatedContent(selectedPrd != null) { isIcon ->
                        if (isIcon) {
                            ProductIcon(
                                productId = selectedPrd?.product?.id,
                                productType = selectedPrd?.product?.p_type,
                            )
                        } else
                            Icon(Icons.Rounded.Search, contentDescription = null)
                    }

                },
                trailingIcon = {
                    AnimatedVisibility(selectedPrd != null) {
                        Icon(

                            imageVector = Icons.Rounded.Close,
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                // Clearing only reports null; the field becomes editable again
                                // only once the caller passes a null selection back in.
                                onItemSelected(null)
                            }
                        )
                    }
                }
            )

            // Caller-supplied content placed beside the field, separate from the field's own close
            // icon.
            trailingIcon()
        }

        if (expanded) {
            // Height is capped at 300dp, so longer result lists scroll inside this box.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 300.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Match name, shortcode or barcode; hide out-of-stock items unless allowed
                items(
                    items.filter { product ->
                        (search.isBlank() || product.product.name.lowercase().contains(search.lowercase()) || product.product.shortcode?.lowercase()
                            ?.contains(search.lowercase()) == true || product.product.barcode?.lowercase()
                            ?.contains(search.lowercase()) == true)
                                &&
                                (showZeroStockPrds || ((product.stock.toDoubleOrNull()
                                    ?: 0.0) > 0.0))
                    }) { product ->
                    val isSelected = selectedPrd?.product?.id == product.product.id
                    // The selection is reported first, then the list closes and the search text is
                    // cleared for the next search.
                    drawItem(product, isSelected) {
                        onItemSelected(product)
                        expanded = false
                        search = ""
                    }
                }
            }
        }


    }
}

/**
 * Only the first sell price and the first buy price are used, and the detailed layout appears only
 * when both exist.
 */
@Composable
fun ProductSelectorItemMenu(
    item: ProductWithCatAndPrice,
    sellPrice: Boolean,
    buyPrice: Boolean,
    onClick: () -> Unit
) {
    val sell = item.sellPrice().getOrNull(0)?.price_price
    val buy = item.buyPrice().getOrNull(0)?.price_price
    if (sell != null && buy != null) {
        DropdownMenuItem(
            text = {
                Column {
                    // A non-blank shortcode is prefixed to the name, e.g. shortcode "A12" and name
                    // "Pen" give "A12 _ Pen".
                    Text(
                        text = (if (!item.product.shortcode.isNullOrBlank()) item.product.shortcode + " _ " else "") + item.product.name,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.labelSmall
                    )
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Each price segment appears only when its flag is set, with the amount
                        // formatted by Extra.seRaghmBandi; with both flags false this text is
                        // empty.
                        Text(
                            text = (if (sellPrice) "\u0641: " + Extra.seRaghmBandi(sell) + "     " else "") +
                                    (if (buyPrice) " \u062e: " + Extra.seRaghmBandi(buy) else ""),
                            textAlign = TextAlign.Left,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // The weighted spacer pushes the stock and category text to the end of the
                        // row.
                        Spacer(Modifier.weight(1f))
                        // Stock is shown only for products of type TYPE_PRD, and the category
                        // falls back to a "without category" string when it is null.
                        Text(
                            text = (if (item.product.p_type == BaseContract.ProductType.TYPE_PRD.value) item.stockInString() + " _ " else "") +
                                    (item.productCat?.pcat_name ?: stringResource(R.string.without_category)),
                            modifier = Modifier.padding(start = 3.dp),
                            textAlign = TextAlign.Right,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The half-transparent divider is drawn inside each row's text, so every row
                    // ends with its own separator.
                    HorizontalDivider(Modifier.alpha(0.5f))
                }
            },
            onClick = { onClick() },
            leadingIcon = {
                ProductIcon(
                    productId = item.product.id,
                    productType = item.product.p_type,
                )
            }
        )
    } else {
        // When either price is missing, this row shows a message about the product's price instead
        // of its details, and its click handler is empty, so the product cannot be picked from it.
        DropdownMenuItem(
            text = {
                Text(
                    stringResource(R.string.for_price_detection) + " " + item.product.name +
                            stringResource(R.string.edit_and_save_in_products_services)
                )
            },
            onClick = {}
        )
    }
}
