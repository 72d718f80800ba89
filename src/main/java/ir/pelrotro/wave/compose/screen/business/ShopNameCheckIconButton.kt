/*
 * Draws an info icon button that runs ShopNameCheckAction. That action either warns with a toast
 * or opens the display-name suggestion dialog.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class ShopNameCheckIconButton(
    private val screenVM: AddCustomerVM,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = ShopNameCheckAction(
                screenVM = screenVM,
                context = context,
            ),
            content = { Icon(Icons.Rounded.Info, null) },
        )
    }
}
