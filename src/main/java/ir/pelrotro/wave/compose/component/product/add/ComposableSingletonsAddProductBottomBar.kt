/*
 * Keeps composable lambdas in a singleton object, so each is created once and every reader gets
 * the same instance.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAddProductBottomBar {
/**
 * Draws nothing; it fills a row-scoped actions slot with empty content.
 */
internal val emptyBottomBarActions: @Composable RowScope.() -> Unit = {}
internal val saveIconLambda: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Done,contentDescription ="save")}
}
