package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocalOffer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Offer icon slot; contentDescription gives accessibility services a spoken label for it.
 */
internal val offerIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Rounded.LocalOffer,
    contentDescription = "offer"
  )
}
