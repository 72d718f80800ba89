/*
 * Holds an add icon as a top-level composable lambda, created once and reusable in any
 * parameterless composable slot.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val addCategoryIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Add,
        contentDescription = "\u062f\u0633\u062a\u0647 \u062c\u062f\u06cc\u062f"
    )
}
