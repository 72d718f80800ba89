/*
 * Draws the filled Material search icon with a Persian content description, from an object called
 * like a composable lambda.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object FilledSearchIconLambda {

    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Search, "جستجو")
    }
}
