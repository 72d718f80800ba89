/*
 * Provides one shared composable lambda that draws the outlined Material percent icon with an
 * accessibility label.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Held as a value, so callers can pass it straight into any slot expecting a composable lambda.
 */
internal val discountPercentIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Percent,
        contentDescription = "\u062f\u0631\u0635\u062f \u062a\u062e\u0641\u06cc\u0641",
    )
}
