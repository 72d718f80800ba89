package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.showAd

internal class CheckPermissionCoroutine(
    private val context: Context,
    private val navController: NavController
) {
    fun run() {
        // A failed ad load pops this screen off the back stack, and a successful load does nothing
        // here.
        showAd(context, permission = true, onAds = {}, onFailedToLoad = { navController.popBackStack() })
    }
}
