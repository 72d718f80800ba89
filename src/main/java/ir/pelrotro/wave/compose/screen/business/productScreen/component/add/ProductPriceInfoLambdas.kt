/*
 * Defines a composable icon slot showing the rounded add icon.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The content description gives accessibility services a label for the icon.
 */
val addIconLambda: @Composable () -> Unit =
  { -> Icon(imageVector = Icons.Rounded.Add, contentDescription = "add") }
