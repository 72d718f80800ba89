/*
 * Holds a rounded check icon and a rounded info icon, each built once as a value of one object.
 * Either can be passed wherever an icon slot takes no parameters.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDetailDialog {
    internal val checkIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Check,
            contentDescription = "تایید"
        )
    }

    internal val infoIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Info,
            contentDescription = "info"
        )
    }
}
