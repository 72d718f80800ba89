package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.showAd

private suspend fun checkPermission(context: Context, navController: NavController) {
    // Shows an ad; going back once it is done
    context.showAd(
        true, {

        }, {
            // Only the third callback acts; it leaves this screen.
            navController.popBackStack()
        })
}
