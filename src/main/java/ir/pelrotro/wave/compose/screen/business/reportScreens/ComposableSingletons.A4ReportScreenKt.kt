/*
 * Adapts ContentA4 to a composable slot taking PaddingValues and passes the padding through
 * unchanged.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues

internal val lambda233515207 :  @Composable (PaddingValues) -> Unit = { contentPadding ->
            ContentA4(contentPadding)
        }
