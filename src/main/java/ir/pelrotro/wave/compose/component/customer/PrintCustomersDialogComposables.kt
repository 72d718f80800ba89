/*
 * Stores small composable lambdas as shared values on one object: two icons with fixed
 * descriptions and one that draws nothing.
 */
package ir.pelrotro.wave.compose.component.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$PrintCustomersDialogKt` {
    internal val checkIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Check,
            contentDescription = "تایید"
        )
    }
    internal val printIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Print,
            contentDescription = "print"
        )
    }
    /**
     * Its body is empty, so invoking it emits no UI. It suits a slot that needs a composable but
     * should stay blank.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }
}
