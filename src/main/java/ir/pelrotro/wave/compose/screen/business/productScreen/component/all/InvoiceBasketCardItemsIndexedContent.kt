package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class InvoiceBasketCardItemsIndexedContent(
    private val items: List<Pair<ProductWithCatAndPrice, Int>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Track which arguments changed so an unchanged item can be skipped
        var dirty = changed
        // The scope is reported in bits 0x6: 0x4 means changed and 0x2 means unchanged. They are
        // computed only when the caller left them unknown.
        if ((changed and 0x6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 0x4 else 0x2)
        }
        // The index uses bits 0x30 the same way, with 0x20 meaning changed and 0x10 meaning
        // unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The body runs unless the masked dirty bits equal 0x92. For example, a dirty value of
        // 0x12 masks to 0x12 and so executes.
        if (composer.shouldExecute((dirty and 0x93) != 0x92, dirty and 0x1)) {
            val item = items[index]
            // This replace group must be closed by the matching endReplaceGroup below to keep the
            // composer's groups balanced.
            composer.startReplaceGroup(-1488110149)
            ProductListItemWithCat(
                modifier = SentryModifier.sentryTag(
                    Modifier,
                    "<anonymous>"
                )
                    .then(with(scope) { Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) }),
                clickLabel = null,
                productWithCatAndPrice = item.first,
                dark = index % 2 == 0,
                expandedView = false,
                composer = composer,
                changed = 0x00006030
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
