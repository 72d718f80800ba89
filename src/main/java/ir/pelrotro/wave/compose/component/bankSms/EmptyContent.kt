/*
 * Supplies a composable slot that emits no UI, for slot parameters that need no content.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = {}
