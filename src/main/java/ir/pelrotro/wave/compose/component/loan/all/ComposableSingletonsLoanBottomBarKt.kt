/*
 * Holds four composable lambdas, each drawing one Material icon with a fixed content description,
 * so callers can pass a stored lambda as an icon slot instead of building a new one on each
 * composition.
 */
package ir.pelrotro.wave.compose.component.loan.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$LoanBottomBarKt` {
  @JvmField
  internal var helpIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Help,
      contentDescription = "راهنمای بخش",
    )
  }

  @JvmField
  internal var barChartIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.BarChart,
      contentDescription = "Localized description",
    )
  }

  @JvmField
  internal var menuBookIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.MenuBook,
      contentDescription = "استفتائات مرتبط",
    )
  }

  @JvmField
  internal var addIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Add,
      contentDescription = "Localized description",
    )
  }
}
