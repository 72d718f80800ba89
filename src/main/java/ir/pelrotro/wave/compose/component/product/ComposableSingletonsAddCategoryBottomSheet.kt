/*
 * Holds two composable lambdas as fields of an object, each drawing one rounded Material icon;
 * they are created once when the object is first accessed, so every reference returns the same
 * lambda instance.
 */
package ir.pelrotro.wave.compose.component.product

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAddCategoryBottomSheet {
  internal val doneIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.Done, contentDescription = "done")
  }

  internal val deleteIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.Delete, contentDescription = "done")
  }
}
