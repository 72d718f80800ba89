/*
 * Draws the rounded right-to-left checklist Material icon with a Persian content description, from
 * an object called like a composable lambda.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChecklistRtl
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ChecklistIconLambda {

    @Composable
    operator fun invoke() {
        Icon(Icons.Rounded.ChecklistRtl, "حالت بررسی")
    }
}
