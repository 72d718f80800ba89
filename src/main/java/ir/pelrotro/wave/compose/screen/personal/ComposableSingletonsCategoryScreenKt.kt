/*
 * Holds four composable lambdas, each built once with a fixed key and tracked = false so the
 * category screen can reuse the same instance on every recomposition instead of creating a new
 * one. lambda_1 draws a rounded Add icon, and lambda_2 places CategorySearchBar as a grid item.
 * lambda_4 shows a full-width card whose content is lambda_3's 12dp spacer. lambda_4 reads
 * lambda_3 each time it composes, so reassigning lambda_3 changes what later cards show.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.CategorySearchBar

// Shared, non-capturing composable lambdas used by the category screen.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$CategoryScreenKt` {
    /**
     * composableLambdaInstance returns an untyped composable lambda, so the cast gives it the
     * exact function type callers need; the class-level suppression covers this and the three
     * casts below.
     */
    internal var lambda_1: @Composable () -> Unit =
        composableLambdaInstance(
            key = -1220307799,
            tracked = false,
            block =
                @Composable {
                    // The icon has no visible text, so contentDescription is the label that
                    // accessibility services read for it.
                    Icon(
                        imageVector = Icons.Rounded.Add,
                        contentDescription = "دسته جدید",
                    )
                },
        ) as @Composable () -> Unit

    /**
     * The LazyGridItemScope receiver lets this be passed directly as a grid item's content, though
     * the block never uses the scope.
     */
    internal var lambda_2: @Composable LazyGridItemScope.() -> Unit =
        composableLambdaInstance(
            key = 163812527,
            tracked = false,
            block =
                @Composable { _: LazyGridItemScope ->
                    CategorySearchBar()
                },
        ) as @Composable LazyGridItemScope.() -> Unit

    /**
     * This is the Card content in lambda_4, and the 12dp spacer is what gives that otherwise empty
     * card its height.
     */
    internal var lambda_3: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(
            key = -376590421,
            tracked = false,
            block =
                @Composable { _: ColumnScope ->
                    Spacer(
                        modifier = Modifier.Companion.fillMaxWidth().height(12.dp),
                    )
                },
        ) as @Composable ColumnScope.() -> Unit

    /**
     * Only the bottom two corners are rounded to 12dp, and the top corners stay square.
     */
    internal var lambda_4: @Composable LazyGridItemScope.() -> Unit =
        composableLambdaInstance(
            key = -502272291,
            tracked = false,
            block =
                @Composable { _: LazyGridItemScope ->
                    Card(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        shape =
                            RoundedCornerShape(
                                bottomEnd = 12.dp,
                                bottomStart = 12.dp,
                            ),
                        content = lambda_3,
                    )
                },
        ) as @Composable LazyGridItemScope.() -> Unit
}
