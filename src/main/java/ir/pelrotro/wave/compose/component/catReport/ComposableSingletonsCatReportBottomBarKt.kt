/*
 * Keeps three composable lambdas that draw help, share and search icons in one object, so each is
 * built once and the same instance is reused wherever it is passed. Each draws one Material icon
 * with a content description for screen readers.
 */
package ir.pelrotro.wave.compose.component.catReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$CatReportBottomBarKt` {
  internal var helpIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Help,
        contentDescription = "راهنمای بخش"
    )
  }

  internal var shareIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Share,
        contentDescription = "اشتراک گذاری"
    )
  }

  /**
   * This icon comes from the Filled set, while help and share use Rounded.
   */
  internal var searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "جستجو"
    )
  }
}
