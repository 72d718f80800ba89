/*
 * Builds a composable lambda that draws a back-arrow icon button. Tapping it runs
 * FetchCodeStatusAction.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Returns the lambda instead of drawing, so callers can pass it on as a slot.
 */
fun CodeStatusIconButton(
    screenVM: AddCustomerVM,
): @Composable () -> Unit = {
    IconButton(
        onClick = FetchCodeStatusAction(
            screenVM = screenVM,
        )
    ) {
        Icon(Icons.Rounded.ArrowBackIosNew, null)
    }
}
