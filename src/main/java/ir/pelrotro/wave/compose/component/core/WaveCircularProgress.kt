/*
 * Provides two internal loading indicators: a tiny Material 3 spinner and a looping Lottie
 * animation read from app assets.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
internal fun SmallCircularProgress() {

    // With no progress value, the indicator spins indefinitely.
    CircularProgressIndicator(
        modifier = Modifier
            .size(12.dp),
        strokeWidth = 1.dp
    )

}

@Composable
internal fun WaveCalculateProgressInfinit(){

    // The delegated composition stays null until the asset is parsed, so nothing draws at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/calculate_abacus.json"))

    // Loops until removed from composition.
    LottieAnimation(
        composition = composition,
        modifier = Modifier.size(90.dp),
        iterations = LottieConstants.IterateForever
    )
}
