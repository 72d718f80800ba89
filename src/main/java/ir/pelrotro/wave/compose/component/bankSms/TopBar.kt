/*
 * Defines two shared top-bar icon lambdas, one drawing the rounded Help vector and one the rounded
 * Adb vector.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Adb
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val topBarHelpIcon: @Composable () -> Unit = @Composable {
  Icon(
    imageVector = Icons.Rounded.Help,
    contentDescription = "راهنما",
  )
}

/**
 * Screen readers announce this English contentDescription for the icon.
 */
internal val debugInsertIcon: @Composable () -> Unit = @Composable {
  Icon(
    imageVector = Icons.Rounded.Adb,
    contentDescription = "Debug insert",
  )
}
