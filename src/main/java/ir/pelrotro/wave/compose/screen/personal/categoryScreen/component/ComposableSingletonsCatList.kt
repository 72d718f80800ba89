/*
 * Holds reusable composable lambdas for the category list grid: a search bar item, spacers and a
 * card. Each is an object val, built once on first use, so every caller gets the same instance.
 * categoryCard uses cardSpacer as its card body.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:filename")
internal object ComposableSingletonsCatList {
    val cardSpacer: @Composable ColumnScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(12.dp),
        )
    }

    // ✅ Wrapper @Composable برای GridItemScope
    val categorySearchBarItem: @Composable LazyGridItemScope.() -> Unit = {
        CategorySearchBar()
    }

    val bottomSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(80.dp),
        )
    }

    /**
     * Only the bottom corners are rounded, and the top ones keep the zero default. The card's
     * height comes from its 12dp spacer.
     */
    val categoryCard: @Composable LazyGridItemScope.() -> Unit = {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
            content = cardSpacer,
        )
    }
}
