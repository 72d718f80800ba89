/*
 * Captures a view's current pixels into a Bitmap and reports the outcome only through the two
 * callbacks. From Android O on, it asks PixelCopy to copy the view's area out of its Activity
 * window and delivers the bitmap asynchronously on the main looper. Older versions draw the view
 * into a canvas and deliver the bitmap synchronously. Synchronous failures are caught and passed
 * to onBitmapError.
 */
package ir.pelrotro.wave.compose.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View

fun View.toBitmap(
    onBitmapError: (exception: Exception) -> Unit,
    onBitmapReady: (imageBitmap: Bitmap) -> Unit) {
    try {
        // Android Oreo and greater requires we do this differently
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A view with zero width or height makes createBitmap throw, and the catch below
            // reports it.
            val destinationBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // If the view's context is not an Activity, this cast throws ClassCastException, which
            // is also routed to onBitmapError.
            val window = (context as Activity).window

            val locationOfViewInWindow = IntArray(2)
            // Window coordinates place the source rectangle; a 300x100 view at (10, 200) copies
            // the rectangle (10, 200, 310, 300).
            getLocationInWindow(locationOfViewInWindow)

            PixelCopy.request(
                window,
                Rect(
                    locationOfViewInWindow[0],
                    locationOfViewInWindow[1],
                    locationOfViewInWindow[0] + width,
                    locationOfViewInWindow[1] + height
                ),
                destinationBitmap,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        onBitmapReady(destinationBitmap)
                    } else {
                        // This runs later inside the PixelCopy callback on the main looper,
                        // outside the surrounding try, so the error is passed to onBitmapError here.
                        onBitmapError(IllegalStateException("Error while copying pixels, copy result: $copyResult"))
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } else {
            // RGB_565 has no alpha channel, so transparent parts of the view do not keep their
            // transparency here.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            draw(canvas)
            // Detaches the bitmap from the canvas before handing it to the caller.
            canvas.setBitmap(null)
            onBitmapReady(bitmap)
        }
    } catch (exception: Exception) {
        onBitmapError(exception)
    }
}
