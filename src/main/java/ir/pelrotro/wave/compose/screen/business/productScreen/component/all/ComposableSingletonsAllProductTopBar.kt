/*
 * A single prebuilt composable lambda for the product top bar that draws the rounded Menu icon,
 * with an escaped Unicode literal as its content description rather than a string resource.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AllProductTopBarKt` {

    val `lambda$_2011492019`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Menu, "\u0645\u0646\u0648 \u06a9\u0634\u0648\u06cc\u06cc")
    }
}
