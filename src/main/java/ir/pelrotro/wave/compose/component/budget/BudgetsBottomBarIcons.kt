/*
 * Two private composable lambdas, each drawing one Material icon with a fixed accessibility
 * description.
 */
package ir.pelrotro.wave.compose.component.budget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private val helpIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Help,
        contentDescription = "راهنمای بخش"
    )
}
/**
 * The description string is the only text screen readers announce for this icon, so it must be
 * updated whenever the icon's meaning changes.
 */
private val addIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "ثبت جدید"
    )
}
