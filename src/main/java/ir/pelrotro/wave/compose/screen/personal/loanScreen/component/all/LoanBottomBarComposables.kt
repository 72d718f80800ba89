/*
 * Icon-only composables kept as top-level lambda values, so callers can pass them straight into
 * slot parameters. Each draws one Material icon with no tint or size set here, so the surrounding
 * component's content color and default icon size apply.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Uses the auto-mirrored variant, so the icon flips in right-to-left layouts.
 */
val helpIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.Help,
        contentDescription = "راهنمای بخش"
    )
}

/**
 * The contentDescription is what accessibility services announce for this icon.
 */
val barChartIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.BarChart,
        contentDescription = "Localized description"
    )
}

/**
 * Auto-mirrored as well, flipping in right-to-left layouts.
 */
val menuBookIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.MenuBook,
        contentDescription = "استفتائات مرتبط"
    )
}

val printIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Print,
        contentDescription = "پرینت"
    )
}

/**
 * Uses the filled Add icon, unlike the rounded style of the other icons here.
 */
val addIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "Localized description"
    )
}
