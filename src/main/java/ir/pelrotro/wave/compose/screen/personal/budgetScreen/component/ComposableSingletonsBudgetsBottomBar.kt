/*
 * Defines the help and add icon lambdas for the budgets bottom bar, each a Material icon with a
 * content description and a Sentry tag.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

internal val helpIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Help,"راهنمای بخش", Modifier.sentryTag( "<anonymous>")) }

/**
 * Because it is a top-level value, every caller passes the same lambda instance into an icon slot.
 */
internal val addIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add,"ثبت جدید", Modifier.sentryTag( "<anonymous>")) }
