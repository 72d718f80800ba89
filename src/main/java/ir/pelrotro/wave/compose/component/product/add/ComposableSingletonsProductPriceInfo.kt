/*
 * Holds two shared composable lambdas that draw rounded add and remove icons, created once in the
 * singleton so callers reuse the same instances.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsProductPriceInfo {
/**
 * The contentDescription is the text accessibility services read out for the icon.
 */
internal val addIconLambda: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Add,contentDescription ="add")}
internal val removeIconLambda: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Remove,contentDescription ="remove")}
}
