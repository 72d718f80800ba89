/*
 * Holds two fixed Persian Text labels as composable lambdas, usable as slot content within this
 * module.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val showOldEventsContent: @Composable () -> Unit = {
    Text("نمایش رویدادهای مانده از قبل")
}

internal val showAllEventsContent: @Composable () -> Unit = {
    Text("نمایش همه رویدادهای آینده")
}
