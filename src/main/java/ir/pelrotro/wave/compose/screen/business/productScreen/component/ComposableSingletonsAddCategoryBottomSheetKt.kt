/*
 * Holds two composable icon lambdas, each created once with a fixed integer key when the object is
 * first used, so callers can share one instance instead of building a new icon lambda on every
 * recomposition.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$AddCategoryBottomSheetKt` {
    internal var `lambda$_283312392`: @Composable () -> Unit = composableLambdaInstance(
        -283312392,
        false
    ) @Composable {
        Icon(Icons.Rounded.Done, "done")
    } as @Composable () -> Unit

    internal var `lambda$_477644188`: @Composable () -> Unit = composableLambdaInstance(
        -477644188,
        false
    ) @Composable {
        Icon(Icons.Rounded.Delete, "done")
    } as @Composable () -> Unit
}
