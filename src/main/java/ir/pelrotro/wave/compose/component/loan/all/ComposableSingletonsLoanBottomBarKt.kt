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
  internal var `lambda-1`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Help,
      contentDescription = "راهنمای بخش",
    )
  }

  @JvmField
  internal var `lambda-2`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.BarChart,
      contentDescription = "Localized description",
    )
  }

  @JvmField
  internal var `lambda-3`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.MenuBook,
      contentDescription = "استفتائات مرتبط",
    )
  }

  @JvmField
  internal var `lambda-4`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Add,
      contentDescription = "Localized description",
    )
  }
}
