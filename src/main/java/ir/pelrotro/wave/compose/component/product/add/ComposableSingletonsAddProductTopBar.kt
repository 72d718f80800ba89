/*
 * Provides one shared composable lambda that draws a rounded delete icon, created once in the
 * singleton object.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAddProductTopBar {
/**
 * The tint is read from the theme's error color each time this composes, so it follows the active
 * color scheme.
 */
internal val deleteIconLambda: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Delete,contentDescription ="حذف",tint=MaterialTheme.colorScheme.error)}
}
