/*
 * Holds a faded double-check icon as a top-level composable lambda.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * An alpha of 0.3 draws the icon at thirty percent opacity, so it appears visibly dimmed.
 */
internal val lambdaMinus1346296175: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.DoneAll,
        contentDescription = "select all ",
        modifier = Modifier.alpha(0.3f)
    )
}
