/*
 * The lambda has a RowScope receiver, so it can only be invoked inside a row scope such as button
 * content.
 */
package ir.pelrotro.wave.compose.component.customer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$ImportContactKt` {

    internal val importContactsText: @Composable RowScope.() -> Unit = {
        Text(
            text = " ورود از مخاطبین دستگاه"
        )
    }
}
