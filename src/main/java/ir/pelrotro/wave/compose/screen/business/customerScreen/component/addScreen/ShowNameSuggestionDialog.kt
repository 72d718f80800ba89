package ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocalOffer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * A no-op slot, reused so callers can fill an optional composable parameter with a stable, empty
 * value.
 */
val emptyContent1: @Composable () -> Unit = {}

val emptyContent2: @Composable () -> Unit = {}

val offerIcon: @Composable () -> Unit = { Icon(Icons.Rounded.LocalOffer, contentDescription = "offer") }

/**
 * Label is resolved through stringResource, so it follows the current locale and reads the string
 * during composition.
 */
val suggestedNamesText: @Composable () -> Unit = { Text(stringResource(R.string.suggested_names)) }
