/*
 * Provides two reusable composable lambdas that draw rounded up and down arrow icons, each with a
 * content description, for scrolling a list to its start or end.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The content description is the text that accessibility services announce for this icon.
 */
internal val scrollToTopIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.KeyboardArrowUp,
        contentDescription = "انتقال به ابتدای لیست"
    )
}

internal val scrollToBottomIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.KeyboardArrowDown,
        contentDescription = "انتقال به انتهای لیست"
    )
}
