package ir.pelrotro.wave.compose.screen.business.productScreen.component.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Declared once at top level, so every recomposition passes the same lambda instance instead of
 * building a new one at each call site.
 */
val saveIconLambda: @Composable () -> Unit =
  { -> Icon(imageVector = Icons.Rounded.Done, contentDescription = "save") }

// The bottom bar row has no content of its own
val bottomBarContentLambda: @Composable RowScope.() -> Unit =
  {  }
