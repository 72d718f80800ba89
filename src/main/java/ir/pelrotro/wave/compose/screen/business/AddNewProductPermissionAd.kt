package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.navigation.NavController

import ir.pelrotro.wave.Other.showAd

// Shows an ad and navigates back once it is closed
suspend fun showPermissionAd(context: Context,navController: NavController){
    // The empty lambda does nothing; only the second callback acts, popping the back stack.
    showAd(context, true, {

    }, { navController.popBackStack() })
}
