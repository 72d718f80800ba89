/*
 * Renders one product, which comes with its category and prices, either as a list row
 * (ProductListItemWithCat) or as a grid tile (ProductGridItemWithCat), and lets the user change
 * basket quantities from it. Both layouts show the name, stock and first sell price, and below
 * them one Counter, plus a second Counter when the product has a secondary unit. Each Counter
 * reads its quantity from AllProductsScreenVM and sends its add and remove clicks there. Unless
 * selectMode is set, tapping the card sets a remembered openDialog flag, which shows ProductDialog
 * until the dialog's close callback clears the flag. The grid tile can also be captured as an
 * image for sharing, with the counters hidden during capture.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.ProductIcon
import ir.pelrotro.wave.compose.component.core.ProductIconSquare
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * List-row layout: the icon is on the left, name and stock are in the middle and the price is on
 * the right, with the counters in a second row. In selectMode the card is not clickable and both
 * counters are left out.
 */
@Composable
fun ProductListItemWithCat(
    modifier: Modifier = Modifier,
    navController: NavController,
    prod: ProductWithCatAndPrice,
    isPrimary: Boolean,
    selectMode: Boolean = false,
) {
    // Stored with plain remember, so the open state only lasts while this item stays in
    // composition.
    val openDialog = remember {
        mutableStateOf(false)
    }
    // Each sentryTag names its node for the Sentry Compose integration, so recorded UI events
    // point to this composable.
    WaveShadowCard(
        modifier = Modifier.sentryTag("ProductListItemWithCat").then(
            if (!selectMode) {
                modifier.clickable { openDialog.value = true }
            } else {
                modifier
            }
        ),
    ) {
        Column {
            Row(
                modifier = Modifier.sentryTag("ProductListItemWithCat").padding(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // isPrimary picks the icon colour, and the same choice sets the first
                    // counter's tint below.
                    ProductIcon(
                        prod.product.id,
                        modifier = Modifier.sentryTag("ProductListItemWithCat"),
                        prod.product.p_type, 64.dp,
                        if (isPrimary) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.secondary
                        }
                    )
                }
                Spacer(modifier = Modifier.sentryTag("ProductListItemWithCat").width(7.dp))

                // Weights 3f and 1f split the width left over from the icon and spacer, so the
                // name column gets three quarters and the price one quarter.
                Column(
                    modifier = Modifier
                        .sentryTag("ProductListItemWithCat")
                        .weight(3f),
                ) {
                    // The shortcode is shown as a prefix only when it is neither null nor empty.
                    // For example, shortcode "A1" and name "Milk" show "A1: Milk", while a null
                    // shortcode shows just "Milk".
                    Text(
                        text = (if (prod.product.shortcode.isNullOrEmpty().not()) prod.product.shortcode + ": " else "") + prod.product.name,
                        modifier = Modifier.sentryTag("ProductListItemWithCat")
                    )
                    Text(
                        text = prod.stockInString(),
                        modifier = Modifier
                            .sentryTag("ProductListItemWithCat")
                            .alpha(.5f)
                    )
                }
                // Only the first entry of sellPrice() is shown. When the list is empty, "0" is
                // passed on so the row still shows a price.
                val price = prod.sellPrice().getOrNull(0)?.price_price ?: "0"
                // basicMarquee scrolls the price sideways when it is too long for its
                // quarter-width slot, so it is not cut off.
                Text(
                    text = Extra.seRaghmBandi(price),
                    modifier = Modifier
                        .sentryTag("ProductListItemWithCat")
                        .weight(1f)
                        .basicMarquee(),
                    style = MaterialTheme.typography.titleSmall
                )
            }
            if (!selectMode) {
                Row(
                    modifier = Modifier.sentryTag("ProductListItemWithCat")
                        .padding(6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Counter(
                        prod,
                        tint = if (isPrimary) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.secondary
                        },
                        modifier = Modifier
                            .sentryTag("ProductListItemWithCat")
                            .width(130.dp)
                    )
                    // The weighted spacer pushes the second counter to the far end of the row,
                    // while the first stays at the start.
                    Spacer(modifier = Modifier
                        .sentryTag("ProductListItemWithCat")
                        .weight(1f))
                    // The second counter is shown only when the product has a secondary unit. It
                    // counts in that unit (secUnit = true) and swaps the primary and secondary
                    // colours so it stands apart from the first counter.
                    if (prod.product.secondaryUnit != null) {
                        Counter(
                            prod,
                            tint = if (isPrimary.not()) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.secondary
                            },
                            modifier = Modifier
                                .sentryTag("ProductListItemWithCat")
                                .width(130.dp),
                            true
                        )
                    }
                }
            }

        }

    }
    // The dialog is composed outside the card and only while the flag is set. Its trailing lambda
    // is the close callback, which clears the flag.
    if (openDialog.value) {
        ProductDialog(navController, prod, null) {
            openDialog.value = false
        }
    }
}

/**
 * Grid-tile layout: a square icon area, a bold scrolling name, the stock with its unit, the price,
 * and then the counters stacked vertically.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProductGridItemWithCat(
    modifier: Modifier = Modifier,
    navController: NavController,
    prod: ProductWithCatAndPrice,
    isPrimary: Boolean,
    selectMode: Boolean = false,
) {
    // The capturable modifier on the card is linked to this controller, so the share action can
    // take an image of the whole card.
    val captureController = rememberCaptureController()
    val openDialog = remember {
        mutableStateOf(false)
    }
    // When true, the counter block is not composed, so a captured image shows only the product
    // details.
    val showImage = remember {
        mutableStateOf(false)
    }
    // This scope is tied to this composable's composition, so a share that is still running is
    // cancelled if the tile leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    WaveShadowCard(
        modifier = Modifier
            .sentryTag("ProductGridItemWithCat")
            .then(
                if (!selectMode) {
                    modifier.clickable { openDialog.value = true }
                } else {
                    modifier
                }
            )
            .capturable(captureController),
        stroke = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .2f))
    ) {
        Column {
            // aspectRatio(1f) together with fillMaxWidth makes the icon area a square as wide as
            // the tile.
            Row(
                modifier = Modifier
                    .sentryTag("ProductGridItemWithCat")
                    .fillMaxWidth()
                    .aspectRatio(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                ProductIconSquare(prod.product.id, prod.product.p_type)
            }
            Text(
                text = prod.product.name,
                modifier = Modifier
                    .sentryTag("ProductGridItemWithCat")
                    .fillMaxWidth()
                    .basicMarquee()
                    .padding(horizontal = 7.dp),
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier.sentryTag("ProductGridItemWithCat")
                    .padding(7.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // Stock and unit are joined with a space and aligned to the right edge of the row.
                Text(
                    text = Extra.seRaghmBandi(prod.stock) + " " + prod.product.unit,
                    modifier = Modifier
                        .sentryTag("ProductGridItemWithCat")
                        .weight(1f),
                    style = MaterialTheme.typography.labelSmall,
                    textAlign = TextAlign.Right,
                )

            }
            // Like the list row, this shows only the first sell price and uses the fallback when
            // sellPrice() returns nothing.
            val price = prod.sellPrice().getOrNull(0)?.price_price ?: ""
            Text(
                text = Extra.seRaghmBandi(price),
                modifier = Modifier
                    .sentryTag("ProductGridItemWithCat")
                    .fillMaxWidth()
                    .padding(horizontal = 7.dp)
                    .basicMarquee(),
                textAlign = TextAlign.Left,

                )
            // Hidden while the card is captured for sharing from the dialog.
            if (!showImage.value) {
                // Counters are laid out right-to-left
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Column(
                        modifier = Modifier
                            .sentryTag("ProductGridItemWithCat")
                            .padding(6.dp),
                        verticalArrangement = Arrangement.spacedBy(7.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Under the Rtl provider, this counter's Add icon, which comes first in
                        // the Row, sits on the right and Remove sits on the left.
                        Counter(
                            prod,
                            tint = if (isPrimary) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.secondary
                            },
                            modifier = Modifier
                                .sentryTag("ProductGridItemWithCat")
                                .fillMaxWidth()
                        )
                        // The secondary-unit counter is stacked under the first one and uses the
                        // opposite tint, the same as in the list row.
                        if (prod.product.secondaryUnit != null) {
                            Counter(
                                prod,
                                tint = if (isPrimary.not()) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.secondary
                                },
                                modifier = Modifier
                                    .sentryTag("ProductGridItemWithCat")
                                    .fillMaxWidth(),
                                true
                            )
                        }
                    }
                }
            }

        }

    }
    if (openDialog.value) {
        // The share action runs in coroutineScope because capturing and sharing are suspending
        // work started from a click.
        ProductDialog(
            navController, prod,
            onShare = {
                coroutineScope.launch {
                    // Hides the counters, captures this card, shares the image and shows them again.
                    shareProductImage(captureController, context, showImage)
                }
            }
        ) {
            openDialog.value = false
        }
    }
}

/**
 * A pill-shaped stepper: Add, the animated current quantity with its unit, then Remove. By
 * default, hiltViewModel gives the AllProductsScreenVM of the nearest ViewModelStoreOwner, so
 * every counter on the screen reads and changes the same basket. secUnit picks which unit is
 * counted and shown.
 */
@Composable
private fun Counter(
    prod: ProductWithCatAndPrice,
    tint: Color,
    modifier: Modifier = Modifier,
    secUnit: Boolean = false,
    screenVM: AllProductsScreenVM = hiltViewModel()
) {
    // RoundedCornerShape(100) is a percentage, so the tint background has fully rounded ends.
    Row(
        modifier = Modifier.sentryTag("Counter")
            .then(modifier)
            .background(
                tint,
                RoundedCornerShape(100)
            )
            .padding(1.dp),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // The click lambda is remembered with screenVM, prod and secUnit as keys. It stays the
        // same object across recompositions and is made again only when one of those keys changes.
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = "add",
            modifier = Modifier
                .sentryTag("Counter")
                .then(modifier)
                .clickable(
                    onClick = remember(screenVM, prod, secUnit) {
                        { screenVM.addToBasket(prod, secUnit) }
                    }
                )
                .padding(3.dp)
                .weight(1f),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        // The quantity comes from countPrdInBasket for this product and unit, and it is read again
        // each time the counter recomposes. The content lambda formats the value it receives.
        WaveAnimatedContent(
            count = screenVM.countPrdInBasket(prod, secUnit),
            modifier = Modifier
                .sentryTag("Counter")
                .padding(horizontal = 4.dp)
                .weight(1f)
        ) {
            // DecimalFormatSymbols for Locale.ENGLISH keep the digits and separators the same on
            // every device locale. The unit shown is the secondary unit when secUnit is true, and
            // the main unit otherwise.
            Text(
                text = DecimalFormat(
                    KEYS.Decimal_3,
                    DecimalFormatSymbols.getInstance(Locale.ENGLISH)
                )
                    .format(it) + " " + if (secUnit) {
                    prod.product.secondaryUnit
                } else {
                    prod.product.unit
                },
                modifier = Modifier.sentryTag("Counter"),

                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                maxLines = 2
            )

        }

        // The remove handler is remembered with the same keys as the add handler and calls
        // removeFromBasket for the same unit.
        Icon(
            imageVector = Icons.Rounded.Remove,
            contentDescription = "min",
            modifier = Modifier
                .sentryTag("Counter")
                .clickable(
                    onClick = remember(screenVM, prod, secUnit) {
                        { screenVM.removeFromBasket(prod, secUnit) }
                    }
                )
                .padding(3.dp)
                .weight(1f),
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}
