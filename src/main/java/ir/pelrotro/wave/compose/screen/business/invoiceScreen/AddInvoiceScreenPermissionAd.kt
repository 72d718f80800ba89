/*
 * Calls showAd with the flag true, an empty first callback, and a second callback that leaves the
 * current screen.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.content.Context
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.showAd

internal suspend fun showPermissionAd(
    context: Context,
    navController: NavController
) {
        showAd(
            context,
            true,
            { },
            {
                navController.popBackStack()
            }
        )
}
