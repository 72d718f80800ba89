package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

/**
 * Item content of the basket list (the itemsIndexed lambda of InvoiceBasketCard): one product row
 * per basket entry, rows alternating in colour, animated when items are added or removed.
 */
class InvoiceBasketCardItemsIndexedContent(
    private val items: List<Pair<ProductWithCatAndPrice, Int>>,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws.
        val item = items[index]
        ProductListItemWithCat(
            modifier = Modifier.sentryTag("<anonymous>")
                .then(with(scope) { Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) }),
            navController = navController,
            prod = item.first,
            isPrimary = index % 2 == 0
        )
    }
}
