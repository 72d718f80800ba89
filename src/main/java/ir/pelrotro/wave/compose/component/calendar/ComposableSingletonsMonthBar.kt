/*
 * Holds one composable lambda that draws the rounded back-arrow icon. It is created once and
 * untracked, so month bar code can reuse that same instance as slot content without allocating a
 * new lambda on each recomposition.
 */
package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the month bar; the key is the lambda's group key.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$MonthBarKt` {

    @Suppress("ktlint:standard:property-naming")
    internal val backIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1353295604,
        tracked = false,
    ) @Composable {
        // The contentDescription gives accessibility services a label to announce for the icon.
        Icon(
            imageVector = Icons.Rounded.ArrowBack,
            contentDescription = "بازگشت",
        )
    } as Function2<Composer, Int, Unit>
}
