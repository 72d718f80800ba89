/*
 * Holds one shared info-icon composable in a companion object, built once through the runtime's
 * keyed lambda factory and reused wherever it is slotted in.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

class MoeenReportInfoIconHolder {
    companion object {
    /**
     * Same keyed-singleton pattern as the other lambdas. The key must differ from the other lambda
     * keys so the runtime does not confuse the groups.
     */
    internal val infoIcon = composableLambdaInstance(-1541672256, false, @Composable {
        // The English "info" description is announced by screen readers whatever the app's locale.
        Icon(
            imageVector = Icons.Rounded.Info,
            contentDescription = "info"
        )
    })

    }
}
