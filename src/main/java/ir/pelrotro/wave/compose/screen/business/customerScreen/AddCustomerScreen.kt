package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context

import androidx.navigation.NavController

import ir.pelrotro.wave.Other.showAd

/**
 * The back stack is popped only inside the last lambda, so leaving the screen depends on showAd
 * invoking it.
 */
fun Context.showAdAndPopBack(navController: NavController) {
    showAd(
        this,
        true,
        { },
        { navController.popBackStack() }
    )
}
