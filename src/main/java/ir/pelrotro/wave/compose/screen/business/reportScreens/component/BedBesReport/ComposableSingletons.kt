/*
 * Holds ready-made composable lambdas, grouped by component: call and SMS icons, a list header
 * row, search icons, a row of FAB buttons, and print and Excel-export icons. Each lambda is a
 * `val` on a nested object, so it is built once when that object initializes and the same instance
 * is returned on every access.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search as FilledSearch
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Search as RoundedSearch
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R

internal object ComposableSingletons {
  internal object PhoneNumberCellKt {
    /**
     * The `RowScope` receiver means this lambda can only be invoked inside a Row's content. It
     * pairs with the SMS lambda below: both are 24dp, but this one uses the secondary color and
     * that one the primary.
     */
    internal val `lambda$2118701093`: @Composable RowScope.() -> Unit = {
          Icon(
          	imageVector = Icons.Rounded.Call,
          	contentDescription = "call",
          	modifier = Modifier.size(24.dp),
          	tint = MaterialTheme.colorScheme.secondary,
          )
        }

    internal val `lambda$-904403058`: @Composable RowScope.() -> Unit = {
          Icon(
          	imageVector = Icons.Rounded.Sms,
          	contentDescription = "sms",
          	modifier = Modifier.size(24.dp),
          	tint = MaterialTheme.colorScheme.primary,
          )
        }
  }

  internal object BedBesListKt {
    /**
     * The `LazyItemScope` receiver ties this lambda to a lazy-list item slot; it only emits
     * `HeaderRow`.
     */
    internal val `lambda$-938239676`: @Composable LazyItemScope.() -> Unit = {
          HeaderRow()
        }
  }

  internal object BedBesSearchCardKt {
    /**
     * The Rounded and Filled Search icons are imported under aliases because both are named
     * `Search`. This lambda uses the rounded one, and the bottom-bar lambda uses the filled one.
     */
    internal val `lambda$820881321`: @Composable () -> Unit = {
      Icon(imageVector = Icons.Rounded.RoundedSearch, contentDescription = "جستجو")
    }

    internal val `lambda$915337991`: @Composable RowScope.() -> Unit = {
      FabButtons()
    }
  }

  internal object BedBesBottombarKt {
    internal val `lambda$-943439433`: @Composable () -> Unit = {
          Icon(imageVector = Icons.Rounded.Print, contentDescription = "پرینت")
        }

    /**
     * The icon comes from an app drawable through `painterResource`, not from the `Icons` vector
     * set.
     */
    internal val `lambda$1618918208`: @Composable () -> Unit = {
          Icon(painter = painterResource(id = R.drawable.ic_export_excel),
              contentDescription = "اکسل",
              )
        }

    internal val `lambda$437379270`: @Composable () -> Unit = {
          Icon(imageVector = Icons.Filled.FilledSearch, contentDescription = "جستجو")
        }
  }
}
