// Stand-in for dev.shreyaspatil:capturable (not served by Maven Central in the version tried):
// requests a snapshot of the composable it is attached to (through Capturable or
// Modifier.capturable). capture() delivers the result to Capturable's onCaptured; captureAsync()
// returns it as a Deferred.
package dev.shreyaspatil.capturable.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@Stable
class CaptureController internal constructor() {

    /** One pending snapshot; [notifyCallback] marks requests made with capture(). */
    internal class CaptureRequest(
        val imageBitmapDeferred: CompletableDeferred<ImageBitmap>,
        val notifyCallback: Boolean,
    )

    private val requests = Channel<CaptureRequest>(capacity = Channel.UNLIMITED)

    internal val captureRequests: Flow<CaptureRequest> = requests.receiveAsFlow()

    /** Takes a snapshot and passes it (or the failure) to the onCaptured callback of Capturable. */
    fun capture() {
        requests.trySend(CaptureRequest(CompletableDeferred(), notifyCallback = true))
    }

    /** Takes a snapshot; the Deferred completes with the image or fails with the error. */
    fun captureAsync(): Deferred<ImageBitmap> {
        val deferred = CompletableDeferred<ImageBitmap>()
        requests.trySend(CaptureRequest(deferred, notifyCallback = false))
        return deferred
    }
}

@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }
