package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.showAd

internal class CheckPermissionCoroutine(
    private val context: Context,
    private val navController: NavController
) {
    fun run() {
        // Closing the notice pops this screen off the back stack; a watched ad leaves it open.
        // (The rewarded callback does nothing else here.)
        showAd(context, true, {}, { navController.popBackStack() })
    }
}
