/*
 * Holds reusable composable lambdas that draw the budget bottom bar's period-navigation and edit
 * icons, each given a content description and Sentry's tag modifier.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.rounded.NavigateBefore
import androidx.compose.material.icons.rounded.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

/**
 * The second argument is the icon's content description, which accessibility services read aloud
 * in place of the image.
 */
internal val nextPeriodIcon: @Composable () -> Unit = { Icon(Icons.Rounded.NavigateNext,"دوره بعدی", Modifier.sentryTag( "<anonymous>")) }

/**
 * It uses the same tag string as the other icons, so Sentry cannot tell these icons apart by tag
 * alone.
 */
internal val previousPeriodIcon: @Composable () -> Unit = { Icon(Icons.Rounded.NavigateBefore,"دوره قبلی", Modifier.sentryTag( "<anonymous>")) }

internal val editIcon: @Composable () -> Unit = { Icon(Icons.Filled.Edit,"ویرایش", Modifier.sentryTag( "<anonymous>")) }
