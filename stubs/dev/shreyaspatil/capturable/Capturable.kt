// Stand-in for dev.shreyaspatil:capturable (not served by Maven Central in the version tried):
// draws the content into a GraphicsLayer as well as on screen, and turns that layer into an
// ImageBitmap when the controller asks for a snapshot.
package dev.shreyaspatil.capturable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlin.coroutines.cancellation.CancellationException

/**
 * Shows [content]; each capture() of [controller] calls [onCaptured] with the image, or with the
 * error when the snapshot fails.
 */
@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (ImageBitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.capturable(controller, onCaptured)) {
        content()
    }
}

/** Makes this element the one that [controller] snapshots. */
fun Modifier.capturable(controller: CaptureController): Modifier = capturable(controller, null)

private fun Modifier.capturable(
    controller: CaptureController,
    onCaptured: ((ImageBitmap?, Throwable?) -> Unit)?,
): Modifier = composed {
    val graphicsLayer = rememberGraphicsLayer()
    val callback by rememberUpdatedState(onCaptured)
    LaunchedEffect(controller, graphicsLayer) {
        controller.captureRequests.collect { request ->
            try {
                val bitmap = graphicsLayer.toImageBitmap()
                request.imageBitmapDeferred.complete(bitmap)
                if (request.notifyCallback) callback?.invoke(bitmap, null)
            } catch (e: CancellationException) {
                request.imageBitmapDeferred.cancel(e)
                throw e
            } catch (e: Throwable) {
                request.imageBitmapDeferred.completeExceptionally(e)
                if (request.notifyCallback) callback?.invoke(null, e)
            }
        }
    }
    drawWithContent {
        graphicsLayer.record { this@drawWithContent.drawContent() }
        drawLayer(graphicsLayer)
    }
}
