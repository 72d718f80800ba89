/*
 * Holds three composable lambdas as singleton fields: one shows the icon picker, and two show the
 * rounded Done and Delete icons. Each is built once, when the object is first accessed. It is then
 * reused every time a screen passes it as slot content, so recomposition sees the same instance
 * each time.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The suppressions cover the backticked name containing a dollar sign, the underscore property
 * names and the unchecked casts below.
 */
@Suppress("ktlint:standard:function-naming", "ClassName", "ObjectPropertyName", "UNCHECKED_CAST")
object `ComposableSingletons$AddTransCatScreenKt` {
    /**
     * The key labels this lambda's group in the composition, and each field here uses a different
     * key.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 2101290497,
            tracked = false,
            block = @Composable {
                // IconPicker is called with no arguments, so every use of this slot shows the same
                // picker.
                IconPicker()
            },
        ) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 615734094,
            tracked = false,
            block = @Composable {
                // The content description is the fixed Persian label that accessibility services
                // read for this icon.
                Icon(
                    imageVector = Icons.Rounded.Done,
                    contentDescription = "ذخیره",
                )
            },
        ) as (Composer, Int) -> Unit

    internal val lambda_3: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1827322157,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Rounded.Delete,
                    contentDescription = "حذف",
                )
            },
        ) as (Composer, Int) -> Unit
}
