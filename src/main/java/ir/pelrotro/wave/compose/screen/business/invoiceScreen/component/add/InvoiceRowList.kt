/*
 * Renders an invoice as a table of rows in a shadow card, where the rows can be reordered by
 * dragging and list position 0 is a header row built from the same item type. InvoiceRowList
 * passes the items to ReorderableColumn, which draws each one through InvoiceItems. InvoiceItems
 * lays out TableCell and DividerCell columns, and the invoicePrefs flags decide which optional
 * columns appear. A reorder is reported through onUpdatedList as a new list. Tapping a data row
 * while enabled stores that item in local state, which opens ConfirmDialog to choose edit or
 * remove.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ProductIconSquare
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import sh.calvin.reorderable.ReorderableColumn

/**
 * Never changes items itself. It only hands a reordered copy to onUpdatedList, so the caller must
 * pass the new list back in for the order to stay.
 */
@Composable
fun InvoiceRowList(
    items: List<InvoiceItemWithProduct>,
    hdrColor: Color,
    enabled: Boolean,
    onRemoveClick: (InvoiceItemWithProduct) -> Unit,
    onEditClick: (InvoiceItemWithProduct) -> Unit,
    onUpdatedList: (List<InvoiceItemWithProduct>) -> Unit
) {

    // The item whose dialog is open, or null when no dialog is shown.
    var confirmDialog by remember { mutableStateOf<InvoiceItemWithProduct?>(null) }
    val view = LocalView.current
    val context = LocalContext.current
    // Column flags handed to every row. Slots 4 and 5 switch on the discount amount and the
    // discount percent, and slot 6 switches on the code column.
    val invoicePrefs = Setting(context).invoicePrefs


    WaveShadowCard(modifier = Modifier.sentryTag("InvoiceRowList")) {
        ReorderableColumn(
            list = items,
            onSettle = { fromIndex, toIndex ->
                // index 0 is the header row, so nothing may be dropped above it
                onUpdatedList(items.toMutableList().apply {
                    // removeAt is evaluated first as the argument, so the target index applies to
                    // the list after removal. For example, moving from 3 to 0 lands the item at 1,
                    // while moving from 3 to 2 lands it at 2.
                    add(toIndex.takeIf { it != 0 } ?: 1, removeAt(fromIndex))
                })
            },
            modifier = Modifier.sentryTag("InvoiceRowList"),
            onMove = { ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.SEGMENT_FREQUENT_TICK) }
        ) { index, item, isDragging ->
            key(item) {
                // Lifts the dragged row to a 4dp shadow and animates back to 0 on release. The
                // key(item) wrapper ties this animation state to the item rather than its slot, so
                // it follows the row as it moves.
                val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp, label = "elevation")
                Surface(
                    modifier = Modifier.sentryTag("InvoiceRowList"),
                    shadowElevation = elevation,
                ) {
                    // Long-press dragging starts only for index 2 and above, so neither the header
                    // nor the row at index 1 can begin a drag. Taps open the dialog only while
                    // enabled is true.
                    InvoiceItems(
                        modifier = Modifier
                            .sentryTag("InvoiceRowList")
                            .longPressDraggableHandle(
                                enabled = index > 1,
                                onDragStarted = {
                                    ViewCompat.performHapticFeedback(
                                        view,
                                        HapticFeedbackConstantsCompat.GESTURE_START
                                    )
                                },
                                onDragStopped = {
                                    ViewCompat.performHapticFeedback(
                                        view,
                                        HapticFeedbackConstantsCompat.GESTURE_END
                                    )
                                }
                            ),
                        index = index,
                        product = item,
                        invoicePrefs = invoicePrefs,
                        hdrColor = hdrColor,
                        onClick = { if (enabled) confirmDialog = item }
                    )
                }
            }
        }
    }
    // Each dialog button calls its callback and then onDismissRequest, so choosing edit or remove
    // also clears confirmDialog and closes the dialog.
    confirmDialog?.let { product ->

        ConfirmDialog(
            product = product,
            onEditClick = onEditClick,
            onRemoveClick = onRemoveClick,
            onDismissRequest = { confirmDialog = null }
        )
    }
}

/**
 * A Composable function that displays a single row of an invoice.
 *
 * This function is designed to be used within a list of invoice items.
 * It displays the product details, price, and an optional description.
 * The row can be clicked to trigger an action, for example, opening an edit screen or showing a confirmation dialog.
 *
 * The first row (index 0) is treated as a header and is styled accordingly.
 * The `invoicePrefs` parameter controls which columns are displayed, allowing for user-configurable layouts.
 *
 * @param index The zero-based position of this item in the invoice list.
 * @param product An instance of [InvoiceItemWithProduct] containing all the data for the row.
 * @param invoicePrefs An array of integers used to manage which columns are visible. A value other than 1 hides the column.
 * @param hdrColor The base color used for the header and for styling alternating rows.
 * @param modifier The [Modifier] to be applied to the root Column of this composable.
 * @param onClick A lambda to be invoked when the row is clicked.
 */
@Composable
private fun InvoiceItems(
    index: Int,
    product: InvoiceItemWithProduct,
    invoicePrefs: Array<Int>,
    hdrColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The header row uses the item's own fields as some column titles, so those fields hold labels
    // rather than numbers at index 0.
    val isHeader = index == 0
    // Rows at even indexes get a faint tint of the header colour and odd rows stay clear, giving
    // alternating stripes below the header.
    val backgroundColor = when {
        isHeader -> hdrColor
        index % 2 == 0 -> hdrColor.copy(alpha = 0.1f)
        else -> Color.Transparent
    }

    // Items with isTrash equal to 1 are drawn in the theme's error colour. The header text is
    // always white on hdrColor.
    val textColor = when {
        isHeader -> Color.White
        product.isTrash == 1 -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.onSurface
    }

    // Builds the expression text price minus discounted unit price, for example "1000 - 900", and
    // passes it to Extra.CalculatorString. The header skips it with an empty string.
    val dis = if (isHeader) "" else Extra.CalculatorString(product.price + " - " + product.unitPriceWDiscount)
    // Wraps the previous result as a percentage expression. For example, with dis "100" and price
    // "1000" the text is " ((100) ÷ 1000) × 100". The cell later appends "%".
    val disP = if (isHeader) "" else Extra.CalculatorString(" (($dis) ÷ ${product.price}) × 100")
    Column(
        modifier = Modifier.sentryTag("InvoiceItems").then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // IntrinsicSize.Min height lets each fillMaxHeight divider stretch to the tallest cell,
        // such as a multi-line amount or discount cell.
        Row(
            modifier = Modifier
                .sentryTag("InvoiceItems")
                .then(
                    Modifier
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .height(IntrinsicSize.Min)
                        .clickable {
                            // The header at index 0 is never clickable, so it cannot open the
                            // dialog.
                            if (index > 0) {
                                onClick()
                            }
                        }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Shows the list position, so the first data row after the header is numbered 1.
            TableCell(
                item = if (isHeader) "" else index.toString(),
                weight = 0.5f,
                color = textColor
            )

            // Data rows draw a vertical divider before every cell except the first. The header row
            // has no dividers.
            if (invoicePrefs[6] == 1) {
                if (!isHeader) {
                    DividerCell()
                }
                // A missing product gives an empty code cell.
                TableCell(
                    item = if (isHeader) stringResource(R.string.code) else product.product?.shortcode
                        ?: "",
                    weight = 1f,
                    color = textColor
                )
            }

            if (!isHeader) DividerCell()
            // Returned items get the return label appended to their name. Data-row names pass a
            // null alignment instead of TableCell's centred default.
            TableCell(
                item = product.productName + (if (product.isTrash == 1) " (${stringResource(R.string.return_kala)})" else ""),
                weight = 3f,
                color = textColor,
                textAlign = if (isHeader) TextAlign.Center else null
            )

            if (!isHeader) DividerCell()
            // In the header, count supplies the amount column's title.
            TableCell(
                item = if (isHeader) product.count else product.getAmountWUnit(true, "\n", true),
                weight = 1f,
                color = textColor
            )

            if (!isHeader) DividerCell()
            // The header also runs through seRaghmBandi here, so its price field carries the
            // column title.
            TableCell(
                item = Extra.seRaghmBandi(product.price),
                weight = 2f,
                color = textColor
            )

            // Shown when either discount flag is on. Data rows show the amount if slot 4 is set
            // and the percent if slot 5 is set, with a line break between them only when both are
            // set. The header shows unitPriceWDiscount as the title.
            if ((invoicePrefs[4] == 1 || invoicePrefs[5] == 1)) {
                if (!isHeader) DividerCell()
                TableCell(
                    item = if (isHeader) product.unitPriceWDiscount else (((if (invoicePrefs[4] == 1) Extra.seRaghmBandi(dis) else "") + ((if (invoicePrefs[4] == 1 && invoicePrefs[5] == 1) "\n" else "")) + if (invoicePrefs[5] == 1) "${disP}%" else "")),
                    weight = 1f,
                    color = textColor
                )
            }

            if (!isHeader) DividerCell()
            // The header uses a string resource, and data rows format sumAsString through
            // seRaghmBandi.
            TableCell(
                item = if (isHeader) stringResource(R.string.total_price) else Extra.seRaghmBandi(product.sumAsString(true, true)),
                weight = 2f,
                color = textColor
            )
        }

        // A non-blank description adds a small text line under the row, inside the same clickable
        // column.
        if (!product.description.isNullOrBlank()) {
            Text(
                text = product.description,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .sentryTag("InvoiceItems")
                    .then(Modifier.padding(3.dp))
            )
        }

        // Separates this item from the next, under the description when there is one.
        HorizontalDivider(
            modifier = Modifier.sentryTag("InvoiceItems"),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f))
    }
}

/**
 * A helper composable to display a single cell in a row.
 * It's used within a [Row] with a `verticalAlignment` of [Alignment.CenterVertically].
 */
@Composable
fun RowScope.TableCell(
    item: String,
    weight: Float? = null,
    color: Color,
    textAlign: TextAlign? = TextAlign.Center
) {
    // Without a weight the cell gets only its 3dp padding and takes no share of the row width.
    // With a weight, cells share the width in proportion, for example 0.5 for the index column
    // against 3 for the name.
    Box(
        modifier = Modifier
            .sentryTag("TableCell")
            .then((if (weight == null) Modifier else Modifier.weight(weight)).padding(3.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Filling the box width lets textAlign take effect, and a null alignment leaves the Text
        // default.
        Text(
            modifier = Modifier
                .sentryTag("TableCell")
                .then(
                    Modifier.fillMaxWidth()
                ),
            text = item,
            color = color,
            textAlign = textAlign,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Draws a 1dp-wide, full-height line as a vertical column separator. Its height depends on the
 * row's intrinsic height.
 */
@Composable
private fun DividerCell() {
    HorizontalDivider(
        modifier = Modifier
            .sentryTag("DividerCell")
            .then(
                Modifier
                    .fillMaxHeight()
                    .width(1.dp)
            ),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
    )
}

/**
 * The confirm slot holds edit and the dismiss slot holds remove, with remove drawn in the error
 * colour. The title is the right-aligned product name, and the body is a square product icon with
 * rounded corners.
 */
@Composable
private fun ConfirmDialog(
    product: InvoiceItemWithProduct,
    onEditClick: (InvoiceItemWithProduct) -> Unit,
    onRemoveClick: (InvoiceItemWithProduct) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Starts true so the icon area is laid out while the image loads, and is then set from the
    // load result.
    var seeIcon by remember { mutableStateOf(true) }

    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = {
                    onEditClick(product)
                    onDismissRequest()
                },
                modifier = Modifier.sentryTag("<anonymous>")
            ) {
                Text(stringResource(R.string.edit))
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onRemoveClick(product)
                    onDismissRequest()
                },
                modifier = Modifier.sentryTag("<anonymous>"),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.error
                )
            ) {
                Text(stringResource(R.string.remove))
            }
        },
        title = {
            Text(
                text = product.productName,
                modifier = Modifier
                    .sentryTag("<anonymous>")
                    .then(Modifier.fillMaxWidth()),
                textAlign = TextAlign.Right
            )
        },
        text = {
            if(seeIcon) {
                Row(
                    modifier = Modifier
                        .sentryTag("<anonymous>")
                        .then(
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(24.dp))
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {

                    // A null productId is passed as 0. Any result other than true, including null,
                    // sets seeIcon false and removes the whole icon area from the dialog.
                    ProductIconSquare(
                        productId = product.productId ?: 0,
                        productType = product.product?.p_type,
                        result = { success -> seeIcon = success == true })
                }
            }
        }

    )
}
