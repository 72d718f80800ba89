/*
 * Defines three icon lambdas as fields of a singleton object. Each is created once, when the
 * object is initialised, and every caller then shares that same composable instance. Each lambda
 * draws one rounded Material icon with a fixed label.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared icon lambdas used by AddPLoanPage (note, save and delete).
object `ComposableSingletons$AddPLoanPageKt` {
    /**
     * The key identifies this lambda's group to the Compose runtime. Tracking is off because the
     * block reads no state, so its icon never changes.
     */
    internal val `lambda$-1709725944`: @Composable () -> Unit = composableLambdaInstance(
        key = -1709725944,
        tracked = false,
        block = @Composable {
            // contentDescription gives screen readers a spoken label for the icon.
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.Note,
                contentDescription = "یادداشت"
            )
        }
    ) as @Composable () -> Unit
    /**
     * Same pattern as above, with its own distinct key.
     */
    internal val `lambda$2023745383`: @Composable () -> Unit = composableLambdaInstance(
        key = 2023745383,
        tracked = false,
        block = @Composable {
            Icon(
                imageVector = Icons.Rounded.Done,
                contentDescription = "ذخیره"
            )
        }
    ) as @Composable () -> Unit
    /**
     * The cast exposes the wrapper as a plain composable function type.
     */
    internal val `lambda$-885503956`: @Composable () -> Unit = composableLambdaInstance(
        key = -885503956,
        tracked = false,
        block = @Composable {
            Icon(
                imageVector = Icons.Rounded.Delete,
                contentDescription = "حذف"
            )
        }
    ) as @Composable () -> Unit
}
