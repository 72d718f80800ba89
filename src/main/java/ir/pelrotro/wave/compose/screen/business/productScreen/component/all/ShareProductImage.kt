/*
 * Captures a composable as a bitmap and shares it as an image, setting the shared flag while
 * capturing and clearing it afterwards.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import dev.shreyaspatil.capturable.controller.CaptureController
import ir.pelrotro.wave.Other.ExtraMthd
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun shareProductImage(
    captureController: CaptureController,
    context: Context,
    shareMode: MutableState<Boolean>
) {
    shareMode.value = true
    // The pause lets the UI recompose in share mode before the capture starts.
    delay(300.milliseconds)
    val bitmapAsync = captureController.captureAsync()
    // A failure in capture or sharing is printed and swallowed, so the flag is still reset.
    try {
        ExtraMthd.shareImage(bitmapAsync.await().asAndroidBitmap(), context)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    delay(300.milliseconds)
    shareMode.value = false
}
