/*
 * Displays a Long sum as text formatted by Extra.seRaghmBandi, using the theme's labelMedium
 * style.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.Other.Extra

@Composable
fun PriceText(sum: Long) {
    Text(
        text = Extra.seRaghmBandi(sum, true),
        style = MaterialTheme.typography.labelMedium
    )
}
