package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

import dev.shreyaspatil.capturable.controller.CaptureController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchShareCapture(
        val scope: CoroutineScope,
        val captureController: CaptureController,
        val shareMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Share mode stays on while the capture is taken and is turned off afterwards.
        scope.launch {
            shareMode.value = true
            // The 300 ms waits let recomposition show share mode before capture, and keep it until
            // capture has started.
            delay(300)
            captureController.capture()
            delay(300)
            shareMode.value = false
        }
    }
}
