/*
 * Keeps two composable lambdas in one object: one fills a RowScope with FabButtons, and one draws
 * a rounded search icon.
 */
package ir.pelrotro.wave.compose.component.catReport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$CatReportSearchCardKt` {
  // Content of the bottom card row
  internal var lambda_1: @Composable RowScope.() -> Unit = {
    FabButtons()
  }

  /**
   * This lambda has no RowScope receiver, unlike lambda_1, so it fits any plain composable slot.
   */
  internal var lambda_2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Search,
        contentDescription = "جستجو"
    )
  }
}
