/*
 * Captures the controller's composable as a bitmap, crops padding from its edges and shares the
 * result through ExtraMthd.shareImage; any capture, crop or share error is swallowed.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.asAndroidBitmap

import dev.shreyaspatil.capturable.controller.CaptureController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd

import kotlin.math.absoluteValue

internal suspend fun shareCardAsImage(
    captureController: CaptureController,
    spaceDp: Float,
    context: Context,
    paddingDp: Float,
    pagerState: PagerState
) {
    val bitmapDeferred = captureController.captureAsync()
    try {
        val bitmapAsync = bitmapDeferred.await()
        // Only the magnitude is used, so a negative spacing still crops inward.
        val paddingPx = Extra.convertDpToPixel(spaceDp.absoluteValue, context)
        val paddingPx2 = Extra.convertDpToPixel(paddingDp, context)
        // The last page trims only the left padding and other pages trim both sides: a 1000 px
        // capture with paddingPx 40 gives 960 on the last page and 920 otherwise.
        val Width = if (pagerState.currentPage == pagerState.pageCount - 1) {
            bitmapAsync.width - (paddingPx)
        } else {
            bitmapAsync.width - (2 * paddingPx)
        }
        // The crop begins paddingPx from the left and paddingPx2 from the top, and removes
        // paddingPx2 at both top and bottom.
        val bit = Bitmap.createBitmap(bitmapAsync.asAndroidBitmap(),
                                      paddingPx,
                                      paddingPx2,
                                       Width,
                                       bitmapAsync.height - 2 * paddingPx2,
                                       null,
                                       false)
        ExtraMthd.shareImage(bit, context)
    } catch (e: Throwable) {
        // capture or share failures are ignored
    }
}
