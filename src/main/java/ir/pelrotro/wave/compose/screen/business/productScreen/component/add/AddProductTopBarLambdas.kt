/*
 * Supplies a composable icon slot showing the rounded delete icon.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The tint is read from MaterialTheme when composed, so it follows the active error color.
 */
val deleteIconLambda: @Composable () -> Unit =
  { -> Icon(imageVector = Icons.Rounded.Delete, contentDescription = "حذف", tint = MaterialTheme.colorScheme.error) }
