/*
 * Supplies the transfer-money page with shared composable lambdas: a note icon, a done icon and an
 * empty block for a row of bottom bar actions. Each lambda is created once, when the object is
 * first accessed, and reused afterwards. The empty block takes a RowScope receiver, so its
 * function type has three parameters instead of two. Passing it fills the actions slot without
 * drawing anything.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming", "ClassName", "ObjectPropertyName", "UNCHECKED_CAST")
object `ComposableSingletons$AddTransferMoneyPageKt` {
    /**
     * The key is an arbitrary Int that differs from every other key in these objects.
     */
    internal val noteIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1824005275,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Rounded.Note,
                    contentDescription = "یادداشت",
                )
            },
        ) as (Composer, Int) -> Unit

    // Empty bottom bar content
    internal val emptyBottomBarActions: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1825489565,
            tracked = false,
            block = @Composable { _: RowScope ->
            },
        ) as (RowScope, Composer, Int) -> Unit

    /**
     * A negative key works the same way as a positive one; here too, it differs from every other
     * key in these objects.
     */
    internal val saveIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -2089806401,
            tracked = false,
            block = @Composable {
                // This is the Done icon with the Persian save label, matching the save icons in
                // the other two objects.
                Icon(
                    imageVector = Icons.Rounded.Done,
                    contentDescription = "ذخیره",
                )
            },
        ) as (Composer, Int) -> Unit
}
