/*
 * Holds a shared composable lambda that draws a rounded check-mark icon with a fixed content
 * description, so it can serve as badge content inside a row scope.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.installment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsInstallmentItem {
    // Badge content marking an installment as paid
    internal val paidIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Done, "\u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647")
    }
}
